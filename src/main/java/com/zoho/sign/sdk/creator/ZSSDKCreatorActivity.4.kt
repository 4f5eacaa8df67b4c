package com.zoho.sign.sdk.creator

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.intOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.setFlipperFadeAnimations
import com.zoho.sign.sdk.extension.showFlipperMessage
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import app.base.BaseSignActivity
import app.drag.DragStartListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentListener
import app.upload2.UploadProgressListener
import app.callback.FieldValueListener
import app.resources.IntResourceIds
import ui.binding.ScreenBinding

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener, UploadDocumentListener,
    m0_2.c_2, DragStartListener, RecipientActionListener,
    ValidityDatePickerSheet.DateSelectionListener, AddRecipientFragment.RecipientUpdateListener, FieldValueListener,
    RecipientFragment.OnRecipientSavedListener {

    companion object {
        /**
         * Request codes travel with the dialog and come back as dialogListener.requestCode, which
         * picks the branch below, so the two values must stay distinct.
         */
        const val REQUEST_CODE_CONFIRM_DIALOG = 36
        const val REQUEST_CODE_EXIT_DIALOG = 26

    }

    private lateinit var binding: ScreenBinding
    private lateinit var sendRequestOptionsBottomSheet: BottomSheetDialog
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter
    /**
     * Holds "-1" until setRequestType stores a request type's typeId.
     */
    private var draftId: String = "-1"

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var intentResultLauncher: ActivityResultLauncher<Intent?>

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
            title, mssage, positiveButton, negativeButton, true, requestCode, supportFragmentManager
        ) { dialogListener: DialogListener ->
            // Handle the result of the dialog when the user makes a choice.
            when (dialogListener.requestCode) {

                // A negative choice on the exit dialog triggers nothing here.
                REQUEST_CODE_EXIT_DIALOG -> {
                    // If the positive action is clicked for exiting or send request:
                    if (dialogListener.isPositiveClicked) {
                        // Documents are deleted only when neither a request id nor a template id
                        // exists. A running upload is cancelled before the delete starts.
                        if (viewModel.requestId.isEmpty() && viewModel.templateId.isEmpty()) {
                            if (viewModel.loadState.value == NetworkState.LOADING) {
                                viewModel.uploadJob?.cancel()
                            }
                            viewModel.deleteAllDocuments()
                        }

                    }
                }


                REQUEST_CODE_CONFIRM_DIALOG -> {
                    if (dialogListener.isPositiveClicked) {
                        if (viewModel.isFromTemplate) {
                            submitDocument(isBackPressed = true)
                        } else {
                            submitDocument(isBackPressed = true)
                        }
                    } else {
                        if (viewModel.requestStatus == RequestStatus.CORRECTION.status) {
                            // Only a request in correction status reports result code 47 to the
                            // caller before finishing. Every other status finishes with no result
                            // set.
                            setResult(47)

                        }
                        finish()
                    }
                }
            }
        }
    }

    private fun resetDocumentView() {
        binding.progressLayout.visibility = View.GONE
        binding.footerBar.visibility = View.VISIBLE
        setUploadButtonEnabled(false)
        updateDocumentCount(0)
        showTotalDocumentSize(0f)
        // Resets both the on-screen count and the viewModel's file counter to zero and disables
        // upload.
        viewModel.totalFilesCount = 0
    }

    private fun updateDocumentCount(totalDocumentCount: Int) {
        // Both arguments are passed as strings, so a count of 3 is formatted with "3" and "40".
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
            // Checks run in a fixed order and the first failure returns true after one alert.
            // Reordering them changes which message the user sees when several rules fail.
            val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                getString(IntResourceIds.witnessMissingMessage, recipientDisplayName(recipient))
            } else {
                getString(IntResourceIds.subActionMissingMessage, recipientDisplayName(recipient))
            }

            AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
            return true
        }

        // An empty or null subaction list skips every check below. The completed-action check
        // flags subactions whose name and email are both empty, but only once the recipient's
        // action counts as completed.
        if (!recipient.subActions.isNullOrEmpty()) {

            // If the recipient's action is completed and some subactions lack a recipient name or email
            if (isActionCompleted(recipient) && recipient.subActions?.any { it.recipientName.isNullOrEmpty() && it.recipientEmail.isNullOrEmpty() }.orDefaultBoolean()) {
                // Show an error message for missing recipient information in subactions
                val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                    getString(IntResourceIds.witnessDetailsMissingMessage, recipientDisplayName(recipient))
                } else {
                    getString(IntResourceIds.subActionDetailsMissingMessage, recipientDisplayName(recipient))
                }
                AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                return true
            }

            // If the recipient's action type is 'Manage' and some subaction has no name, email or role
            if (recipient.actionType.type == ActionType.MANAGE.type && recipient.subActions?.any { it.recipientName.isNullOrEmpty() && it.recipientEmail.isNullOrEmpty() && it.role.isNullOrEmpty() }.orDefaultBoolean()) {
                // Show an error message for missing information in a 'Manage' recipient
                val errorKey = getString(IntResourceIds.manageDetailsMissingMessage, recipientDisplayName(recipient))
                // For MANAGE, a subaction fails only when name, email and role are all empty. A
                // role alone is enough to pass.
                AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                return true
            }

            // Check if any subaction has the same name and email as the main recipient
            if (recipient.subActions?.any { it.recipientName == recipient.recipientName && it.recipientEmail == recipient.recipientEmail }.orDefaultBoolean()) {
                // Both name and email must match to reject the subaction. The same name with a
                // different email passes, and two null names with two null emails count as equal.
                val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                    getString(IntResourceIds.witnessSameAsRecipientMessage, recipientDisplayName(recipient))
                } else {
                    getString(IntResourceIds.subActionSameAsRecipientMessage, recipientDisplayName(recipient))
                }

                AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                return true
            }

            // Check for duplicate subaction recipients within the subaction list
            val subActionsRecipientDetails: HashSet<Pair<String, String>> = hashSetOf()
            // Subactions missing a name or an email are skipped, so they are never reported as
            // duplicates. The set keys on the (name, email) pair. Two subactions with ("A", "a@x")
            // fail on the second add, while ("A", "a@x") and ("A", "b@x") both pass.
            recipient.subActions?.forEach { subAction ->
                // Skip subactions lacking a recipient name or email
                if (subAction.recipientName.isNullOrEmpty() || subAction.recipientEmail.isNullOrEmpty()) return@forEach

                // Check if the subaction matches any recipient in the given list
                if (listOfRecipient.any { it.recipientName == subAction.recipientName && it.recipientEmail == subAction.recipientEmail }) {
                    // Show an error message for duplicate subaction recipients
                    val errorKey = getString(IntResourceIds.subActionDuplicateRecipientMessage, recipientDisplayName(subAction))
                    // The match against listOfRecipient runs before the in-list duplicate check.
                    // This message names the subaction, while the later duplicate messages name
                    // the parent recipient.
                    AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                    return true
                }

                // Check for duplicate subaction name and email in other subactions
                if (!subActionsRecipientDetails.add(Pair(subAction.recipientName, subAction.recipientEmail))) {
                    // Show an error message for duplicate subaction recipients in the subaction list
                    val errorKey = if (recipient.actionType.type == ActionType.WITNESSSIGN.type){
                        getString(IntResourceIds.witnessDuplicateMessage, recipientDisplayName(recipient))
                    } else {
                        getString(IntResourceIds.subActionDuplicateMessage, recipientDisplayName(recipient))
                    }

                    AlertDialogHelper.showAlertDialog(message = errorKey, fragmentManager = supportFragmentManager)
                    return true
                }
            }
        }

        // Recipient is valid
        return false
       }

    private fun initializeActivity(savedInstanceState: Bundle?) {
        // The intent is read before any observer is registered or any viewModel flag below is
        // read.
        viewModel.readIntent(intent)
        observeLoadState()
        observeRequestDetails()
        observeRecipients()
        observeNetworkState()
        observeNetworkState2()
        initializeScreen()
        setupScreen()
        setUpToolbarAndButtons()
        setUpDragListener()
        observeDocumentCount()
        applyNoteInputFilter()
        setUpDocumentNameField()

        // A saved state is present only on recreation, so loading details, handling shared data
        // and creating a draft run once per fresh start. Only the first true branch runs: edit
        // details wins over shared data, which wins over drafts.
        if (savedInstanceState == null) { // Only when not restoring saved state
            when {
                viewModel.isEditDetails -> {
                    viewModel.loadDocumentDetails()
                }

                viewModel.isSharedData -> {
                    handleSharedUri(viewModel.sharedDataUri)
                }

                isDraftAllowed() -> { // Check if draft is allowed
                    createDraft()
                }
            }
            // The upload snackbar is shown on fresh starts only, and never for sign-yourself or
            // template flows.
            if (!viewModel.isSignYourself && !viewModel.isFromTemplate) {
                showDocumentUploadSnackbar()
            }
        }
    }

    private fun setRequestType(domainRequestType: DomainRequestType) {
        // The visible field shows the type's name, while draftId keeps its id.
        binding.passwordField.setValue(domainRequestType.typeName)
        draftId = domainRequestType.typeId
    }

    private fun showConfirmDialog() {
        AlertDialogHelper.showCallbackDialog(
            title = getString(IntResourceIds.confirmDialogTitle),
            message = getString(IntResourceIds.confirmDialogMessage),
            positiveButton = getString(IntResourceIds.confirmDialogPositive),
            negativeButton = getString(IntResourceIds.confirmDialogNegative),
            fragmentManager = supportFragmentManager
        ) { dialogListener: DialogListener ->
            if (dialogListener.isPositiveClicked) {
                // A positive choice sets the updating flag before sending. A negative choice sends
                // without setting it.
                viewModel.setUpdatingRequest(true)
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
        if (viewModel.recipientDetailsList.value?.size.intOrDefault() < 25) {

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
        if (viewModel.recipientDetailsList.value?.size.intOrDefault() < 25) {

            // Add a new recipient.
            viewModel.addSelfRecipient(binding.notifySwitch.isChecked)

        } else {

            // If the maximum number of recipients is reached, show a toast message.
            showToastMessage(this, getString(IntResourceIds.maxRecipientsMessage))
        }
    }

    /**
     * Signed, manually signed, awaiting subaction and manager-actions-completed all count as
     * completed for validation.
     */
    private fun isActionCompleted(recipient: RecipientDetails): Boolean {
        return  recipient.actionStatus == ActionStatus.SIGNED.action ||
                recipient.actionStatus == ActionStatus.AWAITING_FOR_SUBACTION.action ||
                recipient.actionStatus == ActionStatus.MANAGER_ACTIONS_COMPLETED.action ||
                recipient.actionStatus == ActionStatus.MANUALLY_SIGNED.action
    }

    private fun setValidityDate(validDate: Long) {

        // A value of -1 means no validity date and shows placeholder text. Any other value is
        // shown day-first as dd/MM/yyyy.
        val validity = if(validDate == -1L) getString(IntResourceIds.validityNotSetText) else validDate.formatDate("dd/MM/yyyy")
        binding.pathField.setValue(validity)

    }

    private fun isFileTypeAllowed(mimeType: String): Boolean {

        // Unsupported types show an error dialog and return false. The caller only decides whether
        // to proceed.
        if (viewModel.isSupportedFileType(mimeType)) return true
        else showErrorResource(IntResourceIds.unsupportedFileTypeMessage)
        return false
    }

    private fun setupClickListeners(){
        // Both buttons add the same self recipient, capped at 25. A list of 24 still adds one, and
        // 25 shows the limit toast.
        binding.cancelButton.setOnClickListener { onRecipientAddClick(it) }

        binding.primaryButton.setOnClickListener { onRecipientAddSecondaryClick(it) }
    }

    private fun showCorrectionHint(){
        if (viewModel.requestStatus == RequestStatus.CORRECTION.status)
            binding.creatorViewFlipper.showFlipperMessage(getString(IntResourceIds.correctionHintMessage), isPersistent = true)
    }
    private fun showSendRequestOptions() {

        // The current user's id is passed as owner only while no document details are loaded. Once
        // details exist, an empty owner id is passed.
        val draftAllowed = viewModel.currentUser?.let { user ->
            isDocumentDraftAllowed(
                user = user,
                ownerId = if (viewModel.documentDetailsState.value == null) viewModel.currentUser?.userId.orDefaultString() else ""
            )
        }
        if (draftAllowed.orDefaultBoolean()) {
            // The options sheet is dismissed on both branches before the send step or the message
            // appears.
            sendRequestOptionsBottomSheet.dismiss()
            showSendStep()
        } else {
            sendRequestOptionsBottomSheet.dismiss()
            binding.creatorViewFlipper.showFlipperMessage(getString(IntResourceIds.draftNotAllowedMessage), 0)
        }

    }

    private fun showErrorResource(message: Int){
        showMessageDialog(message = getString(message))
    }

    private fun showSendStep(){

        // The validity field is hidden for template-based requests.
        binding.pathField.container.visibility = if (!viewModel.isFromTemplate)  View.VISIBLE else View.GONE
        binding.creatorViewFlipper.setFlipperFadeAnimations(context = this)
        viewModel.uploadProgress.value = 1
        focusInitialViews()
    }

}
