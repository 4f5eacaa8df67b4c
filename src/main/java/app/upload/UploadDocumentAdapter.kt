/*
 * Shows the documents of an upload in a RecyclerView, optionally followed by one trailing upload
 * entry. ListAdapter diffs the documents, matching rows by local id and document id. A progress or
 * status change sends the new model as a payload, so only that row is partly rebound. Settings
 * such as replace mode, request status and the listeners come through setters and are read at bind
 * time. Drag moves swap a copy of the list and pass the new order to the listener, which must
 * submit it.
 */
package app.upload

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drag.DragStartListener
import app.drag.ItemTouchListener
import app.recipient.ui.DocumentUploadViewHolder
import app.recipient.ui.UploadDocViewHolder
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import java.util.Collections

class UploadDocumentAdapter :
    ListAdapter<DomainUploadDocumentModel, RecyclerView.ViewHolder>(diffCallback),
    ItemTouchListener {
    private var uploadDocClickListener: UploadDocumentListener? = null
    /**
     * These settings are read only when rows bind; changing them does not refresh rows already on
     * screen.
     */
    private var replaceEnabled: Boolean = false
    private var requestStatus: String = ""
    private var dragListener: DragStartListener? = null
    /**
     * When true and there is at least one document, an extra row of view type 1 is added after the
     * documents.
     */
    private var hasUpload = false

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DomainUploadDocumentModel>() {
            override fun areContentsTheSame(
                oldItem: DomainUploadDocumentModel,
                newItem: DomainUploadDocumentModel
            ): Boolean =
                oldItem.localId == newItem.localId
                    && oldItem.documentId == newItem.documentId
                    && oldItem.documentName == newItem.documentName
                    && oldItem.documentSize == newItem.documentSize
                    && oldItem.progress == newItem.progress
                    && oldItem.status == newItem.status
                    && oldItem.thumbnail == newItem.thumbnail
                    && oldItem.documentOrder == newItem.documentOrder
                    && oldItem.uriString == newItem.uriString
                    && oldItem.totalPages == newItem.totalPages

            // Identity needs both ids to match, so a document whose documentId changes is treated
            // as removed and re-added.
            override fun areItemsTheSame(
                oldItem: DomainUploadDocumentModel,
                newItem: DomainUploadDocumentModel
            ): Boolean =
                oldItem.localId == newItem.localId && oldItem.documentId == newItem.documentId

            // The payload is the whole new model whenever progress or status differ, whatever else
            // changed; otherwise null asks for a full rebind.
            override fun getChangePayload(
                oldItem: DomainUploadDocumentModel,
                newItem: DomainUploadDocumentModel
            ): Any? {
                val progressChanged = oldItem.progress != newItem.progress
                val statusChanged = oldItem.status != newItem.status
                return if (progressChanged || statusChanged) newItem else null
            }

        }
    }

    /**
     * Swipe-to-dismiss has no effect.
     */
    override fun onItemDismissed(position: Int) {
    }

    /**
     * Only a copy is reordered: currentList is unchanged until the listener submits the list. For
     * example, moving 0 to 1 swaps the first two entries.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val list = ArrayList<DomainUploadDocumentModel>()
        list.addAll(currentList)
        Collections.swap(list, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        uploadDocClickListener?.onDocumentsChanged(list)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is DocumentUploadViewHolder -> {
                val docModel = getItem(position)
                holder.bind(
                    docModel,
                    replaceEnabled, uploadDocClickListener,
                    requestStatus
                ) {
                    // The holder invokes this lambda to begin a drag through dragListener.
                    dragListener?.onStartDrag(holder)
                }
            }

            is UploadDocViewHolder -> {
                // The upload entry only needs the click listener.
                holder.bindClick(uploadDocClickListener)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // No payload means a full bind, which the superclass sends to the two-argument overload.
        if (payloads.isEmpty()) {
            return super.onBindViewHolder(holder, position, payloads)
        }
        when (holder) {
            is DocumentUploadViewHolder -> {
                // getChangePayload supplies the complete new model, so only the last (newest)
                // entry is read.
                val model = payloads.lastOrNull() as DomainUploadDocumentModel
                // Refreshes just the uploaded-document parts of the row from the payload model.
                holder.bindUploadedDocument(
                    model, replaceEnabled, uploadDocClickListener,
                    requestStatus
                ) { dragListener?.onStartDrag(holder) }
            }
        }
    }

    fun setDragListener(dragListener: DragStartListener) {
        this.dragListener = dragListener
    }

    fun setHasUpload(hasUpload: Boolean) {
        this.hasUpload = hasUpload
    }

    fun setUploadDocClickListener(uploadDocClickListener: UploadDocumentListener) {
        this.uploadDocClickListener = uploadDocClickListener
    }

    fun setRequestStatus(requestStatus: String) {
        this.requestStatus = requestStatus
    }

    fun setDocumentReplaceEnabled(isDocumentReplaceEnabled: Boolean) {
        replaceEnabled = isDocumentReplaceEnabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is a document row; any other value is the upload entry.
        return if (viewType == 0) DocumentUploadViewHolder(parent)
        else UploadDocViewHolder(parent)
    }

    // The extra trailing item is the "upload" entry shown after the documents
    override fun getItemCount(): Int {
        // For example, 3 documents with hasUpload give 4 rows, while an empty list gives 0, so the
        // upload entry is hidden.
        if (hasUpload && currentList.size > 0) {
            return currentList.size + 1
        } else {
            return currentList.size
        }
    }

    // The diff reports the documents only: the upload entry that comes with the first one, and
    // goes with the last, is reported here.
    override fun onCurrentListChanged(
        previousList: MutableList<DomainUploadDocumentModel>,
        currentList: MutableList<DomainUploadDocumentModel>
    ) {
        // Trace: going from empty to 2 documents inserts the entry at position 2; going to empty,
        // the diff has already removed the documents, leaving the entry at position 0.
        if (hasUpload && previousList.isEmpty() != currentList.isEmpty()) {
            if (currentList.isEmpty()) notifyItemRemoved(0) else notifyItemInserted(currentList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 documents and hasUpload, itemCount is 4, so only position 3 has type 1.
        return if ((position + 1 == itemCount) && hasUpload) 1 else 0
    }

}
