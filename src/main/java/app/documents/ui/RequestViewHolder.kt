/*
 * Fills one document-request card from a DomainRequest. bind sets the footer highlight when in
 * landscape, starts the banner image load, fills the name, owner and menu click, and then hands
 * off to bindStatus. bindStatus picks the label, icon, date text and the visibility of the
 * divider, value, title and actions rows from the request status. The two status helpers read a
 * flattened list of (status, name) pairs, built from the top-level actions plus the sub-actions of
 * witness-sign and manage actions. The image load runs in a main-dispatcher coroutine, and its
 * listener switches the progress indicator and falls back to a placeholder.
 */
package app.documents.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.StyleIds
import app.resources.IntResourceIds
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.ui.binding.ProgressPageBinding
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.createSelectedStateDrawable
import com.zoho.sign.sdk.extension.isSameDay
import com.zoho.sign.sdk.extension.joinFullName
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.formatDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.util.Locale

class RequestViewHolder(private val binding: ProgressPageBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        ProgressPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
    )

    /**
     * Shared helper used here for localized strings, formatted strings, drawables, request image
     * links and the orientation check.
     */
    private val localizer = AppUtils.getInstance()

    /**
     * Keeps action order and puts each witness-sign or manage action's sub-actions right after it.
     * For example, [A signed, B witness-sign with sub-action W] gives [(A's status, A), (B's
     * status, B), (W's status, W)].
     */
    private fun flattenActions(actions: List<DomainAction>): List<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()
        for (action in actions) {
            val name =
                if (action.isSigningGroup) {
                    // A signing group with a null or empty name falls back to the default group
                    // name, so a group entry never carries an empty name.
                    action.signingGroup?.signingGroupName?.takeIf { it.isNotEmpty() }
                        ?: localizer.getString(IntResourceIds.defaultSigningGroupName)
                } else {
                    action.recipientName
                }
            result.add(Pair(action.actionStatus, name))
            // Sub-actions of any other action type are not listed, so the helpers never see them.
            if (action.actionType == RecipientActionType.WITNESSSIGN.type || action.actionType == RecipientActionType.MANAGE.type) {
                if (!action.subActions.isNullOrEmpty()) {
                    action.subActions?.forEach {
                        result.add(Pair(it.actionStatus, it.recipientName))
                    }
                }
            }
        }

        return result
    }

    /**
     * Returns the first flattened entry whose status is not one of the finished or forwarded ones,
     * as a message with its icon, or null when every entry is finished or the list is empty.
     */
    private fun findPendingSigner(
        actions: List<DomainAction>,
        ownerName: String,
    ): Pair<String, Int>? {
        val flattened = flattenActions(actions)

        for ((actionStatus, recipientName) in flattened) {
            // Statuses are upper-cased before matching the ActionStatus values, so mixed-case
            // server values still match.
            when (actionStatus.uppercase(Locale.ROOT)) {
                // Finished, forwarded and waiting-on-sub-action entries are passed over. For
                // example, [(SIGNED, A), (B's other status, B)] moves past A and returns the
                // waiting-for-B message.
                ActionStatus.SIGNED.action,
                ActionStatus.MANUALLY_SIGNED.action,
                ActionStatus.OFFLINE_SIGNED.action,
                ActionStatus.APPROVED.action,
                ActionStatus.FORWARDED.action,
                ActionStatus.AWAITING_FOR_SUBACTION.action,
                -> continue

                // An entry waiting for approval of manual signing names the owner, not the
                // recipient, and uses the approval-pending icon.
                ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action -> {
                    return Pair(localizer.getFormattedString(ResIdsPrimary.waitingForOwnerApproval, ownerName), DrawableIds.approvalPendingIcon)
                }

                else -> {
                    // Any other status, including an unrecognized one, counts as the recipient
                    // still to act.
                    return Pair(localizer.getFormattedString(ResIdsPrimary.waitingForRecipient, recipientName), DrawableIds.pendingIcon)
                }
            }
        }
        return null
    }

    /**
     * Walks the whole flattened list and overwrites on each rejected or declined entry, so the
     * last match wins. It returns null when none match.
     */
    private fun findRejecterName(actions: List<DomainAction>): String? {
        var rejecter: String? = null
        val flattened = flattenActions(actions)
        for ((actionStatus, recipientName) in flattened) {
            // Here statuses are lower-cased and matched against RequestStatus values, unlike the
            // upper-case ActionStatus check in findPendingSigner.
            when (actionStatus.lowercase(Locale.ROOT)) {
                RequestStatus.REJECTED.status -> {
                    rejecter = recipientName
                }

                RequestStatus.DECLINED.status -> {
                    rejecter = recipientName
                }
            }
        }
        return rejecter
    }

    private fun buildOwnerName(request: DomainRequest): String {
        // Owner first and last names go into the format resource separately, while the status
        // lines build the owner name with joinFullName.
        return localizer.formatString(ResIdsPrimary.ownerNameFormat, request.ownerFirstName, request.ownerLastName)
    }

    @SuppressLint("SetTextI18n")
    private fun bindStatus(request: DomainRequest) {
        // The actions row is hidden first and shown again only by the in-progress and
        // manual-signing-correction branches. Each branch sets visibility itself because a
        // recycled holder keeps the previous item's state.
        binding.actionsLayout.visibility = View.GONE
        // The request status is lower-cased before matching RequestStatus values.
        when (request.requestStatus.lowercase(Locale.ROOT)) {
            RequestStatus.COMPLETED.status, RequestStatus.SIGNED.status -> {
                binding.labelText.text =
                    localizer.getFormattedString(ResIdsPrimary.completedOnDate, request.modifiedTime.formatDate())
                binding.divider.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.completedIcon, binding.root.context))
            }

            RequestStatus.SCHEDULED.status -> {
                binding.labelText.text = localizer.getString(ResIdsPrimary.scheduledStatus)

                // A scheduled request shows "time (zone)" from its schedule data, and falls back
                // to the formatted modified time when there is no schedule data.
                binding.valueText.text =
                    if (request.scheduledData != null) {
                        "${request.scheduledData?.scheduledTime} (${request.scheduledData?.scheduledTimeZone})"
                    } else {
                        request.modifiedTime.formatDate()
                    }
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.scheduledIcon, binding.root.context))
                binding.valueText.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            }

            RequestStatus.RECALLED.status -> {
                // Modified today shows the plain recalled label, and an earlier day shows the
                // recalled-on-date text. Draft and expired follow the same pattern.
                binding.labelText.text =
                    if (isSameDay(request.modifiedTime)) {
                        localizer.getString(ResIdsPrimary.recalledStatus)
                    } else {
                        localizer.getFormattedString(ResIdsPrimary.recalledOnDate, request.modifiedTime.formatDate())
                    }
                binding.divider.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.recalledIcon, binding.root.context))
            }

            RequestStatus.DRAFT.status -> {
                binding.labelText.text =
                    if (isSameDay(request.modifiedTime)) {
                        localizer.getString(ResIdsPrimary.draftStatus)
                    } else {
                        localizer.getFormattedString(ResIdsPrimary.draftOnDate, request.modifiedTime.formatDate())
                    }
                binding.divider.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                // Self-sign drafts get their own icon so they stand apart from ordinary drafts.
                val icon =
                    if (request.selfSign) {
                        DrawableIds.selfSignIcon
                    } else {
                        DrawableIds.draftIcon
                    }
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(icon, binding.root.context))
            }

            RequestStatus.EXPIRED.status -> {
                val message =
                    if (isSameDay(request.expireBy)) {
                        localizer.getString(ResIdsPrimary.expiredStatus)
                    } else {
                        localizer.getFormattedString(ResIdsPrimary.expiredOnDate, request.expireBy.formatDate())
                    }
                binding.labelText.text = message
                binding.divider.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.expiredIcon, binding.root.context))
            }

            RequestStatus.REJECTED.status, RequestStatus.DECLINED.status -> {
                val name = findRejecterName(request.actions)
                val message =
                    localizer.getFormattedString(ResIdsPrimary.rejectedByName, name.orDefault())

                binding.labelText.text = message
                binding.divider.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.rejectedIcon, binding.root.context))
            }

            RequestStatus.IN_PROGRESS.status -> {
                // The owner name passed here is used only when the pending entry is waiting for
                // owner approval.
                val pair =
                    findPendingSigner(request.actions, joinFullName(request.ownerFirstName, request.ownerLastName))
                if (pair != null) {
                    // The pending signer line is hidden when several signers act in parallel
                    binding.titleText.visibility =
                        if (request.actions.size > 1 && !request.isSequential) View.GONE else View.VISIBLE
                    val (message, icon) = pair
                    binding.titleText.text = message
                    binding.thumbnailImage.setImageDrawable(localizer.getDrawable(icon, binding.root.context))
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.pendingIcon, binding.root.context))
                }
                binding.valueText.visibility = View.VISIBLE

                binding.actionsLayout.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.valueText.text = request.modifiedTime.formatDate()

                binding.labelText.text = localizer.getString(ResIdsPrimary.inProgressStatus)
            }

            // This status always shows the waiting-for-owner-approval line with the in-progress
            // label, whatever the actions hold.
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text =
                    localizer.getFormattedString(
                        ResIdsPrimary.waitingForOwnerApproval,
                        joinFullName(request.ownerFirstName, request.ownerLastName),
                    )

                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.approvalPendingIcon, binding.root.context))
                binding.valueText.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.actionsLayout.visibility = View.VISIBLE

                binding.valueText.text = request.modifiedTime.formatDate()
                binding.labelText.text = localizer.getString(ResIdsPrimary.inProgressStatus)
            }

            // Corrections show the modified date with no title line.
            RequestStatus.CORRECTION.status -> {
                binding.divider.visibility = View.VISIBLE
                binding.valueText.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                binding.valueText.text = request.modifiedTime.formatDate()

                binding.labelText.text = localizer.getString(ResIdsPrimary.correctionStatus)
                binding.thumbnailImage.setImageDrawable(localizer.getDrawable(DrawableIds.correctionIcon, binding.root.context))
            }
        }
    }

    private fun loadDocumentImage(
        requestId: String,
        documentId: String?,
    ) {
        // Without a document id no load starts. The banner shrinks to wrap its placeholder and the
        // spinner is hidden.
        if (documentId == null) {
            binding.progressIndicator.visibility = View.GONE
            binding.bannerImage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bannerImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bannerImage.setImageResource(DrawableIds.documentPlaceholder)
            return
        }
        // The banner fills its parent and the spinner shows before the asynchronous load begins.
        binding.progressIndicator.visibility = View.VISIBLE
        binding.bannerImage.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.bannerImage.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Each call creates a new coroutine scope on the main dispatcher, so the listener
        // callbacks touch views on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            ZSApplication.getInstance().repository.loadImage(
                localizer.formatRequestLink(
                    requestId,
                    documentId,
                ),
                binding.bannerImage,
                binding.root.context,
                object : ImageRequest.Listener {
                    override fun onError(
                        request: ImageRequest,
                        result: ErrorResult,
                    ) {
                        super.onError(request, result)
                        // On failure the banner goes back to the same wrap-content placeholder
                        // state as the no-document case.
                        binding.progressIndicator.visibility = View.GONE
                        binding.bannerImage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.bannerImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.bannerImage.setImageResource(
                            DrawableIds.documentPlaceholder,
                        )
                    }

                    override fun onSuccess(
                        request: ImageRequest,
                        result: SuccessResult,
                    ) {
                        super.onSuccess(request, result)
                        // Success only hides the spinner, leaving the banner at match-parent size
                        // for the loaded image.
                        binding.progressIndicator.visibility = View.GONE
                    }

                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                        // The spinner shows again on start, in case an earlier callback on this
                        // holder hid it.
                        binding.progressIndicator.visibility = View.VISIBLE
                    }
                },
                null,
                true,
            )
        }
    }

    fun bind(
        request: DomainRequest,
        position: Int,
        selectedPosition: Int,
        listener: DomainRequestListener?,
    ) {
        val layout = binding.footerLayout
        // Selection highlighting happens only in landscape. In portrait the footer's selected
        // state is left as it was.
        if (localizer.isLandscape()) {
            // Draft and correction requests are never drawn as selected, even at the selected
            // position. The status is compared as given here, without lower-casing.
            if (position == selectedPosition && (request.requestStatus != RequestStatus.DRAFT.status && request.requestStatus != RequestStatus.CORRECTION.status)) {
                layout.isSelected = true
                // The highlight background is built from the theme's selected-item color.
                layout.background = createSelectedStateDrawable(layout.context.resolveThemeColor(StyleIds.selectedItemColor))
            } else {
                layout.isSelected = false
            }
        }
        // Only the first document's thumbnail is loaded. An empty document list gives null and so
        // the placeholder.
        loadDocumentImage(request.requestId, request.documentIds.getOrNull(0)?.documentId)
        binding.summaryText.text = request.requestName
        // The avatar's accessibility description is built from the request name.
        binding.avatarImage.contentDescription =
            binding.avatarImage.context.getString(IntResourceIds.requestItemDescription, request.requestName)
        // Tapping the avatar opens the request menu anchored on the tapped view, not item
        // selection.
        binding.avatarImage.setOnClickListener {
            dispatchItemClick(listener, request, it)
        }

        binding.detailText.text = buildOwnerName(request)
        // Status binding comes last and sets the title, value and label texts and the thumbnail
        // for the row.
        bindStatus(request)
    }

    private fun dispatchItemClick(
        listener: DomainRequestListener?,
        request: DomainRequest,
        view: View,
    ) {
        // With a null listener the tap does nothing.
        listener?.onMenuRequested(request, view)
    }
}
