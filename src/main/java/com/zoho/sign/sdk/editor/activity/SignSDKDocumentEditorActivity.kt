package com.zoho.sign.sdk.editor.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.m0_2
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import base.BaseSignActivity
import callback.DocScanResultListener
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import contacts.ContactsMapper
import databinding.ActivityDocumentEditorBinding
import dialog.ConfirmationDialogListener
import dialog.DialogButtonClickListener
import dialog.DownloadListener
import dialog.PinVerificationClickListener
import dialog.RejectDocumentClickListener
import dialog.RejectRestrictedDocumentClickListener
import editor.AttachmentTypeListener
import editor.CommentItemListener
import editor.EditImageListener
import editor.EditorPresenter
import field.EditorField
import listener.EditorActionListener
import profile.ProfileSignItemListener
import sdkres.R
import signing.InPersonCallback
import signing.LongPressDialogListener
import signing.SignViaOptionListener
import utils.OfflineStatus
import utils.SignSDKUtils
import viewmodel.DocumentEditorViewModel
import viewmodel.DocumentSigningViewModel
import viewmodel.DocumentViewModel
import viewmodel.ReceivedDocumentEditorViewModel
import viewmodel.SentDocumentEditorViewModel
import viewmodel.TemplateEditorViewModel
import java.util.Calendar
import java.util.Date

class SignSDKDocumentEditorActivity : BaseSignActivity(), CommentItemListener, EditImageListener,
    RejectDocumentClickListener, DocScanResultListener, ProfileSignItemListener,
    DialogButtonClickListener, InPersonCallback, m0_2.d_2, SignViaOptionListener,
    LongPressDialogListener, RejectRestrictedDocumentClickListener, PinVerificationClickListener,
    AttachmentTypeListener, DownloadListener, ConfirmationDialogListener, EditorActionListener {

    companion object

    private var snackbar: Snackbar? = null

    private lateinit var binding: ActivityDocumentEditorBinding

    private var sentDocumentEditorViewModel: SentDocumentEditorViewModel? = null

    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel

    private var templateEditorViewModel: TemplateEditorViewModel? = null

    private lateinit var documentSigningViewModel: DocumentSigningViewModel

    private var imagePagerAdapter: EditorPresenter? = null

    private var pageChangeListener: ViewPager.j_2? = null

    private var popupWindow: PopupWindow? = null

    private var currentPageView: View? = null

    private var currentDraggedView: View? = null

    private var isDocumentLoaded = false

    private var declineMenuItem: MenuItem? = null

    private var forwardMenuItem: MenuItem? = null

    private var downloadMenuItem: MenuItem? = null

    private var deleteMenuItem: MenuItem? = null

    private var popupMenu: m0_2? = null

    private var helpMenuItem: MenuItem? = null

    private var settingsMenuItem: MenuItem? = null

    private lateinit var mHandler: Handler

    private var dragOffsetX = 0f

    private var pageScale = 0f

    /**
     * ViewModelProvider(this) returns the activity-scoped instance, which survives configuration
     * changes.
     */
    private val documentEditorViewModel: DocumentEditorViewModel by lazy {
        ViewModelProvider(this).get(DocumentEditorViewModel::class.java)
    }

    private val documentViewModel: DocumentViewModel by lazy {
        ViewModelProvider(this).get(DocumentViewModel::class.java)
    }

    /**
     * Only the positive button acts. Cache and session are cleared before finishing, and any other
     * button leaves the screen open.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getSdkHelper().clearCache()
            getSdkHelper().clearSession()
            finish()
        }
    }

    /**
     * A denied camera permission does nothing further.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            }
        }

    private val documentActionActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK)
                showDeleteSnackBar()
        }

    /**
     * The result code is not checked; only the presence of returned data matters. If the image
     * cannot be decoded, or no field container is under the dragged view, nothing is applied.
     */
    private val signViaImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data != null) {
                val imageUri = it.data!!.getStringExtra("imageUri")
                val imageBitmap = imageUri?.toUri()?.getBitmap(contentResolver)
                val textViewContainer: View? = currentDraggedView?.findViewById(R.id.field_text_container)
                textViewContainer?.let { container ->
                    val recipientField =
                        documentEditorViewModel.getFieldsMap()[container.getTag(R.id.field_id_tag)] as EditorField
                    imageBitmap?.let { b ->
                        documentEditorViewModel.setSignatureBitmap(b)
                        applyImageToField(currentDraggedView!!, textViewContainer, recipientField, b)
                    }
                }
            }
        }

    /**
     * Back handling finishes the screen unless a branch returns first. Only unsaved changes and
     * filled but unsubmitted received fields keep the activity open. View-only documents finish
     * with no result set.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewModel = documentEditorViewModel
            val activity = this@SignSDKDocumentEditorActivity
            if (!viewModel.isViewOnly()) {
                val statusCode = viewModel.getRequestStatus()
                // Drafts and manual-signing corrections share one rule. Unsaved changes trigger a
                // refresh and keep the screen. Otherwise the draft alert or a cancel result is
                // set, and execution still reaches finish() below.
                if (statusCode == RequestStatus.DRAFT.status ||
                    statusCode == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                ) {
                    if (viewModel.hasUnsavedChanges()) {
                        activity.onRefreshRequested()
                        return
                    }
                    if (viewModel.hasDraftChanges()) {
                        val errorMessage = activity.getString(R.string.zsign_sdk_editor_activity_document_draft_message)
                        SignSDKUtils.showAlert(activity, errorMessage)
                    } else {
                        activity.setResult(RESULT_CANCELED)
                    }
                } else if (statusCode == RequestStatus.IN_PROGRESS.status) {
                    // Because || short-circuits, getRecipients()[0] is read only when the current
                    // user is a signer. That path expects at least one recipient.
                    if (!viewModel.isCurrentUserSigner() ||
                        viewModel.getRecipients()[0].status != ActionStatus.SIGNING_INITIATED.action
                    ) {
                        if (viewModel.isReceivedDocument()) {
                            if (viewModel.isDocumentModified()) {
                                // 95: result code reported when the document was modified
                                activity.setResult(95)
                            }
                            if (activity.receivedDocumentEditorViewModel.hasFilledFields() &&
                                !activity.documentEditorViewModel.isSubmitted()
                            ) {
                                activity.onFieldsChanged()
                                return
                            }
                        }
                    } else {
                        if (viewModel.hasUnsavedChanges()) {
                            activity.onRefreshRequested()
                            return
                        }
                        activity.setResult(RESULT_CANCELED)
                    }
                }
                // This runs after every branch that did not return, so a modified document reports
                // this code before finishing. On received documents it may already have been set
                // above.
                if (viewModel.isDocumentModified()) {
                    activity.setResult(95)
                }
            }
            this@SignSDKDocumentEditorActivity.finish()
        }
    }

    /**
     * The result is handled only while a dragged field view is set. The result code is not checked
     * here.
     */
    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            currentDraggedView?.let {
                handlePickResult(it, documentViewModel, documentEditorViewModel) { name ->
                    showTextFieldDialog(name)
                }
            }
        }

    private val signViaTextLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    private val documentRestrictedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleRejectResult(it, documentEditorViewModel.getRecipients(), documentEditorViewModel, "FIELD_RESTRICTED", true)
        }

    private val exportToPDFLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A successful result without a target uri is ignored.
                val uri: Uri = it.data?.data ?: return@registerForActivityResult
                documentViewModel.saveDocumentToLocal(uri, this)
            }
        }

    private val attachmentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.let { data ->
                    handleAttachmentResult(data)
                }
            }
        }

    private val cloudProviderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCloudProviderResult(it.resultCode)
        }

    private fun openCurrentDocument() {
        SignSDKUtils.openDocument(this, SignSDKUtils.toNonNullString(documentEditorViewModel.getActionId()))
    }

    private fun initFieldManager() {
        imagePagerAdapter = EditorPresenter()
    }

    /**
     * Without a network, this method always returns after the offline branch, so the online
     * submission steps never run offline. If offline signing is disabled, only the no-internet
     * error is shown.
     */
    private fun handleSigningCompletion() {
        if (!SignSDKUtils.isNetworkAvailable()) {
            if (documentEditorViewModel.isOfflineSigningEnabled()) {
                // Offline signing proceeds only when the save reports exactly "success". Any other
                // reply leaves the screen as it is, with no message.
                if (getSdkHelper().saveOfflineSignedData(
                        documentEditorViewModel.getRequestId(),
                        documentEditorViewModel.getRecipients()
                    ) == "success"
                ) {
                    logEvent(EventsName.SIGNED_OFFLINE.eventName)
                    getSdkHelper().getOfflineCallback()?.updateOfflineStatus(
                        SignSDKUtils.toNonNullString(documentEditorViewModel.getDocumentId()),
                        OfflineStatus.OFFLINE_SIGNED.status,
                        Calendar.getInstance().timeInMillis,
                        documentEditorViewModel.getRequestId()
                    )
                    getSdkPreferences().setShowInAppReview(true)
                    documentEditorViewModel.setSignedOffline(true)
                    finishSigning()
                }
            } else SignSDKUtils.showNoInternetError(this)
            return
        }

        val message = getString(R.string.zsign_sdk_editor_activity_signing_document_progress_message)
        if (documentEditorViewModel.isInPersonSigning()) {
            if (documentEditorViewModel.isOfflineSigningEnabled()) {
                // A successful online in-person signing supersedes any stored offline copy. The
                // data is cleared and the status is reset to null, 0L and an empty request id
                // before signing.
                getSdkHelper().clearOfflineData(documentEditorViewModel.getRequestId(), documentEditorViewModel.getActionId())
                getSdkHelper().getOfflineCallback()?.updateOfflineStatus(
                    SignSDKUtils.toNonNullString(documentEditorViewModel.getDocumentId()),
                    null,
                    0L,
                    ""
                )
            }
            logEvent(EventsName.IN_PERSON_SIGNING.eventName)
            documentSigningViewModel.signDocument(message)
        } else {
            // Payment is checked only when there are no sign-via options. An unpaid,
            // payment-enabled request gets a confirmation first instead of being submitted.
            if (documentEditorViewModel.getSigningOptions().isNullOrEmpty()) {
                if (documentEditorViewModel.isPaymentEnabled() && !documentEditorViewModel.getPaymentDetails().isPaid) {
                    showConfirmationDialog()
                } else {
                    submitSigning()
                }
            } else showSignViaOptionDialog()
        }
    }

    /**
     * Approver actions get approve wording. An empty or other action type falls back to the
     * signing wording.
     */
    private fun showSkipDialog() {
        val title: String
        val message: String
        if (!TextUtils.isEmpty(documentEditorViewModel.getActionType()) &&
            documentEditorViewModel.getActionType() == ActionType.APPROVER.type
        ) {
            title = getString(R.string.zsign_sdk_editor_activity_skip_approving_header_text)
            message = getString(R.string.zsign_sdk_editor_activity_skip_approving_message)
        } else {
            title = getString(R.string.zsign_sdk_editor_activity_skip_signing_header_text)
            message = getString(R.string.zsign_sdk_editor_activity_skip_signing_message)
        }

        // The tag lookup stops repeated taps from stacking several confirmation dialogs.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            // 37: request code of the skip confirmation dialog
            getSdkHelper().createConfirmationDialog(
                this,
                title,
                message,
                getString(R.string.zsign_sdk_yes),
                getString(R.string.zsign_sdk_no),
                true,
                37
            )
                .show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun observeFieldTypes() {
        // A null list is ignored. Every emission registers all of its field types again.
        documentEditorViewModel.getFieldTypesLiveData().observe(this) { fieldTypeList ->
            fieldTypeList?.forEach {
                documentEditorViewModel.addFieldType(it.fieldTypeName, it.fieldTypeId)
            }
        }
    }

    private fun openCustomTab(url: String) {
        CustomTabsIntent.Builder()
            .setColorScheme(createTouchListenerColor())
            .build()
            .apply {
                launchUrl(this@SignSDKDocumentEditorActivity, Uri.parse(url))
            }
    }

    /**
     * An id missing from the fields map returns without change. Categories not listed below are
     * never autofilled.
     */
    private fun autofillField(id: Int) {
        val recipientField = documentEditorViewModel.getFieldsMap()[id] as EditorField? ?: return
        val fieldTypeId = recipientField.getFieldTypeId()
        val value: String? = when (recipientField.getFieldCategory()) {
            "Company" -> documentEditorViewModel.getUserProfile()?.company

            "Jobtitle" -> documentEditorViewModel.getUserProfile()?.jobTitle

            "Signature" -> {
                // Signature, Initial and Stamp write an empty value only when a saved one exists.
                // With none saved, the field is left untouched.
                if (documentEditorViewModel.getSignature() != null) updateFieldValue(id, "")
                return
            }

            "Initial" -> {
                if (documentEditorViewModel.getInitial() != null) updateFieldValue(id, "")
                return
            }

            "Date" -> {
                // Stores the current time as epoch milliseconds in decimal text, not a formatted
                // date.
                updateFieldValue(id, Date().time.toString())
                return
            }

            "Name" -> when {
                // A name field matching the first-name or last-name type id gets only that part.
                // Any other name field joins the non-null parts with one space, so "A" and "B"
                // give "A B".
                fieldTypeId != null && fieldTypeId == documentEditorViewModel.getFirstNameTypeId() ->
                    documentEditorViewModel.getUserProfile()?.firstName

                fieldTypeId != null && fieldTypeId == documentEditorViewModel.getLastNameTypeId() ->
                    documentEditorViewModel.getUserProfile()?.lastName

                else -> listOfNotNull(
                    documentEditorViewModel.getUserProfile()?.firstName,
                    documentEditorViewModel.getUserProfile()?.lastName
                ).joinToString(" ")
            }

            "Email" -> documentEditorViewModel.getUserProfile()?.email

            "Stamp" -> {
                if (documentEditorViewModel.getStamp() != null) updateFieldValue(id, "")
                return
            }

            else -> return
        }
        // Whitespace-only or missing values are skipped. A missing profile yields "" for a
        // combined name, so nothing is written.
        if (value != null && value.trim().isNotEmpty()) updateFieldValue(id, value)
    }

    private fun showSnackbar(message: String) {
        // This local hides the snackbar property, which this method leaves unchanged. The bar
        // stays until OK is tapped.
        val snackbar = Snackbar.make(binding.snackbarContainer, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.zsign_sdk_ok)) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    private fun styleFieldView(textViewContainer: View?, fieldType: String) {
        val fieldTextView: TextView? = textViewContainer?.findViewById(R.id.field_text_view)
        if (textViewContainer != null) {
            // Filled radio groups stay enabled. Every other filled field type is disabled.
            if (fieldType != "Radiogroup") textViewContainer.isEnabled = false
            textViewContainer.background = ResourcesCompat.getDrawable(resources, R.drawable.field_filled_background, theme)
        }
        // Selected radio and checkbox markers are drawn only on received documents.
        if (documentEditorViewModel.isReceivedDocument()) {
            if (fieldType == "Radiogroup")
                fieldTextView?.setBackgroundResource(R.drawable.radio_button_selected)
            if (fieldType == "Checkbox")
                fieldTextView?.setBackgroundResource(R.drawable.checkbox_selected)
        }
    }

    private fun requestContactsPermission() {
        // Contacts are initialised only while the document is unmodified.
        if (!documentEditorViewModel.isDocumentModified()) documentEditorViewModel.initContacts()
        // Below Android M, permissions are granted at install, so contacts are read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 34: request code of the contacts permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                34
            )
            // When permission must be requested, no contacts are read in this call.
            return
        }
        documentEditorViewModel.setDeviceContacts(
            ContactsMapper.toDomainContacts(
                SignSDKUtils.getDeviceContacts(this)
            )
        )
    }

    private fun observeUser() {
        documentEditorViewModel.getUserLiveData().observe(this) {
            it?.let {
                documentEditorViewModel.setUserProfile(it.userProfile)
            }
        }
    }

    private fun disableFieldView(textViewContainer: View?, fieldType: String) {
        val fieldTextView: TextView? = textViewContainer?.findViewById(R.id.field_text_view)
        if (textViewContainer != null) {
            // Unlike styleFieldView, every type is disabled here and the background is cleared.
            // Only the radio-group marker is restored.
            textViewContainer.isEnabled = false
            textViewContainer.background = null
        }
        if (documentEditorViewModel.isReceivedDocument() && fieldType == "Radiogroup")
            fieldTextView?.setBackgroundResource(R.drawable.radio_button_selected)
    }

    private fun scheduleScrollTo(nextScopeItem: Int) {
        // Posting defers the page switch by 50 ms instead of running it inside the current call.
        // mHandler must be initialised first.
        mHandler.postDelayed(
            {
                showPageAtIndex(nextScopeItem)
            },
            50
        )
    }
}
