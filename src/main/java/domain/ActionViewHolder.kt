/*
 * Renders one recipient action as a RecyclerView row. The row shows the action's type label, who
 * it belongs to, a coloured status label and icon, nested sub-action rows, payment details, an
 * optional reset button and the signing order. The only public entry point is bind(), which is
 * called each time the holder is reused for a position. bind() first resets the visibilities that
 * only some branches change, then fills the identity views, and then hands off to the status,
 * sub-action, payment, reset-button and signing-order helpers in a fixed order. All helpers write
 * into the single shared binding and look up strings, colours and drawables through the helper
 * singleton. Clicks are not handled here: they are forwarded to the three constructor callbacks.
 */
package domain

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainPaymentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.zohosign.util.createColorStateDrawable
import com.zoho.sign.zohosign.util.toggleExpandedLines
import com.zoho.sign.zohosign.util.setTint
import app.ui.binding.ListItemBinding3 as RecipientItemBinding
import app.ui.binding.ResultItemBinding
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources2.ColorAttrs
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary

/**
 * A row holder for one DomainAction. The three callbacks are the only way it reports user intent
 * back out. resetRecipient fires from the row's action button, resetWitnessRecipient fires from a
 * sub-action row's button, and signerGroupRecipientInfo fires from the signing-group avatar. Each
 * receives the exact action or sub-action object that was bound when the listener was set.
 */
class ActionViewHolder(
    private val binding: RecipientItemBinding,
    private val resetRecipient: (DomainAction) -> Unit,
    private val resetWitnessRecipient: (DomainSubAction) -> Unit,
    private val signerGroupRecipientInfo: (DomainAction) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Shared lookup object for every string, formatted string, colour and drawable this holder
     * resolves. It is fetched once per holder rather than once per bind.
     */
    private val helper = AppUtils.getInstance()


    /**
     * Shows the action button only when the action is flagged for reset of failed attempts, and
     * wires it to resetRecipient. Otherwise it sets the button to GONE, so a recycled row never
     * keeps a stale button or listener visible.
     */
    private fun bindUnblockButton(action: DomainAction) {


        if (action.resetFailedAttempts) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener {
                resetRecipient(action)
            }
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }


    /**
     * Shows the payment block only when the action both reports a payment and carries details. The
     * null check here is what backs the non-null assertion on the next line. In every other case
     * the details row is hidden.
     */
    private fun bindPaymentDetails(action: DomainAction) {

        if (action.hasPayment && null != action.paymentDetails) {
            bindPaymentDetailsView(action.paymentDetails!!, binding)
        } else {
            binding.detailsRow.visibility = View.GONE
        }
    }

    /**
     * Turns a raw action-type string into its display label by comparing it with ActionStatus
     * action values. A null or unrecognised type falls through to the sign label rather than an
     * empty string.
     */
    private fun actionTypeLabel(actionType: String?): CharSequence {
        return when (actionType) {
            ActionStatus.VIEW.action -> helper.getString(ResIdsPrimary.actionTypeView)
            ActionStatus.SIGN.action -> helper.getString(ResIdsPrimary.actionTypeSign)
            ActionStatus.APPROVER.action -> helper.getString(ResIdsPrimary.actionTypeApprover)
            ActionStatus.IN_PERSON_SIGN.action -> helper.getString(ResIdsPrimary.actionTypeInPersonSign)
            ActionStatus.WITNESSSIGN.action -> helper.getString(IntResourceIds.actionTypeWitnessSign)
            ActionStatus.WITNESS.action -> helper.getString(IntResourceIds.actionTypeWitness)
            ActionStatus.MANAGE.action -> helper.getString(IntResourceIds.actionTypeManage)
            else -> helper.getString(ResIdsPrimary.actionTypeSign)
        }
    }

    // Maps the action's state to its status label, colour and icon.
    private fun actionStatusDisplay(
        action: DomainAction,
        requestStatus: String
    ): Triple<String, Int, Drawable?> {
        // Colours and drawables are resolved against the row's own context, so theme attributes
        // follow whatever theme the list is inflated with.
        val context = binding.root.context
        // The branches are tested in order and the first match wins. resetFailedAttempts comes
        // before every status check, so an action that is, for example, SIGNED but also flagged
        // for reset shows the failed-attempts label, the negative colour and the declined icon.
        return when {

            action.resetFailedAttempts -> Triple(
                helper.getString(ResIdsPrimary.statusFailedAttempts),
                helper.getColor(
                    ColorIds.statusNegative,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusDeclined,
                    context
                )
            )

            action.actionStatus == ActionStatus.SIGNED.action -> Triple(
                helper.getString(ResIdsPrimary.statusSigned), helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )

            action.actionStatus == ActionStatus.APPROVED.action -> Triple(
                helper.getString(ResIdsPrimary.statusApproved),
                helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )

            // AWAITING_FOR_SUBACTION is shown as a completed, positive state. The label depends on
            // the type: a MANAGE action reads as manager actions completed, and any other type
            // reads as signed.
            action.actionStatus == ActionStatus.AWAITING_FOR_SUBACTION.action -> Triple(
                if (action.actionType == ActionType.MANAGE.type) helper.getString(IntResourceIds.statusManagerActionsCompleted) else helper.getString(
                    ResIdsPrimary.statusSigned
                ), helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )

            action.actionStatus == ActionStatus.MANAGER_ACTIONS_COMPLETED.action -> Triple(
                helper.getString(IntResourceIds.statusManagerActionsCompleted), helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )

            // Offline-signed takes its colour from a theme attribute through resolveThemeColor
            // instead of a fixed colour id. FORWARDED does the same with the neutral attribute,
            // and NOACTION uses the inactive attribute.
            action.actionStatus == ActionStatus.OFFLINE_SIGNED.action -> Triple(
                helper.getString(IntResourceIds.statusOfflineSigned),
                resolveThemeColor(
                    context,
                    ColorAttrs.statusNeutralColor
                ), helper.getDrawable(
                    DrawableIds.icStatusOfflineSigned,
                    context
                )
            )

            action.actionStatus == ActionStatus.REJECTED.action || action.actionStatus == ActionStatus.DECLINED.action -> Triple(
                helper.getString(IntResourceIds.statusDeclined), helper.getColor(
                    ColorIds.statusNegative,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusDeclined,
                    context
                )
            )

            // MAILED and UNOPENED produce exactly the same label, colour and icon as the final
            // else branch. Any other unlisted status also ends up looking like "awaiting".
            action.actionStatus == ActionStatus.MAILED.action || action.actionStatus == ActionStatus.UNOPENED.action -> Triple(
                helper.getString(IntResourceIds.statusAwaiting),
                helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableRes.icStatusPending,
                    context
                )
            )

            action.actionStatus == ActionStatus.SIGNING_INITIATED.action -> Triple(
                helper.getString(IntResourceIds.statusSigningInitiated), helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableRes.icStatusPending,
                    context
                )
            )

            action.actionStatus == ActionStatus.FORWARDED.action -> Triple(
                helper.getString(ResIdsPrimary.statusForwarded),
                resolveThemeColor(
                    context,
                    ColorAttrs.statusNeutralColor
                ), helper.getDrawable(
                    DrawableIds.icStatusForwarded,
                    context
                )
            )

            action.actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action -> Triple(
                helper.getString(ResIdsPrimary.statusManualSigningWaiting), helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusManualSigning,
                    context
                )
            )

            action.actionStatus == ActionStatus.MANUALLY_SIGNED.action -> Triple(
                helper.getString(ResIdsPrimary.statusManuallySigned), helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )


            // NOACTION depends on the request as well as the action. When the request status
            // equals the SCHEDULED status, the row reads as scheduled; otherwise it reads as no
            // action. In both cases the inactive colour and the no-action icon are used.
            action.actionStatus == ActionStatus.NOACTION.action -> Triple(
                if (requestStatus == RequestStatus.SCHEDULED.status) helper.getString(ResIdsPrimary.statusScheduled) else helper.getString(
                    IntResourceIds.statusNoAction
                ), resolveThemeColor(
                    context,
                    ColorAttrs.statusInactiveColor
                ), helper.getDrawable(
                    DrawableIds.icStatusNoAction,
                    context
                )
            )

            // VIEWED counts as complete (positive colour) only for a VIEW-type action. For any
            // other type it stays pending, with a label chosen by type: the approver label for
            // APPROVER, the manager label for MANAGE, and the signer label otherwise.
            action.actionStatus == ActionStatus.VIEWED.action -> if (action.actionType == ActionType.VIEW.type) {
                Triple(
                    helper.getString(ResIdsPrimary.statusViewed), helper.getColor(
                        ColorIds.statusPositive,
                        context
                    ), helper.getDrawable(
                        DrawableIds.icStatusCompleted,
                        context
                    )
                )
            } else {
                Triple(
                    if (action.actionType == ActionType.APPROVER.type) helper.getString(
                        IntResourceIds.statusViewedByApprover
                    ) else if (action.actionType == ActionType.MANAGE.type) helper.getString(IntResourceIds.statusViewedByManager) else helper.getString(
                        IntResourceIds.statusViewedBySigner
                    ), helper.getColor(
                        ColorIds.statusPending,
                        context
                    ), helper.getDrawable(
                        DrawableRes.icStatusPending,
                        context
                    )
                )
            }

            else -> Triple(
                helper.getString(IntResourceIds.statusAwaiting),
                helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableRes.icStatusPending,
                    context
                )
            )
        }
    }

    // Maps the sub action's state to its status label, colour and icon.
    private fun subActionStatusDisplay(
        action: DomainSubAction,
        requestStatus: String
    ): Triple<String, Int, Drawable?> {
        // Uses the same first-match ordering as actionStatusDisplay. It has no branch for
        // AWAITING_FOR_SUBACTION or MANAGER_ACTIONS_COMPLETED, so a sub action in either state
        // falls to the awaiting else branch.
        val context = binding.root.context
        return when {

            action.resetFailedAttempts -> Triple(
                helper.getString(ResIdsPrimary.statusFailedAttempts),
                helper.getColor(
                    ColorIds.statusNegative,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusDeclined,
                    context
                )
            )

            action.actionStatus == ActionStatus.SIGNED.action -> Triple(
                helper.getString(ResIdsPrimary.statusSigned), helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )

            action.actionStatus == ActionStatus.APPROVED.action -> Triple(
                helper.getString(ResIdsPrimary.statusApproved),
                helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )

            action.actionStatus == ActionStatus.OFFLINE_SIGNED.action -> Triple(
                helper.getString(IntResourceIds.statusOfflineSigned),
                resolveThemeColor(
                    context,
                    ColorAttrs.statusNeutralColor
                ), helper.getDrawable(
                    DrawableIds.icStatusOfflineSigned,
                    context
                )
            )

            action.actionStatus == ActionStatus.REJECTED.action || action.actionStatus == ActionStatus.DECLINED.action -> Triple(
                helper.getString(IntResourceIds.statusDeclined), helper.getColor(
                    ColorIds.statusNegative,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusDeclined,
                    context
                )
            )

            action.actionStatus == ActionStatus.MAILED.action || action.actionStatus == ActionStatus.UNOPENED.action -> Triple(
                helper.getString(IntResourceIds.statusAwaiting),
                helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableRes.icStatusPending,
                    context
                )
            )

            action.actionStatus == ActionStatus.SIGNING_INITIATED.action -> Triple(
                helper.getString(IntResourceIds.statusSigningInitiated), helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableRes.icStatusPending,
                    context
                )
            )

            action.actionStatus == ActionStatus.FORWARDED.action -> Triple(
                helper.getString(ResIdsPrimary.statusForwarded),
                resolveThemeColor(
                    context,
                    ColorAttrs.statusNeutralColor
                ), helper.getDrawable(
                    DrawableIds.icStatusForwarded,
                    context
                )
            )

            action.actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action -> Triple(
                helper.getString(ResIdsPrimary.statusManualSigningWaiting), helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusManualSigning,
                    context
                )
            )

            action.actionStatus == ActionStatus.MANUALLY_SIGNED.action -> Triple(
                helper.getString(ResIdsPrimary.statusManuallySigned), helper.getColor(
                    ColorIds.statusPositive,
                    context
                ), helper.getDrawable(
                    DrawableIds.icStatusCompleted,
                    context
                )
            )


            action.actionStatus == ActionStatus.NOACTION.action -> Triple(
                if (requestStatus == RequestStatus.SCHEDULED.status) helper.getString(ResIdsPrimary.statusScheduled) else helper.getString(
                    IntResourceIds.statusNoAction
                ), resolveThemeColor(
                    context,
                    ColorAttrs.statusInactiveColor
                ), helper.getDrawable(
                    DrawableIds.icStatusNoAction,
                    context
                )
            )

            // For sub actions, a VIEWED status that is not VIEW-type yields only the approver or
            // signer label. A MANAGE sub action therefore gets the signer wording here.
            action.actionStatus == ActionStatus.VIEWED.action -> if (action.actionType == ActionType.VIEW.type) {
                Triple(
                    helper.getString(ResIdsPrimary.statusViewed), helper.getColor(
                        ColorIds.statusPositive,
                        context
                    ), helper.getDrawable(
                        DrawableIds.icStatusCompleted,
                        context
                    )
                )
            } else {
                Triple(
                    if (action.actionType == ActionType.APPROVER.type) helper.getString(
                        IntResourceIds.statusViewedByApprover
                    ) else helper.getString(IntResourceIds.statusViewedBySigner), helper.getColor(
                        ColorIds.statusPending,
                        context
                    ), helper.getDrawable(
                        DrawableRes.icStatusPending,
                        context
                    )
                )
            }

            else -> Triple(
                helper.getString(IntResourceIds.statusAwaiting),
                helper.getColor(
                    ColorIds.statusPending,
                    context
                ), helper.getDrawable(
                    DrawableRes.icStatusPending,
                    context
                )
            )
        }
    }

    /**
     * Fills the extra line under a signing group with the first group recipient whose status
     * matches the group action's status, using firstOrNull. Only SIGNED and DECLINED touch
     * moreText; for any other status it stays hidden because bind() hid it earlier. If no matching
     * recipient exists, or the group or its list is null, both format arguments become empty
     * strings.
     */
    private fun bindSignedRecipientName(actionStatus: String?, signingGroup: DomainSignerGroup?) {
        if (actionStatus == ActionStatus.SIGNED.action) {
            binding.moreText.visibility = View.VISIBLE
            val recipient = signingGroup?.recipients?.firstOrNull {
                it.actionStatus == ActionStatus.SIGNED.action
            }
            binding.moreText.text =
                helper.formatString(
                    ResIdsPrimary.signedByRecipient,
                    recipient?.recipientName ?: "",
                    recipient?.recipientEmail ?: ""
                )
        } else if (actionStatus == ActionStatus.DECLINED.action) {
            binding.moreText.visibility = View.VISIBLE
            val recipient = signingGroup?.recipients?.firstOrNull {
                it.actionStatus == ActionStatus.DECLINED.action
            }
            binding.moreText.text =
                helper.formatString(
                    ResIdsPrimary.declinedByRecipient,
                    recipient?.recipientName ?: "",
                    recipient?.recipientEmail ?: ""
                )
        }
    }

    /**
     * Fills the main row's payment block. The status is compared with "success" ignoring case, so
     * "SUCCESS" also counts. A successful payment shows the amount followed by the gateway id, so
     * an amount of "25.00" with id "tx1" reads "25.00 (tx1)". Any other status shows the amount
     * alone. The binding parameter is the same object as the field when called from
     * bindPaymentDetails.
     */
    private fun bindPaymentDetailsView(paymentDetails: DomainPaymentDetails, binding: RecipientItemBinding) {
        binding.detailsRow.visibility = View.VISIBLE
        val textView = binding.captionText
        // Tapping the caption toggles its expanded lines, so a long amount and transaction id can
        // be read in full.
        textView.setOnClickListener {
            textView.toggleExpandedLines()
        }
        if (paymentDetails.paymentStatus.equals("success", ignoreCase = true)) {
            binding.captionText.text =
                "${paymentDetails.paymentAmount} (${paymentDetails.gatewayTransactionId})"
            binding.valueText.text = helper.getString(ResIdsPrimary.paymentSuccess)
            // The icon frame's selected state marks success, so any state-dependent resource on it
            // switches along with the text.
            binding.iconFrame.setSelected(true)
        } else {
            binding.captionText.text = paymentDetails.paymentAmount
            binding.valueText.text = helper.getString(ResIdsPrimary.paymentNotSuccessful)
            binding.iconFrame.setSelected(false)
        }
    }

    /**
     * Same logic as bindPaymentDetailsView, applied to one inflated sub-action row instead of the
     * main row.
     */
    private fun bindWitnessPaymentDetails(
        paymentDetails: DomainPaymentDetails,
        witnessBinding: ResultItemBinding
    ) {
        witnessBinding.row2.visibility = View.VISIBLE
        witnessBinding.label3.setOnClickListener {
            witnessBinding.label3.toggleExpandedLines()
        }
        if (paymentDetails.paymentStatus.equals("success", ignoreCase = true)) {
            witnessBinding.label3.setText(
                "${paymentDetails.paymentAmount} (${paymentDetails.gatewayTransactionId})"
            )
            witnessBinding.footerText.text = helper.getString(ResIdsPrimary.paymentSuccess)
            witnessBinding.frame.setSelected(true)
        } else {
            witnessBinding.label3.setText(
                paymentDetails.paymentAmount
            )
            witnessBinding.footerText.text = helper.getString(ResIdsPrimary.paymentNotSuccessful)
            witnessBinding.frame.setSelected(false)
        }
    }

    /**
     * The lint suppression covers text built by string concatenation in this method, such as the
     * "name (email)" strings.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSubActions(subActions: List<DomainSubAction>, isSequential: Boolean, requestStatus: String) {
        // Clearing the container first matters because the holder is recycled. Without this, the
        // sub-action rows from every earlier bind would pile up under the new ones.
        binding.extraRow.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        // Builds one child row per sub action, in list order, and appends each to extraRow. An
        // empty list leaves the container empty.
        subActions.forEachIndexed { index, subAction ->
            val witnessBinding = ResultItemBinding.inflate(inflater, binding.extraRow, false)
            witnessBinding.label1.text = actionTypeLabel(subAction.actionType)
            // Manually signed and waiting-for-approval sub actions replace the plain name line
            // (value1) with the uploader line (value2). The label2 line shows the recipient as
            // "name (email)".
            if (subAction.actionStatus == ActionStatus.MANUALLY_SIGNED.action || subAction.actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action) {
                witnessBinding.value1.visibility = View.GONE
                witnessBinding.value2.visibility = View.VISIBLE
                witnessBinding.label2.text = helper.getFormattedString(
                    ResIdsPrimary.manualSigningRecipient,
                    "${subAction.recipientName} (${subAction.recipientEmail})"
                )
                // When uploadedBy equals 0, the uploader line names the manual-signing approver;
                // for any other value, including a null manualSigning, it names the sub action's
                // own recipient.
                witnessBinding.value2.text = if (subAction.manualSigning?.uploadedBy == 0) {
                    helper.getFormattedString(
                        ResIdsPrimary.manualSigningUploader,
                        "${subAction.manualSigning?.approverName} (${subAction.manualSigning?.approverEmail})"
                    )
                } else {
                    helper.getFormattedString(
                        ResIdsPrimary.manualSigningUploader,
                        "${subAction.recipientName} (${subAction.recipientEmail})"
                    )
                }
            } else {
                // The name line falls back in order. A non-empty role wins; then a non-empty
                // recipient name; then, for a WITNESS-type sub action, the default witness name;
                // otherwise "-". For example, a witness with no role and an empty name shows the
                // default witness string.
                witnessBinding.value1.text =
                    if (!subAction.role.isNullOrEmpty()) subAction.role else if (subAction.recipientName.isNotEmpty()) subAction.recipientName else if (subAction.actionType == RecipientActionType.WITNESS.type) witnessBinding.root.context.getString(
                        IntResourceIds.witnessDefaultName
                    ) else "-"
                witnessBinding.label2.text = subAction.recipientEmail

                // The email line is hidden unless the recipient is marked as specified. The text
                // is still set first, so it is current whenever it is shown.
                witnessBinding.label2.visibility = if(subAction.recipientSpecified) View.VISIBLE else View.GONE
            }
            // The status triple drives four views from one colour: the label text colour, the icon
            // tint, the icon stroke and a generated background drawable.
            val (label, color, drawable) = subActionStatusDisplay(subAction, requestStatus)
            witnessBinding.label5.text = label
            witnessBinding.label5.setTextColor(color)
            witnessBinding.icon.setImageDrawable(drawable)
            witnessBinding.icon.setTint(color)
            witnessBinding.icon.strokeColor = ColorStateList.valueOf(color)
            witnessBinding.icon.background = createColorStateDrawable(color, 10)
            // Only the last sub-action row hides its divider. With three sub actions, indices 0
            // and 1 show a divider and index 2 does not.
            witnessBinding.divider4.visibility = if (index < subActions.size - 1) View.VISIBLE else View.GONE
            // Payment details are shown per sub action, and they require both the payment flag and
            // non-null details, just as for the main action.
            if (subAction.hasPayment && null != subAction.paymentDetails) {
                bindWitnessPaymentDetails(subAction.paymentDetails!!, witnessBinding)
            } else {
                binding.detailsRow.visibility = View.GONE
            }
            // Each sub action gets its own reset button. The listener captures that specific sub
            // action for resetWitnessRecipient.
            if (subAction.resetFailedAttempts) {
                witnessBinding.button.visibility = View.VISIBLE
                witnessBinding.button.setOnClickListener {
                    resetWitnessRecipient(subAction)
                }
            } else {
                witnessBinding.button.visibility = View.GONE
            }
            // Orders 1, 2 and 3 have dedicated strings. Any other value, including 0 or a negative
            // number, uses the generic string. The order is always passed as a format argument, so
            // order 4 formats the generic string with "4".
            witnessBinding.label4.text = binding.root.context.getString(
                when (subAction.signingOrder) {
                    1 -> ResIdsPrimary.signingOrderFirst
                    2 -> ResIdsPrimary.signingOrderSecond
                    3 -> ResIdsPrimary.signingOrderThird
                    else -> ResIdsPrimary.signingOrderOther
                },
                "${subAction.signingOrder}"
            )
            // The signing-order group is only meaningful when the request is sequential, so it is
            // hidden for parallel requests.
            witnessBinding.group.visibility = if (isSequential) View.VISIBLE else View.GONE
            binding.extraRow.addView(witnessBinding.root)
        }
    }








    /**
     * Applies the same order-to-string mapping as the sub-action rows, but to the main row's hint
     * text. It also shows the order group only for sequential requests.
     */
    private fun bindSigningOrder(signingOrder: Int, isSequential: Boolean) {

        binding.hintText.text = binding.root.context.getString(
            when (signingOrder) {
                1 -> ResIdsPrimary.signingOrderFirst
                2 -> ResIdsPrimary.signingOrderSecond
                3 -> ResIdsPrimary.signingOrderThird
                else -> ResIdsPrimary.signingOrderOther
            },
            "$signingOrder"
        )
        binding.contentGroup.visibility = if (isSequential) View.VISIBLE else View.GONE

    }


    /**
     * Entry point for each bind of this position. It must fully overwrite every view a previous
     * action may have changed, because the holder is reused across actions.
     */
    fun bind(action: DomainAction, isSequential: Boolean, requestStatus: String) {


        binding.titleText.text = actionTypeLabel(action.actionType)
        // Views that only some branches change are reset to their default state first.
        binding.nameText.visibility = View.VISIBLE
        binding.footerText.visibility = View.VISIBLE
        binding.badgeText.visibility = View.GONE
        binding.avatarImage.visibility = View.GONE
        binding.moreText.visibility = View.GONE

        // In-person actions are detected by comparing the action type with the in-person status
        // value. The subtitle names the host using recipientName. The name line reads "name
        // (email)" only when both in-person fields are non-blank, and shows the in-person name
        // alone otherwise. The footer is hidden.
        if (action.actionType == ActionStatus.IN_PERSON_SIGN.action) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text =
                helper.getFormattedString(ResIdsPrimary.inPersonHost, action.recipientName)
            binding.nameText.text =
                if (action.inPersonName?.isNotBlank().orDefaultBoolean() && action.inPersonEmail?.isNotBlank().orDefaultBoolean()) {
                    "${action.inPersonName} (${action.inPersonEmail})"
                } else {
                    action.inPersonName
                }
            binding.footerText.visibility = View.GONE
        } else if (action.actionStatus == ActionStatus.MANUALLY_SIGNED.action || action.actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action) {
            // Manual-signing actions hide the name line and use the footer and badge instead. The
            // footer names the recipient, and the badge names the uploader.
            binding.subtitleText.visibility = View.GONE
            binding.nameText.visibility = View.GONE
            binding.badgeText.visibility = View.VISIBLE
            binding.footerText.text = helper.getFormattedString(
                ResIdsPrimary.manualSigningRecipient,
                "${action.recipientName} (${action.recipientEmail})"
            )
            // As with sub actions, an uploadedBy of 0 credits the approver. Any other value, or no
            // manual-signing data at all, credits the recipient.
            binding.badgeText.text = if (action.manualSigning?.uploadedBy == 0) {
                helper.getFormattedString(
                    ResIdsPrimary.manualSigningUploader,
                    "${action.manualSigning?.approverName} (${action.manualSigning?.approverEmail})"
                )
            } else {
                helper.getFormattedString(
                    ResIdsPrimary.manualSigningUploader,
                    "${action.recipientName} (${action.recipientEmail})"
                )
            }
        } else {
            binding.subtitleText.visibility = View.GONE
            // For a signing group, a missing or empty group id means there is no named group. In
            // that case the recipient count becomes the name line and the footer is hidden. With
            // an id, the group name is shown and the count moves to the footer. The count is
            // rendered through toString, so a null count prints as "null".
            if (action.isSigningGroup) {
                if (action.signingGroup?.signingGroupId.isNullOrEmpty()) {
                    binding.nameText.text = helper.getFormattedString(
                        IntResourceIds.signingGroupCount,
                        action.signingGroup?.signingGroupCount.toString()
                    )
                    binding.footerText.visibility = View.GONE
                } else {
                    binding.nameText.text = action.signingGroup?.signingGroupName
                    binding.footerText.text = helper.getFormattedString(
                        IntResourceIds.signingGroupCount,
                        action.signingGroup?.signingGroupCount.toString()

                    )
                }
                // The avatar only appears for signing groups. Tapping it hands the whole action to
                // signerGroupRecipientInfo.
                binding.avatarImage.visibility = View.VISIBLE
                binding.avatarImage.setOnClickListener {
                    signerGroupRecipientInfo(action)
                }
                // Adds the "signed by" or "declined by" line when the group action itself is
                // signed or declined.
                bindSignedRecipientName(
                    action.actionStatus,
                    action.signingGroup
                )
            } else {
                binding.nameText.text = action.recipientName
                binding.footerText.text = action.recipientEmail
            }
        }
        // The status display is computed after the identity branch. It reads only the action and
        // the request status, so it does not depend on what that branch set.
        val (label, color, drawable) = actionStatusDisplay(action, requestStatus)
        binding.summaryText.text = label
        binding.summaryText.setTextColor(color)
        binding.thumbImage.setImageDrawable(drawable)
        binding.thumbImage.setTint(color)
        binding.thumbImage.strokeColor = ColorStateList.valueOf(color)
        binding.thumbImage.background = createColorStateDrawable(color, 10)
        // Sub actions are bound before the payment block. bindSubActions can set the main
        // detailsRow to GONE, and calling bindPaymentDetails afterwards lets the action's own
        // payment decide that row's final visibility.
        bindSubActionsSection(action, isSequential, requestStatus)
        bindPaymentDetails(action)
        bindUnblockButton(action)

        // The signing order is applied last. It only writes hintText and contentGroup, which no
        // earlier step touches.
        bindSigningOrder(action.signingOrder, isSequential)
    }

    /**
     * extraRow and the top divider are shown only when the sub-action list is non-null and
     * non-empty. bindSubActions still runs with an empty list in that case, so the removeAllViews
     * call clears child rows left over from a previous action.
     */
    private fun bindSubActionsSection(action: DomainAction, isSequential: Boolean, requestStatus: String) {

        binding.extraRow.visibility =
            if (action.subActions?.isNotEmpty().orDefaultBoolean()) View.VISIBLE else View.GONE
        binding.dividerTop.visibility =
            if (action.subActions?.isNotEmpty().orDefaultBoolean()) View.VISIBLE else View.GONE
        bindSubActions(action.subActions ?: emptyList(), isSequential, requestStatus)
    }
}
