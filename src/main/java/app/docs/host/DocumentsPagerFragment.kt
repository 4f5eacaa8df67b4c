package app.docs.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import app.vellevik.DocumentsPagerAdapter
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.TabsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentListFragment
import com.zoho.sign.zohosign.docs.sent.fragment.SentDocumentListFragment
import com.zoho.sign.zohosign.util.configureTabMode

class DocumentsPagerFragment : ZSBaseFragment() {

    private var binding: TabsBinding? = null
    private var pagerAdapter: DocumentsPagerAdapter? = null

    // Callbacks resolved from the parent fragment
    private var listCallbacks: DocumentListCallbacks? = null
    /**
     * This is handed only to the sent list. The received list gets only the list and pane
     * callbacks.
     */
    private var detailsCallbacks: PendingDocumentOpener? = null

    private var paneCallbacks:PaneController? = null
    /**
     * These hold a pending initial-tab request. They are set only for external navigation and
     * cleared by the first child attach.
     */
    private var showSentDocuments: Boolean = false
    private var openedExternally:Boolean = false
    companion object {
        fun create() = DocumentsPagerFragment()
    }

    /**
     * Callbacks and the attach listener are set up before super.onCreate, which restores saved
     * child fragments. Otherwise those restored lists would attach without callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        attachParentCallbacks(parentFragment)
        prepareFragmentLifecycle()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFromArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
        binding = null
    }

    /**
     * Initializes the content for this fragment.
     *
     * Responsibilities:
     * - configures ViewPager and tab behavior
     * - resolves optional navigation mode based on the fragment arguments
     * - marks a pending initial tab selection when external document navigation is requested
     *
     */
    private fun initFromArguments() {
        // This throws when no arguments are set. create() sets none, so the caller must supply
        // them.
        val arguments = requireArguments()
        // The adapter must exist before prepareTabs, since TabLayoutMediator.attach throws when
        // the pager has no adapter.
        setupViewPager(arguments)
        prepareTabs()
        configureTabSelectionObserver()

        val isFromExternalNavigation =
            arguments.getBoolean("is_from_widget", false)
                    || arguments.getBoolean("from_notifications", false)
                    || arguments.getBoolean("deepLinking", false)
                    || arguments.getBoolean("from_wear", false)

        if (isFromExternalNavigation) {
            openedExternally = true
            showSentDocuments = arguments.getBoolean("is_for_sent_documents", false)
        }
    }

    /**
     * Resolves and stores callback references from the parent fragment.
     *
     * This ensures delegated events from child fragments are routed
     * to the correct host.
     *
     * @param parent The parent fragment that owns this pager.
     */
    private fun attachParentCallbacks(parent: Fragment?) {
        // For any other parent all three stay null, and the child lists get null listeners.
        if (parent is DocumentsHostFragment) {
            listCallbacks = parent
            detailsCallbacks = parent
            paneCallbacks = parent
        }
    }

    /** Prepares the viewpager tabLayout that is automatically synchornised with the viewpager swipe*/
    private fun prepareTabs() {
        val tabLayout = binding?.tabLayout?:return
        binding?.pager?.apply {
            TabLayoutMediator(tabLayout,this){tab, position ->
                tab.text = getPageTitle(position)
            }.attach()
        }
        tabLayout.configureTabMode(requireContext())
    }

    /**Registers a listener that hands the callbacks to each list fragment attached to the pager*/
    private fun prepareFragmentLifecycle() {
        // This fires for every child attach. selectInitialTab acts only on the first attach after
        // an external open, because it clears openedExternally.
        val listener = FragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is SentDocumentListFragment -> {
                    fragment.setListeners(listCallbacks, detailsCallbacks, paneCallbacks)
                    selectInitialTab(showSentDocuments)
                }
                is ReceivedDocumentListFragment -> {
                    fragment.setListeners(listCallbacks, paneCallbacks)
                    selectInitialTab(showSentDocuments)
                }
            }
        }
        childFragmentManager.addFragmentOnAttachListener(listener)
    }

    /** Based on the passed bundle argument select sent or received documents tab*/
    private fun selectInitialTab(isForSentDocuments:Boolean){
        if (!openedExternally) return
        openedExternally = false
        showSentDocuments = false
        binding?.tabLayout?.apply {
            // Tab 0 is sent and tab 1 is received, matching getPageTitle. Selecting a tab fires
            // onTabSelected, and the mediator moves the pager.
            selectTab(getTabAt(if(isForSentDocuments)0 else 1),true)
        }
    }

    /**Closes the pane and refreshes the child pages when the tab selection changes */
    private fun configureTabSelectionObserver(){
        binding?.tabLayout?.apply {
            addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (dialogHelper.isTabletLandscape()){
                        val position = binding?.pager?.currentItem
                        // After a restore, the pane stays open once if the tab already matches the
                        // pager page. restored is then cleared, so later selections always close
                        // the pane.
                        if (position != tab?.position || !restored)
                            listCallbacks?.closePane(true)
                    }
                    if (restored) restored = false
                    selectChildPage(tab?.position.orDefaultInteger(0))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (childFragmentManager.fragments.size>0)
                        // This resets the page being left. Children are looked up by tab position,
                        // so their order in childFragmentManager is taken to match the pages.
                        refreshChildFragment(childFragmentManager.fragments[tab?.position.orDefaultInteger(0)])
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    private fun refreshChildFragment(fragment: Fragment?) {
        when(fragment){
            is SentDocumentListFragment ->fragment.clearFilterSelection()
            is ReceivedDocumentListFragment -> fragment.resetSelection()
        }
    }


    /**
     * Refreshes the contents whenever the child tab is selected
     */
    private fun selectChildPage(position:Int) {
        // Nothing happens while the page at this position is not attached yet.
        if (childFragmentManager.fragments.size<=position) return
            when(childFragmentManager.fragments[position]){
                is SentDocumentListFragment -> (childFragmentManager.fragments[position] as SentDocumentListFragment)
                    .refreshList()
                is ReceivedDocumentListFragment -> (childFragmentManager.fragments[position] as ReceivedDocumentListFragment)
                    .clearPaging()
            }
    }

    fun getSelectedTabPosition(): Int? {
        return binding?.tabLayout?.selectedTabPosition
    }

    fun refreshCurrentPage() {
        val position = binding?.pager?.currentItem
        // A null pager position falls back to page 0. The child is looked up by its pager tag.
        refreshChildFragment(pagerAdapter?.let { childFragmentManager.findFragmentByTag("f${it.getItemId(position.orDefaultInteger(0))}") })
    }

    /** Consolidates the viewpager of tab layout for sent and received documents */
    private fun setupViewPager(arguments: Bundle) {
        // Swiping is off, so pages change only through tab selection.
        binding?.pager?.isUserInputEnabled = false

        pagerAdapter =
            DocumentsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, arguments)
        // With two pages, this keeps both created, so both list fragments stay available to the
        // lookups by position.
        binding?.pager?.offscreenPageLimit = 2.orDefaultInteger()
        binding?.pager?.adapter = pagerAdapter
    }

    /**Returns the page title for the given position*/
    private fun getPageTitle(position: Int):CharSequence {
        // Position 1 is the received tab; every other position gets the sent title.
        return getString(if (position == 1) ResIdsPrimary.receivedTabTitle else ResIdsPrimary.sentTabTitle)
    }
}
