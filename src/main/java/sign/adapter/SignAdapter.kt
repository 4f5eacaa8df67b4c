/*
 * Lists DomainSignId entries as inflated card rows. Each row is bound with the adapter's current
 * offline status and click listener. Neither setter notifies, so new values reach only rows bound
 * afterwards. The diff callback pairs old and new items by host id and rebinds a pair when any
 * compared field differs.
 */
package sign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.requests.adapter.SignViewHolder
import app.ui.binding.CardItemBinding
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

class SignAdapter : ListAdapter<DomainSignId, SignViewHolder>(DIFF_CALLBACK) {

    /**
     * One value shared by every row, or null until setOfflineStatus is called.
     */
    private var offlineStatus: String? = null
    private var listener: SignClickListener? = null
    fun setListener(listener: SignClickListener) {
        this.listener = listener
    }
    override fun onBindViewHolder(holder: SignViewHolder, position: Int) {
        holder.bind(getItem(position), offlineStatus, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignViewHolder(binding)
    }

    fun setOfflineStatus(offlineStatus: String?) {
        this.offlineStatus = offlineStatus
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DomainSignId>() {
            // Contents compare the host id plus the signer, status and notes fields.
            override fun areContentsTheSame(oldItem: DomainSignId, newItem: DomainSignId): Boolean {
                // Example: same host id but a changed myHostSignStatus returns false here, so that
                // row is rebound in place rather than replaced.
                return oldItem.myRequestHostId == newItem.myRequestHostId &&
                            oldItem.inPersonEmail == newItem.inPersonEmail &&
                            oldItem.inPersonName == newItem.inPersonName &&
                            oldItem.signId == newItem.signId &&
                            oldItem.myHostSignStatus == newItem.myHostSignStatus &&
                            oldItem.privateNotes == newItem.privateNotes
            }

            // Items match on myRequestHostId alone, so entries with equal host ids pair up.
            override fun areItemsTheSame(oldItem: DomainSignId, newItem: DomainSignId): Boolean {
                return oldItem.myRequestHostId == newItem.myRequestHostId
            }

        }

    }
}
