package com.zoho.sign.sdk.editor.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.SignSDKException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.preferences.SignSDKPreference
import base.BaseSignActivity
import bindings.ActivityDocumentEditorBinding
import callbacks.DocumentClickListener
import callbacks.ErrorListener
import callbacks.FieldDeleteListener
import callbacks.FieldValueListener
import callbacks.RefreshListener
import callbacks.WidgetSelectionListener
import dialogs.ConfirmationDialogListener
import dialogs.DialogCancelListener
import dialogs.InputDialogListener
import fields.EditorField
import listeners.ForwardRequestListener
import listeners.InPersonCallback
import listeners.OtpListener
import payment.PaymentListener
import profile.ProfileSignItemListener
import res.ErrorMessages
import res.LayoutResources
import res.SdkIconRes
import res.SdkIdRes
import scan.DocScanResultListener
import utils.SignSDKUtils
import viewmodel.DocumentSigningViewModel
import viewmodel.ReceivedDocumentEditorViewModel

class SignSDKDocumentEditorActivity : BaseSignActivity(), ConfirmationDialogListener,
    InputDialogListener,
    FieldValueListener, DocScanResultListener,
    ProfileSignItemListener,
    WidgetSelectionListener, InPersonCallback,
    m0_2.d_2, OtpListener,
    ForwardRequestListener, FieldDeleteListener, RefreshListener,
    DialogCancelListener,
    DocumentClickListener, ErrorListener, PaymentListener {

    private var snackbar: Snackbar? = null
    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel
    private lateinit var documentSigningViewModel: DocumentSigningViewModel
    private var currentPageView: View? = null
    private var currentDraggedView: View? = null
    private var declineMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private lateinit var mHandler: Handler
    private var pageScale = 0f
    /**
     * Ignores the click, so the dialogs using it just close.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { _, _ -> }
    /**
     * Templates and documents to be signed close at once. Otherwise a save-or-send prompt appears,
     * unless the current recipient is manually signed or the document is self-signed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (getDocumentEditorViewModel().isFromTemplate() || getDocumentEditorViewModel().hasToSign()) {
                finish()
            } else if (getDocumentEditorViewModel().getCurrentRecipient()
                    .getStatus() != ActionStatus.MANUALLY_SIGNED.getAction() && !getDocumentEditorViewModel().isSelfSign()
            ) confirmSaveOrSend(
                true
            )
            else finish()
        }
    }
    private val activityResultLauncher: ActivityResultLauncher<Intent>? = null

    companion object

    /**
     * After a payment made on the payment page, the document is marked paid and signing goes on,
     * directly when there is no cloud provider and through that provider otherwise. Any other
     * completion shares the document and leaves the activity open under a non-cancelable dialog.
     */
    override fun onPaymentCompleted(isFromPaymentPage: Boolean) {
        if (isFromPaymentPage) {
            getDocumentEditorViewModel().getPaymentInfo().setPaid(true)
            updateSubmitButton()
            getDocumentEditorViewModel().setPaymentPending(false)
            if (getDocumentEditorViewModel().getCloudProvider() == null)
                signDocument()
            else
                signWithCloudProvider(getDocumentEditorViewModel().getCloudProvider()!!)
        } else {
            shareDocument()
            getDocumentEditorViewModel().setPaymentPending(false)
            // Result code 96 is set before the dialog, so it is already in place whenever the
            // activity finishes.
            setResult(96)
            getContextHolder().showAlertDialog(
                this,
                "",
                getString(ErrorMessages.under_process_message),
                dialogClickListener,
                false
            )
        }
    }

    /**
     * currentDraggedView must be set before a value arrives, because the !! throws otherwise. The
     * background is reset and the animation stopped before the value is shown and stored.
     */
    override fun onDocumentFieldValueSet(value: String) {
        val focusView = currentDraggedView!!.findViewById<View>(SdkIdRes.text_view_container)
        focusView.background =
            ResourcesCompat.getDrawable(
                resources,
                SdkIconRes.field_container_background,
                null
            )
        focusView.clearAnimation()
        with(getDocumentEditorViewModel()) {
            showProfileSignSheet(
                getSelectedFieldPosition(),
                value
            )
            showFieldsOnPage(
                focusView,
                getSelectedFieldPosition(),
                value
            )
            // The view model gets the value only after the page view shows it.
            receivedDocumentEditorViewModel.updateFieldValue(
                getSelectedFieldPosition(),
                value
            )
        }
    }

    /**
     * Checks run in order, and each failing one shows its message and stops. No branch matches for
     * read-only, locked, or non-draft sender requests, so the tap does nothing then.
     */
    fun onDocumentClicked(xCoordinate: Float, yCoordinate: Float) {
        with(getDocumentEditorViewModel()) {
            if (!isIntendedSigner()) {
                SignSDKUtils.showMessage(
                    this@SignSDKDocumentEditorActivity,
                    getString(ErrorMessages.intended_signer_message)
                )
                return
            }
            if (getRecipients().isEmpty() && getRequestStatus()
                != RequestStatus.SIGNED.getStatus()
            ) {
                getContextHolder().showAlertDialog(
                    this@SignSDKDocumentEditorActivity,
                    message = getString(ErrorMessages.no_recipient_found_message),
                    isCancelable = false
                )
                return
            }
            if (!getRecipients()
                    .isNullOrEmpty() && (getCurrentRecipient().getStatus() == ActionStatus.SIGNED.getAction() || getCurrentRecipient()
                    .getStatus()
                == ActionStatus.MANUALLY_SIGNED.getAction())
            ) {
                SignSDKUtils.showMessage(
                    this@SignSDKDocumentEditorActivity,
                    getString(ErrorMessages.already_signed_recipient)
                )
                return
            }
            // Template documents open the sheet only for admins, and the last argument is true
            // only for the first recipient. Index 0 of the recipients is read only while the
            // request is IN_PROGRESS, and an empty list with any status other than SIGNED has
            // already returned above, so the list is not empty there.
            if (isFromTemplate()) {
                if (!getPreference().isAdmin()) {
                    return
                }
                showFieldsBottomSheet(
                    xCoordinate,
                    yCoordinate,
                    getRecipientPosition()
                            == 0

                )
            } else if (!hasToSign()
                && (getRequestStatus()
                        == RequestStatus.DRAFT.getStatus()
                        || getRequestStatus()
                        == RequestStatus.MANUALLY_SIGNING_CORRECTION.getStatus()
                        || (getDocumentEditorViewModel().isSelfSign()
                        && getDocumentEditorViewModel().getRequestStatus()
                        == RequestStatus.IN_PROGRESS.getStatus()
                        && (getDocumentEditorViewModel().getRecipients()[0] as RecipientInfo).getStatus()
                        == ActionStatus.SIGNING_INITIATED.getAction()))
                && !isReadOnlyMode()
                && !isSigningLocked()
            ) {
                showFieldsBottomSheet(
                    xCoordinate,
                    yCoordinate
                )
            }
        }

    }

    override fun onRequestResult(value: Any, fieldType: String, requestCode: Int) {
        // Request code 37 opens the redirect URL before closing the editor
        if (requestCode != 37) {
            when (requestCode) {
                25 -> {
                    applyFieldValue(value as String, fieldType)
                    return
                }

                26 -> {
                    confirmSaveOrSend(true)
                    return
                }

                27 -> {
                    if (SignSDKUtils.isNetworkAvailable()) {
                        logEvent(EventsName.REJECT_REQUEST.getEventName())
                        declineMenuItem?.setVisible(false)
                        receivedDocumentEditorViewModel.declineRequest(
                            getString(ErrorMessages.decline_progress_message),
                            value as String
                        )
                    } else
                        SignSDKUtils.showMessage(
                            this@SignSDKDocumentEditorActivity,
                            getString(ErrorMessages.zsign_sdk_no_network_message)
                        )
                    return
                }

                39 -> {
                    if (!SignSDKUtils.isNetworkAvailable()) {
                        SignSDKUtils.showMessage(
                            this@SignSDKDocumentEditorActivity,
                            getString(ErrorMessages.zsign_sdk_no_network_message)
                        )
                        return
                    }
                    getDocumentEditorViewModel().getPaymentInfo().getHasPayment()
                    updateSubmitButton()
                    logEvent(EventsName.MAKE_PAYMENT.getEventName())
                    documentSigningViewModel.initiatePayment(
                        getString(ErrorMessages.initiating_progress_message)
                    )
                    return
                }

                40 -> {
                    // With no cloud provider the code returns without doing anything.
                    getDocumentEditorViewModel().getCloudProvider()?.let { startCloudSigning(it) }
                    return
                }

                41 -> {
                    // The session is cleared before the dialog is dismissed and the activity
                    // closes.
                    getContextHolder().clearSession()
                    getContextHolder().dismissDialog()
                    finish()
                    return
                }

                42 -> {
                    getDocumentEditorViewModel().getCloudProvider()?.let { startAadhaarSigning(it) }
                    return
                }

                43 -> {
                    getDocumentEditorViewModel().getCloudProvider()?.let {
                        documentSigningViewModel.requestCloudSigning(
                            getString(ErrorMessages.document_progress_message),
                            "aadhaar_signing", SignSDKUtils.getStringList(resources),
                            it.getCloudProviderId()
                        )
                    }
                    return
                }

                44 -> {
                    getDocumentEditorViewModel().getCloudProvider()?.let {
                        documentSigningViewModel.requestCloudSigning(
                            getString(ErrorMessages.document_progress_message),
                            "emudhra_signing", SignSDKUtils.getStringList(resources),
                            it.getCloudProviderId()
                        )
                    }
                    return
                }

                else -> {
                    // Any code not listed only dismisses the dialog and then, like 37, falls
                    // through to updateResultCode and finish. Every listed code returns early and
                    // keeps the editor open.
                    getContextHolder().dismissDialog()
                }
            }
        } else if (getDocumentEditorViewModel().hasRedirectUrl()) {
            val routeUrl = getDocumentEditorViewModel().getRedirectUrl()
            if (routeUrl != null) {
                // A null or empty redirect URL opens nothing, but the editor still closes below.
                if (routeUrl != "") {
                    openCustomTab(routeUrl)
                }
            }
        }
        updateResultCode()
        finish()
    }

    override fun onStartSigning() {
        startSigning()
    }

    /**
     * Cancelling code 26 clears the modified flag before navigating back, so the changes are left
     * unsaved.
     */
    override fun onDialogCancelled(tag: String?, requestCode: Int) {
        when (requestCode) {
            25 -> {
                getDocumentEditorViewModel().setFieldValueDialogShown(false)
            }

            26 -> {
                getDocumentEditorViewModel().setFieldsModified(false)
                getContextHolder().dismissDialog()
                navigateBack()
            }

            else -> {
                getContextHolder().dismissDialog()
            }
        }
    }

    /**
     * Loading is turned off before the exception is handled, so the progress state is not left
     * showing.
     */
    override fun onError(signSDKException: SignSDKException) {

        getDocumentEditorViewModel().setLoading(false)
        getContextHolder().handleException(
            this@SignSDKDocumentEditorActivity, signSDKException, fragmentManager = supportFragmentManager
        )
    }

    override fun onRefreshRequested() {
        setupSigningControls()
    }

    /**
     * Every close path, including back press and request results, ends here, so the context holder
     * is always told after super.finish.
     */
    override fun finish() {
        super.finish()
        getContextHolder().onActivityFinished(this)
    }

    override fun forwardRequest(name: String, email: String, reason: String, requestCode: Int) {
        if (SignSDKUtils.isNetworkAvailable()) {
            logEvent(EventsName.FORWARD_REQUEST.getEventName())
            forwardMenuItem?.setVisible(false)
            receivedDocumentEditorViewModel.forwardRequest(
                name, email, reason, getString(ErrorMessages.forward_progress_message)
            )
        } else
            SignSDKUtils.showNoNetworkMessage(this@SignSDKDocumentEditorActivity)
    }

    /**
     * Does nothing when no field view is selected or when no field is found for it.
     */
    override fun onFieldDeleted() {
        if (currentDraggedView != null) {
            dismissEditorPopupMenu()
            getDocumentEditorViewModel().setFieldsModified(true)
            val viewId = currentDraggedView!!.id
            val viewTag = currentDraggedView!!.getTag(SdkIdRes.field_parent_id)
            // A tag of -1 means the field is keyed by the view's own id
            val fieldData = getDocumentEditorViewModel().getFieldMap()[if (viewTag == -1) viewId else viewTag] as EditorField?
            if (fieldData != null) {
                if (fieldData.getFieldType() == "Radiogroup") {
                    // Only the deleted button leaves the group; the group goes once it is empty
                    val radioGroupFields = fieldData.getSubFields()
                    if (!radioGroupFields.isNullOrEmpty()) {
                        for (field in radioGroupFields) {
                            // The loop breaks straight after the removal. Iterating on after
                            // changing the list this way can throw
                            // ConcurrentModificationException. If no sub-field matches, the list
                            // and the deleted flag stay unchanged.
                            if (viewId == field.getId()) {
                                radioGroupFields.remove(field)
                                fieldData.addRemovedSubField(field)
                                break
                            }
                        }
                        if (radioGroupFields.isEmpty()) fieldData.setDeleted(
                            true
                        )
                        fieldData.setSubFields(radioGroupFields)
                    }

                } else fieldData.setDeleted(true)

                // Per-type counters are kept only when the sender is editing, not when signing or
                // self-signing. Radiogroup and any unlisted type have no counter.
                if (!getDocumentEditorViewModel().hasToSign() && getDocumentEditorViewModel().isSelfSign().not()) {
                    when (fieldData.getFieldType()) {
                        "Dropdown" -> {
                            getDocumentEditorViewModel().decrementDropdownCount()
                        }

                        "Image" -> {
                            getDocumentEditorViewModel().decrementImageCount()
                        }

                        "CustomDate" -> {
                            getDocumentEditorViewModel().decrementDateCount()
                        }

                        "Textfield" -> {
                            getDocumentEditorViewModel().decrementTextFieldCount()
                        }

                        "Checkbox" -> {
                            getDocumentEditorViewModel().decrementCheckboxCount()
                        }

                        else -> {}
                    }
                }
                // The field stays in both maps under its field id, so a deleted field is kept with
                // its deleted flag rather than dropped.
                with(getDocumentEditorViewModel()) {
                    updateField(fieldData.getFieldId(), fieldData)
                    getCurrentRecipient().setField(fieldData.getFieldId(), fieldData)
                }
                // The page view is found by tag, the prefix plus the pager's current index (index
                // 2 gives prefix + "2"). If no page matches, the field is still marked deleted in
                // the model but its view stays on screen.
                currentPageView =
                    binding.viewPager.findViewWithTag(
                        getDocumentEditorViewModel().getPageTagPrefix()
                                + binding.viewPager.currentItem
                    )
                currentPageView?.findViewById<ConstraintLayout>(SdkIdRes.page_container)
                    ?.removeView(currentDraggedView)
            }
        }
    }

    override fun onWidgetSelected(viewId: Int) {
        selectWidgetAtPosition(
            getDocumentEditorViewModel().getWidgetPosition(viewId)
        )
    }

    /**
     * Provider 40 verifies without a transaction id. Every other provider passes transactionId
     * through, which may be null.
     */
    override fun onOtpSubmitted(otp: String, transactionId: String?, cloudProviderId: Int) {
        val message = getString(ErrorMessages.document_progress_message)
        if (cloudProviderId == 40) {
            if (getDocumentEditorViewModel().isSelfSign()) {
                documentSigningViewModel.verifySelfSignOtp(
                    message, "self_sign_document", SignSDKUtils.getStringList(resources),
                    cloudProviderId, otp
                )
            } else {
                documentSigningViewModel.verifyOtp(
                    message, cloudProviderId, otp
                )
            }
        } else {
            if (getDocumentEditorViewModel().isSelfSign()) {
                documentSigningViewModel.verifySelfSignOtpWithTransaction(
                    message, "self_sign_document", SignSDKUtils.getStringList(resources),
                    cloudProviderId, otp, transactionId
                )
            } else {
                documentSigningViewModel.verifyOtpWithTransaction(
                    message, cloudProviderId, otp, transactionId
                )
            }
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Registered ahead of super.onCreate, which is where fragments saved in savedInstanceState
        // are restored, so those restored fragments are covered too.
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            LayoutResources.document_editor
        )
        binding.setViewModel(getDocumentEditorViewModel())
        binding.lifecycleOwner = this
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // onCreate runs on the main thread, whose looper always exists, so myLooper is non-null
        // here.
        mHandler = Handler(Looper.myLooper()!!)
        setPreference(SignSDKPreference.getInstance())
        initEditor(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops pending callbacks, including the delayed submit posted from the profile sheet, so
        // onSubmitDone does not run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * Returns false for items not listed, leaving them to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            SdkIdRes.menu_document_info -> {
                showDocumentInfoSheet()
                return true
            }

            SdkIdRes.menu_edit_text -> {
                showEditTextDialog()
                return true
            }

            SdkIdRes.menu_drop_down -> {
                // The drop-down sheet is prepared before it is shown.
                prepareDropDownSheet()
                showDropDownSheet()
                return true
            }

            SdkIdRes.menu_email_document -> {
                // The delete item is hidden before the email sheet opens.
                deleteMenuItem?.setVisible(false)
                getDocumentEditorViewModel().setEmailDocumentRequested(true)
                showEmailDocumentSheet()
                return true
            }

            SdkIdRes.menu_text_image -> {
                openTextImageSelector()
                return true
            }

            SdkIdRes.menu_available_offline -> {
                makeDocumentAvailableOffline()
                return true
            }

            else -> {
                return false
            }
        }
    }

    override fun onProfileSignItemClicked(view: View) {
        when (view.id) {
            SdkIdRes.profile_sign_submit -> {
                // onSubmitDone runs 200 ms after the tap, on the handler cleared in onDestroy.
                mHandler.postDelayed(
                    {
                        onSubmitDone(this@SignSDKDocumentEditorActivity)
                    },
                    200
                )
            }

            SdkIdRes.profile_sign_options -> {
                showSignatureOptions()
            }

            SdkIdRes.profile_sign_camera -> {
                requestCameraPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 20 acts on a grant. A denial shows the message whatever the request
        // code.
        if (SignSDKUtils.isPermissionGranted(grantResults)) {
            when (requestCode) {
                20 -> {
                    launchCamera()
                }
            }
        } else {
            SignSDKUtils.showMessage(
                this@SignSDKDocumentEditorActivity,
                getString(ErrorMessages.permission_denied_message)
            )
        }
    }

    /**
     * This bundle comes back to onCreate as savedInstanceState and is handed to initEditor. Apart
     * from the stateless auth value, which comes from the context holder, it is read from the view
     * model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("request_id", getDocumentEditorViewModel().getRequestId())
        outState.putString("action_id", getDocumentEditorViewModel().getActionId())
        outState.putString("template_id", getDocumentEditorViewModel().getTemplateId())
        outState.putString("signerVersionId", getDocumentEditorViewModel().getSignerVersionId())
        outState.putString("access_code", getDocumentEditorViewModel().getAccessCode())
        outState.putString("stateless_auth", getContextHolder().getStatelessAuth())
        outState.putString("inPersonEmail", getDocumentEditorViewModel().getInPersonEmail())
        outState.putBoolean("has_to_sign", getDocumentEditorViewModel().hasToSign())
        outState.putBoolean("fromTemplate", getDocumentEditorViewModel().isFromTemplate())
        outState.putBoolean("self_sign", getDocumentEditorViewModel().isSelfSign())
        outState.putBoolean("is_guest", getDocumentEditorViewModel().isGuest())
        outState.putBoolean("is_host", getDocumentEditorViewModel().isHost())
        outState.putBoolean("is_from_sms", getDocumentEditorViewModel().isHost())
        outState.putBoolean("has_secret_key", getDocumentEditorViewModel().hasSecretKey())
        outState.putBoolean("show_widgets", getDocumentEditorViewModel().showWidgets())
        outState.putBoolean(
            "isForReviewAndAccept",
            getDocumentEditorViewModel().isForReviewAndAccept()
        )
        outState.putBoolean("isNewRequest", getDocumentEditorViewModel().isNewRequest())
        outState.putBoolean("is_offline_signing_permitted", getDocumentEditorViewModel().isOfflineSigningPermitted())
        outState.putString("my_request_id", getDocumentEditorViewModel().getMyRequestId())
        outState.putBoolean("is_available_offline", getDocumentEditorViewModel().isAvailableOffline())
        outState.putBoolean("is_offline_signed", getDocumentEditorViewModel().isOfflineSigned())
    }
}
