/*
 * Routes the document editor's sign, submit, save-or-send, payment, offline and cloud-provider
 * signing actions to the host's view models and dialogs. Every collaborator is reached through the
 * EditorHost passed in, and each property re-reads it on every access. A typical path runs from
 * handleSignAction or validateAndSubmit to submitDocument or startSigningFlow, then to
 * selectCloudProvider, and then to startSelfSigning or startGuestSigning, which either call
 * signService directly or show a confirmation, OTP or web-view dialog first. Shared state lives in
 * documentState, notably selectedCloudProvider, payment flags and offline flags, and later
 * callbacks such as onPaymentResult and submitOtp read it back. The toolbar callback is optional,
 * and every use is a safe call.
 */
package app.editor

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import app.cloud.confirm.CloudCodeDialog
import app.cloud.confirm.RecipientFieldsFragment
import app.cloud.confirm.EMudhraSignDialog
import app.cloud.confirm.SignViaBottomSheet
import app.cloud.confirm.WitnessDetailsFragment
import app.contacts.LegalAgreementDialog
import app.document.download.ActionState
import app.document.download.SignViewModel
import app.document.download.SigningViewModel
import app.document.download.TemplateViewModel
import app.resources.IntResourceIds
import com.zoho.sign.sdk.editor.fragment.ForwardRequestModel
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.getSecondaryStringList
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.extension.showSnackbar
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.toJsonPagePositions
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProviderSettings
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.SignSdkUtil
import java.util.Calendar
import oblavo.ui.OblavoViewModel
import ui.binding.DocumentEditorBinding

/**
 * Holds no signing state of its own apart from the toolbar callback; every decision reads flags
 * from the host's signer state at the moment a method runs.
 */
class SigningActionPresenter(
    accessor: EditorHost
) {

    /**
     * The only stored reference to the host. All the getters below resolve through it on each
     * access, so they always reflect the host's current binding, view models and fragment manager
     * rather than values captured at construction.
     */
    private val accessor: EditorHost = accessor

    private val editorBinding: DocumentEditorBinding get() = accessor.binding

    private val documentState: SignViewModel get() = accessor.signerState

    private val fragmentManager: FragmentManager get() = accessor.fragmentManager

    private val requestService: ActionState get() = accessor.actionState

    private val signService: SigningViewModel get() = accessor.signingViewModel

    private val oblavoViewModel: OblavoViewModel get() = accessor.oblavoViewModel

    private val templateViewModel: TemplateViewModel get() = accessor.templateViewModel

    /**
     * A SignSdkUtil instance is used here for alert, error and progress dialogs, for offline save
     * and delete, for formatted strings and for the signCallback hooks, despite the field's name.
     */
    private val dialogHelper: SignSdkUtil get() = accessor.settings

    /**
     * Null until setCallback is called and again after clearCallback. Every use is a safe call, so
     * toolbar and menu updates are skipped while no controller is attached.
     */
    private var callback: ToolbarController? = null

    /**
     * Picks the loading title and analytics event, then submits with no provider id. The approval
     * wording is used only for an approver who is not the host, so a host whose role is approver
     * gets the signing title and the guest-signing event. Callers are the submitDocument fallback,
     * startGuestSigning for NO_PROVIDER, and onPaymentResult when no provider was selected.
     */
    private fun showApproverOrGuestDialog() {
        var title = accessor.getString(IntResourceIds.signingInProgress)
        if (documentState.currentRecipientRole == ActionType.APPROVER.type && !documentState.isHost) {
            title = accessor.getString(IntResourceIds.approvalInProgress)
            accessor.registerEventMediator(EventsName.DocumentEditor.APPROVER)
        } else {
            accessor.registerEventMediator(EventsName.DocumentEditor.GUEST_SIGNING)
        }
        signService.submitSigningDocument(title)
    }

    /**
     * Guest counterpart for the MY_DSC provider, reached only from startGuestSigning. The role and
     * host checks match showApproverOrGuestDialog exactly.
     */
    private fun showGuestSignDialog() {
        var title = accessor.getString(IntResourceIds.signingInProgress)
        if (documentState.currentRecipientRole == ActionType.APPROVER.type && !documentState.isHost) {
            title = accessor.getString(IntResourceIds.approvalInProgress)
            accessor.registerEventMediator(EventsName.DocumentEditor.APPROVER)
        } else {
            accessor.registerEventMediator(EventsName.DocumentEditor.GUEST_SIGNING)
        }
        // The MY_DSC provider id is passed, so guest signing goes out on that provider, while
        // showApproverOrGuestDialog passes no id.
        signService.submitSigningDocument(title, MY_DSC)
    }

    /**
     * Self-signing path for MY_DSC, reached from startSelfSigning. Unlike the guest paths, the
     * branch tests the role alone and ignores isHost. The source tag sent is "review_and_approve"
     * for an approver and "self_sign_document" otherwise.
     */
    private fun showSignDialog() {
        var title = accessor.getString(IntResourceIds.signingInProgress)
        val srcTag: String
        if (documentState.currentRecipientRole == ActionType.APPROVER.type) {
            title = accessor.getString(IntResourceIds.reviewApprovalInProgress)
            accessor.registerEventMediator(EventsName.DocumentEditor.REVIEW_AND_APPROVE_REQUEST)
            srcTag = "review_and_approve"
        } else {
            accessor.registerEventMediator(EventsName.DocumentEditor.SELF_SIGN)
            srcTag = "self_sign_document"
        }
        // The MY_DSC provider id is passed. Apart from this argument, the method matches
        // showSelfSignDialog.
        signService.sendSignedDocument(title, srcTag, accessor.secondaryAnnotations.getSecondaryStringList(), MY_DSC)
    }

    /**
     * Guest path for the OBLAVO provider, reached from startGuestSigning. No analytics event is
     * registered here, and the title never switches to the approval wording.
     */
    private fun showOblavoRequest() {
        val title = accessor.getString(IntResourceIds.signingInProgress)
        // The OBLAVO provider id is passed together with the "sing_pass_signing" source tag.
        signService.sendSigningRequest(title, OBLAVO, "sing_pass_signing")
    }

    /**
     * Self-signing path for OBLAVO, reached from startSelfSigning. No analytics event is
     * registered and the recipient role is not consulted, so an approver gets the same title and
     * tag as anyone else.
     */
    private fun showOblavoSigningDialog() {
        val title = accessor.getString(IntResourceIds.signingInProgress)
        val srcTag = "sing_pass_signing"
        // The OBLAVO provider id is passed. This self-signing path uses sendDocument, whereas the
        // guest path uses sendSigningRequest.
        signService.sendDocument(title, srcTag, accessor.secondaryAnnotations.getSecondaryStringList(), OBLAVO)
    }

    /**
     * Default self-signing path with no provider id. It is used by startSigningFlow when the
     * document has no cloud providers and by startSelfSigning for NO_PROVIDER.
     */
    private fun showSelfSignDialog() {
        var title = accessor.getString(IntResourceIds.signingInProgress)
        val srcTag: String
        if (documentState.currentRecipientRole == ActionType.APPROVER.type) {
            title = accessor.getString(IntResourceIds.reviewApprovalInProgress)
            accessor.registerEventMediator(EventsName.DocumentEditor.REVIEW_AND_APPROVE_REQUEST)
            srcTag = "review_and_approve"
        } else {
            accessor.registerEventMediator(EventsName.DocumentEditor.SELF_SIGN)
            srcTag = "self_sign_document"
        }
        signService.sendSignedDocument(title, srcTag, accessor.secondaryAnnotations.getSecondaryStringList())
    }

    /**
     * Both flags are set before the send starts. isRequestSigned is read and then cleared by
     * validateAndSubmit's missing-fields check, so this call decides whether the next validation
     * reports unfilled fields.
     */
    private fun markForSaveAndSend() {
        documentState.isRequestSigned = true
        documentState.isSignerCompleted = true
        saveOrSendRequest(false)
    }

    /**
     * Checks run in a fixed order, and each one that matches returns. First come the witness and
     * manage checks, then the branch for isReadOnly being false, then the signing dispatch: host,
     * cloud providers, unpaid payment, and finally the plain guest or approver submit.
     */
    private fun submitDocument() {
        val details = documentState.documentDetails
        if (details != null) {
            // Only the first action is inspected. With an empty action list both checks see null
            // and fall through.
            val action = details.actions.firstOrNull()
            // The witness sheet opens only when the first action is a witness signature and the
            // sub-action details fail validation. Valid witness details continue on to the later
            // checks.
            if (action?.actionType == ActionType.WITNESSSIGN.type && !requestService.areSubActionsValid()) {
                showToast(
                    accessor.activity,
                    accessor.getString(IntResourceIds.witnessDetailsRequired),
                )
                documentState.prefillEnabled = true
                showManageRecipientSheet()
                return
            }
            if (details.actions.firstOrNull()?.actionType == ActionType.MANAGE.type) {
                showManageRecipientSheet(true)
                return
            }
        }

        // While isReadOnly is false, the signing calls below are never reached. An offline copy is
        // signed locally, any other document is refreshed, and the method returns either way.
        if (!accessor.isReadOnly) {
            if (documentState.isAvailableOffline) {
                val code = documentState.accessCode
                // A null access code leaves the result null, so the success comparison fails and
                // nothing further happens, with no message to the user.
                val result = code?.let {
                    dialogHelper.saveOfflineFieldData(
                        it,
                        documentState.recipients,
                        documentState.currentUser?.zuid.orEmptyString(),
                    )
                }
                // Only the exact string "success" counts. Any other return value leaves the editor
                // open and shows nothing.
                if (result == "success") {
                    accessor.registerEventMediator(EventsName.DocumentEditor.SIGNED_OFFLINE)
                    val accessCode = documentState.accessCode
                    if (accessCode != null) {
                        // Records the offline signature under the request id with the current
                        // wall-clock time in milliseconds and the access code as the sign id.
                        dialogHelper.signCallback?.markOfflineSigned(
                            documentState.myRequestId.orEmptyString(),
                            OfflineStatus.OFFLINE_SIGNED.status,
                            Calendar.getInstance().timeInMillis,
                            accessCode,
                        )
                    }
                    dialogHelper.signCallback?.setShowInAppReview(true)
                    documentState.isOfflineSigned = true

                    // The editor is closed last, after the offline status and flags have been
                    // written.
                    accessor.activity.closeEditor()
                }
            } else {
                accessor.refresh()
            }
            return
        }

        val title = accessor.getString(IntResourceIds.signingInProgress)
        val state = documentState
        // For the host, an offline copy is discarded before in-person signing starts. Its status
        // is then reset with an empty status, zero time and an empty sign id.
        if (state.isHost) {
            if (state.isAvailableOffline) {
                val code = state.accessCode
                val requestId = state.requestId
                // Offline field data is deleted only when both the access code and the request id
                // are known.
                if (code != null && requestId != null) {
                    dialogHelper.deleteOfflineData(
                        code,
                        requestId,
                        documentState.currentUser?.zuid.orEmptyString(),
                    )
                }
                // This reset runs even when the delete above was skipped because the access code
                // or the request id was null.
                dialogHelper.signCallback?.markOfflineSigned(
                    myRequestId = state.myRequestId.orEmptyString(),
                    offlineStatus = "",
                    offlineSignedTime = 0,
                    signId = "",
                )
            }
            signService.startInPersonSigning(title)
        } else if (state.cloudProviders.isNotEmpty() &&
            state.documentDetails?.actions?.firstOrNull()?.actionType != ActionType.APPROVER.type
        ) {
            // More than one provider opens the choice sheet, while exactly one is selected
            // directly. For example, a list holding only an AADHAAR provider goes straight to
            // selectCloudProvider. For a guest, that can still show the payment dialog before the
            // confirmation. The branch is skipped entirely when the first action is an approver
            // action.
            if (state.cloudProviders.size > 1) {
                showSheet()
            } else {
                selectCloudProvider(state.cloudProviders[0])
            }
        } else if (state.paymentDetails.hasPayment && (state.paymentDetails.isPaid == false)) {
            // Reached only when no usable provider branch applied. The payment dialog appears only
            // when payment is required and isPaid compares equal to false.
            showPaymentConfirmDialog()
        } else {
            showApproverOrGuestDialog()
        }
    }

    /**
     * Shows a non-cancelable Continue/Cancel dialog. The request code routes the positive result
     * to one signing call, and Cancel does nothing. Each branch reads selectedCloudProvider when
     * the button is clicked, not when the dialog opens, and does nothing if it is null. Guest
     * codes call sendSigningRequest with an api name. Self codes call sendDocument with the
     * secondary annotations.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        requestCode: Int,
    ) {
        AlertDialogHelper.showDialogWithCallback(
            title,
            message,
            positiveBtnTxt = accessor.getString(IntResourceIds.continueLabel),
            negativeBtnTxt = accessor.getString(IntResourceIds.cancelLabel),
            isCancelable = false,
            requestCode = requestCode,
            fragmentManager = fragmentManager,
        ) { result ->
            if (result.isPositiveClicked) {
                // An unrecognised request code matches no branch, so a positive click with any
                // other code is ignored.
                when (result.requestCode) {
                    GUEST_AADHAAR_SIGN_REQUEST -> {
                        val provider = documentState.selectedCloudProvider
                        if (provider != null) {
                            signService.sendSigningRequest(
                                loadingMessage = accessor.getString(
                                    IntResourceIds.signingInProgress,
                                ),
                                cloudProviderId = provider.cloudProviderId,
                                apiName = "aadhaar_signing",
                            )
                        }
                    }

                    // The self variants also send the secondary annotation list, which the guest
                    // variants do not.
                    SELF_AADHAAR_SIGN_REQUEST -> {
                        val provider = documentState.selectedCloudProvider
                        if (provider != null) {
                            signService.sendDocument(
                                accessor.getString(
                                    IntResourceIds.signingInProgress,
                                ),
                                "aadhaar_signing",
                                accessor.secondaryAnnotations.getSecondaryStringList(),
                                provider.cloudProviderId,
                            )
                        }
                    }

                    GUEST_E_MUDRA_SIGN_REQUEST -> {
                        val provider = documentState.selectedCloudProvider
                        if (provider != null) {
                            signService.sendSigningRequest(
                                loadingMessage = accessor.getString(
                                    IntResourceIds.signingInProgress,
                                ),
                                cloudProviderId = provider.cloudProviderId,
                                apiName = "emudhra_signing",
                            )
                        }
                    }

                    SELF_E_MUDRA_SIGN_REQUEST -> {
                        val provider = documentState.selectedCloudProvider
                        if (provider != null) {
                            signService.sendDocument(
                                accessor.getString(
                                    IntResourceIds.signingInProgress,
                                ),
                                "emudhra_signing",
                                accessor.secondaryAnnotations.getSecondaryStringList(),
                                provider.cloudProviderId,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shown only when no fragment with this tag is attached, so repeated calls during one
     * validation do not stack sheets.
     */
    private fun showFieldsCountSheet() {
        if (fragmentManager.findFragmentByTag("fields_count_bottom_sheet") == null) {
            RecipientFieldsFragment.create().show(fragmentManager, "fields_count_bottom_sheet")
        }
    }

    /**
     * Maps a provider id to its missing-settings alert. A null settings object, or any id other
     * than these three, shows nothing. The callers hide the progress dialog before calling.
     */
    private fun showProviderSettingsError(cloudProviderSettings: DomainCloudProviderSettings?) {
        when (cloudProviderSettings?.cloudProviderId) {
            TRUST_FACTORY -> {
                dialogHelper.showAlertDialog(
                    context = accessor.activity,
                    message = accessor.getString(
                        IntResourceIds.trustFactorySettingsMissing,
                    ),
                    cancelable = false,
                    fragmentManager = fragmentManager,
                )
            }

            UANATACA -> {
                dialogHelper.showAlertDialog(
                    context = accessor.activity,
                    message = accessor.getString(
                        IntResourceIds.uanatacaSettingsMissing,
                    ),
                    cancelable = false,
                    fragmentManager = fragmentManager,
                )
            }

            INFOCERT -> {
                dialogHelper.showAlertDialog(
                    context = accessor.activity,
                    message = accessor.getString(
                        IntResourceIds.infocertSettingsMissing,
                    ),
                    cancelable = false,
                    fragmentManager = fragmentManager,
                )
            }
        }
    }

    /**
     * Guarded by its fragment tag so only one OTP sheet is shown at a time. Both callers pass an
     * empty transaction id.
     */
    private fun showOtpReader(
        cloudProviderId: Int,
        transactionId: String,
    ) {
        if (fragmentManager.findFragmentByTag("otpReader") == null) {
            val bottomSheetOtpFragment =
                CloudCodeDialog.factory.create(cloudProviderId, transactionId)
            bottomSheetOtpFragment.show(
                fragmentManager,
                "otpReader",
            )
        }
    }

    /**
     * Used when payment is enabled, meaning it cannot proceed. A positive result hides the
     * progress dialog and finishes the host. Any other result, including the close button, is
     * ignored.
     */
    private fun showPaymentDialog() {
        AlertDialogHelper.showAlertDialog(
            title = accessor.getString(IntResourceIds.paymentUnavailableTitle),
            message = accessor.getString(IntResourceIds.paymentUnavailableMessage),
            negativeBtnTxt = accessor.getString(IntResourceIds.closeLabel),
            isCancelable = false,
            fragmentManager = fragmentManager,
        ) { result ->
            when (result.isPositiveClicked) {
                true -> {
                    dialogHelper.hideProgressDialog(fragmentManager)
                    accessor.finish()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Opens the provider-choice sheet. submitDocument uses it only when there are several
     * providers, while startSigningFlow uses it whenever any provider exists.
     */
    private fun showSheet() {
        SignViaBottomSheet.show(fragmentManager)
    }

    /**
     * The container is shown and templateEdited is set before the redirect starts. The payload
     * reaches openOblavoApp through the callback.
     */
    private fun showOblavoComposeView() {
        editorBinding.oblavoComposeContainer.visibility = View.VISIBLE
        documentState.templateEdited = true
        oblavoViewModel.startRedirect { payload ->
            openOblavoApp(payload)
        }
    }

    /**
     * Public so the redirect callback can reach it. If no launch intent exists for the fixed
     * package, or the lookup throws NameNotFoundException, it falls back to openPlayStore.
     * Otherwise the payload becomes the intent's data URI and the app is started.
     */
    fun openOblavoApp(payload: String) {
        val activity = accessor.activity
        try {
            activity.packageManager.getLaunchIntentForPackage(
                "sg.ndi.sp",
            )?.apply {
                data = Uri.parse(payload)
                activity.startActivity(this)
            } ?: run { openPlayStore() }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            openPlayStore()
        }
    }

    /**
     * Tells the user the app is missing, then opens the store listing for the same package through
     * an ACTION_VIEW intent.
     */
    private fun openPlayStore() {
        val activity = accessor.activity
        showToast(
            activity,
            accessor.getString(IntResourceIds.oblavoNotInstalled),
        )
        activity.startActivity(
            Intent(Intent.ACTION_VIEW).setData(
                Uri.parse("https://play.google.com/store/apps/details?id=sg.ndi.sp"),
            ),
        )
    }

    /**
     * The snackbar is anchored to the editor's view pager.
     */
    private fun showSnackbarMessage(message: String) {
        editorBinding.editorViewPager.showSnackbar(message = message)
    }

    /**
     * The tag guard means the analytics event is registered only when the sheet is actually shown.
     * The sheet is non-cancelable, so the user must act on the terms before continuing.
     */
    private fun showTermsSheet() {
        if (fragmentManager.findFragmentByTag("terms_and_conditions_bottom_sheet") == null) {
            accessor.registerEventMediator(EventsName.DocumentEditor.TERMS_AND_CONDITION)
            val bottomSheetDialog =
                LegalAgreementDialog.newInstance(
                    accessCode = documentState.accessCode,
                    isFromSMS = documentState.isFromSms,
                )
            bottomSheetDialog.isCancelable = false
            bottomSheetDialog.show(fragmentManager.beginTransaction(), "terms_and_conditions_bottom_sheet")
        }
    }

    /**
     * Refreshes the fields first. Any non-empty provider list, even one with a single entry, opens
     * the choice sheet, whereas submitDocument selects a single provider directly.
     */
    private fun startSigningFlow() {
        accessor.activity.refreshField()
        if (documentState.cloudProviders.isNotEmpty()) {
            showSheet()
        } else {
            showSelfSignDialog()
        }
    }

    /**
     * Conditions are tested in priority order: a pending offline signature, then
     * review-and-accept, then submit-in-progress, then the default path. Example trace: with every
     * earlier flag false, isReadOnly false and isAvailableOffline true, the call sets
     * isSubmitInProgress and notifies the toolbar. The next call then takes the submit-in-progress
     * branch.
     */
    fun handleSignAction() {
        if (documentState.isOfflineSignPending) {
            // A pending offline signature bypasses all later checks. Self-sign goes to the
            // field-refresh and provider flow, and anything else goes to submitDocument.
            if (documentState.isSelfSign) {
                startSigningFlow()
            } else {
                submitDocument()
            }
            return
        }
        if (documentState.isForReviewAndAccept) {
            if (accessor.isReadOnly) {
                signService.approvePrintAndSign(accessor.getString(IntResourceIds.reviewAcceptInProgress))
            } else {
                accessor.refresh()
            }
            return
        }
        // When the first action is a witness signature, the finish menu item is revealed with a
        // hint. The toolbar is notified in every case.
        if (documentState.isSubmitInProgress) {
            val details = documentState.documentDetails
            if (details != null) {
                if (details.actions.firstOrNull()?.actionType == ActionType.WITNESSSIGN.type) {
                    val finishMenuItem = accessor.navigator.finishMenuItem
                    finishMenuItem?.isVisible = true
                    showSnackbarMessage(accessor.getString(IntResourceIds.addWitnessHint))
                }
            }

            callback?.onDocumentLoaded()
        } else {
            // For a read-only document, a manage action skips the terms sheet and goes straight to
            // the toolbar notification. Any other action must accept the terms first.
            if (accessor.isReadOnly) {
                val details = documentState.documentDetails
                if (details != null && details.actions.firstOrNull()?.actionType == ActionType.MANAGE.type) {
                    callback?.onDocumentLoaded()
                } else {
                    showTermsSheet()
                }
            } else if (!documentState.isAvailableOffline) {
                accessor.refresh()
            } else {
                documentState.isSubmitInProgress = true
                callback?.onDocumentLoaded()
            }
        }
    }

    /**
     * Builds the web-view arguments from the currently selected provider. With no selection the
     * name becomes empty and the id falls back to orDefaultInt's default.
     */
    fun startEsignRedirect(domainEmudhraData: DomainEmudhraData) {
        val cloudProvider = documentState.selectedCloudProvider
        showEsignWebView(
            cloudProviderName = cloudProvider?.cloudProviderName.orEmptyString(),
            redirectUrl = domainEmudhraData.redirectUrl,
            transactionReference = domainEmudhraData.transactionReference,
            cloudProviderId = cloudProvider?.cloudProviderId.orDefaultInt(),
        )
    }

    /**
     * The QR code is requested before the compose view is shown and the redirect begins.
     */
    fun onEmudhraResult(domainEmudhraData: DomainEmudhraData) {
        storeEmudhraData(domainEmudhraData)
        showOblavoComposeView()
    }

    /**
     * isUpdate true saves a draft, registering the self or others event according to isSelfSign.
     * false sends the request and always registers the others-send event. A document in CORRECTION
     * status gets the resending message instead of the sending one. validateAndSubmit passes true,
     * and markForSaveAndSend passes false.
     */
    fun saveOrSendRequest(isUpdate: Boolean = false) {
        if (isUpdate) {
            if (documentState.isSelfSign) {
                accessor.registerEventMediator(EventsName.CreateRequest.SAVE_SELF_SIGN_REQUEST)
            } else {
                accessor.registerEventMediator(EventsName.CreateRequest.SAVE_OTHERS_SIGN_REQUEST)
            }

            val savingMessage = accessor.getString(IntResourceIds.savingInProgress)
            documentState.saveRequest(savingMessage, accessor.secondaryAnnotations.getSecondaryStringList())
        } else {
            accessor.registerEventMediator(EventsName.CreateRequest.SEND_OTHERS_SIGN_REQUEST)
            val details = documentState.documentDetails
            val sendingMessage =
                if (details?.requestStatus == RequestStatus.CORRECTION.status) {
                    accessor.getString(IntResourceIds.resendingInProgress)
                } else {
                    accessor.getString(IntResourceIds.sendingInProgress)
                }
            documentState.sendRequest(
                sendingMessage,
                accessor.secondaryAnnotations.getSecondaryStringList(),
            )
        }
    }

    /**
     * Dispatches a guest signature by provider id. An id matching none of these branches does
     * nothing. The three certificate-based providers share one fetch call. AADHAAR and EMUDHRA
     * show a confirmation first, using the guest request codes.
     */
    fun startGuestSigning(cloudProvider: DomainCloudProvider) {
        when (cloudProvider.cloudProviderId) {
            NO_PROVIDER -> showApproverOrGuestDialog()

            MY_DSC -> {
                showGuestSignDialog()
            }

            TRUST_FACTORY,
            INFOCERT,
            UANATACA,
            -> {
                signService.fetchAndPostResult(cloudProvider.cloudProviderId, accessor.getString(IntResourceIds.cloudSigningInProgress))
            }

            AADHAAR -> {
                accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.AADHAAR_GUEST_SIGNING)
                showConfirmDialog(
                    accessor.getString(IntResourceIds.aadhaarConfirmTitle),
                    accessor.getString(IntResourceIds.aadhaarConfirmMessage),
                    GUEST_AADHAAR_SIGN_REQUEST,
                )
            }

            EMUDHRA -> {
                accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.EMUDHRA_GUEST_SIGNING)
                showConfirmDialog(
                    accessor.getString(IntResourceIds.emudhraConfirmTitle),
                    accessor.getString(IntResourceIds.emudhraConfirmMessage),
                    GUEST_E_MUDRA_SIGN_REQUEST,
                )
            }

            OBLAVO -> showOblavoRequest()
        }
    }

    /**
     * Self-signing mirror of startGuestSigning. It uses the self request codes, showSignDialog for
     * MY_DSC and showOblavoSigningDialog for OBLAVO.
     */
    fun startSelfSigning(cloudProvider: DomainCloudProvider) {
        when (cloudProvider.cloudProviderId) {
            NO_PROVIDER -> showSelfSignDialog()

            MY_DSC -> showSignDialog()

            TRUST_FACTORY,
            INFOCERT,
            UANATACA,
            -> {
                signService.fetchAndPostResult(cloudProvider.cloudProviderId, accessor.getString(IntResourceIds.cloudSigningInProgress))
            }

            AADHAAR -> {
                accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.AADHAAR_SELF_SIGNING)
                showConfirmDialog(
                    accessor.getString(IntResourceIds.aadhaarConfirmTitle),
                    accessor.getString(IntResourceIds.aadhaarConfirmMessage),
                    SELF_AADHAAR_SIGN_REQUEST,
                )
            }

            EMUDHRA -> {
                accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.EMUDHRA_SELF_SIGNING)
                showConfirmDialog(
                    accessor.getString(IntResourceIds.emudhraConfirmTitle),
                    accessor.getString(IntResourceIds.emudhraConfirmMessage),
                    SELF_E_MUDRA_SIGN_REQUEST,
                )
            }

            OBLAVO -> showOblavoSigningDialog()
        }
    }

    /**
     * The provider is stored before dispatch so that the confirmation dialog and onPaymentResult
     * can read it later. Self-signing never checks payment. A guest with an unpaid required
     * payment sees the payment dialog, and signing resumes later through onPaymentResult.
     */
    fun selectCloudProvider(cloudProvider: DomainCloudProvider) {
        val state = documentState
        state.selectedCloudProvider = cloudProvider
        if (state.isSelfSign) {
            startSelfSigning(cloudProvider)
        } else {
            if (state.paymentDetails.hasPayment && (state.paymentDetails.isPaid == false)) {
                showPaymentConfirmDialog()
            } else {
                startGuestSigning(cloudProvider)
            }
        }
    }

    fun setCallback(callback: ToolbarController?) {
        this.callback = callback
    }

    /**
     * After this call the toolbar and menu updates made elsewhere in this presenter are skipped.
     */
    fun clearCallback() {
        this.callback = null
    }

    /**
     * Public entry point that marks the request signed and completed, then sends it as a new
     * request rather than saving an update.
     */
    fun saveDocument() {
        markForSaveAndSend()
    }

    /**
     * The witness list is assigned to pendingSubActions before submitSubActionDetails is invoked,
     * and that call takes no arguments.
     */
    fun setWitnessDetails(witnessDetails: List<DomainSubActionDetail>) {
        requestService.pendingSubActions = witnessDetails
        requestService.submitSubActionDetails()
    }

    /**
     * Clears the current field selection first. With no recipients it shows an alert and saves
     * nothing. Otherwise it saves the template with the secondary annotations.
     */
    fun openFieldsSheet() {
        accessor.activity.clearFieldSelection()
        if (documentState.recipients.isEmpty()) {
            dialogHelper.showAlertDialog(
                accessor.activity,
                message = accessor.getString(IntResourceIds.noRecipientsAdded),
                cancelable = false,
                fragmentManager = fragmentManager,
            )
        } else {
            templateViewModel.saveTemplate(
                accessor.getString(IntResourceIds.savingInProgress),
                accessor.secondaryAnnotations.getSecondaryStringList(),
            )
        }
    }

    /**
     * While isReadOnly is false the host is refreshed and no web view opens. The dialog is
     * tag-guarded and non-cancelable, and a null URL or transaction reference is passed as an
     * empty string.
     */
    private fun showEsignWebView(
        cloudProviderName: String,
        redirectUrl: String?,
        transactionReference: String?,
        cloudProviderId: Int,
    ) {
        if (!accessor.isReadOnly) {
            accessor.refresh()
            return
        }

        if (fragmentManager.findFragmentByTag("sign_sdk_e_sign_web_view") == null) {
            val bottomSheetDialog =
                EMudhraSignDialog.newInstance(
                    cloudProviderName,
                    redirectUrl.orEmpty(),
                    transactionReference.orEmpty(),
                    cloudProviderId,
                )
            bottomSheetDialog.isCancelable = false
            bottomSheetDialog.show(fragmentManager.beginTransaction(), "sign_sdk_e_sign_web_view")
        }
    }

    /**
     * The approve/finish menu is hidden before the rejection is sent, so it cannot be pressed
     * again while the request is in flight.
     */
    fun declineRequest(reason: String) {
        callback?.updateApproveFinishMenu(show = false)
        accessor.registerEventMediator(EventsName.DocumentEditor.DECLINE_REQUEST)
        requestService.rejectGuestSigning(reason)
    }

    /**
     * The reject/decline menu is hidden before the forward request is sent.
     */
    fun forwardRequest(forwardRequestModel: ForwardRequestModel) {
        callback?.updateRejectDeclineMenu(show = false)
        requestService.forwardGuestSigning(forwardRequestModel)
    }

    /**
     * true means the user came back from the payment page. Payment is marked done and disabled,
     * and signing resumes with the stored provider, or with the plain guest dialog when none was
     * chosen. Resuming calls startGuestSigning directly, so the payment check in
     * selectCloudProvider is not repeated. false dismisses the loader, disables payment, resets
     * the recipient default and reports the failure.
     */
    fun onPaymentResult(isFromPaymentPage: Boolean) {
        val activity = accessor.activity
        if (isFromPaymentPage) {
            documentState.paymentDetails.isPaid = true
            callback?.updateActionButton()
            documentState.isPaymentEnabled = false
            if (documentState.selectedCloudProvider == null) {
                showApproverOrGuestDialog()
            } else {
                documentState.selectedCloudProvider?.let {
                    startGuestSigning(it)
                }
            }
        } else {
            activity.dismissLoader()
            documentState.isPaymentEnabled = false
            // 96 is passed as the result code for resetting the recipient default after a failed
            // payment.
            activity.updateRecipientDefault(result = 96)
            dialogHelper.showAlertDialog(
                activity,
                "",
                accessor.getString(IntResourceIds.paymentFailed),
                activity.completionCallback,
                false,
                fragmentManager = fragmentManager,
            )
        }
    }

    /**
     * Any ZSSDKFailureException thrown by a step below is shown as an error dialog instead of
     * propagating. Recipients are required first. Self-signing needs every recipient field filled
     * and then starts signing. Other requests are checked for missing fields and then for send or
     * draft permission.
     */
    fun validateAndSubmit() {
        try {
            accessor.activity.clearFieldSelection()
            if (documentState.recipients.isEmpty()) {
                dialogHelper.showAlertDialog(
                    accessor.activity,
                    message = accessor.getString(IntResourceIds.noRecipientsAdded),
                    cancelable = false,
                    fragmentManager = fragmentManager,
                )
                return
            }
            if (documentState.isSelfSign) {
                val fieldRowCounts = documentState.buildFieldRowCounts()
                if (!documentState.hasAllRecipientFields) {
                    // The unfilled recipient names are inserted into the fieldsMissingFormat
                    // message.
                    val errorMessage = documentState.getUnfilledRecipientNames(fieldRowCounts)
                    dialogHelper.showAlertDialog(
                        accessor.activity,
                        message = dialogHelper.getFormattedString(
                            IntResourceIds.fieldsMissingFormat,
                            errorMessage.orEmptyString(),
                        ),
                        cancelable = false,
                        fragmentManager = fragmentManager,
                    )
                    return
                }
                startSigningFlow()
                return
            }
            val fieldRowCounts = documentState.buildFieldRowCounts()
            // The row counts are built before the next signer is updated, and both happen before
            // the missing-fields check.
            documentState.updateUserNextSigner()
            // The alert appears only when fields are missing and the request was marked signed,
            // and the flag is cleared so the next attempt starts fresh. With missing fields and
            // the flag already false, validation continues to the permission checks. Example: a
            // plain suffix "A, B" is appended as "(A, B)", while a blank suffix adds nothing.
            if (!documentState.hasAllRecipientFields && documentState.isRequestSigned) {
                documentState.isRequestSigned = false
                val baseErrorMessage = documentState.getUnfilledRecipientNames(fieldRowCounts)
                val attachmentSuffix = documentState.getUnfilledRecipientNamesPlain(fieldRowCounts)
                val bracketedSuffix =
                    if (attachmentSuffix.isNullOrBlank()) "" else "($attachmentSuffix)"
                dialogHelper.showAlertDialog(
                    accessor.activity,
                    message = dialogHelper.getFormattedString(
                        IntResourceIds.fieldsMissingFormat,
                        baseErrorMessage + bracketedSuffix,
                    ),
                    cancelable = false,
                    fragmentManager = fragmentManager,
                )
                return
            }
            // Both permission checks compare with == true, so a null current user fails both. When
            // neither permission holds, the method ends with no message.
            if (documentState.currentUser?.isDocumentSendAllowed(
                    documentState.documentDetails?.ownerId.orEmptyString(),
                ) == true
            ) {
                documentState.isRequestSigned = false
                // The counts are stored and the post params checked before the sheet opens.
                documentState.fieldRowCounts = fieldRowCounts
                documentState.submitDocumentRequest(accessor.secondaryAnnotations.getSecondaryStringList())
                showFieldsCountSheet()
            } else if (documentState.currentUser?.isDocumentDraftAllowed(
                    documentState.documentDetails?.ownerId.orEmptyString(),
                ) == true
            ) {
                documentState.isRequestSigned = false
                // A user who may only draft gets the request saved as an update rather than sent.
                saveOrSendRequest(true)
            }
        } catch (exception: ZSSDKFailureException) {
            dialogHelper.showErrorDialog(
                context = accessor.activity,
                signSDKException = exception,
                fragmentManager = fragmentManager,
            )
        }
    }

    /**
     * The emudhra data is passed only to QR generation.
     */
    fun storeEmudhraData(domainEmudhraData: DomainEmudhraData) {
        oblavoViewModel.generateQrCode(domainEmudhraData)
    }

    /**
     * For self-signing, the source tag is always "self_sign_document" whatever the role, and the
     * provider id, OTP and transaction id are added. Guest signing sends the same values under the
     * "guest_signing_document" api name. transactionId may be null and is passed through
     * unchanged.
     */
    fun submitOtp(
        otp: String,
        transactionId: String?,
        cloudProviderId: Int,
    ) {
        if (documentState.isSelfSign) {
            signService.sendSignedDocument(
                accessor.getString(IntResourceIds.signingInProgress),
                "self_sign_document",
                accessor.secondaryAnnotations.getSecondaryStringList(),
                cloudProviderId,
                otp,
                transactionId,
            )
        } else {
            signService.submitSigningDocument(
                loadingMessage = accessor.getString(IntResourceIds.signingInProgress),
                cloudProviderId = cloudProviderId,
                otp = otp,
                transactionId = transactionId,
                apiName = "guest_signing_document",
            )
        }
    }

    /**
     * When payment is enabled, the unavailable dialog is shown instead. Otherwise the amount from
     * defaultValue is formatted into the message. Continue with isReadOnly false only shows the
     * no-network toast. With isReadOnly true it updates the toolbar, logs the event and loads
     * field data under the payment message. Pay later does nothing.
     */
    fun showPaymentConfirmDialog() {
        if (documentState.isPaymentEnabled) {
            showPaymentDialog()
        } else {
            AlertDialogHelper.showAlertDialog(
                title = accessor.getString(IntResourceIds.paymentTitle),
                message = String.format(
                    accessor.getString(IntResourceIds.paymentMessageFormat),
                    documentState.paymentDetails.defaultValue,
                ),
                positiveBtnTxt = accessor.getString(IntResourceIds.continueLabel),
                negativeBtnTxt = accessor.getString(IntResourceIds.payLaterLabel),
                isCancelable = false,
                fragmentManager = fragmentManager,
            ) { result ->
                when (result.isPositiveClicked) {
                    true -> {
                        if (!accessor.isReadOnly) {
                            showToast(
                                accessor.activity,
                                accessor.getString(IntResourceIds.noNetworkConnection),
                            )
                        } else {
                            callback?.updateActionButton()
                            accessor.registerEventMediator(EventsName.DocumentEditor.MAKE_PAYMENT)
                            signService.loadFieldData(
                                accessor.getString(IntResourceIds.paymentInProgress),
                            )
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A missing or false isSettingsPresent hides the progress dialog and shows the
     * provider-specific error. INFOCERT needs a PIN and then requests an OTP under
     * "api_get_infocert_otp". TRUST_FACTORY needs both a certificate and an access token before
     * the OTP sheet opens. UANATACA requests an OTP without an api name. Any other id with
     * settings present does nothing, and the progress dialog is left as it is.
     */
    fun startGuestSigningWithProvider(cloudProviderSettings: DomainCloudProviderSettings?) {
        if (cloudProviderSettings?.isSettingsPresent.orDefaultBoolean()) {
            val cloudProviderId = cloudProviderSettings?.cloudProviderId
            when (cloudProviderId) {
                INFOCERT -> {
                    if (!cloudProviderSettings!!.isPinPresent) {
                        dialogHelper.hideProgressDialog(fragmentManager)
                        dialogHelper.showAlertDialog(
                            context = accessor.activity,
                            message = accessor.getString(
                                IntResourceIds.infocertPinMissing,
                            ),
                            cancelable = false,
                            fragmentManager = fragmentManager,
                        )
                    } else {
                        accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.INFOCERT_GUEST_SIGNING)
                        signService.requestUanatacaOtp(
                            cloudProviderSettings.cloudProviderId.orDefaultInt(),
                            "api_get_infocert_otp",
                        )
                    }
                }

                TRUST_FACTORY -> {
                    if (cloudProviderSettings!!.isCertificatePresent &&
                        cloudProviderSettings.isAccessTokenPresent
                    ) {
                        accessor.registerEventMediator(
                            EventsName.SignDocumentUsingThirdParty.TRUST_FACTORY_GUEST_SIGNING,
                        )
                        // The OTP sheet opens with an empty transaction id. The OTP is later sent
                        // back through submitOtp.
                        showOtpReader(cloudProviderSettings.cloudProviderId!!, "")
                    } else {
                        dialogHelper.hideProgressDialog(fragmentManager)
                        dialogHelper.showAlertDialog(
                            context = accessor.activity,
                            message = accessor.getString(
                                IntResourceIds.trustFactorySettingsMissing,
                            ),
                            cancelable = false,
                            fragmentManager = fragmentManager,
                        )
                    }
                }

                UANATACA -> {
                    accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.UANATACA_GUEST_SIGNING)
                    signService.requestUanatacaOtp(
                        cloudProviderSettings!!.cloudProviderId.orDefaultInt(),
                    )
                }
            }
        } else {
            dialogHelper.hideProgressDialog(fragmentManager)
            showProviderSettingsError(cloudProviderSettings)
        }
    }

    /**
     * Null request id, access code or user id become empty strings before the save. Only the exact
     * result "success" updates the status, sets isAvailableOffline, confirms with a toast and
     * hides the recall menu item. Any other result shows the unavailable toast and changes
     * nothing.
     */
    fun makeAvailableOffline() {
        val state = documentState
        val result = dialogHelper.saveDocumentForOffline(
            state.requestId.orEmptyString(),
            state.accessCode.orEmptyString(),
            requestService.hostDocumentDetails.value,
            state.pagePositionMap.toJsonPagePositions(),
            documentState.currentUser?.zuid.orEmptyString(),
        )
        if (result == "success"
        ) {
            accessor.registerEventMediator(EventsName.DocumentEditor.MAKE_AVAILABLE_OFFLINE)
            dialogHelper.signCallback?.updateOfflineStatus(
                state.myRequestId.orEmptyString(),
                OfflineStatus.OFFLINE_AVAILABLE.status,
            )
            state.isAvailableOffline = true
            showToast(accessor.activity, accessor.getString(IntResourceIds.offlineAvailable))
            val recallMenuItem = accessor.navigator.recallMenuItem
            recallMenuItem?.isVisible = false
        } else {
            showToast(accessor.activity, accessor.getString(IntResourceIds.offlineUnavailable))
        }
    }

    /**
     * submitDocument passes true for a manage action and the default false for missing witness
     * details.
     */
    fun showManageRecipientSheet(isForManageRecipient: Boolean = false) {
        WitnessDetailsFragment.show(fragmentManager, isForManageRecipient)
    }

    /**
     * Self-signing mirror of startGuestSigningWithProvider. INFOCERT and UANATACA call
     * requestUanatacaCertificate instead of requestUanatacaOtp, and the self-signing analytics
     * events are registered.
     */
    fun startSelfSigningWithProvider(cloudProviderSettings: DomainCloudProviderSettings?) {
        if (cloudProviderSettings?.isSettingsPresent.orDefaultBoolean()) {
            val cloudProviderId = cloudProviderSettings?.cloudProviderId
            when (cloudProviderId) {
                INFOCERT -> {
                    if (!cloudProviderSettings!!.isPinPresent) {
                        dialogHelper.hideProgressDialog(fragmentManager)
                        dialogHelper.showAlertDialog(
                            context = accessor.activity,
                            message = accessor.getString(
                                IntResourceIds.infocertPinMissing,
                            ),
                            cancelable = false,
                            fragmentManager = fragmentManager,
                        )
                    } else {
                        accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.INFOCERT_SELF_SIGNING)
                        signService.requestUanatacaCertificate(
                            cloudProviderSettings.cloudProviderId.orDefaultInt(),
                            "api_get_infocert_otp",
                        )
                    }
                }

                TRUST_FACTORY -> {
                    if (cloudProviderSettings!!.isCertificatePresent &&
                        cloudProviderSettings.isAccessTokenPresent
                    ) {
                        accessor.registerEventMediator(
                            EventsName.SignDocumentUsingThirdParty.TRUST_FACTORY_SELF_SIGNING,
                        )
                        showOtpReader(cloudProviderSettings.cloudProviderId!!, "")
                    } else {
                        dialogHelper.hideProgressDialog(fragmentManager)
                        dialogHelper.showAlertDialog(
                            context = accessor.activity,
                            message = accessor.getString(
                                IntResourceIds.trustFactorySettingsMissing,
                            ),
                            cancelable = false,
                            fragmentManager = fragmentManager,
                        )
                    }
                }

                UANATACA -> {
                    accessor.registerEventMediator(EventsName.SignDocumentUsingThirdParty.UANATACA_SELF_SIGNING)
                    signService.requestUanatacaCertificate(
                        cloudProviderSettings!!.cloudProviderId.orDefaultInt(),
                    )
                }
            }
        } else {
            dialogHelper.hideProgressDialog(fragmentManager)
            showProviderSettingsError(cloudProviderSettings)
        }
    }

    /**
     * The provider ids are matched against cloudProviderId in the when branches. The request codes
     * are compared only with each other inside showConfirmDialog's result handler, so
     * GUEST_AADHAAR_SIGN_REQUEST sharing the value 40 with UANATACA causes no clash.
     */
    private companion object {
        // Cloud provider ids
        const val NO_PROVIDER = 10
        const val EMUDHRA = 20
        const val AADHAAR = 25
        const val UANATACA = 40
        const val INFOCERT = 50
        const val OBLAVO = 60
        const val TRUST_FACTORY = 90
        const val MY_DSC = 100

        // Request codes of the third-party signing confirmation dialog
        const val GUEST_AADHAAR_SIGN_REQUEST = 40
        const val GUEST_E_MUDRA_SIGN_REQUEST = 42
        const val SELF_AADHAAR_SIGN_REQUEST = 43
        const val SELF_E_MUDRA_SIGN_REQUEST = 44
    }
}
