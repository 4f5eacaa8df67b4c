/*
 * Runs a two-step flow for creating or editing a signing request or template, with the steps held
 * as the two children of a ViewFlipper. Child 0 gathers documents from a file picker, a photo
 * picker, the ML Kit document scanner or drag and drop, and child 1 gathers recipients and sending
 * options. Each document is saved through DocumentRequestViewModel, and the uploadedDocuments
 * observer redraws the grid and then starts the next upload, one at a time. The networkState
 * LiveData has two observers: one turns failed uploads into dialogs, and the other turns request
 * and template calls into a finished result or a launch of ZSSDKEditorActivity. That editor's
 * result is translated by handleEditorResult. Fragment listeners are registered before
 * super.onCreate so that restored dialogs get their callbacks.
 */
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
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.appendExtensionIfMissing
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
import android.content.ClipData
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.editor.util.ZSSDKIntentResultData
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.*
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.util.CacheFileUtils
import app.editor.FieldUtils
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import java.io.File
import java.util.UUID
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.focusAndShowKeyboardView
import com.zoho.sign.sdk.extension.formatDecimalCeil
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.ZSAutoFitGridLayoutManager
import app.screen.GridSpacingDecoration
import app.resources.DimenRes
import resources.StringRes
import android.content.Intent
import android.os.Bundle
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.setFlipperFadeAnimations
import com.zoho.sign.sdk.extension.showFlipperMessage
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.util.DialogListener
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.DragEvent
import androidx.appcompat.widget.PopupMenu
import com.zoho.sign.sdk.extension.applyCharacterLimit
import com.zoho.sign.sdk.extension.asDefaultIfNull
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showNoNetworkToast
import com.zoho.sign.sdk.extension.stripHtmlTags
import com.zoho.sign.sdk.extension.themedContext
import com.zoho.sign.sdk.extension.valueOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.asRecipientDetailsModel
import app.res.StyleIds
import resources.MenuIds
import android.widget.TextView
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.applyLengthLimit
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.removeFileExtension
import com.zoho.sign.sdk.extension.setupLengthLimitedField
import dialogs.TextInputDialogFragment
import app.contacts.FolderFilterSheet
import app.contacts.TypeFilterBottomSheet
import resources.Strings
import androidx.activity.result.PickVisualMediaRequest
import androidx.recyclerview.widget.ItemTouchHelper
import app.resources.R
import app.swipe.DragSwipeCallback
import com.zoho.sign.sdk.extension.showToast
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import ui.binding.InputFieldBinding
import ui.binding.DetailScreenBinding3 as SendRequestOptionsSheetBinding
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.formatDocumentName
import com.zoho.sign.sdk.extension.showPasswordDialog
import com.zoho.sign.sdk.extension.simulateClick
import com.zoho.sign.sdk.network.domainmodel.asDatabaseModel
import app.res.ViewIds
import app.resources.ResourceIds

/**
 * The listener interfaces are what adapters, bottom sheets and dialog fragments call back into.
 * registerFragmentListeners attaches this activity to each fragment by its type, and the adapters
 * receive it in their setup methods.
 */
class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener,
    UploadDocumentListener,
    DragStartListener,
    RecipientActionListener,
    ValidityDatePickerSheet.DateSelectionListener,
    RecipientFragment.RecipientUpdateListener,
    FieldValueListener,
    AddRecipientFragment.OnRecipientSavedListener, RecipientFragment.OnRecipientSavedListener, PopupMenu.OnMenuItemClickListener {
    /**
     * The helpers here take the activity as an explicit parameter. Because the companion is nested
     * in the class, they can still reach its private members and launchers.
     */
    companion object {
        /**
         * Driven by the uploadProgress observer, so the value stored in uploadProgress is the
         * flipper child index, for example 1 from showSendStep. updateCurrentStep must follow the
         * switch so the toolbar title and confirm button match the child now shown.
         */
        private fun updateDisplayedChild(activity: ZSSDKCreatorActivity, index: Int) {
            activity.binding.viewFlipper.displayedChild = index
            activity.updateCurrentStep()
        }

        /**
         * Maps the editor's result onto this activity's result and then finishes. For example,
         * RESULT_CANCELED becomes 96, and 47 (RESULT_CORRECTION) is forwarded with its data. Any
         * other code is read from the ZSSDKIntentResultData extra. If that extra is absent, no
         * result is set before finishing.
         */
        private fun handleEditorResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
            when (result.resultCode) {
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
                            // These four editor codes all collapse into result 96 for the caller.
                            // Every other inner code is passed through unchanged together with the
                            // original data.
                            96,
                            ZSSDKEditorResultCode.REQUEST_SAVED.code,
                            ZSSDKEditorResultCode.TEMPLATE_SAVED.code,
                            ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code -> {
                                // A toast appears only for a non-empty message. showToast gets 1
                                // as its third argument for the sent-to-others code and 0 for the
                                // other three codes.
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
            // Reached on every branch, so the editor's result always ends this screen too.
            activity.finish()
        }

        /**
         * The IntentSender comes from startDocumentScanner. Its result returns through
         * intentSenderLauncher to handleScanResult.
         */
        private fun launchIntentSender(activity: ZSSDKCreatorActivity, intentSender: IntentSender) {
            activity.intentSenderLauncher.launch(
                IntentSenderRequest.Builder(intentSender)
                    .build()
            )
        }

        /**
         * The options sheet is dismissed first so it is not left open behind the system picker.
         */
        private fun onSelectFileClick(activity: ZSSDKCreatorActivity, dialog: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.launchDocumentPicker()
        }

        /**
         * Handles the multi-select document picker used by launchDocumentPicker. A ClipData
         * (several files) goes through handleClipData, which checks the total count. A single file
         * is refused when it would take the total past 40: with 39 files it is added as the 40th,
         * but with 40 files it shows maxDocumentLimitReached. A cancelled pick changes nothing
         * except the onAppPaused call and the scroll reset.
         */
        private fun handleDocumentPickResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
            activity.settings.onAppPaused(0L)
            if (result.resultCode == Activity.RESULT_OK) {
                val clipData = result.data?.clipData
                activity.scrollOffset = 0f
                if (clipData != null) activity.handleClipData(clipData)
                else if (activity.viewModel.totalFilesCount + 1 > 40) {
                    activity.showMessageDialog(activity.getString(IntResourceIds.maxDocumentLimitReached))
                } else result.data?.data?.let {
                    activity.addDocumentFromUri(it)
                }
            }
        }

        /**
         * Overload used where a callback needs a single argument. It simply forwards t.
         */
        private fun invokeCallback(function: (Any?) -> Unit, t: Any?) = function.invoke(t)

        /**
         * The stack trace goes to the log and the message goes to a dialog. A null message reaches
         * the dialog as the text produced by toString on null.
         */
        private fun showExceptionMessage(activity: ZSSDKCreatorActivity, exception: Exception) {
            exception.printStackTrace()
            activity.showMessageDialog(exception.message.toString())
        }

        /**
         * Handles the photo picker, which returns at most 10 images per pick. The count check is
         * all or nothing. For example, 35 existing files plus 6 picks is 41, so a dialog appears
         * and none of the six is added. Each URI gets order index position plus totalFilesCount,
         * so new images follow the existing ones.
         */
        private fun handleMultipleUris(activity: ZSSDKCreatorActivity, uriList: List<Uri?>) {
            activity.settings.onAppPaused(0L)
            activity.scrollOffset = 0f
            if (uriList.size.orDefaultInteger(0) + activity.viewModel.totalFilesCount <= 40)
                uriList.forEachIndexed { index, uri ->
                    activity.addDocumentFromUri(
                        uri,
                        index + activity.viewModel.totalFilesCount
                    )
                }
            else activity.showMessageDialog(activity.getString(IntResourceIds.maxDocumentLimitReached))
        }

        /**
         * Only the PDF part of the scanner result is used. It is copied into a timestamped file
         * whose name starts with settings.prefixName, and onPdfCopied decides which URI is added.
         */
        private fun handleScanResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.let { scanOutput ->
                    val outputFile =
                        activity.createTimestampedFile(activity.settings.prefixName, ".pdf")
                    // The copy reports its outcome through the callback's status string rather
                    // than a return value.
                    FieldUtils.copyPdfToFile(
                        activity.contentResolver,
                        outputFile,
                        scanOutput
                    ) { status ->
                        onPdfCopied(activity, outputFile, scanOutput, status)
                    }
                }
            }
        }

        /**
         * The snackbar exists only when drafts are not allowed (see showDocumentUploadSnackbar),
         * so it is dismissed only in that case before continuing.
         */
        private fun onSaveClick(activity: ZSSDKCreatorActivity, dialogBind: View) {
            if (!activity.canSaveAsDraft()) activity.snackbar?.dismiss()
            activity.onContinueClicked()
        }

        /**
         * On "success" the local copy is added. On any other status the scanner's own URI is
         * added, so a failed copy still adds the scan.
         */
        private fun onPdfCopied(
            activity: ZSSDKCreatorActivity,
            outputFile: File,
            scanOutput: GmsDocumentScanningResult.Pdf,
            status: String
        ) {
            when (status) {
                "success" -> activity.addDocumentFromUri(outputFile.toUri())

                else -> activity.addDocumentFromUri(scanOutput.uri)
            }
        }

        /**
         * The sheet is dismissed before the photo picker opens, as with the file option.
         */
        private fun onSelectImageClick(activity: ZSSDKCreatorActivity, dialog: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.launchPicker()
        }

        /**
         * Scrolls vertically to the child's bottom coordinate inside the scroll content, which
         * brings the whole child into view.
         */
        private fun scrollToChild(scrollView: NestedScrollView, childView: View) = scrollView.smoothScrollTo(
            0,
            childView.bottom
        )

        /**
         * The sheet is dismissed before the scanner flow starts, which is asynchronous.
         */
        private fun onScanClick(activity: ZSSDKCreatorActivity, dialog: View) {
            activity.uploadDocumentOptionsBottomSheet.dismiss()
            activity.startDocumentScanner()
        }
    

        /**
         * Request code for the discard-changes dialog. The back callback passes the literal 36,
         * which equals this value.
         */
        const val REQUEST_CODE_CONFIRM_DIALOG = 36

        /**
         * Request code for the exit dialog, which deletes unsent documents. The back callback
         * passes 26 for it.
         */
        const val REQUEST_CODE_EXIT_DIALOG = 26

    

        /**
         * The same value, 47, is matched as a literal in handleEditorResult and is forwarded to
         * the caller unchanged.
         */
        const val RESULT_CORRECTION: Int = 47
    

        /**
         * The scroll view is optional in the binding, so nothing happens when this layout has
         * none.
         */
        private fun resetScrollTop(binding: ScreenBinding) {
            binding.scrollView?.scrollTo(0, 0)
        }

        private fun finishScreen(activity: ZSSDKCreatorActivity) {
            activity.finish()
        }

        /**
         * Moves bodyScroll back to its top-left position.
         */
        private fun resetScrollBottom(binding: ScreenBinding) {
            binding.bodyScroll.scrollTo(0, 0)
        }

        /**
         * Called only from the 9101 error dialog, and only after handleRequestNetworkState has
         * checked that documentDetails is non-null, so the !! holds there.
         */
        private fun showDocumentDetails(activity: ZSSDKCreatorActivity) {
            showToast(activity, activity.getString(IntResourceIds.documentDetailsToastMessage))
            activity.openDocumentEditor(
                activity.viewModel.documentDetails.value!!
            )
        }

        /**
         * Simulating a click on editText fires the listener set in bindDropDownClicks. A tap
         * anywhere on the field container therefore opens the same picker sheet.
         */
        private fun showTextInputKeyboard(fieldBinding: InputFieldBinding, view: View?) {
            with(fieldBinding) {
                simulateClick(editText)
            }
        }

        /**
         * Runs the drop-down callback that bindDropDownClicks attached to editText.
         */
        private fun invokeCallback(function: () -> Unit, view: View?) {
            function()
        }

        /**
         * Primary button of the send-options sheet. It forces the self-sign path, so submitRequest
         * reaches createSelfSignRequest for a new request or updateOthersSignRequest when editing.
         */
        private fun onSendRequestConfirmed(activity: ZSSDKCreatorActivity, view: View?) {
            activity.sendRequestOptionsBottomSheet.dismiss()
            activity.viewModel.isSignYourself = true
            activity.submitRequest()
        }

        /**
         * Validity observer. The LiveData must never hold null here because of the !!. A value of
         * -1L is shown as the not-set text by setValidityDate.
         */
        private fun updateValidity(activity: ZSSDKCreatorActivity, validity: Long?) {
            activity.setValidityDate(validity!!)
        }

        /**
         * A null folder is ignored, so the field label and requestFolderId keep their last values.
         */
        private fun onFolderChanged(activity: ZSSDKCreatorActivity, folder: DomainRequestFolder?) {
            if (folder != null) {
                activity.applyRequestFolder(folder)
            }
        }

        /**
         * When offline, only a toast is shown and the model is left as it was. A document already
         * marked PROTECTED_FILE_FAILURE is switched to RETRY and saved with the password. The
         * uploadedDocuments observer then passes it to startUploads, which treats RETRY like NEW.
         * Any other status is uploaded at once with the password.
         */
        private fun onPasswordEntered(
            uploadDocumentModel: DomainUploadDocumentModel?,
            activity: ZSSDKCreatorActivity,
            password: String
        ) {
            if (isNetworkConnected()) {
                if (uploadDocumentModel != null) {
                    if (uploadDocumentModel.status == DocumentUploadStatus.PROTECTED_FILE_FAILURE.status) {
                        uploadDocumentModel.status = DocumentUploadStatus.RETRY.status
                        uploadDocumentModel.password = password
                        activity.viewModel.saveUploadDocument(uploadDocumentModel)
                    } else {
                        uploadDocumentModel.password = password
                        activity.uploadDocument(uploadDocumentModel)
                    }
                }

            } else showDefaultToast(activity)
        }

        /**
         * Secondary button of the send-options sheet. It checks draft permission in
         * showSendRequestOptions before moving to the recipients step.
         */
        private fun onSubmitClick(activity: ZSSDKCreatorActivity, view: View?) {
            activity.showSendRequestOptions()
        }

        private fun onRequestTypeChanged(activity: ZSSDKCreatorActivity, type: DomainRequestType?) {
            if (type != null) {
                activity.applyRequestType(type)
            }
        }

        /**
         * The action only hides the indefinite snackbar. It does not change any state.
         */
        private fun onSnackbarAction(snackbar: Snackbar, view: View) {
            snackbar.dismiss()
        }

        /**
         * Cancelling stores PROTECTED_FILE_FAILURE, so the document stays flagged. A later tap
         * reaches onDocumentAdded, which shows the password prompt again.
         */
        private fun onPasswordCancelled(
            uploadDocumentModel: DomainUploadDocumentModel?,
            activity: ZSSDKCreatorActivity
        ) {
            uploadDocumentModel?.status = DocumentUploadStatus.PROTECTED_FILE_FAILURE.status
            if (uploadDocumentModel != null) {
                activity.viewModel.saveUploadDocument(uploadDocumentModel)
            }
        }
    
    }

    // ViewBinding instances
    private lateinit var binding: ScreenBinding

    /**
     * Created in setupUploadOptionsSheet, which initializeScreen calls before setupViews. The
     * click setters in setupAllClicks depend on it being set by then.
     */
    private lateinit var uploadDocOptionsSheetBinding: ProfileCardBinding

    /**
     * Holds either an ExpandedBottomSheetDialog on tablets or a plain BottomSheetDialog, chosen in
     * initSendRequestOptionsSheet.
     */
    private lateinit var sendRequestOptionsBottomSheet: BottomSheetDialog

    private lateinit var bottomSheetBinding: DetailScreenBinding3

    // Adapters
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter

    /**
     * Created in setupRecipientList. setupScreen calls that before observeRecipientList, which is
     * required because updateRecipients uses this adapter.
     */
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter

    /**
     * Set in setupUploadedDocumentsList. onStartDrag calls it through ?., so a drag before setup
     * does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Non-null only after showDocumentUploadSnackbar has built it, which happens when drafts are
     * not allowed and details are not being edited.
     */
    private var snackbar: Snackbar? = null

    private var scrollOffset: Float = 0f

    /**
     * Stays "-1" until applyRequestFolder stores a folder id. It is passed to FolderFilterSheet as
     * the current selection.
     */
    private var requestFolderId = "-1"

    /**
     * Holds "-1" until applyRequestType stores a request type's typeId.
     */
    private var requestTypeId: String = "-1"

    // ViewModel
    private val viewModel: DocumentRequestViewModel by lazy { createViewModel(this) }

    // Activity result launchers
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handleFileAccessResult(isGranted)
        }

    /**
     * Single-selection document picker, chosen by launchDocumentPicker when
     * viewModel.isSingleSelection() is true.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilePickerResult(this, result)
        }

    /**
     * Multi-selection document picker, whose result is checked against the 40-file limit in
     * handleDocumentPickResult.
     */
    private val intentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDocumentPickResult(this, result)
        }

    /**
     * Photo picker that allows up to 10 images per pick. launchPicker uses it when no replacement
     * is pending.
     */
    private val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(10)) { uris ->
            handleMultipleUris(this, uris)
        }

    /**
     * Photo picker for a single image. launchPicker uses it when viewModel.isUploadPending is
     * true, so the image replaces the selected document.
     */
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleSingleFileResult(this, uri)
        }

    /**
     * Storage permission request for the image path. A grant retries launchPicker through
     * handleMediaAccessResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handleMediaAccessResult(isGranted)
        }

    /**
     * Scanner configuration. Images may be imported from the gallery, and handleScanResult reads
     * only the PDF from the result.
     */
    private val documentScannerOptions = GmsDocumentScannerOptions.Builder()
        .setGalleryImportAllowed(true)
        .setResultFormats(102)
        .setScannerMode(1)
        .build()

    /**
     * Built once from the options when the activity object is created. startDocumentScanner reuses
     * it.
     */
    private val documentScannerClient = GmsDocumentScanning.getClient(documentScannerOptions)

    /**
     * Receives the scanner activity's result and copies the PDF through handleScanResult.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleScanResult(this, result)
        }

    /**
     * Back handling depends on the mode and the current step. When details are being edited and
     * isFormValid (viewModel.isRequestChanged) returns false, the screen closes at once, returning
     * 47 for a request under correction. On child 1, templates slide back to child 0, and other
     * modes get dialog 36. On child 0, any documents trigger dialog 36 when editing or 26
     * otherwise. With no documents the screen closes. For example, a new request on child 0 with 3
     * documents shows the exit dialog, code 26.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isEditDetails && !isFormValid()) {
                if (viewModel.requestStatus == RequestStatus.CORRECTION.status
                ) {
                    // A request under correction finishes with result code 47
                    setResult(RESULT_CORRECTION)
                }
                finish()
            } else if (binding.viewFlipper.displayedChild == 1) {
                if (viewModel.isFromTemplate) {
                        binding.viewFlipper.setFlipperSlideAnimations(this@ZSSDKCreatorActivity)
                        binding.viewFlipper.displayedChild = 0
                        updateCurrentStep()
                    } else {
                        showRequestCodeDialog(36)
                    }
            } else {
                if (viewModel.totalFilesCount > 0) {
                    showRequestCodeDialog(
                        if (viewModel.isEditDetails) 36 else 26
                    )
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Launches ZSSDKEditorActivity from openDocumentEditor or launchEditorFromTemplate.
     * handleEditorResult handles the result and finishes this screen.
     */
    private val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleEditorResult(this, result)
        }

    /**
     * Returns true with no prompt on Android 11 (API 30) and later. On older versions the result
     * of requestPermissionWithRationale is returned. When that result is false, the launcher's
     * callback relaunches the picker once the user grants access.
     */
    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true
        return requestPermissionWithRationale(
            activity = this,
            permission = Manifest.permission.READ_EXTERNAL_STORAGE,
            title = getString(IntResourceIds.storagePermissionTitle),
            message = getString(IntResourceIds.storagePermissionRationale),
            requestPermissionLauncher = requestPermissionLauncher
        )
    }

    /**
     * Single-selection document picker result. A ClipData adds every item, using the counter as an
     * offset after totalFilesCount. Otherwise the single data URI is added at the default index.
     * The counter advances with forEach, so it equals the item position.
     */
    private fun handleFilePickerResult(activity: ZSSDKCreatorActivity, result: ActivityResult) {
        activity.settings.onAppPaused(0L)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val clipData = data?.clipData
            activity.scrollOffset = 0f
            if (clipData != null) {
                var index = 0
                (0 until clipData.itemCount).forEach { _ ->
                    val fileUri = clipData.getItemAt(index).uri
                    activity.addDocumentFromUri(
                        fileUri,
                        activity.viewModel.totalFilesCount + index
                    )
                    index++
                }
            } else {
                result.data?.data?.let { fileUri ->
                    activity.addDocumentFromUri(fileUri)
                }
            }
        }
    }

    /**
     * Binds both buttons of the send-options sheet. initSendRequestOptionsSheet must have run
     * first, which initializeScreen ensures.
     */
    private fun setupAdapters() {
        bindSendButtonClick()
        bindSubmitClick()
    }

    /**
     * Recipient observer. A null or empty list clears the adapter, shows the empty state and
     * returns early. Otherwise the add-recipient group is hidden at exactly 25 recipients or while
     * the request is in progress. For example, 24 recipients keep it visible and 25 hide it. The
     * list is submitted in the form returned by viewModel.insertRecipients. A list of exactly one
     * recipient also resets both scroll views.
     */
    private fun updateRecipients(
        activity: ZSSDKCreatorActivity,
        viewModel: DocumentRequestViewModel,
        recipients: List<RecipientDetails>?
    ) {
        if (recipients.isNullOrEmpty()) {
            activity.recipientDetailsAdapter.clearItems()
            activity.showEmptyRecipients()
            return
        }
        with(activity) {
            binding.contentGroup.visibility =
                if (recipients.size == 25 || activity.viewModel.requestStatus == RequestStatus.IN_PROGRESS.status) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            with(recipientDetailsAdapter) {
                submitList(viewModel.insertRecipients(recipients))
            }
            activity.removeSelectedRecipientItem()
            activity.updateUploadSectionVisibility()
            if (recipients.size == 1) {
                focusInitialViews()
            }
        }
    }

    /**
     * When editing, the existing request is updated through updateOthersSignRequest. Otherwise a
     * new request is created on the self-sign or others path.
     */
    private fun submitRequest() {
        if (viewModel.isEditDetails) sendRequest() else createRequest()
    }

    /**
     * Single photo picker result. The paused state and scroll offset are reset even when the user
     * cancelled and uri is null. The document goes in at totalFilesCount + 1.
     */
    private fun handleSingleFileResult(activity: ZSSDKCreatorActivity, uri: Uri?) {
        activity.settings.onAppPaused(0L)
        activity.scrollOffset = 0f
        if (uri == null) return
        activity.addDocumentFromUri(
            uri,
            activity.viewModel.totalFilesCount + 1
        )
    }

    /**
     * The reminder switch shows or hides the reminder-days row (searchLayout). Turning it on fills
     * an empty input with the saved default. If the input already has text, the row is scrolled
     * into view instead. Turning it off only drops focus and the keyboard, so the days text is
     * kept and still read by createRequest.
     */
    @SuppressLint("SetTextI18n")
    private fun setupReminderToggle() {
        binding.apply {
            nameField.switchView.setOnCheckedChangeListener { _, isChecked ->
                searchLayout.isVisible = isChecked
                if (isChecked) {
                    if (searchInput.text.isNullOrEmpty()) {
                        searchInput.setText(
                            viewModel.sendingOptions?.automaticReminderInDays.parseIntOrDefault()
                                .toString()
                        )
                    } else {
                        scrollChildIntoView(bodyScroll, searchLayout)
                    }
                } else {
                    searchInput.clearFocus()
                    searchInput.hideKeyboardFromView()
                }
            }
        }
    }

    /**
     * One of two observers on networkState. This one handles upload failures, and
     * observeRequestNetworkState handles request calls. Both run on every emission.
     */
    private fun observeNetworkState() = viewModel.networkState.observe(this) {
        handleNetworkState(this, it)
    }

    /**
     * Template counterpart of submitRequest. An existing template is updated; otherwise a new one
     * is saved.
     */
    private fun saveRequest() {
        if (viewModel.isEditDetails) sendRequestAsDraft() else saveRequestDraft()
    }

    /**
     * Replaces the document chosen in onDocumentClicked, identified by
     * viewModel.uploadDocumentModel.documentId.
     */
    private fun replaceUploadedDocument(uploadedAttachment: Attachment) {
        registerEventMediator(EventsName.CreateRequest.REPLACE_UPLOADED_DOCUMENT)
        viewModel.saveAttachmentDocument(
            uploadedAttachment,
            viewModel.uploadDocumentModel?.documentId.orNullDefault()
        )
    }

    /**
     * Only NO_INTERNET and FAILED cause any action here. A failure from the listed request, type
     * and folder APIs is left to handleRequestNetworkState. Every other failed API is treated as
     * an upload failure, so its data must be null or a DomainUploadDocumentModel for the cast to
     * succeed. "template_document_details " is compared with its trailing space, the same spelling
     * used in handleRequestNetworkState.
     */
    private fun handleNetworkState(activity: ZSSDKCreatorActivity, networkState: NetworkState) {
        when (networkState.status) {
            NetworkStatus.NONE, NetworkStatus.SUCCESS, NetworkStatus.LOADING -> Unit

            NetworkStatus.NO_INTERNET -> {
                activity.showDefaultToast()
            }

            NetworkStatus.FAILED -> when (networkState.apiName) {
                // Request, type and folder failures are shown by handleRequestNetworkState.
                "createSelfSignRequest", "send_document_details", "save_template", "createOthersSignRequest",
                "createTemplate", "updateOthersSignRequest", "sendCorrectionRequest",
                "template_document_details ", "addTYP", "addFolder" -> Unit

                else -> activity.handleUploadError(
                    networkState.signSDKException,
                    networkState.data as DomainUploadDocumentModel?
                )
            }
        }
    }

    /**
     * The form fields map as populateRequestDetails fills them. pinInput holds the name,
     * phoneInput the expiry days and searchInput the reminder days. pathField's label holds the
     * validity, emailInput the description and codeInput the notes. notifySwitch is sequential
     * signing and the nameField switch is email reminders. Blank text becomes null through
     * blankToNull. The self-sign path sends only the documents and the name.
     */
    private fun createRequest() {
        if (viewModel.isSignYourself) {
            viewModel.createSelfSignRequest(
                uploadedDocumentsAdapter.currentList,
                binding.pinInput.text.toString().trim().blankToNull()
            )
        } else {
            viewModel.createOthersSignRequest(
                uploadedDocumentsAdapter.currentList,
                binding.pinInput.text.toString().trim().blankToNull(),
                binding.nameField.switchView.isChecked,
                binding.phoneInput.text.toString().trim().blankToNull(),
                binding.searchInput.text.toString().trim().parseIntOrDefault(),
                binding.pathField.label.toString().trim().blankToNull(),
                binding.emailInput.text.toString().trim().blankToNull(),
                binding.notifySwitch.isChecked,
                binding.codeInput.text.toString().trim().blankToNull()
            )
        }
    }

    /**
     * Used by the undo actions so a recipient put back into the list is scrolled into view.
     */
    private fun scrollToInsertedPosition(insertedPosition: Int) {
        binding.itemList.smoothScrollToPosition(insertedPosition)
    }

    /**
     * setupAllClicks needs the upload sheet binding, and setupAdapters needs the send-options
     * sheet binding. initializeScreen creates both before calling this.
     */
    private fun setupViews() {
        setupSaveClick()
        setupAllClicks()
        setupAdapters()
    }

    /**
     * Every change to the stored documents redraws the grid and may start the next upload through
     * updateUploadedDocuments.
     */
    private fun observeUploadedDocuments() = viewModel.uploadedDocuments.observe(this) {
        applyUploadedDocuments(this, it)
    }

    /**
     * Saves a new template. Unlike createRequest, it passes no validity label.
     */
    private fun saveRequestDraft() {
        viewModel.saveTemplate(
            uploadedDocumentsAdapter.currentList,
            binding.pinInput.text.toString().trim().blankToNull(),
            binding.nameField.switchView.isChecked,
            binding.phoneInput.text.toString().trim().blankToNull(),
            binding.searchInput.text.toString().trim().parseIntOrDefault(),
            binding.emailInput.text.toString().trim().blankToNull(),
            binding.notifySwitch.isChecked,
            binding.codeInput.text.toString().trim().blankToNull()
        )
    }

    /**
     * Updates the existing request with the same field mapping as createRequest, with the reminder
     * switch passed last.
     */
    private fun sendRequest() {
        viewModel.updateOthersSignRequest(
            uploadedDocumentsAdapter.currentList,
            binding.pinInput.text.toString().trim().blankToNull(),
            binding.phoneInput.text.toString().trim().blankToNull(),
            binding.searchInput.text.toString().trim().parseIntOrDefault(),
            binding.pathField.label.toString().trim().blankToNull(),
            binding.emailInput.text.toString().trim().blankToNull(),
            binding.notifySwitch.isChecked,
            binding.codeInput.text.toString().trim().blankToNull(),
            binding.nameField.switchView.isChecked
        )
    }

    /**
     * Uses ExpandedBottomSheetDialog on tablets. The scanner row (bottomLayout) is made visible
     * only when the repository reports one fixed SDK type string. The peek height equals the
     * screen height, so the sheet opens fully expanded.
     */
    private fun setupUploadOptionsSheet() {
        val dialog = if (SignSdkUtil.getInstance().isTablet) {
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
        uploadDocumentOptionsBottomSheet = dialog

        uploadDocOptionsSheetBinding =
            ProfileCardBinding.inflate(dialog.layoutInflater, LinearLayout(this), false)

        dialog.setContentView(uploadDocOptionsSheetBinding.root)
        if (ZSSDK.getInstance().zssdkRepository.getSdkType() == "SignSDK.ZohoSign") {
            uploadDocOptionsSheetBinding.bottomLayout.visibility = View.VISIBLE
        }
        dialog.behavior.peekHeight = resources.displayMetrics.heightPixels
    }

    /**
     * Upload observer callback. It passes the possibly null list to updateUploadedDocuments.
     */
    private fun applyUploadedDocuments(activity: ZSSDKCreatorActivity, data: List<DomainUploadDocumentModel>?) {
        activity.updateUploadedDocuments(data)
    }

    /**
     * Builds a NEW document with a random localId. The file type falls back to "pdf" through
     * nullLiteralOrDefault. documentId is then set to localId, so onDocumentRemoved can remove the
     * item locally before any server id exists. Saving it fires the upload observer, and
     * startUploads picks it up when no other upload is running.
     */
    private fun addUploadedDocument(uploadedAttachment: Attachment, order: Int) {
        DomainUploadDocumentModel(
            localId = UUID.randomUUID().toString(),
            documentId = "",
            documentName = uploadedAttachment.name.orNullDefault(),
            documentSize = uploadedAttachment.size,
            status = DocumentUploadStatus.NEW.status,
            fileType = uploadedAttachment.type.nullLiteralOrDefault("pdf"),
            uriString = uploadedAttachment.uri.toString(),
            documentOrder = order
        ).apply {
            documentId = localId
            registerEventMediator(EventsName.CreateRequest.UPLOAD_DOCUMENT)
            viewModel.saveUploadDocument(this)
        }
    }

    /**
     * Updates an existing template with the same fields as saveRequestDraft, with the reminder
     * switch passed last.
     */
    private fun sendRequestAsDraft() {
        viewModel.updateTemplate(
            uploadedDocumentsAdapter.currentList,
            binding.pinInput.text.toString().trim().blankToNull(),
            binding.phoneInput.text.toString().trim().blankToNull(),
            binding.searchInput.text.toString().trim().parseIntOrDefault(),
            binding.emailInput.text.toString().trim().blankToNull(),
            binding.notifySwitch.isChecked,
            binding.codeInput.text.toString().trim().blankToNull(),
            binding.nameField.switchView.isChecked
        )
    }

    /**
     * Order matters: both bottom sheets and the document grid must exist before setupViews binds
     * clicks on their views.
     */
    private fun initializeScreen() {
        resetProgressUi()
        setupUploadOptionsSheet()
        initSendRequestOptionsSheet()
        setupUploadedDocumentsView()
        setupViews()
    }

    /**
     * Despite the LiveData's name, its value is the flipper child index. showSendStep writes 1,
     * which moves to the recipients step.
     */
    private fun observeDocumentCount() =
        viewModel.uploadProgress.observe(this) { createdDocumentId ->
            updateDisplayedChild(this, createdDocumentId)
        }

    /**
     * Scoped to the activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private fun createViewModel(activity: ZSSDKCreatorActivity) =
        ViewModelProvider(activity)[DocumentRequestViewModel::class.java]

    /**
     * Getting the scanner intent is asynchronous. Success launches it, and a failure is shown
     * through showExceptionMessage.
     */
    private fun startDocumentScanner() {
        documentScannerClient.getStartScanIntent(this)
            .addOnSuccessListener { sender -> launchIntentSender(this, sender) }
            .addOnFailureListener { showExceptionMessage(this, it) }
    }

    /**
     * The details row of the upload sheet opens the document picker.
     */
    private fun setupUploadOptionClick() {
        uploadDocOptionsSheetBinding.detailsLayout.setOnClickListener { view ->
            onSelectFileClick(this, view)
        }
    }

    private lateinit var uploadDocumentOptionsBottomSheet: BottomSheetDialog

    private fun requestViewModel(): DocumentRequestViewModel = viewModel

    /**
     * setUpDocumentNameField runs later in initializeActivity and replaces this hint with one that
     * carries the mandatory mark.
     */
    private fun updateNameHint() {
        val hint = if (viewModel.isFromTemplate) getString(IntResourceIds.templateNameHint) else getString(IntResourceIds.documentNameHint)
        binding.pinLayout.hint = hint
    }

    /**
     * Binds the three rows of the upload sheet: the file, image and scanner options.
     */
    private fun setupAllClicks() {
        setupUploadOptionClick()
        setupImageOption()
        setupScannerOption()
    }

    /**
     * Sets the counters to 0 of 40 documents and 0 MB, plus the initial title and hint, before any
     * document is observed.
     */
    private fun resetProgressUi() {
        updateDocumentCount(0)
        showTotalDocumentSize(0f)
        binding.toolbar.title = getString(IntResourceIds.uploadDocumentTitle)
        updateNameHint()
    }

    private fun formatRecipientLabel(details: RecipientDetails): String {
        val name = details.recipientName
        val email = details.recipientEmail
        return when {
            name.isNullOrEmpty() -> orDefaultString(email)
            email.isNullOrEmpty() -> orDefaultString(name)
            else -> "${details.recipientEmail} " + "(${details.recipientName})"
        }
    }

    private fun setupSaveClick() {
        binding.saveButton.setOnClickListener { view -> onSaveClick(this, view) }
    }

    /**
     * The upload name gets an extension when it lacks one, taken from the content resolver's type
     * for the URI. A replacing document goes to replaceDocument with its replacingDocumentId and
     * deleteAndReplace flag. Any other document goes to addNewDocument. In both cases this
     * activity receives the progress and status callbacks.
     */
    private fun uploadDocument(document: DomainUploadDocumentModel) {
        val uri = Uri.parse(orDefaultString(document.uriString))
        val fileName = document.documentName.appendExtensionIfMissing(getFileExtension(contentResolver, uri, orDefaultString(document.uriString)))

        if (document.isReplacingDocument) {
            viewModel.replaceDocument(
                filePath = orDefaultString(document.replacingDocumentId),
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
            viewModel.addNewDocument(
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
     * Keeps uploads sequential. If any document is UPLOADING or in MAX_SIZE_EXCEEDS_FAILURE,
     * nothing starts. Otherwise the first NEW or RETRY document is uploaded. For example,
     * [UPLOADED, NEW, NEW] uploads the second item, and its status changes later fire the observer
     * again for the third. When offline, a toast is shown and the document stays NEW until the
     * next emission.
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

    /**
     * The image row of the upload sheet opens the photo picker.
     */
    private fun setupImageOption() {
        uploadDocOptionsSheetBinding.rowLayout.setOnClickListener { view -> onSelectImageClick(this, view) }
    }

    /**
     * An empty name sets the template or document name error. An error already present on the name
     * field only refocuses the input. When drafts are allowed or a template is being made:
     * skip-create mode opens the send options or submits a self-sign. Template, self-sign, edit
     * and app-shortcut modes submit a self-sign or move to the recipients step. Any other mode
     * opens the send-options sheet. When drafts are not allowed, the request is forced to
     * self-sign and submitted.
     */
    private fun onContinueClicked() {
        val rawName = binding.pinInput.text?.trim()
        if (rawName.isNullOrEmpty()) {
            if (viewModel.isFromTemplate) {
                binding.pinLayout.error = getString(IntResourceIds.templateNameRequired)
            } else {
                binding.pinLayout.error = getString(IntResourceIds.documentNameRequired)
            }
        } else if (binding.pinLayout.isErrorEnabled) {
            focusAndShowKeyboardView(binding.pinInput)
        } else if (canSaveAsDraft() || viewModel.isFromTemplate) {
            if (viewModel.isSkipCreateOption) {
                if (viewModel.isSendForOthers) {
                    showSendRequestOptions()
                } else if (viewModel.isSignYourself) {
                    submitRequest()
                }
            } else if (viewModel.isFromTemplate || viewModel.isSignYourself
                || viewModel.isEditDetails || viewModel.isFromAppShortcuts
            ) {
                if (viewModel.isSignYourself) {
                    submitRequest()
                } else {
                    showSendStep()
                }
            } else {
                showSendRequestOptionsSheet()
            }
        } else {
            viewModel.isSignYourself = true
            submitRequest()
        }
    }

    /**
     * Collects the non-null URIs and returns when there are none. The 40-document limit is all or
     * nothing: 38 existing files plus 3 dropped is 41, which shows a dialog and adds none. Drag
     * and drop passes true, because the drop permissions are released as soon as this returns. The
     * content is therefore copied to a cache file first, and a failed copy becomes null, which
     * addDocumentFromUri reports as unreadable.
     */
    private fun handleClipData(data: ClipData, needToCreateTempFile: Boolean = false) {
        val uris = mutableListOf<Uri>()
        for (index in 0 until data.itemCount) {
            data.getItemAt(index).uri?.let { uris.add(it) }
        }
        if (uris.isEmpty()) return
        // At most 40 documents can be attached in total.
        if (uris.size + viewModel.totalFilesCount <= 40) {
            uris.forEachIndexed { index, uri ->
                val processedUri = if (needToCreateTempFile) {
                    runCatching { CacheFileUtils.copyUriToFile(this, uri) }
                        .getOrNull()?.toUri()
                } else uri
                addDocumentFromUri(processedUri, index + viewModel.totalFilesCount)
            }
        } else {
            showMessageDialog(getString(IntResourceIds.maxDocumentLimitReached))
        }
    }

    /**
     * Posts with a 100 ms delay, so the scroll runs on a later frame after the row was just made
     * visible. A null scroll view is ignored.
     */
    private fun scrollChildIntoView(scrollView: NestedScrollView?, childView: View) {
        if (scrollView != null) {
            scrollView.postDelayed({ scrollToChild(scrollView, childView) }, 100L)
        }
    }

    /**
     * The default index appends after the current files. A null URI or unreadable file shows
     * unableToReadFile, and an unsupported type shows its own message; both stop here. While
     * viewModel.isUploadPending is true, the file replaces the selected document and the index is
     * ignored.
     */
    private fun addDocumentFromUri(uri: Uri?, index: Int = viewModel.totalFilesCount) {
        val attachment = uri?.let { settings.getFileInfo(it, contentResolver, this) }
        if (attachment == null) {
            showErrorResource(IntResourceIds.unableToReadFile)
            return
        }
        if (!isFileTypeAllowed(attachment.type)) {
            return
        }
        if (viewModel.isUploadPending) {
            replaceUploadedDocument(attachment)
            return
        }
        addUploadedDocument(attachment, index)
    }

    /**
     * The scanner row of the upload sheet starts the ML Kit scan flow.
     */
    private fun setupScannerOption() {
        uploadDocOptionsSheetBinding.bottomLayout.setOnClickListener { view -> onScanClick(this, view) }
    }

    /**
     * The server error code chooses the dialog. 99 offers a non-cancelable retry, 4018 asks for
     * the file password, and 8040 asks whether to replace. Any other code shows the message and
     * then the SDK error dialog with the upload-failed title.
     */
    private fun handleUploadError(
        exception: ZSSDKFailureException,
        document: DomainUploadDocumentModel?
    ) {
        when (exception.errorCode) {
            99 -> showUploadErrorDialog(
                document,
                exception.getErrorMessage()
            )

            4018 -> showPasswordPrompt(document)
            8040 -> confirmReplaceDocument(document)
            else -> {
                showErrorMessage(exception.message ?: exception.getErrorMessage())
                settings.showErrorDialog(
                    this,
                    exception,
                    getString(IntResourceIds.documentUploadFailed),
                    fragmentManager = supportFragmentManager
                )
            }
        }
    }

    /**
     * The field shows the folder name, and the id is kept for preselecting in FolderFilterSheet.
     */
    private fun applyRequestFolder(folder: DomainRequestFolder) {
        binding.addressField.setHint(folder.folderName)
        requestFolderId = folder.folderId
    }

    /**
     * Returns true as soon as one error dialog is shown, so only the first problem is reported.
     * Witness or manage recipients are limited to 2. Duplicate roles are checked for templates or
     * when any recipient manages. In ordered mode, signing orders below 1 and a viewer first are
     * rejected, and only adjacent duplicates count. For example, A, B, A passes in order but fails
     * without order, where duplicates anywhere count. Unordered mode also needs at least one
     * signing-type action.
     */
    private fun validateRecipients(
        recipientList: List<RecipientDetails>,
        isTemplate: Boolean,
        sendInOrder: Boolean
    ): Boolean {
        // Validate witness count
        val witnessList = recipientList.filter { viewModel.isWitnessOrManage(it.actionType) }
        if (witnessList.size > 2) {
            val message = getString(StringRes.witnessLimitMessage)
            AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
            return true
        }

        // Does any recipient have the manage action?
        val isPackageWithWitnessesOnly = recipientList.any { it.actionType.type == ActionType.MANAGE.type }

        // Check for multiple recipients with the same role
        if (isTemplate || isPackageWithWitnessesOnly) {
            // Each recipient with a role is counted against the flattened list, which includes
            // witnesses. Two entries with the role "Signer" give a count of 2, which is rejected.
            for (recipient in viewModel.flattenWitnesses(recipientList)) {
                if (!recipient.role.isNullOrEmpty()) {
                    val sameRoleList = viewModel.flattenWitnesses(recipientList).filter { it.role == recipient.role }
                    if (sameRoleList.size > 1) {
                        val messageRes = when {
                            isPackageWithWitnessesOnly -> StringRes.duplicateRoleManageMessage
                            else -> StringRes.duplicateRoleMessage
                        }
                        AlertDialogHelper.showMessageDialog(message = getString(messageRes), fragmentManager = supportFragmentManager)
                        return true
                    }
                }
            }
        }

        if (sendInOrder) {
            // Validate signing order values
            if (recipientList.any { it.signingOrder < 1 }) {
                // The message names the first recipient whose order is below 1.
                val recipients = recipientList.filter { it.signingOrder < 1 }
                val message = getString(StringRes.invalidSigningOrderMessage, recipients[0].recipientName)
                AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
                return true
            }
            // Validate first recipient action type
            if (recipientList.isNotEmpty() && recipientList[0].actionType.type.contains(ActionType.VIEW.type)) {
                val message = getString(StringRes.firstRecipientViewerMessage)
                AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
                return true
            }

            // Validate sequential duplicates for signing order
            var prevName = ""
            var prevEmail = ""
            var prevGroup = ""
            for (recipient in recipientList) {
                // A signing group needs a name, and two adjacent groups may not share one. An
                // individual resets prevGroup, so a group, a person, then the same group again
                // passes.
                if (recipient.isSigningGroup) {
                    if (recipient.signingGroup?.signingGroupName.isNullOrEmpty()) {
                        val message = getString(StringRes.emptySigningGroupMessage)
                        AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
                        return true
                    }
                    if (prevGroup == orDefaultString(recipient.signingGroup?.signingGroupName)) {
                        val template = getString(StringRes.duplicateRecipientMessage)
                        AlertDialogHelper.showMessageDialog(
                            message = String.format(template, recipient.signingGroup?.signingGroupName),
                            fragmentManager = supportFragmentManager
                        )
                        return true
                    }
                    prevGroup = orDefaultString(recipient.signingGroup?.signingGroupName)
                } else {
                    if (validateRecipient(recipient, recipientList)) {
                        return true
                    }
                    val email: String
                    val name:String
                    // In-person signers compare as blank name and email. The non-empty check below
                    // then never treats them as duplicates.
                    if (recipient.actionType.type.equals(ActionType.INPERSONSIGN.type)) {
                        name = ""
                        email = ""
                    } else {
                        email = orDefaultString(recipient.recipientEmail)
                        name = orDefaultString(recipient.recipientName)
                    }
                    if (email.isNotEmpty() && prevEmail == email && name.isNotEmpty() && prevName == name ) {
                        val template = getString(StringRes.duplicateRecipientMessage)
                        AlertDialogHelper.showMessageDialog(
                            message = String.format(template, formatRecipientLabel(recipient)),
                            fragmentManager = supportFragmentManager
                        )
                        return true
                    }
                    prevName = name
                    prevEmail = email
                    prevGroup = ""
                }
            }
        } else {
            for (recipient in recipientList) {
                // Run existing validation checks
                if (validateRecipient(recipient, recipientList)) {
                    return true
                }
                val allCheckList: List<RecipientDetails>
                val displayName: String
                if (recipient.isSigningGroup) {
                    if (recipient.signingGroup?.signingGroupName.isNullOrEmpty()) {
                        val message = getString(StringRes.emptySigningGroupMessage)
                        AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
                        return true
                    }
                    allCheckList = recipientList.filter {
                        it.signingGroup?.signingGroupName == recipient.signingGroup?.signingGroupName
                    }
                    displayName = "${recipient.signingGroup?.signingGroupName}"
                } else if (recipient.actionType.type.equals(ActionType.INPERSONSIGN.type) || (recipient.recipientEmail.isNullOrEmpty() || recipient.recipientName.isNullOrEmpty())) {
                    allCheckList = emptyList()
                    displayName = ""
                } else {
                    // Duplicates match on both name and email, ignoring in-person entries. The
                    // recipient matches itself, so a size above 1 means a second copy exists.
                    allCheckList = recipientList.filter {
                        it.recipientName == recipient.recipientName && it.recipientEmail == recipient.recipientEmail && it.actionType.type != ActionType.INPERSONSIGN.type
                    }
                    displayName = formatRecipientLabel(recipient)
                }
                if (allCheckList.size > 1) {
                    val template = getString(StringRes.duplicateRecipientMessage)
                    val message = String.format(template, displayName)
                    AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
                    return true
                }
            }

            // Check for at least one signing action recipient
            val signerList = recipientList.filter {
                (it.actionType.type == ActionType.SIGN.type || it.actionType.type == ActionType.INPERSONSIGN.type ||
                        it.actionType.type == ActionType.APPROVER.type || it.actionType.type == ActionType.WITNESSSIGN.type ||
                        it.actionType.type == ActionType.MANAGE.type)
            }
            // Without at least one sign, in-person sign, approver, witness-sign or manage action,
            // the request has no signer and is rejected.
            if (signerList.isEmpty()) {
                val message = getString(StringRes.noSignerMessage)
                AlertDialogHelper.showMessageDialog(message = message, fragmentManager = supportFragmentManager)
                return true
            }
        }
        return false
    }

    /**
     * With no current user the result is false. When editing, the loaded document's owner decides;
     * otherwise the current user is treated as the owner. A null owner id is passed as
     * orDefaultString's value.
     */
    private fun canSaveAsDraft(): Boolean {
        val user = viewModel.currentUser
        val isDraftAllowed = if (user != null) {
            // The document owner decides when editing, otherwise the current user is the owner
            val ownerId = if (viewModel.isEditMode()) {
                viewModel.documentDetails.value?.ownerId
            } else {
                viewModel.currentUser?.userId
            }
            user.isDocumentDraftAllowed(orDefaultString(ownerId))
        } else {
            null
        }
        return isDraftAllowed.orDefaultBoolean()
    }

    /**
     * Forwards the position so the view model can replace the recipient at that index.
     */
    private fun updateRecipient(domainRecipient: RecipientDetails, modifyPosition: Int) {
        viewModel.updateRecipient(recipient = domainRecipient, modifyPosition)
    }

    /**
     * The grid sizes its columns from the item width and spacing dimensions. The item animator is
     * cleared, and recalculateOnPreDraw applies the column count once the view is measured. The
     * drag helper is attached last because it needs the adapter.
     */
    private fun setupUploadedDocumentsView() {
        uploadedDocumentsAdapter = UploadDocumentAdapter()
        uploadedDocumentsAdapter.setUploadDocClickListener(this)
        uploadedDocumentsAdapter.setDragListener(this)
        binding.gridList.apply {
            setHasFixedSize(true)
            val layoutManager =
                ZSAutoFitGridLayoutManager(this@ZSSDKCreatorActivity, resources.getDimensionPixelSize(DimenRes.gridItemWidth), resources.getDimensionPixelSize(DimenRes.gridItemSpacing))
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(DimenRes.gridItemSpacing), true))
            itemAnimator = null
            adapter = uploadedDocumentsAdapter
            layoutManager.recalculateOnPreDraw(this)
        }
        setupUploadedDocumentsList()
    }

    /**
     * Recipients are sorted by signingOrder before validation, and notifySwitch serves as the
     * send-in-order flag. When the sending options enforce authentication, any recipient without
     * verification blocks sending. A description field error refocuses it. A correction submitted
     * without back press first shows the confirm dialog. isBackPressed is stored so
     * handleRequestNetworkState can finish the screen instead of opening the editor.
     */
    private fun submitDocument(isBackPressed: Boolean) {
        val recipients = viewModel.recipients.value.orEmpty().sortedBy { it.signingOrder }
        val isFromTemplate = viewModel.isFromTemplate
        var hasError = validateRecipients(recipients, isFromTemplate, binding.notifySwitch.isChecked)
        if (!hasError) {
            hasError = viewModel.sendingOptions?.enforceAuthentication.orDefaultBoolean() && hasNoVerificationRecipient(viewModel.recipients.value!!)
        }
        if (!hasError) {
            if (binding.emailLayout.isErrorEnabled) {
                binding.emailInput.focusAndShowKeyboardView()
                return
            }
            if (viewModel.requestStatus == RequestStatus.CORRECTION.status && !isBackPressed) {
                showConfirmDialog()
                return
            }
            viewModel.isBackPressed = isBackPressed
            if (viewModel.isFromTemplate) {
                saveRequest()
            } else {
                submitRequest()
            }
        }
    }

    /**
     * The confirm button is disabled only off the documents step, because child 0 manages its own
     * enabled state.
     */
    private fun showEmptyRecipients() {
        binding.hintText.visibility = View.VISIBLE
        binding.cardView?.visibility = View.GONE
        if (binding.viewFlipper.displayedChild != 0) {
            setUploadButtonEnabled(false)
        }
        recipientDetailsAdapter.submitList(null)
    }

    /**
     * The size is rounded up by formatDecimalCeil and shown against the fixed limit "40".
     */
    private fun showTotalDocumentSize(totalDocumentSize: Float) {
        binding.emptyText.text = getString(StringRes.totalDocumentSizeFormat).format(totalDocumentSize.formatDecimalCeil(), "40")
    }

    /**
     * Shows a confirmation dialog for exiting or sending a request based on the given request code.
     *
     * @param requestCode The code indicating the type of action (exit or send).
     */
    private fun showRequestCodeDialog(requestCode: Int) {
        // Get the dialog title.
        val title = getString(IntResourceIds.exitDialogTitle)


        // Determine the dialog message based on the request code.
        val mssage = if (requestCode == REQUEST_CODE_EXIT_DIALOG) getString(IntResourceIds.exitDialogMessage) else getString(IntResourceIds.discardChangesMessage)
        // Get the positive button text for the dialog.
        val positiveButton = getString(IntResourceIds.exitDialogExit)
        // Get the negative button text for the dialog.
        val negativeButton = getString(IntResourceIds.exitDialogStay)

        // Show a dialog with the appropriate style and handle the result in the callback.
        AlertDialogHelper.showDialogWithCallback(
            title, mssage, negativeButton, positiveButton, true, requestCode, supportFragmentManager
        ) { dialogListener: DialogListener ->
            // Handle the result of the dialog when the user makes a choice.
            when (dialogListener.requestCode) {

                // A confirmed exit for a request or template with no server id cancels a running
                // upload job and deletes all documents. When that delete succeeds, the count is
                // reset and back is dispatched again, which closes the screen from child 0.
                REQUEST_CODE_EXIT_DIALOG -> {
                    // If the positive action is clicked for exiting or send request:
                    if (dialogListener.isPositiveClicked) {
                        if (viewModel.requestId.isEmpty() && viewModel.templateId.isEmpty()) {
                            if (viewModel.loadState.value == NetworkState.LOADING) {
                                viewModel.uploadJob?.cancel()
                            }
                            viewModel.deleteAllDocuments()
                        }

                    }
                }


                // Confirming submits with isBackPressed true, so a successful save finishes the
                // screen instead of opening the editor. Declining closes the screen, returning 47
                // for a request under correction.
                REQUEST_CODE_CONFIRM_DIALOG -> {
                    if (dialogListener.isPositiveClicked) {
                        if (viewModel.isFromTemplate) {
                            submitDocument(isBackPressed = true)
                        } else {
                            submitDocument(isBackPressed = true)
                        }
                    } else {
                        if (viewModel.requestStatus == RequestStatus.CORRECTION.status) {
                            setResult(RESULT_CORRECTION)

                        }
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Runs when the document list becomes empty. It switches the bottom area back to the footer
     * bar and zeroes the counters, including viewModel.totalFilesCount used by every limit check.
     */
    private fun resetDocumentView() {
        binding.progressLayout.visibility = View.GONE
        binding.footerBar.visibility = View.VISIBLE
        setUploadButtonEnabled(false)
        updateDocumentCount(0)
        showTotalDocumentSize(0f)
        viewModel.totalFilesCount = 0
    }

    /**
     * Shows the count against the fixed limit, for example "3" of "40".
     */
    private fun updateDocumentCount(totalDocumentCount: Int) {
        binding.progressText.text = String.format(
            getString(IntResourceIds.documentCountFormat), totalDocumentCount.toString(), "40"
        )
    }

    /**
     * Validates the given recipient for completeness and proper action requirements.
     *
     * @param recipient The recipient to be validated.
     * @param listOfRecipient List of recipients that the subactions must not duplicate.
     * @return true if an error was shown, false if the recipient is valid.
     */
    private fun validateRecipient(recipient: RecipientDetails, listOfRecipient: List<RecipientDetails>): Boolean {

        // Check if the recipient's action type requires a subaction but none is defined
        if (viewModel.isWitnessOrManage(actionType = recipient.actionType) && recipient.subActions.isNullOrEmpty()) {
            // Witness-sign recipients get the witness-specific message; other recipients that need
            // a sub-action get the general one.
            val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                getString(IntResourceIds.witnessMissingMessage, formatRecipientLabel(recipient))
            } else {
                getString(IntResourceIds.subActionMissingMessage, formatRecipientLabel(recipient))
            }

            AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
            return true
        }

        if (!recipient.subActions.isNullOrEmpty()) {

            // If the recipient's action is completed and some subactions lack a recipient name or email
            if (isActionCompleted(recipient) && recipient.subActions?.any { it.recipientName.isNullOrEmpty() && it.recipientEmail.isNullOrEmpty() }.orDefaultBoolean()) {
                // Show an error message for missing recipient information in subactions
                val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                    getString(IntResourceIds.witnessDetailsMissingMessage, formatRecipientLabel(recipient))
                } else {
                    getString(IntResourceIds.subActionDetailsMissingMessage, formatRecipientLabel(recipient))
                }
                AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                return true
            }

            // If the recipient's action type is 'Manage' and some subaction has no name, email or role
            if (recipient.actionType.type == ActionType.MANAGE.type && recipient.subActions?.any { it.recipientName.isNullOrEmpty() && it.recipientEmail.isNullOrEmpty() && it.role.isNullOrEmpty() }.orDefaultBoolean()) {
                // Show an error message for missing information in a 'Manage' recipient
                val errorKey = getString(IntResourceIds.manageDetailsMissingMessage, formatRecipientLabel(recipient))
                AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                return true
            }

            // Check if any subaction has the same name and email as the main recipient
            if (recipient.subActions?.any { it.recipientName == recipient.recipientName && it.recipientEmail == recipient.recipientEmail }.orDefaultBoolean()) {
                val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                    getString(IntResourceIds.witnessSameAsRecipientMessage, formatRecipientLabel(recipient))
                } else {
                    getString(IntResourceIds.subActionSameAsRecipientMessage, formatRecipientLabel(recipient))
                }

                AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                return true
            }

            // Check for duplicate subaction recipients within the subaction list
            val subActionsRecipientDetails: HashSet<Pair<String?, String?>> = hashSetOf()
            recipient.subActions?.forEach { subAction ->
                // Skip subactions lacking a recipient name or email
                if (subAction.recipientName.isNullOrEmpty() || subAction.recipientEmail.isNullOrEmpty()) return@forEach

                // Check if the subaction matches any recipient in the given list
                if (listOfRecipient.any { it.recipientName == subAction.recipientName && it.recipientEmail == subAction.recipientEmail }) {
                    // Show an error message for duplicate subaction recipients
                    val errorKey = getString(IntResourceIds.subActionDuplicateRecipientMessage, formatRecipientLabel(subAction))
                    AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                    return true
                }

                // Check for duplicate subaction name and email in other subactions
                if (!subActionsRecipientDetails.add(Pair(subAction.recipientName, subAction.recipientEmail))) {
                    // Show an error message for duplicate subaction recipients in the subaction list
                    val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                        getString(IntResourceIds.witnessDuplicateMessage, formatRecipientLabel(recipient))
                    } else {
                        getString(IntResourceIds.subActionDuplicateMessage, formatRecipientLabel(recipient))
                    }

                    AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                    return true
                }
            }
        }

        // Recipient is valid
        return false
       }

    /**
     * readIntent must run first, because every mode flag used by the setup calls comes from the
     * intent. The observers are registered before any load, so results are not missed. The initial
     * actions run only on a fresh start, not on restore. Edit mode loads details, shared content
     * adds the shared URI, and otherwise the upload sheet opens when drafts are allowed. Outside
     * self-sign and template modes, the upload snackbar is also considered.
     */
    private fun initializeActivity(savedInstanceState: Bundle?) {
        viewModel.readIntent(intent)
        observeUploadedDocuments()
        observeRequestDetails()
        observeNetworkState()
        observeRequestNetworkState()
        initializeScreen()
        setupScreen()
        setUpToolbarAndButtons()
        setUpDragListener()
        observeDocumentCount()
        applyNoteInputFilter()
        setUpDocumentNameField()

        if (savedInstanceState == null) { // Only when not restoring saved state
            when {
                viewModel.isEditDetails -> {
                    viewModel.loadDocumentDetails()
                }

                viewModel.isSharedData -> {
                    addDocumentFromUri(viewModel.sharedDataUri)
                }

                canSaveAsDraft() -> { // Check if draft is allowed
                    showUploadOptions()
                }
            }
            if (!viewModel.isSignYourself && !viewModel.isFromTemplate) {
                showDocumentUploadSnackbar()
            }
        }
    }

    /**
     * Called by the requestType observer, so types picked in the sheet or created through addTYP
     * reach the form the same way.
     */
    private fun applyRequestType(domainRequestType: DomainRequestType) {
        // The visible field shows the type's name, while requestTypeId keeps its id.
        binding.passwordField.setHint(domainRequestType.typeName)
        requestTypeId = domainRequestType.typeId
    }

    /**
     * Both choices send the update. The positive one also sets isUpdatingRequest, so the success
     * handler then sends the correction request instead of finishing.
     */
    private fun showConfirmDialog() {
        AlertDialogHelper.showDialogWithCallback(
            title = getString(IntResourceIds.confirmDialogTitle),
            message = getString(IntResourceIds.confirmDialogMessage),
            positiveBtnTxt = getString(IntResourceIds.confirmDialogPositive),
            negativeBtnTxt = getString(IntResourceIds.confirmDialogNegative),
            fragmentManager = supportFragmentManager
        ) { dialogListener: DialogListener ->
            if (dialogListener.isPositiveClicked) {
                viewModel.isUpdatingRequest = true
                sendRequest()
            } else {
                sendRequest()
            }
        }
    }

    /**
     * Handles the logic when a recipient is being added.
     * If the total recipient count is below the allowed maximum, it adds a new recipient.
     * Otherwise, it shows a toast message indicating that the maximum number of recipients is reached.
     */
    private fun onRecipientAddClick(view: View) {

        // Check if the total recipient count is less than the allowed maximum (25 in this case).
        if (viewModel.recipients.value?.size.intOrDefault() < 25) {

            // Add a new recipient.
            viewModel.addSelfRecipient(binding.notifySwitch.isChecked)

        } else {

            // If the maximum number of recipients is reached, show a toast message.
            showToastMessage(this, getString(IntResourceIds.maxRecipientsMessage))
        }
    }

    /**
     * Handles the logic when a recipient is being added from the second button.
     * If the total recipient count is below the allowed maximum, it adds a new recipient.
     * Otherwise, it shows a toast message indicating that the maximum number of recipients is reached.
     */
    private fun onRecipientAddSecondaryClick(view: View) {

        // Check if the total recipient count is less than the allowed maximum.
        if (viewModel.recipients.value?.size.intOrDefault() < 25) {

            // Add a new recipient.
            viewModel.addSelfRecipient(binding.notifySwitch.isChecked)

        } else {

            // If the maximum number of recipients is reached, show a toast message.
            showToastMessage(this, getString(IntResourceIds.maxRecipientsMessage))
        }
    }

    /**
     * A recipient counts as completed when signed, awaiting a sub-action, done with manager
     * actions or manually signed. validateRecipient requires complete sub-action details in that
     * case.
     */
    private fun isActionCompleted(recipient: RecipientDetails): Boolean {
        return  recipient.actionStatus == ActionStatus.SIGNED.action ||
                recipient.actionStatus == ActionStatus.AWAITING_FOR_SUBACTION.action ||
                recipient.actionStatus == ActionStatus.MANAGER_ACTIONS_COMPLETED.action ||
                recipient.actionStatus == ActionStatus.MANUALLY_SIGNED.action
    }

    /**
     * -1L shows the not-set text. Any other value is formatted as dd/MM/yyyy for the field's hint.
     */
    private fun setValidityDate(validDate: Long) {

        val validity = if(validDate == -1L) getString(IntResourceIds.validityNotSetText) else validDate.formatDate("dd/MM/yyyy")
        binding.pathField.setHint(validity)

    }

    /**
     * Shows the unsupported-type dialog itself, so callers only need to return on false.
     */
    private fun isFileTypeAllowed(mimeType: String?): Boolean {

        if (viewModel.isSupportedFileType(mimeType)) return true
        else showErrorResource(IntResourceIds.unsupportedFileTypeMessage)
        return false
    }

    /**
     * Both buttons add a self recipient, capped at 25.
     */
    private fun setupClickListeners(){
        binding.cancelButton.setOnClickListener { onRecipientAddClick(it) }

        binding.primaryButton.setOnClickListener { onRecipientAddSecondaryClick(it) }
    }

    /**
     * Shown as a persistent flipper message, only for requests under correction.
     */
    private fun showCorrectionHint(){
        if (viewModel.requestStatus == RequestStatus.CORRECTION.status)
            binding.viewFlipper.showFlipperMessage(getString(IntResourceIds.correctionHintMessage), isPersistent = true)
    }

    /**
     * The draft check uses the current user's id as owner when no document is loaded, and an empty
     * owner id when one is loaded. The sheet is dismissed in both cases. If drafts are allowed the
     * recipients step opens; otherwise the not-allowed message is shown.
     */
    private fun showSendRequestOptions() {

        val draftAllowed = viewModel.currentUser?.let { user ->
            user.isDocumentDraftAllowed(
                ownerId = if (viewModel.documentDetails.value == null) viewModel.currentUser?.userId.orDefaultString() else ""
            )
        }
        if (draftAllowed.orDefaultBoolean()) {
            sendRequestOptionsBottomSheet.dismiss()
            showSendStep()
        } else {
            sendRequestOptionsBottomSheet.dismiss()
            binding.viewFlipper.showFlipperMessage(getString(IntResourceIds.draftNotAllowedMessage), 0)
        }

    }

    /**
     * Resolves a string resource and shows it in the shared message dialog.
     */
    private fun showErrorResource(message: Int){
        showMessageDialog(message = getString(message))
    }

    /**
     * The validity field is hidden for templates. The fade animation is set before the switch so
     * the flip uses it. Setting uploadProgress to 1 lets its observer flip to child 1 and refresh
     * the step UI.
     */
    private fun showSendStep(){

        binding.pathField.container.visibility = if (!viewModel.isFromTemplate)  View.VISIBLE else View.GONE
        binding.viewFlipper.setFlipperFadeAnimations(context = this)
        viewModel.uploadProgress.value = 1
        focusInitialViews()
    }

    /**
     * Below 25 recipients, it opens AddRecipientFragment with a new recipient built from the
     * sequential switch state. At 25, it shows the limit toast instead.
     */
    private fun onAddRecipientButtonClick(v: View) {
        val currentList = viewModel.recipients.value
        if (currentList?.size.asDefaultIfNull() < 25) {
            AddRecipientFragment.showRecipientDialog(
                fragmentManager = supportFragmentManager,
                isFromTemplate = viewModel.isTemplate(),
                recipientDetails = viewModel.createRecipient(binding.notifySwitch.isChecked),
                isEdit = false,
                isForAddWitness = false,
                isSendInOrder = binding.notifySwitch.isChecked
            )
            return
        }
        showDefaultToast(
            context = this,
            message = getString(IntResourceIds.recipientLimitReached)
        )
    }

    /**
     * Cancelable message dialog used for the document limit, file errors and scanner failures.
     */
    private fun showMessageDialog(message: String) {
        AlertDialogHelper.showMessageDialog(
            message = message,
            isCancelable = true,
            fragmentManager = supportFragmentManager
        )
    }

    /**
     * Fills the sending options with saved defaults. setupScreen calls this only when not editing,
     * where populateRequestDetails fills the fields instead.
     */
    @SuppressLint("SetTextI18n")
    private fun populateSendingOptions() {
        binding.notifySwitch.isChecked =
            viewModel.sendingOptions?.isSequential.asDefaultIfNull()
        binding.phoneInput.setText(
            viewModel.sendingOptions?.timeToCompleteInDays.valueOrDefault()
                .toString())
        binding.nameField.switchView.isChecked =
            viewModel.sendingOptions?.isAutomaticReminderEnabled.asDefaultIfNull()
        binding.searchInput.setText(
            viewModel.sendingOptions?.automaticReminderInDays.valueOrDefault()
                .toString())
    }

    /**
     * Both add-recipient controls share the same 25-recipient check.
     */
    private fun bindClickListeners() {
        binding.secondaryButton.setOnClickListener(this::onAddRecipientButtonClick)
        binding.deleteButton.setOnClickListener(this::onAddRecipientFabClick)
    }

    /**
     * The dialog cannot be dismissed without choosing retry, which passes the model to
     * viewModel.retryUpload.
     */
    private fun showUploadErrorDialog(
        uploadDocumentModel: DomainUploadDocumentModel?,
        errorMessage: String
    ) {
        AlertDialogHelper.showDialog(
            title = getString(IntResourceIds.uploadErrorTitle),
            message = errorMessage,
            positiveButtonText = getString(IntResourceIds.retry),
            isCancelable = false,
            listener = { retryUpload(uploadDocumentModel) },
            fragmentManager = supportFragmentManager
        )
    }

    /**
     * Fills the form from a loaded request. While the request is in progress, the sequential
     * switch is disabled and the add-recipient group hidden. The folder and type are looked up by
     * id, and a missing id leaves them null. Setting the recipients fires observeRecipientList.
     */
    @SuppressLint("SetTextI18n")
    private fun populateRequestDetails(requestDetails: DomainDocumentDetails) {
        binding.apply {
            pinInput.setText(requestDetails.requestName)
            emailInput.setText(requestDetails.description)
            codeInput.setText(requestDetails.notes.stripHtmlTags())
            contentGroup.visibility =
                if (requestDetails.requestStatus != RequestStatus.IN_PROGRESS.status)
                    View.VISIBLE
                else View.GONE

            notifySwitch.isEnabled = requestDetails.requestStatus != RequestStatus.IN_PROGRESS.status
            notifySwitch.isChecked = requestDetails.isSequential
            nameField.switchView.isChecked = requestDetails.isEmailReminder

            phoneInput.setText(requestDetails.expirationDays.asDefaultIfNull().toString())
            searchInput.setText(requestDetails.reminderPeriod.asDefaultIfNull().toString())

            hideKeyboardInActivity(this@ZSSDKCreatorActivity)

            viewModel.isSelfSign = requestDetails.isSelfSign
            viewModel.validity.setValue(requestDetails.validity)
            viewModel.requestFolder.setValue(
                requestDetails.folderId?.let { viewModel.findFolder(it) }
            )
            viewModel.requestType.setValue(
                requestDetails.requestTypeId?.let { viewModel.findRequestType(it) }
            )
            viewModel.setRecipients(
                requestDetails.actions.asRecipientDetailsModel()
            )
        }
    }

    /**
     * Same as populateRequestDetails but for templates. There is no in-progress handling, and the
     * type id goes to findRequestType without a null check.
     */
    @SuppressLint("SetTextI18n")
    private fun populateTemplateDetails(templateDetails: DomainTemplateDetails) {
        binding.apply {
            pinInput.setText(templateDetails.templateName)
            emailInput.setText(templateDetails.description)
            codeInput.setText(templateDetails.notes.stripHtmlTags())
            notifySwitch.isChecked = templateDetails.isSequential
            nameField.switchView.isChecked = templateDetails.emailReminders

            phoneInput.setText(templateDetails.expirationDays.asDefaultIfNull().toString())
            searchInput.setText(templateDetails.reminderPeriod.asDefaultIfNull().toString())

            hideKeyboardInActivity(this@ZSSDKCreatorActivity)

            viewModel.requestFolder.setValue(
                templateDetails.folderId?.let { viewModel.findFolder(it) }
            )
            viewModel.requestType.setValue(viewModel.findRequestType(templateDetails.requestTypeId))
            viewModel.setRecipients(
                templateDetails.actions.asRecipientDetailsModel()
            )
        }
    }

    /**
     * Menu clicks return to onMenuItemClick, which acts on the document stored by
     * onDocumentClicked. Icons are forced on.
     */
    private fun showUploadPopupMenu(v: View) {
        PopupMenu(themedContext(), v).apply {
            setOnMenuItemClickListener(this@ZSSDKCreatorActivity)
            inflate(MenuIds.uploadOptions)
            setForceShowIcon(true)
            show()
        }
    }

    /**
     * An empty or null list resets the grid and counters and returns early. Any other list goes
     * through onDocumentsUploaded, which reads its first element.
     */
    private fun updateUploadedDocuments(uploadedDocuments: List<DomainUploadDocumentModel>?) {
        if (uploadedDocuments.isNullOrEmpty()) {
            uploadedDocumentsAdapter.submitList(emptyList())
            resetDocumentView()
            return
        }
        onDocumentsUploaded(uploadedDocuments)
    }

    /**
     * The name is limited to 200 characters. The hint follows isTemplate() and always carries the
     * mandatory mark.
     */
    private fun setUpDocumentNameField() {
        binding.pinInput.applyCharacterLimit(200, binding.pinLayout)
        binding.pinLayout.hint = buildLabelWithMandatoryMark(
            if (viewModel.isTemplate()) {
                getString(IntResourceIds.templateNameHint)
            } else {
                getString(IntResourceIds.documentName)
            }, true
        )
    }

    /**
     * Both flags are set together, so a disabled button also ignores clicks.
     */
    private fun setUploadButtonEnabled(enable: Boolean) {
        binding.confirmButton.isEnabled = enable
        binding.confirmButton.isClickable = enable
    }

    /**
     * Appends " *" after the label and colours only that part. For "Name", the span runs from
     * index 4 (the length before appending) to 6. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at
     * the span start take the colour. The result is an immutable copy.
     */
    private fun buildLabelWithMandatoryMark(
        label: String,
        isMandatory: Boolean
    ): SpannedString {
        val builder = SpannableStringBuilder().apply {
            append(label)
            if (isMandatory) {
                val colorAccent = resolveThemeColor(
                    this@ZSSDKCreatorActivity,
                    StyleIds.mandatoryMarkColor
                )
                val spannable = ForegroundColorSpan(colorAccent)
                val start = length
                append(" *")

                setSpan(
                    spannable, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannedString(builder)
    }

    /**
     * Dropping files anywhere on chipLayout goes to handleDragEvent.
     */
    private fun setUpDragListener() {
        binding.chipLayout.setOnDragListener(this::handleDragEvent)
    }

    /**
     * Shows the recipient card. Off child 0, the confirm button is enabled only when at least one
     * document exists.
     */
    private fun updateUploadSectionVisibility() {
        binding.hintText.visibility = View.GONE
        binding.cardView?.visibility = View.VISIBLE
        if (binding.viewFlipper.displayedChild != 0)
            setUploadButtonEnabled(enable = uploadedDocumentsAdapter.currentList.size > 0)
    }

    /**
     * Redraws the selected row and then clears the selection, so it is highlighted only until the
     * next list update.
     */
    private fun removeSelectedRecipientItem() {
        viewModel.selectedRecipient?.let {
            val position = recipientDetailsAdapter.currentList.indexOf(it)
            recipientDetailsAdapter.notifyItemChanged(position)
            viewModel.selectedRecipient = null
        }
    }

    /**
     * Returning false on DRAG_STARTED when screenMode() is 40 refuses the drag, and no further
     * events arrive. Otherwise the upload sheet is closed and the overlay is shown. On DROP the
     * dropped URIs are copied through handleClipData before the permissions are released.
     * DRAG_ENDED always hides the overlay.
     */
    private fun handleDragEvent(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                if (viewModel.screenMode() == 40) {
                    return false
                }
                if (uploadDocumentOptionsBottomSheet.isShowing) {
                    uploadDocumentOptionsBottomSheet.dismiss()
                }
                binding.overlayFrame.visibility = View.VISIBLE
                return true
            }
            DragEvent.ACTION_DROP -> {
                // Handle dropped data
                binding.overlayFrame.visibility = View.GONE
                val clipData = event.clipData
                val dropPermissions = requestDragAndDropPermissions(event)
                clipData?.let { handleClipData(it, true) }
                // Release the permissions when done
                dropPermissions?.release()
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                binding.overlayFrame.visibility = View.GONE
                return false
            }
            else -> return false
        }
    }

    /**
     * The positive button replaces the server copy. The negative button, labelled with the retry
     * text, removes the document through onReplaceDialogResult.
     */
    private fun confirmReplaceDocument(uploadDocumentModel: DomainUploadDocumentModel?) {
        AlertDialogHelper.showAlertDialog(
            title = getString(IntResourceIds.replaceDocumentTitle),
            message = getString(IntResourceIds.replaceDocumentMessage),
            positiveBtnTxt = getString(IntResourceIds.replace),
            negativeBtnTxt = getString(IntResourceIds.retry),
            fragmentManager = supportFragmentManager,
            callback = {
                onReplaceDialogResult(uploadDocumentModel, it)
            }
        )
    }

    /**
     * Set through the LiveData, so observeViewModel updates the label and requestFolderId.
     */
    internal fun setRequestFolder(
        domainRequestFolder: DomainRequestFolder
    ) {
        viewModel.requestFolder.setValue(domainRequestFolder)
    }

    /**
     * Toolbar navigation goes through the back dispatcher, and the confirm button advances the
     * step.
     */
    private fun setUpToolbarAndButtons() {
        binding.toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick)
        binding.confirmButton.setOnClickListener(this::onUploadButtonClick)
    }

    /**
     * Replacing sets deleteAndReplace and uploads again at once. Declining removes the document
     * from the view model.
     */
    private fun onReplaceDialogResult(
        uploadDocumentModel: DomainUploadDocumentModel?,
        dialogListener: DialogListener
    ) {
        if (dialogListener.isPositiveClicked) {
            uploadDocumentModel?.apply {
                deleteAndReplace = true
                this@ZSSDKCreatorActivity.uploadDocument(this)
            }
        } else {
            uploadDocumentModel?.let { viewModel.removeUploadDocument(it) }
        }
    }

    /**
     * Set through the LiveData, so the type label and requestTypeId update in the observer.
     */
    internal fun setRequestType(
        domainRequestType: DomainRequestType
    ) {
        viewModel.requestType.setValue(domainRequestType)
    }

    /**
     * Going through the dispatcher means the toolbar arrow follows the same rules as
     * backPressedCallback.
     */
    private fun onToolbarNavigationClick(view: View) {
        dispatchBackPress()
    }

    private fun showSendRequestOptionsSheet() {
        sendRequestOptionsBottomSheet.show()
    }

    /**
     * The validity observer formats this value into the field.
     */
    private fun setValidity(newValidity: Long) {
        viewModel.validity.setValue(newValidity)
    }

    /**
     * Ignored while a call is loading. Offline it only shows a toast. Otherwise the keyboard is
     * hidden and handleBackNavigation runs the action for the current child.
     */
    private fun onUploadButtonClick(view: View) {
        val networkState = viewModel.networkState.value
        if (networkState?.status == NetworkStatus.LOADING) return

        if (!isNetworkConnected()) {
            showNoNetworkToast(this)
            return
        }
        hideKeyboardInActivity(this)
        handleBackNavigation()
    }

    /**
     * A null model is ignored; otherwise the view model retries its upload.
     */
    private fun retryUpload(model: DomainUploadDocumentModel?) {
        model?.let { viewModel.retryUpload(it) }
    }

    /**
     * Same check and dialog as onAddRecipientButtonClick, for the other add control.
     */
    private fun onAddRecipientFabClick(v: View) {
        val currentList = viewModel.recipients.value
        if (currentList?.size.asDefaultIfNull() < 25) {
            AddRecipientFragment.showRecipientDialog(
                fragmentManager = supportFragmentManager,
                isFromTemplate = viewModel.isTemplate(),
                recipientDetails = viewModel.createRecipient(binding.notifySwitch.isChecked),
                isEdit = false,
                isForAddWitness = false,
                isSendInOrder = binding.notifySwitch.isChecked
            )
            return
        }
        showDefaultToast(
            context = this,
            message = getString(IntResourceIds.recipientLimitReached)
        )
    }

    /**
     * On child 0 the button is enabled only when every document is UPLOADED or NEWLY_UPLOADED. For
     * example, 2 of 3 gives false, and 3 of 3 gives true. On child 1 it needs at least one
     * recipient. Child 0 also shows the correction hint and the filter row.
     */
    private fun updateCurrentStep() {
        when (binding.viewFlipper.displayedChild) {
            0 -> {
                val documents = viewModel.uploadedDocuments.value
                val uploadedDocuments = documents?.filter {
                    it.status == DocumentUploadStatus.UPLOADED.status ||
                            it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
                }
                val uploadedCount = uploadedDocuments?.size
                val documentCount = documents?.size
                val totalUploadedCount = uploadedCount.orDefault() == documentCount.orDefault()
                setUploadButtonEnabled(totalUploadedCount)
                showCorrectionHint()
                binding.toolbar.title = getString(Strings.documents_step_title)
                binding.filterLayout.visibility = View.VISIBLE
                binding.confirmButton.text = getString(Strings.documents_step_button)
                binding.confirmButton.visibility = View.VISIBLE
            }

            1 -> {
                // enable the next button only when at least one recipient is present
                val recipients = viewModel.recipients.value
                setUploadButtonEnabled(!recipients.isNullOrEmpty())
                binding.confirmButton.text = getString(Strings.recipients_step_button)
                binding.toolbar.title = getString(Strings.recipients_step_title)
            }
        }
    }

    /**
     * The recipient is deleted as soon as the snackbar is built. Undo restores it at its old
     * position through undoRecipientRemoval and insertRecipient, then scrolls there.
     */
    private fun showDeletedRecipientUndo(deletedPosition: Int, domainRecipient: RecipientDetails) {
        Snackbar.make(
            binding.viewFlipper,
            getString(Strings.recipient_removed), Snackbar.LENGTH_LONG
        ).apply {
            (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).maxLines =
                5 //to show multi line
            // The "Undo" label is a literal, not a string resource.
            setAction("Undo") {
                viewModel.undoRecipientRemoval(domainRecipient)
                viewModel.insertRecipient(deletedPosition, domainRecipient)
                scrollToInsertedPosition(deletedPosition)
            }
            viewModel.deleteRecipient(domainRecipient)
        }.show()
    }

    /**
     * Registered before super.onCreate, because fragments restored from saved state attach during
     * that call. Without it, a restored picker or dialog would attach with no listener set.
     */
    private fun registerFragmentListeners() {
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
                    fragment.setOnFolderSelectedListener(this::setRequestFolder)
                    fragment.setOnQueryListener(this::showSearchDialog)
                }

                is TypeFilterBottomSheet -> {
                    fragment.setOnTypeSelectedListener(this::setRequestType)
                    fragment.setOnApplyListener(this::showRenameDialog)
                }

                is AddRecipientFragment -> {
                    fragment.setListener(this)
                }
            }
        }
    }

    /**
     * Witness entries open AddRecipientFragment. Other entries open RecipientFragment in manage
     * mode, with modifyPosition 1 when editing and -1 when not.
     */
    private fun openRecipientEditor(domainRecipient: RecipientDetails, isEditRecipient: Boolean = false) {
        if (domainRecipient.actionType == RecipientActionType.WITNESS) {
            AddRecipientFragment.showRecipientDialog(
                supportFragmentManager,
                viewModel.isFromTemplate,
                domainRecipient,
                (viewModel.documentDetails.value?.requestStatus == RequestStatus.IN_PROGRESS.status),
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

    /**
     * Passes whether the loaded request is in progress, along with the sequential switch state.
     */
    private fun openRecipientDialog(
        domainRecipient: RecipientDetails,
        modifyPosition: Int,
        isManageRecipients: Boolean = false
    ) {
        RecipientFragment.showForRequest(
            supportFragmentManager, viewModel.isFromTemplate, domainRecipient,
            (viewModel.documentDetails.value?.requestStatus == RequestStatus.IN_PROGRESS.status),
            modifyPosition, binding.notifySwitch.isChecked, isManageRecipients
        )
    }

    /**
     * Removes the recipient immediately. Undo puts it back through undoRecipientRemoval and
     * addRecipient, then scrolls to the position the view model reports. Witnesses get their own
     * message.
     */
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
            snackbarMessage.maxLines = 5
            setAction("Undo") {
                viewModel.undoRecipientRemoval(domainRecipient)
                viewModel.addRecipient(domainRecipient)
                scrollToInsertedPosition(viewModel.getRecipientPosition(domainRecipient))
            }
            viewModel.removeRecipient(domainRecipient)
        }.show()
    }

    /**
     * The description is limited to 1024 characters. observeViewModel is registered here, so
     * validity, folder and type changes reach the form.
     */
    private fun setupDocumentDetailsForm() {
        binding.addressField.setLabel(
            if (viewModel.isFromTemplate) getString(Strings.template_folder) else getString(
                Strings.document_folder
            )
        )
        binding.emailInput.setupLengthLimitedField(1024, binding.emailLayout)
        setupReminderToggle()
        setupFieldClickListeners()
        observeViewModel()
    }

    /**
     * When offline, only a toast is shown. The replace flag is stored before the sheet opens, and
     * the sheet appears only when the view model allows document changes.
     */
    private fun showUploadOptions(isReplaceDocument: Boolean = false) {
        if (!isNetworkConnected()) {
            showDefaultToast(this)
            return
        }
        viewModel.isReplaceDocument = isReplaceDocument
        if (viewModel.canModifyDocuments()) uploadDocumentOptionsBottomSheet.show()
    }

    /**
     * Notes (codeInput) are limited to 5120 characters.
     */
    private fun applyNoteInputFilter() {
        applyLengthLimit(5120, binding.codeInput, binding.codeLayout, false)
    }

    /**
     * The validity sheet preselects the current label only when a date is set, meaning validity is
     * not -1L. The folder sheet adds a "None" entry and the option to create a folder. The type
     * sheet passes the stored requestTypeId as its selection.
     */
    private fun setupFieldClickListeners() {
        with(binding) {
            bindDropDownClicks(pathField) {
                this@ZSSDKCreatorActivity.hideKeyboardInActivity()
                ValidityDatePickerSheet.show(
                    supportFragmentManager,
                    title = getString(Strings.valid_till_title),
                    selectedDateValue = pathField.getLabel().takeIf { viewModel.validity.value != -1L },
                    dateFormat = "dd/MM/yyyy"
                )
            }
            bindDropDownClicks(addressField) {
                FolderFilterSheet.show(
                    supportFragmentManager,
                    DomainRequestFolder("None", "none"),
                    showAddNewFolder = true,
                    selectedFolderId = requestFolderId,
                    isFromTemplate = viewModel.isFromTemplate
                )
            }

            bindDropDownClicks(passwordField) {
                TypeFilterBottomSheet.show(
                    supportFragmentManager,
                    null,
                    showAddNewType = true,
                    selectedTypeId = requestTypeId
                )
            }
        }
    }

    /**
     * New requests always show widgets. When editing, widgets are shown only for drafts or
     * requests under correction. isRequestCreated is false on the update path (see
     * handleRequestNetworkState).
     */
    private fun openDocumentEditor(
        documentDetails: DomainDocumentDetails,
        isRequestCreated: Boolean = false
    ) {
        val intent = Intent(this, ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", documentDetails.requestId)
            putExtra("isNewRequest", true)
            putExtra("isRequestCreated", isRequestCreated)
            if (viewModel.isEditingRequest()) {
                val isSignatureMode =
                    documentDetails.requestStatus == RequestStatus.DRAFT.status ||
                            documentDetails.requestStatus == RequestStatus.CORRECTION.status
                putExtra("show_widgets", isSignatureMode)
            } else {
                putExtra("show_widgets", true)
            }
            putExtra("self_sign", viewModel.isSelfSign)
        }
        editorLauncher.launch(intent)
    }

    /**
     * Switches the bottom area to the progress layout. The confirm button follows whether every
     * document is uploaded.
     */
    private fun updateUploadPageVisibility(isAllUploaded: Boolean) {
        binding.progressLayout.setVisibility(View.VISIBLE)
        binding.footerBar.setVisibility(View.GONE)
        setUploadButtonEnabled(isAllUploaded)
    }

    /**
     * Only uploaded documents count toward the size. For example, 1.5 MB and 2 MB uploaded plus
     * one pending gives 3.5. When the first document is uploaded and the name field is blank, its
     * name without extension fills the field, with the cursor at the end if focused. The add tile
     * shows under 40 documents when changes are allowed. startUploads then starts the next pending
     * upload.
     */
    private fun onDocumentsUploaded(uploadedDocuments: List<DomainUploadDocumentModel>) {
        //to show file size
        var totalSize = 0f
        uploadedDocuments.forEach { doc ->
            if (doc.status == DocumentUploadStatus.UPLOADED.status ||
                doc.status == DocumentUploadStatus.NEWLY_UPLOADED.status
            ) {
                totalSize += doc.documentSize.bytesToMb()
            }
        }
        val firstUploadedDocument = uploadedDocuments.first()
        val isUploaded =
            firstUploadedDocument.status == DocumentUploadStatus.UPLOADED.status ||
                    firstUploadedDocument.status == DocumentUploadStatus.NEWLY_UPLOADED.status

        if (isUploaded) {
            val fileNameWithoutExtension =
                firstUploadedDocument.documentName.removeFileExtension()
            if (binding.pinInput.text?.trim().isNullOrEmpty()) {
                binding.pinInput.setText(fileNameWithoutExtension)
                if (binding.pinInput.isFocused) {
                    binding.pinInput.setSelection(fileNameWithoutExtension.length)
                }
            }
        }
        updateDocumentCount(uploadedDocuments.size)
        showTotalDocumentSize(totalSize)

        viewModel.totalFilesCount = uploadedDocuments.size
        viewModel.totalDocumentSize = totalSize
        uploadedDocumentsAdapter.setHasUpload(uploadedDocuments.size < 40 && viewModel.canModifyDocuments())
        uploadedDocumentsAdapter.setRequestStatus(viewModel.requestStatus.orEmpty())
        uploadedDocumentsAdapter.setDocumentReplaceEnabled(viewModel.canModifyDocuments())
        uploadedDocumentsAdapter.submitList(uploadedDocuments)
        startUploads(uploadedDocuments)

        val uploadedCount = uploadedDocuments.count {
            it.status == DocumentUploadStatus.UPLOADED.status ||
                    it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
        }
        updateUploadPageVisibility(uploadedCount == uploadedDocuments.size)
    }

    /**
     * Opens the system picker for any type narrowed to CacheFileUtils.allowedMimeTypes.
     * Multi-select is allowed unless the view model requires a single selection, and the choice
     * also selects which launcher handles the result.
     */
    private fun launchDocumentPicker(requestPermissionLauncher: ActivityResultLauncher<String> = this.requestPermissionLauncher) {
        if (checkStoragePermission(requestPermissionLauncher)) {
            val intent =
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .apply {
                        type = "*/*"
                        putExtra(Intent.EXTRA_MIME_TYPES, CacheFileUtils.allowedMimeTypes)
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !viewModel.isSingleSelection())
                    }
            if (viewModel.isSingleSelection()) {
                filePickerLauncher.launch(intent)
            } else {
                intentResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Dragging is allowed only when the request is editable. The template flag is passed to the
     * adapter.
     */
    private fun setupRecipientList() {
        recipientDetailsAdapter = RecipientDetailsAdapter(this)
        recipientDetailsAdapter.setListener(this)
        recipientDetailsAdapter.setAllowDrag(viewModel.isRequestEditable)
        recipientDetailsAdapter.setFromTemplate(viewModel.isFromTemplate)
        binding.itemList.adapter = recipientDetailsAdapter
    }

    /**
     * Request and template details each fill the form once the view model loads them.
     */
    private fun observeRequestDetails() {
        viewModel.documentDetails.observe(
            this
        ) { requestDetails: DomainDocumentDetails? ->
            this.onDocumentDetailsChanged(
                requestDetails
            )
        }
        viewModel.templateDetails.observe(
            this
        ) { templateDetails: DomainTemplateDetails? ->
            this.onTemplateDetailsChanged(
                templateDetails
            )
        }
    }

    /**
     * Binds the recipient add buttons.
     */
    private fun setupDocumentLists() {
        setupClickListeners()
        bindClickListeners()
    }

    /**
     * A null value is ignored, so the form keeps what it shows.
     */
    private fun onDocumentDetailsChanged(requestDetails: DomainDocumentDetails?) {
        if (requestDetails != null) populateRequestDetails(requestDetails)
    }

    /**
     * A null value is ignored, as for request details.
     */
    private fun onTemplateDetailsChanged(templateDetails: DomainTemplateDetails?) {
        if (templateDetails != null) populateTemplateDetails(templateDetails)
    }

    /**
     * The recipient adapter must exist before observeRecipientList. Default sending options are
     * filled only for new requests.
     */
    private fun setupScreen() {
        setupRecipientList()
        setupDocumentLists()
        observeRecipientList()
        setupDocumentDetailsForm()

        if (!viewModel.isEditDetails) {
            populateSendingOptions()
        }
    }

    /**
     * Second observer on networkState. This one handles request and template calls, while
     * handleNetworkState handles upload failures.
     */
    private fun observeRequestNetworkState() {
        viewModel.networkState.observe(
            this
        ) { networkState: NetworkState -> this.handleRequestNetworkState(networkState) }
    }

    /**
     * On success for request APIs, an update with isUpdatingRequest set stores the details and
     * sends the correction request, without finishing. Otherwise, after a back press or a
     * correction send, a toast is shown and the screen finishes with request_id. The result is 47
     * for an update under correction and 96 otherwise. Without a back press the editor opens.
     * Templates follow the same rule with template_id. A failure resets isBackPressed, and its
     * error code picks a field error or dialog.
     */
    private fun handleRequestNetworkState(networkState: NetworkState) {
        when (networkState.status) {
            NetworkStatus.SUCCESS -> {
                when (networkState.apiName) {
                    "createSelfSignRequest", "createOthersSignRequest", "updateOthersSignRequest",
                    "sendCorrectionRequest" -> {
                        if (networkState.apiName == "updateOthersSignRequest" &&
                            viewModel.isUpdatingRequest
                        ) {
                            // The updated details are stored first because sendCorrectionRequest
                            // follows them.
                            viewModel.documentDetails.value = networkState.data as DomainDocumentDetails
                            viewModel.sendCorrectionRequest()
                        } else {
                            settings.signCallback?.setShowInAppReview(true)
                            settings.hideProgressDialog(supportFragmentManager)
                            if (viewModel.isBackPressed ||
                                networkState.apiName == "sendCorrectionRequest"
                            ) {
                                when (networkState.apiName) {
                                    "createSelfSignRequest" -> showToast(
                                        this,
                                        getString(R.string.request_saved)
                                    )

                                    "createOthersSignRequest" -> showToast(
                                        this,
                                        getString(R.string.request_saved)
                                    )

                                    "sendCorrectionRequest" -> showToast(
                                        this,
                                        networkState.message
                                    )
                                }

                                val resultIntent = Intent()
                                resultIntent.putExtra(
                                    "request_id",
                                    (networkState.data as DomainDocumentDetails).requestId
                                )

                                setResult(
                                    if (networkState.apiName == "updateOthersSignRequest" &&
                                        viewModel.requestStatus == RequestStatus.CORRECTION.status
                                    ) RESULT_CORRECTION else 96,
                                    resultIntent
                                )
                                finish()
                            } else {
                                openDocumentEditor(
                                    networkState.data as DomainDocumentDetails,
                                    networkState.apiName != "updateOthersSignRequest"
                                )
                            }
                        }
                    }

                    "save_template", "createTemplate" -> {
                        settings.signCallback?.setShowInAppReview(true)
                        settings.hideProgressDialog(supportFragmentManager)
                        if (viewModel.isBackPressed) {
                            if (networkState.apiName == "createTemplate") showToast(
                                this, getString(
                                    R.string.template_saved
                                )
                            )

                            val resultIntent = Intent()
                            resultIntent.putExtra(
                                "template_id",
                                (networkState.data as DomainTemplateDetails).templateId
                            )

                            setResult(96, resultIntent)
                            finish()
                        } else {
                            launchEditorFromTemplate(
                                networkState.data as DomainTemplateDetails,
                                networkState.apiName == "createTemplate"
                            )
                        }
                    }

                    "addTYP" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        viewModel.requestType.setValue(networkState.data as DomainRequestType?)
                    }

                    "addFolder" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        viewModel.requestFolder.setValue(networkState.data as DomainRequestFolder?)
                    }

                    "template_document_details ", "send_document_details" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                    }

                    "api_remove_uploaded_document" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                    }

                    "api_delete_all_document" -> {
                        // The count is reset before back is dispatched, so the back callback sees
                        // no documents on child 0 and closes the screen.
                        settings.hideProgressDialog(supportFragmentManager)
                        viewModel.totalFilesCount = 0
                        dispatchBackPress()
                    }
                }
            }

            NetworkStatus.FAILED -> {
                viewModel.isBackPressed = false
                when (networkState.apiName) {
                    "createSelfSignRequest", "send_document_details", "save_template", "createOthersSignRequest",
                    "createTemplate", "updateOthersSignRequest", "sendCorrectionRequest",
                    "template_document_details " -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        when (networkState.signSDKException.errorCode) {
                            // Code 22 is shown on the name field, and code 23 below on the notes
                            // field.
                            22 -> binding.pinLayout.error =
                                networkState.signSDKException.getErrorMessage()

                            23 -> binding.codeLayout.error =
                                networkState.signSDKException.getErrorMessage()

                            // For 25 and 4013, confirming the error dialog closes the screen.
                            25 -> settings.showErrorDialog(
                                this,
                                networkState.signSDKException,
                                onPositiveButtonClickListener = { finish() },
                                fragmentManager = supportFragmentManager
                            )

                            4013 -> settings.showErrorDialog(
                                this,
                                networkState.signSDKException,
                                onPositiveButtonClickListener = { finishScreen(this) },
                                fragmentManager = supportFragmentManager
                            )

                            // This dialog cannot be dismissed, and it opens the editor for the
                            // loaded request. Without loaded details, nothing is shown.
                            9101 -> if (viewModel.documentDetails.value != null) {
                                settings.showErrorDialog(
                                    this,
                                    networkState.signSDKException,
                                    onPositiveButtonClickListener = { showDocumentDetails(this) },
                                    fragmentManager = supportFragmentManager,
                                    isCancelable = false
                                )
                            }

                            else -> settings.showErrorDialog(
                                this,
                                networkState.signSDKException,
                                getString(R.string.error_dialog_title),
                                fragmentManager = supportFragmentManager
                            )
                        }
                    }

                    "addTYP", "addFolder" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        showToast(
                            this,
                            networkState.signSDKException.getErrorMessage()
                        )
                    }

                    "api_remove_uploaded_document" -> settings.hideProgressDialog(
                        supportFragmentManager
                    )

                    "api_delete_all_document" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        dispatchBackPress()
                    }
                }
            }

            // Each listed API gets the shared progress dialog with the state's message. The
            // SUCCESS and FAILED branches hide it.
            NetworkStatus.LOADING -> {
                when (networkState.apiName) {
                    "createSelfSignRequest", "send_document_details", "addTYP", "save_template",
                    "createOthersSignRequest", "createTemplate", "addFolder", "updateOthersSignRequest",
                    "sendCorrectionRequest", "template_document_details ", "api_delete_all_document",
                    "api_remove_uploaded_document" -> settings.showProgressDialog(
                        supportFragmentManager, networkState.message
                    )
                }
            }

            NetworkStatus.NO_INTERNET -> showDefaultToast(this)
            NetworkStatus.NONE -> {}
        }
    }

    /**
     * Called by the storage permission launcher. A grant relaunches the document picker.
     */
    private fun handleFileAccessResult(granted: Boolean) {
        settings.onAppPaused(0L)
        if (granted) launchDocumentPicker()
        else showToast(
            this,
            getString(R.string.permission_denied)
        )
    }

    /**
     * DragSwipeCallback drives reordering on the grid. onStartDrag starts a drag through this
     * helper.
     */
    private fun setupUploadedDocumentsList() {
        val callback: ItemTouchHelper.Callback = DragSwipeCallback(uploadedDocumentsAdapter)
        val touchHelper = ItemTouchHelper(callback)
        itemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.gridList)
    }

    /**
     * Called by the image permission launcher. A grant relaunches the photo picker.
     */
    private fun handleMediaAccessResult(granted: Boolean) {
        settings.onAppPaused(0L)
        if (granted) launchPicker()
        else showToast(
            this,
            getString(R.string.permission_denied)
        )
    }

    /**
     * Only images are offered. A pending replacement uses the single picker; otherwise up to 10
     * can be chosen.
     */
    private fun launchPicker(requestPermissionLauncher: ActivityResultLauncher<String> = permissionLauncher) {
        if (checkStoragePermission(requestPermissionLauncher)) {
            val config = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            if (viewModel.isUploadPending) {
                documentLauncher.launch(config)
            } else {
                documentPickerLauncher.launch(config)
            }
        }
    }

    /**
     * Request code 46 sends the entered text to onFieldValueChanged, which calls updateFolderPath.
     * Input is capped at 100 characters and may not be empty. It shares its tag with
     * showRenameDialog, so neither opens while either is shown.
     */
    internal fun showSearchDialog(searchedText: String?) {
        val alert = TextInputDialogFragment.newInstance(
            getString(R.string.search_dialog_title),
            getString(R.string.search_dialog_hint),
            searchedText,
            false,
            getString(R.string.dialog_positive_button),
            getString(android.R.string.cancel),
            fieldType = null,
            isInputFilterEnable = true,
            isShowCancelButton = true,
            isTextWatcherEnable = false,
            isAnyValidation = false,
            isEnableEmptyCheck = true,
            filterLength = 100,
            regexPattern = "",
            regexErrorMessage = "",
            requestCode = 46,
            serverErrorMessage = ""
        )
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) alert.show(
            supportFragmentManager,
            "editTextAlertDialog"
        )
    }

    /**
     * Request code 45 sends the entered text to onFieldValueChanged, which calls
     * updateRequestName. The tag check stops a second copy from opening.
     */
    internal fun showRenameDialog(searchedText: String?) {
        val alert = TextInputDialogFragment.newInstance(
            getString(R.string.rename_dialog_title),
            getString(R.string.rename_dialog_hint),
            searchedText,
            false,
            getString(R.string.dialog_positive_button),
            getString(android.R.string.cancel),
            fieldType = null,
            isInputFilterEnable = true,
            isShowCancelButton = true,
            isTextWatcherEnable = false,
            isAnyValidation = false,
            isEnableEmptyCheck = true,
            filterLength = 100,
            regexPattern = "",
            regexErrorMessage = "",
            requestCode = 45,
            serverErrorMessage = ""
        )
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) alert.show(
            supportFragmentManager,
            "editTextAlertDialog"
        )
    }

    /**
     * Posted so both resets run after the pending layout pass.
     */
    private fun focusInitialViews() {
        binding.bodyScroll.post { resetScrollBottom(binding) }

        binding.scrollView?.post { resetScrollTop(binding) }
    }

    /**
     * An alias of DetailScreenBinding3, inflated in initSendRequestOptionsSheet.
     */
    private lateinit var sendRequestOptionsSheetBinding: SendRequestOptionsSheetBinding

    private lateinit var mItemTouchHelper: ItemTouchHelper

    /**
     * Template counterpart of openDocumentEditor, with widgets always shown and the fromTemplate
     * flag set.
     */
    private fun launchEditorFromTemplate(
        templateDetails: DomainTemplateDetails,
        isRequestCreated: Boolean
    ) {
        val intent = Intent(this, ZSSDKEditorActivity::class.java).apply {
            putExtra("template_id", templateDetails.templateId)
            putExtra("isNewRequest", true)
            putExtra("isRequestCreated", isRequestCreated)
            putExtra("show_widgets", true)
            putExtra("fromTemplate", true)
        }
        editorLauncher.launch(intent)
    }

    private fun dispatchBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Each drop-down field opens its sheet from a tap on the container or on editText.
     */
    private fun bindDropDownClicks(fieldBinding : InputFieldBinding, onClickListener: () -> Unit ) {
        // A tap on the container is forwarded to editText, which runs the callback.
        fieldBinding.container.setOnClickListener { showTextInputKeyboard(fieldBinding, it) }
        fieldBinding.editText.setOnClickListener { invokeCallback(onClickListener, it) }
    }

    private fun handleBackNavigation() {
        // Child 0 opens the document picker, and child 1 continues: the request is saved and
        // opens in the editor. Any other child does nothing here.
        when (binding.viewFlipper.displayedChild) {
            0 -> launchDocumentPicker()
            1 -> submitDocument(isBackPressed = false)
        }
    }

    /**
     * The primary button submits at once as a self-sign.
     */
    private fun bindSendButtonClick() {
        sendRequestOptionsSheetBinding.primaryButton.setOnClickListener {
            onSendRequestConfirmed(activity = this@ZSSDKCreatorActivity, it)
        }
    }

    /**
     * Each observer hands the value to a companion helper. A null folder or type is ignored there.
     */
    private fun observeViewModel() {
        with(viewModel) {
            validity.observe(this@ZSSDKCreatorActivity) {
                updateValidity(activity = this@ZSSDKCreatorActivity, validity = it)
            }
            requestFolder.observe(this@ZSSDKCreatorActivity) {
                onFolderChanged(activity = this@ZSSDKCreatorActivity, folder = it)
            }
            requestType.observe(this@ZSSDKCreatorActivity) {
                onRequestTypeChanged(activity = this@ZSSDKCreatorActivity, type = it)
            }
        }
    }

    /**
     * The first recipient whose verification type is NONE shows an info dialog and returns true.
     * An empty list returns false.
     */
    private fun hasNoVerificationRecipient(recipients: List<RecipientDetails>): Boolean {
        for (i in recipients) {
            if (i.verificationType.type.type == VerificationType.NONE.type) {
                AlertDialogHelper.showInfoDialog(
                    message = resources.getString(IntResourceIds.noVerificationRecipientMessage),
                    fragmentManager = supportFragmentManager
                )
                return true
            }
        }
        return false
    }

    /**
     * Despite its name, returns viewModel.isRequestChanged for the current form. The back callback
     * closes an edited request without a prompt when this is false.
     */
    private fun isFormValid(): Boolean {
        val uploadedDocumentsList = uploadedDocumentsAdapter.currentList
        return viewModel.isRequestChanged(
            uploadedDocumentsList,
            pin = binding.pinInput.text.toString().trim().blankToNull(),
            phone = binding.phoneInput.text.toString().trim().blankToNull(),
            reminder = binding.searchInput.text.toString().trim()
                .parseIntOrDefault(),
            path = binding.pathField.label
                .toString().trim()
                .blankToNull(),
            email = binding.emailInput.text.toString().trim().blankToNull(),
            notify = binding.notifySwitch.isChecked,
            description = binding.codeInput.text.toString().trim().blankToNull(),
            redirection = binding.nameField.switchView.isChecked
        )
    }

    /**
     * The prompt cannot be dismissed by tapping outside. A password or a cancel is routed to the
     * companion helpers, which update the model's status.
     */
    private fun showPasswordPrompt(uploadDocumentModel: DomainUploadDocumentModel?) {
        registerEventMediator(EventsName.CreateRequest.REQUIRED_PASSWORD_PROMPT_SHOWN)
        showPasswordDialog(
            this,
            documentName = formatDocumentName(uploadDocumentModel?.documentName),
            isCancelable = false,
            textRes = IntResourceIds.passwordDialogText,
            onPasswordEntered = { password ->
                onPasswordEntered(uploadDocumentModel, activity = this, password)
            },
            onCancel = {
                onPasswordCancelled(uploadDocumentModel, activity = this)
            },
            isPasswordInput = true
        )
    }

    /**
     * The secondary button checks draft permission and then moves to the recipients step.
     */
    private fun bindSubmitClick() {
        sendRequestOptionsSheetBinding.secondaryButton.setOnClickListener {
            onSubmitClick(activity = this@ZSSDKCreatorActivity, it)
        }
    }

    /**
     * The snackbar is built only when drafts are not allowed and not editing, and it stays until
     * dismissed. The final show() runs outside the if, so a snackbar built on an earlier call
     * would be shown again.
     */
    private fun showDocumentUploadSnackbar() {
        if (!canSaveAsDraft() && !viewModel.isEditDetails) {
            val root = binding.root

            snackbar = Snackbar.make(
                root,
                getString(IntResourceIds.uploadDocumentSnackbarMessage),
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAction(root.resources.getString(IntResourceIds.snackbarDismissAction)) {
                    onSnackbarAction(snackbar = this, it)
                }

                view.findViewById<TextView>(ViewIds.snackbarText).maxLines = 5
            }
        }

        snackbar?.show()
    }

    /**
     * Tablets get the expanded variant. The peek height equals the screen height, so the sheet
     * opens fully.
     */
    private fun initSendRequestOptionsSheet() {
        val themeResId = StyleResourceIds.bottomSheetTheme

        sendRequestOptionsBottomSheet =
            if (SignSdkUtil.getInstance().isTablet) ExpandedBottomSheetDialog(
                this,
                themeResId
            ) else BottomSheetDialog(this, themeResId)

        sendRequestOptionsSheetBinding =
            SendRequestOptionsSheetBinding.inflate(
                sendRequestOptionsBottomSheet.layoutInflater,
                LinearLayout(this),
                false
            )

        sendRequestOptionsBottomSheet.setContentView(sendRequestOptionsSheetBinding.root)
        sendRequestOptionsBottomSheet.behavior.peekHeight =
            resources.displayMetrics.heightPixels

    }

    /**
     * Each recipient change redraws the list through updateRecipients.
     */
    private fun observeRecipientList() {
        viewModel.recipients.observe(this) {
            updateRecipients(
                activity = this,
                viewModel = viewModel,
                recipients = it
            )
        }
    }

    /**
     * Upload progress is keyed by uploadId and forwarded to the view model.
     */
    override fun onProgress(bytesWritten: Long, contentLength: Long, uploadId: String) {
        viewModel.updateUploadProgress(bytesWritten, contentLength, uploadId)
    }

    /**
     * The adapter's click callback deletes the recipient immediately and offers undo.
     */
    override fun onRecipientClicked(position: Int, recipientDetails: RecipientDetails) {
        showDeletedRecipientUndo(position, recipientDetails)
    }

    /**
     * Opens the recipient editor in edit mode for the given recipient.
     */
    override fun onRecipientRemoved(recipientDetails: RecipientDetails) {
        openRecipientEditor(recipientDetails, true)
    }

    /**
     * With sequential signing off, order is set to -1. With it on, an unset order of 0 becomes
     * position + 1, so a recipient at position 2 gets order 3. Existing orders are kept.
     */
    override fun onRecipientPositionChanged(position: Int, recipientDetails: RecipientDetails) {
        if (!binding.notifySwitch.isChecked) {
            recipientDetails.signingOrder = -1
        } else if (recipientDetails.signingOrder == 0)
            recipientDetails.signingOrder = position + 1
        updateRecipient(recipientDetails, position)
    }

    override fun onTagSelected(tag: String?, requestCode: Int) {
    }

    /**
     * The picked time in milliseconds goes into the validity LiveData, and its observer formats
     * the date.
     */
    override fun onDateSelected(requestCode: String?, millis: Long, dateFormat: String?) {
        setValidity(millis)
    }

    /**
     * Fragment listeners are registered before super.onCreate. The binding must be set before
     * initializeActivity, which uses it throughout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentListeners()
        super.onCreate(savedInstanceState)
        binding = ScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdgeInsets(window)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        initializeActivity(savedInstanceState)
    }

    /**
     * Removes the sub-action's recipient and offers undo.
     */
    override fun onSubActionClicked(recipientDetails: RecipientDetails) {
        showRecipientRemovedSnackbar(recipientDetails)
    }

    /**
     * Dragging starts only while nothing is loading and every document is uploaded. For example,
     * one document still NEW blocks reordering.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder != null &&
            viewModel.loadState.value?.status != NetworkStatus.LOADING &&
            uploadedDocumentsAdapter.currentList.filter {
                it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
                        || it.status == DocumentUploadStatus.UPLOADED.status
            }.size == uploadedDocumentsAdapter.currentList.size
        ) {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }

    /**
     * Replace opens the upload sheet in replace mode. Delete removes the document stored by
     * onDocumentClicked.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            ResourceIds.resMenuReplace -> {
                showUploadOptions(isReplaceDocument = true)
                true
            }

            ResourceIds.resMenuDelete -> {
                viewModel.uploadDocumentModel?.let { onDocumentRemoved(it) }
                true
            }

            else -> false
        }
    }

    /**
     * Asks the grid to lay out again before the superclass resumes.
     */
    override fun onResume() {
        binding.gridList.requestLayout()
        super.onResume()
    }

    /**
     * Documents not yet on the server are removed only locally. A document still uploading first
     * has the repository reset and is then removed locally. Uploaded documents are deleted on the
     * server, which shows progress through api_remove_uploaded_document.
     */
    override fun onDocumentRemoved(uploadDocumentModel: DomainUploadDocumentModel) {
        registerEventMediator(EventsName.CreateRequest.DELETE_UPLOADED_DOCUMENT)
        when (uploadDocumentModel.status) {
            DocumentUploadStatus.NEW.status,
            DocumentUploadStatus.FAILURE.status,
            DocumentUploadStatus.RETRY.status,
            DocumentUploadStatus.PROTECTED_FILE_FAILURE.status,
            DocumentUploadStatus.SINGLE_FILE_SIZE_EXCEEDS_FAILURE.status -> {
                viewModel.removeLocalDocument(uploadDocumentModel.documentId)
            }

            DocumentUploadStatus.UPLOADING.status -> {
                viewModel.resetRepository()
                viewModel.removeLocalDocument(uploadDocumentModel.documentId)
            }

            else -> {
                viewModel.deleteRemoteDocument(uploadDocumentModel.documentId)
            }
        }
    }

    /**
     * When the grid is emptied, the upload options open again.
     */
    override fun onDocumentsCleared() {
        showUploadOptions()
    }

    /**
     * The stored model is what the replace and delete menu items and replaceUploadedDocument act
     * on.
     */
    override fun onDocumentClicked(uploadDocumentModel: DomainUploadDocumentModel, view: View) {
        viewModel.uploadDocumentModel = uploadDocumentModel
        showUploadPopupMenu(view)
    }

    /**
     * The view model's reordered list is stored, which fires the recipient observer.
     */
    override fun onOrderChanged(recipientDetailsList: ArrayList<RecipientDetails>, fromPosition: Int, toPosition: Int) {
        viewModel.setRecipients(viewModel.reorderWitness(recipientDetailsList, fromPosition, toPosition))
    }

    /**
     * Code 45 renames the request and code 46 sets the folder path. Both need a network and show a
     * toast when offline.
     */
    override fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int) {
        when (requestCode) {
            45 -> {
                if (isNetworkConnected()) {
                    viewModel.updateRequestName(value as String)
                } else showDefaultToast(this@ZSSDKCreatorActivity)
            }

            46 -> {
                if (isNetworkConnected()) {
                    viewModel.updateFolderPath(value as String)
                } else showDefaultToast(this@ZSSDKCreatorActivity)
            }
        }
    }

    /**
     * Sub-action recipients are added as witnesses; others replace the entry at position.
     */
    override fun onRecipientUpdated(position: Int, recipientDetails: RecipientDetails) {
        if (recipientDetails.isSubAction) {
            viewModel.addWitness(recipientDetails)
        } else updateRecipient(recipientDetails, position)
    }

    /**
     * Saves the grid's order after a drag, converted to database models.
     */
    override fun onDocumentsChanged(currentList: List<DomainUploadDocumentModel>) {
        viewModel.saveDocuments(currentList.asDatabaseModel())
    }

    /**
     * A protected file asks for its password. Any other document is marked RETRY and saved, so
     * startUploads uploads it again.
     */
    override fun onDocumentAdded(uploadDocumentModel: DomainUploadDocumentModel) {
        if (uploadDocumentModel.status == DocumentUploadStatus.PROTECTED_FILE_FAILURE.status) {
            showPasswordPrompt(uploadDocumentModel)
        } else {
            uploadDocumentModel.status = DocumentUploadStatus.RETRY.status
            viewModel.saveUploadDocument(uploadDocumentModel)
        }
    }

    /**
     * Opens the editor for a new witness built from the given recipient.
     */
    override fun onRecipientEdited(recipientDetails: RecipientDetails) {
        openRecipientEditor(viewModel.createWitnessRecipient(recipientDetails))
    }

    /**
     * A recipient saved in AddRecipientFragment is added as a witness.
     */
    override fun onRecipientSaved(recipientDetails: RecipientDetails) {
        viewModel.addWitness(recipientDetails)
    }
}
