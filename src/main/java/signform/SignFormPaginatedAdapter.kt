/*
 * Shows sign forms in a list that can be paged, reusing the row holder and diff rules from
 * SignFormAdapter. When hasMore is set, the last position is drawn as a load-more footer. A row
 * click goes through a 300 ms debounce and a network check, then moves the single selection. It
 * refreshes the old and new rows and reports the click to the listener.
 */
package signform

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sign.ui2.LoadMoreViewHolder
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm

class SignFormPaginatedAdapter(
  private val onItemClickListener: ((DomainSignForm, Int, Int) -> Unit)?
) : ListAdapter<DomainSignForm, RecyclerView.ViewHolder>(SignFormAdapter.diffCallback) {

  var hasMore: Boolean = false
  /**
   * -1 means no row is selected.
   */
  private var selectedPosition: Int = -1
  private var lastSelectedPosition: Int = -1
  private var lastClickTime = 0L

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      1 -> LoadMoreViewHolder(parent) // load-more footer
      else -> SignFormAdapter.SignFormViewHolder(parent)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is SignFormAdapter.SignFormViewHolder -> {
        val item = getItem(position)
        if (item == null) return
        holder.itemView.setOnClickListener {
          val now = System.currentTimeMillis()
          // A click within 300 ms of the last accepted click is ignored. For example, clicks at
          // 1000 and 1200 ms are 200 ms apart, so the second is dropped. The offline toast path
          // also resets the timer.
          if (now - lastClickTime > 300) {
            if (isNetworkConnected()) {
              val previousSelectedPosition = lastSelectedPosition
              selectedPosition = holder.bindingAdapterPosition

              // Tapping the row that is already selected does nothing. The listener gets the
              // position captured at bind time and the live adapter position.
              if (selectedPosition != previousSelectedPosition) {
                if (previousSelectedPosition != -1) {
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
        holder.bindLoadMore { hasMore }
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // With hasMore set, the final position returns type 1, which is built as the footer.
    return if (position + 1 == itemCount && hasMore) {
      1
    } else {
      super.getItemViewType(position)
    }
  }

  /**
   * Only stores both positions and notifies no rows, so the caller must refresh any affected rows
   * itself.
   */
  fun setSelectedPositions(
    selectedPosition: Int,
    lastSelectedItemPosition: Int
  ) {
    this.selectedPosition = selectedPosition
    lastSelectedPosition = lastSelectedItemPosition
  }
}
