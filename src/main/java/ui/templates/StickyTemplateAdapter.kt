/*
 * Backs a RecyclerView list of templates split into named sections, with a load-more row at the
 * end and one selected row. Each submitted header or data item is mapped to one of three view
 * types, which decides the holder that onCreateViewHolder builds and the branch that
 * onBindViewHolder takes. Clicks on template rows go through handleItemClick, which tracks the
 * selected and previous positions and redraws both rows before calling the item click callback.
 * The diff rules and the row holder come from TemplateAdapter.
 */
package ui.templates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import app.sign.ui2.LoadMoreViewHolder
import app.sign.ui2.SectionHeaderViewHolder
import app.sign.ui2.ListItem as StickyHeaderData
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import app.recycler.StickyHeaderDecoration
import ui.templates.TemplateAdapter.TemplateViewHolder

class StickyTemplateAdapter(
    private val onItemClickListener: ((item: DomainTemplate, currentPosition: Int, lastPosition:Int) -> Unit)?,
    private val onMenuItemClickListener: ((item: DomainTemplate, view: View) -> Unit)?
) : ListAdapter<StickyHeaderData<DomainTemplate>, RecyclerView.ViewHolder>(TemplateAdapter.getDiffCallback()),
    StickyHeaderDecoration.StickyHeaderAdapter {

    private var hasMore: Boolean = false
    private var footerHidden: Boolean = false

    private var lastClickTime: Long = 0L
    /**
     * selectedPosition and lastSelectedPosition start at -1, meaning no row has been selected yet;
     * setSelectedPositions can preset them.
     */
    private var selectedPosition: Int = -1
    private var lastSelectedPosition: Int = -1

    override fun isStickyEnabled() = false
    /**
     * A row counts as a header exactly when getItemViewType gives 1, so header detection and view
     * type selection always agree.
     */
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return R.layout.sticky_header
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val headerText = header.findViewById<MaterialTextView>(R.id.headerTitle)
        headerText.text = (getItem(headerPosition) as StickyHeaderData.HeaderItem<DomainTemplate>).headerName
    }

    /**
     * Walks backward from itemPosition to the nearest header at or above it. For items [header,
     * data, data, header, data], position 2 gives 0 and position 4 gives 3; if no header is found
     * it returns 0.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (isHeaderPosition(position)) return position
            position--
        } while (position >= 0)
        return 0
    }

    // 1: section header, 2: load-more footer
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is StickyHeaderData.HeaderItem -> 1
            // Only reached for non-header items: while hasMore is true the last row gets type 2
            // whatever item it holds, so with 10 items position 9 becomes the load-more row.
            position + 1 ==  itemCount && hasMore ->2
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHeaderViewHolder -> {
                if(footerHidden)
                    holder.itemView.visibility = if (footerHidden) View.GONE else View.VISIBLE
                else {
                    val item = getItem(position) as StickyHeaderData.HeaderItem<DomainTemplate>
                    holder.setTitle(item.headerName)
                }
            }
            is LoadMoreViewHolder -> {
                holder.bindLoadMore { hasMore }
            }
            is TemplateViewHolder -> {
                val item = (getItem(position) as StickyHeaderData.DataItem<DomainTemplate>).item
                holder.itemView.setOnClickListener {
                    handleItemClick(holder, item, holder.itemView)
                }
                holder.bind(item, position, selectedPosition, onMenuItemClickListener)
            }
        }
    }

    private fun handleItemClick(holder: TemplateViewHolder, template: DomainTemplate, itemView: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 300 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime > 300L) {
            if (isNetworkConnected()) {
                selectedPosition = holder.bindingAdapterPosition
                // A click on the row that is already selected does nothing more, so the callback
                // fires only when the selection moves.
                if (selectedPosition != lastSelectedPosition) {
                    if (lastSelectedPosition != -1) {
                        notifyItemChanged(lastSelectedPosition)
                    }
                    lastSelectedPosition = selectedPosition
                    // A deleted template still becomes the selected position and still reaches the
                    // callback, but its own row is not redrawn.
                    if (!template.isDeleted) {
                        notifyItemChanged(selectedPosition)
                    }
                    // Because lastSelectedPosition is updated just above, both position arguments
                    // passed here carry the new position.
                    onItemClickListener?.invoke(template, selectedPosition, lastSelectedPosition)
                }
            } else {
                itemView.context.showDefaultToast()
            }
            // The timestamp is recorded even when offline, so an offline click also starts a new
            // 300 ms window.
            lastClickTime = currentTimeMillis
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                LoadMoreViewHolder(parent)
            }
            1 -> {
                SectionHeaderViewHolder(parent)
            }
            else -> {
                TemplateViewHolder(parent)
            }
        }
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Only stores the positions; no rows are redrawn here, so the caller must refresh the list for
     * the highlight to show.
     */
    fun setSelectedPositions(selectedPosition: Int, lastSelectedItemPosition: Int) {
        this.selectedPosition = selectedPosition
        this.lastSelectedPosition = lastSelectedItemPosition
    }

}
