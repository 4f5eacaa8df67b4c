/*
 * Binds one RecipientLanguageWithEmoji into a list row. The row shows the language name, marks the
 * row with an image only when its code matches the selected code, and passes taps on the row to a
 * callback.
 */
package app.recipient.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.creator.model.RecipientLanguageWithEmoji
import ui.binding.ImageTextBinding4

internal class LanguageViewHolder(private val binding: ImageTextBinding4) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        ImageTextBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(
        recipientLanguageWithEmoji: RecipientLanguageWithEmoji,
        clickListener: (RecipientLanguageWithEmoji) -> Unit,
        selectedCode: String
    ) {
        binding.apply {
            titleText.text = recipientLanguageWithEmoji.languageName
            // The image is shown only when selectedCode equals languageCode exactly. A row
            // re-bound after the selection changes updates its mark.
            imageView.visibility = if (selectedCode == recipientLanguageWithEmoji.languageCode) View.VISIBLE else View.GONE
            container.setOnClickListener { view -> handleLanguageClick(clickListener, recipientLanguageWithEmoji, view) }
        }
    }

    private fun handleLanguageClick(
        listener: (RecipientLanguageWithEmoji) -> Unit,
        emoji: RecipientLanguageWithEmoji,
        view: View
    ) {
        listener.invoke(emoji)
    }
}
