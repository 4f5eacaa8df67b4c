package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.Manifest
import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.cloud.confirm.SignErrorCallback
import app.contacts.ContactsInviteDialog
import app.contacts.SigningErrorListener
import app.contacts.SigningGroupRecipientsFragment
import app.requests2.RequestViewModel
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.DetailBinding
import adapters.ActionAdapter
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.SignException

class DetailsFragment : ZSBaseFragment(), ActionConfirmListener, RecallReasonListener, ExpiryDatePickerListener,
    SignErrorCallback, SigningErrorListener {
    private var binding: DetailBinding? = null
    private lateinit var viewModel: RequestViewModel
    private var draftMenuItem: MenuItem? = null
    private var templateMenuItem: MenuItem? = null
    private var extraMenuItem: MenuItem? = null
    private var optionMenuItem: MenuItem? = null

    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * fragment is created. Registering later throws.
     */
    private val permissionLauncher2 =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onStoragePermissionResult(fragment = this, isGranted)
        }

    private fun populateActions(
        actions: List<DomainAction>,
        isSequential: Boolean,
        status: String
    ) {
        // Every access goes through the nullable binding, so a call after the view is gone changes
        // nothing.
        val viewBinding = binding
        // An empty list hides both the spinner and the list and shows the empty view instead.
        if (actions.isNotEmpty()) {
            val adapter = ActionAdapter(fragment@{ domainAction ->
                onActionSelected(fragment = this, domainAction)
            }, { actionId ->
                onActionIdSelected(fragment = this, actionId)
            }, {
                onShowInfoDialog(fragment = this)
            })
            adapter.updateRequestStatus(isSequential, status)
            viewBinding?.actionsRecyclerView?.adapter = adapter
            adapter.submitActions(actions)
            viewBinding?.actionsRecyclerView?.isVisible = true
            viewBinding?.actionsProgressBar?.isVisible = false
            viewBinding?.emptyActionsView?.isVisible = false
        } else {
            viewBinding?.actionsProgressBar?.isVisible = false
            viewBinding?.actionsRecyclerView?.isVisible = false
            viewBinding?.emptyActionsView?.isVisible = true
        }
    }

    private fun updateDraftMenuItem() {
        // With no current user, the draft item falls back to orDefaultBoolean's default.
        draftMenuItem?.isVisible =
            viewModel.getCurrentUser()?.let {
                isDocumentDraftAllowed(
                    it, viewModel.getRequest()?.getOwnerId().orDefaultString()
                )
            }.orDefaultBoolean()
    }

    private fun updateTemplatesMenuItem() {
        // The templates item needs all three: not self-sign, template create permission, and the
        // templates feature. A null anywhere in either chain falls back to orDefaultBoolean's
        // default.
        templateMenuItem?.isVisible = !viewModel.isSelfSign() && viewModel.getCurrentUser()
            ?.getProfile()?.getPermissions()?.getTemplatesPermission()?.getCreate()
            .orDefaultBoolean() && viewModel.getCurrentUser()?.getFeatures()?.getTemplates().orDefaultBoolean()
    }

    /**
     * Picks the only unopened or viewed SIGN action that is not a signing group. The first match
     * is stored as the selected action even when this returns false. Example: two such signers
     * leads to the first being selected and false being returned. One signer on two documents also
     * returns false.
     */
    private fun prepareSingleSignAction(request: DomainRequest): Boolean {
        var signerCount = 0
        request.getActions().forEach { action ->
            if ((action.getActionStatus() == ActionStatus.UNOPENED.getAction() || action.getActionStatus() == ActionStatus.VIEWED.getAction()) && action.getActionType() == ActionType.SIGN.getType() && action.isSigningGroup().not()) {
                if (signerCount == 0) {
                    viewModel.setSelectedAction(action)
                }
                signerCount++
            }
        }
        return signerCount == 1 && request.getDocumentIds().size == 1
    }

    /**
     * Only the first action waiting for manual-signing approval is used. Its action id goes to
     * setReason and its signer version id to setActionName. The result is (true, recipient name),
     * or (false, "") when no action matches, in which case the view model is left untouched.
     */
    private fun findManualSigningPendingAction(actions: List<DomainAction>): Pair<Boolean, String> = actions.firstOrNull { action ->
        val status = action.getActionStatus()
        status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.getAction()
    }?.let { action ->
        val actionId = action.getActionId().orDefaultString()
        viewModel.setReason(actionId)
        viewModel.setActionName(action.getManualSigning()?.getSignerVersionId().orDefaultString())
        true to action.getRecipientName()
    } ?: (false to "")

    /**
     * Counts actions that are not the host, have no in-person email and are MANUALLY_SIGNED. Any
     * count above zero gives true.
     */
    private fun hasManuallySignedActions(request: DomainRequest): Boolean {
        var manuallySignedCount = 0
        request.getActions().forEach { action ->
            if (action.isHost().not() && action.getInPersonEmail().isNullOrEmpty() && action.getActionStatus() == ActionStatus.MANUALLY_SIGNED.getAction()) {
                manuallySignedCount++
            }
        }
        return manuallySignedCount > 0
    }

    private fun showExtendSheet() {
        // The tag lookup stops repeated taps from stacking a second copy of the sheet. The other
        // sheets follow the same rule with their own tags.
        if (childFragmentManager.findFragmentByTag("extend_bottom_sheet") == null) {
            // A request with no expiry passes orDefaultLong's fallback to the picker.
            val exp = viewModel.getRequest()?.getExpireBy().orDefaultLong()
            ExpiryDatePickerFragment.newInstance(exp).show(childFragmentManager, "extend_bottom_sheet")
        }
    }

    private fun showReminderSheet() {
        if (childFragmentManager.findFragmentByTag("reminder_bottom_sheet") == null) {
            ActionConfirmFragment.newInstance().show(childFragmentManager, "reminder_bottom_sheet")
        }
    }

    private fun showPreviousVersionSheet() {
        if (childFragmentManager.findFragmentByTag("previous_version_bottom_sheet") == null) {
            DocumentVersionsFragment.newInstance(viewModel.getRequestId())
                .show(childFragmentManager, "previous_version_bottom_sheet")
        }
    }

    private fun showActivityHistorySheet() {
        if (childFragmentManager.findFragmentByTag("activity_history_bottom_sheet") == null) {
            AuditHistoryFragment.newInstance(viewModel.getRequestId())
                .show(childFragmentManager, "activity_history_bottom_sheet")
        }
    }

    private fun showSendMailSheet() {
        if (childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") == null) {
            ContactsInviteDialog.newInstance(viewModel.getRequestId())
                .show(childFragmentManager, "send_mail_bottom_sheet")
        }
    }

    private fun showSignerGroupRecipientSheet(groupId: String) {
        if (childFragmentManager.findFragmentByTag("signer_group_recipient_bottom_sheet") == null) {
            SigningGroupRecipientsFragment.newInstance(groupId).show(childFragmentManager, "signer_group_recipient_bottom_sheet")
        }
    }

    private fun showRecallSheet() {
        if (childFragmentManager.findFragmentByTag("recall_bottom_sheet") == null) {
            RecallReasonDialogFragment.newInstance().show(childFragmentManager, "recall_bottom_sheet")
        }
    }

    private fun showConfirmDialog() {
        val title = getString(IntResourceIds.confirmTitle)
        val message = getString(IntResourceIds.confirmMessage)
        val positiveText = getString(IntResourceIds.confirmTitle)
        val negativeText = getString(IntResourceIds.confirmNegative)
        AlertDialogHelper.showAlertDialog(
            title, message, negativeText, positiveText, false, fragmentManager = childFragmentManager
        ) { listener ->
            onConfirmDialogResult(fragment = this, listener)
        }
    }

    private fun showWithdrawDialog() {
        val title = getString(ResIdsPrimary.withdrawTitle)
        // Only an IN_PROGRESS request gets the in-progress wording. Every other status, including
        // a missing request, gets the plain message.
        val message = if (viewModel.getRequest()?.getRequestStatus() == RequestStatus.IN_PROGRESS.getStatus()) {
            getString(ResIdsPrimary.withdrawInProgressMessage)
        } else {
            getString(ResIdsPrimary.withdrawMessage)
        }
        AlertDialogHelper.showAlertDialog(
            title, message, isCancelable = false, fragmentManager = childFragmentManager
        ) { listener ->
            onWithdrawDialogResult(fragment = this, listener)
        }
    }

    private fun showInfoDialog() {
        val message = getString(IntResourceIds.infoMessage)
        AlertDialogHelper.infoAlertDialog(
            message = message, isCancelable = false, fragmentManager = childFragmentManager
        )
    }

    private fun showErrorView(exception: SignException) {
        binding?.let {
            it.detailsProgressBar.visibility = View.GONE
            it.errorText.text = exception.message
            it.errorView.visibility = View.VISIBLE
        }
    }

    // Storage permission is only needed below Android 11.
    private fun ensureStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // The || short-circuits, so on R and above nothing is requested and true is returned.
        // Below R the download waits for the launcher's result when the permission is not yet
        // granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || requestPermissionWithRationale(requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(IntResourceIds.storagePermissionTitle),
            getString(IntResourceIds.storagePermissionMessage), requestPermissionLauncher)
    }

    companion object {
        private fun onActionSelected(
            fragment: DetailsFragment, domainAction: DomainAction
        ) = fragment.setupSigners(domainAction)

        private fun onActionIdSelected(
            fragment: DetailsFragment, actionId: String
        ) = fragment.performRequestAction(actionId)

        private fun onShowInfoDialog(
            fragment: DetailsFragment
        ) = fragment.showInfoDialog()

        private fun onShowConfirmDialog(
            fragment: DetailsFragment
        ) = fragment.showConfirmDialog()

        private fun onConfirmDialogResult(
            fragment: DetailsFragment, dialogListener: DialogListener
        ) {
            // Scheduled sending is stopped only on the positive button. Dismissing the dialog any
            // other way does nothing.
            if (dialogListener.isPositiveClicked()) fragment.viewModel.stopScheduleSend()
        }

        private fun onStoragePermissionResult(fragment: DetailsFragment, isGranted: Boolean) {
            // The pause time is reset before the result is checked, so it is cleared whether or
            // not the permission was granted.
            fragment.viewModel.updatePauseTime(0L)
            if (isGranted) fragment.downloadCompletionCertificate()
            else {
                showToast(
                    fragment.requireContext(), fragment.getString(IntResourceIds.storagePermissionDenied)
                )
            }
        }

        private fun onWithdrawDialogResult(
            fragment: DetailsFragment, dialogListener: DialogListener
        ) {
            // The sent document is deleted only after a positive click.
            if (dialogListener.isPositiveClicked()) fragment.viewModel.deleteSentDocument()
        }

        private fun handleWithdrawAction(fragment: DetailsFragment) {
            fragment.showUploadSheet()
        }
    }
}
