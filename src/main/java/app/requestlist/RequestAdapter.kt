/*
 * Lists DomainRequest items with one tracked selected row. A click selects the row only when the
 * network is connected; otherwise it just shows the default toast. Selection changes rebind the
 * previous and new rows and are reported to an OnRequestClickListener. Rows are diffed by
 * requestId. The selection fields can be restored from outside without any redraw.
 */
package app.requestlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.requests.list.OnRequestClickListener
import app.requests.list.RequestViewHolder
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

class RequestAdapter : ListAdapter<DomainRequest, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object{
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<DomainRequest>() {
            override fun areItemsTheSame(oldItem: DomainRequest, newItem: DomainRequest): Boolean {
                // Same requestId means the same row, even when its contents change.
                return oldItem.requestId == newItem.requestId
            }

            override fun areContentsTheSame(oldItem: DomainRequest, newItem: DomainRequest): Boolean {
                // Checks the listed fields and then full equality, so rows count as unchanged only
                // when oldItem == newItem also holds.
                return oldItem.requestStatus == newItem.requestStatus && oldItem.notes == newItem.notes &&
                        oldItem.reminderPeriod == newItem.reminderPeriod && oldItem.ownerId == newItem.ownerId &&
                        oldItem.description == newItem.description && oldItem.requestName == newItem.requestName &&
                        oldItem.modifiedTime == newItem.modifiedTime && oldItem.actionTime == newItem.actionTime &&
                        oldItem.isDeleted == newItem.isDeleted && oldItem.emailReminders == newItem.emailReminders &&
                        oldItem.selfSign == newItem.selfSign && oldItem.inProcess == newItem.inProcess &&
                        oldItem.expirationDays == newItem.expirationDays && oldItem.isSequential == newItem.isSequential &&
                        oldItem.signSubmittedTime == newItem.signSubmittedTime && oldItem.ownerFirstName == newItem.ownerFirstName &&
                        oldItem.signPercentage == newItem.signPercentage && oldItem.validity == newItem.validity &&
                        oldItem.expireBy == newItem.expireBy && oldItem.isExpiring == newItem.isExpiring &&
                        oldItem.createdTime == newItem.createdTime && oldItem.ownerEmail == newItem.ownerEmail &&
                        oldItem.requestTypeName == newItem.requestTypeName && oldItem.folderName == newItem.folderName &&
                        oldItem.zsDocumentId == newItem.zsDocumentId &&
                        oldItem.requestTypeId == newItem.requestTypeId && oldItem.folderId == newItem.folderId &&
                        oldItem.ownerLastName == newItem.ownerLastName && oldItem.declineReason == newItem.declineReason &&
                        oldItem.documentIds == newItem.documentIds && oldItem.actions == newItem.actions &&
                        oldItem == newItem
            }
        }


    }

    /**
     * Row now selected; NO_POSITION (-1) means none. It is handed to every bind.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Row selected before the latest click. A repeated click on it is ignored.
     */
    private var lastSelectedPosition = RecyclerView.NO_POSITION

    private var documentListener: OnRequestClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RequestViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is RequestViewHolder) {
            // Set on every bind with the item captured; the position is read from the holder when
            // clicked.
            holder.itemView.setOnClickListener {
                onItemClick(holder ,item, it)
            }
            holder.bind(item , position, selectedPosition)
        }
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, item: DomainRequest, it: View) {
        // There is no offline path here: without a network every click only shows the toast and
        // keeps the selection.
        if (isNetworkConnected()) {
            selectedPosition = (holder as RequestViewHolder).bindingAdapterPosition
            // Example: lastSelectedPosition 0 and a click on row 3. Rows 0 and 3 are rebound and
            // the listener fires once. A second click on row 3 does nothing.
            if (selectedPosition != lastSelectedPosition) {
                // -1 means no earlier selection, so only the new row is redrawn.
                if (lastSelectedPosition != -1)
                    notifyItemChanged(lastSelectedPosition)

                lastSelectedPosition = selectedPosition
                notifyItemChanged(selectedPosition)

                documentListener?.let {
                    it.onItemClicked(
                        item,
                        selectedPosition,
                        lastSelectedPosition
                    )
                }
            }
        } else
            holder.itemView.context.showDefaultToast()

    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setDocumentListener(documentListener: OnRequestClickListener) {
        this.documentListener = documentListener
    }

    fun setSelectedPosition(selectedPosition :Int){
        // Does not redraw rows, so the new value appears only on rows bound later.
        this.selectedPosition = selectedPosition
    }

    fun setLastSelectedPosition(lastSelectedItemPosition : Int){
        // Keep this in step with selectedPosition, because the next click compares against it.
        this.lastSelectedPosition = lastSelectedItemPosition
    }

}
