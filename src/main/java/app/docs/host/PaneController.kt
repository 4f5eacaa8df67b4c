/*
 * Child panes use this to report back presses and messages to their host.
 */
package app.docs.host

import com.zoho.sign.zohosign.util.AppUtils

interface PaneController {

    fun showMessage(message: String, showActionButton: Boolean)

    fun handleBackPress(
        isRightPane: Boolean,
        refreshList: Boolean = false,
        isDualPane: Boolean = AppUtils.getInstance().isTabletLandscape()
    )
}
