/*
 * Loads the signed-in user's pending documents through the SDK repository and reports only the
 * progress of that load on networkState. The document list is not taken from the fetch result:
 * documents reads whatever the repository's observeDocumentDetails() returns. The rest of the
 * class is screen state (status, response message, view type, guest and disable flags, access
 * code, selected document) that callers set and read through plain accessors, with no logic tying
 * the fields together.
 */
package app.document.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import kotlinx.coroutines.launch

class PendingDocumentsViewModel : ViewModel() {
    private val repository: SignRepository = ZSSDK.getInstance().zssdkRepository
    private val mutableNetworkState = MutableLiveData<NetworkState?>()
    val networkState: LiveData<NetworkState?>
        get() = mutableNetworkState
    private val domainActions = MutableLiveData<DomainAction>()

    private var requestId: String? = null
    /**
     * Status and responseMessage start as empty strings rather than null, so their getters return
     * "" until a setter runs.
     */
    private var status: String? = ""
    private var responseMessage: String? = ""
    private var viewType: String? = null
    /**
     * These flags default to false and change only through their setters.
     */
    private var isPhysicallySignedDocAccepted = false
    private var sendMailDisabled = false
    private var downloadPdfDisabled = false
    private var isGuest = false

    private var accessCode: String? = null
    private var selectedDocument: DomainDocumentDetails? = null

    /**
     * The getter calls observeDocumentDetails() on every access instead of caching a reference.
     */
    val documents: LiveData<List<DomainDocumentDetails>>
        get() = repository.observeDocumentDetails()

    fun loadPendingDocuments() {
        // Loading is set synchronously before the coroutine starts, so observers see it at once;
        // the "get_pending_doc" tag is repeated on every state so observers can tell which request
        // it belongs to.
        mutableNetworkState.setValue(NetworkState.loading("", "get_pending_doc"))
        viewModelScope.launch {
            try {
                // Requests pending documents in descending order of requested time, filtered to
                // the MY_PENDING status.
                val wrapper = repository.fetchPendingDocuments(
                    "1", "DESC", SortColumn.REQUESTED_TIME.columnName,
                    RequestStatus.MY_PENDING.status
                )
                // On success the state carries the message from the returned wrapper.
                mutableNetworkState.setValue(NetworkState.success(wrapper!!.message, "get_pending_doc"))
            } catch (e: ZSSDKFailureException) {
                // Only ZSSDKFailureException is caught here and turned into an error state with
                // the same tag.
                mutableNetworkState.setValue(NetworkState.error(e, "get_pending_doc"))
            }
        }
    }

    fun getStatus(): String? {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getResponseMessage(): String? {
        return responseMessage
    }

    fun setResponseMessage(responseMessage: String) {
        this.responseMessage = responseMessage
    }

    fun getViewType(): String? {
        return viewType
    }

    fun setViewType(viewType: String?) {
        this.viewType = viewType
    }

    fun isPhysicallySignedDocAccepted(): Boolean {
        return isPhysicallySignedDocAccepted
    }

    fun setPhysicallySignedDocAccepted(isPhysicallySignedDocAccepted: Boolean) {
        this.isPhysicallySignedDocAccepted = isPhysicallySignedDocAccepted
    }

    fun setRequestId(requestId: String?) {
        this.requestId = requestId
    }

    fun isGuest(): Boolean {
        return isGuest
    }

    fun setGuest(guest: Boolean) {
        isGuest = guest
    }

    fun setAccessCode(accessCode: String?) {
        this.accessCode = accessCode
    }

    fun setDownloadPdfDisabled(disableDownloadPdf: Boolean) {
        downloadPdfDisabled = disableDownloadPdf
    }

    fun setSendMailDisabled(disableSendMail: Boolean) {
        sendMailDisabled = disableSendMail
    }

    fun setSelectedDocument(selectedDocumentDetails: DomainDocumentDetails?) {
        this.selectedDocument = selectedDocumentDetails
    }
}
