/*
 * Binds a reason row that shows its text, marks itself when it matches the selected reason, and
 * reports its text when clicked.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemPhotoBinding

class ReasonViewHolder(
    private val binding: ItemPhotoBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private fun notifyItemClick(
            onItemClickListener: ((String) -> Unit)?,
            s: String,
            view: View
        ) {
            onItemClickListener?.invoke(s)
        }
    }

    fun bind(item: String, selectedReason: String, onItemClickListener: ((String) -> Unit)?) =
        with(binding) {
            captionView.text = item
            // Uses exact string equality, so a reason that differs only in case or whitespace is
            // not marked.
            selectedItem.visibility =
                if (item == selectedReason) View.VISIBLE else View.GONE

            // A null callback makes the click do nothing.
            container.setOnClickListener { notifyItemClick(onItemClickListener, item, it) }
        }
}
