/*
 * View holder for a plain text drop-down row that shows a caption and marks itself when the given
 * selected position matches its own.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemPhotoBinding

class DropDownItemHolder(
    private val binding: ItemPhotoBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        ItemPhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    fun bind(
        dropDownValue: String,
        selectedPosition: Int
    ) {
        binding.captionView.text = dropDownValue
        val selectedItem = binding.selectedItem
        // This compares against the current adapter position, so a selectedPosition of -1 hides
        // the marker on every row.
        selectedItem.isVisible = selectedPosition == bindingAdapterPosition
    }
}
