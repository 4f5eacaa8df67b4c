/*
 * Binds a contact into a two-label row with the email as title, the name as subtitle, a short
 * label derived from the name, and a background color chosen from that label. Taps on the row
 * container forward the contact to the optional ContactSelectionListener, and with a null listener
 * a tap does nothing.
 */
package app.domain.picker

import android.text.InputFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.extension.isDarkMode
import com.zoho.sign.sdk.extension.normalizeText
import com.zoho.sign.sdk.extension.setBackgroundColorCompat
import com.zoho.sign.sdk.extension.toTitleCase
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import app.palette.ColorPalette
import ui.binding.TwoLabelBinding

class ContactInitialViewHolder(
    private val binding: TwoLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(userContact: DomainUserContact, listener: ContactSelectionListener?) {
        // The click listener is replaced on every bind, so a recycled holder reports the contact
        // it was bound to last.
        binding.container.setOnClickListener {
            dispatchContactClick(listener, userContact, it)
        }
        binding.titleText.text = userContact.email
        binding.subtitleText.text = userContact.name
        val content = userContact.name
        // normalizeText is still called when name is null, because the safe call passes null
        // through to it.
        val label = content?.toTitleCase().normalizeText()
        // The filter is set before the text so that it applies to it, which cuts the shown label
        // to at most two characters.
        binding.valueText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(2)
        )
        binding.valueText.text = label
        // The color comes from the full label, not the two characters shown, together with the
        // current dark-mode flag.
        val color = ColorPalette.factory.create().colorFor(label,binding.root.context.isDarkMode())
        binding.leftContainer.setBackgroundColorCompat(color)
    }

    companion object {
        private fun dispatchContactClick(
            listener: ContactSelectionListener?,
            contact: DomainUserContact,
            view: View
        ) {
            listener?.onContactSelected(contact)
        }
    }
}
