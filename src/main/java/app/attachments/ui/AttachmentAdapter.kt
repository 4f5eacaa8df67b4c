/*
 * Displays attachment models in a RecyclerView and, when uploads are enabled and the list is
 * non-empty, one upload-button row after them. Lists arrive through ListAdapter. When progress or
 * status changed, DIFF_CALLBACK passes the new model as a payload, so those rows redraw through
 * bind instead of bindSigned. The listener, isSigned and hasUpload fields are read at bind and
 * count time, so each holder gets whatever values were set when it binds.
 */
package app.attachments.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentViewHolder
import app.attachments.UploadButtonViewHolder
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel

class AttachmentAdapter() :
    ListAdapter<DomainAttachmentModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    /**
     * Null until setListener runs, and passed as is, possibly null, to every holder that binds.
     */
    private var listener: AttachmentListener? = null
    /**
     * Read by getItemCount, getItemViewType and onCurrentListChanged to decide whether the
     * trailing upload row exists.
     */
    private var hasUpload = false
    private var isSigned = false
    fun setListener(listener: AttachmentListener, isSigned: Boolean) {
        this.listener = listener
        this.isSigned = isSigned
    }

    fun setHasUpload(hasUpload: Boolean) {
        this.hasUpload = hasUpload
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from getItemViewType, and any type other than the attachment type builds
        // the upload holder.
        return if (viewType == VIEW_TYPE_ATTACHMENT)
            AttachmentViewHolder(parent)
        else
            UploadButtonViewHolder(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UploadButtonViewHolder -> holder.setOnUploadClickListener(listener)
            is AttachmentViewHolder ->{
                // Position is below currentList.size here, since only the last row can be the
                // upload holder.
                holder.bindSigned(isSigned,getItem(position),listener)
            }

            else -> {}
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // No payload means a full rebind, which the base class routes to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)

        } else {
            if (holder is AttachmentViewHolder) {
                // Only the last (newest) payload is used; it is the new model from
                // getChangePayload, so progress and status updates rebind through bind rather than
                // bindSigned.
                holder.bind(payloads.lastOrNull() as DomainAttachmentModel, listener)

            }
        }
    }

    // When uploads are enabled, an extra upload row follows a non-empty list
    override fun getItemCount(): Int {
        // For example, three attachments with uploads on give four rows, with the upload row at
        // index 3, while an empty list gives zero rows.
        return if (hasUpload && currentList.isNotEmpty()) currentList.size + 1 else currentList.size
    }

    // The diff reports the attachments only: the upload row that comes with the first one, and
    // goes with the last, is reported here.
    override fun onCurrentListChanged(
        previousList: MutableList<DomainAttachmentModel>,
        currentList: MutableList<DomainAttachmentModel>
    ) {
        if (hasUpload && previousList.isEmpty() != currentList.isEmpty()) {
            // Once the diff has removed every attachment, the upload row sits at 0. Going from
            // empty to two items, the diff inserts rows 0 and 1 and the upload row lands at 2.
            if (currentList.isEmpty()) notifyItemRemoved(0) else notifyItemInserted(currentList.size)
        }
    }

    override fun getItemViewType(position: Int) =
        if ((position + 1 == itemCount) && hasUpload) VIEW_TYPE_UPLOAD else VIEW_TYPE_ATTACHMENT

    companion object {
        private const val VIEW_TYPE_ATTACHMENT = 0
        private const val VIEW_TYPE_UPLOAD = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DomainAttachmentModel>() {
            override fun areItemsTheSame(
                oldItem: DomainAttachmentModel, newItem: DomainAttachmentModel
            ): Boolean {
                // Items that share an attachmentId are treated as the same row, so they can move
                // or update in place.
                return oldItem.attachmentId == newItem.attachmentId
            }

            override fun areContentsTheSame(
                oldItem: DomainAttachmentModel, newItem: DomainAttachmentModel
            ) = oldItem.localId == newItem.localId &&
                    oldItem.attachmentId == newItem.attachmentId &&
                    oldItem.attachmentName == newItem.attachmentName &&
                    oldItem.attachmentSize == newItem.attachmentSize &&
                    oldItem.progress == newItem.progress &&
                    oldItem.status == newItem.status &&
                    oldItem.uriString == newItem.uriString &&
                    oldItem.fieldId == newItem.fieldId &&
                    oldItem.totalPages == newItem.totalPages


            override fun getChangePayload(
                oldItem: DomainAttachmentModel, newItem: DomainAttachmentModel
            ): Any? {
                // A null payload makes RecyclerView do a full bind, so changes only to name, size
                // or the other fields go through bindSigned. If progress or status changes along
                // with other fields, the payload path still runs.
                return if (oldItem.progress != newItem.progress || oldItem.status != newItem.status) newItem else null
            }
        }
    }


}
