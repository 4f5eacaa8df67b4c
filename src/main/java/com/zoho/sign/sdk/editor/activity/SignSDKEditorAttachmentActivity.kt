package com.zoho.sign.sdk.editor.activity

import adapter.AttachmentAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import base.BaseSignActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.downloadworker.SignSDKDownloadWorker
import com.zoho.sign.sdk.editor.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.pdfviewer.activity.SignSDKPdfViewerActivity
import databinding.ActivitySignSdkEditorAttachmentBinding
import databinding.UploadDocOptionBinding
import fragment.DocScanResultFragment
import listener.DocScanResultListener
import resources.R
import utils.checkPermission
import utils.getDocumentDirectory
import utils.getFileSizeInMb
import utils.getSizeInMb
import utils.isNetworkAvailable
import utils.orDefault
import utils.setRippleBackground
import utils.showNoNetworkToast
import utils.showToast
import viewmodel.AttachmentViewModel

class SignSDKEditorAttachmentActivity : BaseSignActivity(), AttachmentAdapter.Listener,
    DocScanResultListener {

    // UI binding
    private lateinit var binding: ActivitySignSdkEditorAttachmentBinding

    // Attachment data and interaction
    private lateinit var attachmentViewModel: AttachmentViewModel

    private lateinit var attachmentAdapter: AttachmentAdapter

    // Bottom sheet for upload options
    private lateinit var uploadDocOptionsBottomSheet: BottomSheetDialog

    // Bottom sheet binding with file, photo, and scan options
    private lateinit var uploadDocOptionBindingSheet: UploadDocOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        // Registered before super.onCreate so that restored fragments are covered too
        registerFragmentCallbacks()

        super.onCreate(savedInstanceState)

        // The layout is inflated before initialize because setupAdapter and setupListeners reach
        // into binding.
        setupLayout()

        setupBackPressHandling()

        // Order matters: readIntentExtras needs the view model, setupAdapter reads isSigned from
        // the loaded extras, and setupViews must build the upload sheet before observeViewModel,
        // because an empty attachment list makes the observer call showEmptyState, which shows
        // that sheet.
        initialize(savedInstanceState)
    }

    private fun setupLayout() {
        // Inflate layout using view binding
        binding = ActivitySignSdkEditorAttachmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupBackPressHandling() {
        // Register the back-press callback
        onBackPressedDispatcher.addCallback(backPressCallback)
    }

    private fun initialize(savedInstanceState: Bundle?) {

        // Initialize view model to store and manage attachment data
        createViewModel()

        // Extract required IDs from intent
        readIntentExtras(savedInstanceState)

        // Initialize and attach the adapter to the attachment list view
        setupAdapter()

        // Initialize the upload sheet and button click handlers
        setupViews()

        // Observe view model
        observeViewModel()
    }

    /**
     * This method initializes the upload sheet and button click handlers
     */
    private fun setupViews() {
        // Setup UI components (bottom sheet and option views)
        setupUi()

        // Setup click listeners
        setupListeners()
    }

    /**
     * This method initializes the view model
     */
    private fun createViewModel() {
        attachmentViewModel = ViewModelProvider(this).get(AttachmentViewModel::class.java)
    }

    /**
     * This method extracts required IDs from the activity intent
     */
    private fun readIntentExtras(savedInstanceState: Bundle?) {

        // On recreation the extras are not read again, and the view model from ViewModelProvider
        // keeps the values it already holds across configuration changes.
        if (savedInstanceState != null) {
            return
        }

        // A missing string extra arrives as null and a missing boolean extra as false.
        attachmentViewModel.setIntentData(
            intent.getStringExtra("request_id"),
            intent.getStringExtra("action_id"),
            intent.getStringExtra("field_id"),
            intent.getBooleanExtra("is_host", false),
            intent.getBooleanExtra("is_owner", false),
            intent.getBooleanExtra("is_signed", false)
        )
    }

    private fun setupAdapter() {
        // isSigned is read once here, so the adapter's signed mode is fixed for this activity
        // instance.
        attachmentAdapter = AttachmentAdapter().apply {
            setup(
                this@SignSDKEditorAttachmentActivity,
                this@SignSDKEditorAttachmentActivity,
                attachmentViewModel.isSigned()
            )
        }
        binding.attachmentList.adapter = attachmentAdapter
    }

    /**
     * Responsible for setting up UI components used in the upload bottom sheet
     */
    private fun setupUi() {
        setupUploadSheet()
        bindSheetOptions()
    }

    /**
     * This method creates the upload bottom sheet
     * It also configures bottom sheet option views (based on the scope)
     */
    private fun setupUploadSheet() {
        uploadDocOptionsBottomSheet = BottomSheetDialog(this)

        // The throwaway LinearLayout parent only resolves the root's layout params. attachToRoot
        // is false because the dialog attaches the view through setContentView.
        uploadDocOptionBindingSheet =
            UploadDocOptionBinding.inflate(
                uploadDocOptionsBottomSheet.layoutInflater,
                LinearLayout(this),
                false
            )

        uploadDocOptionsBottomSheet.setContentView(uploadDocOptionBindingSheet.root)

        setRippleBackground(uploadDocOptionBindingSheet.uploadDocOptionFileLayout)
        setRippleBackground(uploadDocOptionBindingSheet.uploadDocOptionPhotoLayout)

        // The scan option is shown only for this scope
        if (getSignSDKConfig().scopeName == "SignSDK.ZohoSign") {
            // Outside this scope the scan container keeps its layout-defined visibility and gets
            // no ripple.
            uploadDocOptionBindingSheet.uploadDocScanContainer.visibility = View.VISIBLE
            setRippleBackground(uploadDocOptionBindingSheet.uploadDocOptionScanLayout)
        }

        // Set bottom sheet's height
        uploadDocOptionsBottomSheet.m().D0(resources.displayMetrics.heightPixels)
    }

    /**
     * This method attaches click handlers to the bottom sheet upload option views
     */
    private fun bindSheetOptions() {

        // Set click listeners for file, photo and scan options
        with(uploadDocOptionBindingSheet) {
            fileOption.setOnClickListener { onFileOptionClick(it) }
            photoOption.setOnClickListener { onPhotoOptionClick(it) }
            // The scan container opens the cloud picker, which does nothing when the helper
            // provides no picker callback.
            uploadDocScanContainer.setOnClickListener { onCloudOptionClick(it) }
        }
    }

    private fun onUploadClick(view: View) {
        uploadDocOptionsBottomSheet.show()
    }

    private fun setupUploadClick() {
        binding.attachmentUploadLayout.setOnClickListener { onUploadClick(it) }
    }

    private fun onBackClick(view: View) {
        dispatchBackPress()
    }

    private fun setupBackClick() {
        binding.backButton.setOnClickListener { onBackClick(it) }
    }

    /**
     * The count limit applies only to the add button. The upload layout is shown by showEmptyState
     * and hidden once attachments exist.
     */
    private fun onAddClick(view: View) {
        // Check if the number of attachments is allowed
        if (!attachmentViewModel.canAddAttachment()) {
            showToast(this, getString(R.string.zsign_sdk_max_attachment_error_message))
        } else {
            uploadDocOptionsBottomSheet.show()
        }
    }

    private fun setupAddClick() {
        binding.addButton.setOnClickListener { onAddClick(it) }
    }

    private fun setupListeners() {
        setupUploadClick()

        setupAddClick()

        setupBackClick()
    }

    /**
     * This method dismisses the sheet and opens the scan picker
     */
    private fun onCloudOptionClick(view: View) {
        uploadDocOptionsBottomSheet.dismiss()
        launchCloudPicker()
    }

    /**
     * Enabled from construction, so both system back and the toolbar back button end here.
     * Unsigned, it finishes with result code 86. Signed, it finishes only in the
     * clearDownloadedFiles callback and sets no result, so the caller gets RESULT_CANCELED.
     */
    private class BackPressCallback(
        private val activity: SignSDKEditorAttachmentActivity
    ) : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            with(activity) {
                if (!attachmentViewModel.isSigned()) {
                    setResult(86)
                    finish()
                } else {
                    attachmentViewModel.clearDownloadedFiles { finish() }
                }
            }
        }
    }

    private fun onFileOptionClick(view: View) {
        uploadDocOptionsBottomSheet.dismiss()
        launchDocumentPicker()
    }

    private fun onPhotoOptionClick(view: View) {
        uploadDocOptionsBottomSheet.dismiss()
        launchPhotoPicker()
    }

    private fun observeViewModel() {
        observeNetworkState()
        observeAttachments()
    }

    private fun observeNetworkState() {
        // Observe network state updates for upload, download, or delete operations
        attachmentViewModel.getNetworkState()
            .observe(this) { networkState ->

                when (networkState.status) {
                    Status.LOADING -> {
                        // Only these API names drive the progress dialog. Any other name is
                        // ignored in every status.
                        when (networkState.apiName) {
                            "upload_guest_attachment",
                            "download_owner_attachment",
                            "delete_guest_attachment",
                            "delete_host_attachment",
                            "download_guest_attachment",
                            "download_host_attachment",
                            "upload_host_attachment" -> {
                                // Show loader with message
                                getSdkHelper().showProgressDialog(
                                    supportFragmentManager,
                                    networkState.message.orDefault()
                                )
                            }
                            else -> Unit
                        }
                    }

                    Status.SUCCESS -> {
                        when (networkState.apiName) {
                            "upload_guest_attachment",
                            "delete_guest_attachment",
                            "delete_host_attachment",
                            "upload_host_attachment" -> {
                                // Hide loader
                                getSdkHelper().hideProgressDialog()
                            }

                            "download_owner_attachment",
                            "download_guest_attachment",
                            "download_host_attachment" -> {
                                // Hide loader and open PDF viewer
                                getSdkHelper().hideProgressDialog()
                                // The viewer opens only after a download succeeds, with a path
                                // built from the request id and document id.
                                openPdfViewer()
                            }
                            else -> Unit
                        }
                    }

                    // Upload and delete failures only hide the loader here. Only download failures
                    // show the exception's message.
                    Status.FAILED -> {
                        when (networkState.apiName) {
                            "upload_guest_attachment",
                            "delete_guest_attachment",
                            "delete_host_attachment",
                            "upload_host_attachment" -> {
                                // Hide loader
                                getSdkHelper().hideProgressDialog()
                            }

                            "download_owner_attachment",
                            "download_guest_attachment",
                            "download_host_attachment" -> {
                                // Hide loader
                                getSdkHelper().hideProgressDialog()

                                // Retrieve the error message to display
                                val message = networkState.signSDKException.getErrorMessage()

                                // Show the error message
                                showToast(this, message)
                            }
                            else -> Unit
                        }
                    }

                    else -> Unit
                }
            }
    }

    private fun observeAttachments() {
        attachmentViewModel.getAttachments()
            .observe(this) { attachments ->
                // Update UI with the latest attachments from the view model
                attachmentViewModel.setAttachmentCount(attachments.size)
                updateAttachmentList(attachments)
            }
    }

    /**
     * Updates the attachment list UI based on the provided attachment data
     * The view visibility is set based on number of attachments present
     */
    private fun updateAttachmentList(attachments: List<DomainAttachment>) {
        if (attachments.isNotEmpty()) {
            // Show the completed state layout
            showAttachments(attachments)
        } else {
            // Show the initial upload layout and hide the completed state
            showEmptyState()
        }
    }

    /**
     * Runs on every empty emission, so the upload sheet opens by itself on first load and again
     * after the last attachment is deleted.
     */
    private fun showEmptyState() {
        binding.attachmentList.visibility = View.GONE
        binding.attachmentUploadLayout.visibility = View.VISIBLE

        binding.addButton.l()

        // No attachments remain, so the stored total size starts again from zero
        attachmentViewModel.setTotalAttachmentSize(0f)

        // Prompt the user to pick a file to upload
        uploadDocOptionsBottomSheet.show()
    }

    private fun showAttachments(attachments: List<DomainAttachment>) {
        // Show the completed state layout
        binding.attachmentList.visibility = View.VISIBLE
        binding.attachmentUploadLayout.visibility = View.GONE

        // In signed mode the add button is left as it is.
        if (!attachmentViewModel.isSigned()) {
            binding.addButton.t()
        }

        // Sums each attachment's size in MB, for example 1.5 + 2.0 + 0.5 = 4.0, which
        // validateFileSize later adds to the new file's size.
        var totalFileSize = 0f
        for (attachment in attachments) {
            totalFileSize += getSizeInMb(attachment.attachmentSize)
        }

        // Store the total file size in AttachmentViewModel for further tasks
        attachmentViewModel.setTotalAttachmentSize(totalFileSize)

        attachmentAdapter.submitList(attachments)
    }

    /**
     * The default launcher lets the permission result call back in with no arguments and retry.
     */
    private fun launchDocumentPicker(
        requestPermissionLauncher: ActivityResultLauncher<String> = readPermissionLauncher
    ) {
        // Request storage permissions if not granted
        if (ensureReadStoragePermission(requestPermissionLauncher).not()) {
            return
        }

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*" // Allow all file types
            putExtra(
                Intent.EXTRA_MIME_TYPES, // Allow files of PDF, Word, docx, text etc.
                arrayOf(
                    "text/plain",
                    "text/html",
                    "application/pdf",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/msword",
                    "application/vnd.sun.xml.writer",
                    "application/vnd.oasis.opendocument.text",
                    "application/rtf",
                    "application/vnd.oasis.opendocument.spreadsheet",
                    "image/jpeg",
                    "image/png"
                )
            )
        }
        documentPickerLauncher.launch(intent)
    }

    private fun onReadPermissionResult(shouldProceed: Boolean) {

        // The helper's last click time is reset to 0 on every permission or picker result, whether
        // granted, picked or cancelled.
        getSdkHelper().setLastClickTime(0L)

        if (shouldProceed) {
            launchDocumentPicker()
        } else {
            showToast(
                this,
                getString(R.string.zsign_sdk_permission_denied_message)
            )
        }
    }

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val readPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            onReadPermissionResult(permissionGranted)
        }

    private fun dispatchAttachmentFlow() {

        // Upload the selected file as host or as guest
        if (attachmentViewModel.isHost()) {
            attachmentViewModel.uploadHostAttachment(this)
        } else {
            attachmentViewModel.uploadGuestAttachment(this)
        }
    }

    private fun openPdfViewer() {

        val intent = Intent(this, SignSDKPdfViewerActivity::class.java).apply {
            putExtra("document_name", attachmentViewModel.getDocumentName())

            // Set the full path to the downloaded PDF file
            val originalDocumentDirectory =
                getDocumentDirectory(
                    this@SignSDKEditorAttachmentActivity,
                    attachmentViewModel.getRequestId().orDefault()
                )

            putExtra(
                "path",
                "$originalDocumentDirectory/${attachmentViewModel.getDocumentId()}/"
            )

            // Pass the total number of pages in the PDF
            putExtra("totalPages", attachmentViewModel.getTotalPages())
        }

        // Start the PDF viewer activity
        startActivity(intent)
    }

    private fun ensureReadStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {

        // From Android 11 (API 30) no read permission is requested. Document and photo selection
        // go through system pickers that grant per-item access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true  // Safe to proceed
        }

        return checkPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            getString(R.string.zsign_sdk_permission_needed_title),
            getString(R.string.zsign_sdk_storage_permission_description),
            requestPermissionLauncher
        )
    }

    private val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMediaPicked(result)
        }

    private fun onMediaPicked(result: ActivityResult) {
        getSdkHelper().setLastClickTime(0L)

        // A cancelled picker, or one that returns no Intent, leaves the current selection
        // untouched.
        if (result.resultCode != Activity.RESULT_OK) return

        val data = result.data ?: return

        // Set the selected file URI in the view model
        attachmentViewModel.setSelectedUri(data.data)

        // Set the full path to the selected file
        attachmentViewModel.setSelectedFilePath(attachmentViewModel.resolveSelectedFilePath())

        // Perform validation and upload
        validateAndUpload()
    }

    private val cloudPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDocumentPicked)

    /**
     * This method opens the scan picker if the SDK helper provides one
     */
    private fun launchCloudPicker() {
        getSdkHelper().getCloudPickerCallback()?.openPicker(
            this,
            cloudPickerLauncher
        )
    }

    private fun onDocumentPicked(result: ActivityResult) {
        getSdkHelper().setLastClickTime(0L)

        if (result.resultCode != Activity.RESULT_OK) return

        val data = result.data

        // Set the selected file URI in the view model
        attachmentViewModel.setSelectedUri(data?.data)

        // Set the full path to the selected file
        attachmentViewModel.setSelectedFilePath(attachmentViewModel.getSelectedUri()!!.path)

        // Perform validation and upload
        validateAndUpload()
    }

    private fun launchPhotoPicker(
        requestPermissionLauncher: ActivityResultLauncher<String> = photoPermissionLauncher
    ) {

        // Request storage permissions if not granted
        if (ensureReadStoragePermission(requestPermissionLauncher).not()) {
            return
        }

        // ImageOnly restricts the system photo picker to images.
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        photoPickerLauncher.launch(request)
    }

    private fun onPhotoPermissionResult(shouldProceed: Boolean) {
        getSdkHelper().setLastClickTime(0L)
        if (shouldProceed) {
            launchPhotoPicker()
        } else {
            showToast(
                this,
                getString(R.string.zsign_sdk_permission_denied_message)
            )
        }
    }

    private val photoPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            onPhotoPermissionResult(permissionGranted)
        }

    /**
     * A null URI means the user closed the picker without choosing, so nothing is selected or
     * uploaded.
     */
    private fun onPhotoPicked(uri: Uri?) {
        getSdkHelper().setLastClickTime(0L)

        // When the photo picker returns a content uri
        uri?.let {

            // Set the selected content uri
            attachmentViewModel.setSelectedUri(it)

            // Set the full path to the selected file
            attachmentViewModel.setSelectedFilePath(attachmentViewModel.resolveSelectedFilePath())

            // Perform validation and upload
            validateAndUpload()
        }
    }

    private val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onPhotoPicked(uri)
        }

    /**
     * The type is checked before the size, and each failed check clears the selected URI and path.
     * Offline, a validated selection stays in the view model and nothing is uploaded.
     */
    private fun validateAndUpload() {

        if (!validateFileType()) {
            return
        }

        // Validate that the total size of all attachments does not exceed the allowed limit
        if (!validateFileSize()) {
            return
        }

        // Perform upload attachment flow
        if (isNetworkAvailable()) {
            dispatchAttachmentFlow()
        } else {

            // Show no network message
            showNoNetworkToast(this)
        }
    }

    private fun validateFileSize(): Boolean {

        val attachmentSize =
            attachmentViewModel.getSelectedUri()?.let { uri ->
                getFileSizeInMb(
                    contentResolver,
                    uri,
                    uri.scheme
                )
            }

        // Example: attachments already totalling 4.0 MB plus a new 1.2 MB file give 5.2, which
        // fails a 5 MB limit.
        val totalAttachmentSize = attachmentSize!! + attachmentViewModel.getTotalAttachmentSize()

        // The limit is inclusive, so a total exactly equal to getMaxAttachmentSize still uploads.
        if (totalAttachmentSize <= attachmentViewModel.getMaxAttachmentSize()) {
            return true
        }
        getSdkHelper().showAlertDialog(
            this,
            getString(R.string.zsign_sdk_alert_title),
            getString(R.string.zsign_sdk_attachment_size_exceed_error_message),
            null,
            true
        )
        attachmentViewModel.setSelectedUri(null)
        attachmentViewModel.setSelectedFilePath(null)
        return false
    }

    private fun validateFileType(): Boolean {
        if (attachmentViewModel.isSupportedFileType(this)) {
            return true
        } else {
            getSdkHelper().showAlertDialog(
                this,
                getString(R.string.zsign_sdk_alert_title),
                getString(R.string.zsign_sdk_attachment_activity_file_type_error),
                null,
                true
            )
            attachmentViewModel.setSelectedUri(null)
            attachmentViewModel.setSelectedFilePath(null)
            return false
        }
    }

    private fun sendAttachmentRequest() {
        if (attachmentViewModel.isHost()) {
            // A host delete is sent only when the helper has a non-empty access token. Otherwise
            // the confirmed delete does nothing.
            if (getSdkHelper().getAccessToken().isNotEmpty()) {
                attachmentViewModel.deleteHostAttachment()
            }
        } else {
            attachmentViewModel.deleteGuestAttachment()
        }
    }

    /**
     * The attachment is stored before the permission check so onDownloadPermissionResult can retry
     * it after the user grants access.
     */
    override fun onAttachmentSelected(attachment: DomainAttachment) {
        // If network is already available
        if (isNetworkAvailable()) {
            attachmentViewModel.setDownloadAttachment(attachment)

            // Check if external storage write permission is granted
            if (ensureWriteStoragePermission(writePermissionLauncher)) {
                showToast(this, getString(R.string.zsign_sdk_download_document_info_message))
                // The work is unique under a fixed name with KEEP, so a tap while a download is
                // still pending or running is dropped rather than queued.
                enqueueDownloadWork(attachment)
            }
        } else {
            showNoNetworkToast(this)
        }
    }

    override fun onAttachmentDownloadRequested(attachment: DomainAttachment) {
        attachmentViewModel.openAttachment(
            attachment,
            this,
            getString(R.string.zsign_sdk_downloading_document)
        )
    }

    /**
     * Ensures the external storage write permission is granted.
     * From Android 11 (API 30) on, no request is made.
     */
    private fun ensureWriteStoragePermission(
        requestPermissionLauncher: ActivityResultLauncher<String>
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true // Safe to proceed
        }

        return checkPermission(
            activity = this,
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            title = this.getString(R.string.zsign_sdk_permission_needed_title),
            content = this.getString(R.string.zsign_sdk_permission_storage_write),
            launcher = requestPermissionLauncher
        )
    }

    override fun onAttachmentDeleteRequested(attachment: DomainAttachment) {
        // If a confirmation dialog with this tag is already shown, a repeated delete request is
        // ignored.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") != null) {
            return
        }

        // Store the selected attachment to be deleted later after user confirmation
        attachmentViewModel.setAttachmentToDelete(attachment)

        val title = getString(R.string.zsign_sdk_delete_confirmation_title)
        val content = getString(R.string.zsign_sdk_delete_message)

        // Show confirmation dialog before deleting the attachment
        getSdkHelper().getConfirmationDialog(
            this,
            title,
            content,
            requestCode = 28
        ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
    }

    override fun onValueSelected(
        value: Any,
        fieldType: String,
        requestCode: Int
    ) {
        when (requestCode) {
            // 28 matches the request code given to the delete confirmation dialog. value and
            // fieldType are not used.
            28 -> {

                // Delete the attachment confirmed by the user
                if (isNetworkAvailable()) {
                    // A confirmation without a stored attachment does nothing.
                    if (attachmentViewModel.getAttachmentToDelete() != null) {
                        // Perform attachment delete task
                        sendAttachmentRequest()
                    }
                } else {
                    showNoNetworkToast(this)
                }
            }
        }
    }

    /**
     * Dismissing a dialog needs no handling here.
     */
    override fun onDialogDismissed(tag: String?, requestCode: Int) {}

    /**
     * Hands this activity as result listener to attached result fragments
     */
    private fun onFragmentAttached(
        fm: FragmentManager,
        f: Fragment
    ) {
        // Only DocScanResultFragment receives this activity as its result listener. Other
        // fragments are left alone.
        if (f is DocScanResultFragment) {
            f.setResultListener(this)
        }
    }

    private fun registerFragmentCallbacks() {
        supportFragmentManager.addFragmentOnAttachListener { fm, f -> onFragmentAttached(fm, f) }
    }

    private fun onDownloadPermissionResult(shouldProceed: Boolean) {
        getSdkHelper().setLastClickTime(0L)
        if (shouldProceed) {
            attachmentViewModel.getDownloadAttachment()?.let { onAttachmentSelected(it) }
        } else {
            showToast(
                this,
                getString(R.string.zsign_sdk_permission_denied_message)
            )
        }
    }

    private val writePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            onDownloadPermissionResult(permissionGranted)
        }

    private fun enqueueDownloadWork(attachment: DomainAttachment) {
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                "sign_sdk_download_worker",
                ExistingWorkPolicy.KEEP,
                SignSDKDownloadWorker.buildRequest(
                    fileName = attachment.attachmentName,
                    signUrl = attachmentViewModel.getRequestId().orDefault(),
                    authToken = attachmentViewModel.getActionId().orDefault(),
                    openUrlinbrowser = !attachmentViewModel.isHost() && !attachmentViewModel.isOwner(),
                    isOfflineScope = attachmentViewModel.isHost(),
                    attachmentId = attachment.attachmentId
                )
            )
    }

    /**
     * Created at construction, so it already exists when setupBackPressHandling registers it in
     * onCreate.
     */
    private val backPressCallback: OnBackPressedCallback = BackPressCallback(this)

    private fun dispatchBackPress() {
        // Routing through the dispatcher makes the toolbar button follow the same path as system
        // back.
        onBackPressedDispatcher.onBackPressed()
    }
}
