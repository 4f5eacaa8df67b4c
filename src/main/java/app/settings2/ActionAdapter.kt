/*
 * Shows DomainActionType rows in a list and relays each row's checkbox change to the
 * SelectionListener, keyed by the action type's name. Each row gets its holder from
 * ActionViewHolder.create, and onBindViewHolder gives it a callback that forwards to the listener.
 */
package app.settings2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType

class ActionAdapter(private val listener: SelectionListener) :
    ListAdapter<DomainActionType, ActionViewHolder>(ActionDiffCallback()) {

    interface SelectionListener {
        fun onSelectionChanged(isSelected: Boolean, filterKey: String)
    }

    private fun notifySelection(isSelected: Boolean, actionType: String) {
        listener.onSelectionChanged(isSelected, actionType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = getItem(position)
        // The holder passes back the new checked state and the name string it derived for this
        // item.
        holder.bind(item) { isSelected, actionType ->
            notifySelection(isSelected, actionType)
        }
    }

    class ActionDiffCallback : DiffUtil.ItemCallback<DomainActionType>() {
        override fun areContentsTheSame(oldItem: DomainActionType, newItem: DomainActionType): Boolean =
            oldItem == newItem

        /**
         * Two rows whose actionType is null both give a null name, so they count as the same item.
         */
        override fun areItemsTheSame(oldItem: DomainActionType, newItem: DomainActionType): Boolean =
            oldItem.actionType?.name == newItem.actionType?.name
    }
}
