/*
 * Feeds a ViewPager2 with two document lists. Position 0 is SentDocumentListFragment and every
 * other position is ReceivedDocumentListFragment, each given the same nullable arguments.
 * FragmentStateAdapter keeps page state through the supplied FragmentManager and lifecycle.
 */
package app.vellevik

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentListFragment
import com.zoho.sign.zohosign.docs.sent.fragment.SentDocumentListFragment

class DocumentsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var arguments: Bundle?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SentDocumentListFragment.newInstance(arguments)
            else -> ReceivedDocumentListFragment.newInstance(arguments)
        }
    }

    override fun getItemCount(): Int = 2

    companion object

}
