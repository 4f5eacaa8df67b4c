/*
 * Shows DomainAction rows in a RecyclerView, with each row bound by an ActionViewHolder that gets
 * the adapter's three callbacks. Lists arrive through submitActions, and DIFF_CALLBACK pairs old
 * and new rows by actionId. Every row shares one sequential flag and one request status. Both come
 * from updateRequestStatus and are read again on each bind.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ListItemBinding3
import com.zoho.sign.sdk.extension.toRequestStatusType
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import domain.ActionViewHolder

class ActionAdapter(
    private val resetRecipient : (DomainAction) -> Unit,
    private val resetWitnessRecipient : (DomainSubAction) -> Unit,
    private val signerGroupRecipientInfo : (DomainAction) -> Unit
) : ListAdapter<DomainAction, ActionViewHolder>(DIFF_CALLBACK) {


    /**
     * This is null until updateRequestStatus runs, and onBindViewHolder passes it to
     * toRequestStatusType as it stands.
     */
    private var requestStatus: String? = null
    private var isSequential: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder(
            ListItemBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),resetRecipient, resetWitnessRecipient, signerGroupRecipientInfo
        )
    }
    /**
     * This only stores the values and asks for no rebind. Rows already on screen keep their old
     * status until they are bound again.
     */
    fun updateRequestStatus(isSequential: Boolean, requestStatus : String) {
        this.isSequential = isSequential
        this.requestStatus = requestStatus
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(getItem(position), isSequential,requestStatus.toRequestStatusType())
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DomainAction>() {
            override fun areContentsTheSame(oldItem: DomainAction, newItem: DomainAction): Boolean {
                return oldItem == newItem
            }

            // A matching actionId counts as the same row, so DiffUtil updates or moves it instead
            // of removing and reinserting it.
            override fun areItemsTheSame(oldItem: DomainAction, newItem: DomainAction): Boolean {
                return oldItem.actionId == newItem.actionId
            }
        }
    }

    fun submitActions(actions: List<DomainAction>) {
        submitList(actions)
    }
}
