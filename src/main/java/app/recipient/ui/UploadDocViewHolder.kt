/*
 * Shows an upload card row. A tap on the card calls onDocumentsCleared on the supplied
 * UploadDocumentListener, and a null listener makes taps do nothing.
 */
package app.recipient.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.upload.UploadDocumentListener
import ui.binding.CardContainerBinding

internal class UploadDocViewHolder(private val binding: CardContainerBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    constructor(parent: ViewGroup) : this(
        CardContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Call this from the adapter's bind; each call replaces the previous click handler.
     */
    fun bindClick(uploadDocClickListener: UploadDocumentListener?) {
        binding.card.setOnClickListener { view -> handleUploadDocClick(uploadDocClickListener, view) }
    }

    private fun handleUploadDocClick(
        listener: UploadDocumentListener?,
        view: View
    ) {
        listener?.onDocumentsCleared()
    }
}
