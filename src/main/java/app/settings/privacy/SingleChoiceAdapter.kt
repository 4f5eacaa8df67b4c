/*
 * Shows a list of strings with a marker image visible only on the selected row, and passes each
 * tapped position to SecuritySettingsFragment.onAutoLockSelected. The fragment decides the
 * selection and calls setSelectedPosition, which rebinds the affected rows so bind can redraw the
 * marker. DiffUtil compares items by string equality, so equal strings count as the same item.
 */
package app.settings.privacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding

internal class SingleChoiceAdapter(
    private val fragment: SecuritySettingsFragment,
) : ListAdapter<String, SingleChoiceAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                    oldItem == newItem
            }
    }

    /**
     * -1 means nothing is selected; no row position matches it, so every marker stays hidden.
     */
    private var selected = -1

    val selectedPosition: Int
        get() = selected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
        // The position is captured at bind time, and the listener is replaced on every rebind.
        holder.itemView.setOnClickListener { fragment.onAutoLockSelected(position) }
    }

    fun setSelectedPosition(position: Int) {
        val previousPosition = selected
        selected = position
        // Both the old and the new row are rebound; moving from 2 to 5 redraws rows 2 and 5 only.
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }

    inner class ItemViewHolder(private val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String, position: Int) {
            binding.textView.text = item
            if (selectedPosition == position) {
                binding.imageView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so the text stays aligned on
                // every row.
                binding.imageView.visibility = View.INVISIBLE
            }
        }
    }
}
