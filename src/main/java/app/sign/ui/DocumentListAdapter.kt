/*
 * Displays signing requests as cards, each titled with its request name and showing an image
 * decoded from the first document's Base64 string. Items are compared by DocumentDiffCallback when
 * a new list is submitted. Tapping a card passes the bound request to the listener set with
 * setDocumentListener, which must be registered before the first tap because it is lateinit.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import ui.binding.CardItemBinding2

class DocumentListAdapter : ListAdapter<DomainDocumentDetails, DocumentViewHolder>(DocumentDiffCallback()) {
    private var isSigner = false

    private lateinit var listener: DocumentClickListener

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.titleText.text = item.requestName
        val documentList = item.documentList
        // Only the first document's image is used as the thumbnail. An empty list clears the image
        // view.
        if (documentList.isNotEmpty()) {
            // The bitmap is decoded again on every bind; nothing caches the result between binds.
            val bitmap = documentList[0].imageString.decodeBase64Bitmap()
            binding.imageView.setImageBitmap(bitmap)
        } else {
            binding.imageView.setImageDrawable(null)
        }

        // The lambda captures the item bound here, so the listener receives that request even if
        // the list changes before the row is rebound.
        binding.container.setOnClickListener {
            listener.onDocumentClick(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding: CardItemBinding2 = CardItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding)
    }

    fun setSigner(isSigner: Boolean) {
        this.isSigner = isSigner
    }

    /**
     * Replaces any earlier listener. Rows bound before the change still call the current listener,
     * because the click lambda reads the field only when a tap happens.
     */
    fun setDocumentListener(listener: DocumentClickListener) {
        this.listener = listener
    }


}
