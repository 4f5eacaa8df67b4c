/*
 * Shows the same header, request and load-more rows as RequestDiffAdapter and reuses its
 * DIFF_CALLBACK, but takes its listener in the constructor and sets both selection fields together
 * through setSelection. getItemViewType picks each row's kind, onCreateViewHolder builds it and
 * onBindViewHolder fills it, and the sticky-header methods find headers through the view type.
 * Clicks on request rows go through onItemClick, which debounces, checks the network, redraws the
 * affected rows and reports both the new and the previous selected positions.
 */
package app.requests

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.ui.DomainRequestListener
import app.documents.ui.RequestViewHolder
import app.recycler.StickyHeaderDecoration
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.sign.ui2.ListItem
import app.sign.ui2.LoadMoreViewHolder
import app.sign.ui2.SectionHeaderViewHolder
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

class RequestListAdapter(private val listener: DomainRequestListener?) :
    ListAdapter<ListItem<DomainRequest>, RecyclerView.ViewHolder>(RequestDiffAdapter.DIFF_CALLBACK),
    StickyHeaderDecoration.StickyHeaderAdapter {

    private var profileDetail: DomainUser? = null
    private var hasMore: Boolean = false
    private var lastClickTime: Long = 0
    private var selectedPosition = -1
    private var lastSelectedItemPosition = -1

    override fun isStickyEnabled(): Boolean {
        return false
    }

    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return LayoutIds.stickyHeader
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val headerTitle = header.findViewById<MaterialTextView>(ViewIds.headerTitle)
        val headerItem = getItem(headerPosition) as ListItem.HeaderItem<DomainRequest>
        headerTitle.text = headerItem.headerName
    }

    /**
     * Scans backward to the closest HeaderItem at or before itemPosition and falls back to 0 when
     * there is none. For example, position 5 under a header at 3 gives 3.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var headerPosition = itemPosition
        do {
            if (this.isHeaderPosition(headerPosition)) {
                return headerPosition
            }
            headerPosition--
        } while (headerPosition >= 0)
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionHeaderViewHolder) {
            val headerItem = getItem(position) as ListItem.HeaderItem<DomainRequest>
            holder.setTitle(headerItem.headerName)
        } else if (holder is LoadMoreViewHolder) {
            // hasMore is read whenever the holder calls the lambda, so a later setHasMore is seen
            // without rebinding.
            holder.bindLoadMore { hasMore }
        } else if (holder is RequestViewHolder) {
            val item = (getItem(position) as ListItem.DataItem<DomainRequest>).item
            val v = holder.itemView
            // This is set again on each bind, so a recycled holder's click handler uses the item
            // now shown at that position.
            v.setOnClickListener { itemView -> onItemClick(holder, item, v, itemView) }
            holder.bind(item, position, selectedPosition, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 ->
                SectionHeaderViewHolder(
                    parent
                )
            2 ->
                LoadMoreViewHolder(
                    parent
                )
            else ->
                RequestViewHolder(parent)
        }
    }

    /**
     * HeaderItem wins over the load-more rule. Only the last position becomes type 2, and only
     * while hasMore is true; every other row gets the default request type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is ListItem.HeaderItem<*> -> 1
            position + 1 == itemCount && hasMore -> 2
            else -> super.getItemViewType(position)
        }
    }

    private fun onItemClick(
        holder: RecyclerView.ViewHolder,
        item: DomainRequest,
        itemView: View,
        view: View
    ) {
        val timeElapsed = System.currentTimeMillis()
        // Ignore clicks that come within 300 ms of the previous one
        if (timeElapsed - lastClickTime > 300) {
            // When offline, the click still shows a toast and counts toward the 300 ms window,
            // because lastClickTime is set either way.
            if (isNetworkConnected()) {
                selectedPosition = (holder as RequestViewHolder).bindingAdapterPosition
                // A draft request passes even when its row is already selected, so tapping a draft
                // again redraws it and calls the listener again.
                if (selectedPosition != lastSelectedItemPosition || item.requestStatus == RequestStatus.DRAFT.status) {
                    // This is captured before lastSelectedItemPosition is overwritten. With row 2
                    // selected, a click on row 5 redraws rows 2 and 5 and reports (item, 5, 2).
                    val previousPosition = lastSelectedItemPosition
                    if (lastSelectedItemPosition != -1) notifyItemChanged(
                        lastSelectedItemPosition
                    )
                    lastSelectedItemPosition = selectedPosition
                    if (!item.isDeleted) notifyItemChanged(selectedPosition)
                    // The listener gets the new position and the one that was selected before.
                    listener?.onItemSelected(item, selectedPosition, previousPosition)
                }
            } else {
                itemView.context.showDefaultToast()
            }
            lastClickTime = timeElapsed
        }
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setProfileDetail(profileDetail: DomainUser?) {
        this.profileDetail = profileDetail
    }

    /**
     * Sets both fields without notifying the adapter, so bound rows keep their old look until they
     * are rebound. onItemClick then compares new clicks against lastSelectedItemPosition.
     */
    fun setSelection(selectedPosition: Int, lastSelectedItemPosition: Int) {
        this.selectedPosition = selectedPosition
        this.lastSelectedItemPosition = lastSelectedItemPosition
    }
}
