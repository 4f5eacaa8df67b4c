/*
 * Feeds a ListView-style list of contact and signer-group entries with section headers. Its four
 * view types map onto two holders, one for headers and one for entries. Each holder is kept in its
 * row view's tag, so recycled views are rebound instead of inflated again.
 */
package app.upload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.recipient.ui.RecipientHeaderViewHolder
import app.recipient.ui.RecipientViewHolder
import com.zoho.sign.sdk.network.domainmodel.RecipientItem

class RecipientItemAdapter(
    context: Context,
    adapterList: ArrayList<RecipientItem>,
    resource: Int = 0,
) : ArrayAdapter<RecipientItem>(context, resource, adapterList) {

  /**
   * items is the same list given to ArrayAdapter, so replaceItems also changes the caller's list,
   * and the base class sees the same contents.
   */
  private val items = adapterList
  override fun getItem(position: Int): RecipientItem {
    return items[position]
  }

  fun replaceItems(recipientItemList : List<RecipientItem> ) {
      items.clear()
      items.addAll(recipientItemList)
      notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return items.count()
  }

  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
        is RecipientItem.UserContactHeader -> VIEW_TYPE_HEADER_ME
        is RecipientItem.SignerGroupHeader -> VIEW_TYPE_HEADER_GROUP
        is RecipientItem.UserContactItem -> VIEW_TYPE_ITEM_ME
        is RecipientItem.SignerGroupItem -> VIEW_TYPE_ITEM_GROUP
    }
  }



  /**
   * This must equal the number of view type constants, since recycled views are only kept for type
   * values from 0 up to this count minus one.
   */
  override fun getViewTypeCount(): Int {
    return 4
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
   var view = convertView
      val viewType = getItemViewType(position)
    val recipientItem = getItem(position)

      // A recycled view comes back only for the same view type, so its tag holds the matching
      // holder kind. A new view gets its holder stored in the tag and is bound straight away.
      if (view == null) {
          when (viewType) {
              VIEW_TYPE_ITEM_ME, VIEW_TYPE_ITEM_GROUP -> {
                  val holder = RecipientViewHolder.create(parent = parent)
                  view = holder.itemView
                  view.tag = holder
                  holder.bindRecipient(recipientItem)
              }

              VIEW_TYPE_HEADER_ME, VIEW_TYPE_HEADER_GROUP -> {
                  val holder = RecipientHeaderViewHolder.create(parent = parent)
                  view = holder.itemView
                  view.tag = holder
                  holder.bindHeader(recipientItem)
              }
          }

      } else {
          // Reuse the view holder stored in the recycled view's tag
          when (viewType) {
              VIEW_TYPE_HEADER_ME, VIEW_TYPE_HEADER_GROUP -> (view.tag as RecipientHeaderViewHolder?)?.bindHeader(recipientItem)
              VIEW_TYPE_ITEM_ME, VIEW_TYPE_ITEM_GROUP -> (view.tag as RecipientViewHolder?)?.bindRecipient(recipientItem)
          }

      }

      return view!!
  }



  companion object {
    const val VIEW_TYPE_HEADER_ME = 0
    const val VIEW_TYPE_HEADER_GROUP = 1
    const val VIEW_TYPE_ITEM_ME = 2
    const val VIEW_TYPE_ITEM_GROUP = 3
  }
}
