package com.zoho.sign.sdk.creator

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.DragEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import app.base.BaseSignActivity
import c.c_2
import c.i_2
import app.callback.FieldValueListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.applyCharacterLimit
import com.zoho.sign.sdk.extension.asDefaultIfNull
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showNoNetworkToast
import com.zoho.sign.sdk.extension.stripHtmlTags
import com.zoho.sign.sdk.extension.themedContext
import com.zoho.sign.sdk.extension.valueOrDefault
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.asRecipientDetailsModel
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import ui.binding.ScreenBinding
import app.drag.DragStartListener
import app.upload2.UploadProgressListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.res.StyleIds
import app.resources.IntResourceIds
import resources.MenuIds
import scanner.DocumentScannerOptions
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentAdapter
import app.upload.UploadDocumentListener

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener,
    UploadDocumentListener,
    PopupMenu.OnMenuItemClickListener, DragStartListener, RecipientActionListener,
    ValidityDatePickerSheet.DateSelectionListener, AddRecipientFragment.RecipientUpdateListener,
    FieldValueListener, RecipientFragment.OnRecipientSavedListener {

    private lateinit var binding: ScreenBinding
    private lateinit var uploadDocumentOptionsBottomSheet: BottomSheetDialog
    private lateinit var sendRequestOptionsBottomSheet: BottomSheetDialog
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter
    private val requestPermissionLauncher: c_2<String>
    private val documentPickerLauncher: c_2<i_2>
    private val documentScannerOptions: DocumentScannerOptions
    private val backPressedCallback: OnBackPressedCallback

    private fun onAddRecipientButtonClick(v: View) {
        val currentList = viewModel.recipients().value
        // Both add-recipient entry points apply the same cap. Below 25 recipients the add sheet
        // opens; at 25 or more only the limit toast is shown. A null list is passed through
        // asDefaultIfNull before the comparison.
        if (currentList?.size.asDefaultIfNull() < 25) {
            AddRecipientFragment.show(
                fragmentManager = supportFragmentManager,
                isTemplate = viewModel.isTemplate(),
                recipientDetails = viewModel.createRecipient(binding.sequentialSwitch.isChecked),
                isSequential = binding.sequentialSwitch.isChecked
            )
            return
        }
        showDefaultToast(
            context = this,
            message = getString(IntResourceIds.recipientLimitReached)
        )
    }

    private fun showMessageDialog(message: String) {
        AlertDialogHelper.showMessage(
            message = message,
            cancellable = true,
            fragmentManager = supportFragmentManager
        )
    }

    /**
     * The numeric day counts are set directly with toString(), hence the suppressed SetTextI18n
     * lint.
     */
    @SuppressLint("SetTextI18n")
    private fun populateSendingOptions() {
        binding.sequentialSwitch.isChecked =
            viewModel.sendingOptions()?.isSequential.asDefaultIfNull()
        // Expiry and reminder days fall back through valueOrDefault when there are no sending
        // options or a value is missing.
        binding.expiryDaysTxt.text =
            viewModel.sendingOptions()?.timeToCompleteInDays.valueOrDefault()
                .toString()
        binding.reminderOptions.reminderSwitch.isChecked =
            viewModel.sendingOptions()?.isAutomaticReminderEnabled.asDefaultIfNull()
        binding.reminderDaysTxt.text =
            viewModel.sendingOptions()?.automaticReminderInDays.valueOrDefault()
                .toString()
    }

    private fun bindClickListeners() {
        binding.addRecipientBtn.setOnClickListener(this::onAddRecipientButtonClick)
        binding.addRecipientFab.setOnClickListener(this::onAddRecipientFabClick)
    }

    private fun showUploadErrorDialog(
        uploadDocumentModel: DomainUploadDocumentModel?,
        errorMessage: String
    ) {
        // The dialog can't be dismissed, so retry is its only exit. With a null model, retryUpload
        // does nothing.
        AlertDialogHelper.showActionDialog(
            title = getString(IntResourceIds.uploadErrorTitle),
            message = errorMessage,
            positiveButtonText = getString(IntResourceIds.retry),
            isCancelable = false,
            onPositiveButtonClick = { retryUpload(uploadDocumentModel) },
            fragmentManager = supportFragmentManager
        )
    }

    @SuppressLint("SetTextI18n")
    private fun populateRequestDetails(requestDetails: DomainDocumentDetails) {
        binding.apply {
            uploadDocNameETxt.setText(requestDetails.requestName)
            descriptionETxt.setText(requestDetails.description)
            notesETxt.setText(requestDetails.notes.stripHtmlTags())
            // While the request status equals IN_PROGRESS, adding recipients is hidden and the
            // sequential switch is locked. Any other status leaves both usable.
            addRecipientGroup.visibility =
                if (requestDetails.requestStatus != RequestStatus.IN_PROGRESS.status)
                    View.VISIBLE
                else View.GONE

            sequentialSwitch.isEnabled = requestDetails.requestStatus != RequestStatus.IN_PROGRESS.status
            sequentialSwitch.isChecked = requestDetails.isSequential
            reminderOptions.reminderSwitch.isChecked = requestDetails.isEmailReminder

            expiryDaysTxt.text = requestDetails.expirationDays.asDefaultIfNull().toString()
            reminderDaysTxt.text = requestDetails.reminderPeriod.asDefaultIfNull().toString()

            hideKeyboardInActivity(this@ZSSDKCreatorActivity)

            // View-model state is set after the form fields. A null folderId leaves the folder
            // unset instead of looking one up.
            viewModel.setSelfSign(requestDetails.isSelfSign)
            viewModel.validity().p(requestDetails.validity)
            viewModel.requestFolder().p(
                requestDetails.folderId?.let { viewModel.findFolder(it) }
            )
            viewModel.requestType().p(
                requestDetails.requestTypeId?.let { viewModel.findRequestType(it) }
            )
            viewModel.setRecipients(
                requestDetails.actions.asRecipientDetailsModel()
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateTemplateDetails(templateDetails: DomainTemplateDetails) {
        binding.apply {
            uploadDocNameETxt.setText(templateDetails.templateName)
            descriptionETxt.setText(templateDetails.description)
            notesETxt.setText(templateDetails.notes.stripHtmlTags())
            sequentialSwitch.isChecked = templateDetails.isSequential
            reminderOptions.reminderSwitch.isChecked = templateDetails.emailReminders

            expiryDaysTxt.text = templateDetails.expirationDays.asDefaultIfNull().toString()
            reminderDaysTxt.text = templateDetails.reminderPeriod.asDefaultIfNull().toString()

            hideKeyboardInActivity(this@ZSSDKCreatorActivity)

            viewModel.requestFolder().p(
                templateDetails.folderId?.let { viewModel.findFolder(it) }
            )
            // Unlike the request path, the template's request type id is looked up without a null
            // check.
            viewModel.requestType()
                .p(viewModel.findRequestType(templateDetails.requestTypeId))
            viewModel.setRecipients(
                templateDetails.actions.asRecipientDetailsModel()
            )
        }
    }

    private fun showUploadPopupMenu(v: View) {
        PopupMenu(themedContext(), v).apply {
            setOnMenuItemClickListener(this@ZSSDKCreatorActivity)
            c(MenuIds.uploadOptions)
            setForceShowIcon(true)
            f()
        }
    }

    private fun updateUploadedDocuments(uploadedDocuments: List<DomainUploadDocumentModel>?) {
        // A null or empty list resets the adapter and the document view. onDocumentsUploaded only
        // ever sees a non-empty list.
        if (uploadedDocuments.isNullOrEmpty()) {
            uploadedDocumentsAdapter.submitList(emptyList())
            resetDocumentView()
            return
        }
        onDocumentsUploaded(uploadedDocuments)
    }

    private fun setUpDocumentNameField() {
        // Document and template names are limited to 200 characters, enforced through the name
        // container.
        binding.uploadDocNameETxt.applyCharacterLimit(200, binding.uploadDocNameContainer)
        // The hint is marked mandatory and reads as a template or document name depending on
        // isTemplate().
        binding.uploadDocNameContainer.hint = buildLabelWithMandatoryMark(
            if (viewModel.isTemplate()) {
                getString(IntResourceIds.templateName)
            } else {
                getString(IntResourceIds.documentName)
            }, true
        )
    }

    private fun setUploadButtonEnabled(enable: Boolean) {
        // Both flags are set so a disabled button also stops taking clicks.
        binding.uploadBtn.isEnabled = enable
        binding.uploadBtn.isClickable = enable
    }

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
                // Start is taken before appending so the span covers exactly " *". For "Name",
                // start is 4, length becomes 6, and the colour spans [4, 6).
                val start = length
                append(" *")

                setSpan(
                    spannable, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // SpannedString makes an immutable copy, so the hint can't be changed through the builder
        // afterwards.
        return SpannedString(builder)
    }

    private fun setUpDragListener() {
        binding.uploadDocLayout.setOnDragListener(this::handleDragEvent)
    }

    private fun updateUploadSectionVisibility() {
        binding.recipientEmpty.visibility = View.GONE
        binding.recipientViewContainer.visibility = View.VISIBLE
        // The upload button is only re-evaluated when the flipper is off child 0. It is enabled
        // only when at least one document has been uploaded.
        if (binding.uploadViewFlipper.displayedChild != 0)
            setUploadButtonEnabled(enable = uploadedDocumentsAdapter.currentList.size > 0)
    }

    private fun removeSelectedRecipientItem() {
        // Nothing happens without a selected recipient. Otherwise the selection is cleared once
        // its row has been handed to the adapter.
        viewModel.selectedRecipient?.let {
            val position = recipientDetailsAdapter.currentList.indexOf(it)
            recipientDetailsAdapter.t(position)
            viewModel.selectedRecipient = null
        }
    }

    private fun handleDragEvent(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // In screen mode 40 the drag is declined. Android then sends this view no drop for
                // this drag, only ACTION_DRAG_ENDED, so the overlay never appears.
                if (viewModel.screenMode() == 40) {
                    return false
                }
                // The options sheet is closed before the drop overlay is shown over the upload
                // area.
                if (uploadDocumentOptionsBottomSheet.isShowing) {
                    uploadDocumentOptionsBottomSheet.dismiss()
                }
                binding.uploadDocDragAndDropView.visibility = View.VISIBLE
                return true
            }
            DragEvent.ACTION_DROP -> {
                // Handle dropped data
                binding.uploadDocDragAndDropView.visibility = View.GONE
                val clipData = event.clipData
                // Permissions are requested from the event before the clip data is handled and
                // released only after handling finishes.
                val dropPermissions = requestDragAndDropPermissions(event)
                clipData?.let { handleClipData(it, true) }
                // Release the permissions when done
                dropPermissions.release()
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // The overlay is hidden here as well as on drop, so a cancelled or out-of-bounds
                // drag also clears it.
                binding.uploadDocDragAndDropView.visibility = View.GONE
                return false
            }
            else -> return false
        }
    }

    private fun confirmReplaceDocument(uploadDocumentModel: DomainUploadDocumentModel?) {
        AlertDialogHelper.showConfirmationDialog(
            title = getString(IntResourceIds.replaceDocumentTitle),
            message = getString(IntResourceIds.replaceDocumentMessage),
            positiveButtonText = getString(IntResourceIds.replace),
            negativeButtonText = getString(IntResourceIds.retry),
            showAsDestructiveAction = false,
            fragmentManager = supportFragmentManager,
            listener = {
                onReplaceDialogResult(uploadDocumentModel, it)
            }
        )
    }

    private fun setRequestFolder(
        domainRequestFolder: DomainRequestFolder
    ) {
        viewModel.requestFolder().p(domainRequestFolder)
    }

    private fun setUpToolbarAndButtons() {
        binding.toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick)
        binding.uploadBtn.setOnClickListener(this::onUploadButtonClick)
    }

    private fun onReplaceDialogResult(
        uploadDocumentModel: DomainUploadDocumentModel?,
        dialogListener: DialogListener
    ) {
        // A positive choice marks the same model deleteAndReplace and uploads it again. Any other
        // choice removes it from the view model. With a null model neither branch does anything.
        if (dialogListener.isPositiveClicked) {
            uploadDocumentModel?.apply {
                deleteAndReplace = true
                this@ZSSDKCreatorActivity.uploadDocument(this)
            }
        } else {
            uploadDocumentModel?.let { viewModel.removeUploadDocument(it) }
        }
    }

    private fun setRequestType2(
        domainRequestType: DomainRequestType
    ) {
        viewModel.requestType().p(domainRequestType)
    }

    /**
     * Toolbar navigation goes through the same back dispatch as the system back button.
     */
    private fun onToolbarNavigationClick(view: View) {
        dispatchBackPress()
    }

    private fun showSendRequestOptions2() {
        sendRequestOptionsBottomSheet.show()
    }

    private fun setValidity(newValidity: Long) {
        viewModel.validity().p(newValidity)
    }

    private fun onUploadButtonClick(view: View) {
        val networkState = viewModel.networkState().value
        // Taps are ignored while the network state is LOADING, so a pending call isn't started
        // twice. Offline taps get a toast and go no further.
        if (networkState?.status == NetworkStatus.LOADING) return

        if (!isNetworkConnected()) {
            showNoNetworkToast(this)
            return
        }
        hideKeyboardInActivity(this)
        handleBackNavigation()
    }

    private fun retryUpload(model: DomainUploadDocumentModel?) {
        model?.let { viewModel.retryUpload(it) }
    }

    private fun onAddRecipientFabClick(v: View) {
        val currentList = viewModel.recipients().value
        // Same 25-recipient cap as the add button, so keep the two limits in step.
        if (currentList?.size.asDefaultIfNull() < 25) {
            AddRecipientFragment.show(
                fragmentManager = supportFragmentManager,
                isTemplate = viewModel.isTemplate(),
                recipientDetails = viewModel.createRecipient(binding.sequentialSwitch.isChecked),
                isSequential = binding.sequentialSwitch.isChecked
            )
            return
        }
        showDefaultToast(
            context = this,
            message = getString(IntResourceIds.recipientLimitReached)
        )
    }

    companion object
}
