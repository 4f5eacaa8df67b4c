/*
 * Loads a signing request's details and version data, and sends the reject and construct-field
 * calls, reporting every outcome through networkState. Each public call first checks connectivity
 * and, when offline, sets NO_INTERNET at once and returns. Otherwise the request runs on the IO
 * dispatcher inside viewModelScope, and results are posted back. Request and action ids are read
 * from the shared SignViewModel, and a successful details load writes the document into that
 * holder. The nested factory builds this model around that same holder.
 */
package app.document.download

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.screen.NetworkStateLiveData
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainVersion
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocumentViewModel(
    private val dataHolder: SignViewModel
) : ViewModel() {
    /**
     * Both helpers are taken from SDK singletons once, when the model is built, and are reused by
     * every call.
     */
    private val repository = ZSSDK.getInstance().zssdkRepository
    private val resources = SignSdkUtil.getInstance()
    /**
     * All four calls report into this one LiveData, so observers see only the latest status.
     * Reject and construct-field tag their states with a key so they can be told apart; the two
     * load calls post untagged states.
     */
    val networkState = NetworkStateLiveData()
    val versionData = MutableLiveData<DomainVersion>()
    val documentData = MutableLiveData<DomainDocumentDetails>()

    fun loadDocumentDetails() {
        if (!isNetworkConnected()) {
            // setValue is used here rather than postValue because this runs on the caller's thread
            // before any coroutine starts. LiveData's setValue requires the main thread.
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.getDocumentDetails(dataHolder.requestId)) {
                is Success -> {
                    // populateDocument finishes on the IO thread before either value is posted, so
                    // the holder is already filled by the time observers of documentData react.
                    populateDocument(response.data)
                    networkState.postValue(NetworkState.success())
                    documentData.postValue(response.data)
                }

                is Failure -> networkState.postValue(NetworkState.error(response.e))
            }
        }

    }

    fun loadVersions() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The version id comes from the holder as it stands, so it must be set before this
            // call.
            when (val response = repository.fetchVersionDetails(dataHolder.requestId, dataHolder.signerVersionId)) {
                is Success -> {
                    networkState.postValue(NetworkState.success())
                    versionData.postValue(response.data)
                }

                is Failure -> networkState.postValue(NetworkState.error(response.e))
            }
        }

    }

    private fun populateDocument(document: DomainDocumentDetails) {
        dataHolder.isDocumentLoaded = true
        // isSelfSign is stored first because the branch at the end of this method reads the
        // holder's flag, not the document's.
        dataHolder.isSelfSign = document.isSelfSign
        dataHolder.setRequestAndActionIds(document)
        dataHolder.documentDetails = document
        dataHolder.setDocuments(document.documentList)
        // Only the first action sets the role and widget flag. With no actions, currentRecipientRole and
        // showWidgets keep whatever they held before.
        if (document.actions.isNotEmpty()) {
            val action = document.actions[0]
            dataHolder.currentRecipientRole = action.actionType
            if (document.isSelfSign && document.requestStatus == RequestStatus.IN_PROGRESS.status && action.actionStatus == ActionStatus.SIGNING_INITIATED.action) {
                dataHolder.showWidgets = true
            }
        }
        // The recipient label is resolved through the SDK's localized strings before it is handed
        // to the holder.
        dataHolder.setRecipientsAndAttachments(document.attachments, document.actions, 0, resources.getStringResource(IntResourceIds.recipientLabelText),document.documentFields)

        dataHolder.loadSavedSignatures()
        // Self-sign requests fetch cloud providers. Other requests fetch checkout fields only when
        // their status is DRAFT or CORRECTION and payment fields are allowed. For example, a
        // non-self-sign request IN_PROGRESS fetches neither.
        if (dataHolder.isSelfSign) {
            dataHolder.fetchCloudProviders()
        } else if ((document.requestStatus == RequestStatus.DRAFT.status || document.requestStatus == RequestStatus.CORRECTION.status) && dataHolder.isPaymentFieldAllowed()) {
            dataHolder.fetchCheckoutFormFields()
        }
    }

    fun rejectDocument() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        // The loading state, with its key, is set synchronously before the coroutine starts, so
        // progress shows before the request goes out.
        networkState.value =
            NetworkState.loading(
                resources.getStringResource(IntResourceIds.rejectLoadingText),
                "reject_print_sign"
            )
        viewModelScope.launch(Dispatchers.IO) {
            // Null ids are passed as empty strings rather than stopping the call.
            val response = repository.rejectDocument(
                dataHolder.requestId ?: "",
                dataHolder.actionId ?: ""
            )
            when (response) {
                is Success -> {
                    networkState.postValue(
                        NetworkState.success(
                            response.message,
                            "reject_print_sign"
                        )
                    )
                }

                is Failure -> {
                    networkState.postValue(
                        NetworkState.error(
                            response.e,
                            "reject_print_sign"
                        )
                    )
                }
            }
        }
    }

    /**
     * The bitmaps and panel value are nullable and are forwarded unchanged to the repository.
     */
    fun constructField(
        waterMarkBitmap: Bitmap?,
        aadharBitmap: Bitmap?,
        aadhaarPanel: String?
    ) {
        if (!isNetworkConnected()) {
            networkState.value =
                NetworkState.NO_INTERNET
            return
        }
        networkState.value =
            NetworkState.loading(
                resources.getStringResource(IntResourceIds.constructFieldLoadingText),
                "api_construct_field"
            )
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.constructField(
                dataHolder.requestId ?: "",
                dataHolder.actionId ?: "",
                waterMarkBitmap,
                aadharBitmap,
                aadhaarPanel
            )
            when (response) {
                is Success -> {
                    // Unlike reject, success here also carries response.data in the state for the
                    // observer.
                    networkState.postValue(
                        NetworkState.success(
                            response.message,
                            "api_construct_field",
                            response.data
                        )
                    )
                }

                is Failure -> {
                    networkState.postValue(
                        NetworkState.error(
                            response.e,
                            "api_construct_field"
                        )
                    )
                }
            }
        }
    }

    class DocumentViewModelFactory(
        private val dataHolder: SignViewModel
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This accepts a request for DocumentViewModel or any supertype of it. Any other class
            // throws ZSSDKFailureException with a localized message.
            if (modelClass.isAssignableFrom(DocumentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DocumentViewModel(dataHolder) as T
            }
            throw ZSSDKFailureException(
                11,
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.unknownViewModelClassText)
            )
        }
    }
}
