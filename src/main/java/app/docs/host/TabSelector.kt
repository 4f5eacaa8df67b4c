/*
 * Lets pager children switch the host's visible tab; DocumentTabsFragment passes itself to them
 * and moves its ViewPager2 to that zero-based page.
 */
package app.docs.host

interface TabSelector {
    fun selectTab(tabPosition: Int)
}
