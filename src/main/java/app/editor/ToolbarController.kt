/*
 * Decides which editor menu items are visible and how the primary action button and the
 * send-or-finish button are shown, enabled and labelled for the current document. Every property
 * reads through the host on each access, so the controller keeps no state of its own. updateMenu
 * branches on whether the user still has to sign, and the menu holder's setters handle visibility
 * of the paired items. onDocumentLoaded sets the first state after loading and ends by moving to
 * the first unsigned page.
 */
package app.editor

import android.view.View.GONE
import android.view.View.VISIBLE
import app.document.download.SignViewModel
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.booleanOrFalse
import com.zoho.sign.sdk.extension.setupToolbarMenuIfPresent
import com.zoho.sign.sdk.extension.stringOrEmpty
import com.zoho.sign.sdk.network.domainmodel.isTemplateEditAllowed

class ToolbarController(
    private val accessor: EditorHost
) {

    /**
     * These are getters, not stored values, so a binding, state or menu holder that the host
     * replaces is used on the next call.
     */
    private val editorBinding get() = accessor.binding
    private val documentState get() = accessor.signerState
    private val fieldCountBadge get() = accessor.fieldCountBadge
    private val menuItems get() = accessor.navigator
    private val viewModel get() = accessor.actionState
    private val documentViewModel get() = accessor.documentViewModel

    /**
     * Updates menu visibility when the user has no pending signing action.
     */
    private fun updateFinishedMenus(signViewModel: SignViewModel) {
        // The cancel, preview and sign items follow the send-email and download-PDF flags only in
        // these final statuses. The comparison is exact, with no change of case.
        val terminalStatuses = setOf(
            RequestStatus.REJECTED.status,
            RequestStatus.DECLINED.status,
            RequestStatus.EXPIRED.status,
            RequestStatus.COMPLETED.status,
            RequestStatus.RECALLED.status,
            RequestStatus.HOSTED.status
        )
        if (signViewModel.documentDetails?.requestStatus in terminalStatuses) {
            menuItems.cancelMenuItem?.isVisible = !signViewModel.isSendEmailDisabled
            menuItems.previewMenuItem?.isVisible = !signViewModel.isDownloadPdfDisabled
            menuItems.signMenuItem?.isVisible = !signViewModel.isDownloadPdfDisabled
        }

        // A review-and-accept request that is not completed shows the more and approve items and a
        // labelled primary button, then returns before showActionsMenu. A completed one falls
        // through to the code below.
        if (signViewModel.isForReviewAndAccept) {
            if (signViewModel.documentDetails?.requestStatus.stringOrEmpty() != RequestStatus.COMPLETED.status) {
                menuItems.moreMenuItem?.isVisible = true
                menuItems.approveMenuItem?.isVisible = true
                with(editorBinding.primaryButton) {
                    visibility = VISIBLE
                    isClickable = true
                    text = accessor.getString(IntResourceIds.reviewAndAcceptLabel)
                }
                return
            }
        }

        // On this path, self-signed documents never get the add-recipient item.
        if (!signViewModel.isSelfSign) {
            showActionsMenu()
        }
    }

    /**
     * Evaluates if the send/finish button should be visible based on current state.
     */
    private fun updateSendButton(signViewModel: SignViewModel) {
        // A missing status is read through stringOrEmpty, so the comparisons below need no null
        // checks.
        val requestStatus = signViewModel.documentDetails?.requestStatus.stringOrEmpty()

        val statuses = setOf(
            RequestStatus.DRAFT.status,
            RequestStatus.CORRECTION.status,
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status
        )

        // Self-signing also needs the button while the request is in progress and its first
        // recipient has only reached SIGNING_INITIATED.
        val hasToInitiateSign = signViewModel.isSelfSign
                && requestStatus == RequestStatus.IN_PROGRESS.status
                && signViewModel.recipients.firstOrNull()?.status == ActionStatus.SIGNING_INITIATED.action

        val isVisible = requestStatus in statuses || hasToInitiateSign

        // When neither branch applies, visibility is not touched and the button keeps whatever an
        // earlier call set.
        if (isVisible) {
            editorBinding.sendOrFinishBtn.visibility =
                if (signViewModel.documentDetails?.isDeleted.booleanOrFalse()) GONE else VISIBLE

            // Only the correction status changes the label. The other statuses keep the button's
            // current text.
            if (requestStatus == RequestStatus.CORRECTION.status) {
                editorBinding.sendOrFinishBtn.text = accessor.getString(IntResourceIds.correctionSendLabel)
            }
        } else if (signViewModel.isFromTemplate) {
            // For templates, the button shows only when the current user may edit a template with
            // this owner and the template is not deleted. A missing user counts as not allowed.
            val editAllowed = signViewModel.currentUser?.isTemplateEditAllowed(
                signViewModel.templateDetails?.ownerId.stringOrEmpty()
            ).booleanOrFalse() && !signViewModel.templateDetails?.isDeleted.booleanOrFalse()

            editorBinding.sendOrFinishBtn.visibility = if (editAllowed) VISIBLE else GONE
        }
    }

    /**
     * Handles menu flags for active users (viewing/signing/approving).
     */
    private fun updateInProgressMenu(signViewModel: SignViewModel) {
        val requestStatus = signViewModel.documentDetails?.requestStatus.stringOrEmpty()

        // Outside these active statuses, the user gets the same cancel, preview and sign rules as
        // a finished request.
        val allowVisibilityControls = requestStatus in setOf(
            RequestStatus.IN_PROGRESS.status,
            RequestStatus.MY_PENDING.status,
            RequestStatus.MAILED.status,
            RequestStatus.VIEWED.status
        )

        if (allowVisibilityControls) {
            // Viewers and in-person signers get none of approve, finish, reject or decline.
            val isViewOnly = signViewModel.currentRecipientRole == ActionStatus.VIEW.action ||
                    signViewModel.currentRecipientRole == ActionStatus.IN_PERSON_SIGN.action

            if (isViewOnly) {
                updateApproveFinishMenu(false)
                updateRejectDeclineMenu(false)
            } else {
                val actionDetails = signViewModel.documentDetails?.actions?.firstOrNull()
                // Other roles always get approve or finish. Reject or decline also needs
                // forwarding enabled, a first action that is not WITNESS, and no signing group.
                // The approver check in these helpers reads the action state's documentDetails,
                // not signViewModel.
                updateApproveFinishMenu(true)
                updateRejectDeclineMenu(
                    !signViewModel.isForwardDisabled &&
                            actionDetails?.actionType != ActionType.WITNESS.type
                            && !actionDetails?.isSigningGroup.booleanOrFalse()
                )
                // Witness needs a WITNESSSIGN first action and at least one sub-action on the
                // action state.
                menuItems.witnessMenuItem?.isVisible =
                    actionDetails?.actionType == ActionType.WITNESSSIGN.type &&
                            viewModel.subActionDetails.isNotEmpty()
            }
        } else {
            menuItems.cancelMenuItem?.isVisible = !signViewModel.isSendEmailDisabled
            menuItems.previewMenuItem?.isVisible = !signViewModel.isDownloadPdfDisabled
            menuItems.signMenuItem?.isVisible = !signViewModel.isDownloadPdfDisabled
        }

        // Runs for every status, so more and view are visible whenever the user still has to sign.
        showActionsMenu()
        menuItems.moreMenuItem?.isVisible = true
        menuItems.viewMenuItem?.isVisible = true
    }

    /**
     * Validates if the document is in a state that allows signing.
     */
    fun isPendingSignature(signViewModel: SignViewModel): Boolean {
        // Only SIGNED and COMPLETED end the pending state, so rejected, expired or recalled
        // requests still count as pending here.
        val completedStatuses = setOf(
            RequestStatus.SIGNED.status,
            RequestStatus.COMPLETED.status
        )
        // A null document or status counts as pending. The signer's own status (which
        // ActionState puts in its place) comes in capitals, the request's in lower case.
        return signViewModel.documentDetails?.requestStatus?.lowercase() !in completedStatuses
    }

    fun disableSubmitButton() {
        // This method only ever disables the button, and updateActionButton is what enables it.
        // Self-sign keeps the button usable while fields are empty.
        if (documentState.unfilledFieldCount > 0 && !documentState.isSelfSign) {
            editorBinding.primaryButton.isEnabled = false
        }
    }

    fun showActionsMenu() {
        // Only ever shows the add-recipient item, and only once the field map has entries. It
        // never hides it.
        if (documentState.documentFieldMap.isNotEmpty())
            menuItems.addRecipientMenuItem?.isVisible = true
    }

    /**
     * Orchestrates main menu visibility based on the current document state.
     */
    fun updateMenu() {
        val currentState = documentState

        // Nothing changes while data is still loading. A non-template document needs either its
        // details or version data, and a template needs its template details.
        val isDataMissing = when {
            currentState.documentDetails == null && documentViewModel.versionData.value == null && !currentState.isFromTemplate -> true
            currentState.isFromTemplate && currentState.templateDetails == null -> true
            else -> false
        }

        if (isDataMissing) return

        if (currentState.hasToSign) {
            updateInProgressMenu(currentState)
        } else {
            updateFinishedMenus(currentState)
        }

        // Undo and the send button are updated after either branch, including the
        // review-and-accept early return inside updateFinishedMenus.
        menuItems.undoMenuItem?.isVisible = currentState.documentDetails?.allowZia.booleanOrFalse()
        updateSendButton(currentState)
    }

    fun updateActionButton() {
        val currentState = documentState

        // Any unfilled field, self-sign, or a save in progress leaves the button as it is. For
        // example, two unfilled fields keep it disabled after onDocumentLoaded.
        if (currentState.unfilledFieldCount >= 1 || currentState.isSelfSign || viewModel.saving.booleanOrFalse()) {
            return
        }

        // The approver label is chosen by comparing the recipient role with ActionType.APPROVER.
        // All other roles use actionLabel.
        val labelText = if (currentState.currentRecipientRole == ActionType.APPROVER.type)
            accessor.getString(IntResourceIds.approverActionLabel)
        else actionLabel

        editorBinding.primaryButton.apply {
            isClickable = true
            isEnabled = true
            text = labelText
        }
    }

    /**
     * Returns the label for the primary action button.
     */
    val actionLabel: String
        get() {
            val cloudProviders = documentState.cloudProviders
            val hasPayment = documentState.paymentDetails.hasPayment && !documentState.paymentDetails.isPaid
            val documentAction = documentState.documentDetails?.actions?.firstOrNull()?.actionType

            // The order of the branches decides the label. With two cloud providers and an unpaid
            // payment, hasPayment is tested before the provider count, so the payment cloud label
            // wins. A paid payment counts as no payment.
            return when {
                documentAction == ActionType.MANAGE.type -> accessor.getString(IntResourceIds.manageActionLabel)

                cloudProviders.isEmpty() -> {
                    if (hasPayment) accessor.getString(IntResourceIds.paymentActionLabel)
                    else accessor.getString(IntResourceIds.defaultActionLabel)
                }

                hasPayment -> accessor.getString(IntResourceIds.paymentCloudActionLabel)

                cloudProviders.size > 1 -> accessor.getString(IntResourceIds.multipleCloudActionLabel)

                else -> {
                    val provider = cloudProviders.first()
                    // With exactly one provider, id 10 falls back to the default label, and any
                    // other id puts the provider's name in the label.
                    if (provider.cloudProviderId == 10) {
                        accessor.getString(IntResourceIds.defaultActionLabel)
                    } else {
                        accessor.getString(IntResourceIds.cloudProviderActionLabel, provider.cloudProviderName)
                    }
                }
            }
        }

    /**
     * Hides every bound menu item as well as the send button.
     */
    fun hideSendButton() {
        menuItems.hideAllItems()
        editorBinding.sendOrFinishBtn.visibility = GONE
    }

    fun hideApproverItems() {
        menuItems.hideApproveItems()
    }

    /**
     * Sets up menu items and action buttons for the loaded document.
     */
    fun onDocumentLoaded() {
        val currentState = documentState
        currentState.isOfflineSignPending = true

        // The button starts disabled and shows the action label.
        with(editorBinding.primaryButton) {
            isEnabled = false
            text = actionLabel
        }

        val isPending = isPendingSignature(currentState)

        // Share and remind need more than one sign-form URL and a request that is still pending.
        if (currentState.fromSignFormUrl.size > 1 && isPending) {
            menuItems.shareMenuItem?.isVisible = true
            menuItems.remindMenuItem?.isVisible = true
        }

        // Signer-specific actions
        if (!currentState.isHost && currentState.hasToSign && !currentState.isGuest &&
            currentState.currentRecipientRole == ActionStatus.SIGN.action && isPending
        ) {
            menuItems.editMenuItem?.isVisible = true
        }

        // Recall is set on every load, so it is hidden for a host without offline-signing
        // permission, a document already available offline, or one with visible signing enabled.
        val allowOfflineHostSign = currentState.isHost && currentState.isOfflineSigningPermitted &&
                !currentState.isAvailableOffline && !currentState.isVisibleSignEnabled()
        menuItems.recallMenuItem?.isVisible = allowOfflineHostSign

        updateToolbarVisibility()
        // The button is disabled again just before updateActionButton, so it ends enabled only if
        // that method gets past its early return.
        editorBinding.primaryButton.isEnabled = false

        accessor.activity.setRowCount()
        updateActionButton()

        accessor.activity.navigateToNextScope(currentState.firstUnsignedPage)
    }

    /**
     * Refreshes toolbar-related visibility and entry points.
     */
    fun updateToolbarVisibility() {
        val currentState = documentState

        // The badge shows the unfilled field count. setupToolbarMenuIfPresent gets the toolbar and
        // the toolbar item's id, and it runs only when that item is bound.
        with(fieldCountBadge) {
            number = currentState.unfilledFieldCount
            menuItems.toolbarMenuItem?.let {
                setupToolbarMenuIfPresent(
                    editorBinding.editorToolBar,
                    it.itemId
                )
            }
        }

        val terminalStatuses = setOf(
            RequestStatus.SIGNED.status,
            RequestStatus.COMPLETED.status,
            RequestStatus.APPROVED.status
        )

        val actionType = currentState.documentDetails?.actions?.firstOrNull()?.actionType
        val restrictedActions = setOf(ActionType.APPROVER.type, ActionType.MANAGE.type)

        // The toolbar item is hidden once the request is signed, completed or approved, after an
        // offline signing, or when the first action is approver or manage. This status check is
        // exact, unlike the lowercased one in isPendingSignature.
        menuItems.toolbarMenuItem?.isVisible =
            currentState.documentDetails?.requestStatus !in terminalStatuses &&
                    !currentState.isOfflineSigned &&
                    actionType !in restrictedActions
    }

    // ---------------------------------------------------------------------------
    // Specialized menu visibility logic
    // ---------------------------------------------------------------------------

    fun updateRejectDeclineMenu(show: Boolean) {
        val actionType = viewModel.documentDetails.value
            ?.actions?.firstOrNull()?.actionType

        // A missing document or action counts as not approver, so reject is the item shown rather
        // than decline.
        val isApprover = actionType == RecipientActionType.APPROVER.type

        menuItems.setRejectDeclineVisible(show, isApprover)
    }

    fun updateApproveFinishMenu(show: Boolean) {
        val actionType = viewModel.documentDetails.value
            ?.actions?.firstOrNull()?.actionType

        // The approver test uses the same first action, and a missing one leads to approve being
        // shown rather than finish.
        val isApprover = actionType == RecipientActionType.APPROVER.type
        menuItems.setApproveFinishVisible(show, isApprover)
    }


}
