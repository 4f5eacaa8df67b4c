/*
 * Callback target bound to the specific view it renders into.
 */
package image.target

import android.view.View

internal interface ViewTarget<out T : View> : DrawableCallback {

    val view: T
}
