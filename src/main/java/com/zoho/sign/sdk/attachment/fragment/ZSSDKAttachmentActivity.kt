/*
 * Lets the user gather up to five attachments, at most 25 MB together, through a document picker,
 * an image picker, an ML Kit scanner or drag and drop. It then uploads, downloads and deletes them
 * through AttachmentViewModel. Every source ends in addUri, which checks type and size and saves a
 * NEW model. The view model's attachments LiveData then calls onUploadedListChanged, which redraws
 * the counters and grid and calls processUploadQueue to start the next upload only when none is
 * active. Upload, download and delete outcomes arrive through the uploadState and actionState
 * observers. Launcher, dialog and click callbacks live in the companion and receive the activity
 * explicitly.
 */
package com.zoho.sign.sdk.attachment.fragment

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.editor.model.DocumentPageModel
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.createCacheFolderPath
import com.zoho.sign.sdk.extension.appendExtensionIfMissing
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.formatDecimalCeil
import com.zoho.sign.sdk.extension.getFileExtension
import com.zoho.sign.sdk.extension.getFileName
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showMessage
import com.zoho.sign.sdk.extension.showPasswordPrompt
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.pdfviewer.activity.ZSSDKPdfViewerActivity
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.CacheFileUtils
import com.zoho.sign.sdk.util.DialogListener
import com.zoho.sign.sdk.util.ZSAutoFitGridLayoutManager
import app.base.BaseSignActivity
import app.attachments.ui.AttachmentAdapter
import app.attachments.ui.AttachmentListener
import resources.R
import app.upload2.UploadProgressListener
import app.screen.GridSpacingDecoration
import attachments2.AttachmentViewModel
import signing.Attachment
import ui.binding.ProfileCardBinding
import ui.binding.ScreenBinding2

/**
 * Implementing AttachmentListener routes taps on grid items here, and implementing
 * UploadProgressListener lets uploadAttachment pass this activity as the progress sink for each
 * upload.
 */
@Suppress("TooManyFunctions")
/**
 * [BaseSignActivity] that lists attachments and lets the user pick, scan, upload,
 * download and delete them through an [AttachmentViewModel].
 */
class ZSSDKAttachmentActivity : BaseSignActivity(),
    AttachmentListener,
    UploadProgressListener {

    /**
     * Inflated in onCreate before setupScreen runs; any access before that throws because the
     * property is lateinit.
     */
    private lateinit var binding: ScreenBinding2
    /**
     * Created in setupBottomSheet, which initViews calls. setupScreen calls initViews before the
     * drag listener or showUploadOptions can touch the sheet, and both need it to exist.
     */
    private lateinit var uploadDocumentOptionsBottomSheet: BottomSheetDialog
    private lateinit var uploadDocOptionsSheetBinding: ProfileCardBinding
    private var attachmentAdapter: AttachmentAdapter? = null
    /**
     * Megabytes added in the current batch (one pick, drop or scan). Each batch entry point resets
     * it to 0, and canAddSize grows it per accepted file. The batch is therefore checked against
     * viewModel.totalFileSizeInMB plus what earlier files of the same batch already took.
     */
    private var totalDocumentSize = 0F
    /**
     * Handed to loadAttachmentPages in onAttachmentDelete; nothing in this class adds to it.
     */
    private var documentPages = ArrayList<DocumentPageModel>()

    /**
     * Lazy, so ViewModelProvider runs on first use after the activity is attached rather than
     * during field initialisation.
     */
    private val viewModel by lazy { createViewModel(this) }

    /**
     * Gallery import is allowed; the result format and scanner mode are passed as raw values.
     * onScanResult reads only the PDF part of the result.
     */
    private val scanConfig = GmsDocumentScannerOptions.Builder()
        .setGalleryImportAllowed(true)
        .setResultFormats(102)
        .setScannerMode(1)
        .build()
    /**
     * Built once from scanConfig; launchDocumentScanner asks it for a fresh intent sender on each
     * use.
     */
    private val scanClient = GmsDocumentScanning.getClient(scanConfig)

    /**
     * All launchers are registered as fields because registerForActivityResult must be called
     * before the activity reaches STARTED; each one forwards its result to a companion callback.
     */
    private val scanResultLauncher = registerForActivityResult(
        StartIntentSenderForResult()
    ) { onScanResult(this, it) }

    private val documentPermissionLauncher = registerForActivityResult(
        RequestPermission()
    ) { result -> onDocumentPermissionResult(this, result) }

    private val documentPickerLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { onDocumentPickerResult(this, it) }

    /**
     * The photo picker caps one selection at 5 images. onMultiplePicked still rejects the
     * selection if it plus the already counted attachments exceeds 5.
     */
    private val multiplePickerLauncher = registerForActivityResult(
        PickMultipleVisualMedia(5)
    ) { onMultiplePicked(this, it) }

    private val imagePermissionLauncher = registerForActivityResult(
        RequestPermission()
    ) { granted -> onImagePermissionResult(this, granted) }

    private val storagePermissionLauncher = registerForActivityResult(
        RequestPermission()
    ) { granted -> onStoragePermissionResult(this, granted) }

    /**
     * Three outcomes. If unsigned with an active repository, the user must confirm. If unsigned
     * otherwise, the activity marks attachments saved, sets result 86 and finishes. If signed, it
     * finishes without setting a result. Setting isAttachmentSaved makes onUploadedListChanged
     * ignore empty lists from then on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                viewModel.isSigned.not() && viewModel.isRepositoryActive() -> showExitConfirmation()
                viewModel.isSigned.not() -> {
                    viewModel.isAttachmentSaved = true
                    setResult(86)
                    finish()
                }
                else -> finish()
            }
        }
    }


    /**
     * Only a positive answer has an effect, through onExitDialogResult; a negative answer leaves
     * the screen as it is.
     */
    private fun showExitConfirmation() {
        AlertDialogHelper.showDialogWithCallback(
            getString(R.string.exit_confirmation_title),
            getString(R.string.exit_confirmation_positive),
            getString(R.string.exit_confirmation_negative),
            getString(R.string.exit_confirmation_message),
            false,
            fragmentManager = supportFragmentManager
        ) {
            onExitDialogResult(this, it)
        }
    }

    /**
     * On API 30 and above it returns true without asking. Below that,
     * requestPermissionWithRationale decides; when a request goes out, the launcher's callback
     * reopens the picker, which calls this check again.
     */
    private fun checkReadStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            true
        else requestPermissionWithRationale(this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            getString(R.string.storage_permission_title),
            getString(R.string.read_storage_permission_rationale),
            requestPermissionLauncher)
    }

    /**
     * Resolves a string resource and shows it in the same cancelable error dialog as
     * showErrorDialog.
     */
    private fun showMessageRes(messageRes: Int) {
       showErrorDialog(getString(messageRes))
    }

    /**
     * Guards downloads in onAttachmentClick. When a request goes out, onStoragePermissionResult
     * replays the click using viewModel.attachment.
     */
    private fun checkWriteStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            true
        else requestPermissionWithRationale(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            getString(R.string.storage_permission_title),
            getString(R.string.write_storage_permission_rationale),
            requestPermissionLauncher)
    }

    private fun showErrorDialog(message: String) {
        AlertDialogHelper.showDialog(message = message, isCancelable = true, fragmentManager = supportFragmentManager)
    }

    /**
     * Builds a NEW model from the file info with no server id yet. attachmentId is then set to the
     * local id, so list items and onUploadAttachment's local delete can address the record. Saving
     * it fires the attachments LiveData, and processUploadQueue picks it up from there.
     */
    private fun addUploadedAttachment(uploadedAttachment: Attachment) {
        val localId = viewModel.createLocalAttachmentId()
        val attachment = DomainAttachmentModel(
            localId = localId,
            attachmentId = "",
            attachmentName = uploadedAttachment.name.orDefault(),
            status = DocumentUploadStatus.NEW.status,
            attachmentSize = uploadedAttachment.size,
            uriString = uploadedAttachment.uri.toString()
        ).apply {
            attachmentId = localId
        }
        viewModel.saveDocument(attachment)
    }


    /**
     * Sets both flags so the close button neither looks active nor reacts while uploads are
     * unfinished.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        binding.actionButton.isEnabled = enable
        binding.actionButton.isClickable = enable
    }

    private fun showUploadOptions() {
        uploadDocumentOptionsBottomSheet.show()
    }

    /**
     * Counterpart of showEmptyState: shows the list header and hides the empty panel.
     */
    private fun showDocumentList() {
        binding.headerLayout.visibility = View.VISIBLE
        binding.panelLayout.visibility = View.GONE
    }

    /**
     * Only UPLOADED and NEWLY_UPLOADED items count toward the MB total, while every item counts
     * toward the number. For example, uploaded items of 2 MB and 3 MB plus a NEW item of 4 MB give
     * a count of 3 and a total of 5 MB. Both values are stored in the view model for the limit
     * checks.
     */
    private fun onDocumentsChangedImpl(uploadedDocuments: List<DomainAttachmentModel>) {
        var totalUploadedSize = 0F
        uploadedDocuments.forEach { attachment ->
            if (attachment.status == DocumentUploadStatus.UPLOADED.status ||
                attachment.status == DocumentUploadStatus.NEWLY_UPLOADED.status
            ) {
                totalUploadedSize += bytesToMb(attachment.attachmentSize)
            }
        }
        updateDocCountText(uploadedDocuments.size)
        updateTotalSizeText(totalUploadedSize)
        viewModel.uploadedAttachmentCount = uploadedDocuments.size
        viewModel.totalFileSizeInMB = totalUploadedSize
        // The add tile is offered only below 5 items, to the owner, and while unsigned.
        attachmentAdapter?.setHasUpload(
            uploadedDocuments.size < 5 && viewModel.isOwner && viewModel.isSigned.not())
        attachmentAdapter?.submitList(uploadedDocuments)
        // Runs on every list change, so saving a status change is what starts the next pending
        // upload.
        processUploadQueue(uploadedDocuments)
    }

    /**
     * Collects the non-null URIs of the clip first, then rejects the whole batch if it would pass
     * 5. For example, 3 counted plus 3 dropped gives 6, so an error shows and nothing is added.
     */
    private fun addClipDataUris(clipData: ClipData, needToCreateTempFile: Boolean) {
        val clipItemList = ArrayList<Uri>()
        for (i in 0 until clipData.itemCount) {
            val clipboardItem = clipData.getItemAt(i)
            val uri = clipboardItem.uri
            uri?.let { clipItemList.add(it) }
        }
        if (clipItemList.isNotEmpty()) {
            if (clipItemList.size + viewModel.uploadedAttachmentCount > 5) {
                showErrorDialog(getString(R.string.attachment_count_limit_error))
                return
            }
            clipItemList.forEach { uri ->
                var resolvedUri: Uri? = uri
                if (needToCreateTempFile) {
                    // Dropped content is copied to a local file first; a failed copy yields null.
                    val file = runCatching { CacheFileUtils.copyUriToFile(this@ZSSDKAttachmentActivity, uri) }.getOrNull()
                    resolvedUri = file?.let { Uri.fromFile(it) }
                }
                addUri(resolvedUri)
            }
        }
    }

    /**
     * Uses a fixed unique work name with KEEP, so while an earlier download under that name is
     * still pending or running, WorkManager drops the new request. The host flag is true only for
     * a user who is neither guest nor owner.
     */
    private fun enqueueDownloadWorker(attachment: DomainAttachmentModel) {
        val workManager = WorkManager.getInstance(this@ZSSDKAttachmentActivity)
        val request = ZSSDKDownloadWorker.createRequest(
            documentName = attachment.attachmentName,
            requestId = viewModel.requestId.orDefault(),
            actionId = viewModel.actionId.orDefault(),
            isHost = viewModel.isGuest.not() && viewModel.isOwner.not(),
            isGuest = viewModel.isGuest,
            attachmentId = attachment.attachmentId
        )
        workManager.enqueueUniqueWork(
            "sign_sdk_download_worker",
            ExistingWorkPolicy.KEEP,
            request
        )
    }


    /**
     * Reacts only to the three download API names and the two delete API names. Both kinds show a
     * progress dialog while loading. A successful download opens the cached file in the PDF
     * viewer, and a failed download shows the exception's message. A delete only hides the
     * progress dialog, whatever the outcome. NO_INTERNET shows a toast for any API.
     */
    private fun observeDownloadState() {
        viewModel.actionState.observe(this) { result ->
           when (result.status) {
               NetworkStatus.LOADING -> {
                   when (result.apiName) {
                       "download_owner_attachment",
                       "download_guest_attachment",
                       "download_host_attachment",
                           -> {
                           settings.showProgressDialog(supportFragmentManager, result.message.orDefault())
                       }

                       "delete_guest_attachment", "delete_host_attachment" -> {
                           settings.showProgressDialog(supportFragmentManager, result.message.orDefault())
                       }

                       else -> Unit
                   }
               }
               NetworkStatus.SUCCESS -> {
                   when (result.apiName) {
                       "download_owner_attachment",
                       "download_guest_attachment",
                       "download_host_attachment",
                           -> {
                           settings.hideProgressDialog(supportFragmentManager)
                           // openPdfViewer reads attachmentName, attachmentId and totalPages from
                           // the view model, so they must be filled by the download flow before
                           // this success arrives.
                           openPdfViewer()
                       }
                       "delete_guest_attachment", "delete_host_attachment" -> {
                           settings.hideProgressDialog(supportFragmentManager)
                       }
                       else -> Unit
                   }
               }

               NetworkStatus.FAILED -> {
                   when (result.apiName) {
                       "download_owner_attachment",
                       "download_guest_attachment",
                       "download_host_attachment",
                           -> {
                           settings.hideProgressDialog(supportFragmentManager)
                           showMessage(this, result.signSDKException.getErrorMessage())
                       }
                       "delete_guest_attachment", "delete_host_attachment" -> {
                           settings.hideProgressDialog(supportFragmentManager)
                       }
                       else -> Unit
                   }
               }

               NetworkStatus.NO_INTERNET -> {
                   showDefaultToast()
               }

               NetworkStatus.NONE -> Unit
           }

        }

    }

    private fun handleUploadFailure(
        signSDKException: ZSSDKFailureException, domainAttachment: DomainAttachmentModel?
    ) {
        // The progress dialog is hidden first so the password prompt or error dialog is not left
        // under it.
        settings.hideProgressDialog(supportFragmentManager)
        // 4018: the uploaded file is password protected
        if (signSDKException.errorCode == 4018) {
            showPasswordDialog(domainAttachment)
            return
        }
        settings.showErrorDialog(
            this, signSDKException, fragmentManager = supportFragmentManager
        )
    }

    private fun updateUploadCountVisibility() {
        // The count and size card appears only while the request is unsigned.
        binding.card.visibility = if (viewModel.isSigned.not()) View.VISIBLE else View.GONE
    }

    private fun observeDeleteState() {
        // Despite its name, this observes uploadState. Only FAILED and NO_INTERNET act; the failed
        // model travels in result.data and may be null.
        viewModel.uploadState.observe(this) { result ->
            when (result.status) {
                NetworkStatus.LOADING -> Unit
                NetworkStatus.SUCCESS -> Unit
                NetworkStatus.FAILED -> handleUploadFailure(
                    result.signSDKException,
                    result.data as DomainAttachmentModel?
                )
                NetworkStatus.NO_INTERNET -> {
                    showDefaultToast()
                }
                NetworkStatus.NONE -> Unit
            }
        }
    }

    /**
     * Also zeroes the view model's count and size, so the next limit checks start from an empty
     * set.
     */
    private fun showEmptyState() {
        binding.headerLayout.visibility = View.GONE
        binding.panelLayout.visibility = View.VISIBLE
        viewModel.uploadedAttachmentCount = 0
        viewModel.totalFileSizeInMB = 0f
        updateDocCountText(0)
        updateTotalSizeText(0F)
    }

    /**
     * readIntentArgs runs first so isSigned, isOwner and isGuest are known before views and
     * observers use them. initViews must run before setupDragAndDrop and showUploadOptions, which
     * need the bottom sheet. The sheet opens automatically only on a fresh start of an unsigned
     * screen whose view model counts no uploads.
     */
    private fun setupScreen(savedInstanceState: Bundle?) {
        readIntentArgs(savedInstanceState)
        observeUploadedDocuments()
        observeDeleteState()
        observeDownloadState()
        initViews()
        setupClickListeners()
        setupDragAndDrop()
        updateUploadCountVisibility()
        if (savedInstanceState == null && viewModel.isSigned.not() && viewModel.uploadedAttachmentCount == 0) {
            showUploadOptions()
        }
    }

    private fun observeUploadedDocuments() {
        viewModel.attachments().observe(this) {
           onUploadedListChanged(this, it)
        }
    }

    /**
     * Adds the file to the batch total first, then rolls it back if the grand total would pass 25
     * MB. Example: 20 MB stored, 3 MB already in this batch, a 4 MB file gives 27 MB, so the 4 is
     * removed, an error shows and false is returned. A null size uses orDefaultLong's default.
     */
    private fun canAddSize(size: Long?): Boolean {
        val sizeInMB = bytesToMb(size.orDefaultLong())
        totalDocumentSize += sizeInMB
        // All attachments together may take at most 25 MB.
        if (viewModel.totalFileSizeInMB + totalDocumentSize > 25F) {
            totalDocumentSize -= sizeInMB
            showMessageRes(R.string.attachment_size_limit_error)
            return false
        }
        return true
    }

    /**
     * The view model decides which types are accepted; a rejection shows an error dialog and
     * returns false.
     */
    private fun isFileTypeAllowed(fileType: String?): Boolean {
        if (viewModel.isSupportedFileType(fileType)) {
            return true
        }
        showMessageRes(R.string.unsupported_file_type_error)
        return false
    }

    /**
     * Shows zero against both limits before the first list arrives from the view model.
     */
    private fun resetCounters() {
        updateDocCountText(0)
        updateTotalSizeText(0F)
    }

    /**
     * For a non-empty list, submit is enabled only when every item is UPLOADED or NEWLY_UPLOADED.
     * Example: three items, two uploaded and one UPLOADING, gives 2 against 3, so it stays
     * disabled. A null or empty list disables submit and shows the empty state.
     */
    private fun refreshUploadedAttachments(
        uploadedAttachments: List<DomainAttachmentModel>?
    ) {
        if (uploadedAttachments.isNullOrEmpty().not()) {
            onDocumentsChangedImpl(uploadedAttachments.orEmpty())
            showDocumentList()
            val uploadedCount = uploadedAttachments.orEmpty().filter {
                it.status == DocumentUploadStatus.UPLOADED.status ||
                    it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
            }.size
            setSubmitEnabled(uploadedCount.orDefaultInteger() == uploadedAttachments.orEmpty().size.orDefaultInteger())
            return
        }

        setSubmitEnabled(false)
        showEmptyState()
    }

    private fun readIntentArgs(savedInstanceState: Bundle?) {
        // After recreation the retained view model already holds the arguments, so the intent is
        // read only on the first creation.
        if (savedInstanceState != null) return
        viewModel.loadFromIntent(intent)
    }

    /**
     * With no message, toString on the null value yields the text "null", and that is what the
     * dialog shows.
     */
    private fun onScannerError(exception: Exception) {
        exception.printStackTrace()
        showErrorDialog(exception.message.toString())
    }

    /**
     * Builds a multipart part named "file" from the URI; the name gains an extension from the MIME
     * type when it has none. Guest or host upload is chosen by viewModel.isGuest. The local id and
     * any entered password go along, so results and progress map back to this list item.
     */
    private fun uploadAttachment(uploadAttachmentModel: DomainAttachmentModel) {
        val uri = Uri.parse(uploadAttachmentModel.uriString)
        val resolver = contentResolver
        val mimeType = getFileExtension(resolver, uri, uploadAttachmentModel.uriString.orDefault())
        // Progress for the upload goes to onProgress on this activity, keyed by upload id.
        val filePart = settings.buildFilePart(
            uri = uri,
            fileType = mimeType,
            fileName = getFileName(uri, resolver).appendExtensionIfMissing(
                mimeType
            ),
            name = "file",
            context = this@ZSSDKAttachmentActivity
        )
        if (viewModel.isGuest) {
            viewModel.uploadGuestAttachment(
                filePart,
                this@ZSSDKAttachmentActivity,
                uploadAttachmentModel.localId,
                uploadAttachmentModel.password
            )
        } else {
            viewModel.uploadHostAttachment(
                filePart,
                this@ZSSDKAttachmentActivity,
                uploadAttachmentModel.localId,
                uploadAttachmentModel.password
            )
        }
    }


    /**
     * Waits while any item is UPLOADING or MAX_SIZE_EXCEEDS_FAILURE. Otherwise it takes the first
     * NEW or RETRY item in list order. For example, [UPLOADED, NEW, RETRY] uploads the NEW item,
     * and the RETRY item waits for a later list change. When offline, it shows a toast and leaves
     * the item pending.
     */
    private fun processUploadQueue(uploadedDocuments: List<DomainAttachmentModel>?) {
        val hasActiveUpload = uploadedDocuments.orEmpty().any {
            it.status == DocumentUploadStatus.UPLOADING.status ||
                it.status == DocumentUploadStatus.MAX_SIZE_EXCEEDS_FAILURE.status
        }
        if (hasActiveUpload) return
        val pendingAttachment = uploadedDocuments.orEmpty().firstOrNull {
            it.status == DocumentUploadStatus.NEW.status ||
                it.status == DocumentUploadStatus.RETRY.status
        }
        if (pendingAttachment == null) return
        if (isNetworkConnected().not()) {
            showDefaultToast()
            return
        }
        uploadAttachment(pendingAttachment)
    }

    /**
     * File info is looked up only for a non-null URI. The && means the size check, and with it the
     * batch total, is touched only after the type passes.
     */
    private fun addUri(file : Uri?) {
        val attachmentModel = file?.let { settings.getFileInfo(it, contentResolver, this@ZSSDKAttachmentActivity) }
        if (isFileTypeAllowed(attachmentModel?.type)
            && canAddSize(attachmentModel?.size)) {
            attachmentModel?.let { addUploadedAttachment(it) }
        }
    }

    private fun openDocumentPicker(requestPermissionLauncher: ActivityResultLauncher<String>) {
        if (checkReadStoragePermission(requestPermissionLauncher)) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, CacheFileUtils.allowedMimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            if (viewModel.uploadedAttachmentCount > 0) {
                showMessage(this, getString(R.string.remaining_attachment_count, (5 - viewModel.uploadedAttachmentCount).toString()))
            }
            documentPickerLauncher.launch(intent)
        }
    }

    /**
     * Same flow as openDocumentPicker, but through the photo picker limited to images.
     */
    private fun openImagePicker(requestPermissionLauncher: ActivityResultLauncher<String>) {
        if (checkReadStoragePermission(requestPermissionLauncher)) {
            val pickerRequest = PickVisualMediaRequest.Builder()
                .setMediaType(PickVisualMedia.ImageOnly)
                .build()
            if (viewModel.uploadedAttachmentCount > 0) {
                showMessage(this, getString(R.string.remaining_attachment_count, (5 - viewModel.uploadedAttachmentCount).toString()))
            }
            multiplePickerLauncher.launch(pickerRequest)
        }
    }

    /**
     * Getting the intent sender is asynchronous. Success launches it through scanResultLauncher,
     * and failure shows the exception in an error dialog.
     */
    private fun launchDocumentScanner() {
       scanClient.getStartScanIntent(this)
            .addOnSuccessListener {
                onScannerIntentSender(this, it)
            }
            .addOnFailureListener {
                onScannerError(it)
            }
    }

    /**
     * The viewer is pointed at the request's cache folder plus a subfolder named by the attachment
     * id, where the download is expected to be.
     */
    private fun openPdfViewer() {
            val intent = Intent(
                this, ZSSDKPdfViewerActivity::class.java
            ).apply {
                putExtra("document_name", viewModel.attachmentName)
                putExtra("path", "${createCacheFolderPath(this@ZSSDKAttachmentActivity, viewModel.requestId.orDefault())}/${viewModel.attachmentId}/")
                putExtra("totalPages", viewModel.totalPages)
            }
            startActivity(intent)
    }

    /**
     * The prompt cannot be dismissed by tapping outside but has a cancel button. Confirming goes
     * to onPasswordEntered, and dismissing goes to onPasswordCancelled, which records a
     * protected-file failure.
     */
    private fun showPasswordDialog(uploadAttachmentModel: DomainAttachmentModel?) {
        showPasswordPrompt(
            documentName = uploadAttachmentModel?.attachmentName.orDefault(),
            isCancelable = false,
            titleRes = R.string.password_protected_file_title,
            onPasswordConfirmed = {
                onPasswordEntered(uploadAttachmentModel, this@ZSSDKAttachmentActivity, it)
            },
            onDismiss = {
                onPasswordCancelled(uploadAttachmentModel, this@ZSSDKAttachmentActivity)
            },
            showCancelButton = true
        )
    }

    /**
     * The total is rounded up by formatDecimalCeil and shown against the fixed 25 MB limit.
     */
    private fun updateTotalSizeText(totalDocumentSize: Float) {
        val formattedText = String.format(
            getString(R.string.attachment_size_format),
            formatDecimalCeil(totalDocumentSize),
            "25"
        )
        binding.emptyText.text = formattedText
    }

    /**
     * Shows the count against the fixed limit of 5 used by every count check in this class.
     */
    private fun updateDocCountText(totalDocumentCount: Int) {
        val formattedText = String.format(
            getString(R.string.attachment_count_format),
            totalDocumentCount.toString(),
            "5"
        )
        binding.subtitleText.text = formattedText
    }

    /**
     * setupBottomSheet must come before setupUploadOptions, which binds click listeners into the
     * sheet's inflated layout.
     */
    private fun initViews() {
        resetCounters()
        setupBottomSheet()
        setupRecyclerView()
        setupUploadOptions()
    }

    /**
     * The adapter gets the signed flag so it can adjust items for a signed request. Item
     * animations are turned off. The grid layout manager works out its column count from the
     * column width and spacing dimensions, recalculated before the first draw.
     */
    private fun setupRecyclerView() {
        attachmentAdapter = AttachmentAdapter()
        attachmentAdapter?.setListener(this, viewModel.isSigned)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        val layoutManager = ZSAutoFitGridLayoutManager(
            this,
            recyclerView.resources.getDimensionPixelSize(R.dimen.grid_item_column_width),
            recyclerView.resources.getDimensionPixelSize(R.dimen.grid_spacing),
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                size = recyclerView.resources.getDimensionPixelSize(R.dimen.grid_spacing),
                edgeEnabled = true
            )
        )
        recyclerView.itemAnimator = null
        recyclerView.adapter = attachmentAdapter
        layoutManager.recalculateOnPreDraw(recyclerView)
    }

    /**
     * A drag is refused at exactly 5 attachments, and returning false at ACTION_DRAG_STARTED means
     * this view gets no more events for that drag. On drop, permissions to read the dropped URIs
     * are requested and held while the files are copied (true asks for temp copies), then
     * released. Events not handled explicitly return false.
     */
    private fun setupDragAndDrop() {
        val dropTarget = binding.bodyLayout
        dropTarget.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    if (viewModel.uploadedAttachmentCount == 5) return@setOnDragListener false
                    if (uploadDocumentOptionsBottomSheet.isShowing) uploadDocumentOptionsBottomSheet.dismiss()
                    binding.frameLayout.visibility = View.VISIBLE
                    return@setOnDragListener true
                }
                DragEvent.ACTION_DRAG_ENTERED -> Unit
                DragEvent.ACTION_DRAG_EXITED -> Unit
                DragEvent.ACTION_DROP -> {
                    binding.frameLayout.visibility = View.GONE
                    val clipData = event.clipData
                    val dragAndDropPermissions = requestDragAndDropPermissions(event)
                    totalDocumentSize = 0f
                    clipData?.let { addClipDataUris(it, true) }
                    dragAndDropPermissions?.release()
                    return@setOnDragListener true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    binding.frameLayout.visibility = View.GONE
                }
            }
            return@setOnDragListener false
        }
    }

    /**
     * The toolbar's back arrow and the action button both go through the back dispatcher, so
     * backPressedCallback decides what leaving means.
     */
    private fun setupClickListeners() {
        binding.secondaryButton.setOnClickListener { onAddClick(this, it) }
        binding.toolbar.setNavigationOnClickListener { onNavBackClick(this, it) }
        binding.actionButton.setOnClickListener { onCloseClick(this, it) }
    }

    /**
     * The scanner row is shown only when the SDK repository's product matches one specific value.
     * Setting the peek height to the screen height lets the sheet open showing its full content.
     */
    private fun setupBottomSheet() {
        uploadDocumentOptionsBottomSheet = BottomSheetDialog(this@ZSSDKAttachmentActivity)
        uploadDocOptionsSheetBinding = ProfileCardBinding.inflate(
            uploadDocumentOptionsBottomSheet.layoutInflater,
            LinearLayout(this@ZSSDKAttachmentActivity),
            false
        )
        uploadDocumentOptionsBottomSheet.setContentView(uploadDocOptionsSheetBinding.root)
        if(ZSSDK.getInstance().zssdkRepository.product == "SignSDK.ZohoSign") uploadDocOptionsSheetBinding.bottomLayout.visibility = View.VISIBLE
        uploadDocumentOptionsBottomSheet.behavior.peekHeight = resources.displayMetrics.heightPixels
    }


    private fun setupDocumentOption() {
        uploadDocOptionsSheetBinding.detailsLayout.setOnClickListener { onDocumentOptionClick(this, it) }
    }

    /**
     * Wires the three sheet rows: detailsLayout opens documents, rowLayout opens images and
     * bottomLayout opens the scanner.
     */
    private fun setupUploadOptions() {
        setupDocumentOption()
        setupImageOption()
        setupScannerOption()
    }

    private fun setupImageOption() {
        uploadDocOptionsSheetBinding.rowLayout.setOnClickListener { onImageOptionClick(this, it) }
    }

    private fun setupScannerOption() {
        uploadDocOptionsSheetBinding.bottomLayout.setOnClickListener {
            onScannerOptionClick(this,it)
        }
    }

    /**
     * A zero batch total means nothing was added since the last reset, so the sheet is offered
     * again.
     */
    private fun showSheetIfEmpty() {
        if (totalDocumentSize == 0f) {
            showUploadOptions()
        }
    }

    /**
     * The upload id lets the view model attribute progress to the right item.
     */
    override fun onProgress(bytesWritten: Long, contentLength: Long, uploadId: String) {
        viewModel.reportUploadProgress(bytesWritten, contentLength, uploadId)
    }

    /**
     * Forwards the item, the shared page list and a loading message to loadAttachmentPages.
     */
    override fun onAttachmentDelete(attachment: DomainAttachmentModel) {
        viewModel.loadAttachmentPages(attachment, documentPages, getString(R.string.attachment_loading_message))
    }

    override fun onAddAttachment() {
        showUploadOptions()
    }

    /**
     * A RETRY item is uploaded at once. A PROTECTED_FILE_FAILURE item then gets the password
     * prompt. Any other status is set to RETRY and saved, which lets processUploadQueue start it
     * once no upload is active.
     */
    override fun onAttachmentRetry(attachment: DomainAttachmentModel) {
        if (attachment.status == DocumentUploadStatus.RETRY.status) {
            uploadAttachment(attachment)
        }
        if (attachment.status == DocumentUploadStatus.PROTECTED_FILE_FAILURE.status) {
            showPasswordDialog(attachment)
        } else {
            attachment.status = DocumentUploadStatus.RETRY.status
            viewModel.saveDocument(attachment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set as content before setupScreen, which reads its views.
        binding = ScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdgeInsets(window)
        // Registering with this as owner ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setupScreen(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Activity results arrive before onResume. A pick that added files has therefore already
        // raised the batch total, so the sheet reopens only after a pick or scan that added
        // nothing, for an unsigned screen with no attachments.
        if (viewModel.isSigned.not() && viewModel.uploadedAttachmentCount == 0) {
            showSheetIfEmpty()
        }
    }

    /**
     * Despite its name, this removes an item. Statuses that never reached the server are only
     * deleted locally by id. UPLOADING first cancels the running upload job. Any other status goes
     * to the guest or host delete API with the item's size; for a guest, nothing happens when
     * settings.authToken is empty.
     */
    override fun onUploadAttachment(uploadAttachmentModel: DomainAttachmentModel) {
        val status = uploadAttachmentModel.status
        val attachmentId = uploadAttachmentModel.attachmentId
        when (status) {
            DocumentUploadStatus.NEW.status, DocumentUploadStatus.FAILURE.status, DocumentUploadStatus.RETRY.status, DocumentUploadStatus.PROTECTED_FILE_FAILURE.status, DocumentUploadStatus.SINGLE_FILE_SIZE_EXCEEDS_FAILURE.status -> {
                viewModel.deleteAttachment(attachmentId)
            }

            DocumentUploadStatus.UPLOADING.status -> {
                viewModel.uploadJob?.cancel()
                viewModel.deleteAttachment(attachmentId)
            }

            else -> {
                if (viewModel.isGuest) {
                    if (settings.authToken.isNotEmpty()) {
                        viewModel.deleteGuestAttachment(
                            uploadAttachmentModel.attachmentSize,
                            uploadAttachmentModel.attachmentId
                        )
                    }
                } else {
                    viewModel.deleteHostAttachment(
                        uploadAttachmentModel.attachmentSize,
                        uploadAttachmentModel.attachmentId
                    )                }
            }
        }
    }

    /**
     * The tapped attachment is stored in the view model before the permission check, so
     * onStoragePermissionResult can replay the click after a grant.
     */
    override fun onAttachmentClick(attachment: DomainAttachmentModel) {
        if (isNetworkConnected()) {
            viewModel.attachment = attachment
            if (checkWriteStoragePermission(storagePermissionLauncher)) {
                showMessage(this, getString(R.string.attachment_download_started))
                enqueueDownloadWorker(attachment)
            }
        } else {
            showDefaultToast()
        }
    }

    /**
     * Callbacks take the activity as a parameter and reach its private members from here.
     */
    companion object {

        /**
         * On confirm, the running upload is cancelled, and the activity finishes only after the
         * view model's runOnFinished calls back.
         */
        private fun onExitDialogResult(activity: ZSSDKAttachmentActivity, dialogListener: DialogListener) {
            if (dialogListener.isPositiveClicked) {
                val uploadJob = activity.viewModel.uploadJob
                uploadJob?.cancel()
                activity.viewModel.runOnFinished {
                    finishWithResult(activity)
                }
            }
        }

        /**
         * Uses the same result code as the unsigned back path.
         */
        private fun finishWithResult(activity: ZSSDKAttachmentActivity) {
            activity.setResult(86)
            activity.finish()
        }

        /**
         * Several selected files arrive as clipData and are limit-checked in addClipDataUris; a
         * single file arrives as data with its own check. Example: 5 counted plus 1 gives 6, so an
         * error shows. Any other result code adds nothing.
         */
        private fun onDocumentPickerResult(activity: ZSSDKAttachmentActivity, result: ActivityResult) {
            activity.settings.onAppPaused(0)
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val clipData = data?.clipData
                activity.totalDocumentSize = 0f
                if (clipData != null) {
                    activity.addClipDataUris(clipData, false)
                } else {
                    if (activity.viewModel.uploadedAttachmentCount + 1 > 5) {
                        activity.showErrorDialog(activity.getString(R.string.attachment_count_limit_error))
                        return
                    }
                    result.data?.data?.let { uri -> activity.addUri(uri) }
                }
            }
        }

        /**
         * The whole selection is rejected when it would pass 5; here the error is shown with
         * showMessage instead of a dialog.
         */
        private fun onMultiplePicked(activity: ZSSDKAttachmentActivity, uris: List<Uri>) {
            activity.settings.onAppPaused(0)
            activity.totalDocumentSize = 0f
            if ((uris.size + activity.viewModel.uploadedAttachmentCount) <= 5) {
                uris.forEach { uri ->
                    activity.addUri(uri)
                }
            } else {
                showMessage(activity, activity.getString(R.string.attachment_count_limit_error))
            }
        }

        /**
         * Once isAttachmentSaved is set on the back path, an empty list no longer resets the
         * screen; non-empty lists are always applied.
         */
        private fun onUploadedListChanged(activity: ZSSDKAttachmentActivity, list: List<DomainAttachmentModel>?) {
            if (!list.isNullOrEmpty() || !activity.viewModel.isAttachmentSaved) {
                activity.refreshUploadedAttachments(list)
            }
        }

        /**
         * On a grant the picker is opened again, and it repeats the permission check before
         * launching.
         */
        private fun onDocumentPermissionResult(activity: ZSSDKAttachmentActivity, result: Boolean) {
            activity.settings.onAppPaused(0)
            if (result) activity.openDocumentPicker(activity.documentPermissionLauncher) else showMessage(activity, activity.getString(R.string.permission_denied_message))
        }

        private fun onImagePermissionResult(activity: ZSSDKAttachmentActivity, result: Boolean) {
            activity.settings.onAppPaused(0)
            if (result) activity.openImagePicker(activity.imagePermissionLauncher) else showMessage(activity, activity.getString(R.string.permission_denied_message))
        }

        /**
         * Replays the download for the attachment stored by onAttachmentClick; if none is stored,
         * nothing happens.
         */
        private fun onStoragePermissionResult(activity: ZSSDKAttachmentActivity, result: Boolean) {
            activity.settings.onAppPaused(0)
            if (result) {
                activity.viewModel.attachment?.let { activity.onAttachmentClick(it) }
            } else {
                showMessage(activity, activity.getString(R.string.permission_denied_message))
            }
        }

        private fun onScannerIntentSender(activity: ZSSDKAttachmentActivity, intentSender: IntentSender) {
            activity.scanResultLauncher.launch(
                IntentSenderRequest.Builder(intentSender).build()
            )
        }

        /**
         * ViewModelProvider scoped to the activity returns the same instance across configuration
         * changes.
         */
        private fun createViewModel(activity: ZSSDKAttachmentActivity): AttachmentViewModel {
            return ViewModelProvider(activity)[AttachmentViewModel::class.java]
        }

        /**
         * Offline, it only shows a toast and leaves the model unchanged. A PROTECTED_FILE_FAILURE
         * item becomes RETRY with the password and is saved, so the queue uploads it. Any other
         * item is uploaded straight away with the password, as after the first 4018 failure.
         */
        private fun onPasswordEntered(
            model: DomainAttachmentModel?,
            activity: ZSSDKAttachmentActivity,
            password: String
        ) {
            if (isNetworkConnected()) {
                model?.let {
                    if (it.status == DocumentUploadStatus.PROTECTED_FILE_FAILURE.status) {
                        it.status = DocumentUploadStatus.RETRY.status
                        it.password = password
                        activity.viewModel.saveDocument(it)
                    } else {
                        it.password = password
                        activity.uploadAttachment(it)
                    }
                }
            } else {
                activity.showDefaultToast()
            }
        }

        /**
         * A null model is ignored; otherwise the item is kept as a protected-file failure that the
         * retry action can reopen.
         */
        private fun onPasswordCancelled(
            model: DomainAttachmentModel?,
            activity: ZSSDKAttachmentActivity
        ) {
            model?.status = DocumentUploadStatus.PROTECTED_FILE_FAILURE.status
            model?.let { activity.viewModel.saveDocument(it) }
        }

        /**
         * Only the PDF from the scan is used; a null result or a missing PDF adds nothing.
         */
        private fun onScanResult(activity: ZSSDKAttachmentActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                 val scanningResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
                scanningResult?.pdf?.let {
                    activity.totalDocumentSize = 0f
                    activity.addUri(it.uri)
                }
            }
        }

        private fun onAddClick(activity: ZSSDKAttachmentActivity, view: View) {
            activity.showUploadOptions()
        }

        private fun onNavBackClick(activity: ZSSDKAttachmentActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        private fun onCloseClick(activity: ZSSDKAttachmentActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Each sheet option dismisses the sheet before opening its picker or scanner.
         */
        private fun onDocumentOptionClick(activity: ZSSDKAttachmentActivity, view: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.openDocumentPicker(activity.documentPermissionLauncher)
        }

        private fun onImageOptionClick(activity: ZSSDKAttachmentActivity, view: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.openImagePicker(activity.imagePermissionLauncher)
        }

        private fun onScannerOptionClick(activity: ZSSDKAttachmentActivity, view: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.launchDocumentScanner()
        }

    }

}
