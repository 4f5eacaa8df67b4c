package com.zoho.sign.sdk.creator

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.m0_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.applyLengthLimit
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.removeFileExtension
import com.zoho.sign.sdk.extension.setupLengthLimitedField
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.CacheFileUtils
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentAdapter
import app.upload.UploadDocumentListener
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import ui.binding.DetailScreenBinding3
import ui.binding.ScreenBinding
import dialogs.TextInputDialogFragment
import app.drag.DragStartListener
import app.contacts.FolderFilterSheet
import app.contacts.TypeFilterBottomSheet
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import resources.Strings
import app.upload2.UploadProgressListener
import app.creator.viewmodel.DocumentRequestViewModel

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener, UploadDocumentListener,
    m0_2.c_2, DragStartListener, RecipientActionListener, ValidityDatePickerSheet.DateSelectionListener,
    RecipientFragment.RecipientUpdateListener, FieldValueListener, AddRecipientFragment.OnRecipientSavedListener {

    private lateinit var binding: ScreenBinding
    private lateinit var uploadDocumentOptionsBottomSheet: BottomSheetDialog
    private lateinit var bottomSheetBinding: DetailScreenBinding3
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter
    private var requestId = "-1"
    private var draftId = "-1"
    private val viewModel by viewModels<DocumentRequestViewModel>()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var intentResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var backPressedCallback: OnBackPressedCallback
    private lateinit var editorLauncher: ActivityResultLauncher<Intent>

    private fun updateCurrentStep() {
        // Only the first two flipper pages change the toolbar and button; any other page leaves
        // them as they are.
        when (binding.viewFlipper.displayedChild) {
            0 -> {
                val documents = viewModel.getUploadedDocuments().value
                val uploadedDocuments = documents?.filter {
                    it.status == DocumentUploadStatus.UPLOADED.status ||
                            it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
                }
                val uploadedCount = uploadedDocuments?.size
                val documentCount = documents?.size
                // Enabled only when every listed document has an uploaded status; a single pending
                // document keeps Next disabled.
                val totalUploadedCount = uploadedCount.orDefault() == documentCount.orDefault()
                setUploadButtonEnabled(totalUploadedCount)
                showCorrectionHint()
                binding.toolbar.title = getString(Strings.documents_step_title)
                binding.uploadDocPageContainer.visibility = View.VISIBLE
                binding.creatorNextBtn.text = getString(Strings.documents_step_button)
                binding.creatorNextBtn.visibility = View.VISIBLE
            }

            1 -> {
                // enable the next button only when at least one recipient is present
                val recipients = viewModel.getRecipients().value
                setUploadButtonEnabled(!recipients.isNullOrEmpty())
                binding.creatorNextBtn.text = getString(Strings.recipients_step_button)
                binding.toolbar.title = getString(Strings.recipients_step_title)
            }
        }
    }

    private fun showDeletedRecipientUndo(deletedPosition: Int, domainRecipient: RecipientDetails) {
        Snackbar.make(
            binding.viewFlipper,
            getString(Strings.recipient_removed), Snackbar.LENGTH_LONG
        ).apply {
            (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).maxLines =
                5 //to show multi line
            setAction("Undo") {
                viewModel.undoRecipientRemoval(domainRecipient)
                // Reinsert at the original index so the list order matches what it was before the
                // delete.
                viewModel.insertRecipient(deletedPosition, domainRecipient)
                onRecipientInserted(deletedPosition)
            }
            // The recipient is deleted at once, not when the snackbar closes; Undo must restore
            // it.
            viewModel.deleteRecipient(domainRecipient)
        }.show()
    }

    private fun registerFragmentListeners() {
        // Listeners are set when a fragment attaches rather than when it is shown, so fragments
        // the fragment manager restores also call back into this activity.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is RecipientFragment -> {
                    fragment.setRecipientUpdateListener(this)
                }

                is TextInputDialogFragment -> {
                    fragment.setListener(this)
                }

                is ValidityDatePickerSheet -> {
                    fragment.setListener(this)
                }

                is FolderFilterSheet -> {
                    fragment.setOnFolderSelectedListener(this::onFolderChanged)
                    fragment.setOnQueryListener(this::onQueryTextChanged)
                }

                is TypeFilterBottomSheet -> {
                    fragment.setOnTypeSelectedListener(this::onTypeChanged)
                    fragment.setOnApplyListener(this::onApply)
                }

                is AddRecipientFragment -> {
                    fragment.setListener(this)
                }
            }
        }
    }

    private fun openRecipientEditor(domainRecipient: RecipientDetails, isEditRecipient: Boolean = false) {
        // Witnesses are edited in AddRecipientFragment; every other action type goes to
        // RecipientFragment in manage mode.
        if (domainRecipient.actionType == RecipientActionType.WITNESS) {
            AddRecipientFragment.showRecipientDialog(
                supportFragmentManager,
                viewModel.isFromTemplate(),
                domainRecipient,
                (viewModel.getDocumentDetailsState().value?.requestStatus == RequestStatus.IN_PROGRESS.status),
                !isEditRecipient,
                binding.notifySwitch.isChecked
            )
        } else {
            openRecipientDialog(
                domainRecipient,
                if (isEditRecipient) 1 else -1,
                true
            )
        }
    }

    private fun openRecipientDialog(
        domainRecipient: RecipientDetails,
        modifyPosition: Int,
        isManageRecipients: Boolean = false
    ) {
        RecipientFragment.show2(
            supportFragmentManager, viewModel.isFromTemplate(), domainRecipient,
            (viewModel.getDocumentDetailsState().value?.requestStatus == RequestStatus.IN_PROGRESS.status),
            modifyPosition, binding.notifySwitch.isChecked, isManageRecipients
        )
    }

    private fun showRecipientRemovedSnackbar(domainRecipient: RecipientDetails) {
        Snackbar.make(
            binding.viewFlipper,
            getString(
                if (domainRecipient.actionType.type == ActionType.WITNESS.type) {
                    Strings.witness_removed
                } else {
                    Strings.recipient_removed
                }
            ),
            Snackbar.LENGTH_LONG
        ).apply {
            val snackbarMessage = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            // Raise the line limit so a long message isn't cut off.
            snackbarMessage.maxLines = 5
            setAction("Undo") {
                viewModel.undoRecipientRemoval(domainRecipient)
                viewModel.addRecipient(domainRecipient)
                onRecipientInserted(viewModel.getRecipientPosition(domainRecipient))
            }
            // Removal is immediate; Undo appends the recipient again and then looks up where it
            // landed, so the adapter is told the real position.
            viewModel.removeRecipient(domainRecipient)
        }.show()
    }

    private fun setupDocumentDetailsForm() {
        binding.folder.setLabel(
            if (viewModel.isFromTemplate()) getString(Strings.template_folder) else getString(
                Strings.document_folder
            )
        )
        // Description is capped at 1024 characters.
        binding.descriptionEditTV.setupLengthLimitedField(1024, binding.descriptionTxtLayout)
        setupReminderToggle()
        setupFieldClickListeners()
        observeViewModel()
    }

    private fun showUploadOptions(isReplaceDocument: Boolean = false) {
        // Checked before the replace flag is set, so going offline leaves that flag unchanged.
        if (!isNetworkConnected()) {
            showDefaultToast(this)
            return
        }
        viewModel.setReplaceDocument(isReplaceDocument)
        // The sheet opens only when documents can still be modified; otherwise the call does
        // nothing visible.
        if (viewModel.canModifyDocuments()) uploadDocumentOptionsBottomSheet.show()
    }

    private fun applyNoteInputFilter() {
        // Recipient note is capped at 5120 characters.
        applyLengthLimit(5120, binding.recipientNoteEditTV, binding.recipientNotesTxtLayout, false)
    }

    private fun setupFieldClickListeners() {
        with(binding) {
            validTill.bindDropDownClicks {
                // Hide the keyboard first so it doesn't stay open over the date sheet.
                this@ZSSDKCreatorActivity.hideKeyboardInActivity()
                ValidityDatePickerSheet.show(
                    supportFragmentManager,
                    title = getString(Strings.valid_till_title),
                    expiryLabel = validTill.getLabel(),
                    dateFormat = "dd/MM/yyyy"
                )
            }
            folder.bindDropDownClicks {
                FolderFilterSheet.show(
                    supportFragmentManager,
                    DomainRequestFolder("None", "none"),
                    isSourceEditor = true,
                    showRootFolder = requestId,
                    isFromTemplate = viewModel.isFromTemplate()
                )
            }

            documentType.bindDropDownClicks {
                TypeFilterBottomSheet.show(
                    supportFragmentManager,
                    null,
                    isSourceEditor = true,
                    filterByModules = draftId
                )
            }
        }
    }

    private fun openDocumentEditor(
        documentDetails: DomainDocumentDetails,
        isRequestCreated: Boolean = false
    ) {
        val intent = Intent(this, ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", documentDetails.requestId)
            putExtra("isNewRequest", true)
            putExtra("isRequestCreated", isRequestCreated)
            // A new request always shows widgets; an existing one shows them only while it is a
            // draft or in correction.
            if (viewModel.isEditingRequest()) {
                val isSignatureMode =
                    documentDetails.requestStatus == RequestStatus.DRAFT.status ||
                            documentDetails.requestStatus == RequestStatus.CORRECTION.status
                putExtra("show_widgets", isSignatureMode)
            } else {
                putExtra("show_widgets", true)
            }
            putExtra("self_sign", viewModel.isSelfSign())
        }
        editorLauncher.launch(intent)
    }

    private fun updateUploadPageVisibility(isAllUploaded: Boolean) {
        binding.progressLayout.setVisibility(View.VISIBLE)
        binding.footerBar.setVisibility(View.GONE)
        setUploadButtonEnabled(isAllUploaded)
    }

    private fun onDocumentsUploaded(uploadedDocuments: List<DomainUploadDocumentModel>) {
        //to show file size
        var totalSize = 0f
        // Only documents in an uploaded state count toward the size, e.g. 1.5 MB and 2.5 MB
        // uploaded plus one still pending gives 4.0.
        uploadedDocuments.forEach { doc ->
            if (doc.status == DocumentUploadStatus.UPLOADED.status ||
                doc.status == DocumentUploadStatus.NEWLY_UPLOADED.status
            ) {
                totalSize += doc.documentSize.bytesToMb()
            }
        }
        // Fails on an empty list, since first() throws; callers must pass at least one document.
        val firstUploadedDocument = uploadedDocuments.first()
        val isUploaded =
            firstUploadedDocument.status == DocumentUploadStatus.UPLOADED.status ||
                    firstUploadedDocument.status == DocumentUploadStatus.NEWLY_UPLOADED.status

        if (isUploaded) {
            val fileNameWithoutExtension =
                firstUploadedDocument.documentName.removeFileExtension()
            // Prefill the name from the first document only when the field is blank, so a name the
            // user typed is never overwritten.
            if (binding.pinInput.text?.trim().isNullOrEmpty()) {
                binding.pinInput.setText(fileNameWithoutExtension)
                // Move the cursor to the end only when the field has focus, so the user keeps
                // typing after the prefilled name.
                if (binding.pinInput.isFocused) {
                    binding.pinInput.setSelection(fileNameWithoutExtension.length)
                }
            }
        }
        updateDocumentCount(uploadedDocuments.size)
        showTotalDocumentSize(totalSize)

        viewModel.setTotalDocumentCount(uploadedDocuments.size)
        viewModel.setTotalDocumentSize(totalSize)
        // The add tile is hidden once the list reaches 40 documents or when documents can't be
        // modified.
        uploadedDocumentsAdapter.setShowAddDocument(uploadedDocuments.size < 40 && viewModel.canModifyDocuments())
        uploadedDocumentsAdapter.setDocumentMode(viewModel.getDocumentMode())
        uploadedDocumentsAdapter.setEditable(viewModel.canModifyDocuments())
        uploadedDocumentsAdapter.submitList(uploadedDocuments)
        handleUploadedDocuments(uploadedDocuments)

        val uploadedCount = uploadedDocuments.count {
            it.status == DocumentUploadStatus.UPLOADED.status ||
                    it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
        }
        // Next is enabled only when every document is uploaded, e.g. 3 of 4 uploaded keeps it
        // disabled.
        updateUploadPageVisibility(uploadedCount == uploadedDocuments.size)
    }

    private fun launchDocumentPicker(requestPermissionLauncher: ActivityResultLauncher<String>) {
        // Nothing launches until storage permission is granted; checkStoragePermission handles
        // asking through the launcher.
        if (checkStoragePermission(requestPermissionLauncher)) {
            val intent =
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .apply {
                        // The wildcard type is narrowed by EXTRA_MIME_TYPES, so the picker offers
                        // only the allowed types.
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, CacheFileUtils.getAllowedMimeTypes())
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !viewModel.isSingleSelection())
                    }
            // Single and multiple selection use separate launchers, each registered for its own
            // result shape; the multiple-selection extra uses the same flag so the two stay in
            // step.
            if (viewModel.isSingleSelection()) {
                filePickerLauncher.launch(intent)
            } else {
                intentResultLauncher.launch(intent)
            }
        }
    }

    companion object
}
