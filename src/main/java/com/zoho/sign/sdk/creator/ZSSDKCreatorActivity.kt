package com.zoho.sign.sdk.creator

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.m0_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.k_2
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.hideKeyboardFromView
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orNullDefault
import com.zoho.sign.sdk.extension.parseIntOrDefault
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.setFlipperSlideAnimations
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.DetailScreenBinding3
import ui.binding.ProfileCardBinding
import ui.binding.ScreenBinding
import app.drag.DragStartListener
import app.upload2.UploadProgressListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import res.StyleResourceIds
import app.screen.ExpandedBottomSheetDialog
import signing.Attachment
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentAdapter
import app.upload.UploadDocumentListener
import app.creator.viewmodel.DocumentRequestViewModel

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener,
    UploadDocumentListener,
    m0_2.c_2,
    DragStartListener,
    RecipientActionListener,
    ValidityDatePickerSheet.DateSelectionListener,
    RecipientFragment.RecipientUpdateListener,
    FieldValueListener,
    AddRecipientFragment.OnRecipientSavedListener {

    companion object

    // ViewBinding instances
    private lateinit var binding: ScreenBinding
    private lateinit var uploadDocOptionsSheetBinding: ProfileCardBinding
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var sendRequestOptionsBottomSheet: BottomSheetDialog? = null
    private var bottomSheetBinding: DetailScreenBinding3? = null

    // Adapters
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter

    private var itemTouchHelper: k_2? = null

    private var snackbar: Snackbar? = null
    private var scrollOffset: Float = 0f
    private var requestId = "-1"
    private var draftId = "-1"

    // ViewModel
    private val viewModel: DocumentRequestViewModel by lazy { createViewModel(this) }

    // Activity result launchers
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handleFileAccessResult(this, isGranted)
        }

    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilePickerResult(this, result)
        }

    private val intentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleIntentResult(this, result)
        }

    /**
     * The multi-select media picker allows at most 10 items per pick.
     */
    private val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris ->
            handleMultipleUris(this, uris)
        }
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleSingleFileResult(this, uri)
        }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handleMediaAccessResult(this, isGranted)
        }
    private val documentScannerOptions = fd.b_2.a_2()
        .b(true)
        .c(102)
        .d(1)
        .a()
    private val documentScannerClient = fd.c_2.a(documentScannerOptions)
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleIntentSenderResult(this, result)
        }

    /**
     * The callback is created enabled, so this activity always handles back itself rather than
     * using the default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // In edit mode, when submitting is not allowed, the screen closes at once without
            // forwarding a request code.
            if (viewModel.isEditDetails() && !isSubmitAllowed(this@ZSSDKCreatorActivity)) {
                if (viewModel.getRequestStatus() == RequestStatus.CORRECTION.status
                ) {
                    // A request under correction finishes with result code 47
                    setResult(47)
                }
                finish()
            } else if (binding.creatorViewFlipper.displayedChild == 1) {
                if (viewModel.isFromTemplate()) {
                        binding.creatorViewFlipper.setFlipperSlideAnimations(this@ZSSDKCreatorActivity)
                        binding.creatorViewFlipper.displayedChild = 0
                        onRequestRefresh(this@ZSSDKCreatorActivity)
                    } else {
                        forwardRequestCode(this@ZSSDKCreatorActivity, 36)
                    }
            } else {
                // Code 36 is forwarded in edit mode and 26 otherwise. The screen finishes directly
                // only when no files have been added.
                if (viewModel.getTotalFilesCount() > 0) {
                    forwardRequestCode(
                        this@ZSSDKCreatorActivity,
                        if (viewModel.isEditDetails()) 36 else 26
                    )
                } else {
                    finish()
                }
            }
        }
    }

    private val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleEditorResult(this, result)
        }

    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // From Android 11 (R) on, no storage permission is requested and true is returned. Below
        // that, the result is whatever the rationale helper returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true
        return requestPermissionWithRationale(
            context = this,
            permission = Manifest.permission.READ_EXTERNAL_STORAGE,
            title = getString(IntResourceIds.storagePermissionTitle),
            rationale = getString(IntResourceIds.storagePermissionRationale),
            requestPermissionLauncher = requestPermissionLauncher
        )
    }

    private fun handleFilePickerResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
        // This runs before the result code is checked, so it also runs when the picker is
        // cancelled.
        activity.getSettings().onAppPaused(0L)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val clipData = data?.clipData
            activity.scrollOffset = 0f
            if (clipData != null) {
                // The index is advanced by hand and matches the forEach position. Each picked file
                // gets the order total count plus index. For example, with 2 files already added
                // and 3 picked, the orders are 2, 3 and 4, provided the count is not changed while
                // the loop runs.
                var index = 0
                (0 until clipData.itemCount).forEach { _ ->
                    val fileUri = clipData.getItemAt(index).uri
                    activity.addDocumentFromUri(
                        fileUri,
                        activity.viewModel.getTotalFilesCount() + index
                    )
                    index++
                }
            } else {
                // With no clip data, a single-file result is read from the intent's data. A null
                // intent or uri adds nothing.
                result.data?.data?.let { fileUri ->
                    activity.addDocumentFromUri(fileUri)
                }
            }
        }
    }

    private fun setupAdapters() {
        bindSendButtonClick()
        bindSubmitClick()
    }

    private fun updateRecipients(
        activity: ZSSDKCreatorActivity,
        viewModel: DocumentRequestViewModel,
        recipients: List<RecipientDetails>?
    ) {
        // A null or empty list clears the adapter and shows the empty state. It returns before the
        // visibility and focus updates below.
        if (recipients.isNullOrEmpty()) {
            activity.recipientDetailsAdapter.clear()
            activity.showEmptyRecipients()
            return
        }
        with(activity) {
            // The add-recipient controls are hidden once the list holds exactly 25 recipients, or
            // while the request is in progress.
            binding.addRecipientGroup.visibility =
                if (recipients.size == 25 || activity.viewModel.getRequestStatus() == RequestStatus.IN_PROGRESS.status) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            with(recipientDetailsAdapter) {
                submitList(viewModel.insertRecipients(recipients))
            }
            activity.removeSelectedRecipientItem()
            activity.updateUploadSectionVisibility()
            // Initial focus is set only when the list holds exactly one recipient.
            if (recipients.size == 1) {
                focusInitialViews()
            }
        }
    }

    private fun submitRequest() {
        // Edit mode updates the existing request. Otherwise a new request is created.
        if (viewModel.isEditDetails()) sendRequest() else createRequest()
    }

    private fun handleSingleFileResult(activity: ZSSDKCreatorActivity, uri: Uri?) {
        // onAppPaused(0L) and the scroll reset happen even when no file was chosen. A null uri
        // only skips adding a document.
        activity.getSettings().onAppPaused(0L)
        activity.scrollOffset = 0f
        if (uri == null) return
        // A single pick is ordered at total count + 1, while a multi-pick starts at total count +
        // 0.
        activity.addDocumentFromUri(
            uri,
            activity.viewModel.getTotalFilesCount() + 1
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setupReminderToggle() {
        binding.apply {
            nameField.checkBox.setOnCheckedChangeListener { _, isChecked ->
                reminderTxtLayout.isVisible = isChecked
                if (isChecked) {
                    // The stored reminder interval is filled in only when the field is empty. An
                    // existing value is kept, and the view scrolls to it instead.
                    if (reminderEditTV.text.isNullOrEmpty()) {
                        reminderEditTV.setText(
                            viewModel.getSendingOptions()?.automaticReminderInDays.parseIntOrDefault()
                                .toString()
                        )
                    } else {
                        scrollToView(bodyScroll, reminderTxtLayout)
                    }
                } else {
                    // Unchecking clears focus and hides the keyboard so no input stays open on the
                    // hidden field.
                    reminderEditTV.clearFocus()
                    reminderEditTV.hideKeyboardFromView()
                }
            }
        }
    }

    private fun observeNetworkState() = viewModel.getNetworkState().observe(this) {
        handleNetworkState(this, it)
    }

    private fun saveRequest() {
        // Edit mode updates the existing template. Otherwise a new draft template is saved.
        if (viewModel.isEditDetails()) sendRequestAsDraft() else saveRequestDraft()
    }

    private fun replaceUploadedDocument(uploadedAttachment: Attachment) {
        trackEvent(EventsName.CreateRequest.REPLACE_UPLOADED_DOCUMENT)
        viewModel.saveAttachmentDocument(
            uploadedAttachment,
            viewModel.getUploadDocumentModel()?.documentId.orNullDefault()
        )
    }

    private fun handleNetworkState(activity: ZSSDKCreatorActivity, networkState: NetworkState) {
        when (networkState.status) {
            // These states need no UI here. Only NO_INTERNET and FAILED are surfaced.
            NetworkStatus.NONE, NetworkStatus.SUCCESS, NetworkStatus.LOADING -> Unit

            NetworkStatus.NO_INTERNET -> {
                activity.showDefaultToast()
            }

            // networkState.data must be a DomainUploadDocumentModel or null. Any other type fails
            // the cast with a ClassCastException.
            NetworkStatus.FAILED -> activity.showUploadError(
                networkState.signSDKException,
                networkState.data as DomainUploadDocumentModel?
            )
        }
    }

    private fun createRequest() {
        // A self-sign request sends only the documents and the trimmed pin. Blank text becomes
        // null.
        if (viewModel.isSignYourself()) {
            viewModel.createSelfSignRequest(
                uploadedDocumentsAdapter.currentList,
                binding.pinInput.text.toString().trim().blankToNull()
            )
        } else {
            // The argument order differs from updateOthersSignRequest: here the reminder checkbox
            // comes third, there it comes last, and the path field is passed only to the create
            // and update calls, not to either template save.
            viewModel.createOthersSignRequest(
                uploadedDocumentsAdapter.currentList,
                binding.pinInput.text.toString().trim().blankToNull(),
                binding.nameField.checkBox.isChecked,
                binding.phoneInput.text.toString().trim().blankToNull(),
                binding.reminderEditTV.text.toString().trim().parseIntOrDefault(),
                binding.pathField.getValue().toString().trim().blankToNull(),
                binding.emailInput.text.toString().trim().blankToNull(),
                binding.notifySwitch.isChecked,
                binding.codeInput.text.toString().trim().blankToNull()
            )
        }
    }

    private fun scrollToInsertedPosition(insertedPosition: Int) {
        binding.itemList.t1(insertedPosition)
    }

    private fun setupViews() {
        setupBackNavigation()
        setupRecipientsList()
        setupAdapters()
    }

    private fun observeUploadedDocuments() = viewModel.getUploadedDocuments().observe(this) {
        applyUploadedDocuments(this, it)
    }

    private fun saveRequestDraft() {
        viewModel.saveTemplate(
            uploadedDocumentsAdapter.currentList,
            binding.pinInput.text.toString().trim().blankToNull(),
            binding.nameField.checkBox.isChecked,
            binding.phoneInput.text.toString().trim().blankToNull(),
            binding.reminderEditTV.text.toString().trim().parseIntOrDefault(),
            binding.emailInput.text.toString().trim().blankToNull(),
            binding.notifySwitch.isChecked,
            binding.codeInput.text.toString().trim().blankToNull()
        )
    }

    private fun sendRequest() {
        viewModel.updateOthersSignRequest(
            uploadedDocumentsAdapter.currentList,
            binding.pinInput.text.toString().trim().blankToNull(),
            binding.phoneInput.text.toString().trim().blankToNull(),
            binding.reminderEditTV.text.toString().trim().parseIntOrDefault(),
            binding.pathField.getValue().toString().trim().blankToNull(),
            binding.emailInput.text.toString().trim().blankToNull(),
            binding.notifySwitch.isChecked,
            binding.codeInput.text.toString().trim().blankToNull(),
            binding.nameField.checkBox.isChecked
        )
    }

    private fun setupUploadOptionsSheet() {
        // Tablets use ExpandedBottomSheetDialog. Other devices use the plain BottomSheetDialog
        // with the same theme.
        val dialog = if (SignSdkUtil.getInstance().isTablet()) {
            ExpandedBottomSheetDialog(
                this,
                StyleResourceIds.bottomSheetTheme,
                )
        } else {
            BottomSheetDialog(
                this,
                StyleResourceIds.bottomSheetTheme,
                )
        }
        bottomSheetDialog = dialog

        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root proper
        // layout params without attaching it to any parent.
        uploadDocOptionsSheetBinding =
            ProfileCardBinding.inflate(dialog.layoutInflater, LinearLayout(this), false)

        dialog.setContentView(uploadDocOptionsSheetBinding.root)
        // The scan option is made visible only for this SDK type. Otherwise it keeps its layout
        // default.
        if (ZSSDK.getInstance().getZSSDKRepository().getSdkType() == "SignSDK.ZohoSign") {
            uploadDocOptionsSheetBinding.uploadDocScanContainer.visibility = View.VISIBLE
        }
        dialog.behavior.R0(resources.displayMetrics.heightPixels)
    }

    private fun applyUploadedDocuments(activity: ZSSDKCreatorActivity, data: List<DomainUploadDocumentModel>?) {
        activity.updateUploadedDocuments(data)
    }

    private fun addUploadedDocument(uploadedAttachment: Attachment, order: Int) {
        DomainUploadDocumentModel(
            requestId = viewModel.getRequestId(),
            documentId = "",
            fileName = uploadedAttachment.getName().orNullDefault(),
            fileSize = uploadedAttachment.getSize(),
            uploadStatus = DocumentUploadStatus.NEW.status,
            type = uploadedAttachment.getType().nullLiteralOrDefault("pdf"),
            contentUrl = uploadedAttachment.getUri().toString(),
            order = order
        ).apply {
            // documentId starts empty, so the saved model carries its localId as the document id.
            documentId = localId
            trackEvent(EventsName.CreateRequest.UPLOAD_DOCUMENT)
            viewModel.saveUploadDocument(this)
        }
    }

    private fun sendRequestAsDraft() {
        viewModel.updateTemplate(
            uploadedDocumentsAdapter.currentList,
            binding.pinInput.text.toString().trim().blankToNull(),
            binding.phoneInput.text.toString().trim().blankToNull(),
            binding.reminderEditTV.text.toString().trim().parseIntOrDefault(),
            binding.emailInput.text.toString().trim().blankToNull(),
            binding.notifySwitch.isChecked,
            binding.codeInput.text.toString().trim().blankToNull(),
            binding.nameField.checkBox.isChecked
        )
    }

    private fun initializeScreen() {
        setupToolbar()
        setupUploadOptionsSheet()
        initSendRequestOptionsSheet()
        setupUploadedDocumentsView()
        setupViews()
    }

    private fun observeDocumentCount() =
        viewModel.getUploadProgress().observe(this) { createdDocumentId ->
            handleDocumentCount(this, createdDocumentId)
        }

    private fun createViewModel(activity: ZSSDKCreatorActivity) =
        ViewModelProvider(activity)[DocumentRequestViewModel::class.java]

    /**
     * A successful start hands the returned sender to handleIntentSender, and failures go to
     * handleIntentSenderError. The scan result then arrives through intentSenderLauncher.
     */
    private fun startDocumentScanner() {
        documentScannerClient.b(this)
            .addOnSuccessListener { sender -> handleIntentSender(this, sender) }
            .addOnFailureListener { handleIntentSenderError(this, it) }
    }

    /**
     * This needs setupUploadOptionsSheet to have run first. Before that, the lateinit binding is
     * unset and accessing it throws.
     */
    private fun setupUploadOptionClick() {
        uploadDocOptionsSheetBinding.uploadDocOptionView.setOnClickListener { view ->
            handleUploadOptionClick(this, view)
        }
    }
}
