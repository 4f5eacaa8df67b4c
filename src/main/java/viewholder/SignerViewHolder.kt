/*
 * Binds a section header for a FieldRowCount. The value text is a signing group name or a
 * recipient label. It also sets an action icon, the action's display name, the count as a header,
 * and a trailing avatar drawn from the value text. For signing groups, a final step hides the
 * action icon and replaces the action label with a member-count string. That overwrite must stay
 * after the label is first set.
 */
package viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.FieldUtils
import app.resources.R
import com.zoho.sign.sdk.editor.model.FieldRowCount
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.extension.toRecipientActionType
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.SectionBinding

class SignerViewHolder(
    private val binding: SectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        SectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * A witness with an empty name is labeled by whom they witness for. Otherwise the role wins
     * when present, and the name is used only when the role is null or empty.
     */
    private fun recipientLabel(fieldRowCount: FieldRowCount): String {
        return when {
            fieldRowCount.recipientName.isEmpty() &&
                    fieldRowCount.actionType == ActionType.WITNESS.type -> {
                binding.root.context.getString(R.string.witnessFor, fieldRowCount.nameOfWitnessFor)
            }

            fieldRowCount.recipientRole.isNullOrEmpty() -> {
                fieldRowCount.recipientName
            }

            else -> {
                fieldRowCount.recipientRole.stringOrDefault()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(fieldRowCount: FieldRowCount) {

        with(binding) {

            valueView.text = when {
                fieldRowCount.isSigningGroup -> {
                    // A null group or group name shows an empty value.
                    fieldRowCount.signerGroup?.signingGroupName.orEmpty()
                }

                else -> {
                    recipientLabel(fieldRowCount)
                }
            }

            recipientNameImage.setImageResource(
                FieldUtils.getActionIconRes(fieldRowCount.actionType)
            )

            // The display-name resource comes from converting actionType to a recipient action
            // type.
            labelView.text = SignSdkUtil.getInstance()
                .getStringResource(fieldRowCount.actionType.toRecipientActionType().displayName)

            headerView.text = fieldRowCount.count.toString()

            // Reads valueView.text, so it must follow the value assignment above. Surrounding
            // whitespace is trimmed, and "*" is passed as the default to nullLiteralOrDefault.
            trailingImageView.setImageDrawable(
                with(FieldUtils) { trailingImageView.context.loadIconAndColor(
                    valueView.text.trim().toString().nullLiteralOrDefault("*")
                ) }.first
            )

            // Runs last on purpose: it overrides labelView set above. A null signerGroup produces
            // the count text "null".
            if (fieldRowCount.isSigningGroup) {
                recipientNameImage.visibility = View.GONE
                labelView.text = binding.root.context.getString(
                    R.string.signingGroupMemberCount,
                    fieldRowCount.signerGroup?.signingGroupCount.toString()
                )
            }
        }
    }
}
