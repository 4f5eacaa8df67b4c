/*
 * Shows DomainVersion cards in a RecyclerView through VersionViewHolder. Each holder gets its item
 * together with the listener set through setListener. Rows are matched by versionId and redrawn
 * when the versions differ by equality.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemCardBinding2
import com.zoho.sign.zohosign.network.domainmodel.DomainVersion
import domain.VersionViewHolder

class VersionAdapter :
    ListAdapter<DomainVersion, VersionViewHolder>(DIFF_CALLBACK) {

    /**
     * This is null until setListener is called, and earlier binds pass null. Setting it later does
     * not rebind rows already shown.
     */
    private var listener: VersionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionViewHolder {
        return VersionViewHolder(
            ItemCardBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VersionViewHolder, position: Int) {
        holder.bind(getItem(position),listener)
    }

    fun setListener(listener : VersionListener) {
        this.listener = listener
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DomainVersion>() {
            override fun areContentsTheSame(oldItem: DomainVersion, newItem: DomainVersion): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: DomainVersion, newItem: DomainVersion): Boolean {
                return oldItem.versionId == newItem.versionId
            }
        }
    }
}
