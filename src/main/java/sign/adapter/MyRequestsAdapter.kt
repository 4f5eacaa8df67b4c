/*
 * Shows a list of section headers, request rows and an optional trailing load-more row, and tracks
 * which request row is selected. Each row's view type comes from its item and the hasMore flag.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder wires request rows to a
 * debounced click handler. That handler moves the selection, redraws the old and new rows and
 * reports to the listener. The header callbacks find a row's header by scanning backwards.
 */
package sign.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.StickyHeaderDecoration
import app.requests.adapter.MyRequestViewHolder
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import app.sign.ui2.LoadMoreViewHolder
import app.sign.ui2.SectionHeaderViewHolder
import app.sign.ui2.ListItem as StickyHeaderData
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest

class MyRequestsAdapter :
    ListAdapter<StickyHeaderData<DomainMyRequest>, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    StickyHeaderDecoration.StickyHeaderAdapter {

    /**
     * Adapter position of the selected request row, -1 (NO_POSITION) until set; it is passed to
     * every request row bind.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Last position reported as selected; a click on that same position is ignored, and when the
     * position changes the old row is redrawn.
     */
    private var lastSelectedPosition = RecyclerView.NO_POSITION
    private var listener: MyRequestsListener? = null
    /**
     * When true, the last position is laid out as a load-more row regardless of its item, unless
     * that item is a header.
     */
    private var hasMore: Boolean = false
    /**
     * While true, header holders are set to GONE instead of being given a title.
     */
    private var footerHidden: Boolean = false
    /**
     * When this equals the DELETED status string, a click does not redraw the newly selected row.
     */
    private var searchCriteria: String? = null
    /**
     * Epoch milliseconds of the last accepted click; further clicks within 300 ms of it are
     * dropped.
     */
    private var lastClickTime: Long = 0

    companion object {
        /**
         * Both checks use equals on the whole item, so an item whose contents change counts as a
         * different item rather than an update in place. RequestsAdapter reuses this callback.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StickyHeaderData<DomainMyRequest>>() {
            override fun areItemsTheSame(
                oldItem: StickyHeaderData<DomainMyRequest>,
                newItem: StickyHeaderData<DomainMyRequest>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: StickyHeaderData<DomainMyRequest>,
                newItem: StickyHeaderData<DomainMyRequest>
            ): Boolean {
                return oldItem == newItem
            }

        }

    }

    /**
     * None of these setters call notify, so rows already on screen change only when they are next
     * bound.
     */
    fun setLastSelectedPosition(lastSelectedItemPosition: Int) {
        this.lastSelectedPosition = lastSelectedItemPosition
    }

    fun setListener(listener: MyRequestsListener) {
        this.listener = listener
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Type 1 is a header, 2 the final row while hasMore is true, and anything else gets super's
     * default of 0. With 5 items and hasMore true, position 4 gets 2 unless it holds a header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is StickyHeaderData.HeaderItem -> 1  // Header item
            isHasMore() && position + 1 == itemCount -> 2  // Last item with hasMore
            else -> super.getItemViewType(position)

        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class, so the unchecked casts rely on onCreateViewHolder
        // having built the holder that matches getItemViewType.
        when (holder) {
            is SectionHeaderViewHolder -> {
                if (footerHidden) {
                    holder.itemView.visibility =
                        if (footerHidden) View.GONE else View.VISIBLE
                } else {
                    val item = getItem(position) as StickyHeaderData.HeaderItem<DomainMyRequest>
                    holder.setTitle(item.headerName)
                }
            }
            is LoadMoreViewHolder -> {
                // The lambda reads hasMore each time it runs, not once at bind time.
                holder.bindLoadMore { isHasMore() }
            }

            is MyRequestViewHolder -> {
                val item = getItem(position) as StickyHeaderData.DataItem<DomainMyRequest>
                val myRequest = item.item

                // The click listener is set again on every bind so it captures this row's request.
                holder.itemView.setOnClickListener {
                    handleItemClick(myRequest, holder, it)
                }
                holder.bind(
                    myRequest,
                    position,
                    selectedPosition,
                    listener
                )
            }



        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These numbers must match getItemViewType: 1 for a header, 2 for load-more, and anything
        // else for a request row.
        return when (viewType) {
            1 -> SectionHeaderViewHolder(parent)
            2 -> LoadMoreViewHolder(parent)

            else -> MyRequestViewHolder(parent)
        }
    }

    private fun isHasMore(): Boolean {
        return hasMore
    }
    fun setSearchCriteria(criteria: String?) {
        this.searchCriteria = criteria

    }
    override fun isStickyEnabled(): Boolean {

        // Returns false unconditionally, so sticky headers are reported as turned off.
        return false
    }

    /**
     * Online clicks on non-draft requests move the selection. Clicking row 3 after row 1 redraws
     * rows 1 and 3 and reports (request, 3, 3), because lastSelectedPosition is updated before the
     * listener call. Offline, a request with an offline status is reported with the positions
     * unchanged, and any other request shows a toast.
     */
    private fun handleItemClick(
        myRequest: DomainMyRequest,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 300) {
            lastClickTime = currentTime

            if (isNetworkConnected()) {
                if (myRequest.requestStatus != RequestStatus.DRAFT.status) {
                    // The position is read when the click happens, so list changes since the bind
                    // are taken into account.
                    selectedPosition = (holder as MyRequestViewHolder).bindingAdapterPosition
                    if (selectedPosition != lastSelectedPosition) {
                        if (lastSelectedPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(lastSelectedPosition)
                        }
                        lastSelectedPosition = selectedPosition
                        if (searchCriteria != RequestStatus.DELETED.status) {
                            notifyItemChanged(selectedPosition)
                        }
                        listener?.onItemSelected(
                            myRequest,
                            selectedPosition,
                            lastSelectedPosition
                        )
                    }
                }
            } else {
                if (myRequest.offlineStatus.isNullOrEmpty()) {
                    showDefaultToast(view.context)
                } else {
                    listener?.onItemSelected(
                        myRequest,
                        selectedPosition,
                        lastSelectedPosition
                    )
                }
            }

        }
    }

    /**
     * Recomputes the view type, so the answer comes from the same rules as layout.
     */
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return LayoutIds.sticky_header
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val headerText = header.findViewById<MaterialTextView>(ViewIds.sticky_header_title)
        // Unchecked cast: headerPosition must point at a header, as getHeaderPosition returns when
        // one exists.
        val headerData = getItem(headerPosition) as StickyHeaderData.HeaderItem<DomainMyRequest>
        headerText.text = headerData.headerName
    }
    /**
     * Checks itemPosition itself, then each earlier position. With headers at 0 and 4, item 6
     * checks 6, 5 and 4 and returns 4. It returns 0 when no header is found.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (isHeaderPosition(position)) return position
        } while (--position >= 0)
        return 0
    }
}
