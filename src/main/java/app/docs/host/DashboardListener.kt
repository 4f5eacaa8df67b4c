/*
 * Defines the callbacks a dashboard host receives: selections that open detail panes, pane
 * closing, user messages and empty-list reports. DashboardFragment implements each by placing a
 * detail fragment or updating its placeholder.
 */
package app.docs.host

import app.resources.DrawableIds
import app.resources2.ResIdsPrimary
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

interface DashboardListener {

    fun onPaneClosed(closePane: Boolean)

    fun showMessage(message: String, showActionButton: Boolean)

    fun noDocuments(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int = DrawableIds.noDocumentsImage,
        errorMessageResourceId: Int = ResIdsPrimary.noDocumentsMessage,
        currentChildPosition: Int = -1
    )

    fun onDetailsRequested(requestId: String)

    fun onMyRequestSelected(myRequest: DomainMyRequest)

    fun onReceivedRequestOpened(myRequestId: String, receivedRequestId: String)

    fun onRequestSelected(request: DomainRequest, selectedFilter: String?)

    fun onSignIdOpened(
        signId: String,
        isGuest: Boolean,
        requestName: String,
        isHost: Boolean,
        isFromSMS: Boolean
    )

    fun onInPersonRequested(myRequestId: String, requesterName: String, requestName: String)
}
