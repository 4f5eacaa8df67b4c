package app.sign.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Drop-down values are plain strings: a row is the same item, with the same content, when its text
 * is equal.
 */
class DropDownDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
