/*
 * Shows field models in a RecyclerView and inflates one selection-item row per model. Each row's
 * FieldViewHolder gets the model and the current click listener. ListAdapter diffs each submitted
 * list with DIFF_CALLBACK on a background thread. Two models count as the same item when their
 * fieldTypeId matches, and as unchanged only when they are equal.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.editor.model.DomainFieldModel
import ui.binding.SelectionItemBinding
import viewholder.FieldClickListener
import viewholder.FieldViewHolder

class FieldTypeAdapter : ListAdapter<DomainFieldModel, FieldViewHolder>(DIFF_CALLBACK) {

    private var listener: FieldClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val binding = SelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FieldViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, listener)
    }

    /**
     * The listener is handed over at bind time, so rows bound earlier keep the listener they had,
     * possibly null, until they are bound again.
     */
    fun setListener(listener: FieldClickListener) {
        this.listener = listener
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DomainFieldModel>() {
            override fun areContentsTheSame(oldItem: DomainFieldModel, newItem: DomainFieldModel): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: DomainFieldModel, newItem: DomainFieldModel): Boolean = oldItem.fieldTypeId == newItem.fieldTypeId
        }
    }
}
