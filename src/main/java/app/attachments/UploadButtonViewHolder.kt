/*
 * Holds the add-attachment card in the list. A tap on the card calls the listener's
 * onAddAttachment, and no tap reaches a listener until setOnUploadClickListener has been called.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentListener
import ui.binding.CardContainerBinding

class UploadButtonViewHolder(private val binding: CardContainerBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    constructor(parent: ViewGroup) : this(
        CardContainerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * A null listener makes the tap do nothing.
     */
    private fun onButtonClick(uploadAttachmentClickListener: AttachmentListener?, view: View) {
        uploadAttachmentClickListener?.onAddAttachment()
    }


    /**
     * Each call replaces the card's click listener, so the most recent listener passed wins.
     */
    fun setOnUploadClickListener(uploadAttachmentClickListener: AttachmentListener?) {
        binding.card.setOnClickListener { onButtonClick(uploadAttachmentClickListener,it) }
    }
}
