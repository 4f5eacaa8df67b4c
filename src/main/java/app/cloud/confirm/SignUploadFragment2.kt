/*
 * A bottom sheet where a signer chooses a file, checks it and uploads it through UploadViewModel,
 * then reports the outcome to a SignErrorCallback. A file comes from one of three sources: the
 * system document picker, the photo picker, or the ML Kit document scanner. Each result callback
 * stores the URI on the view model, calls updateFilePath, then runs proceedAfterFileSelected,
 * which checks the format and size before showing the file. The upload button calls
 * uploadOwnerDocument, and handleNetworkState reacts to the view model's networkState LiveData.
 * For two error codes it opens a text-input dialog, and that dialog's value returns through
 * onFieldValueChanged to retry the upload.
 */
package app.cloud.confirm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.zoho.sign.sdk.extension.formatFileSize
import com.zoho.sign.sdk.extension.getFileSizeMb
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.util.AlertDialogHelper
import app.callback.FieldValueListener
import app.document.download.UploadViewModel
import app.resources.IntResourceIds
import dialogs.BottomSheetFragment
import dialogs.TextInputDialogFragment
import ui.binding.DashboardBinding

/**
 * Implements FieldValueListener so that text-input dialogs in its child fragment manager can hand
 * their entered value back to it.
 */
class SignUploadFragment2 : BottomSheetFragment(), FieldValueListener {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider. The first
     * access is usually loadArguments in onViewCreated.
     */
    private val viewModel: UploadViewModel by lazy { createViewModel() }
    /**
     * Stays null until onCreateView runs. Every access uses safe calls, so view updates are
     * skipped when the binding is absent.
     */
    private var binding: DashboardBinding? = null
    /**
     * Set only through setFragmentListener. While it is null, success messages and errors are not
     * forwarded anywhere.
     */
    private var listener: SignErrorCallback? = null

    /**
     * The launchers are registered as property initializers, so they exist before the fragment is
     * created, as the Activity Result API requires. After a grant, each permission callback
     * re-enters its own picker.
     */
    private val imagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onImagePermissionResult(isGranted)
    }

    private val documentPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onDocumentPermissionResult(isGranted)
    }

    /**
     * The photo picker returns null when the user backs out. onUriSelected ignores that case.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        onUriSelected(uri)
    }
    /**
     * Results from the system document picker go to onImagePickerResult, which stores any returned
     * content URI, not only images.
     */
    private val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onImagePickerResult(result)
        }

    /**
     * Returns early when read access is not yet available. By then checkReadPermission may have
     * started a request, and its callback calls this method again.
     */
    private fun launchImagePicker(
        requestPermissionLauncher: ActivityResultLauncher<String> =
            imagePermissionLauncher
    ) {
        if (checkReadPermission(requestPermissionLauncher).not())
            return

        val visualRequest = PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.ImageOnly
        )
        imagePickerLauncher.launch(visualRequest)
    }

    /**
     * Gallery import is allowed, and the format and mode values are passed through as given.
     * intentSenderLauncher reads only the PDF from the result, so a result without a PDF is
     * dropped.
     */
    private val documentScannerOptions = GmsDocumentScannerOptions.Builder()
        .setGalleryImportAllowed(true)
        .setResultFormats(102)
        .setScannerMode(1)
        .build()

    /**
     * The client is built once at construction from the options above and reused for every scan.
     */
    private val documentScannerClient: GmsDocumentScanner =
        GmsDocumentScanning.getClient(documentScannerOptions)

    /**
     * Asks the scanner client for a start intent bound to the activity, then launches it through
     * intentSenderLauncher. That launcher is declared further down but is initialized at
     * construction, long before any click. On failure, the exception message is shown in a dialog.
     */
    private fun requestLocationSettings() {
        documentScannerClient.getStartScanIntent(requireActivity())
            .addOnSuccessListener { intentSenderFor: IntentSender ->
                intentSenderLauncher.launch(
                    IntentSenderRequest.Builder(
                        intentSenderFor
                    ).build()
                )
            }.addOnFailureListener { it: Exception ->
                it.printStackTrace()
                AlertDialogHelper.showDialog(
                    message = it.message.toString(),
                    fragmentManager = childFragmentManager
                )
            }
    }

    // Receives the scanned document and takes its PDF as the upload file
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The parse may yield null, and a result may lack a PDF. The safe calls skip both
                // cases, and non-OK results such as a cancelled scan are ignored.
                val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
                scanResult?.pdf?.let { pdf ->
                    viewModel.uploadFileUri = pdf.uri
                    viewModel.updateFilePath()
                    proceedAfterFileSelected()
                }
            }
        }

    /**
     * The attach listener is added before super.onCreate, because super.onCreate restores child
     * fragments. Registering first means a restored TextInputDialogFragment still gets this
     * fragment as its listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentListener()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DashboardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * loadArguments must run first, because updateFileInfo reads the signer name and email it
     * stores.
     */
    private fun setupViews() {
        loadArguments()
        observeNetworkState()
        setClickListeners()
        setActionClickListeners()
        updateFileInfo()
    }

    /**
     * Adds the chosen file's size in MB to viewModel.progress and compares the sum with maxLength.
     * For example, a 3 MB file with progress 8 and max 10 gives 11, which is over the limit: an
     * alert is shown, and the URI and path are cleared so no selection remains. It expects
     * uploadFileUri to be set, since the size is asserted non-null.
     */
    private fun validateFileSize(): Boolean {
        val fileSizeMb = viewModel.uploadFileUri?.let { uri ->
            requireActivity().contentResolver.getFileSizeMb(uri, uri.scheme)
        }

        val newFileSize = fileSizeMb!! + viewModel.progress
        if (newFileSize > viewModel.maxLength) {
            sdkUtil.showAlertDialog(
                requireActivity(),
                message = getString(IntResourceIds.fileSizeExceededMessage),
                cancelable = true,
                fragmentManager = childFragmentManager
            )
            viewModel.uploadFileUri = null
            viewModel.filePath = null
            return false
        }
        return true
    }

    /**
     * Asks the view model whether the selected file's format is supported. If not, it shows an
     * alert and clears the selection, the same way the size check does.
     */
    private fun validateStorageSpace(): Boolean {
        if (!viewModel.isSupportedFormat(
                requireActivity().contentResolver,
                requireContext()
            )
        ) {
            AlertDialogHelper.showDialog(
                message = getString(IntResourceIds.unsupportedFileMessage),
                isCancelable = true, fragmentManager = this@SignUploadFragment2.childFragmentManager
            )
            viewModel.uploadFileUri = null
            viewModel.filePath = null
            return false
        }
        return true
    }


    /**
     * The label is built by string interpolation, which is why the lint warning is suppressed. It
     * shows the signer name followed by the email in parentheses, and the maximum size comes from
     * viewModel.maxLength.
     */
    @SuppressLint("SetTextI18n")
    private fun updateFileInfo() {
        binding?.sixthLabel?.text = "${viewModel.signerName} (${viewModel.signerEmail})"
        binding?.fifthLabel?.text = getString(
            IntResourceIds.maxFileSizeText, viewModel.maxLength.toString()
        )
    }

    /**
     * Below Android 11 (API 30), it delegates to requestPermissionWithRationale for
     * READ_EXTERNAL_STORAGE with the caller's launcher and returns that result. On API 30 and
     * above, it returns true without asking.
     */
    private fun checkReadPermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return requireActivity().requestPermissionWithRationale(
                permission = Manifest.permission.READ_EXTERNAL_STORAGE,
                message = getString(IntResourceIds.storagePermissionMessage),
                settingsMessage = getString(
                    IntResourceIds.storagePermissionSettingsMessage
                ), launcher = requestPermissionLauncher
            )
        }
        return true
    }

    /**
     * sdkUtil.onAppPaused(0L) is called first in every callback that returns from external UI. On
     * a grant, launchImagePicker is retried and its permission check now passes.
     */
    private fun onImagePermissionResult(isGranted: Boolean) {
        sdkUtil.onAppPaused(0L)
        if (isGranted) {
            launchImagePicker()
        } else {
            requireContext().showToast(getString(IntResourceIds.permissionDeniedMessage))
        }
    }

    /**
     * Mirrors onImagePermissionResult but re-enters the document picker.
     */
    private fun onDocumentPermissionResult(isGranted: Boolean) {
        sdkUtil.onAppPaused(0L)
        if (isGranted) {
            launchDocumentPicker()
        } else {
            requireContext().showToast(getString(IntResourceIds.permissionDeniedMessage))
        }
    }

    private fun launchDocumentPicker(
        requestPermissionLauncher: ActivityResultLauncher<String> = documentPermissionLauncher
    ) {
        if (checkReadPermission(requestPermissionLauncher)) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"

                putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf(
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

    /**
     * Handles the document picker result. It acts only when the result is OK and carries an
     * intent, then stores that intent's data URI as the upload file.
     */
    private fun onImagePickerResult(result: ActivityResult) {
        sdkUtil.onAppPaused(0L)
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val selectedImageUri = result.data?.data
            viewModel.uploadFileUri = selectedImageUri
            viewModel.updateFilePath()
            proceedAfterFileSelected()
        }
    }

    /**
     * A null URI means the photo picker was dismissed, so nothing changes.
     */
    private fun onUriSelected(uri: Uri?) {
        sdkUtil.onAppPaused(0L)
        if (uri != null) {
            viewModel.uploadFileUri = uri
            viewModel.updateFilePath()
            proceedAfterFileSelected()
        }
    }

    /**
     * Acts only when the view model holds a document. It hides the option footer, fills in the
     * name and size, and swaps the cards. A missing size falls back through orDefaultLong, and the
     * upload button is enabled.
     */
    private fun showUploadedFile() {
        if (viewModel.document != null) {
            binding?.footerLayout?.visibility = View.GONE
            viewModel.updateProgress()
            binding?.secondLabel?.text = viewModel.document?.name
            binding?.firstLabel?.text = getString(
                IntResourceIds.fileSizeText, viewModel.document?.size.orDefaultLong().formatFileSize()
            )
            binding?.firstCard?.visibility = View.GONE
            binding?.secondCard?.visibility = View.VISIBLE
            binding?.backButton?.isEnabled = true
        }
    }

    /**
     * The keys match those written by newInstance, and a missing key becomes an empty string.
     * requireArguments throws if the fragment has no arguments bundle.
     */
    private fun loadArguments() {
        viewModel.apply {
            requestId = requireArguments().getString("request_id", "")
            actionId = requireArguments().getString("action_id", "")
            signerEmail = requireArguments().getString("signerEmail", "")
            signerName = requireArguments().getString("signerName", "")
        }
    }

    /**
     * firstCard opens the source options, firstImage cancels the selection, and backButton starts
     * the upload.
     */
    private fun setClickListeners() {
        binding?.firstCard?.setOnClickListener {
            showUploadOptions(it)
        }

        binding?.firstImage?.setOnClickListener {
            onCancelUpload(it)
        }

        binding?.backButton?.setOnClickListener {
            onSelectFileClick(it)
        }
    }

    /**
     * Uploads only while connected; otherwise it shows the default toast and the selection stays
     * in place.
     */
    private fun onSelectFileClick(view: View) {
        if (isNetworkConnected()) {
            viewModel.uploadOwnerDocument(
                loadingMessage = getString(IntResourceIds.uploadDocumentText), context = requireContext()
            )
        } else {
            requireContext().showDefaultToast()
        }
    }

    /**
     * Hides both cards and shows the footer, which holds the three source rows wired in
     * setActionClickListeners.
     */
    private fun showUploadOptions(view: View) {
        binding?.apply {
            firstCard.visibility = View.GONE
            secondCard.visibility = View.GONE
            footerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Resets the view model and returns the UI to its starting state, with the upload button
     * disabled until a new file is shown.
     */
    private fun onCancelUpload(view: View) {
        viewModel.reset()
        binding?.firstCard?.visibility = View.VISIBLE
        binding?.secondCard?.visibility = View.GONE
        binding?.backButton?.isEnabled = false
    }

    private fun registerFragmentListener() {
        childFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            attachListenerToFragment(fragmentManager, fragment)
        }
    }

    /**
     * Only TextInputDialogFragment instances get this fragment as their listener, so their values
     * arrive in onFieldValueChanged.
     */
    private fun attachListenerToFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is TextInputDialogFragment) {
            fragment.setListener(this)
        }
    }

    /**
     * secondRow opens the document picker, fourthRow the photo picker, and sixthRow the document
     * scanner.
     */
    private fun setActionClickListeners() {
        binding?.apply {
            secondRow.setOnClickListener {
                onDocumentUploadClick(it)
            }
            fourthRow.setOnClickListener {
                onImageUploadClick(it)
            }
            sixthRow.setOnClickListener {
                onLocationUploadClick(it)
            }
        }
    }

    private fun onDocumentUploadClick(view: View) {
        launchDocumentPicker()
    }

    private fun onImageUploadClick(view: View) {
        launchImagePicker()
    }

    private fun onLocationUploadClick(view: View) {
        requestLocationSettings()
    }

    /**
     * The tag lookup stops a second dialog from stacking if another FAILED state arrives while one
     * is showing. The dialog is not cancelable, and requestCode comes back unchanged in
     * onFieldValueChanged.
     */
    private fun showErrorDialog(requestCode: Int, errorMessage: String) {
        if (childFragmentManager.findFragmentByTag("editTextAlertDialog") == null) {
            sdkUtil.createTextInputDialog(
                title = getString(IntResourceIds.inputDialogTitle),
                hint = getString(IntResourceIds.inputDialogMessage),
                text = "",
                isMultiline = false,
                requestCode = requestCode,
                serverErrorMessage = errorMessage
            ).apply { isCancelable = false }.show(childFragmentManager, "editTextAlertDialog")
        }
    }

    /**
     * The LiveData is observed with the fragment as lifecycle owner, and each emission goes to
     * handleNetworkState.
     */
    private fun observeNetworkState() {
        viewModel.networkState.observe(this) {
            handleNetworkState(it)
        }
    }

    /**
     * LOADING shows the progress dialog. SUCCESS hides it, forwards the message and dismisses the
     * sheet. FAILED hides it, then either reopens input or forwards the exception. NO_INTERNET and
     * NONE change nothing.
     */
    private fun handleNetworkState(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NO_INTERNET, NetworkStatus.NONE -> {}
            NetworkStatus.LOADING -> {
                sdkUtil.showProgressDialog(
                    fragmentManager = childFragmentManager, message = state.message
                )
            }

            NetworkStatus.SUCCESS -> {
                sdkUtil.hideProgressDialog(fragmentManager = childFragmentManager)
                listener?.let { it.onMessage(state.message) }
                dismiss()
            }

            NetworkStatus.FAILED -> {
                sdkUtil.hideProgressDialog(fragmentManager = childFragmentManager)
                // Error codes 4018 and 4024 ask for input again instead of reporting the failure
                if (state.signSDKException.errorCode == 4018
                    || state.signSDKException.errorCode == 4024
                ) {
                    // Code 4024 passes the server's message into the dialog, while 4018 passes an
                    // empty one. The early return keeps the listener from seeing the error, and
                    // request code 31 is the value onFieldValueChanged checks.
                    return showErrorDialog(
                        requestCode = 31,
                        if (state.signSDKException.errorCode == 4024) state.signSDKException.getErrorMessage() else ""
                    )
                }
                listener?.let { it.onError(state.signSDKException) }
            }
        }
    }

    override fun onTagSelected(tag: String?, requestCode: Int) {
        //DO NOTHING
    }

    /**
     * Only request code 31 retries the upload, passing the entered text as caller. The value is
     * cast to String, so a non-String value would throw.
     */
    override fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int) {
        if (requestCode == 31) {
            viewModel.uploadOwnerDocument(
                loadingMessage = getString(IntResourceIds.uploadDocumentText),
                context = requireContext(),
                caller = value as String
            )
        }
    }

    /**
     * Checks the format first and then the size. Either failure clears the selection and stops
     * here, and connectivity is checked last, before the file is shown.
     */
    private fun proceedAfterFileSelected() {
        if (!validateStorageSpace() || !validateFileSize()) return
        if (isNetworkConnected()) {
            showUploadedFile()
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun createViewModel(): UploadViewModel {
        return ViewModelProvider(this)[UploadViewModel::class.java]
    }

    /**
     * The callback is held in a plain field, not in the arguments bundle. A newly created instance
     * therefore has no listener until this is called again.
     */
    fun setFragmentListener(listener: SignErrorCallback) {
        this.listener = listener
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    companion object Factory {
        /**
         * Writes the four strings under the same keys that loadArguments reads back.
         */
        fun newInstance(
            requestId: String, actionId: String, signerEmail: String, signerName: String
        ): SignUploadFragment2 {
            val signUploadFragment2 = SignUploadFragment2()
            signUploadFragment2.arguments = Bundle().apply {
                putString("signerEmail", signerEmail)
                putString("signerName", signerName)
                putString("request_id", requestId)
                putString("action_id", actionId)
            }
            return signUploadFragment2
        }
    }
}
