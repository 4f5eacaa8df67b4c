package app.docs.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.toPageLimit
import com.zoho.sign.zohosign.util.configureTabMode
import app.docs.detail.MyRequestsFragment
import app.docs.detail.RequestListFragment
import app.vellevik.ActionsPagerAdapter
import app.request2.RequestCountViewModel
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.TabPagerBinding

/**
 * DocumentTabsFragment displays two tabs backed by a ViewPager2.
 */
class DocumentTabsFragment : ZSBaseFragment(), TabSelector {
    companion object {
        /**
         * Create a DocumentTabsFragment instance.
         */
        fun newInstance(): DocumentTabsFragment {
            return DocumentTabsFragment()
        }
    }

    private val viewModel: RequestCountViewModel by activityViewModels()

    private var binding: TabPagerBinding? = null
    private lateinit var adapter: ActionsPagerAdapter
    private var reloadListener: DashboardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate, which restores child pages, so restored children
        // still get their listeners. The reload listener is set first because the attach callback
        // reads it.
        attachReloadListener(parentFragment)
        registerFragmentListener()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // The view model is scoped to the activity and outlives this fragment, so the counts are
        // reset or the next instance would show stale badges.
        with(viewModel) {
            inProgressCount.value = 0
            pendingCount.value = 0
        }
        super.onDetach()
    }

    override fun selectTab(tabPosition: Int) {
        binding?.viewPager?.setCurrentItem(tabPosition)
    }

    /**
     * Return the currently selected tab.
     */
    fun getSelectedTabPosition(): Int? = binding?.tabLayout?.selectedTabPosition

    /**
     * Attach the dashboard reload listener from the parent fragment.
     */
    private fun attachReloadListener(fragment: Fragment?) {
        if (fragment is DashboardFragment) {
            reloadListener = fragment
        }
    }

    /**
     * Register fragment attach listener to inject callbacks into pager children.
     */
    private fun registerFragmentListener() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is MyRequestsFragment -> fragment.setListeners(reloadListener, this)
                is RequestListFragment -> fragment.setListeners(reloadListener, this)
            }
        }
    }

    /**
     * Refresh the currently active tab.
     */
    fun refreshCurrentFragment() {
        val position = binding?.viewPager?.currentItem
        // The child is looked up by its pager tag. A null pager position falls back to
        // page 0.
        findPageFragment(position.orDefaultInteger(0))?.let { refreshContent(it) }
    }

    /**
     * Return the child fragment shown at the given page, if it exists.
     */
    private fun findPageFragment(position: Int): Fragment? =
        if (::adapter.isInitialized) {
            childFragmentManager.findFragmentByTag("f${adapter.getItemId(position)}")
        } else {
            null
        }

    /**
     * Refresh the content of the given tab fragment.
     */
    private fun refreshContent(fragment: Fragment) {
        when (fragment) {
            is MyRequestsFragment -> fragment.refresh()
            is RequestListFragment -> fragment.reload()
        }
    }

    /**
     * Initialize TabLayout and ViewPager2.
     */
    fun setupViews() {
        // The adapter must be set before TabLayoutMediator.attach, which requires one.
        setupViewPager()
        setupTabs()
        setupTabListener()
        observeCounts()
    }

    /**
     * Configure ViewPager2 with its adapter.
     */
    private fun setupViewPager() {
        // Swiping is off, so pages change only through tab taps or selectTab.
        binding?.viewPager?.isUserInputEnabled = false
        adapter =
            ActionsPagerAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                arguments = arguments,
            )
        binding?.viewPager?.offscreenPageLimit = 2.toPageLimit()
        binding?.viewPager?.adapter = adapter
    }

    /**
     * Monitor tab selection to handle reselect and listener updates.
     */
    private fun setupTabListener() {
        binding?.tabLayout?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // In dual pane, the side pane closes unless this is the first selection after
                    // a restore and the pager is already on that tab.
                    if (dialogHelper.isTabletLandscape()) {
                        val currentItem = binding?.viewPager?.currentItem
                        if (currentItem != tab?.position || !restored) {
                            reloadListener?.onPaneClosed(true)
                        }
                    }
                    // restored is cleared here, so only the first selection after a restore is
                    // treated as one.
                    if (restored) {
                        restored = false
                    }
                    handleTabChanged(tab?.position.orDefaultInteger(0))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Tapping the current tab again reloads it. The size check skips this before
                    // any child exists.
                    if (childFragmentManager.fragments.size > 0) {
                        findPageFragment(tab?.position.orDefaultInteger(0))?.let { refreshContent(it) }
                    }
                }
            },
        )
    }

    /**
     * Dispatch tab selection to the matching fragment.
     */
    private fun handleTabChanged(position: Int) {
        // The child is looked up by its pager tag for the tab position.
        if (childFragmentManager.fragments.size > 0) {
            val fragment = findPageFragment(position)
            when (fragment) {
                is MyRequestsFragment -> {
                    fragment.handleLaunchArguments()
                }

                is RequestListFragment -> {
                    fragment.loadRequests()
                }
            }
        }
    }

    /**
     * Wire TabLayout to the ViewPager2.
     */
    private fun setupTabs() {
        binding?.tabLayout?.let { tabLayout ->
            binding?.viewPager?.let { viewPager ->
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = getTabTitle(position)
                }.attach()
            }
            tabLayout.configureTabMode(requireContext())
        }
    }

    /**
     * Return the base tab title for a given position.
     */
    private fun getTabTitle(position: Int): CharSequence =
        if (position == 1) {
            getString(ResIdsPrimary.secondTabTitle)
        } else {
            getString(ResIdsPrimary.firstTabTitle)
        }

    /**
     * Return the tab title followed by the count in parentheses.
     */
    private fun getTabTitleWithCount(
        position: Int,
        count: Int,
    ): CharSequence =
        if (position == 1) {
            getString(ResIdsPrimary.secondTabTitle) + " ($count)"
        } else {
            getString(ResIdsPrimary.firstTabTitle) + " ($count)"
        }

    /**
     * Update the first tab title with the given count, capped at 25.
     */
    private fun updatePendingTitle(count: Int) {
        // Badges are only shown in dual pane. The count is capped for display: 40 shows "(25)", 0
        // shows the plain title.
        if (dialogHelper.isTabletLandscape()) {
            binding?.tabLayout?.getTabAt(0)?.apply {
                text =
                    if (count > 0) getTabTitleWithCount(0, if (count > 25) 25 else count) else getTabTitle(0)
            }
        }
    }

    /**
     * Update the second tab title with the given count, capped at 25.
     */
    private fun updateCompletedTitle(count: Int) {
        if (dialogHelper.isTabletLandscape()) {
            binding?.tabLayout?.getTabAt(1)?.apply {
                text =
                    if (count > 0) getTabTitleWithCount(1, if (count > 25) 25 else count) else getTabTitle(1)
            }
        }
    }

    /**
     * Observe LiveData counts and keep the tab titles in sync.
     */
    private fun observeCounts() {
        with(viewModel) {
            inProgressCount.observe(viewLifecycleOwner) {
                // inProgressCount drives the second tab and pendingCount the first. Null values
                // are not allowed and throw here.
                updateCompletedTitle(it!!)
            }
            pendingCount.observe(viewLifecycleOwner) {
                updatePendingTitle(it!!)
            }
        }
    }
}
