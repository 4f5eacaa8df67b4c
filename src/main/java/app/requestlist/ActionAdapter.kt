/*
 * Shows DomainAction rows in a RecyclerView. Rows are diffed by actionId and bound through
 * ActionViewHolder, and every row also receives one adapter-wide sequential flag.
 */
package app.requestlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.requests.list.ActionViewHolder
import app.ui.binding.ListItemBinding2
import com.zoho.sign.sdk.network.domainmodel.DomainAction

class ActionAdapter : ListAdapter<DomainAction, ActionViewHolder>(DIFF_CALLBACK) {

    /**
     * Shared by every row. setSequential does not notify, so rows that are already bound keep the
     * old value until they are rebound; set it before submitting a list.
     */
    private var sequential = false

    companion object{
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<DomainAction>() {
            override fun areItemsTheSame(oldItem: DomainAction, newItem: DomainAction): Boolean {
                // Matching actionId marks the same row, so DiffUtil can animate a move instead of
                // a remove plus insert.
                return oldItem.actionId == newItem.actionId
            }

            override fun areContentsTheSame(oldItem: DomainAction, newItem: DomainAction): Boolean {
                // Uses full equality of DomainAction, so a change in any field rebinds the row.
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder(ListItemBinding2.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindAction(item, sequential)
    }

    fun setSequential(isSequential: Boolean) {
        sequential = isSequential
    }
}
