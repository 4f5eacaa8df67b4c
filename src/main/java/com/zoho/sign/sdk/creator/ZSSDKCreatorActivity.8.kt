package com.zoho.sign.sdk.creator

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseSignActivity
import ui.binding.InputFieldBinding
import ui.binding.ScreenBinding
import binding.SendRequestOptionsSheetBinding
import app.callback.FieldValueListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.formatDocumentName
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.parseIntOrDefault
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showPasswordDialog
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.simulateClick
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.asDatabaseModel
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.SignSdkUtil
import app.drag.DragStartListener
import app.upload2.UploadProgressListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.res.ViewIds
import app.resources.IntResourceIds
import app.resources.ResourceIds
import resources.StyleResourceIds
import app.screen.ExpandedBottomSheetDialog
import app.upload.RecipientActionListener
import app.upload.UploadDocumentAdapter
import app.upload.UploadDocumentListener

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener, UploadDocumentListener,
    PopupMenu.OnMenuItemClickListener, DragStartListener, RecipientActionListener, ValidityDatePickerSheet.DateSelectionListener,
    RecipientFragment.RecipientUpdateListener, FieldValueListener, AddRecipientFragment.OnRecipientSavedListener {

    private lateinit var binding: ScreenBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sendRequestOptionsBottomSheet: BottomSheetDialog
    private lateinit var sendRequestOptionsSheetBinding: SendRequestOptionsSheetBinding
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter
    private lateinit var mItemTouchHelper: ItemTouchHelper
    private var snackbar: Snackbar? = null
    private var scrollOffset = 0f
    private var requestId: String = "-1"
    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var backPressedCallback: OnBackPressedCallback
    private lateinit var editorLauncher: ActivityResultLauncher<Intent>

    private fun launchEditorFromTemplate(
        templateDetails: DomainTemplateDetails,
        isRequestCreated: Boolean
    ) {
        val intent = Intent(this, ZSSDKEditorActivity::class.java).apply {
            putExtra("template_id", templateDetails.templateId)
            // Opening from a template always marks the request as new. Only isRequestCreated
            // varies.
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

    private fun bindDropDownClicks(fieldBinding : InputFieldBinding, onClickListener: () -> Unit ) {
        // A tap on the container is forwarded to dropDownEditTxt, which runs the callback.
        fieldBinding.container.setOnClickListener { showTextInputKeyboard(fieldBinding, it) }
        fieldBinding.dropDownEditTxt.setOnClickListener { invokeCallback(onClickListener, it) }
    }

    private fun handleBackNavigation() {
        // Child 0 opens the document picker, and child 1 steps back. Any other child does nothing
        // here.
        when (binding.viewFlipper.displayedChild) {
            0 -> launchDocumentPicker()
            1 -> showPreviousStep()
        }
    }

    private fun bindSendButtonClick() {
        sendRequestOptionsSheetBinding.primaryButton.setOnClickListener {
            onSendRequestConfirmed(activity = this@ZSSDKCreatorActivity, it)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            requestValidity.observe(this@ZSSDKCreatorActivity) {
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

    private fun hasNoVerificationRecipient(recipients: MutableList<RecipientDetails>): Boolean {
        // Stops at the first recipient whose verification type is NONE and shows the info dialog
        // once. An empty list returns false.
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
     * Blank text fields are passed as null, and the reminder text is parsed with
     * parseIntOrDefault. The result is whatever viewModel.isRequestChanged returns.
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

    private fun showPasswordPrompt(uploadDocumentModel: DomainUploadDocumentModel?) {
        logEvent(EventsName.CreateRequest.REQUIRED_PASSWORD_PROMPT_SHOWN)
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

    private fun bindSubmitClick() {
        sendRequestOptionsSheetBinding.secondaryButton.setOnClickListener {
            onSubmitClick(activity = this@ZSSDKCreatorActivity, it)
        }
    }

    private fun showDocumentUploadSnackbar() {
        // A new indefinite snackbar is built only when drafts are not allowed and details are not
        // being edited. Otherwise show() re-shows an earlier snackbar, if one exists.
        if (!isDraftAllowed() && !viewModel.isEditDetails()) {
            val root = binding.root

            snackbar = Snackbar.make(
                root,
                getString(IntResourceIds.uploadDocumentSnackbarMessage),
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAction(root.resources.getString(IntResourceIds.snackbarDismissAction)) {
                    onSnackbarAction(snackbar = this, it)
                }

                // Raises the line limit so a long upload message is not cut off.
                view.findViewById<TextView>(ViewIds.snackbarText).maxLines = 5
            }
        }

        snackbar?.show()
    }

    private fun initSendRequestOptionsSheet() {
        val themeResId = StyleResourceIds.bottomSheetDialogTheme

        sendRequestOptionsBottomSheet =
            if (SignSdkUtil.getInstance().isTablet()) ExpandedBottomSheetDialog(
                this,
                themeResId
            ) else BottomSheetDialog(this, themeResId)

        // The throwaway LinearLayout parent lets the root's layout params resolve without
        // attaching it. setContentView attaches it below.
        sendRequestOptionsSheetBinding =
            SendRequestOptionsSheetBinding.inflate(
                sendRequestOptionsBottomSheet.layoutInflater,
                LinearLayout(this),
                false
            )

        sendRequestOptionsBottomSheet.setContentView(sendRequestOptionsSheetBinding.root)
        // Peek height equals the full screen height, so the sheet opens showing all its options
        // instead of a partial peek.
        sendRequestOptionsBottomSheet.behavior.peekHeight =
            resources.displayMetrics.heightPixels

    }

    private fun observeRecipientList() {
        viewModel.recipients.observe(this) {
            updateRecipients(
                activity = this,
                viewModel = viewModel,
                recipients = it
            )
        }
    }

    override fun onProgress(bytesWritten: Long, contentLength: Long, uploadId: String) {
        viewModel.updateUploadProgress(bytesWritten, contentLength, uploadId)
    }

    override fun onRecipientClicked(position: Int, recipientDetails: RecipientDetails) {
        showDeletedRecipientUndo(position, recipientDetails)
    }

    override fun onRecipientRemoved(recipientDetails: RecipientDetails) {
        openRecipientEditor(recipientDetails, true)
    }

    override fun onRecipientPositionChanged(position: Int, recipientDetails: RecipientDetails) {
        // With notifySwitch off, every moved recipient gets signingOrder -1. With it on, only an
        // order of 0 is filled in from the 1-based position, so position 2 becomes order 3. Any
        // other non-zero order is kept.
        if (!binding.notifySwitch.isChecked) {
            recipientDetails.signingOrder = -1
        } else if (recipientDetails.signingOrder == 0)
            recipientDetails.signingOrder = position + 1
        updateRecipient(recipientDetails, position)
    }

    override fun onTagSelected(tag: String?, requestCode: Int) {
    }

    override fun onDateSelected(requestCode: String?, millis: Long, dateFormat: String) {
        setValidity(millis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFragmentListeners()
        // Binding must be inflated and set as content before insets are applied to its root.
        binding = ScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyEdgeToEdgeInsets(window)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        initializeActivity(savedInstanceState)
    }

    override fun onSubActionClicked(recipientDetails: RecipientDetails) {
        showRecipientRemovedSnackbar(recipientDetails)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Dragging starts only when there is a view holder, nothing is loading, and every document
        // is NEWLY_UPLOADED or UPLOADED. For example, three documents with one still UPLOADING
        // give a filtered size of 2 against 3, so the drag is ignored. An empty list gives 0 == 0
        // and passes this check.
        if (viewHolder != null &&
            viewModel.loadState.value?.status != NetworkStatus.LOADING &&
            uploadedDocumentsAdapter.currentList.filter {
                it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
                        || it.status == DocumentUploadStatus.UPLOADED.status
            }.size == uploadedDocumentsAdapter.currentList.size
        ) {
            mItemTouchHelper.startDrag(viewHolder)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item falls through to else and reports the click as not handled.
        return when (item?.itemId) {
            ResourceIds.resMenuReplace -> {
                showUploadOptions(isReplaceDocument = true)
                true
            }

            ResourceIds.resMenuDelete -> {
                // Acts on the document stored by onDocumentClicked. If none is stored, nothing
                // happens.
                viewModel.uploadDocumentModel?.let { onDocumentRemoved(it) }
                true
            }

            else -> false
        }
    }

    override fun onResume() {
        // Requests a relayout of the grid each time the screen comes back to the foreground.
        binding.gridList.requestLayout()
        super.onResume()
    }

    override fun onDocumentRemoved(uploadDocumentModel: DomainUploadDocumentModel) {
        logEvent(EventsName.CreateRequest.DELETE_UPLOADED_DOCUMENT)
        // Documents that never reached the server (NEW, FAILURE, RETRY, protected or oversize
        // failures) are only dropped locally. Any other status is deleted remotely by id.
        when (uploadDocumentModel.status) {
            DocumentUploadStatus.NEW.status,
            DocumentUploadStatus.FAILURE.status,
            DocumentUploadStatus.RETRY.status,
            DocumentUploadStatus.PROTECTED_FILE_FAILURE.status,
            DocumentUploadStatus.SINGLE_FILE_SIZE_EXCEEDS_FAILURE.status -> {
                viewModel.removeLocalDocument(uploadDocumentModel.documentId)
            }

            DocumentUploadStatus.UPLOADING.status -> {
                // An upload in flight is reset before its local entry is removed, so the upload
                // does not carry on for a document that is gone.
                viewModel.resetRepository()
                viewModel.removeLocalDocument(uploadDocumentModel.documentId)
            }

            else -> {
                viewModel.deleteRemoteDocument(uploadDocumentModel.documentId)
            }
        }
    }

    override fun onDocumentsCleared() {
        showUploadOptions()
    }

    override fun onDocumentClicked(uploadDocumentModel: DomainUploadDocumentModel, view: View) {
        // Stored before the popup is shown, so the Replace and Delete menu actions know which
        // document they target.
        viewModel.setUploadDocumentModel(uploadDocumentModel)
        showUploadPopupMenu(view)
    }

    override fun onOrderChanged(recipientDetailsList: ArrayList<RecipientDetails>, fromPosition: Int, toPosition: Int) {
        // The reordered list from reorderWitness replaces the whole recipient list.
        viewModel.setRecipients(viewModel.reorderWitness(recipientDetailsList, fromPosition, toPosition))
    }

    override fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int) {
        // Request code 45 carries the request name and 46 the folder path, both as String. Offline
        // edits are discarded after a toast.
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

    override fun onRecipientUpdated(position: Int, recipientDetails: RecipientDetails) {
        // A sub-action result is added as a witness. Any other result replaces the recipient at
        // its position.
        if (recipientDetails.isSubAction) {
            viewModel.addWitness(recipientDetails)
        } else modifyRecipient(recipientDetails, position)
    }

    override fun onDocumentsChanged(currentList: List<DomainUploadDocumentModel>) {
        viewModel.saveDocuments(currentList.asDatabaseModel())
    }

    override fun onDocumentAdded(uploadDocumentModel: DomainUploadDocumentModel) {
        // A protected file asks for a password instead of retrying. Any other added document is
        // marked RETRY and saved, whatever its previous status.
        if (uploadDocumentModel.status == DocumentUploadStatus.PROTECTED_FILE_FAILURE.status) {
            showPasswordPrompt(uploadDocumentModel)
        } else {
            uploadDocumentModel.status = DocumentUploadStatus.RETRY.status
            viewModel.saveUploadDocument(uploadDocumentModel)
        }
    }

    override fun onRecipientEdited(recipientDetails: RecipientDetails) {
        openRecipientEditor(viewModel.createWitnessRecipient(recipientDetails))
    }

    override fun onRecipientSaved(recipientDetails: RecipientDetails) {
        viewModel.addWitness(recipientDetails)
    }

    companion object {

        private fun resetScrollTop(binding: ScreenBinding) {
            binding.scrollView.scrollTo(0, 0)
        }

        private fun finishScreen(activity: ZSSDKCreatorActivity) {
            activity.finish()
        }

        private fun resetScrollBottom(binding: ScreenBinding) {
            binding.bodyScroll.scrollTo(0, 0)
        }

        private fun showDocumentDetails(activity: ZSSDKCreatorActivity) {
            showToast(activity, activity.getString(IntResourceIds.documentDetailsToastMessage))
            // Expects getDocumentDetails() to return a value at this point.
            activity.openDocumentDetails(
                activity.viewModel.getDocumentDetails()!!
            )
        }

        private fun showTextInputKeyboard(fieldBinding: InputFieldBinding, view: View?) {
            with(fieldBinding) {
                simulateClick(dropDownEditTxt)
            }
        }

        private fun invokeCallback(function: () -> Unit, view: View?) {
            function()
        }

        private fun onSendRequestConfirmed(activity: ZSSDKCreatorActivity, view: View?) {
            // The sheet is dismissed and sign-yourself is set before submitRequest runs, so the
            // submission sees the flag.
            activity.sendRequestOptionsBottomSheet.dismiss()
            activity.viewModel.setSignYourself(true)
            activity.submitRequest()
        }

        private fun updateValidity(activity: ZSSDKCreatorActivity, validity: Long?) {
            // Expects the observed validity to be non-null.
            activity.setValidityDate(validity!!)
        }

        private fun onFolderChanged(activity: ZSSDKCreatorActivity, folder: DomainRequestFolder?) {
            // Null folder or type emissions are ignored, so the last applied value stays on
            // screen.
            if (folder != null) {
                activity.applyRequestFolder(folder)
            }
        }

        private fun onPasswordEntered(
            uploadDocumentModel: DomainUploadDocumentModel?,
            activity: ZSSDKCreatorActivity,
            password: String
        ) {
            // When offline, the password is dropped after a toast and nothing is saved. A null
            // model is ignored.
            if (isNetworkConnected()) {
                if (uploadDocumentModel != null) {
                    // A document that failed as protected is queued again as RETRY with the
                    // password. Any other status uploads straight away with the password.
                    if (uploadDocumentModel.status == DocumentUploadStatus.PROTECTED_FILE_FAILURE.status) {
                        uploadDocumentModel.status = DocumentUploadStatus.RETRY.status
                        uploadDocumentModel.password = password
                        activity.viewModel.saveUploadDocument(uploadDocumentModel)
                    } else {
                        uploadDocumentModel.password = password
                        activity.uploadWithPassword(uploadDocumentModel)
                    }
                }

            } else showDefaultToast(activity)
        }

        private fun onSubmitClick(activity: ZSSDKCreatorActivity, view: View?) {
            activity.showSendRequestOptions()
        }

        private fun onRequestTypeChanged(activity: ZSSDKCreatorActivity, type: DomainRequestType?) {
            if (type != null) {
                activity.setRequestType(type)
            }
        }

        private fun onSnackbarAction(snackbar: Snackbar, view: View) {
            snackbar.dismiss()
        }

        private fun onPasswordCancelled(
            uploadDocumentModel: DomainUploadDocumentModel?,
            activity: ZSSDKCreatorActivity
        ) {
            // Cancelling puts the document back in PROTECTED_FILE_FAILURE and saves it, so it is
            // not left in RETRY without a password.
            uploadDocumentModel?.status = DocumentUploadStatus.PROTECTED_FILE_FAILURE.status
            if (uploadDocumentModel != null) {
                activity.viewModel.saveUploadDocument(uploadDocumentModel)
            }
        }
    }
}
