/*
 * Lists reason strings, giving each view holder the item, the reason chosen when the adapter was
 * built, and the click callback.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ui.binding.ItemPhotoBinding
import viewholder.ReasonViewHolder

internal class ReasonListAdapter(
    private val selectedReason: String,
    private val onItemClickListener: (String) -> Unit,
) : ListAdapter<String, ReasonViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem, selectedReason, onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val itemBinding =
            ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReasonViewHolder(itemBinding)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {

            // A string is its own identity, so an edited reason is diffed as one removal and one
            // insertion rather than as a content change.
            override fun areItemsTheSame(oldItem: String, newItem: String) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) =
                oldItem == newItem
        }
    }
}
