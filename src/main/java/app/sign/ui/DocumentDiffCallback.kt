package app.sign.ui

import androidx.recyclerview.widget.DiffUtil
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

/**
 * A row is the same request when its request id is equal, and unchanged when its details are equal.
 */
class DocumentDiffCallback : DiffUtil.ItemCallback<DomainDocumentDetails>() {
    override fun areItemsTheSame(oldItem: DomainDocumentDetails, newItem: DomainDocumentDetails): Boolean =
        oldItem.requestId == newItem.requestId

    override fun areContentsTheSame(oldItem: DomainDocumentDetails, newItem: DomainDocumentDetails): Boolean =
        oldItem == newItem
}
