/*
 * Turns network-state updates from several request channels into UI changes on the document editor
 * screen. Each of the six public on...StateChanged entry points switches on NetworkStatus: NONE is
 * ignored, NO_INTERNET always goes to handleNoInternet, and LOADING, SUCCESS and FAILED go to a
 * channel-specific handler that then switches on the apiName string. The handlers share the view
 * model, binding, fragment manager and toolbar items, all read fresh from the accessor, plus the
 * three nullable listener properties that release clears. Many success paths end by reporting a
 * result code to the activity and then calling accessor.finish.
 */
package app.editor

import android.view.View
import androidx.fragment.app.FragmentManager
import app.document.download.ActionState
import app.document.download.SignViewModel
import app.resources.IntResourceIds
import com.zoho.sign.sdk.editor.findView
import com.zoho.sign.sdk.editor.model.SaveFieldStatus
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.extension.deleteFolderInCache
import com.zoho.sign.sdk.extension.dpToPixels
import com.zoho.sign.sdk.extension.orEmpty
import com.zoho.sign.sdk.extension.showMessageToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProviderSettings
import com.zoho.sign.sdk.network.domainmodel.DomainConstructField
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.network.domainmodel.DomainInitiatePayment
import com.zoho.sign.sdk.network.domainmodel.DomainSignerData
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUanatacaOrInfocertOTP
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.DocumentEditorBinding

/**
 * Presenter class for handling various network state changes in the editor interface.
 * This class processes different API states and coordinates actions between the view model,
 * the toolbar, signing and field layout listeners while managing UI updates
 * based on network responses and document handling operations.
 *
 * @property accessor Accessor providing access to activity, binding, and state
 */
class EditorPresenter(private val accessor: EditorHost) {

    /** Listener for request actions like decline/forward. */
    var requestListener: ToolbarController? = null

    /** Listener for cloud provider related actions. */
    var cloudListener: SigningActionPresenter? = null

    /** Listener for editor-related actions like page navigation. */
    var editorView: FieldLayoutController? = null

    /** Function to execute when dismissing dialogs or completing actions. */
    private val onDismiss: () -> Unit get() = accessor.activity.completionCallback

    /** Binding object for accessing UI elements. */
    private val editorBinding: DocumentEditorBinding
        get() = accessor.binding

    /** View model containing editor state and data. */
    private val editorModel: SignViewModel
        get() = accessor.signerState

    /**
     * Read from the accessor on every access; each progress and error dialog in this class is
     * shown and hidden through it.
     */
    private val fragmentManager: FragmentManager
        get() = accessor.fragmentManager

    /**
     * Supplies the saving flag checked after field saves and starts the follow-up calls for cloud
     * providers and the manager session.
     */
    private val actionState: ActionState
        get() = accessor.actionState

    /**
     * Read from accessor.settings on every access; shows and hides the progress and error dialogs
     * and exposes signCallback for offline data and in-app review.
     */
    private val dialogs: SignSdkUtil
        get() = accessor.settings

    /**
     * Handles failure states from network API calls.
     * Different actions are taken based on the specific API that failed.
     *
     * @param state The network state containing failure information
     */
    private fun handleFailure(state: NetworkState) {
        // Undoes the loading state for the failed call first; the shared error dialog below is
        // then shown for every api name except the three field-save calls.
        when (state.apiName) {
            // Handle fetch allowed cloud providers API failure.
            "fetch_allowed_cloud_providers" -> {
                // With no counted field types there is nothing to redraw, so only the progress bar
                // is hidden; otherwise the editor is refreshed with the fields it already has.
                if (editorModel.fieldTypeCountMap.isEmpty()) editorBinding.editorProgressBar.visibility =
                    View.GONE else editorView?.refreshEditor()
            }

            // Handle reject guest document API failure.
            "reject_guest_signing" -> {
                // The reject call failed, so the approve/finish menu that loading hid is offered
                // again.
                requestListener?.updateApproveFinishMenu(true)
                dialogs.hideProgressDialog(fragmentManager)
            }

            // Handle forward guest document API failure.
            "forward_guest_signing" -> {
                // The reject/decline menu comes back only when forwarding is not disabled for this
                // document.
                requestListener?.updateRejectDeclineMenu(!editorModel.isForwardDisabled)
                dialogs.hideProgressDialog(fragmentManager)
            }

            // Handle field save failure.
            "save_fields" -> {
                // While actionState.saving is true the action button is left alone; it is updated
                // only once no save is running.
                if (!actionState.saving) {
                    requestListener?.updateActionButton()
                }
            }

            // Handle visible fields for sign failure.
            "api_save_visible_sign_fields", "save_image_field" -> {
                // Only the visible-sign call sets signMode in showLoadingState, so only that call
                // clears it here.
                if(state.apiName == "api_save_visible_sign_fields")
                    editorModel.signMode = false
                // Pairs with the showMessage call made while loading.
                accessor.activity.hideLoading()
                // Restores the save item hidden during the upload.
                accessor.navigator.saveItem?.isVisible = editorModel.isRequestCreated
                // state.data carries the key of the field in documentFieldMap; data that is not an
                // Int leaves every field status unchanged.
                val pageIndex = state.data as? Int
                if (pageIndex != null) {
                    val currentField = editorModel.documentFieldMap[pageIndex]
                    currentField?.uploadStatus = SaveFieldStatus.UPLOAD_FAILURE.status
                    // The changed field is written back under the same key so observers of the map
                    // see the new upload status.
                    editorModel.documentFieldMap[pageIndex] = currentField
                    if(state.apiName == "api_save_visible_sign_fields")
                        // The dragged field's view is made clickable again so the user can retry
                        // the signature.
                        accessor.dragTarget.view?.findView()?.isClickable = true
                }
            }

            // Handle complete manager session API failure.
            "api_complete_manager_session", "api_submit_sub_action_details" -> {
                dialogs.hideProgressDialog(fragmentManager)
                // Prefill is switched off after a failed manager-session or sub-action submit.
                editorModel.prefillEnabled = false
            }
        }

        // Field-save failures are reported through the field's upload status and the restored
        // buttons, so they get no error dialog.
        if (state.apiName !in listOf(
                "save_image_field",
                "api_save_visible_sign_fields",
                "save_fields"
            )
        ) {
            // Only a failed document-details load or cloud-provider fetch gives the dialog's
            // positive button onDismiss; for example a failed "reject_guest_signing" shows the
            // dialog with no listener and the editor stays open.
            val shouldFinish = state.apiName in listOf(
                "received_document_details",
                "host_document_details",
                "fetch_allowed_cloud_providers"
            )
            dialogs.showErrorDialog(
                accessor.activity,
                state.signSDKException,
                onPositiveButtonClickListener = if (shouldFinish) onDismiss else null,
                fragmentManager = fragmentManager
            )
        }
    }

    /**
     * Handles loading states from network API calls.
     * Updates UI to reflect loading state for different APIs.
     *
     * @param state The network state containing loading information
     */
    private fun showLoadingState(state: NetworkState) {
        // Api names not listed here get no loading UI from this channel.
        when (state.apiName) {
            // Show loading for forward guest signing.
            "forward_guest_signing" -> {
                dialogs.showProgressDialog(
                    fragmentManager,
                    state.message
                )
            }

            // Show loading for save field data.
            "save_fields" -> {
                // The submit button stays disabled until the save_fields success or failure calls
                // updateActionButton.
                requestListener?.disableSubmitButton()
            }
            // Show loading for submitting sub action details.
            "api_submit_sub_action_details" -> {
                dialogs.showProgressDialog(
                    fragmentManager,
                    state.message
                )

            }
            // Show loading for reject guest signing.
            "reject_guest_signing" -> {
                dialogs.showProgressDialog(
                    fragmentManager,
                    state.message
                )
            }

            // Show loading for visible fields for sign or save image field.
            "api_save_visible_sign_fields", "save_image_field" -> {
                if(state.apiName == "api_save_visible_sign_fields")
                    // signMode stays true until handleSuccessState or handleFailure clears it for
                    // this api.
                    editorModel.signMode = true
                // The save item is hidden during the upload. Success and failure both restore it
                // to isRequestCreated.
                accessor.navigator.saveItem?.isVisible = false
                // Both the success and failure branches call hideLoading to remove this message.
                accessor.activity.showMessage(state.message)
            }
        }
    }

    /**
     * Handles success states from network API calls.
     * Performs appropriate actions like closing screens or showing messages based on the API response.
     *
     * @param state The network state containing success information and data
     */
    private fun handleSuccessState(state: NetworkState) {
        // Success handling for the main channel; some branches finish the screen and others chain
        // into further calls whose results come back through this same method.
        when (state.apiName) {
            // Handle forward guest signing success.
            "forward_guest_signing" -> {
                // The event is registered before the screen finishes and offline data is cleared.
                accessor.registerEventMediator(EventsName.DocumentEditor.FORWARD_REQUEST)
                // finishWithMessage hides the progress dialog, reports result 96 without a request
                // id and finishes.
                finishWithMessage(state.message)
                dialogs.signCallback?.clearOfflineData()
            }

            // Handle save field success.
            "save_fields" -> {
                if (!actionState.saving) {
                    requestListener?.updateActionButton()
                }
            }

            // Handle fetch cloud providers success.
            "fetch_allowed_cloud_providers" -> {
                // The same refresh runs when the cloud-provider fetch fails with field types
                // already counted.
                editorView?.refreshEditor()
            }

            // Handle visible sign fields save success.
            "api_save_visible_sign_fields" -> {
                // The loading message, signMode and save item are reset before the payload is
                // checked, so they are restored even when the data is unusable.
                accessor.activity.hideLoading()
                editorModel.signMode = false
                accessor.navigator.saveItem?.isVisible = editorModel.isRequestCreated
                val data = state.data
                // The payload must be a Pair of an Int field key and a DomainSignerData; any other
                // shape leaves the fields unchanged.
                if (data is Pair<*, *>) {
                    val pageIndex = data.first
                    val signerData = data.second as? DomainSignerData

                    // Apply signature data to appropriate fields.
                    if (pageIndex is Int && signerData is DomainSignerData) {
                        applySignerData(pageIndex, signerData)
                    }
                }
            }

            // Handle reject guest document API success.
            "reject_guest_signing" -> {
                // Registers the decline event before showing the result and finishing or
                // redirecting.
                accessor.registerEventMediator(EventsName.DocumentEditor.DECLINE_REQUEST)
                showRejectedAndFinish(state.message)
                dialogs.signCallback?.clearOfflineData()
            }

            // Handle client document details success.
            "host_document_details" -> {
                // Host document details only need the editor view redrawn.
                editorView?.refreshEditorView()
            }

            // Handle guest document details success.
            "received_document_details" -> {
                // Guest details chain into the cloud-provider fetch, whose result returns here as
                // "fetch_allowed_cloud_providers" and refreshes the editor.
                actionState.fetchAllowedCloudProviders()
            }

            // Handle image field save success.
            "save_image_field" -> {
                // Image uploads register their event, then restore the loading message and save
                // item as the visible-sign branch does.
                accessor.registerEventMediator(EventsName.DocumentEditor.IMAGEFIELD_UPLOADED)
                accessor.activity.hideLoading()
                accessor.navigator.saveItem?.isVisible = editorModel.isRequestCreated
                // Same Int field key as in the failure branch; other data leaves the field's
                // status as it was.
                val pageIndex = state.data as? Int
                if (pageIndex != null) {
                    onImageFieldUploaded(pageIndex)
                }
            }
            // Handle complete manager session.
            "api_complete_manager_session" -> {
                // This progress dialog was left open by the sub-action submit branch below when it
                // chained into completeManagerSession.
                dialogs.hideProgressDialog(fragmentManager)
                finishWithSentMessage(state.message)
            }

            // The witnesses arrived after the menu was built: it is built again to offer them.
            "api_get_sub_action_details" -> accessor.activity.invalidateOptionsMenu()

            // Handle submit sub action details.
            "api_submit_sub_action_details" -> {
                // Only the first action of the document decides the path; with no actions the else
                // branch runs.
                val  action = editorModel.documentDetails?.actions?.firstOrNull()
                if (action?.actionType ==  ActionType.MANAGE.type) {
                    // For a MANAGE action the progress dialog stays open and the screen finishes
                    // later through the "api_complete_manager_session" success.
                    actionState.completeManagerSession()
                } else {
                    dialogs.hideProgressDialog(fragmentManager)
                    showMessageToast(accessor.activity, accessor.getString(IntResourceIds.subActionSubmitted))
                    // For a request opened from SMS, signing starts right after the submit and
                    // prefill is switched off.
                    if(editorModel.isFromSms) {
                        cloudListener?.handleSignAction()
                        editorModel.prefillEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Shows rejected message and finishes the activity.
     * Also handles redirection if required.
     *
     * @param responseMessage The message to display
     */
    private fun showRejectedAndFinish(responseMessage: String?) {
        // Hides the progress dialog, shows the REJECTED result, then either opens the decline URL
        // or finishes.
        val activity = accessor.activity
        dialogs.hideProgressDialog(fragmentManager)
        activity.showResultDialog(
            responseMessage,
            ActionStatus.REJECTED.action
        )
        // Handle redirection if needed.
        if (editorModel.isRedirectionAllowed) {
            // With redirection allowed and a decline URL set, the URL opens in a tab and finish is
            // not called; with redirection off or an empty URL the screen finishes.
            if (editorModel.signDeclineUrl.isNullOrEmpty().not()) {
                activity.openUrlInTab(orEmpty(editorModel.signDeclineUrl))
            } else {
                accessor.finish()
            }
        } else {
            accessor.finish()
        }
    }

    /**
     * Shows a message and finishes the activity.
     *
     * @param message The message to display
     */
    private fun showMessageAndFinish(message: String?) {
        // Reached from the "reject_print_sign" success on the editor channel.
        dialogs.hideProgressDialog(fragmentManager)
        // Reports result code 96 with the request id before finishing. finishSigning uses the same
        // code.
        accessor.activity.updateRecipientDefault(
            message,
            editorModel.requestId,
            result = 96
        )
        accessor.finish()
    }

    /**
     * Marks the uploaded image field as successful, stores it back in documentFieldMap and clears
     * its pending value through updateFieldValue with an empty string.
     */
    private fun onImageFieldUploaded(pageIndex: Int) {
        val currentField = editorModel.documentFieldMap[pageIndex]
        currentField?.uploadStatus = SaveFieldStatus.UPLOAD_SUCCESS.status
        editorModel.documentFieldMap[pageIndex] = currentField
        // A missing field still reaches this call, since only the status update is null-safe.
        editorView?.updateFieldValue(pageIndex, "")
    }

    /**
     * Called only for a save_request success whose data is DomainDocumentDetails.
     */
    private fun finishRequestSaved(documentDetails: DomainDocumentDetails, message: String?) {
        val activity = accessor.activity
        // 47 is the result code for a request saved in correction mode.
        val result =
            if (orEmpty(documentDetails.requestStatus) == RequestStatus.CORRECTION.status) 47 else ZSSDKEditorResultCode.REQUEST_SAVED.code
        // The cache folder is named by the response's request id, while the id reported below is
        // the view model's requestId.
        deleteFolderInCache(activity, orEmpty(documentDetails.requestId))
        activity.updateRecipientDefault(
            message,
            editorModel.requestId,
            result = result
        )
        accessor.finish()
    }

    /**
     * Finishes a sent request: a recipient who is also the next signer is routed to document
     * details, anyone else gets a success result and the screen finishes.
     */
    private fun sendRequestCompleted(documentDetails: DomainDocumentDetails, message: String?) {
        val activity = accessor.activity
        // Read once here; decides which of the two branches runs.
        val isRecipientCanSign = editorModel.isUserNextSigner
        val requestId = documentDetails.requestId
        // Starts as the server message and is replaced only in the else branch.
        var finalMessage = message
        // The cache for the sent request is removed before either branch runs.
        deleteFolderInCache(activity, orEmpty(requestId))
        // A recipient who can also sign is handed back to the caller, which opens the document
        // details screen. isHost is set only when the first action is an in-person sign.
        if (isRecipientCanSign) {
            val action = documentDetails.actions?.firstOrNull()
            documentDetails.isHost = action?.actionType == ActionType.INPERSONSIGN.type
            activity.showDocumentDetails(
                documentDetails,
                true,
                finalMessage
            )
        } else {
            // When signerDisplayName has text, the server message is replaced by
            // requestSentToRecipient. resultMessage must then be non-null, because !! throws
            // otherwise.
            if (editorModel.signerDisplayName.isNullOrEmpty().not()) {
                finalMessage = accessor.getString(
                    IntResourceIds.requestSentToRecipient,
                    editorModel.signerDisplayName!!,
                    editorModel.resultMessage!!
                )
            }
            // Every sender who is not the next signer ends here with
            // SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.
            activity.updateRecipientDefault(
                finalMessage,
                editorModel.requestId,
                result = ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code
            )
            accessor.finish()
        }
    }

    /**
     * Failure handling for the editor channel; after the api-specific cleanup, every branch ends
     * with a dialog whose action runs onDismiss.
     */
    private fun handleFailedEditor(state: NetworkState) {
        when (state.apiName) {
            "reject_print_sign" -> {
                // The reject and cancel items, hidden while rejecting, are offered again.
                accessor.navigator.rejectMenuItem?.isVisible = true
                accessor.navigator.cancelMenuItem?.isVisible = true
                dialogs.hideProgressDialog(fragmentManager)
            }

            "send_document_details" -> {
                // Pairs with the else branch of showLoadingEditor, which turned the progress bar
                // on.
                editorBinding.editorProgressBar.visibility = View.GONE
            }

            "api_construct_field" -> {
                // Removes the message shown while constructing the field.
                accessor.activity.hideLoading()
            }
        }
        // These error codes are shown as a plain message instead of the error dialog.
        if (state.errorCode == 17 || state.errorCode == 18) {
            // The plain message dialog also runs onDismiss, just as the error dialog below does.
            accessor.activity.showMessageDialog(state.message, onDismiss)
        } else {
            dialogs.showErrorDialog(
                context = accessor.activity,
                signSDKException = state.signSDKException,
                fragmentManager = fragmentManager,
                onPositiveButtonClickListener = onDismiss
            )
        }
    }

    /**
     * Loading for the editor channel; its else branch also catches "send_document_details".
     */
    private fun showLoadingEditor(state: NetworkState) {
        when (state.apiName) {
            "reject_print_sign" -> {
                dialogs.showProgressDialog(
                    fragmentManager,
                    state.message
                )
            }

            "api_construct_field" -> {
                accessor.activity.showMessage(orEmpty(state.message))
            }

            else -> {
                // Any api name not listed above turns on the editor progress bar.
                editorBinding.editorProgressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Success for the editor channel; other api names are ignored.
     */
    private fun handleConstructSuccess(state: NetworkState) {
        when (state.apiName) {
            "api_construct_field" -> {
                accessor.activity.hideLoading()
                // Data that is not a DomainConstructField is dropped after the loading message is
                // hidden.
                val domainConstructField = state.data as? DomainConstructField
                if (domainConstructField != null) {
                    applyConstructedField(domainConstructField)
                }
            }

            "reject_print_sign" -> {
                // Reports result 96 with the request id and finishes.
                showMessageAndFinish(state.message)
            }
        }
    }

    /**
     * Failure for the signing channel; the listed calls reset isRequestSigned so a new signing
     * attempt can start.
     */
    private fun handleFailedSigning(state: NetworkState) {
        when (state.apiName) {
            "regen_oblavo_qr_code", "review_and_approve", "guest_signing_document", "sing_pass_signing", "api_get_infocert_otp", "aadhaar_signing", "in_person_signing_document", "emudhra_signing", "api_get_uanataca_otp", "api_initiate_payment", "self_sign_document" -> {
                dialogs.hideProgressDialog(fragmentManager)
                editorModel.isRequestSigned = false
            }

            "approve_print_and_sign" -> {
                dialogs.hideProgressDialog(fragmentManager)
                // Brings back the start-sign button that finishSigning would have hidden on
                // success.
                editorBinding.editorStartSignBtn.visibility = View.VISIBLE
            }

            "api_cloud_provider_otp" -> {
                // A failed cloud-provider OTP call only closes the progress dialog;
                // isRequestSigned is left unchanged.
                dialogs.hideProgressDialog(fragmentManager)
            }
        }
        // These error codes are shown in the default dialog instead of the error dialog.
        if (state.errorCode == 13 || state.errorCode == 18) {
            // For these codes the progress dialog is hidden and isRequestSigned reset for any
            // signing api, including ones not listed above.
            dialogs.hideProgressDialog(fragmentManager)
            editorModel.isRequestSigned = false
            accessor.activity.showDefaultDialog(state.signSDKException.getErrorMessage())
        } else {
            // No positive-button listener is passed, so after a signing failure the editor stays
            // open.
            dialogs.showErrorDialog(
                context = accessor.activity,
                signSDKException = state.signSDKException,
                fragmentManager = fragmentManager,
            )
        }
    }

    /**
     * Only the listed signing calls show a progress dialog; the message defaults to empty when
     * state.message is null.
     */
    private fun showSigningLoading(state: NetworkState) {
        when (state.apiName) {
            "regen_oblavo_qr_code", "review_and_approve", "approve_print_and_sign", "guest_signing_document", "sing_pass_signing", "aadhaar_signing", "in_person_signing_document", "emudhra_signing", "api_initiate_payment", "self_sign_document", "api_cloud_provider_otp" -> {
                dialogs.showProgressDialog(fragmentManager, orEmpty(state.message))
            }
        }
    }

    /**
     * Success for the signing channel; some branches finish the signing flow and others hand the
     * payload to cloudListener for a next step.
     */
    private fun handleSigningSuccess(state: NetworkState) {
        val apiName = state.apiName
        when (apiName) {
            "approve_print_and_sign" -> {
                dialogs.hideProgressDialog(fragmentManager)
                // Offline data is cleared before finishSigning reports result 96 and finishes.
                dialogs.signCallback?.clearOfflineData()
                finishSigning(state.message)
            }

            "guest_signing_document" -> {
                // Clears offline data, then finishWithSentMessage marks the request signed and
                // shows the result dialog without finishing.
                dialogs.signCallback?.clearOfflineData()
                dialogs.hideProgressDialog(fragmentManager)
                finishWithSentMessage(state.message)
            }

            "sing_pass_signing" -> {
                dialogs.hideProgressDialog(fragmentManager)
                // This call passes its data to onEmudhraResult, while the two redirect branches
                // below pass theirs to startEsignRedirect.
                val data = state.data as? DomainEmudhraData
                if (data != null) {
                    cloudListener?.onEmudhraResult(data)
                }
            }

            "api_get_infocert_otp" -> {
                val data = state.data as? DomainUanatacaOrInfocertOTP
                dialogs.hideProgressDialog(fragmentManager)
                // The transaction id defaults to empty when data is missing or of another type.
                accessor.activity.showOtpReader(50, orEmpty(data?.transactionId))
            }

            "aadhaar_signing" -> {
                dialogs.hideProgressDialog(fragmentManager)
                val data = state.data as? DomainEmudhraData
                if (data != null) {
                    cloudListener?.startEsignRedirect(data)
                }
            }

            "in_person_signing_document" -> {
                accessor.registerEventMediator(EventsName.DocumentEditor.IN_PERSON_SIGNING)
                dialogs.signCallback?.clearOfflineData()
                dialogs.hideProgressDialog(fragmentManager)
                finishWithInPersonMessage(state.message)
            }

            "emudhra_signing" -> {
                dialogs.hideProgressDialog(fragmentManager)
                val data = state.data as? DomainEmudhraData
                if (data != null) {
                    cloudListener?.startEsignRedirect(data)
                }
            }

            "api_get_uanataca_otp" -> {
                dialogs.hideProgressDialog(fragmentManager)
                accessor.activity.showOtpDialog(40)
            }

            "api_initiate_payment" -> {
                dialogs.hideProgressDialog(fragmentManager)
                val data = state.data as? DomainInitiatePayment
                if (data != null) {
                    // The payment screen opens only when the payload is a DomainInitiatePayment.
                    accessor.activity.showPaymentScreen(data)
                }
            }

            "review_and_approve", "self_sign_document" -> {
                // Both calls use onSignComplete, which keeps the screen open and shows the SIGN
                // result.
                onSignComplete(state.message)
            }

            "api_cloud_provider_otp" -> {
                val data = state.data as? DomainCloudProviderSettings
                // isSelfSign picks the self-sign or guest provider flow; data may be null when the
                // payload has another type.
                if (editorModel.isSelfSign) {
                    cloudListener?.startSelfSigningWithProvider(data)
                } else {
                    cloudListener?.startGuestSigningWithProvider(data)
                }
            }
            "regen_oblavo_qr_code" -> {
                dialogs.hideProgressDialog(fragmentManager)
                val data = state.data as? DomainEmudhraData
                if (data != null) {
                    // The regenerated data is stored through cloudListener rather than started as
                    // a redirect.
                    cloudListener?.storeEmudhraData(data)
                }
            }
        }
    }

    /**
     * Failure for the template channel; an error dialog is always shown, with onDismiss only for
     * the template details call.
     */
    private fun handleTemplateFailure(state: NetworkState) {
        var showCallback = false
        when (state.apiName) {
            "save_template" -> {
                dialogs.hideProgressDialog(fragmentManager)
            }

            "template_document_details " -> {
                // Only this call lets the dialog's positive button run onDismiss.
                showCallback = true
            }
        }
        dialogs.showErrorDialog(
            context = accessor.activity,
            signSDKException = state.signSDKException,
            fragmentManager = fragmentManager,
            onPositiveButtonClickListener = if (showCallback) onDismiss else null
        )
    }

    /**
     * Loading for the template channel: details show the progress bar and saving shows a progress
     * dialog.
     */
    private fun showTemplateLoading(state: NetworkState) {
        when (state.apiName) {
            "template_document_details " -> {
                editorBinding.editorProgressBar.visibility = View.VISIBLE
            }

            "save_template" -> {
                dialogs.showProgressDialog(fragmentManager, state.message)
            }
        }
    }

    /**
     * A saved template reports TEMPLATE_SAVED with its id and finishes; template details only set
     * the title.
     */
    private fun handleTemplateSuccess(state: NetworkState) {
        if (state.apiName == "save_template") {
            dialogs.hideProgressDialog(fragmentManager)
            val message = state.message
            // templateId is null when the payload is not a DomainTemplateDetails.
            val data = state.data as? DomainTemplateDetails
            accessor.activity.updateRecipientDefault(
                message,
                templateId = data?.templateId,
                result = ZSSDKEditorResultCode.TEMPLATE_SAVED.code
            )
            accessor.finish()
        } else if (state.apiName == "template_document_details ") {
            // The title resource is formatted with the argument 0.
            editorBinding.titleText.text = accessor.getString(IntResourceIds.templateDocumentTitle, 0)
        }
    }

    /**
     * Stores decoded signature and initial images in the view model, then updates the field under
     * pageIndex with the image that matches its type.
     */
    private fun applySignerData(pageIndex: Int, signerData: DomainSignerData?) {
        val model = editorModel
        // A value that does not decode leaves the bitmap from earlier in the view model in place.
        signerData?.signature.decodeBase64Bitmap()?.let { model.signatureBitmap = it }
        signerData?.initial.decodeBase64Bitmap()?.let { model.initialsBitmap = it }
        // When no field exists under pageIndex, nothing after the bitmap decoding runs.
        model.documentFieldMap[pageIndex]?.let { currentField ->
            val fieldTypeName = currentField.fieldTypeName
            currentField.reason = model.reason
            currentField.uploadStatus = SaveFieldStatus.UPLOAD_SUCCESS.status

            // The case-sensitive match on "Signature" picks the signature image; any other type
            // name, "signature" included, uses the initials image.
            val bitmap =
                if (fieldTypeName == "Signature") model.signatureBitmap else model.initialsBitmap
            // Either flag is true whenever visible sign reasons are allowed; otherwise it follows
            // the field type.
            val isEditMode =
                model.isVisibleSignReasonAllowed() || fieldTypeName.equals("signature", true)
            // Passed in negated form; for an "initial" field without reasons allowed, isEnabled is
            // true, so isInitialFilled is false.
            val isEnabled =
                model.isVisibleSignReasonAllowed() || fieldTypeName.equals("initial", true)
            if (bitmap != null) {
                editorView?.updateSignatureField(
                    pageIndex = pageIndex,
                    signature = bitmap,
                    isSignFilled = isEditMode,
                    isDrawChanged = false,
                    isInitialFilled = isEnabled.not(),
                    isSignUpdated = model.isSignatureUpdated
                )
                // isSignatureUpdated is used for one update only and cleared right after.
                model.isSignatureUpdated = false
            }

            // Runs whether or not a bitmap was available, clearing the field's pending value.
            editorView?.updateFieldValue(
                pageIndex,
                ""
            )
            // Selecting the current page again redraws it with the edited signature.
            if (model.isSignatureEdited) {
                editorView?.onPageSelected(editorBinding.editorViewPager.currentItem)
            }
        }
    }

    /**
     * Hides the start-sign and send buttons, reports result 96 with the request id and finishes.
     */
    private fun finishSigning(responseMessage: String?) {
        editorBinding.editorStartSignBtn.visibility = View.GONE
        requestListener?.hideSendButton()
        accessor.activity.updateRecipientDefault(
            responseMessage,
            editorModel.requestId,
            result = 96
        )
        accessor.finish()
    }

    /**
     * Works like applySignerData but targets model.selectedFieldIndex instead of a given key.
     */
    private fun applyConstructedField(domainConstructField: DomainConstructField) {
        val model = editorModel
        domainConstructField.signature.decodeBase64Bitmap()?.let { model.signatureBitmap = it }
        domainConstructField.initial.decodeBase64Bitmap()?.let { model.initialsBitmap = it }

        // The selected field's type name is compared to "signature" or "initial"
        // without regard to case.
        val fieldTypeName = model.documentFieldMap[model.selectedFieldIndex]?.fieldTypeName
        // When no field is selected the type name is null, equals returns false and the initials
        // image is used.
        val selectedField =
            if (fieldTypeName.equals("signature", ignoreCase = true)) {
                model.signatureBitmap
            } else {
                model.initialsBitmap
            }
        val isSignFilled =
            model.isVisibleSignReasonAllowed() || fieldTypeName.equals("signature", true)
        val isInitialFilled =
            model.isVisibleSignReasonAllowed() || fieldTypeName.equals("initial", true)

        // With no image of the needed kind, the field is not updated and isSignatureUpdated stays
        // set.
        if (selectedField != null) {
            editorView?.updateSignatureField(
                pageIndex = model.selectedFieldIndex,
                signature = selectedField,
                isSignFilled = isSignFilled,
                isDrawChanged = false,
                isInitialFilled = isInitialFilled.not(),
                isSignUpdated = model.isSignatureUpdated
            )
            model.isSignatureUpdated = false
        }

        // Unlike applySignerData, the page is selected again only when visible sign reasons are
        // also allowed.
        if (model.isVisibleSignReasonAllowed() && model.isSignatureEdited) {
            editorView?.onPageSelected(editorBinding.editorViewPager.currentItem)
        }
    }


    /**
     * Used for progress-channel failures: a dialog that cannot be cancelled, whose button
     * dismisses dialogs, hides progress and finishes the screen.
     */
    private fun showErrorDialog(state: NetworkState) {
        AlertDialogHelper.showDialog(
            message = state.signSDKException.getErrorMessage(),
            isCancelable = false,
            listener = {
                dialogs.dismissDialog()
                dialogs.hideProgressDialog(fragmentManager)
                accessor.finish()
            },
            fragmentManager = fragmentManager
        )
    }

    /**
     * Shows the editor progress UI and hides the main editor view/buttons.
     */
    private fun showEditorProgress() {
        // The pager is swapped for the progress layout until hideEditorProgress restores it.
        editorBinding.editorViewPager.visibility = View.GONE
        editorBinding.editorProgressLayout.visibility = View.VISIBLE
        editorBinding.editorProgressBar.apply {
            // The bar gets a 4 dp minimum height and becomes determinate, so it shows a fraction
            // rather than spinning.
            minHeight = 4.dpToPixels().toInt()
            isIndeterminate = false
        }

        val totalPages = editorModel.documentPageModelList.size

        // With 5 pages the count resource gets "1" and "5"; with 0 or 1 page the plain progress
        // text is used.
        editorBinding.subtitleText.text = if (totalPages > 1) {
            accessor.getString(
                IntResourceIds.documentProgressCount,
                "1",
                editorModel.documentPageModelList.size.toString()
            )
        } else {
            accessor.getString(IntResourceIds.documentProgress)
        }

        editorBinding.editorStartSignBtn.visibility = View.GONE
    }

    /**
     * Hides the editor progress UI and restores the main editor view/buttons.
     */
    private fun hideEditorProgress() {
        // Restores the pager and then asks the editor view to detach its pages.
        editorBinding.editorViewPager.visibility = View.VISIBLE
        editorBinding.editorProgressLayout.visibility = View.GONE
        editorView?.onPageDetachRequested()
    }

    /**
     * Failure for the mail channel; only the mail and request calls show an error dialog here.
     */
    private fun handleFailedCheckout(state: NetworkState) {
        val model = editorModel
        when (state.apiName) {
            "get_check_out_form_field" -> {
                // With no field-type list this returns from the whole method, so hideEditorDialog
                // is skipped too.
                val originalList = model.fieldTypesLiveData.value ?: return
                // When checkout is not required, a copy without "Checkout" entries replaces the
                // list; for example [Signature, Checkout] becomes [Signature].
                if (model.checkoutRequired.not() && originalList.isNotEmpty()) {
                    val filteredList = ArrayList(originalList)
                    filteredList.removeIf { field ->
                        field.fieldTypeName == "Checkout"
                    }
                    model.fieldTypesLiveData.value = filteredList
                }
                // Runs whether or not the list was filtered.
                editorView?.hideEditorDialog()
            }

            "mail_host_document", "save_request", "send_request", "mail_guest_document" -> {
                // Progress is hidden and isRequestSigned reset before the error dialog, which has
                // no listener, so the screen stays open.
                dialogs.hideProgressDialog(fragmentManager)
                model.isRequestSigned = false
                dialogs.showErrorDialog(
                    context = accessor.activity,
                    signSDKException = state.signSDKException,
                    fragmentManager = fragmentManager
                )
            }

            "get_field_types" -> {
                // The page refresh runs on failure as well as on success.
                editorView?.onPageRefreshRequested()
            }
        }
    }

    /**
     * Shows a progress dialog for the four mail and request calls, with an empty message when none
     * is given.
     */
    private fun showMailLoading(state: NetworkState) {
        when (state.apiName) {
            "mail_host_document", "mail_guest_document", "save_request", "send_request" -> {
                dialogs.showProgressDialog(fragmentManager, orEmpty(state.message))
            }
        }
    }

    /**
     * Success for the mail channel; save and send requests end the screen through
     * finishRequestSaved or sendRequestCompleted.
     */
    private fun handleSuccessAction(state: NetworkState) {
        when (state.apiName) {
            // Hides the progress dialog and shows a success message using a toast.
            "mail_host_document", "mail_guest_document" -> {
                // Hide the static progress dialog.
                dialogs.hideProgressDialog(fragmentManager)
                // Display the success message to the user.
                showMessageToast(
                    accessor.activity,
                    orEmpty(state.message)
                )
            }

            // Handles success action for fetching check-out form field details.
            // Hides the editor dialog.
            "get_check_out_form_field" -> {
                // The checkout field fetch only closes the editor dialog on success.
                editorView?.hideEditorDialog()
            }

            // Handles success action for saving a request.
            "save_request" -> {
                // In-app review is flagged before the progress dialog closes and the screen
                // finishes.
                dialogs.signCallback?.setShowInAppReview(true)
                dialogs.hideProgressDialog(fragmentManager)
                val data = state.data as? DomainDocumentDetails
                // Data that is not DomainDocumentDetails hides the progress dialog but keeps the
                // screen open.
                if (data != null) {
                    finishRequestSaved(data, state.message)
                }

            }

            // Handles success action for sending a request.
            "send_request" -> {
                // Same order as save_request, but the send path may open document details instead
                // of finishing.
                dialogs.signCallback?.setShowInAppReview(true)
                dialogs.hideProgressDialog(fragmentManager)
                val data = state.data as? DomainDocumentDetails
                if (data != null) {
                    sendRequestCompleted(data, state.message)
                }
            }

            // Handles success action for retrieving field types.
            "get_field_types" -> {
                // Uses the same refresh as the get_field_types failure.
                editorView?.onPageRefreshRequested()
            }

            "api_get_allowed_cloud_providers" -> {
                editorView?.hideEditorDialog()
            }

            "fetch_offline_signed_data" -> {
                // Fields are redrawn with the offline signed data just fetched.
                editorView?.redrawFields()
            }
        }
    }

    /**
     * Hides the progress dialog, shows the status message and finishes the current activity.
     * @param responseMessage The message to display to the user.
     */
    private fun finishWithMessage(responseMessage: String?) {

        // Reached from the forward_guest_signing success only.
        val activity = accessor.activity
        // Hide the progress dialog.
        dialogs.hideProgressDialog(fragmentManager)
        // Unlike the other finish paths, no request id is reported.
        activity.updateRecipientDefault(
            responseMessage,
            result = 96
        )
        accessor.finish()
    }

    /**
     * Used by every channel for NO_INTERNET; the dialog gets the no-internet button text and its
     * button runs onDismiss.
     */
    private fun handleNoInternet(state: NetworkState) {
        dialogs.showErrorDialog(
            context = accessor.activity,
            signSDKException = state.signSDKException,
            positiveButtonText = accessor.getString(IntResourceIds.noInternetAction),
            fragmentManager = fragmentManager,
            onPositiveButtonClickListener = onDismiss
        )
    }

    /**
     * Handles changes in network state and routes to appropriate handler based on status.
     *
     * @param state The current network state containing status and relevant data
     */
    fun onStateChanged(state: NetworkState) {
        // Entry point for the main channel: document details, cloud providers, field saves,
        // forward, reject and sub-action calls.
        when (state.status) {
            NetworkStatus.NONE -> { /* No action needed */
            }

            NetworkStatus.NO_INTERNET -> handleNoInternet(state)
            NetworkStatus.LOADING -> showLoadingState(state)
            NetworkStatus.SUCCESS -> handleSuccessState(state)
            NetworkStatus.FAILED -> handleFailure(state)
        }
    }

    /**
     * Handles the sign complete event.
     */
    fun onSignComplete(message: String) {
        // Completes signing without finishing: the request is marked signed, its cache removed,
        // editing controls hidden, and the SIGN result shown.
        val activity = accessor.activity
        dialogs.hideProgressDialog(fragmentManager)
        editorView?.reset()
        val model = editorModel
        // Marked signed before the cache folder for the request id is deleted.
        model.markRequestSigned()
        deleteFolderInCache(activity, orEmpty(model.requestId))
        // The send button, field list and divider are hidden so no more fields can be placed.
        editorBinding.sendOrFinishBtn.visibility = View.GONE
        editorBinding.fieldsRecyclerView.visibility = View.GONE
        editorBinding.editorImageFrameDividerLine.visibility = View.GONE
        editorView?.finishEditing()
        // As in finishWithSentMessage, these items follow isSendEmailDisabled and
        // isDownloadPdfDisabled.
        accessor.navigator.cancelMenuItem?.isVisible = model.isSendEmailDisabled.not()
        accessor.navigator.previewMenuItem?.isVisible = model.isDownloadPdfDisabled.not()
        // The result dialog uses the SIGN action type rather than the recipient role used by
        // finishWithSentMessage.
        activity.showResultDialog(
            message,
            ActionType.SIGN.type
        )
    }

    /**
     * Entry point for the editor channel: field construction, print-sign rejection and document
     * sending.
     */
    fun onEditorStateChanged(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> { /* No action needed */
            }

            NetworkStatus.NO_INTERNET -> handleNoInternet(state)
            NetworkStatus.LOADING -> showLoadingEditor(state)
            NetworkStatus.SUCCESS -> handleConstructSuccess(state)
            NetworkStatus.FAILED -> handleFailedEditor(state)
        }
    }


    /**
     * Entry point for the signing channel; every signing, OTP and payment call goes through it.
     */
    fun onSigningStateChanged(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> { /* No action needed */
            }

            NetworkStatus.NO_INTERNET -> handleNoInternet(state)
            NetworkStatus.LOADING -> showSigningLoading(state)
            NetworkStatus.SUCCESS -> handleSigningSuccess(state)
            NetworkStatus.FAILED -> handleFailedSigning(state)
        }
    }

    /**
     * Entry point for the template channel: template details and template saving.
     */
    fun onTemplateStateChanged(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> { /* No action needed */
            }

            NetworkStatus.NO_INTERNET -> handleNoInternet(state)
            NetworkStatus.LOADING -> showTemplateLoading(state)
            NetworkStatus.SUCCESS -> handleTemplateSuccess(state)
            NetworkStatus.FAILED -> handleTemplateFailure(state)
        }
    }

    /**
     * Clears the three listeners; later state changes still update the binding and view model but
     * no longer reach them.
     */
    fun release() {
        requestListener = null
        cloudListener = null
        editorView = null
    }

    /**
     * Entry point for the progress channel; its handlers ignore apiName, and any failure shows the
     * dialog that finishes the screen.
     */
    fun onProgressStateChanged(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> {/* Ignore */
            }

            NetworkStatus.NO_INTERNET -> handleNoInternet(state)
            NetworkStatus.LOADING -> showEditorProgress()
            NetworkStatus.SUCCESS -> hideEditorProgress()
            NetworkStatus.FAILED -> showErrorDialog(state)
        }
    }

    /**
     * Entry point for the mail channel: mail, save, send, checkout fields, field types, cloud
     * providers and offline data.
     */
    fun onMailStateChanged(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> { /* No action needed */
            }

            NetworkStatus.NO_INTERNET -> handleNoInternet(state)
            NetworkStatus.LOADING -> showMailLoading(state)
            NetworkStatus.SUCCESS -> handleSuccessAction(state)
            NetworkStatus.FAILED -> handleFailedCheckout(state)
        }
    }

    /**
     * Marks the request as signed, updates the toolbar menu and shows the result dialog.
     * @param message The status message to display
     */
    fun finishWithSentMessage(message: String) {
        // Resets the editor, clears local data and marks the request signed, removes its cache,
        // then shows the result for the current recipient role without finishing.
        val activity = accessor.activity
        editorView?.reset()
        val model = editorModel
        // Local data is cleared before the request is marked signed.
        model.clearLocalData()
        model.markRequestSigned()
        deleteFolderInCache(
            activity,
            orEmpty(model.requestId)
        )
        // Handle menu items based on document context
        accessor.navigator.cancelMenuItem?.isVisible = model.isSendEmailDisabled.not()
        accessor.navigator.previewMenuItem?.isVisible = model.isDownloadPdfDisabled.not()
        // Approve, decline, sign, save and share are always hidden; only cancel and preview depend
        // on view model flags.
        accessor.navigator.approveMenuItem?.isVisible = false
        accessor.navigator.declineMenuItem?.isVisible = false
        accessor.navigator.signMenuItem?.isVisible = false
        accessor.navigator.saveItem?.isVisible = false
        accessor.navigator.shareMenuItem?.isVisible = false

        // Approver items are hidden before the actions menu is shown.
        requestListener?.hideApproverItems()
        requestListener?.showActionsMenu()
        editorBinding.sendOrFinishBtn.visibility = View.GONE
        editorView?.finishEditing()
        activity.showResultDialog(
            message,
            model.currentRecipientRole
        )
        // Field values are reset after the result dialog is shown.
        editorView?.resetFieldValues()
    }

    /**
     * Ends in-person signing; in offline mode only the fields are redrawn, in online mode the
     * request is cleared, marked signed and its cache removed.
     */
    fun finishWithInPersonMessage(message: String) {
        val activity = accessor.activity
        val model = editorModel

        // Offline mode keeps local data and the cache folder and does not mark the request signed.
        if (model.isOfflineSigned) {
            // Offline signing mode
            editorView?.redrawFields()
        } else {
            // Online signing mode
            editorView?.reset()
            model.clearLocalData()
            model.markRequestSigned()
            deleteFolderInCache(
                activity,
                orEmpty(model.requestId)
            )
        }

        // Update toolbar menu items and show result dialog
        requestListener?.hideSendButton()
        requestListener?.showActionsMenu()
        editorView?.finishEditing()
        // The offline flag is passed so the result dialog can tell the two modes apart.
        activity.showResultDialog(
            message,
            model.currentRecipientRole,
            model.isOfflineSigned
        )
        // Reset all field values in the UI.
        editorView?.resetFieldValues()
    }
}
