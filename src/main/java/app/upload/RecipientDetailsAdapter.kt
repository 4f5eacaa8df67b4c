/*
 * Shows the recipients of a request as a reorderable RecyclerView list, with one holder for
 * sub-action rows and another for all other rows. Flags set through the setters are read at bind
 * time, and row events go to the listener. Swipe and drag events come back through the
 * ItemTouchListener methods from the SwipeBackgroundCallback that ItemTouchHelper drives. A drag
 * never edits the adapter's own list: it builds a reordered copy and hands it to onOrderChanged,
 * so the host must submit that list for the screen to change. setAllowDrag(true) has to be called
 * before the adapter is attached, because the helper is only created on attach.
 */
package app.upload

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.drag.ItemTouchListener
import app.recipient.ui.RecipientViewHolder2
import app.recipient.ui.WitnessRecipientViewHolder
import app.swipe.SwipeBackgroundCallback
import com.zoho.sign.sdk.creator.model.RecipientDetails
import java.util.Collections

/**
 * Sub-action rows use view type 1 (WitnessRecipientViewHolder); all other rows use 0
 * (RecipientViewHolder2).
 */
class RecipientDetailsAdapter(private val context: Context) : ListAdapter<RecipientDetails, ViewHolder>(
    DIFF_CALLBACK),ItemTouchListener {

    /**
     * This is nullable so that clearListener can drop the host; every callback goes through ?. and
     * is skipped while it is null.
     */
    private var listener: RecipientActionListener? = null
    /**
     * Stays null unless drag was allowed at attach time, in which case holders receive null at
     * bind.
     */
    private var touchHelper: ItemTouchHelper? = null
    private var allowDrag = false
    private var fromLordeTro = false
    private var fromTemplate = false

    private fun attachDragHelper(recyclerView: RecyclerView) {
        val swipeBackgroundCallback = SwipeBackgroundCallback(context, this)
        touchHelper = ItemTouchHelper(swipeBackgroundCallback)
        touchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is RecipientViewHolder2 -> {

                // Plain rows get fromLordeTro; sub-action rows below get fromTemplate instead.
                holder.bind(getItem(position), listener, touchHelper, allowDrag, fromLordeTro)
            }

            is WitnessRecipientViewHolder -> {
                holder.bind(getItem(position), listener, touchHelper, allowDrag, fromTemplate)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 comes from getItemViewType for sub-action rows; any other value falls through to
        // the plain holder.
        if (viewType == 1) {
            return WitnessRecipientViewHolder(parent)
        }
        return RecipientViewHolder2(parent)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        // Passing null empties the current list, and the full notify that follows makes the
        // RecyclerView redraw everything as well.
        submitList(null)
        notifyDataSetChanged()
    }

    fun clearListener() {
        listener = null
    }

    /**
     * These setters only store the flag. Rows already bound keep the old value until they are
     * rebound.
     */
    fun setAllowDrag(isAllowToDrag : Boolean) {
        allowDrag = isAllowToDrag
    }

    fun setFromLordeTro(isFromLordeTro : Boolean) {
        fromLordeTro = isFromLordeTro
    }

    fun setFromTemplate(isFromTemplate : Boolean) {
        fromTemplate = isFromTemplate
    }

    fun setListener(listener: RecipientActionListener) {
        this.listener = listener
    }

    /**
     * Reads currentList, so the position must index the list last submitted. A swiped sub-action
     * goes to onSubActionClicked, and any other row goes to onRecipientClicked with its position.
     */
    override fun onItemDismissed(position: Int) {
        val recipient = currentList[position]
        if (recipient.isSubAction){
            listener?.onSubActionClicked(recipient)

        }else{
            listener?.onRecipientClicked(position,recipient )
        }

    }

    /**
     * Example: A (order 1) at 0 and B (order 2) at 1 are moved from 0 to 1. The copy becomes [B,
     * A], both rows are copied, and their orders swap, giving B order 1 and A order 2, so
     * signingOrder follows position. A non-sub-action row may move anywhere, but a sub-action
     * dropped on a plain row gives no callback.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // A sub-action may only be moved onto another sub-action
        if(!currentList[fromPosition].isSubAction || currentList[toPosition].isSubAction){
            val tempList = ArrayList(currentList)
            Collections.swap(tempList,fromPosition,toPosition)
            // The ArrayList copy is shallow, so the two moved rows are copied before their
            // signingOrder changes; the rows of currentList keep theirs.
            val fromSigner = tempList[fromPosition].copy().also { tempList[fromPosition] = it }
            val toSigner = tempList[toPosition].copy().also { tempList[toPosition] = it }
            val sequenceTemp = fromSigner.signingOrder
            fromSigner.signingOrder = toSigner.signingOrder
            toSigner.signingOrder = sequenceTemp
            listener?.onOrderChanged(tempList,fromPosition,toPosition)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if(getItem(position).isSubAction){
            1
        }else{
            0
        }
    }

    /**
     * The drag helper is attached only if allowDrag is already true at this point. Calling
     * setAllowDrag later changes the flag passed to bind but attaches no helper.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (allowDrag){
            attachDragHelper(recyclerView)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecipientDetails>(){
            // Identity is actionId, so a row whose actionId changes is treated as removed and a
            // new one added.
            override fun areItemsTheSame(oldItem: RecipientDetails, newItem: RecipientDetails): Boolean {
                return oldItem.actionId == newItem.actionId
            }

            // Only the fields listed here decide whether a row with the same actionId is rebound.
            // signingOrder is among them, so a drag that swaps orders rebinds both moved rows once
            // the new list is submitted.
            override fun areContentsTheSame(oldItem: RecipientDetails, newItem: RecipientDetails): Boolean {
                return oldItem.recipientName == newItem.recipientName
                        &&(oldItem.recipientEmail == newItem.recipientEmail)
                        &&(oldItem.allowSigning == newItem.allowSigning)
                        &&(oldItem.isHost == newItem.isHost)
                        && (oldItem.inPersonEmail == newItem.inPersonEmail)
                        && (oldItem.inPersonName == newItem.inPersonName)
                        && (oldItem.isBlocked == newItem.isBlocked)
                        && (oldItem.isBulk == newItem.isBulk)
                        && (oldItem.isRevoked == newItem.isRevoked)
                        && (oldItem.resetFailedAttempts == newItem.resetFailedAttempts)
                        && (oldItem.verifyRecipient == newItem.verifyRecipient)
                        && (oldItem.actionId == newItem.actionId)
                        && (oldItem.actionStatus == newItem.actionStatus)
                        && (oldItem.requestId == newItem.requestId)
                        && (oldItem.actionType == newItem.actionType)
                        && (oldItem.deliveryMode == newItem.deliveryMode)
                        && (oldItem.language == newItem.language)
                        && (oldItem.recipientCountryCode == newItem.recipientCountryCode)
                        && (oldItem.recipientCountryCodeISO == newItem.recipientCountryCodeISO)
                        && (oldItem.recipientPhoneNumber == newItem.recipientPhoneNumber)
                        && (oldItem.role == newItem.role)
                        && (oldItem.manualSigning == newItem.manualSigning)
                        && (oldItem.signingOrder.equals(newItem.signingOrder))
                        && (oldItem.verificationType == newItem.verificationType)
                        && (oldItem.privateNotes == newItem.privateNotes)
                        && (oldItem.requestStatus == newItem.requestStatus)
                        && (oldItem.subActions == newItem.subActions)
                        && (oldItem.recipientSpecified == newItem.recipientSpecified)
                        && (oldItem.hasNextWitness == newItem.hasNextWitness)
                        && (oldItem.witnessOrder == newItem.witnessOrder)
                        && (oldItem.actionIdOfWitnessFor == newItem.actionIdOfWitnessFor)
                        && (oldItem.isSubAction == newItem.isSubAction)
            }
        }
    }
}
