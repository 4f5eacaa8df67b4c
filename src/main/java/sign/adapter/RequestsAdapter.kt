/*
 * Shows the same mix of header, request and load-more rows as MyRequestsAdapter and applies the
 * same selection and click rules with its diff callback. The listener is fixed at construction,
 * and callers restore both selection positions together through setSelectedPositions. hasMore and
 * the search criteria are plain setters that change only rows bound later. The header callbacks
 * resolve each position to the nearest header above it.
 */
package sign.adapter

import android.view.View
import android.view.ViewGroup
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

class RequestsAdapter(
    private val listener: MyRequestsListener?
) : ListAdapter<StickyHeaderData<DomainMyRequest>, RecyclerView.ViewHolder>(MyRequestsAdapter.DIFF_CALLBACK),
    StickyHeaderDecoration.StickyHeaderAdapter {


    /**
     * While true, the last row gets view type 2 and is built as a load-more holder.
     */
    private var hasMore: Boolean = false
    /**
     * While true, header holders are hidden instead of titled.
     */
    private var footerHidden: Boolean = false
    /**
     * Equal to the DELETED status string means a click updates selection without redrawing the new
     * row.
     */
    private var searchCriteria: String? = null
    /**
     * Epoch milliseconds of the last accepted click, used for the 300 ms debounce.
     */
    private var lastClickTime: Long = 0
    private var selectedPosition = RecyclerView.NO_POSITION
    private var lastSelectedPosition = RecyclerView.NO_POSITION

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Sets both positions without notify. Passing (2, 2) makes a later click on row 2 a no-op
     * until another row is chosen.
     */
    fun setSelectedPositions(selectedPosition: Int, lastSelectedItemPosition: Int) {
        this.selectedPosition = selectedPosition
        this.lastSelectedPosition = lastSelectedItemPosition
    }
    fun setSearchCriteria(criteria: String?) {
        this.searchCriteria = criteria

    }
    override fun isStickyEnabled(): Boolean {

        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on holder class. The casts hold only because each holder class is created for
        // exactly one view type.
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
                // hasMore is read lazily through the lambda whenever the holder invokes it.
                holder.bindLoadMore { isHasMore() }
            }
            is MyRequestViewHolder -> {
                val item = getItem(position) as StickyHeaderData.DataItem<DomainMyRequest>
                val myRequest = item.item

                // Re-set on each bind so the captured request matches the item now at this
                // position.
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
        // Must stay in step with getItemViewType's numbering.
        return when (viewType) {
            1 -> SectionHeaderViewHolder(parent)
            2 -> LoadMoreViewHolder(parent)
            else -> MyRequestViewHolder(parent)
        }
    }
    /**
     * Headers win over the load-more rule. With 3 items and hasMore true, position 2 gets type 2
     * if it holds a data item and type 1 if it holds a header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is StickyHeaderData.HeaderItem  -> 1  // Header item
            isHasMore() && position + 1 == itemCount -> 2  // Last item with hasMore
            else -> super.getItemViewType(position)

        }
    }
    private fun isHasMore(): Boolean {
        return hasMore
    }
    /**
     * Online, a non-draft request at a new position redraws the previous row and, unless the
     * criteria is DELETED, the new row, then reports with both positions equal. Offline, the
     * request is reported only if it has an offline status; otherwise a toast is shown. Draft
     * requests do nothing online.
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
                    // The holder is always a MyRequestViewHolder here, since only that branch
                    // installs this handler.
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
     * Header status follows getItemViewType, so it uses the same item and hasMore rules.
     */
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return LayoutIds.sticky_header
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val headerText = header.findViewById<MaterialTextView>(ViewIds.sticky_header_title)
        // Unchecked cast; the position must hold a HeaderItem.
        val headerData = getItem(headerPosition) as StickyHeaderData.HeaderItem<DomainMyRequest>
        headerText.text = headerData.headerName
    }
    /**
     * Scans from itemPosition down to 0 and returns the first header. If none is found it falls
     * back to 0, even when position 0 is not a header.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (isHeaderPosition(position)) return position
        } while (--position >= 0)
        return 0
    }
}
