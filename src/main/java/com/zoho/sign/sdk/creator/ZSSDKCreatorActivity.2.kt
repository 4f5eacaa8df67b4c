package com.zoho.sign.sdk.creator

import android.app.Activity
import android.content.ClipData
import android.content.IntentSender
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.m0_2
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.editor.util.ZSSDKIntentResultData
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.*
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.CacheFileUtils
import ui.binding.ProfileCardBinding
import ui.binding.ScreenBinding
import app.drag.DragStartListener
import app.editor.FieldUtils
import app.upload2.UploadProgressListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import scanner.DocumentScanResult
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentListener
import app.creator.viewmodel.DocumentRequestViewModel
import java.io.File

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener, UploadDocumentListener, m0_2.c_2,
    DragStartListener, RecipientActionListener, ValidityDatePickerSheet.DateSelectionListener,
    RecipientFragment.RecipientUpdateListener, FieldValueListener,
    AddRecipientFragment.OnRecipientSavedListener {

    private lateinit var binding: ScreenBinding
    private lateinit var uploadDocOptionsSheetBinding: ProfileCardBinding
    private lateinit var uploadDocumentOptionsBottomSheet: BottomSheetDialog
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter
    private var snackbar: Snackbar? = null
    private var scrollOffset = 0f
    /**
     * This stays "-1" until a folder is applied through applyRequestFolder.
     */
    private var requestId = "-1"
    private val viewModel: DocumentRequestViewModel by viewModels()
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            handleMultipleUris(this, uris)
        }
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleScanResult(this, result)
        }

    private fun requestViewModel(): DocumentRequestViewModel = viewModel

    private fun updateNameHint() {
        val hint = if (requestViewModel().isFromTemplate) getString(IntResourceIds.templateNameHint) else getString(IntResourceIds.documentNameHint)
        binding.pinLayout.hint = hint
    }

    private fun setupAllClicks() {
        setupUploadOptionClicks()
        setupImageOption()
        setupScannerOption()
    }

    /**
     * This restores the zero count, zero size, default title and the name hint for the current
     * mode.
     */
    private fun resetProgressUi() {
        updateDocumentCount(0)
        showTotalDocumentSize(0f)
        binding.toolbar.title = getString(IntResourceIds.uploadDocumentTitle)
        updateNameHint()
    }

    /**
     * The label is email, then the name in parentheses. If one part is empty, only the other is
     * returned; if both are empty, the result is orEmptyText of the email.
     */
    private fun formatRecipientLabel(details: RecipientDetails): String {
        val name = details.recipientName
        val email = details.recipientEmail
        return when {
            name.isNullOrEmpty() -> orEmptyText(email)
            email.isNullOrEmpty() -> orEmptyText(name)
            else -> "${details.recipientEmail} " + "(${details.recipientName})"
        }
    }

    private fun setupSaveClick() {
        binding.saveButton.setOnClickListener { view -> onSaveClick(this, view) }
    }

    /**
     * A null uriString parses as an empty URI. The replace path and the add path both report
     * progress and status back to this activity.
     */
    private fun uploadDocument(document: DomainUploadDocumentModel) {
        val uri = Uri.parse(orEmptyText(document.uriString))
        val fileName = getFileExtension(contentResolver, uri, orEmptyText(document.uriString))

        if (document.isReplacingDocument) {
            requestViewModel().replaceDocument(
                filePath = orEmptyText(document.replacingDocumentId),
                fileName = fileName,
                fileDataUri = uri,
                contentResolver = this.contentResolver,
                password = document.password,
                documentLocalId = document.localId,
                replaceType = document.deleteAndReplace,
                uploadProgressListener = this,
                uploadStatusListener = this,
            )
        } else {
            requestViewModel().addNewDocument(
                fileName = fileName,
                fileDataUri = uri,
                contentResolver = this.contentResolver,
                password = document.password,
                documentLocalId = document.localId,
                progressListener = this,
                uploadListener = this,
            )
        }
    }

    /**
     * Uploads run one at a time. If any document is still uploading or has failed for exceeding
     * the size limit, nothing new starts; otherwise only the first NEW or RETRY document in list
     * order is sent.
     */
    private fun startUploads(documents: List<DomainUploadDocumentModel>) {
        val hasPendingUpload = documents.any {
            it.status == DocumentUploadStatus.UPLOADING.status ||
                    it.status == DocumentUploadStatus.MAX_SIZE_EXCEEDS_FAILURE.status
        }
        if (hasPendingUpload) return
        val firstNewDoc = documents.firstOrNull {
            it.status == DocumentUploadStatus.NEW.status ||
                    it.status == DocumentUploadStatus.RETRY.status
        }
        if (firstNewDoc != null) {
            if (isNetworkConnected()) {
                uploadDocument(firstNewDoc)
            } else {
                showDefaultToast(this)
            }
        }
    }

    private fun setupImageOption() {
        uploadDocOptionsSheetBinding.rowLayout.setOnClickListener { view -> onSelectImageClick(this, view) }
    }

    /**
     * An empty trimmed name sets the required-name error and stops. When drafts are not allowed
     * and the request is not from a template, signYourself is forced on and the request is
     * submitted directly.
     */
    private fun onContinueClicked() {
        val rawName = binding.uploadDocNameETxt.text?.trim()
        if (rawName.isNullOrEmpty()) {
            if (requestViewModel().isFromTemplate) {
                binding.pinLayout.error = getString(IntResourceIds.templateNameRequired)
            } else {
                binding.pinLayout.error = getString(IntResourceIds.documentNameRequired)
            }
        } else if (binding.pinLayout.N()) {
            focusAndShowKeyboardView(binding.uploadDocNameETxt)
        } else if (isDraftAllowed() || requestViewModel().isFromTemplate) {
            // With the create option skipped, a request that is neither send-for-others nor
            // sign-yourself does nothing on continue.
            if (requestViewModel().isSkipCreateOption) {
                if (requestViewModel().isSendForOthers) {
                    showSendRequestOptions()
                } else if (requestViewModel().isSignYourself) {
                    submitRequest()
                }
            } else if (requestViewModel().isFromTemplate || requestViewModel().isSignYourself
                || requestViewModel().isEditDetails || requestViewModel().isFromAppShortcuts
            ) {
                if (requestViewModel().isSignYourself) {
                    submitRequest()
                } else {
                    showSendStep()
                }
            } else {
                showSendRequestOptions2()
            }
        } else {
            requestViewModel().signYourself = true
            submitRequest()
        }
    }

    /**
     * The 40-document limit applies to the whole batch: if existing files plus the new items
     * exceed 40, none are added. Items without a URI are dropped before counting.
     */
    private fun handleClipData(data: ClipData, needToCreateTempFile: Boolean = false) {
        val uris = mutableListOf<Uri>()
        for (index in 0 until data.itemCount) {
            data.getItemAt(index).uri?.let { uris.add(it) }
        }
        if (uris.isEmpty()) return
        // At most 40 documents can be attached in total.
        if (uris.size + requestViewModel().totalFilesCount <= 40) {
            uris.forEachIndexed { index, uri ->
                val processedUri = if (needToCreateTempFile) {
                    runCatching { CacheFileUtils.copyUriToFile(this, uri) }
                        .getOrNull()?.toUri()
                } else uri
                // The index is offset by the current total so new documents follow those already
                // attached.
                addDocumentFromUri(processedUri, index + requestViewModel().totalFilesCount)
            }
        } else {
            showMessageDialog(getString(IntResourceIds.maxDocumentLimitReached))
        }
    }

    /**
     * A null scroll view is ignored. Otherwise the scroll runs 100 ms later instead of
     * immediately.
     */
    private fun scrollChildIntoView(scrollView: NestedScrollView?, childView: View) {
        if (scrollView != null) {
            scrollView.postDelayed({ scrollToChild(scrollView, childView) }, 100L)
        }
    }

    /**
     * The checks run in order: an unreadable or null URI shows an error; a disallowed type returns
     * with no message here; a pending upload replaces the existing document and ignores the index.
     */
    private fun addDocumentFromUri(uri: Uri?, index: Int = requestViewModel().totalFilesCount) {
        val attachment = uri?.let { settings.getFileInfo(it, contentResolver, this) }
        if (attachment == null) {
            showErrorResource(IntResourceIds.unableToReadFile)
            return
        }
        if (!isFileTypeAllowed(attachment.type)) {
            return
        }
        if (requestViewModel().isUploadPending) {
            replaceUploadedDocument(attachment)
            return
        }
        addUploadedDocument(attachment, index)
    }

    private fun setupScannerOption() {
        uploadDocOptionsSheetBinding.bottomLayout.setOnClickListener { view -> onScanClick(this, view) }
    }

    private fun handleUploadError(
        exception: ZSSDKFailureException,
        document: DomainUploadDocumentModel
    ) {
        // Only the codes 99, 4018 and 8040 get dedicated handling. Every other code shows both an
        // error message and an error dialog.
        when (exception.errorCode) {
            99 -> showUploadErrorDialog(
                document,
                exception.getErrorMessage()
            )

            4018 -> showPasswordPrompt(document)
            8040 -> confirmReplaceDocument(document)
            else -> {
                showErrorMessage(this, exception.message ?: exception.getErrorMessage())
                settings.showErrorDialog(
                    this,
                    exception,
                    getString(IntResourceIds.documentUploadFailed),
                    supportFragmentManager = supportFragmentManager
                )
            }
        }
    }

    private fun applyRequestFolder(folder: DomainRequestFolder) {
        binding.addressField.Q(folder.folderName)
        requestId = folder.folderId
    }

    companion object {

        /**
         * The current step is refreshed after each flip so it matches the visible child.
         */
        private fun updateDisplayedChild(activity: ZSSDKCreatorActivity, index: Int) {
            activity.binding.viewFlipper.displayedChild = index
            activity.updateCurrentStep()
        }

        /**
         * The activity always finishes here. If no result data can be read, setResult is never
         * called, so the caller gets the default RESULT_CANCELED.
         */
        private fun handleEditorResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
            when (result.resultCode) {
                // A cancelled editor is reported to the caller as 96, not as RESULT_CANCELED.
                Activity.RESULT_CANCELED -> {
                    activity.setResult(96)
                }

                47 -> {
                    activity.setResult(47, result.data)
                }

                else -> {
                    val data: ZSSDKIntentResultData? = result.data?.getResultData()

                    data?.let { intentData ->
                        when (intentData.resultCode) {
                            // Saved, template-saved and sent-to-others results are all reported as
                            // 96. The third showToast argument is 1 only for sent-to-others.
                            96,
                            ZSSDKEditorResultCode.REQUEST_SAVED.code,
                            ZSSDKEditorResultCode.TEMPLATE_SAVED.code,
                            ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code -> {
                                if (intentData.message.isNotEmpty()) {
                                    showToast(
                                        activity,
                                        intentData.message,
                                        if (intentData.resultCode == ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code) 1 else 0
                                    )
                                }
                                activity.setResult(96, result.data)
                            }
                            else -> activity.setResult(intentData.resultCode, result.data)
                        }
                    }
                }
            }
            activity.finish()
        }

        private fun launchIntentSender(activity: ZSSDKCreatorActivity, intentSender: IntentSender) {
            activity.intentSenderLauncher.launch(
                IntentSenderRequest.Builder(intentSender)
                    .build()
            )
        }

        private fun onSelectFileClick(activity: ZSSDKCreatorActivity, dialog: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.launchFilePicker()
        }

        private fun handleDocumentPickResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
            activity.settings.onAppPaused(0L)
            if (result.resultCode == Activity.RESULT_OK) {
                val clipData = result.data?.clipData
                // The scroll offset is reset before any documents are added.
                activity.scrollOffset = 0f
                // Multiple selections arrive as clipData. A single pick arrives as data and is
                // checked with +1, so with 40 files already attached it is refused.
                if (clipData != null) activity.handleClipData(clipData)
                else if (activity.requestViewModel().totalFilesCount + 1 > 40) {
                    activity.showMessageDialog(activity.getString(IntResourceIds.maxDocumentLimitReached))
                } else result.data?.data?.let {
                    activity.addDocumentFromUri(it)
                }
            }
        }

        private fun invokeCallback(function: (Any?) -> Unit, t: Any?) = function.invoke(t)

        private fun showExceptionMessage(activity: ZSSDKCreatorActivity, it: Exception) {
            it.printStackTrace()
            activity.showMessageDialog(it.message.toString())
        }

        /**
         * Null entries are still passed on and each produces an unreadable-file error. An empty
         * list adds nothing. With 35 files attached, 6 more give 41 and the whole list is refused.
         */
        private fun handleMultipleUris(activity: ZSSDKCreatorActivity, uriList: List<Uri?>) {
            activity.settings.onAppPaused(0L)
            activity.scrollOffset = 0f
            if (uriList.size.orDefaultInteger(0) + activity.requestViewModel().totalFilesCount <= 40)
                uriList.forEachIndexed { index, uri ->
                    activity.addDocumentFromUri(
                        uri,
                        index + activity.requestViewModel().totalFilesCount
                    )
                }
            else activity.showMessageDialog(activity.getString(IntResourceIds.maxDocumentLimitReached))
        }

        private fun handleScanResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                // The scanned PDF is copied into a timestamped file. If the copy status is
                // anything other than "success", the scanner's own URI is added instead.
                DocumentScanResult.fromIntent(result.data)?.scanOutput?.let { scanOutput ->
                    val outputFile =
                        activity.createTimestampedFile(activity.settings.prefixName, ".pdf")
                    FieldUtils.instance.copyPdfToFile(
                        activity.contentResolver,
                        outputFile,
                        scanOutput
                    ) { status ->
                        onPdfCopied(activity, outputFile, scanOutput, status)
                    }
                }
            }
        }

        private fun onSaveClick(activity: ZSSDKCreatorActivity, dialogBind: View) {
            // A draft is saved on every click; the snackbar call happens only when drafts are not
            // allowed.
            if (!activity.isDraftAllowed()) activity.snackbar?.z()
            activity.saveDocument()
        }

        private fun onPdfCopied(
            activity: ZSSDKCreatorActivity,
            outputFile: File,
            scanOutput: DocumentScanResult.ScanOutput,
            status: String
        ) {
            when (status) {
                "success" -> activity.addDocumentFromUri(outputFile.toUri())

                else -> activity.addDocumentFromUri(scanOutput.uri)
            }
        }

        private fun onSelectImageClick(activity: ZSSDKCreatorActivity, dialog: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.launchImagePicker()
        }

        private fun scrollToChild(scrollView: NestedScrollView, childView: View) = scrollView.W(
            0,
            childView.bottom
        )

        private fun onScanClick(activity: ZSSDKCreatorActivity, dialog: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.launchDocumentScanner()
        }
    }
}
