/*
 * Binds one recipient action and its nested sub-actions into a list row, turning status and type
 * strings into a label, a color and an icon. bindAction is the entry point: it sets the title from
 * the action type, fills the header in one of three layouts (in-person, signing group or single
 * recipient), picks a status style, then rebuilds the sub-action rows and sets the signing-order
 * tag. Both status mappers return a Triple of text, color int and drawable, and the main row and
 * every sub-row apply it the same way. The isSequential flag decides whether signing-order tags
 * show at both levels, and every bind clears and re-inflates the sub-action views.
 */
package app.requests.list

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources2.ColorAttrs
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.ui.binding.ListItemBinding2
import app.ui.binding.ResultItemBinding
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.createColorStateDrawable
import com.zoho.sign.zohosign.util.resolveThemeColor
import com.zoho.sign.zohosign.util.setTint

/**
 * Holds only the row binding and a resources helper, so everything shown comes from the arguments
 * of the latest bindAction call; each bind must reset any view it may have changed for an earlier
 * item.
 */
class ActionViewHolder(
    private val binding: ListItemBinding2
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken once per holder and used for every string, color, drawable and formatted-string lookup
     * below; theme-dependent colors instead go through the view's context.
     */
    private val resources = AppUtils.getInstance()

    // ---------- Action type ----------

    private fun actionTypeText(actionType: String): String {
        // The incoming type is compared by exact, case-sensitive equality against ActionStatus
        // action strings, and the first match wins; any unmatched or unknown type falls back to
        // the sign label rather than showing raw text.
        return when {
            actionType == ActionStatus.VIEW.action -> resources.getString(ResIdsPrimary.actionTypeView)

            actionType == ActionStatus.SIGN.action -> resources.getString(ResIdsPrimary.actionTypeSign)

            actionType == ActionStatus.APPROVER.action -> resources.getString(ResIdsPrimary.actionTypeApprove)

            actionType == ActionStatus.IN_PERSON_SIGN.action -> resources.getString(ResIdsPrimary.actionTypeInPersonSign)

            actionType == ActionStatus.WITNESSSIGN.action -> resources.getString(IntResourceIds.actionTypeWitnessSign)

            actionType == ActionStatus.WITNESS.action -> resources.getString(IntResourceIds.actionTypeWitness)

            actionType == ActionStatus.MANAGE.action -> resources.getString(IntResourceIds.actionTypeManage)

            else -> resources.getString(ResIdsPrimary.actionTypeSign) // fallback
        }
    }

    // ---------- Status ----------

    private fun resetStatusStyle(): Triple<String, Int, Drawable?> {
        // Returns the same text, declined color and declined icon as the reset branch of
        // subActionStatusStyle; bindAction uses it instead of actionStatusStyle whenever the
        // action's failed attempts were reset.
        val text = resources.getString(ResIdsPrimary.statusFailedAttemptsReset)
        val context = binding.root.context
        val color = resources.getColor(ColorIds.statusDeclined, context)
        val drawable = resources.getDrawable(DrawableIds.icStatusDeclined, context)
        return Triple(text, color, drawable)
    }

    /**
     * The first matching branch decides the Triple, and any status not listed falls through to the
     * pending style. Completed-type statuses share the completed color and icon, while
     * offline-signed, forwarded and no-action resolve a theme attribute through the context, so
     * those colors follow the active theme.
     */
    private fun actionStatusStyle(action: DomainAction): Triple<String, Int, Drawable?> {
        val status = action.actionStatus
        val context = binding.root.context
        return when {
            status == ActionStatus.SIGNED.action -> Triple(
                resources.getString(ResIdsPrimary.statusSigned),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            status == ActionStatus.APPROVED.action -> Triple(
                resources.getString(ResIdsPrimary.statusApproved),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            // An action awaiting its sub-actions is drawn with the completed color and icon; only
            // its text varies, giving manager-actions-completed for a MANAGE action and signed for
            // every other type.
            status == ActionStatus.AWAITING_FOR_SUBACTION.action -> Triple(
                if (action.actionType == ActionType.MANAGE.type) {
                    resources.getString(IntResourceIds.statusManagerActionsCompleted)
                } else {
                    resources.getString(ResIdsPrimary.statusSigned)
                },
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            status == ActionStatus.MANAGER_ACTIONS_COMPLETED.action -> Triple(
                resources.getString(IntResourceIds.statusManagerActionsCompleted),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            // Unlike the fixed color ids used elsewhere, this color comes from resolveThemeColor
            // on the row's context.
            status == ActionStatus.OFFLINE_SIGNED.action -> Triple(
                resources.getString(IntResourceIds.statusOfflineSigned),
                context.resolveThemeColor(ColorAttrs.statusNeutral),
                resources.getDrawable(DrawableIds.icStatusOfflineSigned, context),
            )

            // Rejected and declined both collapse into one declined label, color and icon.
            status == ActionStatus.REJECTED.action || status == ActionStatus.DECLINED.action -> Triple(
                resources.getString(IntResourceIds.statusDeclined),
                resources.getColor(ColorIds.statusDeclined, context),
                resources.getDrawable(DrawableIds.icStatusDeclined, context),
            )

            // Mailed and unopened produce exactly the same pending Triple as the final else
            // branch.
            status == ActionStatus.MAILED.action || status == ActionStatus.UNOPENED.action -> Triple(
                resources.getString(IntResourceIds.statusPending),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )

            status == ActionStatus.SIGNING_INITIATED.action -> Triple(
                resources.getString(IntResourceIds.statusSigningInitiated),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )

            status == ActionStatus.FORWARDED.action -> Triple(
                resources.getString(ResIdsPrimary.statusForwarded),
                context.resolveThemeColor(ColorAttrs.statusNeutral),
                resources.getDrawable(DrawableIds.icStatusForwarded, context),
            )

            status == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action -> Triple(
                resources.getString(ResIdsPrimary.statusAwaitingManualSigningApproval),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableIds.icStatusAwaitingApproval, context),
            )

            status == ActionStatus.MANUALLY_SIGNED.action -> Triple(
                resources.getString(ResIdsPrimary.statusManuallySigned),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            status == ActionStatus.NOACTION.action -> Triple(
                resources.getString(IntResourceIds.statusNoAction),
                context.resolveThemeColor(ColorAttrs.statusInactive),
                resources.getDrawable(DrawableIds.icStatusNoAction, context),
            )

            // Viewed keeps the pending color and icon, and only the wording depends on actionType:
            // an APPROVER type reads viewed-by-approver, MANAGE reads viewed-by-manager, and
            // anything else reads viewed-by-signer.
            status == ActionStatus.VIEWED.action -> Triple(
                when (action.actionType) {
                    ActionType.APPROVER.type -> resources.getString(IntResourceIds.statusViewedByApprover)
                    ActionType.MANAGE.type -> resources.getString(IntResourceIds.statusViewedByManager)
                    else -> resources.getString(IntResourceIds.statusViewedBySigner)
                },
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )

            else -> Triple(
                resources.getString(IntResourceIds.statusPending),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )
        }
    }

    // ---------- Sub-action status ----------

    private fun subActionStatusStyle(action: DomainSubAction): Triple<String, Int, Drawable?> {
        // Mirrors actionStatusStyle with three differences: the reset flag is checked here first,
        // there are no branches for awaiting-sub-action or manager-actions-completed (those
        // statuses land on pending), and viewed has its own rule by type.
        val context = binding.root.context
        return when {
            // Checked before any status, so a sub-action whose failed attempts were reset shows
            // the reset style even when its status is signed.
            action.resetFailedAttempts -> Triple(
                resources.getString(ResIdsPrimary.statusFailedAttemptsReset),
                resources.getColor(ColorIds.statusDeclined, context),
                resources.getDrawable(DrawableIds.icStatusDeclined, context),
            )

            action.actionStatus == ActionStatus.SIGNED.action -> Triple(
                resources.getString(ResIdsPrimary.statusSigned),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            action.actionStatus == ActionStatus.APPROVED.action -> Triple(
                resources.getString(ResIdsPrimary.statusApproved),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            action.actionStatus == ActionStatus.OFFLINE_SIGNED.action -> Triple(
                resources.getString(IntResourceIds.statusOfflineSigned),
                context.resolveThemeColor(ColorAttrs.statusNeutral),
                resources.getDrawable(DrawableIds.icStatusOfflineSigned, context),
            )

            action.actionStatus == ActionStatus.REJECTED.action || action.actionStatus == ActionStatus.DECLINED.action -> Triple(
                resources.getString(IntResourceIds.statusDeclined),
                resources.getColor(ColorIds.statusDeclined, context),
                resources.getDrawable(DrawableIds.icStatusDeclined, context),
            )

            action.actionStatus == ActionStatus.MAILED.action || action.actionStatus == ActionStatus.UNOPENED.action -> Triple(
                resources.getString(IntResourceIds.statusPending),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )

            action.actionStatus == ActionStatus.SIGNING_INITIATED.action -> Triple(
                resources.getString(IntResourceIds.statusSigningInitiated),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )

            action.actionStatus == ActionStatus.FORWARDED.action -> Triple(
                resources.getString(ResIdsPrimary.statusForwarded),
                context.resolveThemeColor(ColorAttrs.statusNeutral),
                resources.getDrawable(DrawableIds.icStatusForwarded, context),
            )

            action.actionStatus == ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action -> Triple(
                resources.getString(ResIdsPrimary.statusAwaitingManualSigningApproval),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableIds.icStatusAwaitingApproval, context),
            )

            action.actionStatus == ActionStatus.MANUALLY_SIGNED.action -> Triple(
                resources.getString(ResIdsPrimary.statusManuallySigned),
                resources.getColor(ColorIds.statusCompleted, context),
                resources.getDrawable(DrawableIds.icStatusCompleted, context),
            )

            action.actionStatus == ActionStatus.NOACTION.action -> Triple(
                resources.getString(IntResourceIds.statusNoAction),
                context.resolveThemeColor(ColorAttrs.statusInactive),
                resources.getDrawable(DrawableIds.icStatusNoAction, context),
            )

            // For a VIEW-type sub-action, viewing is the whole task, so it is shown as completed;
            // any other type that has only viewed stays pending, labelled for an approver or else
            // a signer, with no manager wording here.
            action.actionStatus == ActionStatus.VIEWED.action -> if (action.actionType == ActionType.VIEW.type) {
                Triple(
                    resources.getString(ResIdsPrimary.statusViewed),
                    resources.getColor(ColorIds.statusCompleted, context),
                    resources.getDrawable(DrawableIds.icStatusCompleted, context),
                )
            } else {
                Triple(
                    if (action.actionType == ActionType.APPROVER.type) {
                        resources.getString(IntResourceIds.statusViewedByApprover)
                    } else {
                        resources.getString(IntResourceIds.statusViewedBySigner)
                    },
                    resources.getColor(ColorIds.statusPending, context),
                    resources.getDrawable(DrawableRes.icStatusPending, context),
                )
            }

            else -> Triple(
                resources.getString(IntResourceIds.statusPending),
                resources.getColor(ColorIds.statusPending, context),
                resources.getDrawable(DrawableRes.icStatusPending, context),
            )
        }
    }

    // ---------- Sub-actions ----------

    @SuppressLint("SetTextI18n")
    private fun bindSubActions(subActions: List<DomainSubAction>, isSequential: Boolean) {
        // Clears the rows left by the previous item bound to this holder; without this, every
        // rebind would append another full set of sub-action rows.
        binding.detailsRow.removeAllViews()

        // Each row is inflated against detailsRow for its layout params but not attached; it is
        // added only once fully bound, so the rows appear in list order.
        subActions.forEachIndexed { index, action ->
            val item = ResultItemBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.detailsRow,
                false
            )

            // Action type
            item.label1.text = actionTypeText(action.actionType)

            // Recipient role or name, and email
            if (action.actionStatus != ActionStatus.MANUALLY_SIGNED.action &&
                action.actionStatus != ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action
            ) {
                // The first non-empty choice wins: role, then recipient name, then the default
                // witness name for a witness type, otherwise a dash. For example, a null role with
                // an empty name on a witness type shows the default witness name.
                item.value1.text = when {
                    !action.role.isNullOrEmpty() -> action.role
                    action.recipientName.isNotEmpty() -> action.recipientName
                    action.actionType == RecipientActionType.WITNESS.type -> item.root.context.getString(
                        IntResourceIds.defaultWitnessName
                    )

                    else -> "-"
                }
                // The email text is always set, but the line is visible only when the sub-action
                // has a specified recipient.
                item.label2.text = action.recipientEmail
                item.label2.isVisible = action.recipientSpecified
            } else {
                // Manual signing: recipient and uploader
                item.value1.isGone = true
                // Manual-signing rows swap layouts: value1 is hidden, value2 holds the uploader
                // line and label2 names the recipient with the email in parentheses.
                item.value2.isVisible = true
                item.label2.text = resources.getFormattedString(
                    ResIdsPrimary.manualSigningRecipient,
                    "${action.recipientName} (${action.recipientEmail})"
                )
                val approverName = action.manualSigning?.approverName
                val approverEmail = action.manualSigning?.approverEmail
                // The approver is named as uploader only when manualSigning exists and its
                // uploadedBy equals 0; a null manualSigning or any other uploadedBy value credits
                // the recipient instead.
                val text =
                    if (action.manualSigning != null && action.manualSigning?.uploadedBy == 0) {
                        resources.getFormattedString(
                            ResIdsPrimary.manualSigningUploadedBy, "$approverName" + " (" + "$approverEmail" + ")"
                        )
                    } else {
                        resources.getFormattedString(
                            ResIdsPrimary.manualSigningUploadedBy,
                            "${action.recipientName} (${action.recipientEmail})"
                        )
                    }

                item.value2.text = text
            }


            // Hide divider after the last item
            item.divider4.visibility = if (index < subActions.size - 1) {
                // With a single sub-action, index 0 is not below 0, so its only divider stays
                // gone.
                View.VISIBLE
            } else {
                View.GONE
            }

            // Status
            val (text, color, icon) = subActionStatusStyle(action)
            // The status Triple is applied exactly as on the main row: text color, icon tint, icon
            // stroke and icon background all use the one status color.
            item.label5.text = text
            item.label5.setTextColor(color)
            item.icon.setImageDrawable(icon)
            item.icon.setTint(color)
            item.icon.setStrokeColor(ColorStateList.valueOf(color))

            // The background is built from the status color with the value 10 passed to
            // createColorStateDrawable, matching the main row's avatar.
            item.icon.background = createColorStateDrawable(color, 10)

            // Orders 1 to 3 pick the ordinal strings; any other value, including 0 or a negative,
            // uses the Nth string. The number is always passed as the format argument, so order 5
            // gives the Nth string filled with "5".
            item.label4.text = binding.root.context.getString(
                when (action.signingOrder) {
                    1 -> ResIdsPrimary.signingOrderFirst
                    2 -> ResIdsPrimary.signingOrderSecond
                    3 -> ResIdsPrimary.signingOrderThird
                    else -> ResIdsPrimary.signingOrderNth
                }, action.signingOrder.toString()
            )

            // Signing order tag is shown only for sequential signing
            item.group.isVisible = isSequential

            // Attaching after binding means rows show in the same order as the subActions list.
            binding.detailsRow.addView(item.root)
        }
    }

    // ---------- Signing order ----------

    private fun bindSigningOrder(signingOrder: Int, isSequential: Boolean) {
        // Uses the same 1, 2, 3 or Nth mapping as the sub-action rows, but for the action's own
        // order, shown in the header.
        binding.valueText.text = binding.root.context.getString(
            when (signingOrder) {
                1 -> ResIdsPrimary.signingOrderFirst
                2 -> ResIdsPrimary.signingOrderSecond
                3 -> ResIdsPrimary.signingOrderThird
                else -> ResIdsPrimary.signingOrderNth
            }, signingOrder.toString()
        )

        // Unlike the sub-row tag, the header's order group is hidden for non-sequential lists,
        // whatever the order value.
        binding.contentGroup.isVisible = isSequential
    }

    private fun bindSubActionsSection(action: DomainAction, isSequential: Boolean) {
        // The container and bottom divider show only when the list has at least one entry; for a
        // null list, the nullable isNotEmpty result is resolved through orDefault.
        binding.detailsRow.isVisible = action.subActions?.isNotEmpty().orDefault()
        binding.dividerBottom.isVisible = action.subActions?.isNotEmpty().orDefault()

        // A null list is passed as empty so bindSubActions still runs and clears rows left from a
        // previous item.
        bindSubActions(action.subActions ?: emptyList(), isSequential)
    }

    // ---------- Main bind ----------

    fun bindAction(action: DomainAction, isSequential: Boolean) {
        // Action type
        binding.titleText.text = actionTypeText(action.actionType)
        // Hidden first on every bind; only the signed signing-group case turns it back on, so
        // reused rows don't keep an old hint.
        binding.hintText.isGone = true

        // This check ignores case, while actionTypeText compares exactly, so the two can disagree
        // on how a type string is cased.
        if (action.actionType.equals(ActionStatus.IN_PERSON_SIGN.action, ignoreCase = true)) {
            binding.subtitleText.isVisible = true
            binding.subtitleText.text =
                resources.getFormattedString(ResIdsPrimary.inPersonHost, action.recipientName)

            // The email is appended in parentheses only when both name and email are non-blank;
            // otherwise the in-person name is shown as it is, even if blank or null.
            binding.statusText.text = if (action.inPersonName?.isNotBlank().orDefault()) {
                if (action.inPersonEmail?.isNotBlank().orDefault()) {
                    "${action.inPersonName} (${action.inPersonEmail})"
                } else {
                    action.inPersonName
                }

            } else {
                action.inPersonName
            }
            binding.labelText.isVisible = false
        } else {
            binding.subtitleText.isGone = true
            // A signing group shows the group name in place of a person; when the group's action
            // is signed, the hint names the recipient who signed.
            if (action.isSigningGroup) {
                binding.labelText.isGone = true
                if (action.actionStatus == ActionStatus.SIGNED.action) {
                    binding.hintText.isVisible = true
                    binding.hintText.text = resources.formatString(
                        ResIdsPrimary.signedByRecipient,
                        action.recipientName,
                        action.recipientEmail ?: ""
                    )
                }
                // Falls back to the default signing-group name when the group or its name is null.
                binding.statusText.text = action.signingGroup?.signingGroupName
                    ?: resources.getString(IntResourceIds.defaultSigningGroupName)

            } else {
                // A single recipient shows the email in labelText and the name in statusText;
                // labelText is made visible again here because the other two layouts hide it.
                binding.labelText.isVisible = true
                binding.labelText.text = action.recipientEmail
                binding.statusText.text = action.recipientName
            }
        }

        // Reset status takes precedence when failed attempts were reset
        val (text, color, icon) = if (action.resetFailedAttempts) {
            resetStatusStyle()
        } else {
            // Used whenever the reset flag is false, mapping the action's status through the first
            // matching branch.
            actionStatusStyle(action)
        }

// Status
        binding.footerText.text = text
        // The footer text and the avatar below all take the single color from the chosen style, so
        // label and icon always agree.
        binding.footerText.setTextColor(color)

// Icon
        binding.avatarImage.setImageDrawable(icon)
        // The icon is tinted and stroked with the status color, and its background is built from
        // the same color.
        binding.avatarImage.setTint(color)
        binding.avatarImage.setStrokeColor(ColorStateList.valueOf(color))

// Icon background
        binding.avatarImage.background = createColorStateDrawable(color, 10)


        // Sub-actions are rebuilt on every bind, after the header and status are set.
        bindSubActionsSection(action, isSequential)

        // Called last, it sets the header order text and shows its group only for sequential
        // lists.
        bindSigningOrder(
            signingOrder = action.signingOrder,
            isSequential = isSequential
        )
    }
}
