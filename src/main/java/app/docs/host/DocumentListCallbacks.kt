/*
 * Declares the events a document list reports to its host: showing or opening requests, opening
 * details pages (including a deep-linked in-person one), opening a document to sign, closing the
 * pane and showing an empty state.
 */
package app.docs.host

import app.resources.DrawableRes
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

interface DocumentListCallbacks {
    fun showRequest(requestId:String)
    /**
     * isFromSearch defaults to false here and in openReceivedDocumentDetailsPage.
     */
    fun openDetailsPage(request:DomainRequest,selectedFilter:String, isFromSearch:Boolean = false)
    fun openReceivedDocumentDetailsPage(myRequest: DomainMyRequest, isFromSearch:Boolean = false)
    fun closePane(closePane: Boolean)
    fun openSignDocument(signId:String,isGuest:Boolean,requestName:String)
    /**
     * Callers that pass only showEmptyMessage get the default error image and no-documents
     * message, and currentChildPosition stays at -1.
     */
    fun showNoDocuments(showEmptyMessage:Boolean,
                    errorImageResourceId: Int = DrawableRes.errorImage,
                    errorMessageResourceId: Int = ResIdsPrimary.noDocumentsMessage,
                    currentChildPosition:Int = -1)
    /**
     * myStatus may be left out, in which case the implementer receives null.
     */
    fun openInPersonDocumentDetailsPageFromDeepLinking(requestId:String,
                                                       requesterName:String,
                                                       ownerFirstName:String,
                                                       signId:String,
                                                       signIds: ArrayList<NetworkSignId>,
                                                       isOwnerSigning:Boolean,
                                                       myStatus:String?=null)
    fun showRequestStatus(requestId: String)

    fun openMyRequest(myRequestId:String)
}
