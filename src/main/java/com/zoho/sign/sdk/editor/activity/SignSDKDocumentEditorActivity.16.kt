package com.zoho.sign.sdk.editor.activity

import adapter.FieldItemListener
import adapter.PageItemListener
import adapter.RecipientItemListener
import android.content.DialogInterface
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseSignActivity
import callback.InPersonCallback
import callback.SigningCallback
import callback.VerificationCallback
import com.zoho.sign.sdk.editor.domainmodel.DomainValidation
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.TextValidationType
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import databinding.ActivityDocumentEditorBinding
import listener.EditorListener
import org.json.JSONException
import profile.ProfileSignItemListener
import res.R
import scan.DocScanResultListener
import sheet.ActionSheetListener
import sheet.DocumentInfoSheet
import sheet.DocumentSheetListener
import sheet.EditorSheetListener
import sheet.FieldSheetListener
import sheet.OptionsSheetListener
import sheet.SignerSheetListener
import util.SignSDKUtils
import viewmodel.DocumentSigningViewModel
import viewmodel.SentDocumentEditorViewModel

internal class SignSDKDocumentEditorActivity :
    BaseSignActivity(),
        PageItemListener,
        FieldItemListener,
        EditorSheetListener,
        DocScanResultListener,
        ProfileSignItemListener,
        ActionSheetListener,
        InPersonCallback,
        m0_2.d_2, SigningCallback,
        VerificationCallback,
        FieldSheetListener,
        OptionsSheetListener,
        RecipientItemListener,
        SignerSheetListener, DocumentSheetListener, EditorListener{

    companion object{
        const val SHARE_RESULT_CODE = 96
    }

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var sentDocumentEditorViewModel: SentDocumentEditorViewModel
    private lateinit var documentSigningViewModel: DocumentSigningViewModel
    private var currentPageView: View? = null
    private var declineMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private lateinit var dialogClickListener: DialogInterface.OnClickListener

    // ---- Rejection / decline actions -------------------------------------------------

    /** Called when the document has been rejected or declined — freezes UI and shows rejected status. */
    private fun onDocumentRejected(message: String) {
        contextHolder.dismissProgress()
        documentEditorViewModel.setReadOnly(true)
        documentEditorViewModel.setRequestStatus(RequestStatus.REJECTED.status)
        binding.signSdkEditorSignBtn.text = getString(
            R.string.sign_sdk_rejected_or_declined_or_completed_or_deleted_document
        )
        binding.signSdkEditorSignBtn.isClickable = false
        declineMenuItem?.isVisible = false
        forwardMenuItem?.isVisible = false
        binding.signSdkEditorMailBtn.visibility = if (documentEditorViewModel.isEmailHidden) View.GONE else View.VISIBLE
        binding.signSdkEditorDownloadBtn.visibility = if (documentEditorViewModel.isDownloadHidden) View.GONE else View.VISIBLE

        hideFieldsOnCurrentPage()
        showActionStatusSheet(message, ActionStatus.REJECTED.action)
        if (documentEditorViewModel.hasRedirectUrl()) {
            val redirectUrl = documentEditorViewModel.getRedirectUrl()
            if (!redirectUrl.isNullOrEmpty()) {
                openCustomTab(redirectUrl)
            }
        }
    }

    // ---- Sent document observation ---------------------------------------------------

    /** Starts observing the network state of the sent document. */
    private fun observeSentDocumentState() {
        sentDocumentEditorViewModel.getNetworkState().i(this) { state ->
            handleSentDocumentNetworkState(state)
        }
    }

    // ---- Aadhaar signing request ------------------------------------------------------

    private fun startAadhaarSigning(cloudProvider: DomainCloudProvider) {
        val progressMessage = getString(R.string.zsign_signing_document_progress_message)
        documentSigningViewModel.startSigning(
            progressMessage,
            cloudProvider.cloudProviderId,
            "aadhaar_signing"
        )
    }

    // ---------------------------------------------------------------------------
    // Back navigation + state helpers
    // ---------------------------------------------------------------------------

    /** Navigates back to the previous screen. */
    private fun navigateBack() {
        onBackPressedDispatcher.g()
    }

    /**
     * Transitions the screen into the “signed” terminal state:
     * hides editing fields, clears all pending state and shows a status bottom-sheet.
     */
    private fun showSignedState(message: String) {
        contextHolder.dismissProgress()
        hideFieldsOnCurrentPage()
        documentEditorViewModel.clearPendingState()
        documentEditorViewModel.setRequestStatus(RequestStatus.SIGNED.status)
        documentEditorViewModel.setReadOnly(true)
        documentEditorViewModel.setPendingFields(ArrayList())
        documentEditorViewModel.setPendingSignatures(ArrayList())
        documentEditorViewModel.setPendingAttachments(ArrayList())
        val signedDocId = documentEditorViewModel.getSignedDocumentId()
        SignSDKUtils.openDocumentFile(this, SignSDKUtils.toSafeString(signedDocId))
        binding.signSdkEditorMailBtn.visibility =
                if (documentEditorViewModel.isEmailHidden) View.GONE else View.VISIBLE
        binding.signSdkEditorDownloadBtn.visibility =
                if (documentEditorViewModel.isDownloadHidden) View.GONE else View.VISIBLE
        binding.signSdkEditorNextBtn.visibility = View.GONE

        binding.signSdkEditorPrevBtn.visibility = View.GONE
        deleteMenuItem?.isVisible = false

        hideMenuItems()
        showAttachmentButton()
        binding.signSdkEditorSignBtn.visibility = View.GONE
        binding.signSdkEditorSignBtn.isClickable = false

        resetLoadingState()
        showActionStatusSheet(message, documentEditorViewModel.getSignedStatus())

        loadPendingDocument()
    }

    private fun showDocumentInfoSheet() {
        if (supportFragmentManager.j0("SignSdkDocumentInfoSheet") == null) {
            DocumentInfoSheet.newInstance(documentEditorViewModel.getDocumentId())
                .R(supportFragmentManager, "SignSdkDocumentInfoSheet")
        }
    }

    private fun handleSentDocumentNetworkState(state: NetworkState) {
        when (state.status) {
            Status.LOADING -> {
                binding.signSdkEditorProgressBar.visibility = View.VISIBLE
            }
            Status.SUCCESS -> {
                binding.signSdkEditorProgressBar.isIndeterminate = false
                binding.signSdkEditorProgressText.text = "0%"
                binding.signSdkEditorProgressText.visibility = View.VISIBLE
            }
            Status.FAILED -> {
                binding.signSdkEditorProgressBar.visibility = View.INVISIBLE
                if (state.apiName == "send_document_details") {
                    if (state.errorCode != 17 && state.errorCode != 18) {
                        contextHolder.showErrorDialog(
                            this, state.signSDKException,
                            listener = dialogClickListener,
                            fragmentManager = supportFragmentManager,
                        )
                    } else {
                        showConfirmDialog(state.message, dialogClickListener)
                    }
                }
            }
            else -> {}
        }
    }

    private fun updateFieldValue(widgetId: Int, value: String, decrementCount: Boolean) {
        val doc = documentEditorViewModel
        val field = doc.getFieldMap()[widgetId] ?: return

        val isRequired = field.isRequired
        val prevValue = field.value

        // Only text-based fields store the user-entered string
        when (field.type) {
            "Signature", "Initial", "Stamp", "Image" -> field.value = ""
            else -> field.value = value
        }

        val pagePosition = binding.signSdkEditorViewPager.getCurrentItem()
        val fieldName = field.key ?: widgetId.toString()

        if (field.type == "Checkout") {
            return
        }

        if (isRequired) {
            when (field.type) {
                "Checkbox" -> {
                    if (value != doc.getUncheckedValue()) {
                        if (decrementCount) doc.decrementCounter()
                        field.selectedValue = doc.getCheckedValue()
                    } else {
                        doc.resetSelection()
                        field.selectedValue = doc.getUncheckedValue()
                    }
                }
                else -> {
                    // Required field that held no value before this write
                    val wasEmpty =
                        (TextUtils.isEmpty(prevValue) &&
                            field.type != "Signature" && field.type != "Initial" &&
                            field.type != "Stamp" && field.type != "Image") ||
                            (prevValue == null &&
                                (field.type == "Signature" || field.type == "Initial" ||
                                    field.type == "Stamp" || field.type == "Image"))

                    if (wasEmpty) {
                        doc.resetSelection()
                    }
                }
            }
        } else if (field.type == "Checkbox") {
            field.selectedValue =
                if (value != doc.getUncheckedValue()) doc.getCheckedValue() else doc.getUncheckedValue()
        }

        doc.putField(widgetId, field)

        try {
            var allFieldsFilled = true
            for (page in doc.getIdMap().keys.toTypedArray()) {
                if (pagePosition == page) {
                    val pageFields = doc.getIdMap()[field.pageIndex]
                    if (pageFields != null) {
                        pageFields.put(fieldName, true)
                        if (isRequired) {
                            if (field.type == "Checkbox") {
                                if (value == doc.getCheckedValue()) pageFields.put(fieldName, false)
                                else pageFields.put(fieldName, true)
                            }
                        }
                        val keys = pageFields.keys()

                        while (keys.hasNext()) {
                            if (!pageFields.getBoolean(keys.next())) allFieldsFilled = false
                        }

                        doc.getIdMap().put(field.pageIndex, pageFields)
                    }
                }
            }
            if (allFieldsFilled && doc.hasMoreFields() && !doc.isPageComplete() &&
                getSettings().isScrollAutomaticallyToNextField
            ) {
                doc.advanceCounter()
                if (doc.getRemainingCount() != 0) {
                    scheduleScrollTo(doc.getNextScopeItem())
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Update button text if there are still required fields to fill
        if (doc.hasFieldsToSign()) {
            val buttonText =
                String.format(getString(R.string.zsign_remaining_fields_to_sign_button_text), doc.getRemainingCount())
            binding.signSdkEditorSignBtn.text = buttonText
            binding.signSdkEditorSignBtn.isClickable = false
        }

        updateSubmitButton()

        doc.getFieldRenderer().setFields(doc.getFieldMap())
    }

    private fun showCompletedState(responseMessage: String) {
        contextHolder.dismissProgress()
        hideActionButtons()
        documentEditorViewModel.setRequestStatus(RequestStatus.COMPLETED.status)
        resetLoadingState()
        showSignedDocumentStatusSheet(
            documentEditorViewModel.getDocumentId(),
            responseMessage,
            true
        )
        setResult(SHARE_RESULT_CODE)
    }

    private fun startBlinkAnimation(textViewContainer: View, isMandatory: Boolean) {
        textViewContainer.clearAnimation()
        val animation = AlphaAnimation(1f, 1f)
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        textViewContainer.startAnimation(animation)
        animation.setAnimationListener(BlinkBackgroundListener(isMandatory, textViewContainer, this))
    }

    private fun hideActionButtons() {
        hideMenuItems()
        binding.signSdkEditorMailBtn.visibility = View.GONE
        binding.signSdkEditorDownloadBtn.visibility = View.GONE
        binding.signSdkEditorPrevBtn.visibility = View.GONE
        binding.signSdkEditorNextBtn.visibility = View.GONE
        binding.signSdkEditorSignBtn.visibility = View.GONE
    }

    private fun hideFieldsOnCurrentPage() {
        currentPageView = binding.signSdkEditorViewPager
            .findViewWithTag(documentEditorViewModel.getFieldTagPrefix() + binding.signSdkEditorViewPager.getCurrentItem())
        if (currentPageView == null) return
        val signFieldContainer = (currentPageView!!).findViewById<ConstraintLayout>(R.id.add_co_recipient_container)
        val doc = documentEditorViewModel
        for (r in doc.getRecipients()) {
            for (f in r.fields.keys) {
                val field = r.fields[f] ?: continue
                if (field.pageIndex == binding.signSdkEditorViewPager.getCurrentItem()) {
                    val parentLayout = signFieldContainer.findViewById<View>(field.viewId) ?: continue
                    val textViewContainer = parentLayout.findViewById<ConstraintLayout>(R.id.signFieldMainLayout)
                    val fieldLabel = textViewContainer.findViewById<TextView>(R.id.currentSignFieldNameTextView)
                    val isResizable = doc.isResizable()
                    fieldLabel.background = null
                    if (isResizable) {
                        val resizeView = parentLayout.findViewById<View>(R.id.signFieldMenuLayout)
                        fadeOutView(resizeView)
                    } else {
                        textViewContainer.background = null
                    }
                    textViewContainer.isEnabled = false
                    textViewContainer.isClickable = false
                    textViewContainer.visibility = View.GONE
                    textViewContainer.clearAnimation()
                }
            }
        }
    }

    private fun showEditTextDialog(
        fieldName: String, fieldType: String, fieldValue: String, validation: DomainValidation?
    ) {
        documentEditorViewModel.setEditMode(true)
        val currentRequestType = fieldType
        var validateType = false
        var regex = ""
        var regexErrorMessage = ""
        // Value shown in the dialog
        var displayValue = fieldValue

        if (currentRequestType == "Textfield") {
            validateType = validation == null || validation.validationType == "NONE"
            if (validation != null) {
                if (validation.validationType == "CUSTOM") {
                    regex = SignSDKUtils.toSafeString(validation.validationRegex)
                    regexErrorMessage =
                        SignSDKUtils.toSafeString(validation.validationErrorMessage)
                } else {
                    regex =
                        TextValidationType.values()[SignSDKUtils.validationTypeIndex(validation.validationType)].regex
                    regexErrorMessage = TextValidationType.values()[SignSDKUtils.validationTypeIndex(validation.validationType)].getRegexErrorMessage(resources)
                }
            }
        }

        // Pre-fill the email field when an email is available for it
        if (documentEditorViewModel.isEmailPrefilled() && fieldType == "Email") {
            displayValue = if (SignSDKUtils.toSafeString(documentEditorViewModel.getPrefilledEmail())
                                .isNullOrEmpty()
            )
                    fieldValue
            else SignSDKUtils.toSafeString(documentEditorViewModel.getPrefilledEmail())
        }

        // Checkbox state values are never shown as text in the dialog
        if (displayValue == documentEditorViewModel.getCheckedValue() ||
            displayValue == documentEditorViewModel.getUncheckedValue()
        ) {
            displayValue = ""
        }

        val dialog =
            contextHolder.newEditTextDialog(
                getString(R.string.sign_sdk_enter_field),
                fieldName,
                displayValue,
                validateType,
                fieldType = fieldType,
                isCancelable = true,
                enableAssist = true,
                enableFileSelection = true,
                maxLength = 2048,
                regex = regex,
                regexErrorMessage = regexErrorMessage,
                maxLines = 25
            )
        if (supportFragmentManager.j0("editTextAlertDialog") == null) {
            dialog.R(supportFragmentManager, "editTextAlertDialog")
        }
    }

}
