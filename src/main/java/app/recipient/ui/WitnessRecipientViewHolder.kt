/*
 * Renders one recipient card with a role or name line, an email line, an action-type label and a
 * matching badge icon. bind chooses the texts, then sets the badge and attaches listeners. A touch
 * on the photo handle starts a drag through the supplied ItemTouchHelper when dragging is allowed.
 * A tap anywhere on the card reports the recipient to the listener as removed.
 */
package app.recipient.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.upload.RecipientActionListener
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.orDefaultActionType
import ui.binding.ImageCardBinding

internal class WitnessRecipientViewHolder(private val binding: ImageCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Null, empty or whitespace-only emails all show as "-".
     */
    private fun emailOrDash(email: String?): String =
        if (email.isNullOrBlank()) "-" else email

    /**
     * Any action type other than APPROVER or WITNESS gets the signer badge.
     */
    private fun setActionIcon(recipientDetails: RecipientDetails) {
        when (recipientDetails.actionType) {
            RecipientActionType.APPROVER -> binding.badgeImage.setImageResource(DrawableRes.approverIcon)
            RecipientActionType.WITNESS -> binding.badgeImage.setImageResource(DrawableRes.witnessIcon)
            else -> binding.badgeImage.setImageResource(DrawableRes.signerIcon)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners(
        listener: RecipientActionListener?,
        recipientDetails: RecipientDetails,
        itemTouchHelper: ItemTouchHelper?,
        isAllowToDrag: Boolean
    ) {
        // Every touch on the handle is consumed, even when dragging is off. The handle is also
        // hidden in that case by bind.
        binding.photoImage.setOnTouchListener { _, _ ->

            if (isAllowToDrag) itemTouchHelper?.startDrag(this)
            return@setOnTouchListener true
        }

        binding.cardLayout.setOnClickListener {
            listener?.onRecipientRemoved(recipientDetails)
        }
    }



    fun bind(
        recipientDetails: RecipientDetails,
        listener: RecipientActionListener?,
        itemTouchHelper: ItemTouchHelper?,
        isAllowToDrag: Boolean,
        isFromTemplate: Boolean
    ) {

        // The role wins unless the recipient is a witness outside a template. In that case the
        // name is tried next, then the witness label, then "-". For example, a witness with role
        // "Reviewer" and isFromTemplate false shows their name if it is set.
        val subText = when {
            !recipientDetails.role.isNullOrEmpty() && !(recipientDetails.actionType == RecipientActionType.WITNESS && !isFromTemplate) ->
                recipientDetails.role
            !recipientDetails.recipientName.isNullOrEmpty() ->
                recipientDetails.recipientName
            recipientDetails.actionType == RecipientActionType.WITNESS ->
                binding.root.context.getString(IntResourceIds.witnessLabel)
            else -> "-"
        }

        binding.secondText.text = subText
        binding.firstText.text = emailOrDash(recipientDetails.recipientEmail)
        binding.firstText.visibility =
            if (recipientDetails.recipientSpecified) View.VISIBLE else View.GONE
        // orDefaultActionType supplies a fallback type so displayName, a string resource id, can
        // always be resolved.
        binding.nameText.text = binding.root.context.getString(recipientDetails.actionType.orDefaultActionType().displayName)
        binding.photoImage.visibility =
            if (isAllowToDrag) View.VISIBLE else View.GONE

        setActionIcon(recipientDetails)
        bindListeners(listener, recipientDetails, itemTouchHelper, isAllowToDrag)
    }
}
