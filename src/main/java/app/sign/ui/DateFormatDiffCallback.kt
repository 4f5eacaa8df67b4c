package app.sign.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Date formats are pattern strings: a row is the same item, with the same content, when its
 * pattern is equal.
 */
class DateFormatDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
