/*
 * Shows a header row in a recipient list. The banner title is set to the contacts string or the
 * signer groups string, depending on the kind of RecipientItem header. Instances come only from
 * Factory.create.
 */
package app.recipient.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.IntResourceIds
import com.zoho.sign.sdk.network.domainmodel.RecipientItem
import ui.binding.TextBannerBinding

internal class RecipientHeaderViewHolder private constructor(private val binding: TextBannerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(item: RecipientItem) {
        // Any other RecipientItem leaves the title unchanged, so a recycled holder keeps its
        // previous text.
        when (item) {
            is RecipientItem.UserContactHeader -> binding.titleText.text = binding.root.context.getString(IntResourceIds.contactsHeader)
            is RecipientItem.SignerGroupHeader -> binding.titleText.text = binding.root.context.getString(IntResourceIds.signerGroupsHeader)
            else -> Unit
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): RecipientHeaderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TextBannerBinding.inflate(inflater, parent, false)
            return RecipientHeaderViewHolder(binding)
        }
    }
}
