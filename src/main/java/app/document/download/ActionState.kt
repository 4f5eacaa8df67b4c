/*
 * Loads a signing request's document details from the repository, copies them onto the shared
 * SignViewModel, and runs the recipient's save, submit, forward, reject and session calls. Most
 * remote calls follow one pattern: report NO_INTERNET when offline, set a loading state tagged
 * with an api name, run the repository call on the IO dispatcher, then post success or error with
 * the same tag to networkState. Observers tell the operations apart by that tag.
 * completeManagerSession and loadSubActionDetails skip the loading state. On the received path the
 * details are applied first, then sub-action details may be loaded for witness and manager roles;
 * these fill subActionDetails and pendingSubActions, which submitSubActionDetails sends and
 * areSubActionsValid checks. Request and action ids are read from the data holder each time a call
 * starts.
 */
package app.document.download

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.fragment.ForwardRequestModel
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.booleanOrFalse
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainAllowedImageFieldModes
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail
import com.zoho.sign.sdk.util.SignSdkUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the request state for one signing session and hands all document and recipient data to
 * dataHolder. It reads the ids from the holder and writes fetched details back into it. The
 * Factory below is how it receives that holder.
 */
class ActionState(private val dataHolder: SignViewModel) : ViewModel() {
    /**
     * One stream shared by every operation, and each state carries an api name such as
     * "save_fields" to show which call it belongs to. Methods set it with value before launching,
     * which LiveData allows only on the main thread, so callers must be on that thread. The IO
     * coroutines post to it instead.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * True from the moment saveField starts a request until that request returns either result; no
     * other save touches it.
     */
    var saving = false
    /**
     * Posted only by the received-document path, after the sub-action load has been started when
     * the role needs it.
     */
    val documentDetails = MutableLiveData<DomainDocumentDetails>()
    /**
     * Posted only by fetchHostDocumentDetails; the host path never posts to documentDetails.
     */
    val hostDocumentDetails = MutableLiveData<DomainDocumentDetails>()
    /**
     * Replaced only when fetched details carry signer settings, so details without them keep the
     * previous modes, which start as null.
     */
    var imageFieldModes: DomainAllowedImageFieldModes? = null
        private set
    private val resources: SignSdkUtil = SignSdkUtil.getInstance()
    private val repository: SignRepository = ZSSDK.getInstance().zssdkRepository

    /**
     * Copies fetched details into dataHolder and fills gaps in the details themselves; when called
     * from the fetches it runs on the IO dispatcher. Order matters here: currentRecipientRole is
     * set in this method and handleDocumentDetails reads it right after. The details object is
     * stored in dataHolder only at the end, after its status and signId fields have been changed.
     */
    fun applyDocumentDetails(documentDetails: DomainDocumentDetails) {
        dataHolder.setRequestAndActionIds(documentDetails)
        dataHolder.setDocuments(documentDetails.documentList)
        if (documentDetails.signerSetting != null) {
            // Like imageFieldModes, this is only updated when signer settings exist; otherwise it
            // keeps the earlier value, which starts as false.
            signLaterAllowed = !documentDetails.signerSetting.isSignLaterDisabled
            imageFieldModes = documentDetails.signerSetting.allowedImageFieldModes
        }
        dataHolder.applySignerSettings(documentDetails.signerSetting)
        dataHolder.setRecipientsAndAttachments(
            documentDetails.attachments,
            documentDetails.actions, 0
        )
        // Saved signatures are loaded only for a regular recipient, one that is neither host nor
        // guest.
        if (!dataHolder.isHost && !dataHolder.isGuest) {
            dataHolder.loadSavedSignatures()
        }
        // Only the first action counts as the current recipient's. With no actions, the role,
        // payment flag and statuses stay as they were.
        if (documentDetails.actions.isNotEmpty()) {
            val actionDetails = documentDetails.actions[0]
            // An empty myStatus is filled from the first action's status, but only when that
            // status is itself non-empty.
            if (documentDetails.myStatus.orEmptyString()
                    .isEmpty() && actionDetails.actionStatus.isNotEmpty()
            ) {
                documentDetails.myStatus = actionDetails.actionStatus
            }
            dataHolder.paymentDetails.hasPayment = actionDetails.hasPayment
            dataHolder.currentRecipientRole = actionDetails.actionType
            val status = actionDetails.actionStatus
            // For these eight statuses, requestStatus becomes the action status lowercased in the
            // default locale, so an uppercase status is stored in lowercase. For any other status,
            // the offline signing permission is refreshed from the action's fields when the role
            // equals the IN_PERSON_SIGN value.
            if (status == ActionStatus.SIGNED.action || status == ActionStatus.REJECTED.action || status == ActionStatus.FORWARDED.action || status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action || status == ActionStatus.MANUALLY_SIGNED.action || status == ActionStatus.APPROVED.action || status == ActionStatus.AWAITING_FOR_SUBACTION.action || status == ActionStatus.MANAGER_ACTIONS_COMPLETED.action) {
                documentDetails.requestStatus = status.lowercase(Locale.getDefault())
            } else if (dataHolder.currentRecipientRole == ActionStatus.IN_PERSON_SIGN.action) {
                dataHolder.updateOfflineSigningPermission(actionDetails.fields)
            }
        }
        // signId takes the holder's access code and overwrites whatever the response carried.
        documentDetails.signId = dataHolder.accessCode
        dataHolder.documentDetails = documentDetails
    }

    /**
     * Loads details for a received document. On success it applies them, then
     * handleDocumentDetails may start the sub-action load and posts the details to
     * documentDetails, and only after that is the success state posted.
     */
    fun fetchReceivedDocumentDetails() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(apiName = "received_document_details")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchReceivedDocumentDetails(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString(),
                true
            )) {
                is Success -> {
                    // Visible-sign options are applied only when the response has them, and before
                    // the details; a response without them leaves the previous options in place.
                    response.data.visibleSignerSettings?.let { settings ->
                        dataHolder.setVisibleSignOptions(settings.visibleSignEnabled, settings.allowVisibleSignReason)
                    }
                    // Must run before handleDocumentDetails, which depends on the role this sets.
                    applyDocumentDetails(response.data)
                    handleDocumentDetails(response.data)
                    networkState.postValue(
                        NetworkState.success(
                            response.message,
                            "received_document_details"
                        )
                    )
                }

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "received_document_details"
                    )
                )
            }
        }
    }

    /**
     * Runs inside the IO coroutine. Five of the statuses that applyDocumentDetails lowercased are
     * written back here unchanged. After a received fetch those five therefore keep the response's
     * casing, while the other three stay lowercased.
     */
    private fun handleDocumentDetails(documentDetails: DomainDocumentDetails) {
        if (documentDetails.actions.isNotEmpty()) {
            val status: String = documentDetails.actions[0].actionStatus
            if (status == ActionStatus.SIGNED.action || status == ActionStatus.REJECTED.action || status == ActionStatus.FORWARDED.action || status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action || status == ActionStatus.MANUALLY_SIGNED.action) {
                documentDetails.requestStatus = status
            }
            // Witness and manager recipients also need their sub-action details.
            if (dataHolder.currentRecipientRole == ActionType.WITNESSSIGN.type || dataHolder.currentRecipientRole == ActionType.MANAGE.type) {
                // Starts a separate coroutine and returns at once, so the details below are posted
                // before the sub-action result arrives.
                loadSubActionDetails()
            }
            // Both branches post the details, but only a non-empty action list can trigger the
            // sub-action load.
            this.documentDetails.postValue(documentDetails)
        } else {
            this.documentDetails.postValue(documentDetails)
        }
    }

    /**
     * Same flow as the received fetch, but for a host and without handleDocumentDetails. There is
     * no status rewrite and no sub-action load, and the details go to hostDocumentDetails.
     */
    fun fetchHostDocumentDetails() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(apiName = "host_document_details")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchHostDocumentDetails(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString()
            )) {
                is Success -> {
                    response.data.visibleSignerSettings?.let { settings ->
                        dataHolder.setVisibleSignOptions(settings.visibleSignEnabled, settings.allowVisibleSignReason)
                    }
                    applyDocumentDetails(response.data)
                    hostDocumentDetails.postValue(response.data)
                    networkState.postValue(
                        NetworkState.success(
                            response.message,
                            "host_document_details"
                        )
                    )
                }

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "host_document_details"
                    )
                )
            }
        }
    }

    fun fetchAllowedCloudProviders() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(apiName = "fetch_allowed_cloud_providers")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchAllowedCloudProviders(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString()
            )) {
                is Success -> {
                    // An empty list counts as a failure. The observer gets an error with a
                    // localized no-providers message instead of success, and the holder's
                    // providers are left untouched.
                    if (response.data.isNotEmpty()) {
                        dataHolder.updateCloudProviders(response.data)
                        networkState.postValue(
                            NetworkState.success(
                                response.message,
                                "fetch_allowed_cloud_providers"
                            )
                        )
                    } else {
                        networkState.postValue(
                            NetworkState.error(
                                ZSSDKFailureException(
                                    errorMessage = resources.getStringResource(IntResourceIds.noCloudProvidersAvailable)
                                ),
                                "fetch_allowed_cloud_providers"
                            )
                        )
                    }
                }

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "fetch_allowed_cloud_providers"
                    )
                )
            }
        }
    }

    /**
     * A widget id with no field in the map is ignored without any state change.
     */
    fun saveImage(widgetId: Int, bitmap: Bitmap) {
        val field = dataHolder.documentFieldMap[widgetId]
        if (field != null) {
            saveImageField(widgetId, field, bitmap)
        }
    }

    /**
     * The widget id travels as position in both the success and the error state, so the observer
     * knows which image field finished. The loading message formats the field name into a
     * localized template.
     */
    private fun saveImageField(position: Int, field: DomainField, bitmap: Bitmap) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(
            String.format(
                resources.getStringResource(IntResourceIds.savingImageField),
                field.fieldName.orEmptyString()
            ), "save_image_field"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.uploadImageField(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString(),
                field.fieldId.orEmptyString(),
                field.documentId.orEmptyString(),
                bitmap
            )) {
                is Success -> networkState.postValue(
                    NetworkState.success(
                        response.message,
                        "save_image_field",
                        position
                    )
                )

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "save_image_field",
                        position
                    )
                )
            }
        }
    }

    /**
     * Nothing is sent, and no state is emitted, when no signature or initial field matches the
     * bitmaps given.
     */
    fun saveSignatures(signatureBitmap: Bitmap?, initialBitmap: Bitmap?) {
        val fields = collectSignatureFields(signatureBitmap, initialBitmap)
        if (fields.isNotEmpty()) {
            saveVisibleSignFields(fields, signatureBitmap, initialBitmap)
        }
    }

    /**
     * Gathers signature fields only when a signature bitmap is given and initial fields only when
     * an initials bitmap is given, matching the type name without regard to case. Null map entries
     * never match, because a null receiver never equals a non-null string. For example, with both
     * bitmaps and a map of two signature fields and one initial field, all three are returned,
     * signature fields first.
     */
    private fun collectSignatureFields(
        signatureBitmap: Bitmap?,
        initialsBitmap: Bitmap?
    ): List<DomainField?> {
        val fields = ArrayList<DomainField?>()
        if (signatureBitmap != null) {
            fields.addAll(dataHolder.documentFieldMap.values.filter {
                it?.fieldTypeName.equals(
                    "signature",
                    ignoreCase = true
                )
            })
        }
        if (initialsBitmap != null) {
            fields.addAll(dataHolder.documentFieldMap.values.filter {
                it?.fieldTypeName.equals(
                    "initial",
                    ignoreCase = true
                )
            })
        }
        return fields
    }

    /**
     * The holder's reason goes along with both bitmaps. Success carries the captured index paired
     * with the response data; failure carries only the index.
     */
    private fun saveVisibleSignFields(
        fields: List<DomainField?>,
        signatureBitmap: Bitmap?,
        initialsBitmap: Bitmap?
    ) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(
            resources.getStringResource(IntResourceIds.savingSignatures),
            "api_save_visible_sign_fields"
        )
        // The saved field's key is taken now, as the signer may select another field before the
        // save ends.
        val fieldIndex = dataHolder.selectedFieldIndex
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.submitVisibleSignature(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString(),
                fields,
                signatureBitmap,
                initialsBitmap,
                dataHolder.reason
            )) {
                is Success -> networkState.postValue(
                    NetworkState.success(
                        response.message,
                        "api_save_visible_sign_fields",
                        Pair(fieldIndex, response.data)
                    )
                )

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "api_save_visible_sign_fields",
                        fieldIndex
                    )
                )
            }
        }
    }

    /**
     * Connectivity is checked before the field lookup, so without a network NO_INTERNET is
     * reported even for an unknown widget id; saveField then checks again. subFieldId is passed on
     * as the sub-document action.
     */
    fun saveWidgetField(widgetId: Int, subFieldId: String? = null) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        val field = dataHolder.documentFieldMap[widgetId]
        if (field != null) {
            saveField(field, subFieldId)
        }
    }

    /**
     * Unlike the other calls it sets no loading state, so observers see only the final success or
     * error.
     */
    fun completeManagerSession() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.completeSession(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString()
            )) {
                is Success -> networkState.postValue(
                    NetworkState.success(
                        response.message,
                        "api_complete_manager_session"
                    )
                )

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "api_complete_manager_session"
                    )
                )
            }
        }
    }

    /**
     * The loading state has empty text, and the success and error states carry no field reference,
     * so the observer cannot tell which field finished; the saving flag is what marks a save in
     * flight.
     */
    private fun saveField(field: DomainField, subDocumentAction: String?) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        saving = true
        networkState.value = NetworkState.loading("", "save_fields")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.saveFieldValue(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString(), field, subDocumentAction
            )) {
                is Success -> {
                    saving = false
                    networkState.postValue(NetworkState.success(response.message, "save_fields"))
                }

                is Failure -> {
                    saving = false
                    networkState.postValue(NetworkState.error(response.e, "save_fields"))
                }
            }
        }
    }

    /**
     * Called from handleDocumentDetails inside an IO coroutine, which is why even the NO_INTERNET
     * state is posted rather than set.
     */
    private fun loadSubActionDetails() {
        if (!isNetworkConnected()) {
            networkState.postValue(NetworkState.NO_INTERNET)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchSubActionDetails(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString()
            )) {
                is Success -> {
                    // Both lists start as the same fetched list; pendingSubActions is the one that
                    // is submitted later.
                    subActionDetails = response.data
                    pendingSubActions = response.data
                    // Set on the main thread, not posted: the document details' and the cloud
                    // providers' successes are posted in the same gap, and a posted state replaces
                    // one still pending, while the menu offers the witnesses once it sees this one.
                    withContext(Dispatchers.Main) {
                        networkState.value = NetworkState.success(
                            response.message,
                            "api_get_sub_action_details"
                        )
                    }
                }

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "api_get_sub_action_details"
                    )
                )
            }
        }
    }

    /**
     * Sends pendingSubActions, not subActionDetails. Only on success does subActionDetails take
     * the pending list, so after a failure the validation still sees the last fetched or submitted
     * list.
     */
    fun submitSubActionDetails() {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        val stringResourceId: Int
        // The loading text names manager details for the manage role and sub-action details for
        // every other role.
        if (dataHolder.currentRecipientRole == ActionType.MANAGE.type) {
            stringResourceId = IntResourceIds.submittingManagerDetails
        } else {
            stringResourceId = IntResourceIds.submittingSubActionDetails
        }
        networkState.value = NetworkState.loading(
            resources.getStringResource(stringResourceId),
            "api_submit_sub_action_details"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.submitSubActions(
                pendingSubActions,
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString()
            )) {
                is Success -> {
                    subActionDetails = pendingSubActions
                    networkState.postValue(
                        NetworkState.success(
                            response.message,
                            "api_submit_sub_action_details"
                        )
                    )
                }

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "api_submit_sub_action_details"
                    )
                )
            }
        }
    }

    /**
     * Checks the stored list, not the pending one. It returns false for an empty list, and false
     * as soon as an entry lacks a name or email. An entry that uses SMS must also have a phone
     * number and an ISO country code. For example, two entries where the second has SMS on but no
     * phone number give false.
     */
    fun areSubActionsValid(): Boolean {
        if (subActionDetails.isEmpty()) {
            return false
        }
        for (action in subActionDetails) {
            if (!action.recipientName?.isNotEmpty().booleanOrFalse()) return false
            if (!action.recipientEmail?.isNotEmpty().booleanOrFalse()) return false
            if (action.hasSmsMode) {
                if (!action.recipientPhoneNumber?.isNotEmpty().booleanOrFalse()) return false
                if (!action.recipientCountryCodeISO?.isNotEmpty().booleanOrFalse()) return false
            }
        }
        return true
    }

    /**
     * Written only in applyDocumentDetails, and only when signer settings are present.
     */
    var signLaterAllowed = false
        private set

    /**
     * Forward here and reject below have the same shape and change no local state; the screen
     * learns the outcome only through networkState.
     */
    fun forwardGuestSigning(forwardRequestModel: ForwardRequestModel) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(
            resources.getStringResource(IntResourceIds.forwardingDocument),
            "forward_guest_signing"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.forwardGuestDocument(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString(), forwardRequestModel
            )) {
                is Success -> networkState.postValue(
                    NetworkState.success(
                        response.message,
                        "forward_guest_signing"
                    )
                )

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "forward_guest_signing"
                    )
                )
            }
        }
    }

    fun rejectGuestSigning(declineReason: String) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(
            resources.getStringResource(IntResourceIds.rejectingDocument),
            "reject_guest_signing"
        )
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.rejectGuestSigning(
                dataHolder.requestId.orEmptyString(),
                dataHolder.actionId.orEmptyString(), declineReason
            )) {
                is Success -> networkState.postValue(
                    NetworkState.success(
                        response.message,
                        "reject_guest_signing"
                    )
                )

                is Failure -> networkState.postValue(
                    NetworkState.error(
                        response.e,
                        "reject_guest_signing"
                    )
                )
            }
        }
    }

    /**
     * Filled by loadSubActionDetails and replaced on a successful submit; areSubActionsValid reads
     * this list.
     */
    var subActionDetails: List<DomainSubActionDetail> = emptyList()
    /**
     * The list that submitSubActionDetails sends. Loading resets it to the fetched list, and it is
     * publicly writable.
     */
    var pendingSubActions: List<DomainSubActionDetail> = emptyList()

    /**
     * Builds ActionState with the given holder for ViewModelProvider. Asking for a class that is
     * neither ActionState nor a supertype of it throws ZSSDKFailureException with a localized
     * unknown-class message.
     */
    class Factory(private val dataHolder: SignViewModel) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ActionState::class.java)) {
                return ActionState(dataHolder) as T
            }
            throw ZSSDKFailureException(
                11,
                SignSdkUtil.getInstance()
                    .getStringResource(IntResourceIds.unknownViewModelClass)
            )
        }
    }
}
