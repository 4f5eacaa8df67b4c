/*
 * Lists DomainMyRequest items and tracks one selected row. The selection is passed into each bind
 * and selection changes are reported to an OnItemClickListener. A click first checks the network:
 * online, any non-draft item can be selected; offline, only items with a non-empty offlineStatus
 * can be, and others show a toast. Selecting a row rebinds the old and new rows through
 * notifyItemChanged. A host can restore the selection with setSelectedPosition and
 * setLastSelectedPosition, which do not redraw anything.
 */
package app.requestlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.requests.list.MyRequestViewHolder
import app.requests.list.OnItemClickListener
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest

class MyRequestAdapter : ListAdapter<DomainMyRequest, RecyclerView.ViewHolder>(DIFF_CALLBACK)  {

    companion object{
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<DomainMyRequest>() {
            override fun areItemsTheSame(oldItem: DomainMyRequest, newItem: DomainMyRequest): Boolean {
                return oldItem.myRequestId == newItem.myRequestId
            }
            override fun areContentsTheSame(oldItem: DomainMyRequest, newItem: DomainMyRequest): Boolean {
                // Compares the listed fields one by one rather than using full equality, so a
                // change only in a field not named here, such as offlineStatus, does not rebind
                // the row.
                return oldItem.myRequestId == newItem.myRequestId && oldItem.isExpiring == newItem.isExpiring && oldItem.isExpired == newItem.isExpired && oldItem.isHost == newItem.isHost &&
                        oldItem.actionTime == newItem.actionTime && oldItem.actionType == newItem.actionType &&
                        oldItem.expireBy == newItem.expireBy && oldItem.myStatus == newItem.myStatus &&
                        oldItem.notes == newItem.notes && oldItem.orgName == newItem.orgName &&
                        oldItem.privateNotes == newItem.privateNotes && oldItem.requestName == newItem.requestName &&
                        oldItem.requestStatus == newItem.requestStatus && oldItem.requestTypeName == newItem.requestTypeName &&
                        oldItem.requestedTime == newItem.requestedTime && oldItem.requesterEmail == newItem.requesterEmail &&
                        oldItem.requesterName == newItem.requesterName && oldItem.signId == newItem.signId &&
                        oldItem.documentIds == newItem.documentIds && oldItem.signIds == newItem.signIds
            }
        }

    }

    /**
     * Row now selected; NO_POSITION (-1) means none. It is handed to every bind.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Row selected before the latest click. Comparing it with selectedPosition makes a repeated
     * click on the same row do nothing.
     */
    private var lastSelectedPosition = RecyclerView.NO_POSITION
    
    private var documentListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyRequestViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is MyRequestViewHolder) {
            // The listener is reset on every bind and captures this item. The row index is read
            // from the holder at click time, so it follows the row after items move.
            holder.itemView.setOnClickListener {
                onItemClick(item, this, holder, it)
            }
            holder.bind(item , position, selectedPosition)
        }
    }

    private fun onItemClick(
        item: DomainMyRequest,
        adapter: MyRequestAdapter,
        holder: RecyclerView.ViewHolder,
        it: View
    ) {
        // Online, a draft click does nothing at all: there is no selection change, no callback and
        // no toast.
        if (isNetworkConnected()) {
            if (item.requestStatus != RequestStatus.DRAFT.status) {
                adapter.selectedPosition = (holder as MyRequestViewHolder).bindingAdapterPosition

                // Example: lastSelectedPosition 2 and a click on row 5. Row 2 is rebound without
                // the selection, row 5 is rebound with it, and the listener is called. A second
                // click on row 5 changes nothing.
                if (adapter.selectedPosition != adapter.lastSelectedPosition) {
                    // -1 means nothing was selected yet, so there is no old row to redraw.
                    if (adapter.lastSelectedPosition != -1)
                        adapter.notifyItemChanged(adapter.lastSelectedPosition)

                    adapter.lastSelectedPosition = adapter.selectedPosition
                    adapter.notifyItemChanged(adapter.selectedPosition)

                    adapter.documentListener?.let {
                        it.onItemClicked(
                            item,
                            adapter.selectedPosition,
                            adapter.lastSelectedPosition
                        )
                    }
                }
            }
        } else {
            // Offline, only requests with an offline status can be opened
            if (item.offlineStatus.isNullOrEmpty()) {
                // The selection is left unchanged and the listener is not called.
                holder.itemView.context.showDefaultToast()
                return
            }
            // Mirrors the online steps but without the draft check, so offline a draft that has an
            // offlineStatus can still be selected.
            adapter.selectedPosition = (holder  as MyRequestViewHolder).bindingAdapterPosition

            if (adapter.selectedPosition != adapter.lastSelectedPosition) {
                if (adapter.lastSelectedPosition != -1)
                    adapter.notifyItemChanged(adapter.lastSelectedPosition)

                adapter.lastSelectedPosition = adapter.selectedPosition
                adapter.notifyItemChanged(adapter.selectedPosition)

                adapter.documentListener?.let {
                    it.onItemClicked(
                        item,
                        adapter.selectedPosition,
                        adapter.lastSelectedPosition
                    )
                }
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    fun setDocumentListener(documentListener: OnItemClickListener) {
        this.documentListener = documentListener
    }

    fun setSelectedPosition(selectedPosition :Int){
        // Does not redraw rows, so the value shows only on rows bound afterwards. Set
        // lastSelectedPosition to match it so the next click compares against the right row.
        this.selectedPosition = selectedPosition
    }

    fun setLastSelectedPosition(lastSelectedItemPosition : Int){
        this.lastSelectedPosition = lastSelectedItemPosition
    }

}
