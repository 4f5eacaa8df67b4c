/*
 * Feeds filter entries to a RecyclerView, computing list changes with DiffUtil and handing each
 * row the shared selection listener, its own position and the single selected position so the row
 * holder can draw its selected state.
 */
package app.requests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.documents.ui.FilterViewHolder
import app.documents.ui.ItemSelectionListener
import app.ui.binding.ImageTextItemBinding2
import com.zoho.sign.zohosign.model.FilterItem

class FilterListAdapter : ListAdapter<FilterItem, FilterViewHolder>(DIFF_CALLBACK) {

    private var listener: ItemSelectionListener? = null
    /**
     * Starts at 0, so the first row shows as selected before any call. Setting it does not notify
     * the adapter, so rows that are already bound change only when they are rebound.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position), listener, position, selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val itemBinding = ImageTextItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FilterViewHolder(itemBinding)
    }

    fun setListener(listener: ItemSelectionListener?) {
        this.listener = listener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                // Rows are matched by filterName alone, so two entries with the same name but
                // other different fields count as one row whose contents changed.
                return oldItem.filterName == newItem.filterName
            }
        }
    }
}
