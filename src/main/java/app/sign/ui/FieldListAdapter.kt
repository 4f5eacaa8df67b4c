/*
 * Lists recipient fields under page header rows and keeps the current page's header pinned through
 * StickyHeaderDecoration. Flagged items become header rows built by PageNumberViewHolder, and all
 * other items become RecipientFieldViewHolder rows. Page numbers in the data start at 0 and are
 * shown plus one. Each header's count text comes from a map keyed by the zero-based page number
 * and set through setHeaderFieldsCounts. The decoration calls getHeaderPosition to walk back from
 * any row to its header and bindHeader to fill the pinned view.
 */
package app.sign.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.StickyHeaderDecoration
import app.resources.R
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.network.domainmodel.DomainField
import viewholder.PageNumberViewHolder
import viewholder.RecipientFieldViewHolder

// View type 1 marks a page header row; the second value of each pair flags it.
class FieldListAdapter : ListAdapter<Pair<DomainField, Boolean>, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
), StickyHeaderDecoration.StickyHeaderAdapter {

    /**
     * Maps zero-based page numbers to display text. It stays null until set; header rows then show
     * an empty string, and the pinned header shows no text.
     */
    private var headerFieldsCounts: HashMap<Int, String>? = null
    private var currentHeaderPosition = 0

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pair<DomainField, Boolean>>() {
            // Pair equality compares both the field and the flag, so a content change depends on
            // DomainField's equals.
            override fun areContentsTheSame(oldItem: Pair<DomainField, Boolean>, newItem: Pair<DomainField, Boolean>): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Pair<DomainField, Boolean>, newItem: Pair<DomainField, Boolean>): Boolean {
                // The header flag is part of an item's identity, so a header row and a field row
                // that share a field id count as different items.
                return oldItem.first.fieldId == newItem.first.fieldId && oldItem.second == newItem.second
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PageNumberViewHolder) {
            // A field with pageNumber 0 shows page 1, and its count is looked up under key 0. A
            // missing key becomes an empty string through orEmpty.
            holder.bind(getItem(position).first.pageNumber + 1, headerFieldsCounts?.get(getItem(position).first.pageNumber).orEmpty())
        } else if (holder is RecipientFieldViewHolder) {
            holder.bind(getItem(position).first)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            PageNumberViewHolder(parent)
        } else {
            RecipientFieldViewHolder(parent)
        }
    }

    /**
     * Stores the map reference and requests no rebind, so new counts appear only on rows bound
     * afterwards.
     */
    fun setHeaderFieldsCounts(headerFieldsCountList: HashMap<Int, String>) {
        headerFieldsCounts = headerFieldsCountList
    }

    override fun isStickyEnabled(): Boolean {
        return true
    }

    /**
     * The header decision goes through getItemViewType, so it always follows the pair's flag.
     */
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return R.layout.header_layout
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val pageText: MaterialTextView = header.findViewById(R.id.header_page_text)
        val fieldText: MaterialTextView = header.findViewById(R.id.header_field_count)

        header.context.getString(R.string.res_upper_v2)
        // The page is formatted into the string resource as a one-based number passed as text.
        pageText.text = header.context.getString(R.string.res_upper_v2, (getItem(headerPosition).first.pageNumber + 1).toString())
        // A missing page key sets the text to null, which leaves the pinned count empty.
        fieldText.text = headerFieldsCounts?.get(getItem(headerPosition).first.pageNumber)

    }

    /**
     * Scans backward, starting with itemPosition itself, and returns the first header found. For
     * example, with headers at 0 and 4, item 6 checks rows 6, 5 and 4 and returns 4. If no header
     * is found, it returns 0.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (isHeaderPosition(position)) {
                return position
            }
        } while (--position >= 0)
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView.Adapter's default view type is 0, so field rows use type 0 and headers use
        // type 1.
        return if (getItem(position).second) 1 else super.getItemViewType(position)
    }
}
