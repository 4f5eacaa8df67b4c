package signform

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.StyleIds
import app.resources2.ColorIds
import app.resources2.ResIdsPrimary
import app.sign.ui2.LoadMoreViewHolder
import app.ui.binding.ProgressDetailBinding
import com.zoho.sign.sdk.extension.createSelectedStateDrawable
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.model.SignFormStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.formatCompact

/**
 * A [ListAdapter] that displays a list of sign forms, supporting pagination through a load more indicator.
 *
 * This adapter uses [DiffUtil] to efficiently update the list when the underlying data changes,
 * preventing unnecessary re-renders and providing smooth animations.
 *
 * It also manages a "load more" view type, which is displayed at the end of the list when there is more data to load.
 *
 * @property onItemClickListener A lambda function that is called when an item in the list is clicked. It provides
 * the clicked [DomainSignForm], its bound position, and the newly selected adapter position.
 */
class SignFormAdapter(
  private val onItemClickListener: ((DomainSignForm, Int, Int) -> Unit)?
) : ListAdapter<DomainSignForm, RecyclerView.ViewHolder>(diffCallback) {
  /**
   * When true, the last position uses the load-more footer view type instead of a form row.
   */
  var hasMore: Boolean = false
  /**
   * -1 means no row is selected. Bound rows compare against this to draw the highlight.
   */
  var selectedPosition: Int = -1
  var lastSelectedPosition: Int = -1
  /**
   * Time of the last accepted click, used to drop clicks that come within 300 ms of it.
   */
  private var lastClickTime = 0L

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_LOAD_MORE -> LoadMoreViewHolder(parent)
      else -> SignFormViewHolder(parent)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is SignFormViewHolder -> {
        val item = getItem(position)
        if (item == null) return
        holder.itemView.setOnClickListener {
          val now = System.currentTimeMillis()
          // Debounce: for example, a click at 1000 ms accepted and another at 1200 ms is ignored.
          // The timestamp is also updated when offline, so repeated offline taps do not stack
          // toasts.
          if (now - lastClickTime > 300) {
            if (isNetworkConnected()) {
              val previousSelectedPosition = lastSelectedPosition
              // Read at click time because the holder may have moved since it was bound. The
              // listener receives both this value and the bound position.
              selectedPosition = holder.bindingAdapterPosition

              // Tapping the row that is already selected does nothing and does not call the
              // listener.
              if (selectedPosition != previousSelectedPosition) {
                if (previousSelectedPosition != -1) {
                  // Rebinds the previously selected row so its highlight is cleared.
                  notifyItemChanged(previousSelectedPosition)
                }
                lastSelectedPosition = selectedPosition
                notifyItemChanged(selectedPosition)
                onItemClickListener?.invoke(item, position, selectedPosition)
              }
            } else {
              holder.itemView.context.showDefaultToast()
            }
            lastClickTime = now
          }
        }
        holder.bind(item, position, selectedPosition)
      }

      is LoadMoreViewHolder -> {
        // Passed as a lambda so the footer reads hasMore when it runs, not when it was bound.
        holder.bindLoadMore { hasMore }
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Example: with itemCount 21 and hasMore true, position 20 gets the footer type.
    return if (position + 1 == itemCount && hasMore) {
      VIEW_TYPE_LOAD_MORE
    } else {
      // The default type is 0, which stays distinct from VIEW_TYPE_LOAD_MORE.
      super.getItemViewType(position)
    }
  }


  companion object {
    private const val VIEW_TYPE_LOAD_MORE = 1

    val diffCallback = object : DiffUtil.ItemCallback<DomainSignForm>() {
      /**
       * Called by the DiffUtil to decide whether two objects represent the same Item.
       *
       * For example, if your items have unique ids, this method should check their id equality.
       *
       * @param oldItem The item in the old list.
       * @param newItem The item in the new list.
       * @return True if the two items represent the same object or false if they are different.
       */
      override fun areItemsTheSame(oldItem: DomainSignForm, newItem: DomainSignForm): Boolean {
        // Rows are identified by signFormId alone.
        return oldItem.signFormId == newItem.signFormId
      }

      /**
       * Called by the DiffUtil when it wants to check whether two items have the same data.
       * DiffUtil uses this information to detect if the contents of an item has changed.
       *
       * @param oldItem The item in the old list.
       * @param newItem The item in the new list.
       * @return True if the contents of the items are the same or false if they are different.
       */
      override fun areContentsTheSame(oldItem: DomainSignForm, newItem: DomainSignForm): Boolean {
        // Only these fields count as a content change. A change in any other field does not rebind
        // the row.
        return oldItem.signFormId == newItem.signFormId &&
                oldItem.allowContinueSigning == newItem.allowContinueSigning &&
                oldItem.blockDuplicateSubmission == newItem.blockDuplicateSubmission &&
                oldItem.createdTime == newItem.createdTime &&
                oldItem.formLink == newItem.formLink &&
                oldItem.formName == newItem.formName &&
                oldItem.formStatus == newItem.formStatus &&
                oldItem.isExpiring == newItem.isExpiring &&
                oldItem.maxUsageLimit == newItem.maxUsageLimit &&
                oldItem.modifiedTime == newItem.modifiedTime &&
                oldItem.ownerFirstName == newItem.ownerFirstName &&
                oldItem.ownerLastName == newItem.ownerLastName &&
                oldItem.responseCount == newItem.responseCount &&
                oldItem.restrictUsageLimit == newItem.restrictUsageLimit &&
                oldItem.senderEmail == newItem.senderEmail &&
                oldItem.templateId == newItem.templateId &&
                oldItem.validity == newItem.validity &&
                oldItem.verifyEmail == newItem.verifyEmail
      }
    }
  }

  class SignFormViewHolder(private val binding: ProgressDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val prefs = AppUtils.getInstance()

    constructor(parent: ViewGroup) : this(
      binding = ProgressDetailBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )

    fun bind(
      signForm: DomainSignForm,
      position: Int,
      selectedPosition: Int
    ) {
      with(binding) {

        footerText.setText(signForm.formName)
        countText.text =
          prefs.getFormattedString(
            ResIdsPrimary.formTemplateLabel,
            signForm.templateName
          )

        // Example: 5 responses against a limit of 20 gives a ratio of 0.25.
        progressLayout.progressRatio =
          if (signForm.maxUsageLimit > 0) signForm.responseCount.toFloat() / signForm.maxUsageLimit.toFloat() else 0f

        detailText.text = signForm.responseCount.toString()

        subtitleText.apply {
          // The limit label shows only when a positive limit exists and is enforced.
          visibility =
            if (signForm.maxUsageLimit > 0 && signForm.restrictUsageLimit) View.VISIBLE else View.GONE
          text = subtitleText.context.getString(
            ResIdsPrimary.maxCountLabel,
            formatCompact(signForm.maxUsageLimit)
          )
        }

        // With no enforced limit the count fills the cell; otherwise it wraps its content.
        if (signForm.maxUsageLimit <= 0 || !signForm.restrictUsageLimit) {
          val layoutParams = detailText.layoutParams
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
          // Assigning layoutParams again requests a new layout; changing the fields alone would
          // not.
          detailText.layoutParams = layoutParams
        } else {
          val layoutParams = detailText.layoutParams
          layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
          detailText.layoutParams = layoutParams
        }

        titleText.text = titleText.context.getString(signForm.formStatus.displayNameRes)
        contentFrame.backgroundTintList =
          ColorStateList.valueOf(
            prefs.getColor(
              when (signForm.formStatus) {
                SignFormStatus.ACTIVE -> ColorIds.colorActive
                SignFormStatus.INACTIVE -> ColorIds.colorInactive
                SignFormStatus.MAX_LIMIT_REACHED -> ColorIds.colorMaxLimitReached
                SignFormStatus.EXPIRED -> ColorIds.colorExpired
              },
              root.context
            )
          )

        // The selection highlight is applied only in landscape; in portrait isSelected is left as
        // it was.
        if (prefs.isLandscape()) {
          if (position == selectedPosition) {
            contentLayout.isSelected = true
            contentLayout.background = createSelectedStateDrawable(
              contentLayout.context.resolveThemeColor(StyleIds.selectedStateAttr)
            )
          } else {
            contentLayout.isSelected = false
          }
        }
      }
    }
  }
}
