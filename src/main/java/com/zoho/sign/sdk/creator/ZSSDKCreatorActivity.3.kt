package com.zoho.sign.sdk.creator

import android.view.View
import androidx.appcompat.widget.m0_2
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import com.google.android.material.bottomsheet.a_2
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.focusAndShowKeyboardView
import com.zoho.sign.sdk.extension.formatDecimalCeil
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.ZSAutoFitGridLayoutManager
import ui.binding.ScreenBinding
import app.screen.GridSpacingDecoration
import app.drag.DragStartListener
import app.upload2.UploadProgressListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.resources.DimenRes
import resources.StringRes
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentAdapter
import app.upload.UploadDocumentListener

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener, UploadDocumentListener, m0_2.c_2, DragStartListener,
    RecipientActionListener, ValidityDatePickerSheet.DateSelectionListener, AddRecipientFragment.RecipientUpdateListener,
    FieldValueListener, RecipientFragment.OnRecipientSavedListener {

    private lateinit var binding: ScreenBinding
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter
    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter
    private var bottomSheetDialog: a_2? = null

    companion object

    /**
     * Returns true when validation fails. The first failing check shows its dialog and stops, so
     * only one message is ever shown per call.
     */
    private fun validateRecipients(
        recipientList: List<RecipientDetails>,
        isTemplate: Boolean,
        sendInOrder: Boolean
    ): Boolean {
        // Validate witness count
        val witnessList = recipientList.filter { viewModel.isWitnessOrManage(it.actionType) }
        // Witness and manage recipients are counted together here; up to two are accepted.
        if (witnessList.size > 2) {
            val message = getString(StringRes.witnessLimitMessage)
            AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
            return true
        }

        // Does any recipient have the manage action?
        val isPackageWithWitnessesOnly = recipientList.any { it.actionType.type == ActionType.MANAGE.type }

        // Check for multiple recipients with the same role
        if (isTemplate || isPackageWithWitnessesOnly) {
            // Roles are compared over the flattened list, so a witness cannot reuse a role held by
            // another recipient or witness. Null or empty roles are never compared.
            for (recipient in viewModel.flattenWitnesses(recipientList)) {
                if (!recipient.role.isNullOrEmpty()) {
                    val sameRoleList = viewModel.flattenWitnesses(recipientList).filter { it.role == recipient.role }
                    if (sameRoleList.size > 1) {
                        val messageRes = when {
                            isPackageWithWitnessesOnly -> StringRes.duplicateRoleManageMessage
                            else -> StringRes.duplicateRoleMessage
                        }
                        AlertDialogHelper.showDialogWithCallback(message = getString(messageRes), fragmentManager = supportFragmentManager)
                        return true
                    }
                }
            }
        }

        // With sendInOrder, duplicates are checked only between neighbours in list order, so the
        // same person may appear again further down. The caller sorts by signingOrder before
        // calling, so neighbours here are neighbours in signing order.
        if (sendInOrder) {
            // Validate signing order values
            if (recipientList.any { it.signingOrder < 1 }) {
                val recipients = recipientList.filter { it.signingOrder < 1 }
                // recipients is not empty here, because the any() check above already found a
                // match.
                val message = getString(StringRes.invalidSigningOrderMessage, recipients[0].recipientName)
                AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
                return true
            }
            // Validate first recipient action type
            if (recipientList.isNotEmpty() && recipientList[0].actionType.type.contains(ActionType.VIEW.type)) {
                val message = getString(StringRes.firstRecipientViewerMessage)
                AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
                return true
            }

            // Validate sequential duplicates for signing order
            var prevName = ""
            var prevEmail = ""
            var prevGroup = ""
            for (recipient in recipientList) {
                if (recipient.isSigningGroup) {
                    if (recipient.signingGroup?.signingGroupName.isNullOrEmpty()) {
                        val message = getString(StringRes.emptySigningGroupMessage)
                        AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
                        return true
                    }
                    if (prevGroup == orDefaultString(recipient.signingGroup?.signingGroupName)) {
                        val template = getString(StringRes.duplicateRecipientMessage)
                        AlertDialogHelper.showDialogWithCallback(
                            message = String.format(template, recipient.signingGroup?.signingGroupName),
                            fragmentManager = supportFragmentManager
                        )
                        return true
                    }
                    prevGroup = orDefaultString(recipient.signingGroup?.signingGroupName)
                } else {
                    if (validateRecipient(recipient, recipientList)) {
                        return true
                    }
                    val email: String
                    val name:String
                    // In-person signers get blank keys, so they never match a neighbour. They also
                    // clear the previous name and email for the next recipient.
                    if (recipient.actionType.type.equals(ActionType.INPERSONSIGN.type)) {
                        name = ""
                        email = ""
                    } else {
                        email = orDefaultString(recipient.recipientEmail)
                        name = orDefaultString(recipient.recipientName)
                    }
                    if (email.isNotEmpty() && prevEmail == email && name.isNotEmpty() && prevName == name ) {
                        val template = getString(StringRes.duplicateRecipientMessage)
                        AlertDialogHelper.showDialogWithCallback(
                            message = String.format(template, recipientLabel(recipient)),
                            fragmentManager = supportFragmentManager
                        )
                        return true
                    }
                    prevName = name
                    prevEmail = email
                    // Clearing prevGroup lets the same signing group appear again once an
                    // individual sits between the two entries.
                    prevGroup = ""
                }
            }
        } else {
            // Without send-in-order, a duplicate anywhere in the list is rejected, whatever its
            // position.
            for (recipient in recipientList) {
                // Run existing validation checks
                if (validateRecipient(recipient, recipientList)) {
                    return true
                }
                val allCheckList: List<RecipientDetails>
                val displayName: String
                if (recipient.isSigningGroup) {
                    if (recipient.signingGroup?.signingGroupName.isNullOrEmpty()) {
                        val message = getString(StringRes.emptySigningGroupMessage)
                        AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
                        return true
                    }
                    allCheckList = recipientList.filter {
                        it.signingGroup?.signingGroupName == recipient.signingGroup?.signingGroupName
                    }
                    displayName = "${recipient.signingGroup?.signingGroupName}"
                } else if (recipient.actionType.type.equals(ActionType.INPERSONSIGN.type) || (recipient.recipientEmail.isNullOrEmpty() || recipient.recipientName.isNullOrEmpty())) {
                    allCheckList = emptyList()
                    displayName = ""
                } else {
                    allCheckList = recipientList.filter {
                        // The recipient itself is always in this list, so a size above one means a
                        // real duplicate.
                        it.recipientName == recipient.recipientName && it.recipientEmail == recipient.recipientEmail && it.actionType.type != ActionType.INPERSONSIGN.type
                    }
                    displayName = recipientLabel(recipient)
                }
                if (allCheckList.size > 1) {
                    val template = getString(StringRes.duplicateRecipientMessage)
                    val message = String.format(template, displayName)
                    AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
                    return true
                }
            }

            // Check for at least one signing action recipient
            val signerList = recipientList.filter {
                (it.actionType.type == ActionType.SIGN.type || it.actionType.type == ActionType.INPERSONSIGN.type ||
                        it.actionType.type == ActionType.APPROVER.type || it.actionType.type == ActionType.WITNESSSIGN.type ||
                        it.actionType.type == ActionType.MANAGE.type)
            }
            // This check runs only without send-in-order. At least one recipient must have a sign,
            // in-person, approver, witness-sign or manage action.
            if (signerList.isEmpty()) {
                val message = getString(StringRes.noSignerMessage)
                AlertDialogHelper.showDialogWithCallback(message = message, fragmentManager = supportFragmentManager)
                return true
            }
        }
        return false
    }

    /**
     * With no current user this returns orDefaultBoolean's fallback for null, not the draft
     * permission.
     */
    private fun canSaveAsDraft(): Boolean {
        val user = viewModel.currentUser
        val isDraftAllowed = if (user != null) {
            // The document owner decides when editing, otherwise the current user is the owner
            val ownerId = if (viewModel.isEditMode()) {
                viewModel.documentDetails.f()?.ownerId
            } else {
                viewModel.currentUser?.userId
            }
            user.isDocumentDraftAllowed(orDefaultString(ownerId))
        } else {
            null
        }
        return isDraftAllowed.orDefaultBoolean()
    }

    private fun updateRecipient(domainRecipient: RecipientDetails, modifyPosition: Int) {
        viewModel.updateRecipient(recipient = domainRecipient, modifyPosition)
    }

    private fun setupUploadedDocumentsView() {
        uploadedDocumentsAdapter = UploadDocumentAdapter()
        uploadedDocumentsAdapter.setUploadDocClickListener(this)
        uploadedDocumentsAdapter.setDragListener(this)
        binding.gridList.apply {
            setHasFixedSize(true)
            val layoutManager =
                ZSAutoFitGridLayoutManager(this@ZSSDKCreatorActivity, resources.getDimensionPixelSize(DimenRes.gridItemWidth), resources.getDimensionPixelSize(DimenRes.gridItemSpacing))
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(DimenRes.gridItemSpacing), true))
            itemAnimator = null
            adapter = uploadedDocumentsAdapter
            // This runs after the layout manager is attached to the list it measures.
            layoutManager.recalculateOnPreDraw(this)
        }
        setupUploadedDocumentsList()
    }

    private fun submitDocument(isBackPressed: Boolean) {
        // sortedBy is stable, so recipients that share a signing order keep their list order for
        // the neighbour checks in validateRecipients.
        val recipients = viewModel.recipients.f().orEmpty().sortedBy { it.signingOrder }
        val isFromTemplate = viewModel.isFromTemplate()
        var hasError = validateRecipients(recipients, isFromTemplate, binding.notifySwitch.isChecked)
        if (!hasError) {
            // The authentication check is evaluated only when enforcement is on, and it receives
            // the unsorted recipient list.
            hasError = viewModel.sendingOptions?.enforceAuthentication.orDefaultBoolean() && hasNoVerificationRecipient(viewModel.recipients.f()!!)
        }
        if (!hasError) {
            // The request stops here and moves focus to the description field instead of
            // submitting.
            if (binding.emailLayout.N()) {
                binding.descriptionEditTV.focusAndShowKeyboardView()
                return
            }
            // A correction request asks for confirmation first, except when leaving through back
            // press.
            if (viewModel.requestStatus == RequestStatus.CORRECTION.status && !isBackPressed) {
                showConfirmDialog()
                return
            }
            // Stored before saving or submitting, so the later steps know whether the screen
            // should close.
            viewModel.setBackPressed(isBackPressed)
            if (viewModel.isFromTemplate()) {
                saveRequest()
            } else {
                submitRequest()
            }
        }
    }

    private fun showEmptyRecipients() {
        binding.recipientEmpty.visibility = View.VISIBLE
        binding.recipientViewContainer.visibility = View.GONE
        // The upload button is disabled only when the flipper is not on its first child.
        if (binding.viewFlipper.displayedChild != 0) {
            setUploadButtonEnabled(false)
        }
        recipientDetailsAdapter.P(null)
    }

    private fun showTotalDocumentSize(totalDocumentSize: Float) {
        binding.emptyText.text = getString(StringRes.totalDocumentSizeFormat).format(totalDocumentSize.formatDecimalCeil(), "40")
    }
}
