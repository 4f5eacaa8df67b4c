/*
 * Holds two row view holders for recipients. RecipientViewHolder fills a summary row for either a
 * user contact or a signer group, and colors its avatar text from a shared palette.
 * RecipientViewHolder2 fills a detail row from RecipientDetails. Its bind writes the labels,
 * derives a colored tag from the label it just wrote, picks the action icon and the optional
 * witness or manage button, and finally attaches the drag, click and edit handlers. Margins,
 * visibilities and listeners are set again on every bind because rows are recycled.
 */
package app.recipient.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.palette.ColorPalette
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.isDarkMode
import com.zoho.sign.sdk.extension.setBackgroundColorCompat
import com.zoho.sign.sdk.extension.toTitleCase
import com.zoho.sign.sdk.network.domainmodel.RecipientItem
import ui.binding.SummaryItemBinding
import android.annotation.SuppressLint
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RecipientActionType
import ui.binding.CreatorDetailsBinding
import app.resources.DrawableRes
import resources.Ids
import resources.Layouts
import resources.Strings
import app.upload.RecipientActionListener

/**
 * Only Factory.create can build this holder; it inflates the summary layout for the given parent.
 */
internal class RecipientViewHolder private constructor(
    private val binding: SummaryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindRecipient(item: RecipientItem) {
        // Contact rows and group rows use different sections: each branch shows its own layout and
        // hides the other. Any other item kind sets nothing, so a recycled row keeps its old
        // values.
        when (item) {
            is RecipientItem.UserContactItem -> {
                val userContact = item.userContact
                binding.footerLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.GONE

                // userContact.name must not be null, or the !! throws NullPointerException. The
                // title-cased name is both the avatar text and the color key, while titleText
                // below keeps the raw name.
                val name = userContact.name!!.toTitleCase()
                val color = avatarPalette.colorFor(name, binding.root.context.isDarkMode)

                binding.countText.text = name
                binding.countText.setBackgroundColorCompat(color)
                binding.titleText.text = userContact.name
                binding.detailsText.text = userContact.email
            }

            is RecipientItem.SignerGroupItem -> {
                val signerGroup = item.signerGroup
                binding.bottomLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE

                // A null group name is treated as empty. The title-cased form drives dateText and
                // the color, and subtitleText keeps the raw name.
                val groupName = signerGroup.signingGroupName.orEmpty().toTitleCase()
                val color = avatarPalette.colorFor(groupName, binding.root.context.isDarkMode)

                binding.dateText.text = groupName
                binding.dateText.setBackgroundColorCompat(color)
                binding.subtitleText.text = signerGroup.signingGroupName
                // signerCountFormat receives the count already converted to a string.
                binding.captionText.text = binding.root.context.getString(
                    IntResourceIds.signerCountFormat,
                    signerGroup.signingGroupCount.toString()
                )
            }

            else -> Unit
        }
    }

    companion object Factory {
        // Shared by all recipient rows to pick avatar background colors.
        private val avatarPalette: ColorPalette = ColorPalette.create()

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): RecipientViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SummaryItemBinding.inflate(inflater, parent, false)
            return RecipientViewHolder(binding)
        }
    }
}

/**
 * ViewHolder used by recipient list.
 * Responsible for binding UI and wiring click/drag interactions.
 */
class RecipientViewHolder2(
    private val binding: CreatorDetailsBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        CreatorDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Captured once from the inflated layout, before any bind changes them. restoreLayoutParams
     * puts these values back after adjustLayoutParams has overridden them for an unnamed signing
     * group.
     */
    private val defaultDetailsTopMargin =
        (binding.detailsLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin
    private val defaultDetailsBottomMargin =
        (binding.detailsLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    /**
     * Order matters here. bindPlaceholderWidth reads the text that bindRecipientLabels has just
     * put in emailText, so the labels must be bound first. isAllowToDrag both shows the drag
     * handle and allows startDrag, while isFromLordeTro affects only the action button.
     */
    fun bind(
        recipientDetails: RecipientDetails,
        listener: RecipientActionListener?,
        itemTouchHelper: ItemTouchHelper?,
        isAllowToDrag: Boolean,
        isFromLordeTro: Boolean
    ) {
        bindRecipientLabels(recipientDetails)
        bindPlaceholderWidth(recipientDetails)
        setActionIcon(recipientDetails)
        bindWitnessButton(recipientDetails, isFromLordeTro)
        // Visibilities are set both ways on every bind. badgeImage follows verifyRecipient,
        // thumbImage shows for non-empty privateNotes, and avatarImage follows isAllowToDrag.
        binding.badgeImage.visibility =
            if (recipientDetails.verifyRecipient) View.VISIBLE else View.GONE
        binding.thumbImage.visibility =
            if (!recipientDetails.privateNotes.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.avatarImage.visibility =
            if (isAllowToDrag) View.VISIBLE else View.GONE
        bindListeners(listener, recipientDetails, itemTouchHelper, isAllowToDrag)
    }

    /**
     * Fills emailText, nameText and titleView. isHost is checked before isSigningGroup, so a host
     * that is also flagged as a signing group takes the host branch.
     */
    private fun bindRecipientLabels(recipientDetails: RecipientDetails) {
        // nameText, the footer and the margins are reset first because the unnamed-group branch
        // hides and reshapes them, and a recycled holder would otherwise keep that state.
        binding.nameText.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
        restoreLayoutParams()
        when {
            recipientDetails.isHost -> {
                // Uses role if it is non-empty, otherwise recipientName if that is non-empty,
                // otherwise a dash.
                binding.emailText.text = when {
                    !recipientDetails.role.isNullOrEmpty() -> recipientDetails.role
                    !recipientDetails.recipientName.isNullOrEmpty() ->
                        recipientDetails.recipientName
                    else -> "-"
                }
                // The in-person email, or a dash when it is null or blank, is inserted into the
                // inPersonEmailFormat string.
                binding.nameText.text = String.format(
                    binding.root.context.getString(Strings.inPersonEmailFormat),
                    formatEmailOrDash(recipientDetails.inPersonEmail)
                )
                binding.titleView.text =
                    binding.root.context.getString(Strings.inPersonHostAction)
            }

            recipientDetails.isSigningGroup -> {
                // A null signingGroup also lands here, because the safe call yields null and
                // isNullOrEmpty treats that as empty.
                if (recipientDetails.signingGroup?.signingGroupName.isNullOrEmpty()) {
                    // An unnamed group gets larger vertical margins, a fixed label, and no name
                    // line or footer. Clicking such a row shows a hint popup instead of notifying
                    // the listener.
                    adjustLayoutParams()
                    binding.emailText.text =
                        String.format(
                            binding.root.context.getString(
                                Strings.emptySigningGroupLabel
                            )
                        )
                    binding.nameText.visibility = View.GONE
                    binding.footerLayout.visibility = View.GONE
                    binding.titleView.text =
                        binding.root.context.getString(recipientDetails.actionType.displayName)
                } else {
                    // Reaching this branch implies signingGroup is non-null, because a null group
                    // would have passed the empty-name check above.
                    binding.emailText.text =
                        recipientDetails.signingGroup?.signingGroupName
                    binding.nameText.text =
                        String.format(
                            binding.root.context.getString(
                                Strings.signingGroupCountFormat
                            ),
                            recipientDetails.signingGroup?.signingGroupCount.toString()
                        )
                    binding.titleView.text =
                        binding.root.context.getString(recipientDetails.actionType.displayName)
                }
            }

            else -> {
                // role is used over recipientName when it is non-empty, and this branch has no
                // dash fallback. If both are missing the label is empty, and bindPlaceholderWidth
                // then builds its tag from an asterisk.
                binding.emailText.text =
                    if (!recipientDetails.role.isNullOrEmpty())
                        recipientDetails.role
                    else
                        recipientDetails.recipientName

                binding.nameText.text =
                    formatEmailOrDash(recipientDetails.recipientEmail)

                binding.titleView.text =
                    binding.root.context.getString(recipientDetails.actionType.displayName)
            }
        }
    }

    /**
     * Sets the top and bottom margins to 32. setMargins takes pixels, so this gap does not scale
     * with screen density. Reassigning layoutParams makes the view lay out again with the new
     * margins.
     */
    private fun adjustLayoutParams() {

        val params = binding.detailsLayout.layoutParams
                as ViewGroup.MarginLayoutParams

        params.setMargins(params.marginStart, 32, params.marginEnd, 32)

        binding.detailsLayout.layoutParams = params
    }

    private fun restoreLayoutParams() {
        val params = binding.detailsLayout.layoutParams
                as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.marginStart, defaultDetailsTopMargin, params.marginEnd, defaultDetailsBottomMargin
        )
        binding.detailsLayout.layoutParams = params
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners(
        listener: RecipientActionListener?,
        recipientDetails: RecipientDetails,
        itemTouchHelper: ItemTouchHelper?,
        isAllowToDrag: Boolean
    ) {
        // Returning true consumes every touch on the handle. A drag starts only when dragging is
        // allowed and an ItemTouchHelper was supplied.
        binding.avatarImage.setOnTouchListener { _, _ ->
            if (isAllowToDrag) {
                itemTouchHelper?.startDrag(this)
            }
            true
        }

        binding.contentLayout.setOnClickListener {
            // A signing group that lacks a name or an id shows the hint popup and returns without
            // notifying the listener.
            if (recipientDetails.isSigningGroup) {
                if (recipientDetails.signingGroup?.signingGroupName.isNullOrEmpty()) {
                    showHintPopup(it)
                    return@setOnClickListener
                }
                if (recipientDetails.signingGroup?.signingGroupId.isNullOrEmpty()) {
                    showHintPopup(it)
                    return@setOnClickListener
                }
            }
            // adapterPosition is read at click time, so it reflects moves made since bind. It is
            // RecyclerView.NO_POSITION (-1) if the item has left the adapter.
            listener?.onRecipientPositionChanged(adapterPosition, recipientDetails)
        }

        // The button can only receive taps while bindWitnessButton has made it visible.
        binding.actionButton.setOnClickListener {
            listener?.onRecipientEdited(recipientDetails)
        }
    }

    /**
     * Builds a tag from the trimmed emailText content, using an asterisk when that is empty. The
     * tag is written to statusText and used as the key for the headerLayout color, from a new
     * ColorPalette made on each call. Example: an emailText of three spaces trims to empty, so the
     * tag is built from "*".
     */
    private fun bindPlaceholderWidth(recipientDetails: RecipientDetails) {
        val name = binding.emailText.text.trim().toString()
        val tag = name.ifEmpty { "*" }.toTitleCase()
        binding.statusText.text = tag
        val palette = ColorPalette.create()
        val color = palette.colorFor(tag, binding.root.context.isDarkMode())
        binding.headerLayout.setBackgroundColorCompat(color)
    }

    /**
     * Shows the button only for WITNESSSIGN or MANAGE actions with fewer than two subActions (null
     * counts as zero), and only when isFromLordeTro is false. Example: MANAGE with one subAction
     * and isFromLordeTro false is visible, and the same row with two subActions is hidden.
     */
    private fun bindWitnessButton(recipientDetails: RecipientDetails, isFromLordeTro: Boolean) {
        binding.actionButton.apply {
            visibility =
                if ((recipientDetails.actionType.type == ActionType.WITNESSSIGN.type ||
                            recipientDetails.actionType.type == ActionType.MANAGE.type) &&
                    (recipientDetails.subActions?.size ?: 0) < 2 && !isFromLordeTro
                ) View.VISIBLE else View.GONE

            // The label is set even when the button is hidden: witness text for WITNESSSIGN,
            // manage text for every other type.
            text =
                if (recipientDetails.actionType.type == ActionType.WITNESSSIGN.type)
                    binding.root.context.getString(Strings.witnessButtonLabel)
                else binding.root.context.getString(Strings.manageButtonLabel)
        }
    }

    /**
     * Five action types get their own icon, and any other type falls back to signerIcon.
     */
    private fun setActionIcon(recipientDetails: RecipientDetails) {
        when (recipientDetails.actionType) {
            RecipientActionType.INPERSONSIGN ->
                binding.logoImage.setImageResource(DrawableRes.inPersonSignIcon)
            RecipientActionType.VIEW ->
                binding.logoImage.setImageResource(DrawableRes.viewIcon)
            RecipientActionType.APPROVER ->
                binding.logoImage.setImageResource(DrawableRes.approverIcon)
            RecipientActionType.WITNESSSIGN ->
                binding.logoImage.setImageResource(DrawableRes.witnessSignIcon)
            RecipientActionType.MANAGE ->
                binding.logoImage.setImageResource(DrawableRes.manageIcon)
            else ->
                binding.logoImage.setImageResource(DrawableRes.signerIcon)
        }
    }

    /**
     * Returns a dash for null, empty or whitespace-only input; any other email is returned
     * unchanged and untrimmed.
     */
    private fun formatEmailOrDash(email: String?): String {
        return if (email.isNullOrBlank()) "-" else email
    }

    /**
     * Shows a short hint above the tapped view and dismisses it by itself after a delay.
     */
    private fun showHintPopup(view: View) {
        val inflater = LayoutInflater.from(view.context)
        val layout =
            inflater.inflate(Layouts.hintPopup, null)

        val textView = layout.findViewById<TextView>(Ids.hintPopupText)
        textView.text =
            view.context.getString(Strings.emptySigningGroupHint)

        // Measuring with UNSPECIFIED gives the popup its natural size before it is shown, which
        // the offsets below need.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // The popup is focusable and outside-touchable, so a tap elsewhere can close it before the
        // timed dismiss.
        val popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.isOutsideTouchable = true

        // Center the popup horizontally above the anchor view
        val xOffset =
            view.width / 2 - layout.measuredWidth / 2

        // showAsDropDown places the popup below the anchor, so shifting up by the anchor height
        // plus the popup height puts it just above. Example: an anchor of 100x60 and a popup of
        // 80x40 give xOffset 50-40=10 and yOffset -60-40=-100.
        val yOffset =
            -view.height - layout.measuredHeight

        popupWindow.showAsDropDown(
            view,
            xOffset,
            yOffset
        )

        // The dismiss runs 2000 ms later, posted on the anchor view.
        view.postDelayed(
            { dismissPopup(popupWindow) },
            2000
        )
    }

    /**
     * Skips the dismiss when the popup is already closed, for example by an outside tap before the
     * timer fired.
     */
    private fun dismissPopup(popup: PopupWindow) {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }
}
