package app.requests.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ResIdsPrimary
import app.ui.binding.CardItemBinding
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.zohosign.R
import sign.adapter.SignClickListener

/**
 * Row for one in-person signer. Views are recycled, so each bind sets every view it touches.
 */
class SignViewHolder(private val binding: CardItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(domainSignId: DomainSignId, offlineStatus: String?, listener: SignClickListener?) {
        binding.run {
            titleText.text = domainSignId.inPersonName
            subtitleText.text = domainSignId.inPersonEmail
            val isSigned = domainSignId.myHostSignStatus == RequestStatus.SIGNED.status
            // A signer signed while offline waits for the sync; the label says so in place of the
            // private notes.
            val isOfflineSigned = isSigned &&
                (offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
                    offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status)
            val caption = if (isOfflineSigned) {
                root.context.getString(ResIdsPrimary.offlineStatusText)
            } else {
                domainSignId.privateNotes
            }
            captionText.text = caption
            captionText.visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Only signers still to sign get the start button; the whole row stays clickable.
            actionButton.setText(R.string.in_person_start_sign_button)
            actionButton.visibility = if (isSigned) View.GONE else View.VISIBLE
            actionButton.setOnClickListener { listener?.onSignIdClicked(domainSignId) }
            root.setOnClickListener { listener?.onSignIdClicked(domainSignId) }
        }
    }
}
