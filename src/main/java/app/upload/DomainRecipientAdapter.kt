/*
 * Lists recipient status rows in a RecyclerView, inflating a new row binding for each holder. The
 * constructor's isFromDetailsPage flag is passed to every bind, so all rows of one adapter share
 * the same mode.
 */
package app.upload

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.recipient.ui.RecipientStatusViewHolder
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import ui.binding.ItemRowBinding

class DomainRecipientAdapter(
    private val isFromDetailsPage: Boolean,
) : ListAdapter<DomainRecipientDetails, RecipientStatusViewHolder>(DIFF_CALLBACK) {



  override fun onBindViewHolder(holder: RecipientStatusViewHolder, position: Int) {
    holder.bind(getItem(position), isFromDetailsPage)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientStatusViewHolder {
    // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
    // passed so the row's layout params are resolved against it.
    val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return RecipientStatusViewHolder(binding)
  }



  companion object {



    private val DIFF_CALLBACK =
      object : DiffUtil.ItemCallback<DomainRecipientDetails>() {
        // Identity is recipientId, so rows are matched across lists by that id even when their
        // other fields differ.
        override fun areItemsTheSame(
          oldItem: DomainRecipientDetails,
          newItem: DomainRecipientDetails,
        ): Boolean = oldItem.recipientId == newItem.recipientId

        override fun areContentsTheSame(
          oldItem: DomainRecipientDetails,
          newItem: DomainRecipientDetails,
        ): Boolean = oldItem == newItem
      }
  }
}
