/*
 * Feeds a ViewPager2 with two pages. Position 0 is MyRequestsFragment, and any other position,
 * which given the count of 2 is only 1, is RequestListFragment. Both receive the same arguments
 * Bundle, which may be null.
 */
package app.vellevik

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.docs.detail.MyRequestsFragment
import app.docs.detail.RequestListFragment

class ActionsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var arguments: Bundle?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MyRequestsFragment.newInstance(arguments)
            else -> RequestListFragment.newInstance(arguments)
        }
    }

    /**
     * Must match the branches in createFragment; a higher count would repeat RequestListFragment
     * for each extra position.
     */
    override fun getItemCount(): Int = 2

    companion object

}
