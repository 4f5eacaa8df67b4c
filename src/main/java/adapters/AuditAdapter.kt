/*
 * Shows an audit history in which each item pairs a DomainAudit with a flag. When the flag is
 * true, the item is drawn as a date header (view type 1). Otherwise it is an activity row. Header
 * text comes from formatting the audit's performedAt, both in the list and in bindHeader for
 * StickyHeaderDecoration. The sticky behaviour itself is turned off by isStickyEnabled.
 * getHeaderPosition and isHeaderPosition use the same view-type check, so a position counts as a
 * header in the decoration exactly when it is drawn as one.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.StickyHeaderDecoration
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui.binding.ListItemBinding
import app.ui.binding.SingleTextBinding
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.zohosign.network.domainmodel.DomainAudit
import domain.ActivityHistoryViewHolder
import domain.HeaderViewHolder

class AuditAdapter :
    ListAdapter<Pair<DomainAudit, Boolean>, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    StickyHeaderDecoration.StickyHeaderAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            // Both bindings are inflated against a new LinearLayout without being attached, not
            // against the RecyclerView passed in.
            return HeaderViewHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), LinearLayout(parent.context), false))
        }
        return ActivityHistoryViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), LinearLayout(parent.context), false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder){
            holder.setHeaderText(HeaderViewHolder.formatDateLabel(getItem(position).first.performedAt))
        } else if (holder is ActivityHistoryViewHolder){
            // The second flag is true only for the final item of currentList. The third is true
            // only at position 1.
            holder.bind(getItem(position).first, position + 1 == currentList.size, position == 1)
        }
    }

    /**
     * The StickyHeaderAdapter methods below are still implemented, but this returns false.
     */
    override fun isStickyEnabled(): Boolean = false

    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return LayoutIds.headerLayout
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        header.findViewById<MaterialTextView>(ViewIds.headerText).text = HeaderViewHolder.formatDateLabel(getItem(headerPosition).first.performedAt)
    }

    // Walks back to the nearest header at or above the given item
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        // With headers at 0 and 4, item 6 checks 6, then 5, then 4, and returns 4. Position 4
        // itself returns 4.
        do {
            if (isHeaderPosition(position)) {
                return position
            }
        } while (--position >= 0)
        // This is reached only when no header exists at or above the item, once position has
        // dropped below 0.
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // Headers get type 1. Other rows get the default type from super, so the two kinds never
        // share a holder.
        return if (getItem(position).second)
            1
        else super.getItemViewType(position)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pair<DomainAudit, Boolean>>() {
            override fun areContentsTheSame(oldItem: Pair<DomainAudit, Boolean>, newItem: Pair<DomainAudit, Boolean>): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Pair<DomainAudit, Boolean>, newItem: Pair<DomainAudit, Boolean>): Boolean {
                // Items are matched on the audit's actionId, and the header flag plays no part
                // here. areContentsTheSame compares the whole pair.
                return oldItem.first.actionId == newItem.first.actionId
            }
        }
    }
}
