package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.domain.picker.FolderSelectionListener
import app.domain.picker.FolderViewHolder
import app.screen.LoadMoreViewHolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

/**
 * FolderListAdapter
 *
 * RecyclerView adapter used to display a list of Folders along with
 * support for pagination through a "Load More" item.
 *
 * Responsibilities:
 * - Displays available folders using [DomainRequestFolder] objects
 * - Handles folder selection through [FolderSelectionListener]
 * - Maintains the currently selected folder
 * - Supports pagination via a "Load More" footer item
 *
 * The adapter also provides utility methods for selection and
 * external state control.
 */
class FolderListAdapter :
    ListAdapter<DomainRequestFolder, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // Reference to folder item click listener.
    private var listener: FolderSelectionListener? = null

    // Indicates whether additional folder pages are available
    // and whether to display the "Load More" item.
    private var hasMore: Boolean = false

    // Position of the currently selected folder.
    private var selectedPosition = RecyclerView.NO_POSITION

    // Stores the currently selected folder ID.
    private var selectedFolderId = "-1"

    /**
     * View type constant and DiffUtil callback used for efficient list updates.
     */
    companion object {
        /**
         * The default item view type is 0, so 1 keeps the footer distinct from folder rows.
         */
        private const val TYPE_LOAD_MORE = 1

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<DomainRequestFolder>() {

                // Folders with equal names count as the same row, even if their IDs differ.
                override fun areItemsTheSame(
                    oldItem: DomainRequestFolder,
                    newItem: DomainRequestFolder,
                ): Boolean = oldItem.folderName == newItem.folderName

                // A changed ID with the same name rebinds the existing row instead of replacing
                // it.
                override fun areContentsTheSame(
                    oldItem: DomainRequestFolder,
                    newItem: DomainRequestFolder,
                ): Boolean = oldItem.folderId == newItem.folderId
            }
    }

    /**
     * Returns the appropriate view type for the given position.
     *
     * If pagination is enabled and the last item is reached,
     * the "Load More" view is returned instead of a folder item.
     */
    override fun getItemViewType(position: Int): Int {
        // itemCount is the size of the submitted list, so with hasMore the last list entry's slot
        // renders as the footer rather than an extra row. For example, with 5 entries and hasMore
        // true, position 4 is the footer.
        return if ((position + 1) == itemCount && hasMore) {
            TYPE_LOAD_MORE
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Binds data to the appropriate ViewHolder depending on item type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreViewHolder -> holder.updateLoadMore { hasMore }
            is FolderViewHolder -> {
                holder.bind(
                    getItem(position),
                    listener,
                    position,
                    selectedFolderId
                )
            }
        }
    }

    /**
     * Creates a ViewHolder based on the provided view type:
     * either a folder item or the Load More item.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOAD_MORE) {
            LoadMoreViewHolder(parent)
        } else {
            FolderViewHolder(parent)
        }
    }

    // ----------------------------------------------------------------------
    // Selection helper methods
    // ----------------------------------------------------------------------

    /**
     * Stores the selected folder's ID, which is passed to each item
     * during binding.
     */
    fun setFolderId(folderId: String) {
        // Read only during bind, so rows already on screen keep the old selection until they are
        // rebound.
        this.selectedFolderId = folderId
    }

    /**
     * Sets the listener that will handle folder selection events.
     */
    fun setListener(listener: FolderSelectionListener) {
        this.listener = listener
    }

    /**
     * Enables or disables the "Load More" pagination item.
     */
    fun setHasMore(hasMore: Boolean) {
        // Nothing is notified here; the footer changes only when rows are rebound or a new list is
        // submitted.
        this.hasMore = hasMore
    }

    /**
     * Stores the position of the selected folder.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
