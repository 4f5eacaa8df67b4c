/*
 * Binds a recipient row for a selection list. It builds an action title, either a witness-for
 * string or a role label from FieldUtils based on request and recipient status. It picks a
 * subtitle: the signing group name, a member-count fallback, or the recipient's display name. A
 * when block then sets the title, name and dot separator, and places the layout guideline at 0.5
 * or 1.0. The avatar text is taken from the role, group name or recipient name, falling back to
 * the subtitle. Clicks report the holder's current adapter position to the SelectionListener.
 */
package viewholder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.editor.FieldUtils
import app.resources.R
import app.sign.ui.SelectionListener
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.stringOrDefault
import ui.binding.ItemDetailsBinding

class RecipientViewHolder(
    private val binding: ItemDetailsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        recipient: RecipientInfo,
        selectedPosition: Int,
        isFromTemplate: Boolean,
        listener: SelectionListener?,
        requestStatus: String,
    ) {
        // Role 5 is a witness
        val actionTitle = if (recipient.role == 5) {
            binding.root.context.getString(R.string.witnessFor, recipient.nameOfWitnessFor)
        } else {
            // The role label depends on both the request status and this recipient's own status.
            with(FieldUtils) { binding.root.context.getRoleLabel(
                requestStatus,
                recipient.status.stringOrDefault(),
                recipient.role
            ) }
        }

        // Reset to visible on every bind because the signing-group fallback below hides it, and
        // recycled rows would otherwise stay hidden.
        binding.secondLineContainer.isVisible = true
        val recipientName: CharSequence = when {
            recipient.isSigningGroup -> {
                // The .also hangs on the getString result, so the second line is hidden only when
                // the group name is null or empty and the member count is used instead.
                recipient.signingGroup?.signingGroupName.takeIf { !it.isNullOrEmpty() } ?: binding.root.context.getString(
                    R.string.signingGroupMemberCount,
                    recipient.signingGroup?.signingGroupCount.toString()
                ).also {
                    binding.secondLineContainer.isVisible = false
                }
            }

            else -> {
                FieldUtils.getRecipientDisplayName(recipient, isFromTemplate).toString()
            }
        }
        binding.subtitleView.text = recipientName

        // Branches are tried in order and the first match wins. A role 2 recipient takes the first
        // branch even if it is also a signing group or has no name.
        when {
            recipient.role == 2 -> {
                binding.recipientName.isVisible = false
                binding.dotSeparator.isVisible = false
                binding.titleView.isVisible = true
                binding.titleView.text = actionTitle
                with(binding.guideline) {
                    // 50 / 100f is 0.5, which splits the row in half. The signing-group branch
                    // uses 100 / 100f, which is 1.0.
                    setGuidelinePercent(50 / 100f)
                }
            }

            // This branch changes only the title. recipientName, dotSeparator and the guideline
            // keep whatever the row last showed.
            recipient.role == 5 && recipient.recipientName.isNullOrEmpty() && recipient.recipientRole.isNullOrEmpty() -> {
                binding.titleView.isVisible = true
                binding.titleView.text = binding.root.context.getString(R.string.unnamedWitness)
            }

            recipient.isSigningGroup -> {
                binding.titleView.isVisible = true
                // If signingGroup is null, the count argument becomes the text "null".
                binding.titleView.text = binding.root.context.getString(
                    R.string.signingGroupMemberCount,
                    recipient.signingGroup?.signingGroupCount.toString()
                )
                binding.recipientName.isVisible = false
                binding.dotSeparator.isVisible = false
                with(binding.guideline) {
                    setGuidelinePercent(100 / 100f)
                }
            }

            // A nameless recipient shows only the title. recipientName and dotSeparator are not
            // touched here.
            recipient.recipientName.isNullOrEmpty() -> {
                binding.titleView.isVisible = true
                binding.titleView.text = actionTitle
                with(binding.guideline) {
                    setGuidelinePercent(50 / 100f)
                }
            }

            else -> {
                // Only this branch shows recipientName and the dot separator together with the
                // title.
                binding.recipientName.isVisible = true
                binding.recipientName.text = recipient.recipientName

                binding.dotSeparator.isVisible = true
                binding.titleView.isVisible = true
                binding.titleView.text = actionTitle
                with(binding.guideline) {
                    setGuidelinePercent(50 / 100f)
                }
            }
        }

        // Priority is recipientRole, then the signing group name, then recipientName, and each
        // falls back to the subtitle set above. So this must run after subtitleView.text is
        // assigned. For example, with an empty role, no group and the name Sam, the avatar text is
        // Sam.
        val iconText = if (recipient.recipientRole.isNullOrEmpty().not()) {
            recipient.recipientRole.nullLiteralOrDefault("*")
        } else if (recipient.isSigningGroup == true) {
            recipient.signingGroup?.signingGroupName.nullLiteralOrDefault(binding.subtitleView.text.toString())
        } else {
            recipient.recipientName.nullLiteralOrDefault(binding.subtitleView.text.toString())
        }

        // loadIconAndColor returns a pair. Only its first element, the drawable, is used here.
        binding.iconView.setImageDrawable(
            with(FieldUtils) { binding.iconView.context.loadIconAndColor(iconText) }.first
        )

        // The tick shows only when selectedPosition equals bindingAdapterPosition.
        val isSelected = selectedPosition == bindingAdapterPosition

        // Assigned on every bind so a recycled row never shows a stale tick.
        binding.recipientSelectedImage.isVisible = isSelected

        // onItemClicked reads bindingAdapterPosition when the click happens, not when the row was bound. A null
        // listener ignores the click.
        binding.container.setOnClickListener { onItemClicked(listener, this, it) }
    }

    companion object {
        private fun onItemClicked(
            listener: SelectionListener?,
            viewHolder: RecipientViewHolder,
            view: View
        ) = listener?.onPositionSelected(viewHolder.bindingAdapterPosition)
    }
}
