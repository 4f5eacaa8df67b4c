/*
 * Presents templates in a RecyclerView as sectioned rows with an optional load-more row at the
 * end, and highlights the chosen row in landscape. Each submitted item is mapped to a view type:
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills it. Template rows get a
 * click handler that debounces taps, moves the selection and notifies the caller.
 * TemplateViewHolder fills its text fields, compares its position with the selected one and starts
 * an asynchronous preview load that is cancelled when the holder is bound again. Selection state
 * lives in the adapter and is read during every bind, so calling notifyItemChanged on a position
 * is what redraws its highlight.
 */
package ui.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.createSelectedStateDrawable
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.ZSApplication
import app.sign.ui2.LoadMoreViewHolder
import app.sign.ui2.SectionHeaderViewHolder
import app.sign.ui2.ListItem as StickyHeaderData
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.formatDate
import app.res.StyleIds
import app.ui.binding.ProgressItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.recycler.StickyHeaderDecoration
import sdk.R as SdkR

class TemplateAdapter(
    private val onItemClickListener: ((item: DomainTemplate, currentPosition: Int, lastPosition: Int) -> Unit)? = null,
    private val onMenuItemClickListener: ((item: DomainTemplate, view: View) -> Unit)? = null
) : ListAdapter<StickyHeaderData<DomainTemplate>, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    StickyHeaderDecoration.StickyHeaderAdapter {

    companion object {
        /**
         * Both checks compare whole items by equality, so DiffUtil treats an item whose content
         * changed as a removal plus an insertion rather than an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StickyHeaderData<DomainTemplate>>() {
            override fun areItemsTheSame(
                oldItem: StickyHeaderData<DomainTemplate>,
                newItem: StickyHeaderData<DomainTemplate>
            ) = oldItem == newItem
            override fun areContentsTheSame(
                oldItem: StickyHeaderData<DomainTemplate>,
                newItem: StickyHeaderData<DomainTemplate>
            ) = oldItem == newItem
        }
        /**
         * Exposes the private callback so StickyTemplateAdapter diffs with the same rules.
         */
        fun getDiffCallback() = DIFF_CALLBACK
    }

    /**
     * Read by getItemViewType and by the load-more holder's lambda; setHasMore does not notify the
     * adapter, so rows already shown keep their view type until they are refreshed.
     */
    private var hasMore: Boolean = false
    private var footerHidden: Boolean = false
    private var lastClickTime: Long = 0L
    /**
     * -1 means no selection; bind compares each row's position against this value.
     */
    private var selectedPosition: Int = -1
    private var lastSelectedPosition: Int = -1

    /**
     * For items [data, header, data], position 0 finds no header and falls back to 0, while
     * position 2 gives 1.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        do {
            if (isHeaderPosition(position)) return position
            position--
        } while (position >= 0)
        return 0
    }

    override fun isStickyEnabled() = false
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return R.layout.sticky_header
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        val headerTextView = header.findViewById<MaterialTextView>(R.id.headerTitle)
        val item = getItem(headerPosition) as StickyHeaderData.HeaderItem<DomainTemplate>
        headerTextView.text = item.headerName
    }

    // 1: section header, 2: load-more footer
    override fun getItemViewType(position: Int): Int {
        return when {
            // Any other type comes from the base adapter's default of 0, and onCreateViewHolder
            // treats everything but 1 and 2 as a template row.
            getItem(position) is StickyHeaderData.HeaderItem -> 1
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
                holder.bindLoadMore {hasMore}
            }
            is TemplateViewHolder -> {
                val item = (getItem(position) as StickyHeaderData.DataItem<DomainTemplate>).item
                // The listener is attached again on every bind so it captures this bind's
                // template; the holder's current position is read later inside handleItemClick.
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
                // bindingAdapterPosition gives the holder's position at click time, which can
                // differ from the position captured at bind if rows have moved since.
                selectedPosition = holder.bindingAdapterPosition
                if (selectedPosition != lastSelectedPosition) {
                    // The previous row is redrawn first so that its bind, now seeing a different
                    // selectedPosition, drops its selected state.
                    if (lastSelectedPosition != -1) {
                        notifyItemChanged(lastSelectedPosition)
                    }
                    lastSelectedPosition = selectedPosition
                    if (!template.isDeleted) {
                        notifyItemChanged(selectedPosition)
                    }
                    onItemClickListener?.invoke(template, selectedPosition, lastSelectedPosition)
                }
            } else {
                itemView.context.showDefaultToast()
            }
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
     * Both setters only store values and notify nothing, so callers refresh the affected rows
     * themselves.
     */
    fun setLastSelectedPosition(lastSelectedItemPosition: Int) {
        this.lastSelectedPosition = lastSelectedItemPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * A template row built on ProgressItemBinding; the secondary constructor inflates the layout
     * against the parent without attaching it, as RecyclerView requires.
     */
    class TemplateViewHolder(private val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ProgressItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        private val prefs = AppUtils.getInstance()
        /**
         * Holds the coroutine of the latest preview load so the next bind of this recycled holder
         * can cancel it before starting another.
         */
        private var previewJob: Job? = null

        fun bind(
            template: DomainTemplate, position:Int, selectedPosition: Int,
            onMenuClickListener: ((DomainTemplate, View) -> Unit)?
        ) {
            val templateId = template.templateId
            // Only the first document's id is used for the preview; a template with no documents
            // gets null and falls back to the placeholder image.
            val document = template.documents.getOrNull(0)
            val imageId = document?.documentId
            loadTemplateImage(templateId, imageId)
            this.binding.secondaryText.text = template.templateName
            this.binding.primaryText.text = prefs.formatString(
                R.string.owner_by,
                template.ownerFirstName,
                template.ownerLastName
            )
            this.binding.titleText.text = prefs.getFormattedString(
                R.string.modified_on,
                template.modifiedTime.formatDate()
            )
            val bodyLayout = binding.bodyLayout
            // Selection styling applies only in landscape; a row that is not selected clears
            // isSelected but keeps any background set in an earlier bind.
            if (prefs.isLandscape()) {
                if (position == selectedPosition) {
                    bodyLayout.isSelected = true
                    bodyLayout.background =
                        createSelectedStateDrawable(bodyLayout.context.resolveThemeColor(StyleIds.selectedItemColor))
                } else {
                    bodyLayout.isSelected = false
                }
            }
            binding.iconImage.contentDescription = binding.root.context.getString(SdkR.string.template_options,template.templateName)
            binding.iconImage.setOnClickListener { view ->
                onMenuClickListener?.invoke(template, view)
            }
        }

        private fun loadTemplateImage(templateId: String, imageId: String?) {
            // Every path sets the badge to wrap content before showing anything, so each bind
            // starts from the same badge size whatever the recycled holder showed before.
            previewJob?.cancel()
            if (imageId == null) {
                binding.progressIndicator.visibility = View.GONE
                with(binding.badgeImage) {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    setImageResource(R.drawable.ic_template_placeholder)
                }
                return
            }
            (binding.badgeImage.layoutParams as ViewGroup.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.progressIndicator.visibility = View.VISIBLE

            // The load runs on the main dispatcher, and the request listener drives the progress
            // indicator: shown on start, hidden on success, and on error hidden with the
            // placeholder shown instead.
            previewJob = CoroutineScope(Dispatchers.Main).launch {
                ZSApplication.getInstance().repository.loadImage(
                    prefs.formatTemplateRequest(templateId, imageId),
                    binding.badgeImage,
                    binding.root.context,
                    object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            binding.progressIndicator.visibility = View.GONE
                            (binding.badgeImage.layoutParams as ViewGroup.LayoutParams).apply {
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            binding.badgeImage.setImageResource(R.drawable.ic_template_placeholder)
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            binding.progressIndicator.visibility = View.GONE
                        }

                        override fun onStart(request: ImageRequest) {
                            super.onStart(request)
                            binding.progressIndicator.visibility = View.VISIBLE
                        }
                    }, null, true)
            }
        }

        /**
         * Gives callers direct access to the row's views.
         */
        fun getBinding(): ProgressItemBinding {
            return binding
        }
    }

}
