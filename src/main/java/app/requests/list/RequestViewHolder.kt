/*
 * Binds one request row in a RecyclerView list: a cover thumbnail, the request name, its modified
 * time and a one-line status summary. bind is the entry point. It starts the preview load, fills
 * the texts, then calls bindStatus to replace the footer with a status-specific message. That
 * message is built from the request's actions through collectActions, findPendingActionText and
 * findRejectedRecipient. Views are reused between binds, so each branch resets what another branch
 * may have set (cover size, card colour, padding, header tint), and previewJob is cancelled before
 * every new preview load.
 */
package app.requests.list

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.dpToPixels
import com.zoho.sign.sdk.extension.formatTimestamp
import com.zoho.sign.sdk.extension.isSameDay
import com.zoho.sign.sdk.extension.joinFullName
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.trimOrEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import androidx.core.view.updatePadding
import com.zoho.sign.zohosign.util.formatDate
import app.ui.binding.FragmentDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.res.StyleIds
import app.resources.ColorRes
import app.resources2.DimenRes
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import androidx.core.graphics.ColorUtils

class RequestViewHolder(private val binding: FragmentDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot set to false, because RecyclerView attaches the item view itself.
     */
    constructor(parent: ViewGroup) : this(
        FragmentDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    val helper = AppUtils.getInstance()

    /**
     * Captured once at construction, before any bind can shrink the cover to 48dp, so the layout's
     * own size can be restored when a later request has a document.
     */
    private val coverWidth = binding.coverImage.layoutParams.width
    private val coverHeight = binding.coverImage.layoutParams.height
    /**
     * Holds the coroutine from the last loadDocumentPreview call; the next call cancels it first.
     */
    private var previewJob: Job? = null

    /**
     * The footer is written twice: first with the raw status string, then bindStatus overwrites it
     * for the statuses it knows, so an unmatched status stays shown as the raw text.
     */
    fun bind(domainRequest: DomainRequest, position: Int, selectedPosition: Int) {
        loadDocumentPreview(domainRequest)

        binding.actionLabel?.text = domainRequest.requestName
        binding.subtitleText?.text = helper.getDefaultString(formatTimestamp(domainRequest.modifiedTime, "dd MMM yyyy, hh:mm a"))
        binding.footerText?.text = domainRequest.requestStatus
        bindStatus(domainRequest)

        val layout = binding.headerPanel
        // The selection highlight, padding and header tint are only touched in landscape; in
        // portrait they keep whatever the layout defines.
        if(helper.isLandscape()){
            val card = binding.cardView
            var headerTint : ColorStateList? = null

            // The selected row is highlighted only when it is not a draft; a selected draft falls
            // into the default branch.
            if (position == selectedPosition && domainRequest.requestStatus != RequestStatus.DRAFT.status) {
                card.setCardBackgroundColor(
                    ColorStateList.valueOf(
                        binding.root.context.getColor(ColorRes.colorSelected)
                    )
                )
                // Padding is set when selected and reset to 0 otherwise, so a recycled row never
                // keeps a previous row's selected padding.
                binding.infoRow?.let {
                    it.updatePadding(
                        right = binding.root.context.resources.getDimensionPixelSize(DimenRes.cardPadding),
                        bottom = binding.root.context.resources.getDimensionPixelSize(DimenRes.cardPadding)
                    )
                }
                // Alpha 50 out of 255 gives the accent colour roughly 20% opacity as a header
                // tint.
                headerTint = ColorStateList.valueOf(
                    ColorUtils.setAlphaComponent(
                        binding.root.context.resolveThemeColor(StyleIds.accentStyle),
                        50
                    )
                )
            } else {
                card.setCardBackgroundColor(
                    ColorStateList.valueOf(
                        binding.root.context.getColor(ColorRes.colorDefault)
                    )
                )
                binding.infoRow?.let {
                    it.updatePadding(
                        right = 0,
                        bottom = 0
                    )
                }

            }
            // headerTint stays null in the unselected branch, which clears any tint left on headerPanel by
            // an earlier bind.
            layout.backgroundTintList = headerTint
        }


    }

    /**
     * Matches on the lowercased status; any status not listed here leaves the footer as bind set
     * it.
     */
    @SuppressLint("SetTextI18n")
    private fun bindStatus(request: DomainRequest) {
        when (request.requestStatus.lowercase()) {
            // An expiry on the current day shows the short message; any other day adds the
            // formatted expiry date.
            RequestStatus.EXPIRED.status -> binding.footerText?.text =
                if (request.expireBy.isSameDay()) {
                    helper.getString(ResIdsPrimary.requestExpired)
                } else {
                    helper.getFormattedString(ResIdsPrimary.requestExpiredOn, request.expireBy.formatDate())
                }

            RequestStatus.RECALLED.status -> binding.footerText?.text =
                if (request.modifiedTime.isSameDay()) {
                    helper.getString(ResIdsPrimary.requestRecalled)
                } else {
                    helper.getFormattedString(ResIdsPrimary.requestRecalledOn, request.modifiedTime.formatDate())
                }

            RequestStatus.COMPLETED.status, RequestStatus.SIGNED.status ->
                binding.footerText?.text = helper.getString(ResIdsPrimary.requestCompleted)

            RequestStatus.DRAFT.status ->
                binding.footerText?.text =
                    if (request.modifiedTime.isSameDay()) {
                        helper.getString(ResIdsPrimary.requestDraft)
                    } else {
                        helper.getFormattedString(ResIdsPrimary.requestDraftOn, request.modifiedTime.formatDate())
                    }

            // Names the last action whose status is rejected or declined; when none matches, the
            // null name becomes empty through trimOrEmpty.
            RequestStatus.REJECTED.status, RequestStatus.DECLINED.status -> {
                val rejectedBy = findRejectedRecipient(request.actions)
                binding.footerText?.text = helper.getFormattedString(ResIdsPrimary.requestDeclinedBy, rejectedBy.trimOrEmpty())
            }

            // The owner's full name is passed in case the first unfinished action is waiting for
            // the owner's approval.
            RequestStatus.IN_PROGRESS.status ->
                binding.footerText?.text = findPendingActionText(
                    request.actions,
                    joinFullName(request.ownerFirstName, request.ownerLastName)
                )

            RequestStatus.MANUALLY_SIGNING_CORRECTION.status ->
                binding.footerText?.text = helper.getFormattedString(
                    ResIdsPrimary.requestWaitingForOwner,
                    joinFullName(request.ownerFirstName, request.ownerLastName)
                )
        }
    }

    /**
     * Walks the flattened actions in order and skips every finished status; the first other status
     * decides the text. For [A signed, B pending, C pending] the result names B. Returns an empty
     * string when the list is empty or every action is finished.
     */
    private fun findPendingActionText(actions: List<DomainAction>, ownerName: String): String {
        collectActions(actions).forEach { (status, name) ->
            when (status.uppercase()) {
                ActionStatus.SIGNED.action,
                ActionStatus.MANUALLY_SIGNED.action,
                ActionStatus.OFFLINE_SIGNED.action,
                ActionStatus.APPROVED.action,
                ActionStatus.FORWARDED.action,
                ActionStatus.AWAITING_FOR_SUBACTION.action -> Unit
                // Waiting for approval names the owner rather than the action's recipient.
                ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action ->
                    return helper.getFormattedString(ResIdsPrimary.requestWaitingForOwner, ownerName)
                else -> return helper.getFormattedString(ResIdsPrimary.requestWaitingFor, name)
            }
        }
        return ""
    }

    /**
     * Flattens actions so each sub-action follows its parent directly, and only for witness-sign
     * or manage actions. For [A(manage, subs S1, S2), B] the list is A, S1, S2, B, which keeps
     * signing order for findPendingActionText.
     */
    private fun collectActions(actions: List<DomainAction>): List<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()
        actions.forEach { action ->
            list.add(action.actionStatus to action.recipientName)
            if (action.actionType == RecipientActionType.WITNESSSIGN.type ||
                action.actionType == RecipientActionType.MANAGE.type
            ) {
                if (!action.subActions.isNullOrEmpty()) {
                    action.subActions?.forEach { sub ->
                        list.add(sub.actionStatus to sub.recipientName)
                    }
                }
            }
        }
        return list
    }

    /**
     * Keeps overwriting name on every match, so the last rejected or declined action wins; returns
     * null if none matches.
     */
    private fun findRejectedRecipient(actions: List<DomainAction>): String? {
        var name: String? = null
        actions.forEach { action ->
            val status = action.actionStatus.lowercase()
            if (status == RequestStatus.REJECTED.status || status == RequestStatus.DECLINED.status) {
                name = action.recipientName
            }
        }
        return name
    }

    // Shows the first document's thumbnail, or a placeholder when the request has no documents
    private fun loadDocumentPreview(request: DomainRequest) {
        // Cancels the earlier launch first, so a recycled holder does not start a second preview
        // coroutine alongside the old one.
        previewJob?.cancel()
        // With no documents, the spinner is hidden and a 48dp placeholder is shown, and the method
        // returns before any network load is launched.
        if (request.documentIds.isEmpty()) {
            binding.progressIndicator.visibility = View.GONE
            binding.coverImage.layoutParams = binding.coverImage.layoutParams.apply {
                width = 48.dpToPixels().toInt()
                height = 48.dpToPixels().toInt()
            }
            binding.coverImage.setImageDrawable(
                helper.getDrawable(DrawableIds.placeholder, binding.root.context)
            )
            return
        }

        // Restores the captured size, since an earlier bind or an error may have shrunk this
        // reused view to 48dp.
        binding.coverImage.layoutParams = binding.coverImage.layoutParams.apply {
            width = coverWidth
            height = coverHeight
        }
        // Runs on the main dispatcher because the listener callbacks below change views directly.
        previewJob = CoroutineScope(Dispatchers.Main).launch {
            val repository = ZSApplication.getInstance().repository
            // The preview URL is built from the request id and the first document's id only.
            val imageUrl = helper.formatRequestLink(
                request.requestId,
                request.documentIds[0].documentId!!
            )
            repository.loadImage(
                imageUrl,
                binding.coverImage,
                binding.root.context,
                object : ImageRequest.Listener {
                    // On failure, shows the same 48dp placeholder as the no-document path and
                    // makes the cover visible.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        binding.progressIndicator.visibility = View.GONE
                        binding.coverImage.visibility = View.VISIBLE
                        binding.coverImage.layoutParams = binding.coverImage.layoutParams.apply {
                            width = 48.dpToPixels().toInt()
                            height = 48.dpToPixels().toInt()
                        }
                        binding.coverImage.setImageResource(DrawableIds.placeholder)
                    }

                    // On success only the spinner is hidden; the cover keeps the size restored
                    // before launch.
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        binding.progressIndicator.visibility = View.GONE
                    }

                    // The spinner shows from the start of the image request until onSuccess or
                    // onError hides it.
                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                        binding.progressIndicator.visibility = View.VISIBLE
                    }
                },
                null,
                true
            )
        }
    }
}
