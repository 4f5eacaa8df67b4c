/*
 * Lists recipient languages with their emoji and marks the row whose language matches the stored
 * selection. The selection starts as "en" and is read at each bind, not when a list is submitted.
 */
package app.upload

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.recipient.ui.LanguageViewHolder
import com.zoho.sign.sdk.creator.model.RecipientLanguageWithEmoji

internal class LanguageAdapter(
    private val listener: (RecipientLanguageWithEmoji) -> Unit,
) : ListAdapter<RecipientLanguageWithEmoji, LanguageViewHolder>(DIFF_CALLBACK) {
  private var selectedLanguageCode: String = "en"

  override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
    holder.bind(getItem(position), listener, selectedLanguageCode)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
    return LanguageViewHolder(parent)
  }

  /**
   * This only stores the code and triggers no redraw, and the diff below does not look at it. Rows
   * already on screen keep showing the old selection until they are rebound.
   */
  fun setSelectedLanguageCode(selectedCode : String) {
    this.selectedLanguageCode = selectedCode
  }

  companion object {
    private val DIFF_CALLBACK =
      object : DiffUtil.ItemCallback<RecipientLanguageWithEmoji>() {
        override fun areItemsTheSame(oldItem: RecipientLanguageWithEmoji, newItem: RecipientLanguageWithEmoji): Boolean =
          oldItem.languageCode == newItem.languageCode

        override fun areContentsTheSame(oldItem: RecipientLanguageWithEmoji, newItem: RecipientLanguageWithEmoji): Boolean =
          oldItem == newItem
      }
  }
}
