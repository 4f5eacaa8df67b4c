/*
 * Lists recipients in a RecyclerView. Each row holder receives the recipient, the selected
 * position, the template flag, the request status and the selection listener to render the row.
 * Rows are matched by recipientId and rebound only when the recipient data is no longer equal.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.editor.model.RecipientInfo
import ui.binding.ItemDetailsBinding
import viewholder.RecipientViewHolder

class RecipientAdapter : ListAdapter<RecipientInfo, RecipientViewHolder>(DIFF_CALLBACK) {

    /**
     * -1 is the value before setSelection is called, and holders receive it unchanged.
     */
    private var selectedPosition: Int = -1
    private var isFromTemplate: Boolean = false
    private var requestStatus: String = ""
    private var listener: SelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val binding = ItemDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecipientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data, selectedPosition, isFromTemplate, listener, requestStatus)
    }

    /**
     * Only stores the values and rebinds nothing. Visible rows show the new selection only after
     * the caller notifies the adapter or submits a list that differs.
     */
    fun setSelection(selectedPosition: Int, isFromTemplate: Boolean, requestStatus: String) {
        this.selectedPosition = selectedPosition
        this.isFromTemplate = isFromTemplate
        this.requestStatus = requestStatus
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecipientInfo>() {
            override fun areContentsTheSame(oldItem: RecipientInfo, newItem: RecipientInfo): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: RecipientInfo, newItem: RecipientInfo): Boolean = oldItem.recipientId == newItem.recipientId
        }
    }
}
