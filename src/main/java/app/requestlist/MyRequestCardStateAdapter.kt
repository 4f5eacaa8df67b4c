/*
 * Feeds a ViewPager2 with one MyRequestCardFragment per request id and passes the card width and
 * height in its arguments. Page ids come from a parallel list, so the pager can match existing
 * fragments when the lists are replaced.
 */
package app.requestlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.docs.detail.MyRequestCardFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyRequestCardStateAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    private val requestIds = ArrayList<String>()
    /**
     * Must have the same size and order as requestIds, or getItemId throws for missing positions.
     */
    private val itemIds = ArrayList<Long>()

    /**
     * Default width and height in that order. They are used only for fragments created after they
     * are set.
     */
    private var cardSize = Pair(540, 702)

    fun setItems(list: ArrayList<String>, idList: ArrayList<Long>) {
        this.requestIds.clear()
        this.requestIds.addAll(list)

        this.itemIds.clear()
        this.itemIds.addAll(idList)

        // Both lists are replaced before this call, so the pager reads ids and count that match.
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
     * Overridden together with getItemId so that the pager keeps fragments whose id is still
     * present and drops the rest.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return newInstance(requestIds[position], cardSize)
    }

    companion object {
        fun newInstance(myRequestId:String, cardSize: Pair<Int, Int>): Fragment = MyRequestCardFragment().apply {
            arguments = Bundle().apply {
                // The fragment reads these keys; renaming them here breaks that lookup.
                putString("my_request_id",myRequestId)
                putInt("width", cardSize.first)
                putInt("height", cardSize.second)
            }
        }
    }
}
