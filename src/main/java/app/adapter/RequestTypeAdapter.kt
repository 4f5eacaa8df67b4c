package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import app.domain.picker.RequestTypeSelectionListener
import app.domain.picker.RequestTypeViewHolder

/**
 * RequestTypeAdapter
 *
 * RecyclerView adapter responsible for displaying request type options.
 *
 * This adapter extends [ListAdapter] to provide automatic list diffing of
 * [DomainRequestType] items.
 *
 * Each item in the list is rendered using the [RequestTypeViewHolder], which
 * is bound with the assigned [RequestTypeSelectionListener].
 */
class RequestTypeAdapter :
    ListAdapter<DomainRequestType, RequestTypeViewHolder>(DIFF_CALLBACK) {

    /**
     * Listener used to notify when a request type is selected.
     */
    private var listener: RequestTypeSelectionListener? = null

    /**
     * Tracks the currently selected request type position.
     */
    private var selectedPosition = -1

    /**
     * Stores the ID of the currently selected request type.
     */
    private var selectedTypeId: String = "-1"

    /**
     * Binds data to each [RequestTypeViewHolder].
     *
     * This method passes the request type item, click listener,
     * and selection state to the ViewHolder for rendering.
     */
    override fun onBindViewHolder(holder: RequestTypeViewHolder, position: Int) {
        // selectedTypeId stays "-1" until setSelectedTypeId is called, and each row gets it to
        // decide its own selection state.
        holder.bind(getItem(position), listener, position, selectedTypeId)
    }

    /**
     * Creates a new [RequestTypeViewHolder] when the RecyclerView
     * needs to render a new item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestTypeViewHolder {
        // viewType is ignored, so every position builds the same kind of holder.
        return RequestTypeViewHolder(parent)
    }

    /**
     * Returns the position as the view type, so each position
     * gets its own view type.
     */
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for. With 10 types this gives 10 separate recycle pools.
        return position
    }

    /**
     * Assigns the listener that will receive request type selection events.
     */
    fun setListener(listener: RequestTypeSelectionListener) {
        // Rows already bound keep the previous listener until they are rebound.
        this.listener = listener
    }

    /**
     * Updates the currently selected position.
     */
    fun setSelectedPosition(
        selectedPosition: Int
    ) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Sets the currently selected request type ID.
     */
    fun setSelectedTypeId(typeId: String) {
        // Nothing is notified here; rows show the new ID only after they are rebound.
        this.selectedTypeId = typeId
    }

    /**
     * Companion object containing the [DiffUtil.ItemCallback]
     * used by [ListAdapter] for list updates.
     */
    companion object {

        /**
         * Determines how two [DomainRequestType] items differ.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<DomainRequestType>() {

                // Checks whether two request types represent the same item.
                override fun areItemsTheSame(
                    oldItem: DomainRequestType,
                    newItem: DomainRequestType
                ): Boolean =
                    oldItem.typeName == newItem.typeName &&
                            oldItem.typeDescription == newItem.typeDescription

                // Checks whether the content of two request types is identical.
                override fun areContentsTheSame(
                    oldItem: DomainRequestType,
                    newItem: DomainRequestType
                ): Boolean = oldItem.typeId == newItem.typeId
            }
    }

}
