package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import app.domain.picker.ContactInitialViewHolder
import app.domain.picker.ContactSelectionListener
import ui.binding.TwoLabelBinding

/**
 * ContactListAdapter
 *
 * RecyclerView adapter responsible for displaying a list of user contacts.
 *
 * This adapter extends [ListAdapter] to provide automatic list diffing of
 * [DomainUserContact] items.
 *
 * Each item in the list is represented by the [ContactInitialViewHolder], which
 * is bound with the contact and the assigned [ContactSelectionListener].
 */
class ContactListAdapter :
    ListAdapter<DomainUserContact, ContactInitialViewHolder>(DIFF_CALLBACK) {

    /**
     * Listener used to notify when a contact is selected from the list.
     */
    private var listener: ContactSelectionListener? = null

    /**
     * Binds data to each ViewHolder.
     *
     * This method passes the contact at the given position and the listener
     * to the [ContactInitialViewHolder].
     */
    override fun onBindViewHolder(holder: ContactInitialViewHolder, position: Int) {
        // The listener is null until setListener is called, and it is passed on as is.
        holder.bind(getItem(position), listener)
    }

    /**
     * Creates a ViewHolder instance when a new item view needs to be displayed.
     *
     * The layout is inflated using [TwoLabelBinding] and wrapped inside
     * [ContactInitialViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactInitialViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself; the parent is
        // still used for layout params.
        val binding = TwoLabelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContactInitialViewHolder(binding)
    }

    /**
     * Sets the listener used for contact selection events.
     */
    fun setListener(listener: ContactSelectionListener) {
        // Rows already bound keep the previous listener until they are rebound.
        this.listener = listener
    }

    /**
     * Companion object containing the [DiffUtil.ItemCallback] used by [ListAdapter]
     * to compute list updates.
     */
    companion object {

        /**
         * Compares items between old and new lists to determine changes.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<DomainUserContact>() {

                // Determines whether two items represent the same contact entity.
                override fun areItemsTheSame(
                    oldItem: DomainUserContact,
                    newItem: DomainUserContact
                ) = oldItem == newItem

                // Determines whether the visual content of two contacts has changed.
                override fun areContentsTheSame(
                    oldItem: DomainUserContact,
                    newItem: DomainUserContact
                ): Boolean = oldItem.email == newItem.email && oldItem.name == newItem.name
            }
    }
}
