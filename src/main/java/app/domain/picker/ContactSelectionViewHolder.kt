/*
 * Binds a contact as a filter-dialog row with the email as title, the name as subtitle, and an
 * avatar drawable built from the title-cased name and a palette color. A marker view is shown only
 * on the row whose email equals the email given at construction, and the primary constructor
 * leaves that email null.
 */
package app.domain.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zoho.sign.sdk.extension.createAvatarDrawable
import com.zoho.sign.sdk.extension.isDarkMode
import com.zoho.sign.sdk.extension.toTitleCase
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import app.contacts.SearchFilterDialog
import app.palette.ColorPalette
import ui.binding.ListItemBinding2

class ContactSelectionViewHolder(private val binding: ListItemBinding2) : SearchFilterDialog.FilterViewHolder<DomainUserContact>(
    binding.root
) {
    private var selectedEmail: String?=null
    constructor(parent: ViewGroup,
                selectedEmail:String?
    ) : this(
        ListItemBinding2.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) {
        this.selectedEmail = selectedEmail
    }

    override fun bind(data: DomainUserContact) {
        val container = binding.container
        // Compared by email, so with a null selectedEmail the marker stays hidden for every
        // contact with a non-null email.
        binding.avatar.isVisible = data.email==selectedEmail
        val colorSeed = ColorPalette.factory.create()
        // A null name falls back to "*", and this one string seeds both the palette color and the
        // avatar drawable.
        val initials = data.name?.toTitleCase() ?: "*"

        val color = colorSeed.colorFor(initials, binding.root.context.isDarkMode())
        binding.image.setImageDrawable(binding.image.context.createAvatarDrawable(initials, color))

        binding.subtitle.text = data.name
        binding.title.text = data.email
    }

}
