/*
 * Keeps the inflated row binding so the date-format adapter can reach its views on each bind.
 */
package app.sign.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemPhotoBinding

class DateFormatViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
}
