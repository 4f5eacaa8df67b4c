/*
 * Shows cloud providers in a RecyclerView with one selected row. A click handler set on each bind
 * moves the selection to the clicked position, has the old and new rows rebound and passes the
 * chosen provider to the listener from setListener. Every bind gives the view holder the current
 * selectedPosition, and DiffUtil matches providers by cloudProviderId.
 */
package app.sign.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import viewholder.CloudProviderViewHolder

internal class CloudProviderAdapter : ListAdapter<DomainCloudProvider, CloudProviderViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Optional: clicks made before setListener is called still change the selection, but nothing
     * is told about them.
     */
    private var listener: CloudProviderListener? = null
    private var selectedPosition = -1
    private var previousPosition = -1

    override fun onBindViewHolder(holder: CloudProviderViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val clickedPosition = holder.bindingAdapterPosition
            // The position is read when the click happens, not when the row is bound, so a row
            // that shifted after list updates reports its current index; clicks that resolve to
            // NO_POSITION are ignored.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = clickedPosition
            // Clicking the row that is already selected does nothing. Example: with
            // previousPosition 2, a click on row 5 rebinds rows 2 and 5, stores 5 and notifies the
            // listener; a second click on row 5 is skipped.
            if (selectedPosition != previousPosition) {
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition)
                }
                previousPosition = selectedPosition
                notifyItemChanged(selectedPosition)
                listener?.onCloudProviderSelected(getItem(selectedPosition))
            }
        }
        val item = getItem(position)
        holder.bind(item, selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudProviderViewHolder {
        return CloudProviderViewHolder(parent)
    }

    fun setListener(listener: CloudProviderListener) {
        this.listener = listener
    }

    internal companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DomainCloudProvider>() {

            override fun areItemsTheSame(
                oldItem: DomainCloudProvider,
                newItem: DomainCloudProvider,
            ) =
                oldItem.cloudProviderId == newItem.cloudProviderId

            override fun areContentsTheSame(
                oldItem: DomainCloudProvider,
                newItem: DomainCloudProvider,
            ) =
                oldItem.cloudProviderId == newItem.cloudProviderId
                        && oldItem.cloudProviderName == newItem.cloudProviderName
                        && oldItem.allowOrgUsers == newItem.allowOrgUsers
                        && oldItem.allowRemoteSigners == newItem.allowRemoteSigners
                        && oldItem.certificateType == newItem.certificateType
                        && oldItem.creditsForAccountCreation == newItem.creditsForAccountCreation
                        && oldItem.creditsForSigning == newItem.creditsForSigning
                        && oldItem.iconUrl == newItem.iconUrl
                        && oldItem.allowedForSigners == newItem.allowedForSigners
        }
    }
}
