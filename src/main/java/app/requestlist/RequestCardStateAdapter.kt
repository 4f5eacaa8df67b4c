/*
 * Feeds a ViewPager2 with one DocumentDetailFragment per request id and passes the card width and
 * height in the fragment arguments. Stable page ids come from a parallel list, so existing
 * fragments can be matched when the data is replaced.
 */
package app.requestlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.docs.detail.DocumentDetailFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RequestCardStateAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    private val requestIds = ArrayList<String>()
    /**
     * Must match requestIds in size and order, or getItemId fails for positions beyond its end.
     */
    private val itemIds = ArrayList<Long>()

    /**
     * Default width and height. They apply only to fragments created after they are set;
     * setCardSize does not notify.
     */
    private var cardSize = Pair(540, 702)

    fun setItems(list: ArrayList<String>, idList: ArrayList<Long>) {
        this.requestIds.clear()
        this.requestIds.addAll(list)

        this.itemIds.clear()
        this.itemIds.addAll(idList)

        // Both lists are swapped before notifying, so the pager sees a count and ids that agree.
        notifyDataSetChanged()
    }

    fun setCardSize(cardSize: Pair<Int, Int>) {
        this.cardSize = cardSize
    }

    override fun getItemCount(): Int {
        return requestIds.size
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    /**
     * Overridden alongside getItemId so that fragments whose id is gone are removed and the others
     * are kept.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return newInstance(requestIds[position], cardSize)
    }

        companion object{
            fun newInstance(requestId:String, cardSize: Pair<Int, Int>): Fragment = DocumentDetailFragment().apply {
                arguments = Bundle().apply {
                    // The fragment reads its data under these keys.
                    putString("request_id",requestId)
                    putInt("width", cardSize.first)
                    putInt("height", cardSize.second)
                }
            }
        }
    }
