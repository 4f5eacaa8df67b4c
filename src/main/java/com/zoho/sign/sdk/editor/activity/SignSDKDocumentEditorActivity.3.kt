package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.m0_2
import base.BaseSignActivity
import com.zoho.sign.sdk.editor.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import databinding.ActivityDocumentEditorBinding
import dialogs.BottomSheetListener
import dialogs.ConfirmationListener
import dialogs.DialogDismissListener
import dialogs.InputDialogListener
import dialogs.ListDialogListener
import dialogs.OptionSelectionListener
import errors.SignSDKErrorListener
import fields.FieldClickListener
import fields.FieldSelectionListener
import fields.FieldValueChangeListener
import inperson.InPersonCallback
import inperson.InPersonListener
import inperson.InPersonSignerListener
import model.EditorField
import profile.ProfileSignItemListener
import resources.R
import scanner.DocScanResultListener
import utils.isNetworkAvailable
import utils.isTrue
import utils.nonNullOrEmpty
import utils.showGenericError
import utils.showToast
import utils.storeRequestId
import utils.toPx
import viewmodel.DocumentEditorViewModel2
import viewmodel.DocumentSigningViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignSDKDocumentEditorActivity : BaseSignActivity(), FieldClickListener, FieldValueChangeListener, OptionSelectionListener,
    DocScanResultListener, ProfileSignItemListener, ConfirmationListener, InPersonCallback,
    m0_2.d_2, InPersonListener, InPersonSignerListener, InputDialogListener, ListDialogListener, FieldSelectionListener,
    BottomSheetListener, DialogDismissListener, SignSDKErrorListener {

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var receivedDocumentEditorViewModel: DocumentEditorViewModel2
    private lateinit var documentSigningViewModel: DocumentSigningViewModel

    private var isDocumentLoaded: Boolean = false
    private var deleteMenuItem: MenuItem? = null
    private var helpMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null

    private val editorResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleEditorResult(this, result)
        }

    /**
     * Handles the result returned from ActivityResultLauncher for editor operations.
     */
    private fun handleEditorResult(activity: SignSDKDocumentEditorActivity, result: ActivityResult) {
        // Clearing the last click time means the first click after returning is not measured
        // against the click that opened the launched screen.
        activity.getClickHandler().setLastClickTime(0L)

        // Only result code 80 carries field data. Any other result, a cancel included, leaves the
        // fields as they were.
        if(result.resultCode == 80) {
            activity.handleFieldResult(result.data)
        }
    }



    private fun updateResultCode() {
        // Read-only is checked before signable, so a document that is both reports 95. Every other
        // state reports 96.
        val resultCodeToSet = when {
            getDocumentEditorViewModel().isReadOnly() -> 95
            getDocumentEditorViewModel().isSignable() -> 94
            else -> 96
        }
        setResult(resultCodeToSet)
    }

    /** Updates the sign button visibility based on the document state. **/
    private fun updateSignButtonVisibility() {
        // When signing is not possible the sign button keeps whatever visibility it already has.
        if (!getDocumentEditorViewModel().canSign()) return
        if (getDocumentEditorViewModel().getActionType() == ActionStatus.SIGN.action
            || getDocumentEditorViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action || getDocumentEditorViewModel().getActionType() == ActionStatus.APPROVER.action) {

            val isSign = RequestStatus.IN_PROGRESS.status == getDocumentEditorViewModel().getRequestStatus()
            val isMyPending = RequestStatus.MY_PENDING.status == getDocumentEditorViewModel().getRequestStatus()
            // The button is shown only while the request is in progress or pending on the current
            // user and no in-person signing is pending. Otherwise it is hidden.
            if ((isSign || isMyPending) && !getDocumentEditorViewModel().isInPersonPending()) {
                animateResizeView(binding.signSdkEditorSignBtn)
            }else{
                binding.signSdkEditorSignBtn.visibility = View.GONE
            }
            syncRecipientFieldValues()
            // Signing controls are set up for self-signing, or for in-person signing once nothing
            // in person is pending.
            if((getDocumentEditorViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action && !getDocumentEditorViewModel().isInPersonPending()) || getDocumentEditorViewModel().isSelfSign()) {
                setupSigningControls()
            }
        }
    }

    /**
     * Observes document details using ViewModel and updates UI components accordingly.
     */
    private fun observeDocumentDetails2() {
        getDocumentEditorViewModel().getDocumentDetailsLiveData().observe(this) { details ->
            storeRequestId(this@SignSDKDocumentEditorActivity, details.requestId.nonNullOrEmpty())
            if (getDocumentEditorViewModel().isInPersonMode()) {
                // The first action decides whether this is an in-person process, by having an
                // in-person email or name. The actions list must hold at least one entry here, or
                // indexing it throws.
                val isInPersonProcess: Boolean =
                    (!details.actions[0].inPersonEmail.isNullOrEmpty()
                            || !details.actions[0].inPersonName.isNullOrEmpty())

                // For an in-person process the first entry of signIdList wins. A null or empty
                // list falls back to details.signId, as does a process that is not in person.
                val value = if (isInPersonProcess) {
                    if (!details.signIdList.isNullOrEmpty()) {
                        details.signIdList[0].signId
                    } else {
                        details.signId
                    }
                } else {
                    details.signId
                }

                onSigningRequested(value.nonNullOrEmpty(), isInPersonProcess)
            }
            // Every emission of document details ends the activity with 96. In in-person mode,
            // signing is requested first.
            setResult(96)
            finish()
        }
    }

    private fun signWithCloudProvider(cloudProvider: DomainCloudProvider) {
        documentSigningViewModel.startCloudSigning(
            getString(R.string.zsign_sdk_cloud_signing_document_progress_message),
            cloudProvider.cloudProviderId,
            "emudhra_signing"
        )
    }

    /**
     * Binds the guest user's document details to the corresponding views.
     *
     * This method sets the document title and extracts action data to update field status, labels,
     * and visibility of certain menu items. It also triggers UI changes based on the current status.
     */
    private fun bindGuestDocumentDetails(guestDocumentDetails: DomainDocumentDetails) {
        // Without signer settings, sign-later and the image field modes keep their current values.
        if (guestDocumentDetails.signerSetting != null) {
            receivedDocumentEditorViewModel.setSignLaterEnabled(!guestDocumentDetails.signerSetting.isSignLaterDisabled)
            receivedDocumentEditorViewModel.setAllowedImageFieldModes(guestDocumentDetails.signerSetting.allowedImageFieldModes)
        }
        binding.signSdkEditorTitle.text = guestDocumentDetails.requestName
        getDocumentEditorViewModel().setDocumentDetails(guestDocumentDetails)
        val actions = guestDocumentDetails.actions

        if (actions.isNotEmpty()) {
            val action = actions[0]
            // myStatus is filled from the first action only when it is empty and the action has a
            // status. A status already present is kept.
            if (guestDocumentDetails.myStatus.nonNullOrEmpty().isEmpty() && action.actionStatus != null) {
                guestDocumentDetails.myStatus = action.actionStatus
            }
            getDocumentEditorViewModel().getPaymentInfo().setHasPayment(action.hasPayment)
            getDocumentEditorViewModel().setPrivateNotes(action.privateNotes)
            getDocumentEditorViewModel().setActionType(action.actionType)
            val actionStatus = action.actionStatus
            // Help shows only when manual signing is allowed, the request is in progress and
            // manual signing has not started. The check below hides it again for finished actions.
            helpMenuItem?.isVisible =
                guestDocumentDetails.isManualSigningAllowed && getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && !getDocumentEditorViewModel().isManualSigningStarted()
            // Determines action status and updates UI accordingly
            if (actionStatus == ActionStatus.SIGNED.action || actionStatus == ActionStatus.REJECTED.action || actionStatus == ActionStatus.FORWARDED.action || actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action || actionStatus == ActionStatus.MANUALLY_SIGNED.action) {
                helpMenuItem?.isVisible = false
                getDocumentEditorViewModel().setActionStatusLabel(actionStatus.lowercase(Locale.getDefault()))
            }
        }
        val signerSetting = guestDocumentDetails.signerSetting
        // A null setting reads as false, so download, email and forward stay enabled.
        getDocumentEditorViewModel().setDownloadPdfDisabled(signerSetting?.isDownloadPdfDisabled.isTrue())
        getDocumentEditorViewModel().setSendEmailDisabled(signerSetting?.isSendEmailDisabled.isTrue())
        getDocumentEditorViewModel().setForwardDisabled(signerSetting?.isForwardDisabled.isTrue())

        // Redirection is only switched on here, never off. A value set earlier stays when the
        // settings do not allow it.
        if (signerSetting?.isRedirectionAllowed.isTrue()) {
            getDocumentEditorViewModel().setRedirectionAllowed(true)
            getDocumentEditorViewModel().setRedirectPages(signerSetting?.redirectPages)
        }
        // The sign id held by the view model replaces whatever these details carried.
        guestDocumentDetails.signId = getDocumentEditorViewModel().getSignId()
        getDocumentEditorViewModel().updateAttachments(
            guestDocumentDetails.attachments,
            guestDocumentDetails.actions,
            binding.signSdkEditorViewPager.currentItem
        )

        // Read-only documents are marked loaded at once. Others are refreshed first.
        if (getDocumentEditorViewModel().isReadOnly()) {
            setFieldsLoaded()
        } else {
            getDocumentEditorViewModel().refreshDocument()
        }
    }

    /**
     * Binds the host user's document details to the corresponding views.
     *
     * Sets the document title, signer settings and menu item visibility, and updates the
     * action status label when the action is already completed.
     */
    private fun bindHostDocumentDetails(hostDocumentDetails: DomainDocumentDetails) {
        binding.signSdkEditorTitle.text = hostDocumentDetails.requestName
        getDocumentEditorViewModel().setDocumentDetails(hostDocumentDetails)
        if (hostDocumentDetails.signerSetting != null) {
            receivedDocumentEditorViewModel.setSignLaterEnabled(!hostDocumentDetails.signerSetting.isSignLaterDisabled)
            receivedDocumentEditorViewModel.setAllowedImageFieldModes(hostDocumentDetails.signerSetting.allowedImageFieldModes)
        }
        val signerSetting = hostDocumentDetails.signerSetting
        if (signerSetting?.isRedirectionAllowed.isTrue()) {
            getDocumentEditorViewModel().setRedirectionAllowed(true)
            getDocumentEditorViewModel().setRedirectPages(signerSetting?.redirectPages)
        }
        helpMenuItem?.isVisible =
            hostDocumentDetails.isManualSigningAllowed && getDocumentEditorViewModel().getRequestStatus() == RequestStatus.IN_PROGRESS.status && !getDocumentEditorViewModel().isManualSigningStarted()

        val actions = hostDocumentDetails.actions
        if (actions.isNotEmpty()) {
            val action = actions[0]
            getDocumentEditorViewModel().setPrivateNotes(action.privateNotes)
            getDocumentEditorViewModel().setActionType(action.actionType)
            val actionStatus = action.actionStatus
            // Only an unfinished in-person action loads its fields and may show settings, and only
            // for a host who has not started signing.
            if (actionStatus != ActionStatus.SIGNED.action && actionStatus != ActionStatus.REJECTED.action && actionStatus != ActionStatus.FORWARDED.action && actionStatus != ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action && actionStatus != ActionStatus.MANUALLY_SIGNED.action) {
                if (getDocumentEditorViewModel().getActionType() == ActionStatus.IN_PERSON_SIGN.action) {
                    getDocumentEditorViewModel().setActionFields(action.fields)
                    if (getDocumentEditorViewModel().isHostSigning() && !getDocumentEditorViewModel().isSigningStarted()) {
                        settingsMenuItem?.isVisible = true
                    }
                    hideMenuItems()
                }
            } else {
                helpMenuItem?.isVisible = false
                // Locale.ENGLISH makes the lowercase label the same on every device locale.
                getDocumentEditorViewModel().setActionStatusLabel(actionStatus.nonNullOrEmpty().lowercase(Locale.ENGLISH))
                hideMenuItems()
                // A finished host action reports 96.
                setResult(96)
            }
        }
        getDocumentEditorViewModel().updateAttachments(
            hostDocumentDetails.attachments,
            hostDocumentDetails.actions,
            binding.signSdkEditorViewPager.currentItem
        )
        // Unlike the guest path, host details are always marked loaded without a refresh.
        setFieldsLoaded()
    }


    /**
     * Resizes the TextView container based on changes in the text input size.
     *
     * @param layoutParams LayoutParams for the container view.
     * @param textViewContainer The view containing the TextView.
     * @param measurements Array holding measured width and height of the text.
     * @param isBoxHeightIncrease Flag to check if height increase is needed.
     * @param isBoxWidthIncrease Flag to check if width increase is needed.
     * @param isFixedHeight Flag indicating if the height should remain fixed.
     * @param isFixedWidth Flag indicating if the width should remain fixed.
     * @param xValue X position of the field, in percent of the page width.
     * @param yValue Y position of the field, in percent of the page height.
     */
    private fun resizeTextViewContainer(layoutParams: ViewGroup.LayoutParams,
                                        textViewContainer: View, measurements: IntArray,
                                        isBoxHeightIncrease: Boolean, isBoxWidthIncrease: Boolean,
                                        isFixedHeight: Boolean, isFixedWidth: Boolean,
                                        xValue: Float, yValue: Float) {

        // Room left to the right of the field, since xValue is a percent of the page width.
        // Example: page width 1000 and xValue 25 give 1000 - 250 = 750.
        val maxPageWidth = (getDocumentEditorViewModel().getPageWidth() -
                getDocumentEditorViewModel().getPageWidth() * (xValue / 100)).toInt()
        // Room left below the field, worked out the same way from yValue and the page height.
        val maxPageHeight = (getDocumentEditorViewModel().getPageHeight() -
                getDocumentEditorViewModel().getPageHeight() * (yValue / 100)).toInt()


        /*If increase both the height and width*/
        if (isBoxHeightIncrease && isBoxWidthIncrease) {
            if(!isFixedWidth) {
                // Width is the text width plus 20dp of padding, capped at the room left on the
                // page.
                layoutParams.width =
                    if ((measurements[0] + toPx(20).toInt()) <= maxPageWidth)
                        (measurements[0] + toPx(20).toInt())
                    else
                        maxPageWidth
            }

            if(!isFixedHeight) {
                // If width of the container Increased beyond the text we written.
                layoutParams.height = if (layoutParams.width >= measurements[0])
                    measurements[1] + toPx(20).toInt()
                else
                    ((measurements[0] / (layoutParams.width - toPx(20))) *
                            measurements[1] + toPx(15)).toInt()
            }
        }

        /*If increase only the height*/
        else if (isBoxHeightIncrease) {
            // On this path the height is worked out from the current width, before the width below
            // is updated.
            if(!isFixedHeight) {
                // If width of the container Increased beyond the text we written.
                layoutParams.height = if (layoutParams.width < measurements[0]) {
                    ((measurements[0] / (layoutParams.width - toPx(20))) *
                            measurements[1] + toPx(15)).toInt()
                } else {
                    measurements[1] + toPx(20).toInt()
                }
            }

            if(!isFixedWidth) {
                layoutParams.width =
                    if ((measurements[0] + toPx(20).toInt()) <= maxPageWidth)
                        (measurements[0] + toPx(20).toInt())
                    else
                        maxPageWidth
            }
            // This path returns before the page-height cap and before layoutParams is assigned
            // back to the container.
            return
        }

        /*If increase only the width*/
        else if (isBoxWidthIncrease) {
            if(!isFixedWidth) {
                layoutParams.width =
                    if ((measurements[0] + toPx(20).toInt()) <= maxPageWidth)
                        (measurements[0] + toPx(20).toInt())
                    else
                        maxPageWidth
            }

            if(!isFixedHeight) {
                // If width of the container Increased beyond the text we written.
                layoutParams.height = if (layoutParams.width >= measurements[0])
                    measurements[1] + toPx(20).toInt()
                else
                    ((measurements[0] / (layoutParams.width - toPx(15))) *
                            measurements[1] + toPx(20)).toInt()
            }

        }

        // If Increased container Height greater than the maxPage Height(total page height - field y position)
        if (layoutParams.height > maxPageHeight) {
            // Keeps the box from running past the bottom of the page.
            layoutParams.height = maxPageHeight
        }
        textViewContainer.layoutParams = layoutParams
    }

    /**
     * Attempts to sign the document.
     */
    private fun trySignDocument() {
        // With no network, only a toast is shown and no signing state changes.
        if (!isNetworkAvailable()) {
            showToast(
                this@SignSDKDocumentEditorActivity, getString(R.string.zsign_sdk_no_network_message))
        } else {
            updateFieldById(0)
            // These flags are set before the pending check, so they stay set on both branches
            // below.
            getDocumentEditorViewModel().setSigning(true)
            getDocumentEditorViewModel().setSubmitting(true)

            val pendingFields = getDocumentEditorViewModel().getPendingFields()

            // With no pending fields, signing goes straight ahead. Otherwise the user is asked how
            // to sign.
            if (pendingFields.isNullOrEmpty()) {
                startSelfSigning()
            } else {
                showSignViaOptionDialog()
            }
        }
    }

    /** Loads the image file of a field in the background and shows it in the given view.
     * @param recipientFieldInfo Object containing the field's image file path.
     * @param currentView The view that shows the field.
     */
    private fun loadFieldImage(recipientFieldInfo: EditorField,currentView:View) {
        val file = File(recipientFieldInfo.getFilePath())

        // Decoding runs on the IO dispatcher so a large image does not block the main thread. A
        // failed decode yields a null bitmap, which clears the view.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            withContext(Dispatchers.Main) {
                // The bitmap is applied only if the activity is not finishing. A view that is not
                // an ImageView is left untouched.
                if (!this@SignSDKDocumentEditorActivity.isFinishing) {
                    (currentView as? ImageView)?.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Sets up signing-related UI components including page navigation, field details,
     * and clickable states based on document properties.
     */
    private fun setupSigningControls() {
        getDocumentEditorViewModel().setPrevNextVisible(true)
        val pageCount = getDocumentEditorViewModel().getPages().size

        // Page navigation appears only for multi-page documents with no in-person signing pending.
        if (pageCount > 1 && !getDocumentEditorViewModel().isInPersonPending()) {
            binding.signSdkEditorPrevBtn.visibility = View.VISIBLE
            binding.signSdkEditorNextBtn.visibility=View.VISIBLE
        }

        // The overflow menu and delete appear only for a plain SIGN action that can sign but is
        // neither signable nor read-only.
        if (!getDocumentEditorViewModel().isSignable() && getDocumentEditorViewModel().canSign()
            && !getDocumentEditorViewModel().isReadOnly() && getDocumentEditorViewModel().getActionType() == ActionStatus.SIGN.action) {
            binding.signSdkEditorOverFlowMenu.visibility = View.VISIBLE
            deleteMenuItem?.isVisible = true
        }

        binding.signSdkEditorSignBtn.text =
            getString(R.string.zsign_sdk_fields_to_sign_button_text).format(getDocumentEditorViewModel().getFieldCount())
        // The button shows the field count as a label and does not take clicks.
        binding.signSdkEditorSignBtn.isClickable = false

        showCurrentPageFields()
        updateSubmitButton()
        // The scroll is scheduled after the page fields are shown.
        scheduleScrollTo(getDocumentEditorViewModel().getCurrentPage())
    }

    /**
     * Handles the click event on the sign button.
     *
     * - If self signing: Either handle signing completion or sign the document.
     * - If signing is allowed: Hide the sign button and start signing the document.
     * - If self-signing is pending: Setup signing controls.
     * - If network is available: Show terms and conditions.
     * - Otherwise: Display a generic error.
     */
    private fun handleSignClick() {
        with(getDocumentEditorViewModel()) {
            // Order matters: self-signing is checked before the signing-allowed and pending
            // states.
            when {
                isSelfSign() -> {
                    // While not submitting, a click completes signing. Once submitting, it tries
                    // to sign again.
                    if (!isSubmitting()) {
                        handleSigningCompletion()
                    } else {
                        trySignDocument()
                    }
                }

                isSigningAllowed() -> {
                    if (isNetworkAvailable()) {
                        // The button is hidden as the sign request starts.
                        binding.signSdkEditorSignBtn.visibility = View.GONE
                        documentSigningViewModel.signDocument(getString(R.string.zsign_sdk_signing_document_progress_message))
                    } else {
                        showGenericError(this@SignSDKDocumentEditorActivity)
                    }
                }

                isSelfSignPending() -> setupSigningControls()
                // Terms are shown only with network. Otherwise a generic error is shown.
                isNetworkAvailable() -> showTermsAndConditions()
                else -> showGenericError(this@SignSDKDocumentEditorActivity)
            }
        }
    }

    private fun refreshLayout() {
        observeViewModel()
        //Observer the sent document state.
        observeSentDocumentState()
    }

    companion object

}
