/*
 * Runs the document editor screen and wires together the objects that drive it. onCreate reads the
 * launch extras into SignViewModel and then builds, in order, the toolbar controller, the signing
 * presenter, the editor presenter and the field layer. Each view model's network-state LiveData
 * feeds its own EditorPresenter handler, and each loaded-document event schedules first-page
 * selection. Dialogs and sheets get their listeners as they attach, so their choices come back
 * here. The caller gets results through setResult extras: 96 when the editor closes, 98 when a
 * request goes back to be opened for its owner.
 */
package com.zoho.sign.sdk.editor

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import app.cloud.confirm.CloudCodeDialog
import app.cloud.confirm.DocumentClickListener
import app.cloud.confirm.DocumentSummaryFragment
import app.cloud.confirm.ForwardRequestFragment
import app.cloud.confirm.OtpVerificationCallback
import app.cloud.confirm.PaymentResultListener
import app.cloud.confirm.PaymentWebViewDialog
import app.cloud.confirm.PrintDocumentsBottomSheet
import app.cloud.confirm.RecipientFieldsFragment
import app.cloud.confirm.RecipientSelectorSheet
import app.cloud.confirm.SignViaBottomSheet
import app.cloud.confirm.SignedStatusFragment
import app.cloud.confirm.WitnessDetailsFragment
import app.contacts.LegalAgreementDialog
import app.credential.SignatureInputMode
import app.credential.SignatureType
import app.credential.ui.CredentialCreationContract
import app.document.download.ActionState
import app.document.download.DocumentDownloadViewModel
import app.document.download.DocumentViewModel
import app.document.download.SignViewModel
import app.document.download.SigningViewModel
import app.document.download.TemplateViewModel
import app.editor.BundleEvents
import app.editor.DragTarget
import app.editor.EditorHost
import app.editor.EditorMenuItems
import app.editor.EditorPresenter
import app.editor.FieldWidgetManager
import app.editor.SigningActionPresenter
import app.editor.ToolbarController
import app.resources.IntResourceIds
import app.resources.ResourceIds
import app.resources2.ResIdsPrimary
import app.screen.PdfPrintAdapter
import chooser.ChooseTypeSheet
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadAndPrintWorker
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.SnackbarKey
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.network.domainmodel.DomainInitiatePayment
import dialogs.TextInputDialogFragment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import oblavo.ui.OblavoViewModel
import com.google.android.material.badge.BadgeDrawable
import ui.binding.DocumentEditorBinding

/**
 * The SDK's document editor: opens a received, sent or template document from the extras its
 * callers put (request_id, action_id, access_code, has_to_sign, template_id ...), which
 * SignViewModel reads. The presenters reach the screen through [EditorHost].
 */
class ZSSDKEditorActivity : BaseSignActivity(), EditorHost, DocumentClickListener, PaymentResultListener, OtpVerificationCallback, FieldValueListener {

    /**
     * Lets presenters that only hold the EditorHost reach this Activity.
     */
    override val activity: ZSSDKEditorActivity get() = this

    override lateinit var binding: DocumentEditorBinding

    /**
     * The four view models below are made by factories that take signerState, so they all act on
     * this screen's one SignViewModel.
     */
    override val signerState: SignViewModel by viewModels()
    override val actionState: ActionState by viewModels { ActionState.Factory(signerState) }
    override val signingViewModel: SigningViewModel by viewModels { SigningViewModel.SigningViewModelFactory(signerState) }
    override val templateViewModel: TemplateViewModel by viewModels { TemplateViewModel.TemplateViewModelFactory(signerState) }
    override val documentViewModel: DocumentViewModel by viewModels { DocumentViewModel.DocumentViewModelFactory(signerState) }
    override val oblavoViewModel: OblavoViewModel by viewModels()
    /**
     * Passed to the field layer for page downloads; its progress state also goes to the editor
     * presenter.
     */
    private val pageDownloads: DocumentDownloadViewModel by viewModels()

    /**
     * Created on first use, with this Activity as its context.
     */
    override val fieldCountBadge: BadgeDrawable by lazy { BadgeDrawable.create(this) }
    override val navigator = EditorMenuItems()
    override val dragTarget = DragTarget()
    override val fragmentManager: FragmentManager get() = supportFragmentManager
    override val secondaryAnnotations: Resources get() = resources

    /** The editor works only online; offline, the presenters fall back to [refresh]. */
    override val isReadOnly: Boolean get() = isNetworkConnected()

    /** Closes the editor; dialogs that end the editing session run it when dismissed. */
    val completionCallback: () -> Unit = { closeEditor() }

    /** Pop-up shown over the selected field on the page. */
    val popupWindow: PopupWindow by lazy { PopupWindow(this) }

    /**
     * Assigned in onCreate; touching them earlier, including from an observer, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editorPresenter: EditorPresenter
    private lateinit var signingPresenter: SigningActionPresenter
    private lateinit var toolbarController: ToolbarController

    /** The layer of pages and fields under the toolbar. */
    lateinit var fieldManager: FieldWidgetManager
        private set
    /**
     * Keyed by SnackbarKey so isSnackbarShown can check a message; entries are dropped when their
     * snackbar is dismissed.
     */
    private val shownSnackbars = HashMap<SnackbarKey, Snackbar>()

    /**
     * Launchers are registered as field initialisers because the Activity Result API requires
     * registration before the Activity starts.
     */
    private val credentialLauncher =
        registerForActivityResult(CredentialCreationContract()) { result ->
            if (result.isSuccess) {
                // Only a successful result reaches the field layer, and the pages are then
                // redrawn; a cancelled creation changes nothing.
                fieldManager.onCredentialCreated(result.credentialFor, result.resultBitmap)
                refreshField()
            }
        }

    /** A field's attachment screen; its result (86) puts the attachments it left on the selected field. */
    val attachmentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == ATTACHMENT_RESULT) {
                // The field is looked up by signerState.selectedFieldIndex when the result
                // arrives, not when the screen was opened.
                lifecycleScope.launch { loadFieldAttachments(signerState, signerState.documentFieldMap[signerState.selectedFieldIndex]) }
            }
        }

    /**
     * Any result code other than 80 leaves the field layer untouched.
     */
    private val fieldPropertiesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == FIELD_PROPERTIES_RESULT) fieldManager.onFieldPropertiesSaved()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before anything else reads binding, the toolbar or the pager.
        binding = DocumentEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.editorToolBar)
        binding.editorToolBar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The primary button always goes to the signing presenter's sign action.
        binding.primaryButton.setOnClickListener { signingPresenter.handleSignAction() }
        binding.sendOrFinishBtn.setOnClickListener {
            // For templates the button opens the fields sheet; for other documents it validates
            // and submits.
            if (signerState.isFromTemplate) signingPresenter.openFieldsSheet() else signingPresenter.validateAndSubmit()
        }

        // The intent is read before loadDocument, whose branch depends on flags such as
        // isFromTemplate, hasToSign and isHost.
        signerState.initFromIntent(intent, savedInstanceState)

        // The toolbar controller is built first because both presenters and the field layer take
        // it.
        toolbarController = ToolbarController(this)
        signingPresenter = SigningActionPresenter(this)
        signingPresenter.setCallback(toolbarController)
        editorPresenter = EditorPresenter(this)
        editorPresenter.requestListener = toolbarController
        editorPresenter.cloudListener = signingPresenter
        fieldManager = FieldWidgetManager(this, toolbarController, pageDownloads)
        // The field layer is built last and then set as the editor presenter's view.
        editorPresenter.editorView = fieldManager

        // The observers call editorPresenter and fieldManager, so they are registered only after
        // both exist.
        observeStates()
        // Print-sheet choices and credential choices come back to this screen, also after the
        // sheets are recreated.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is PrintDocumentsBottomSheet -> fragment.setOnConfirmListener(PrintCompletedReference(this))
                is SignedStatusFragment -> fragment.setListener(this)
                is PaymentWebViewDialog -> fragment.setListener(this)
                is CloudCodeDialog -> fragment.setListener(this)
                is ForwardRequestFragment -> fragment.setOnForwardRequest { signingPresenter.forwardRequest(it) }
                is TextInputDialogFragment -> fragment.setListener(this)
                is RecipientFieldsFragment -> fragment.setOnConfirmListener { signingPresenter.saveDocument() }
                is LegalAgreementDialog -> fragment.setListener { toolbarController.onDocumentLoaded() }
                is SignViaBottomSheet -> fragment.setOnConfirmListener { signingPresenter.selectCloudProvider(it) }
                is WitnessDetailsFragment -> fragment.setOnWitnessesAddedListener { signingPresenter.setWitnessDetails(it) }
                is ChooseTypeSheet -> fragment.setOnChosen(CredentialChooserReference(this))
            }
        }
        lifecycleScope.launch { loadCertificateResults() }
        lifecycleScope.launch {
            // The collector runs for the lifecycleScope's life. A bundle without a download path
            // is skipped, and a path to a missing file prints nothing.
            BundleEvents.restoredBundlesFlow.collect { bundle ->
                val path = bundle.getString("download_document_result") ?: return@collect
                val file = File(path)
                // The file's PDF pages are rendered to bitmaps and printed without the certificate
                // suffix in the job name.
                if (!isFinishing && file.exists()) startPrint(collectDocuments(false, file.readBytes()), false)
            }
        }
        // Loading runs only on a fresh start; after recreation the surviving view models still
        // hold the loaded document.
        if (savedInstanceState == null) loadDocument()
    }

    private fun observeStates() {
        // Each view model's network state goes to its own editor presenter handler.
        actionState.networkState.observe(this) { editorPresenter.onStateChanged(it) }
        signingViewModel.getNetworkState().observe(this) { editorPresenter.onSigningStateChanged(it) }
        templateViewModel.networkState.observe(this) { editorPresenter.onTemplateStateChanged(it) }
        documentViewModel.networkState.observe(this) { editorPresenter.onEditorStateChanged(it) }
        signerState.networkStateLive.observe(this) { editorPresenter.onMailStateChanged(it) }
        // Each time details arrive, first-page selection is scheduled and the menu is rebuilt.
        actionState.documentDetails.observe(this) { onDocumentLoaded(); invalidateOptionsMenu() }
        pageDownloads.networkStateLiveData.observe(this) { editorPresenter.onProgressStateChanged(it) }
        // Documents and templates opened for placing fields also tell the field layer that their
        // document is ready.
        documentViewModel.documentData.observe(this) { onDocumentLoaded(); fieldManager.onPlacingDocumentLoaded() }
        templateViewModel.templateDetails.observe(this) { onDocumentLoaded(); fieldManager.onPlacingDocumentLoaded() }
    }

    /** Templates, documents to sign (as host or signer) and the sender's own documents load apart. */
    private fun loadDocument() {
        // Branch order matters. Templates win first; then hasToSign with isHost fetches host
        // details, hasToSign alone fetches received details, and anything else loads the sender's
        // own document.
        when {
            signerState.isFromTemplate -> templateViewModel.fetchTemplateDetails()
            signerState.hasToSign && signerState.isHost -> actionState.fetchHostDocumentDetails()
            signerState.hasToSign -> actionState.fetchReceivedDocumentDetails()
            else -> documentViewModel.loadDocumentDetails()
        }
    }

    /** After the first layout of a loaded document its first page is selected. */
    private fun onDocumentLoaded() {
        // The Ref is filled after the listener is built, and the listener gets the same Ref, so it
        // can reach the exact instance registered below.
        val registrarRef = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
        registrarRef.element = GlobalLayoutListener(binding.root, registrarRef, signerState, this)
        // Each loaded-document event adds a new listener.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(registrarRef.element)
    }

    /** The toolbar's items show as ToolbarController decides for the loaded document. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // All items are hidden first and ToolbarController then decides what shows;
        // invalidateOptionsMenu runs this again after each load.
        menuInflater.inflate(com.zoho.sign.zohosign.R.menu.editor_options, menu)
        navigator.bindMenuItems(menu)
        navigator.hideAllItems()
        toolbarController.updateMenu()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The dialog rejects empty input and returns its text under DECLINE_REASON_REQUEST
            // (27), which onFieldValueChanged sends to declineRequest.
            ResourceIds.menuApprove, ResourceIds.menuFinish -> settings.createTextInputDialog(
                item.title.toString(), getString(com.zoho.sign.zohosign.R.string.reason_for_declining), null, true, isEnableEmptyCheck = true,
                regexErrorMessage = getString(ResIdsPrimary.emptyReasonError), requestCode = DECLINE_REASON_REQUEST
            ).show(supportFragmentManager, "decline_reason_dialog")
            ResourceIds.menuReject, ResourceIds.menuDecline -> ForwardRequestFragment.show(signerState.isGuest, supportFragmentManager)
            ResourceIds.menuRecall -> signingPresenter.makeAvailableOffline()
            // The same progress text goes to the host or the guest mailing call, depending on
            // isHost.
            ResourceIds.menuCancel -> getString(IntResourceIds.mailingDocumentProgress).let {
                if (signerState.isHost) signerState.loadMailHostDocument(it) else signerState.loadMailGuestDocument(it)
            }
            // With KEEP, a tap while a "download_worker" job is pending or running enqueues
            // nothing. A request with 3 documents downloads as a zip, one with 1 does not, and
            // missing details count as 0.
            ResourceIds.menuPreview -> WorkManager.getInstance(this).enqueueUniqueWork(
                "download_worker", ExistingWorkPolicy.KEEP,
                ZSSDKDownloadWorker.createRequest(
                    signerState.documentDetails?.requestName.orEmpty(), signerState.requestId.orEmpty(), signerState.actionId.orEmpty(),
                    isZipFile = signerState.documentDetails?.documentList.orEmpty().size > 1,
                    isGuest = signerState.isGuest, isHost = signerState.isHost
                )
            )
            // A completed request opens the print sheet; otherwise the document is downloaded and
            // printed without the completion certificate.
            ResourceIds.menuSign ->
                if (signerState.documentDetails?.requestStatus == RequestStatus.COMPLETED.status) PrintDocumentsBottomSheet.show(supportFragmentManager)
                else printForCompletedDocument(false)
            ResourceIds.menuWitness -> signingPresenter.showManageRecipientSheet()
            ResourceIds.menuAddRecipient -> RecipientSelectorSheet.newInstance().show(supportFragmentManager, "recipient_selector_sheet")
            ResourceIds.menuView -> DocumentSummaryFragment.show(supportFragmentManager)
            ResourceIds.menuEdit -> ChooseTypeSheet.showSignature(supportFragmentManager)
            // navigateToNextScope ignores the page if it is out of range.
            ResourceIds.menuToolbar -> navigateToNextScope(signerState.firstUnsignedPage)
            else -> return super.onOptionsItemSelected(item)
        }
        // Every id handled above consumes the click; others fall to the superclass.
        return true
    }

    /**
     * Only request codes 27 and 25 are acted on, and both receive the value as a string.
     */
    override fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int) {
        if (requestCode == DECLINE_REASON_REQUEST) signingPresenter.declineRequest(value.toString())
        if (requestCode == FIELD_VALUE_REQUEST) fieldManager.onFieldValueChanged(value.toString())
    }

    override fun onTagSelected(tag: String?, requestCode: Int) {}

    /**
     * The presenters are released before super.onDestroy. popupWindow is lazy, so this dismiss
     * creates it if it was never shown.
     */
    override fun onDestroy() {
        editorPresenter.release()
        signingPresenter.clearCallback()
        popupWindow.dismiss()
        super.onDestroy()
    }

    override fun showSnackbar(key: SnackbarKey) {
        // The key text names a string resource; 0 means there is none, and the raw key text is
        // then shown.
        val messageId = resources.getIdentifier(key.key, "string", packageName)
        // LENGTH_INDEFINITE keeps the message up until it is dismissed.
        val snackbar = Snackbar.make(binding.root, if (messageId != 0) getString(messageId) else key.key, Snackbar.LENGTH_INDEFINITE)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                shownSnackbars.remove(key)
            }
        })
        shownSnackbars[key] = snackbar
        snackbar.show()
    }

    /**
     * False both for a key never shown and for one whose snackbar was dismissed.
     */
    override fun isSnackbarShown(key: SnackbarKey): Boolean = shownSnackbars[key]?.isShown == true

    /** Offline the editor stays as it is and says so. */
    override fun refresh() {
        showDefaultToast()
    }

    override fun navigateToNextScope(nextScopeItem: Int) {
        // With no adapter the count is 0, so nothing moves. With 5 pages, 4 is selected while 5
        // and -1 are ignored.
        if (nextScopeItem >= 0 && nextScopeItem < (binding.editorViewPager.adapter?.count ?: 0)) {
            binding.editorViewPager.currentItem = nextScopeItem
        }
    }

    override fun clearSelection() {
        clearFieldSelection()
    }

    fun clearFieldSelection() {
        popupWindow.dismiss()
        dragTarget.view = null
        signerState.isFieldSelected = false
        // An index of -1 marks that no field is selected.
        signerState.selectedFieldIndex = -1
    }

    /** Redraws the pages so the current field values show. */
    fun refreshField() {
        binding.editorViewPager.adapter?.notifyDataSetChanged()
    }

    fun setRowCount() {
        // The row counts are rebuilt from the current fields and stored back on signerState.
        signerState.fieldRowCounts = signerState.buildFieldRowCounts()
    }

    fun selectDocumentPage(documentId: String, pageIndex: Int) {
        // documentPageMap gives a document's first page in the pager, and an unknown id counts as
        // 0. A document starting at page 4 with pageIndex 2 goes to page 6.
        navigateToNextScope((signerState.documentPageMap[documentId] ?: 0) + pageIndex)
    }

    /** The document list shows only when the request holds more than one document. */
    fun documentListView() {
        // Missing details count as no documents, so the list is hidden.
        binding.fieldsRecyclerView.visibility =
            if (signerState.documentDetails?.documentList.orEmpty().size > 1) View.VISIBLE else View.GONE
    }

    fun loadFieldGroups() {
        signerState.fetchFieldTypes()
    }

    fun hideLoading() {
        // Both the progress dialog and the inline progress bar are hidden.
        settings.hideProgressDialog(supportFragmentManager)
        binding.editorProgressBar.visibility = View.GONE
    }

    fun dismissLoader() {
        hideLoading()
    }

    fun showMessage(message: String?) {
        showToast(message)
    }

    fun showMessageDialog(message: String?, onDismiss: () -> Unit) {
        settings.showAlertDialog(
            context = this,
            message = message.orEmpty(),
            onPositiveButtonClickListener = onDismiss,
            fragmentManager = supportFragmentManager
        )
    }

    fun showDefaultDialog(message: String?) {
        settings.showAlertDialog(context = this, message = message.orEmpty(), fragmentManager = supportFragmentManager)
    }

    /** Puts the result the callers read with getResultData and sets it as this screen's result. */
    fun updateRecipientDefault(
        message: String? = null,
        requestId: String? = signerState.requestId,
        templateId: String? = null,
        result: Int
    ) {
        val data = Intent().apply {
            putExtra("message", message.orEmpty())
            putExtra("result_code", result)
            putExtra("template_id", templateId)
            putExtra("request_id", requestId)
        }
        // setResult only records the result; the caller sees it when this screen finishes.
        setResult(result, data)
    }

    fun closeEditor() {
        // The request id defaults to signerState.requestId, with no message or template id.
        updateRecipientDefault(result = 96)
        finish()
    }

    fun showResultDialog(message: String?, status: String?, isPhysicallySignedDocAccepted: Boolean = false) {
        // The action type comes from the current recipient, and is null when there is none at that
        // index.
        SignedStatusFragment.newInstance(
            status,
            message,
            isPhysicallySignedDocAccepted,
            signerState.getRecipient(signerState.currentRecipientIndex)?.actionType,
            signerState.requestId,
            signerState.isSendEmailDisabled,
            signerState.isDownloadPdfDisabled,
            signerState.isGuest
        ).show(supportFragmentManager, "signed_status_sheet")
    }

    fun openUrlInTab(url: String) {
        // The editor finishes as soon as the tab is launched.
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
        finish()
    }

    /** A request the user also signs goes back to the caller as result 98, which opens it for its owner. */
    fun showDocumentDetails(documentDetails: DomainDocumentDetails, isOwnerSigning: Boolean, message: String?) {
        if (!message.isNullOrEmpty()) showToast(message)
        // The whole document is serialized with Gson under next_document_data, beside its request
        // id and the owner-signing flag.
        setResult(98, Intent().putExtra("result_code", 98).putExtra("request_id", documentDetails.requestId)
            .putExtra("next_document_data", getGson().toJson(documentDetails)).putExtra("is_owner_signing", isOwnerSigning))
        finish()
    }

    /** A next document picked on the signed-status sheet opens in a new editor, as its signer. */
    override fun onDocumentClicked(documentDetails: DomainDocumentDetails, isOwnerSigning: Boolean, message: String) {
        if (message.isNotEmpty()) showToast(message)
        val action = documentDetails.actions.firstOrNull()
        startActivity(Intent(this, ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", documentDetails.requestId)
            putExtra("action_id", action?.actionId)
            putExtra("access_code", documentDetails.signId)
            putExtra("has_to_sign", true)
            // is_host is true only when the first action is an in-person sign; with no actions it
            // is false.
            putExtra("is_host", action?.actionType == ActionType.INPERSONSIGN.type)
            // The new editor runs as guest only if this one is a guest and the owner is not the
            // signer.
            putExtra("is_guest", signerState.isGuest && !isOwnerSigning)
        })
        // This editor then returns 96 to its own caller, with the message and the new request id.
        updateRecipientDefault(message, documentDetails.requestId, result = 96)
        finish()
    }

    override fun onStatusSheetClicked(view: View) {
        closeEditor()
    }

    fun showOtpReader(cloudProviderId: Int, transactionId: String) {
        // The tag check keeps a second OTP dialog from stacking over an open one.
        if (supportFragmentManager.findFragmentByTag("otpReader") == null) {
            CloudCodeDialog.factory.create(cloudProviderId, transactionId)
                .show(supportFragmentManager, "otpReader")
        }
    }

    override fun onOtpVerified(otp: String, transactionId: String, cloudProviderId: Int) {
        signingPresenter.submitOtp(otp, transactionId, cloudProviderId)
    }

    fun showOtpDialog(cloudProviderId: Int) {
        // The OTP dialog opens with an empty transaction id.
        showOtpReader(cloudProviderId, "")
    }

    fun showPaymentScreen(data: DomainInitiatePayment) {
        // A missing payment URL opens the dialog with an empty URL.
        PaymentWebViewDialog.newInstance(data.paymentUrl.orEmpty()).show(supportFragmentManager, "payment_web_view")
    }

    override fun onPaymentResult(isFromPaymentPage: Boolean) {
        signingPresenter.onPaymentResult(isFromPaymentPage)
    }

    /** Opens the field editor for the selected placed field; its result 80 goes back to the field layer. */
    fun openFieldProperties(intent: Intent) {
        fieldPropertiesLauncher.launch(intent)
    }

    fun onCredentialUpdateChooserClick(credentialFrom: SignatureInputMode, credentialFor: SignatureType) {
        credentialLauncher.launch(
            CredentialCreationContract.CredentialCreationMeta(
                credentialFor,
                credentialFrom,
                signerState.currentUser?.userProfile?.firstName.orEmpty()
            )
        )
    }

    /** Downloads the completed document, with its completion certificate when asked, to print it. */
    fun printForCompletedDocument(withCompletionCertificate: Boolean) {
        // Downloading and printing run in background work; this call only queues it.
        ZSSDKDownloadAndPrintWorker.enqueueWork(
            this,
            signerState.requestId.orEmpty(),
            signerState.documentDetails?.requestName.orEmpty(),
            isWithCompletionCertificate = withCompletionCertificate
        )
    }

    /** The pages of a downloaded PDF (or of each PDF of a zip) as bitmaps. */
    fun collectDocuments(isCompletionCertificate: Boolean, fileBytes: ByteArray): List<Bitmap> {
        return PdfPrintAdapter.loadBitmaps(this, fileBytes)
    }

    fun startPrint(pages: List<Bitmap>, isCompletionCertificate: Boolean) {
        // With no pages, no print job is started.
        if (pages.isEmpty()) return
        val requestName = signerState.documentDetails?.requestName.orEmpty()
        // A request named "Lease" prints as "Lease", or as "Lease_completion_certificate" for the
        // certificate.
        val jobName = if (isCompletionCertificate) "${requestName}_completion_certificate" else requestName
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        printManager.print(jobName, PdfPrintAdapter(this, pages, jobName), null)
    }

    private companion object {
        /**
         * 27 and 25 are request codes passed to dialogs and matched in onFieldValueChanged; 86 and
         * 80 are the result codes the launched screens return.
         */
        const val DECLINE_REASON_REQUEST = 27
        const val FIELD_VALUE_REQUEST = 25
        const val ATTACHMENT_RESULT = 86
        const val FIELD_PROPERTIES_RESULT = 80
    }
}
