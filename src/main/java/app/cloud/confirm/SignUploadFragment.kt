/*
 * Bottom sheet that lets a signer pick a file from one of three sources (a document picker, a
 * visual media picker, or an intent-sender flow started through signInClient), check it, and
 * upload it through UploadViewModel. Every source ends in processSelectedFile, which checks
 * format, then size, then connectivity before showing the detail card and enabling the primary
 * button. The arguments from newInstance are copied into the view model in setUp. The view model's
 * networkState then drives the progress dialogs, a text-input dialog for two error codes, and the
 * SignActionCallback. All result launchers are field initializers, so they are registered when the
 * fragment is constructed, before onCreate runs.
 */
package app.cloud.confirm

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.FieldValueListener
import app.document.download.UploadViewModel
import app.resources.IntResourceIds
import c.ActivityResult
import c.ActivityResultLauncher
import c.IntentSenderRequest
import c.PickVisualMediaRequest
import com.zoho.sign.sdk.extension.formatFileSize
import com.zoho.sign.sdk.extension.getFileSizeMb
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.longOrDefault
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.util.AlertDialogHelper
import d.PickVisualMedia
import d.RequestPermission
import d.StartActivityForResult
import d.StartIntentSenderForResult
import dialogs.BottomSheetFragment
import dialogs.TextInputDialogFragment
import fd.a_2
import fd.b_2
import fd.c_2
import fd.d_2
import ui.binding.DetailsBinding

class SignUploadFragment : BottomSheetFragment(), FieldValueListener {

    /**
     * Set in onCreateView; every use goes through a safe call, so a call made before the view
     * exists does nothing.
     */
    private var binding: DetailsBinding? = null
    /**
     * Set through setListener; while it is null, success messages, errors and cancellation are
     * silently dropped.
     */
    private var listener: SignActionCallback? = null

    /**
     * Lazy, so ViewModelProvider(this) is only reached on first use, in setUp; the instance is
     * scoped to this fragment.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Each permission launcher sends its result to its own handler, so a grant reopens the same
     * picker that asked for permission.
     */
    private val mediaPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted ->
            onMediaPermissionResult(isGranted)
        }

    private val documentPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted ->
            onDocumentPermissionResult(isGranted)
        }

    /**
     * Delivers the chosen Uri, or null, to onMediaPicked.
     */
    private val mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(PickVisualMedia()) { uri ->
            onMediaPicked(uri)
        }

    private val documentPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            onDocumentResult(result)
        }
    /**
     * Built once per fragment instance and used only to create signInClient.
     */
    private val hintRequest: b_2 =
        b_2.a_2()
            .b(true)
            .c(102)
            .d(1)
            .build()

    private val signInClient: a_2 = c_2.getClient(hintRequest)

    /**
     * Launches the IntentSender from onSenderReady and hands the returned result to onHintResult.
     */
    private val hintLauncher =
        registerForActivityResult(StartIntentSenderForResult()) { result ->
            onHintResult(result)
        }


    companion object {

        /**
         * These bundle keys must match the ones read in loadArguments; the keys mix two naming
         * styles, so change both sides together.
         */
        fun newInstance(
            requestName: String,
            requestId: String,
            actionId: String,
            signerEmail: String,
            signerName: String
        ): SignUploadFragment {
            val fragment = SignUploadFragment()
            val args = Bundle().apply {
                putString("request_name", requestName)
                putString("signerEmail", signerEmail)
                putString("signerName", signerName)
                putString("request_id", requestId)
                putString("action_id", actionId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun onMediaPicked(uri: Uri?) {
        // Runs on every picker result, including a null Uri; a null Uri then leaves the selection
        // untouched.
        sdkUtil.onAppPaused(0L)
        uri?.let {
            viewModel.uploadFileUri = it
            viewModel.updateFilePath()
            processSelectedFile()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Placed before super.onCreate so a TextInputDialogFragment that super.onCreate restores
        // from saved state gets the listener when it reattaches.
        registerFragmentListener()
        super.onCreate(savedInstanceState)
    }

    /**
     * loadArguments must run first so the view model holds the ids before anything uploads; this
     * runs from onViewCreated because the listeners and footer text need binding.
     */
    private fun setUp() {
        loadArguments()
        observeNetworkState()
        setClickListeners()
        setOptionClickListeners()
        updateMaxSizeText()
    }

    /**
     * Adds the new file's size from getFileSizeMb to viewModel.progress and compares the sum with
     * maxLength; with progress 3, maxLength 5 and a file of 2 the sum is 5, which passes, while a
     * file of 2.5 fails.
     */
    private fun validateFileSize(): Boolean {
        val fileSize = viewModel.uploadFileUri?.let { uri ->
            getFileSizeMb(requireActivity().contentResolver, uri, uri.scheme)
        }!!
        if (viewModel.progress + fileSize <= viewModel.maxLength) {
            return true
        }
        sdkUtil.showMessageDialog(requireActivity(),
            message = getString(IntResourceIds.fileSizeLimitExceeded), cancelable = true,
            fragmentManager = childFragmentManager)
        // Clearing the Uri and path on failure keeps a later upload from sending the rejected
        // file.
        viewModel.uploadFileUri = null
        viewModel.filePath = null
        return false
    }

    private fun validateSelectedFile(): Boolean {
        if (viewModel.isSupportedFormat(requireActivity().contentResolver, requireContext())) {
            return true
        } else {
            AlertDialogHelper.showDialog(
                message = getString(IntResourceIds.unsupportedFileFormat), cancelable = true,
                fragmentManager = childFragmentManager)
            // Same clearing as in validateFileSize, so a rejected format leaves nothing selected.
            viewModel.uploadFileUri = null
            viewModel.filePath = null
            return false
        }
    }

    private fun updateMaxSizeText() {
        binding?.footerText?.text =
            getString(IntResourceIds.maxFileSizeHint, viewModel.maxLength.toString())
    }

    private fun showUploadDetails() {
        // Does nothing while viewModel.document is null, so the primary button stays disabled and
        // the options stay visible.
        if (viewModel.document != null) {
            viewModel.updateProgress()
            binding?.text2?.text = viewModel.document?.name
            binding?.label?.text = getString(
                IntResourceIds.fileSizeLabel,
                formatFileSize(viewModel.document?.size.longOrDefault())
            )
            binding?.uploadCardContainer?.visibility = View.GONE
            binding?.uploadOptionsContainer?.visibility = View.GONE
            binding?.uploadDetailCardContainer?.visibility = View.VISIBLE
            binding?.primaryButton?.isEnabled = true
        }
    }

    private fun launchDocumentPicker(requestPermissionLauncher: ActivityResultLauncher<String>) {
        // When the check returns false no picker opens here; the permission launcher's callback
        // calls this method again after a grant.
        if (checkStoragePermission(requestPermissionLauncher)) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                // The wildcard type combined with EXTRA_MIME_TYPES limits the picker to the listed
                // document and image types.
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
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
    }

    override fun onTagSelected(tag: String?, requestCode: Int) {
    }


    private fun onDocumentPermissionResult(isGranted: Boolean) {
        sdkUtil.onAppPaused(0L)
        if (isGranted) {
            // Going back through launchDocumentPicker repeats the permission check before the
            // picker opens.
            launchDocumentPicker(documentPermissionLauncher)
        } else {
            showToastMessage(
                requireContext(),
                getString(IntResourceIds.permissionDeniedMessage)
            )
        }
    }

    private fun onMediaPermissionResult(isGranted: Boolean) {
        sdkUtil.onAppPaused(0L)
        if (isGranted) {
            // Same flow as onDocumentPermissionResult, but it reopens the media picker.
            launchMediaPicker(mediaPermissionLauncher)
        } else {
            showToastMessage(
                requireContext(),
                getString(IntResourceIds.permissionDeniedMessage)
            )
        }
    }

    private fun launchMediaPicker(requestPermissionLauncher: ActivityResultLauncher<String>) {
        if (checkStoragePermission(requestPermissionLauncher)) {
            val request = PickVisualMediaRequest(PickVisualMedia.d_3)
            mediaPickerLauncher.launch(request)
        }
    }

    private fun requestCredentialHint() {
        // g receives the IntentSender on success and e receives the exception on failure; only one
        // of them leads on to further UI.
        signInClient.b(requireActivity())
            .g {
                onSenderReady(it)
            }
            .e {
                onHintError(it)
            }
    }

    private fun onSenderReady(it: IntentSender) {
        hintLauncher.launch(IntentSenderRequest.Builder(it).build())
    }

    private fun onHintError(it: Exception) {
        it.printStackTrace()
        AlertDialogHelper.showDialog(
            message = it.message.toString(),
            fragmentManager = childFragmentManager
        )
    }

    private fun onHintResult(result: ActivityResult) {
        // Any result other than RESULT_OK is ignored. A null at any step of the chain also leaves
        // the selection unchanged; otherwise the result follows the same path as the pickers.
        if (result.resultCode == Activity.RESULT_OK) {
            val scanResult = d_2.a(result.data)
            scanResult?.e()?.let { scanUri ->
                viewModel.uploadFileUri = scanUri.b()
                viewModel.updateFilePath()
                processSelectedFile()
            }
        }

    }

    private fun loadArguments() {
        // A missing key becomes an empty string, but requireArguments throws if the fragment has
        // no arguments bundle at all.
        viewModel.requestName = requireArguments().getString("request_name", "")
        viewModel.requestId = requireArguments().getString("request_id", "")
        viewModel.actionId = requireArguments().getString("action_id", "")
        viewModel.signerEmail = requireArguments().getString("signerEmail", "")
        viewModel.signerName = requireArguments().getString("signerName", "")
    }

    private fun setClickListeners() {
        binding?.let { binding ->
            binding.uploadCardContainer.setOnClickListener {
                showUploadOptions(binding, it)
            }
            binding.secondaryButton.setOnClickListener {
                onCloseClicked(it)
            }
            // The remove control resets the selection through onRemoveClicked.
            this.binding?.avatarImage?.setOnClickListener {
                onRemoveClicked(binding, it)
            }
            binding.primaryButton.setOnClickListener {
                onUploadClicked(it)
            }
        }
    }

    private fun onUploadClicked(it: View) {
        // When offline only the default toast shows; when online the outcome arrives later through
        // networkState, not from this call.
        if (isNetworkConnected()) {
            viewModel.uploadPhysicallySignedSignerDocument(
                this.getString(IntResourceIds.uploadDocumentMessage),
                context = requireContext()
            )
        } else {
            showDefaultToast(requireContext())
        }
    }

    private fun showUploadOptions(binding: DetailsBinding, it: View) {
        // Swaps the empty upload card for the three source rows set up in setOptionClickListeners.
        binding.uploadCardContainer.visibility = View.GONE
        binding.uploadOptionsContainer.visibility = View.VISIBLE
    }

    private fun onCloseClicked(it: View) {
        notifyDismiss()
    }

    private fun onRemoveClicked(binding: DetailsBinding, it: View) {
        // Clears the view model's selection, then returns to the empty upload card and disables
        // upload until a new file passes processSelectedFile.
        viewModel.reset()
        binding.uploadCardContainer.visibility = View.VISIBLE
        binding.uploadDetailCardContainer.visibility = View.GONE
        binding.primaryButton.isEnabled = false
    }


    private fun registerFragmentListener() {
        // Connects every TextInputDialogFragment child to this fragment, so the dialog's entered
        // value reaches onFieldValueChanged.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is TextInputDialogFragment) {
                fragment.setListener(this@SignUploadFragment)
            }
        }
    }

    private fun setOptionClickListeners() {
        // row2 opens the document picker, row4 the media picker and row6 the signInClient flow.
        binding?.row2?.apply {
            setOnClickListener {
                onDocumentOptionClicked(it)
            }
        }

        binding?.row4?.apply {
            setOnClickListener {
                onMediaOptionClicked(it)
            }
        }

        binding?.row6?.apply {
            setOnClickListener {
                onSignInOptionClicked(it)
            }
        }
    }

    private fun onDocumentOptionClicked(it: View) {
        launchDocumentPicker(documentPermissionLauncher)
    }

    private fun onMediaOptionClicked(it: View) {
        launchMediaPicker(mediaPermissionLauncher)
    }

    private fun onSignInOptionClicked(it: View) {
        requestCredentialHint()
    }
    private fun showEditTextDialog(requestCode: Int, hint: String?) {
        // The tag lookup stops a second dialog from stacking when FAILED with one of those codes
        // is emitted again while the first dialog is open.
        if (childFragmentManager.findFragmentByTag("editTextAlertDialog") == null) {
            val dialogFragment = sdkUtil.createTextInputDialog(
                getString(IntResourceIds.inputDialogTitle),
                getString(IntResourceIds.inputDialogMessage),
                "",
                false,
                requestCode = requestCode, hint = hint,
                multiLine = true)
            dialogFragment.show(childFragmentManager, "editTextAlertDialog")
        }
    }

    override fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int) {
        // 31 is the request code that observeNetworkState passes to showEditTextDialog; the value
        // is cast to String and sent with uploadOwnerDocument, and other codes are ignored.
        if (requestCode == 31) {
            viewModel.uploadOwnerDocument(
                this.getString(IntResourceIds.uploadDocumentMessage),
                context = requireContext(), value as String
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    fun setListener(listener: SignActionCallback) {
        this.listener = listener
    }

    private fun observeNetworkState() {
        // Observed with the fragment itself as lifecycle owner; each state first hides or shows
        // the shared progress dialog.
        viewModel.networkState.observe(this) { newNetworkState ->
            when (newNetworkState.status) {
                NetworkStatus.FAILED -> {
                    sdkUtil.hideProgressDialog(childFragmentManager)
                    // Error codes 4018 and 4024 ask the user for text instead of reporting an
                    // error; only 4024 fills the hint with the exception's message, so 4018 gets
                    // an empty hint.
                    if(newNetworkState.signSDKException.errorCode == 4018 || newNetworkState.signSDKException.errorCode == 4024) {
                        showEditTextDialog(31, if (newNetworkState.signSDKException.errorCode == 4024) newNetworkState.signSDKException.getErrorMessage() else "")
                    } else {
                        // Every other failure code goes to the listener.
                        listener?.onError(newNetworkState.signSDKException)
                    }
                }

                NetworkStatus.SUCCESS -> {
                    sdkUtil.hideProgressDialog(childFragmentManager)
                    listener?.onMessage(newNetworkState.message)
                    // On success the sheet closes itself after passing the message on.
                    dismiss()
                }

                NetworkStatus.LOADING -> sdkUtil.showProgressDialog(
                    childFragmentManager,
                    newNetworkState.message
                )

                NetworkStatus.NONE -> {
                    // do nothing
                }

                NetworkStatus.NO_INTERNET -> {
                    // do nothing
                }
            }
        }
    }

    private fun processSelectedFile() {
        // Format is checked before size, so the size lookup only runs on a supported file.
        // Offline, the selection is kept but the detail card is not shown.
        if (validateSelectedFile()) {
            if (validateFileSize()) {
                if(isNetworkConnected()) {
                    showUploadDetails()
                } else {
                    showDefaultToast(requireContext())
                }
            }
        }
    }

    private fun createViewModel(): UploadViewModel {
        return ViewModelProvider(this)[UploadViewModel::class.java]
    }


    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // On API 30 and above this returns true without asking. Below that it returns the result
        // of requestPermissionWithRationale, and a false result leaves the launch to the
        // permission callback.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            true
        } else {
            val title = getString(IntResourceIds.storagePermissionTitle)
            val message = getString(IntResourceIds.storagePermissionMessage)

            requestPermissionWithRationale(
                requireActivity(), READ_EXTERNAL_STORAGE,
                title, message, requestPermissionLauncher = requestPermissionLauncher
            )
        }
    }


    private fun notifyDismiss() {
        // Only tells the listener; the sheet is not dismissed here.
        listener?.onCancelled()
    }

    private fun onDocumentResult(result: ActivityResult) {
        sdkUtil.onAppPaused(0L)
        // Needs both RESULT_OK and a non-null result Intent; the Uri inside it may still be null.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            viewModel.uploadFileUri = result.data?.data
            viewModel.updateFilePath()
            processSelectedFile()
        }
    }

}
