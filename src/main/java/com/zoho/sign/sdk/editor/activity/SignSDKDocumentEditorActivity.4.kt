package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.zoho.sign.sdk.editor.domainmodel.DomainInitiatePayment
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.network.domainmodel.DomainUanatacaOrInfocertOTP
import com.zoho.sign.sdk.preferences.SignSDKPreference
import dc.DocumentActionListener
import dc.RecipientActionListener
import dc.SignActionListener
import dc.SignDialogListener
import dc.SignOptionListener
import dc.SignSheetListener
import ec.EditorField
import fc.DocumentEditorViewModel
import fc.DocumentSigningViewModel
import fc.SentDocumentEditorViewModel
import fc.TemplateEditorViewModel
import gc.SignSDKUtils
import hc.InPersonCallback
import hc.InPersonHostListener
import hc.InPersonSignerListener
import jc.DocScanResultListener
import kotlin.Lazy
import cb.ErrorMessages
import cb.SdkIconRes
import cb.SdkIdRes
import wb.ActivityDocumentEditorBinding
import xb.EditorCallback
import xc.ProfileSignItemListener
import db.BaseSignActivity
import yb.FieldActionListener
import yb.FieldOptionListener
import yb.FieldSelectionListener

class SignSDKDocumentEditorActivity() : BaseSignActivity(),
    FieldActionListener,
    FieldSelectionListener,
    SignOptionListener,
    DocScanResultListener,
    ProfileSignItemListener,
    SignActionListener,
    InPersonCallback, m0_2.d_2, InPersonSignerListener, InPersonHostListener, SignDialogListener, SignSheetListener,
    FieldOptionListener,
    RecipientActionListener,
    DocumentActionListener,
    EditorCallback {

    private lateinit var binding: ActivityDocumentEditorBinding

    private lateinit var sentDocumentEditorViewModel: SentDocumentEditorViewModel

    private lateinit var templateEditorViewModel: TemplateEditorViewModel

    private lateinit var documentSigningViewModel: DocumentSigningViewModel

    private var currentPageView: View? = null

    /**
     * Resolved on first access and scoped to this activity.
     */
    private val documentViewModelLazy: Lazy<DocumentEditorViewModel> = viewModels()

    private lateinit var cloudProviderLauncher: ActivityResultLauncher<Intent>
    private lateinit var drawingPadLauncher: ActivityResultLauncher<Intent>
    private lateinit var attachmentLauncher: ActivityResultLauncher<Intent>

    companion object

    private fun showAttachmentButton(){

        // The button is only ever shown here, never hidden.
        val hasAttachments: Boolean = !getDocumentEditorViewModel().getAttachmentList().isEmpty()

        if (hasAttachments) {
            binding.signSdkEditorAttachmentBtn.visibility = View.VISIBLE
        }
    }

    private fun refreshDocumentDetails(){

        // With no details for the current document order, page positions and binding are both
        // skipped.
        val hostDocumentDetails =getSignHelper().getDocumentDetails(getDocumentEditorViewModel().currentDocumentOrder)
            ?: return

        val pagePointSizeMap = hostDocumentDetails.pagePointSize

        val recipientWiseFieldList = SignSDKUtils.parsePagePositions(pagePointSizeMap)

        // A null or empty parse result leaves the earlier page position map in place.
        if(!recipientWiseFieldList.isNullOrEmpty())
            getDocumentEditorViewModel().setPagePositionMap(recipientWiseFieldList)

        bindHostDocumentDetails(hostDocumentDetails)

    }

    private fun finishSigning(successMessage:String,status:String? = null,isOfflineSigned:Boolean = false){
        // Under this scope the activity only sets a result code: 99 when signed offline, 96
        // otherwise. Every other scope passes the message to setResultAndFinish.
        if(SignSDKPreference.getInstance().scopeName=="SignSDK.ZohoSign") {
            applySigningResult(status)
            setResult(if(isOfflineSigned) 99 else 96)
        }else {
            setResultAndFinish(successMessage)
        }
    }

    private fun startAadhaarSigning(domainEmudhraData: DomainEmudhraData) {
        // Needs a provider with id 25 in the list, or [0] throws IndexOutOfBoundsException. Only
        // the first match is used.
        val cloudProviderList=getDocumentEditorViewModel().getCloudProviders().filter { it.cloudProviderId==25}
        showESignWebView(cloudProviderList[0].cloudProviderName,domainEmudhraData.redirectUrl,domainEmudhraData.transactionReference,cloudProviderList[0].cloudProviderId)
    }

    private fun startEmudhraSigning(domainEmudhraData: DomainEmudhraData) {
        // Same rule as the Aadhaar path, but with provider id 20. OblaVo data goes to
        // launchEmudhraApp instead and does not use this lookup.
        val cloudProviderList=getDocumentEditorViewModel().getCloudProviders().filter { it.cloudProviderId==20}
        showESignWebView(cloudProviderList[0].cloudProviderName,domainEmudhraData.redirectUrl,domainEmudhraData.transactionReference,cloudProviderList[0].cloudProviderId)
    }

    private fun observeSigningState() {
        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        documentSigningViewModel.getSigningState().observe(this) { state ->

            when (state.status) {
                Status.LOADING -> {
                    // Only these calls show a loader. OTP requests and profileUpdate never show
                    // one from here.
                    when (state.apiName) {
                        "review_and_approve",
                        "guest_signing_document",
                        "sing_pass_signing",
                        "aadhaar_signing",
                        "in_person_signing_document",
                        "emudhra_signing",
                        "accept_physcially_signed_document",
                        "api_initiate_payment",
                        "self_sign_document" -> {
                            getSignHelper().showLoader(
                                supportFragmentManager,
                                SignSDKUtils.toNonNullString(state.message)
                            ) // Show Loader
                        }
                        else ->{}
                    }
                }
                Status.SUCCESS -> {
                    // Set on every SUCCESS, including OTP requests and payment initiation, before
                    // any branch runs.
                    getAppPreference().setShowInAppReview(true)
                    when (state.apiName) {
                        "api_initiate_payment"->{
                            getSignHelper().hideLoader()
                            // Unchecked cast. Data of any other type throws ClassCastException.
                            val initiatePayment = state.data as DomainInitiatePayment
                            startPayment(initiatePayment)
                        }

                        "in_person_signing_document"->{
                            completeSigning(state.message)
                            getSignHelper().getSignCompletionListener()?.onSignCompleted()
                        }
                        "accept_physcially_signed_document"->{
                            showCompletedState(state.message)
                            getSignHelper().getSignCompletionListener()?.onSignCompleted()
                        }
                        "aadhaar_signing"->{
                            getSignHelper().hideLoader()
                            val aadhaarApiResponse = state.data as DomainEmudhraData
                            startAadhaarSigning(aadhaarApiResponse)
                        }
                        "emudhra_signing"->{
                            getSignHelper().hideLoader()
                            val emudhraApiResponse = state.data as DomainEmudhraData
                            startEmudhraSigning(emudhraApiResponse)
                        }
                        "sing_pass_signing"->{
                            getSignHelper().hideLoader()
                            val signPassApiResponse = state.data as DomainEmudhraData
                            launchEmudhraApp(signPassApiResponse)
                        }
                        "guest_signing_document"->{
                            showSignedState(state.message)
                            getSignHelper().getSignCompletionListener()?.onSignCompleted()
                        }
                        "review_and_approve" -> {
                            onSignedSuccessfully(state.message)
                        }
                        "self_sign_document" -> {
                            onSignedSuccessfully(state.message)
                        }
                        "api_get_uanataca_otp" -> {
                            getSignHelper().hideLoader()
                            showOtpReader(40)
                        }
                        "api_get_infocert_otp" -> {
                            // Nullable cast, so null data still opens the reader, with the
                            // transaction id turned into a non-null string.
                            val initiateUanatacaOTP =
                                state.data as DomainUanatacaOrInfocertOTP?
                            getSignHelper().hideLoader()
                            showOtpReader(
                                50,
                                SignSDKUtils.toNonNullString(initiateUanatacaOTP?.transactionId)
                            )
                        }
                    }
                }
                Status.FAILED -> {
                    when (state.apiName) {
                        "api_initiate_payment",
                        "review_and_approve", "self_sign_document",
                        "guest_signing_document", "api_get_uanataca_otp",
                        "aadhaar_signing", "emudhra_signing",
                        "sing_pass_signing", "api_get_infocert_otp",
                        "in_person_signing_document" -> {

                            // Error codes 13 and 18 show a confirm dialog with the exception's
                            // message, not the error dialog, and this branch does not call
                            // hideLoader. Both branches clear the signing-in-progress flag.
                            if (state.errorCode == 13 || state.errorCode == 18) {
                                getDocumentEditorViewModel().setSigningInProgress(false)
                                showConfirmDialog(
                                    state.signSDKException.getErrorMessage()
                                )
                            } else {
                                getSignHelper().hideLoader()
                                getDocumentEditorViewModel().setSigningInProgress(false)
                                getSignHelper().showErrorDialog(
                                    this,
                                    state.signSDKException,
                                    fragmentManager = supportFragmentManager
                                )
                            }
                        }
                        "accept_physcially_signed_document" -> {
                            // After a failed physical-signature acceptance the sign button is
                            // shown again. The signing-in-progress flag is not changed here.
                            binding.signSdkEditorSignBtn.visibility = View.VISIBLE
                            getSignHelper().hideLoader()
                            getSignHelper().showErrorDialog(
                                this,
                                state.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "profileUpdate" ->{
                            getSignHelper().showErrorDialog(
                                this,
                                state.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                    }

                }
                else -> {}
            }
        }
    }

    private fun showCurrentPageFields() {
        // The page view is found by tag: the prefix joined with the pager index, so page 3 is the
        // prefix followed by "3". It is null when the pager has not created that page, and then
        // nothing is bound.
        currentPageView = binding.signSdkEditorViewPager.findViewWithTag<View>(
            getDocumentEditorViewModel().getPageTagPrefix() + binding.signSdkEditorViewPager.currentItem
        )
        val pageView = currentPageView ?: return
        val outerLayout = pageView.findViewById<ConstraintLayout>(SdkIdRes.outerLayout)
        // Position of the recipient whose fields are being bound
        var incrementer = 0
        for (recipientInfo in getDocumentEditorViewModel().getRecipientList()) {
            val fields = recipientInfo.fields
            for (key in fields.keys) {
                val recipientField = fields[key] ?: continue
                if (recipientField.getPageIndex() == binding.signSdkEditorViewPager.currentItem) {
                    // Radio groups are bound through their sub-fields, not through one view id.
                    if (recipientField.getFieldTypeName() == "Radiogroup") {
                        updateSubFields(key, outerLayout, recipientField, incrementer)
                        continue
                    }
                    val fieldView = outerLayout.findViewById<View>(recipientField.getFieldId())
                    // A field whose view is not in this page's layout is skipped.
                    if (fieldView != null) {
                        bindRecipientField(fieldView, recipientField, incrementer)
                    }
                }
            }
            // Advanced once per recipient, even one with no fields on this page. This keeps it
            // equal to the recipient's index in getRecipientList, which bindRecipientField
            // compares with the selected index.
            incrementer++
        }
    }

    private fun onRecipientSelected(selectedRecipient:Int){

        // selectedRecipient must be a valid index into the recipient list.
        val domainRecipient=getDocumentEditorViewModel().getRecipientList()[selectedRecipient]

        // An already-signed recipient only gets a toast. Selection still goes on.
        if ((domainRecipient.status == ActionStatus.MANUALLY_SIGNED.action )|| domainRecipient.status == ActionStatus.SIGNED.action) {
            SignSDKUtils.showToast(this,getString(ErrorMessages.alreadySignedRecipient))
        }

        when(domainRecipient.role){
            // Roles 1 and 3 are marked as not the intended signer.
            1, 3 ->{
                getDocumentEditorViewModel().setIntendedSigner(false)
                SignSDKUtils.showToast(this,getString(ErrorMessages.intendedSignerMessage))
            }
            else ->{
                getDocumentEditorViewModel().setIntendedSigner(true)
            }
        }

        // The template editor always rebuilds through updateRecipientFields. Other editors rebuild
        // only in the listed request statuses, and any other status returns before the field state
        // is reset.
        if(getDocumentEditorViewModel().isTemplateEditor()) {
            getDocumentEditorViewModel().clearFields()
            val domainDocument=getDocumentEditorViewModel().getSelectedRecipient()
            getDocumentEditorViewModel().setCurrentFields(domainDocument.fields)
            updateRecipientFields()
        }
        else if(getDocumentEditorViewModel().getRequestStatus()==RequestStatus.IN_PROGRESS.status ||getDocumentEditorViewModel().getRequestStatus()==RequestStatus.DRAFT.status || getDocumentEditorViewModel().getRequestStatus()==RequestStatus.MANUALLY_SIGNING_CORRECTION.status || (getDocumentEditorViewModel().isInPersonSigning() && (getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && getDocumentEditorViewModel().getRecipientList()[0].status== ActionStatus.SIGNING_INITIATED.action))) {
            getDocumentEditorViewModel().clearFields()
            val domainDocument=getDocumentEditorViewModel().getSelectedRecipient()
            getDocumentEditorViewModel().setCurrentFields(domainDocument.fields)
            showCurrentPageFields()
        }else
            return
        // The field state is reset to 0 after the current fields have been swapped.
        updateRecipientFieldState(0)

    }

    private fun bindRecipientField(view: View, recipientField: EditorField, incrementer: Int) {
        val viewModel = getDocumentEditorViewModel()
        val textViewContainer = view.findViewById<View>(SdkIdRes.textViewContainer)
        val textBox = textViewContainer.findViewById<TextView>(SdkIdRes.textBox)
        val fieldHandle = view.findViewById<View>(SdkIdRes.fieldHandle)
        val fieldValue = recipientField.getFieldValue()
        val fieldType = recipientField.getFieldTypeName()
        val defaultValue = recipientField.getDefaultValue()
        val isReadOnly = recipientField.isReadOnly()
        val isMandatory = recipientField.isMandatory()
        val dateFormat = recipientField.getDateFormat()
        // Preview mode shows the default when the value is null or empty, and all fields are
        // disabled.
        if (viewModel.isPreviewMode()) {
            val displayValue = if (fieldValue.isNullOrEmpty() && !defaultValue.isNullOrEmpty()) defaultValue else fieldValue
            bindFieldView(textViewContainer, fieldType, displayValue, dateFormat, recipientField, view)
            disableFieldView(textViewContainer, recipientField.getFieldTypeName())
            textViewContainer.visibility = View.VISIBLE
        } else if (!viewModel.isSignerView() && !viewModel.isInPersonSigning()) {
            // In the editor, fields of recipients other than the selected one cannot be used and
            // lose their handle. Checkboxes get the disabled background instead of styling.
            if (incrementer != viewModel.getSelectedRecipientIndex()) {
                view.isClickable = false
                view.isLongClickable = false
                view.isEnabled = false
                fieldHandle.visibility = View.GONE
                if (fieldType != "Checkbox") {
                    styleFieldView(textViewContainer, recipientField.getFieldTypeName())
                } else {
                    textViewContainer.isEnabled = false
                    textViewContainer.background =
                        ResourcesCompat.getDrawable(resources, SdkIconRes.checkboxDisabledBackground, null)
                }
            } else {
                view.isClickable = true
                view.isLongClickable = true
                view.isEnabled = true
                // The move handle appears only for DRAFT or MANUALLY_SIGNING_CORRECTION requests.
                if (viewModel.getRequestStatus() == RequestStatus.DRAFT.status
                    || viewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                ) {
                    fieldHandle.visibility = View.VISIBLE
                }
                if (fieldType != "Checkbox") {
                    bindEditableField(textViewContainer)
                    // A Textfield with a default shows the default. Every other field shows its
                    // label.
                    if (!TextUtils.isEmpty(defaultValue) && fieldType == "Textfield") {
                        bindTextField(
                            textViewContainer, recipientField.getFieldId(), defaultValue,
                            recipientField.getTextProperty(), fieldType = recipientField.getFieldTypeName()
                        )
                    } else {
                        bindTextField(
                            textViewContainer, recipientField.getFieldId(), recipientField.getFieldLabel(),
                            recipientField.getTextProperty(), fieldType = recipientField.getFieldTypeName()
                        )
                    }
                } else {
                    textViewContainer.isEnabled = true
                    // A checkbox starts checked only when its default equals the checked value.
                    if (defaultValue != null && defaultValue == viewModel.getCheckedValue()) {
                        textBox.setBackgroundResource(SdkIconRes.checkboxCheckedBackground)
                    }
                    textViewContainer.background =
                        ResourcesCompat.getDrawable(resources, SdkIconRes.checkboxEnabledBackground, null)
                }
            }
        } else if (viewModel.isSignerView()) {
            // A Checkout field shows its default and stays highlighted while payment is enabled
            // and unpaid. It returns before any read-only or editable handling.
            if (fieldType == "Checkout") {
                textBox.text = defaultValue
                textBox.background = null
                // -1 is passed as the field id.
                bindTextField(textViewContainer, -1, defaultValue, recipientField.getTextProperty())
                if (getDocumentEditorViewModel().isPaymentEnabled() && !getDocumentEditorViewModel().getPaymentDetails().isPaid) {
                    SignSDKUtils.highlightField(textBox)
                }
                return
            }
            if (isReadOnly) {
                // For a read-only checkbox only the container is updated; no text value is bound.
                updateFieldContainer(textViewContainer, fieldType, defaultValue)
                if (fieldType != "Checkbox") {
                    bindTextFieldValue(textViewContainer, recipientField.getFieldId(), defaultValue, recipientField.getFieldTypeName())
                }
            } else if (((fieldType != "Stamp" && fieldType != "Initial" && fieldType != "Signature" && fieldType != "Image") || fieldValue == null)
                && TextUtils.isEmpty(fieldValue)
                && (TextUtils.isEmpty(defaultValue) || (fieldType != "Dropdown" && fieldType != "Textfield"))
            ) {
                // Reached only when the field has nothing filled in. For Stamp, Initial, Signature
                // and Image the value must be null, so an empty string goes to the display branch
                // below. A Dropdown or Textfield with a default also goes below; for example, a
                // Textfield with value "" and default "abc" is shown, not made editable.
                if (viewModel.canEditFields()) {
                    view.isEnabled = true
                    if (fieldType == "Attachment") {
                        bindEditableField(
                            textViewContainer, fieldType, recipientField.getFieldId(),
                            recipientField.getAttachments(), isMandatory = isMandatory
                        )
                    } else if (fieldType == "Checkbox") {
                        bindEditableField(
                            textViewContainer, fieldType, recipientField.getFieldId(),
                            recipientField.getAttachments(), isReadOnly, isMandatory, defaultValue, view.id, view
                        )
                    } else {
                        bindEditableField(
                            textViewContainer, isMandatory = isMandatory, defaultValue = defaultValue,
                            fieldView = view, recipientField = recipientField
                        )
                    }
                    textViewContainer.visibility = View.VISIBLE
                } else {
                    // A field that cannot be edited is styled but kept visible.
                    styleFieldView(textViewContainer, recipientField.getFieldTypeName())
                    textViewContainer.visibility = View.VISIBLE
                }
            } else {
                // The default stands in only when the field's own value is null or empty.
                val displayValue = if (fieldValue.isNullOrEmpty() && !defaultValue.isNullOrEmpty()) defaultValue else fieldValue
                if (viewModel.canEditFields()) {
                    view.isEnabled = true
                    textViewContainer.isEnabled = true
                }
                bindSignerFieldView(textViewContainer, fieldType, displayValue, dateFormat, recipientField, view)
                // Highlights a mandatory field that has no value, when its default is neither the
                // checked nor the unchecked value.
                if (isMandatory && !defaultValue.isNullOrEmpty() && defaultValue != viewModel.getUncheckedValue()
                    && defaultValue != viewModel.getCheckedValue() && fieldValue.isNullOrEmpty()
                ) {
                    SignSDKUtils.highlightField(textBox)
                }
            }
        }
    }

}
