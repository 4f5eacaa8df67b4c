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

internal class RecipientViewHolder private constructor(
    private val binding: SummaryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each branch shows its own layout and hides the other, so a recycled row never keeps the
     * previous item's layout. Other item types leave the row as it was last bound.
     */
    fun bindRecipient(item: RecipientItem) {
        when (item) {
            is RecipientItem.UserContactItem -> {
                val userContact = item.userContact
                binding.footerLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.GONE

                // Throws if the name is null. The title-cased name feeds the count text and the
                // color lookup, while titleText gets the raw name.
                val name = userContact.name!!.toTitleCase()
                val color = avatarPalette.colorFor(name, binding.root.context.isDarkMode)

                binding.countText.text = name
                binding.contactIconLayout.setBackgroundColorCompat(color)
                binding.titleText.text = userContact.name
                binding.summaryText.text = userContact.email
            }

            is RecipientItem.SignerGroupItem -> {
                val signerGroup = item.signerGroup
                binding.bottomLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE

                // Throws if the group name is null. The title-cased form drives dateText and the
                // color, and subtitleText keeps the raw name.
                val groupName = signerGroup.signingGroupName!!.toTitleCase()
                val color = avatarPalette.colorFor(groupName, binding.root.context.isDarkMode)

                binding.dateText.text = groupName
                binding.signerIconLayout.setBackgroundColorCompat(color)
                binding.subtitleText.text = signerGroup.signingGroupName
                // The count is passed as a string to the format resource.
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
         * The only way to build this holder, since the constructor is private. It inflates without
         * attaching, because RecyclerView attaches rows itself.
         */
        fun create(parent: ViewGroup): RecipientViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SummaryItemBinding.inflate(inflater, parent, false)
            return RecipientViewHolder(binding)
        }
    }
}
