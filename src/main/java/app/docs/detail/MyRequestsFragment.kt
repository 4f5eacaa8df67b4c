/*
 * Shows the user's own requests as a grid in a RecyclerView when dialogHelper.isTabletLandscape()
 * is true, and as swipeable cards in a ViewPager2 otherwise. Once the refresh layout has a size,
 * setupView wires the chosen list, the pull-to-refresh gesture and the LiveData observers, then
 * starts a fetch through MyRequestListViewModel tagged "api_my_request". The requests LiveData
 * feeds handleRequestList, which fills the adapter and the shared pending count. The network state
 * LiveData decides whether the loading, list, empty, offline or error views are shown. Launch and
 * deep-link arguments are then forwarded to the DashboardListener and TabSelector passed to
 * setListeners; if setListeners has not been called by then, those calls are skipped because both
 * listeners are still null.
 */
package app.docs.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appresources.R
import app.sign.ui2.ZSBaseFragment
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultIntValue
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.toDisplayMessage
import com.zoho.sign.sdk.util.ZSAutoFitGridLayoutManager
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.setRefreshColors
import com.zoho.sign.zohosign.util.setupHorizontalPager
import com.zoho.sign.zohosign.util.runWhenLaidOut
import coreresources.R as CoreR
import app.docs.host.DashboardListener
import app.docs.host.TabSelector
import app.ui.binding.MainScreenBinding
import app.screen.GridSpacingDecoration
import app.requests.list.OnItemClickListener
import app.requestlist.MyRequestAdapter
import app.requestlist.MyRequestCardStateAdapter
import app.request2.RequestCountViewModel
import toolbar.ToolbarListener
import signing.viewmodel.MyRequestListViewModel
import kotlin.Pair
import java.util.ArrayList

/**
 * Taps from the grid adapter and from each card fragment come back through OnItemClickListener.
 * Cards switch the refresh gesture through the ToolbarListener method setSwipeEnabled.
 */
class MyRequestsFragment : ZSBaseFragment(), OnItemClickListener, ToolbarListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?. so callbacks that
     * arrive after the view is gone do nothing.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Created only by setupViewPager, so it stays null in the grid layout.
     */
    private var pagerAdapter: MyRequestCardStateAdapter? = null
    /**
     * Assigned in onCreate and scoped to this fragment, so the measured size, the selection
     * positions and the loaded data outlive a recreated view.
     */
    private lateinit var viewModel: MyRequestListViewModel
    private var actionListener: DashboardListener? = null
    private var tabSwitchListener: TabSelector? = null
    /**
     * Built on first use, which can also happen in the card layout, because resetSelection and
     * updateEmptyState read it there too.
     */
    private val listAdapter by lazy { createListAdapter() }
    /**
     * Activity-scoped, so the pendingCount written here is shared with other fragments of the same
     * activity.
     */
    private val sharedViewModel: RequestCountViewModel by activityViewModels()

    private fun createListAdapter():MyRequestAdapter{
        return MyRequestAdapter()
    }


    /**
     * In the card layout the argument handling is posted to the pager's queue, so tab switches and
     * detail opens happen after the current layout pass rather than inside setupView.
     */
    private fun initLoad() {
        if (dialogHelper.isTabletLandscape()) {
            handleLaunchArguments()
            handleDeepLink()
        } else {
            binding?.pager?.post {
                handleLaunchArguments()
                handleDeepLink()
            }
        }
    }

    /**
     * Acts only when "deepLinking" is true; missing strings become defaults through
     * orDefaultString and missing flags become false. The first tab (index 0) is selected after
     * the sign id is handed on.
     */
    private fun handleDeepLink() {
        if (arguments?.getBoolean("deepLinking", false).orDefaultBoolean()) {
            actionListener?.onSignIdOpened(
                arguments?.getString("sign_id").orDefaultString().orDefaultString(),
                arguments?.getBoolean("is_guest").orDefaultBoolean(),
                arguments?.getString("request_name").orDefaultString(),
                arguments?.getBoolean("ishost").orDefaultBoolean(),
                arguments?.getBoolean("isFromSMS").orDefaultBoolean()
            )
            tabSwitchListener?.selectTab(0)
        }
    }

    /**
     * The shortcut branch only switches to tab 1 for sent documents. A widget or notification
     * launch then opens one target: request details for sent documents, an in-person request when
     * "ishost" is set, or otherwise a received request by "sign_id". For example,
     * from_notifications=true, both flags false and an empty sign_id opens nothing.
     */
    fun handleLaunchArguments() {
        if (arguments?.getBoolean("isFromAppShortcuts", false).orDefaultBoolean()) {
            if (arguments?.getBoolean("is_for_sent_documents", false).orDefaultBoolean()) {
                tabSwitchListener?.selectTab(1)
            }
        }
        if (arguments?.getBoolean("is_from_widget", false).orDefaultBoolean()
            || arguments?.getBoolean("from_notifications", false).orDefaultBoolean()) {
            if (arguments?.getBoolean("is_for_sent_documents", false).orDefaultBoolean()) {
                // A missing or empty id still switches to tab 1 but skips opening details.
                val requestId = arguments?.getString("request_id", "")
                tabSwitchListener?.selectTab(1)
                if (!requestId.isNullOrEmpty()) actionListener?.onDetailsRequested(requestId)
            } else if (arguments?.getBoolean("ishost").orDefaultBoolean()) {
                actionListener?.onInPersonRequested(
                    arguments?.getString("request_id").orDefaultString(),
                    arguments?.getString("requesterName").orDefaultString(),
                    arguments?.getString("request_name").orDefaultString())
            } else {
                val signId = arguments?.getString("sign_id", "") ?: ""
                if (signId.isNotEmpty()) actionListener?.onReceivedRequestOpened(
                    signId, arguments?.getString("request_id").orDefaultString())
            }
        }
    }

    /**
     * Every load from this screen uses the "api_my_request" name. The network state observer
     * matches on that name to show the loading view and the empty message.
     */
    fun fetchMyRequests(isRefresh:Boolean=false) {
        viewModel.requestData("api_my_request", isRefresh)
    }

    /**
     * The adapter item at the old view-model position is redrawn before the view model clears it,
     * because the notify call needs the old index.
     */
    fun resetSelection() {
        listAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
        listAdapter.setLastSelectedPosition(RecyclerView.NO_POSITION)
        listAdapter.notifyItemChanged(viewModel.selectedListItemPosition)
        viewModel.setSelectedPositions(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
    }

    /**
     * Runs from waitForLayout, so the view model already holds the refresh layout size that card
     * sizing needs. The isAdded guard stops setup if the fragment was detached while waiting for
     * layout.
     */
    private fun setupView(savedInstanceState: Bundle?) {
        if (!isAdded) return
        binding?.searchInclude?.textView?.text = getString(CoreR.string.no_requests_message)
        binding?.pager?.isVisible = !dialogHelper.isTabletLandscape()
        binding?.itemsList?.isVisible = dialogHelper.isTabletLandscape()
        if (dialogHelper.isTabletLandscape()) {
            setupRecyclerView()
        } else {
            setupViewPager()
            registerPageChangeListener()
        }
        setupRefreshLayout()
        observeNetworkState()
        // With saved state, no new fetch starts; the observers registered above receive the view
        // model's latest values instead.
        if (savedInstanceState == null) {
            fetchMyRequests()
            showAccountSwitchMessage()
        }
        // Runs on every setup, with or without saved state.
        initLoad()
    }

    // Stores the measured size of the refresh layout in the view model before running the block.
    private fun waitForLayout(block: () -> Unit) {
        binding?.refreshLayout?.runWhenLaidOut {
            // orDefaultIntValue turns a null binding into the default int instead of failing.
            viewModel.viewHeight = binding?.refreshLayout?.height.orDefaultIntValue()
            viewModel.viewWidth = binding?.refreshLayout?.width.orDefaultIntValue()
            block()
        }
    }

    /**
     * Data that arrives while the state is LOADING is dropped. Null or empty data sets the shared
     * pending count to 0 and shows the no-requests message when online, or the offline state when
     * not.
     */
    private fun handleRequestList(data: List<DomainMyRequest>?) {
        if (viewModel.networkStateLiveData.value?.status == NetworkStatus.LOADING) return
        if (data.isNullOrEmpty()) {
            sharedViewModel.pendingCount.value = 0
            if (isNetworkConnected()) showEmptyMessage() else showEmptyState()
            return
        }
        submitRequests(data)
        // Showing the list, the counter and the pager setup are posted to the pager so they run
        // after the adapter has taken the new items.
        binding?.run {
            pager.post {
                showListContent()
                updatePageCounter()
                pager.setupHorizontalPager()
                pager.invalidate()
            }
        }
    }

    /**
     * Acts only in the grid layout and only when the loading indicator is hidden. It tells the
     * dashboard what its detail pane shows. Example: empty list, connected, last status FAILED
     * gives false with ic_no_network; a non-empty list gives true with the document placeholder.
     */
    private fun updateEmptyState() {
        if (viewModel.networkStateLiveData.value?.status == NetworkStatus.LOADING) return
        if (!(binding?.loadingIndicator?.isVisible).orDefaultBoolean() && dialogHelper.isTabletLandscape()) {
            if (listAdapter.currentList.isNotEmpty()) {
                actionListener?.noDocuments(true, CoreR.drawable.ic_document_placeholder, currentChildPosition = 0)
            } else {
                actionListener?.noDocuments(false, when {
                        viewModel.networkStateLiveData.value?.status == NetworkStatus.FAILED -> R.drawable.ic_no_network
                        isNetworkConnected() -> CoreR.drawable.ic_document_placeholder
                        else -> R.drawable.ic_no_network
                    }, currentChildPosition = 0)
            }
        }
    }

    /**
     * The pending count becomes the list size. Each myRequestId goes into two parallel lists, once
     * as text and once parsed with toLong, which throws NumberFormatException for a non-numeric
     * id.
     */
    private fun submitRequests(list: List<DomainMyRequest>) {
        val signIds = ArrayList<String>()
        val docIds = ArrayList<Long>()
        sharedViewModel.pendingCount.value = list.size
        list.forEach {
            signIds.add(it.myRequestId)
            docIds.add(it.myRequestId.toLong())
        }
        if (dialogHelper.isTabletLandscape()) {
            binding?.itemsList?.removeAllViews()
            listAdapter.submitList(list)
        } else {
            // Cards are sized to 85% of the refresh layout, using integer math that truncates:
            // 1000×1600 pixels gives 850×1360.
            pagerAdapter?.setCardSize(
                Pair(
                    viewModel.viewWidth * 85 / 100,
                    viewModel.viewHeight * 85 / 100
                )
            )
            pagerAdapter?.setItems(signIds, docIds)
        }
    }

    /**
     * Restores both selection positions from the view model so the highlighted item survives a
     * recreated view.
     */
    private fun setupRecyclerView() {
        listAdapter.setSelectedPosition(viewModel.selectedListItemPosition)
        listAdapter.setLastSelectedPosition(viewModel.lastSelectedListItemPosition)
        listAdapter.setDocumentListener(this@MyRequestsFragment)
        binding?.itemsList?.apply {
            itemAnimator = null
            setHasFixedSize(true)
            // Column width and spacing are resource dimensions converted to pixels; the same
            // spacing goes to the item decoration below.
            val layoutManager = ZSAutoFitGridLayoutManager(requireContext(), resources.getDimensionPixelSize(R.dimen.grid_column_width),
                resources.getDimensionPixelSize(R.dimen.grid_spacing))
            this.layoutManager = layoutManager
            this.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.grid_spacing), true))
            adapter = listAdapter
            layoutManager.recalculateOnPreDraw(this)
        }
    }

    /**
     * Cards that attach as MyRequestCardFragment children get their listeners from
     * registerFragmentListener, not from here.
     */
    private fun setupViewPager() {
        pagerAdapter = MyRequestCardStateAdapter(this)
        binding?.pager?.adapter = pagerAdapter
        binding?.pager?.let { it.setupHorizontalPager() }
    }

    /**
     * Registered in onCreate before super.onCreate, so cards restored from saved state during
     * super.onCreate are caught by the listener too.
     */
    private fun registerFragmentListener() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is MyRequestCardFragment) {
                fragment.setOnItemClickListener(this)
                fragment.setToolbarListener(this)
            }
        }
    }

    private fun setupRefreshLayout() {
        binding?.refreshLayout?.let {
            it.setRefreshColors(requireContext())
        }
        // A pull while the loading indicator is visible only clears the spinner, so no second
        // fetch starts during the first load.
        binding?.refreshLayout?.setOnRefreshListener {
            if (!(binding?.loadingIndicator?.isVisible).orDefaultBoolean()) refresh()
            else binding?.refreshLayout?.isRefreshing = false
        }
    }

    private fun registerPageChangeListener() {
        binding?.pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Pull-to-refresh is off while a page is dragging or settling and comes back only
                // when the pager is idle.
                setSwipeEnabled(state == ViewPager2.SCROLL_STATE_IDLE)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Called on every scroll frame so the header and dots follow the drag.
                updatePageCounter()
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    private fun showAccountSwitchMessage() {
        // Precondition: arguments must be set, because requireArguments throws otherwise. An
        // account switch is checked first, so its message wins over an organization switch.
        val args = requireArguments()
        if (args.getBoolean("is_account_switched", false)) {
            val msg = if (args.getBoolean("is_new_account_added", false))
                getString(R.string.account_added_message, zsApplication.accountsHelper.getUser(zsApplication.repository.getCurrentZuid())?.displayName)
            else
                getString(R.string.account_switched_message, zsApplication.accountsHelper.getUser(zsApplication.repository.getCurrentZuid())?.displayName)
            actionListener?.showMessage(msg, false)
        } else if (args.getBoolean("is_org_switched", false)) {
            actionListener?.showMessage(getString(R.string.org_switched_message, zsApplication.repository.getCurrentOrganizationName()), false)
        }
    }

    private fun showEmptyMessage() {
        // Returns after a failed load so the error text placed by showError is not replaced.
        if (viewModel.networkStateLiveData.value?.status == NetworkStatus.FAILED) return
        if (dialogHelper.isTabletLandscape()) {
            binding?.countText?.apply {
                isVisible = true
                text = getString(CoreR.string.no_requests_message)
            }
            updateEmptyState()
        } else {
            binding?.searchInclude?.contentLayout?.isVisible = true
        }
        binding?.run {
            footerInclude.container.isVisible = false
            pager.isVisible = false
            loadingIndicator.isVisible = false
            itemsList.isVisible = false
            contentLayout.isVisible = false
        }
    }

    /**
     * Puts the exception text into contentLayout's title. The FAILED branch calls this only while
     * the loading indicator is visible.
     */
    private fun showFailure(exception: SignException) {
        binding?.run {
            loadingIndicator.isVisible = false
            titleText.text = exception.message
            contentLayout.isVisible = true
        }
    }

    private fun showListContent() {
        binding?.run {
            countText.isVisible = false
            searchInclude.contentLayout.isVisible = false
            footerInclude.container.isVisible = false
            // Overwritten a few lines below; in the end only the pager is shown in the card layout
            // and only the list in the grid layout.
            itemsList.isVisible = true
            loadingIndicator.isVisible = false
            pager.isVisible = !dialogHelper.isTabletLandscape()
            itemsList.isVisible = dialogHelper.isTabletLandscape()
            contentLayout.isVisible = false
        }
        updateEmptyState()
    }

    private fun showEmptyState() {
        // When requestCount is still above zero afterwards, the loaded list stays on screen with a
        // toast. Otherwise the offline view is shown: the count text in the grid layout, the
        // footer container in the card layout.
        viewModel.refresh()
        if (viewModel.requestCount > 0) {
            showListContent()
            showDefaultToast(requireContext())
        } else {
            if (dialogHelper.isTabletLandscape()) {
                binding?.countText?.apply {
                    isVisible = true
                    text = getString(R.string.no_network_message)
                }
            } else {
                binding?.countText?.isGone = true
                binding?.footerInclude?.container?.isVisible = true
            }
            binding?.run {
                searchInclude.contentLayout.isGone = true
                pager.isGone = true
                toolbarInclude.root.isGone = true
                loadingIndicator.isGone = true
                itemsList.isGone = true
                refreshLayout.isRefreshing = false
                contentLayout.isVisible = false
            }
            updateEmptyState()
        }
    }

    /**
     * The visible loading indicator also serves as the "first load running" flag for
     * updateEmptyState, the refresh listener and the FAILED branch.
     */
    private fun showLoading() {
        binding?.run {
            countText.isVisible = false
            searchInclude.contentLayout.isVisible = false
            itemsList.isVisible = false
            footerInclude.container.isVisible = false
            toolbarInclude.root.isVisible = false
            pager.isVisible = false
            contentLayout.isVisible = false
            loadingIndicator.isVisible = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageCounter() {
        if (dialogHelper.isTabletLandscape()) return
        binding?.let { safeBinding ->
            safeBinding.toolbarInclude.headerText.text =
                "${safeBinding.pager.currentItem + 1}/${pagerAdapter?.itemCount}"
            safeBinding.run {
                val rightDisplay = pager.currentItem + 1
                if (pagerAdapter?.itemCount == 1) {
                    toolbarInclude.root.isInvisible = true
                    return@run

                } else toolbarInclude.root.isVisible = true

                if (rightDisplay >= 4) {
                    toolbarInclude.iconFirst.isVisible = true
                    toolbarInclude.iconSecond.isVisible = true
                    toolbarInclude.iconThird.isVisible = true
                } else if (rightDisplay == 3) {
                    toolbarInclude.iconThird.isInvisible = true
                    toolbarInclude.iconFirst.isVisible = true
                    toolbarInclude.iconSecond.isVisible = true
                } else if (rightDisplay == 2) {
                    toolbarInclude.iconThird.isInvisible = true
                    toolbarInclude.iconSecond.isInvisible = true
                    toolbarInclude.iconFirst.isVisible = true
                } else if (rightDisplay == 1) {
                    toolbarInclude.iconThird.isInvisible = true
                    toolbarInclude.iconSecond.isInvisible = true
                    toolbarInclude.iconFirst.isInvisible = true
                }

                val leftToDisplay = pagerAdapter?.itemCount.orDefaultIntValue() - rightDisplay
                if (leftToDisplay >= 3) {
                    toolbarInclude.iconFourth.isVisible = true
                    toolbarInclude.iconFifth.isVisible = true
                    toolbarInclude.iconSixth.isVisible = true
                } else if (leftToDisplay == 2) {
                    toolbarInclude.iconSixth.isInvisible = true
                    toolbarInclude.iconFourth.isVisible = true
                    toolbarInclude.iconFifth.isVisible = true
                } else if (leftToDisplay == 1) {
                    toolbarInclude.iconSixth.isInvisible = true
                    toolbarInclude.iconFifth.isInvisible = true
                    toolbarInclude.iconFourth.isVisible = true
                } else if (leftToDisplay == 0) {
                    toolbarInclude.iconSixth.isInvisible = true
                    toolbarInclude.iconFifth.isInvisible = true
                    toolbarInclude.iconFourth.isInvisible = true
                }
            }
        }
    }

    private fun observeNetworkState() {
        // Both observers are tied to viewLifecycleOwner, so they stop with onDestroyView, where
        // binding is cleared.
        viewModel.requests.observe(viewLifecycleOwner) { handleRequestList(it) }
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.LOADING -> {
                    if (state.apiName == "api_my_request")
                        // Skipped during a pull refresh, where the spinner already shows progress.
                        if (!(binding?.refreshLayout?.isRefreshing).orDefaultBoolean()) showLoading()
                }
                NetworkStatus.NONE -> Unit
                NetworkStatus.NO_INTERNET -> {
                    binding?.run {
                        refreshLayout.isRefreshing = false
                        loadingIndicator.isVisible = false
                    }
                    // refreshLayout is cleared first so the offline view below does not keep a
                    // running spinner.
                    showEmptyState()
                }
                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "api_my_request" -> {
                            binding?.refreshLayout?.isRefreshing = false
                            // The payload of this API is read as a count; null or any value up to
                            // 0 shows the no-requests message.
                            if ((state.data as Int?).orDefaultIntValue() <= 0) showEmptyMessage()
                            zsApplication.refreshWidgetsOnSignSucess()
                        }
                        "api_request" -> {
                            binding?.refreshLayout?.isRefreshing = false
                            zsApplication.refreshWidgetsOnSignSucess()
                        }
                    }
                }
                NetworkStatus.FAILED -> {
                    // showFailure runs only when the failure ended an initial load. showError then
                    // puts the message in the footer or count text and hides the lists, as in
                    // RequestListFragment.
                    if ((binding?.loadingIndicator?.isVisible).orDefaultBoolean())
                        showFailure(state.zsFailureException)
                    showError(state.zsFailureException.message.toDisplayMessage())
                    // Retry goes through refresh, so it checks connectivity again before fetching.
                    handleFailureResponse(
                        zsFailureException = state.zsFailureException,
                        onPositiveButtonClickListener = ::onRetryClicked,
                        fragmentManager = childFragmentManager
                    )
                }
            }
        }
    }

    private fun onRetryClicked() {
        refresh()
    }

    /**
     * The grid layout puts the message in the count text and the card layout in the footer.
     * Everything else is then hidden and the spinner stopped.
     */
    private fun showError(message: String) {
        if (binding != null) {
            if (dialogHelper.isTabletLandscape()) {
                binding?.countText?.apply {
                    isVisible = true
                    text = message
                }
            } else {
                binding?.countText?.isVisible = false
                binding?.footerInclude?.titleText?.text = message
                binding?.footerInclude?.container?.isVisible = true
            }

            binding?.searchInclude?.contentLayout?.isVisible = false
            binding?.loadingIndicator?.isVisible = false
            binding?.pager?.isVisible = false
            binding?.toolbarInclude?.root?.isVisible = false
            binding?.itemsList?.isVisible = false
            binding?.refreshLayout?.isRefreshing = false
            binding?.contentLayout?.isVisible = false
            updateEmptyState()
        }
    }

    companion object {
        /**
         * A null bundle makes every flag read elsewhere false, but showAccountSwitchMessage still
         * needs arguments to be set.
         */
        fun newInstance(bundle: Bundle?): MyRequestsFragment {
            return MyRequestsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentListener()
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, not to the activity, unlike sharedViewModel.
        viewModel = ViewModelProvider(this)[MyRequestListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Updates the dashboard's detail pane each time the screen comes back to the front.
        updateEmptyState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so later callbacks see null and skip their view work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup waits until the refresh layout has a size, because card sizing reads it.
        waitForLayout { setupView(savedInstanceState) }
    }

    /**
     * Called by the page callback and by card fragments. Disabling also stops the pager's parents
     * from taking its touches, so a horizontal drag stays with the pager.
     */
    override fun setSwipeEnabled(isEnable: Boolean) {
        binding?.refreshLayout?.isEnabled = isEnable
        binding?.pager?.requestDisallowInterceptTouchEvent(!isEnable)
    }

    override fun onVerifySuccess() {
        super.onVerifySuccess()
        // After a successful verification the list is fetched again through refresh.
        refresh()
    }

    /**
     * Offline, it stops the spinner and shows the offline state without fetching. Online, it turns
     * the spinner on before the fetch, so the LOADING handler sees it and skips showLoading.
     */
    fun refresh() {
        if (!isNetworkConnected()) {
            binding?.refreshLayout?.isRefreshing = false
            showEmptyState()
            return
        }
        binding?.refreshLayout?.isRefreshing = true
        fetchMyRequests(isRefresh = true)
    }

    private fun openRequest(requestObject: DomainMyRequest) {
        actionListener?.onMyRequestSelected(requestObject)
    }

    /**
     * Must run before the view is created for the launch and deep-link arguments to reach anyone.
     */
    fun setListeners(actionListener: DashboardListener?, tabSwitchListener: TabSelector) {
        this.actionListener = actionListener
        this.tabSwitchListener = tabSwitchListener
    }

    /**
     * Online, the tapped request always opens; the grid layout also stores its selection
     * positions. Offline, a request with a null offlineStatus shows the offline state instead, and
     * any other request opens as it would online.
     */
    override fun onItemClicked(
        myRequest: DomainMyRequest,
        selectedPosition: Int,
        lastSelectedItemPosition: Int
    ) {
        if (isNetworkConnected()){
            if (dialogHelper.isTabletLandscape()) {
                viewModel.setSelectedPositions(selectedPosition, lastSelectedItemPosition)
            }
            openRequest(myRequest)
            return
        }
        if (myRequest.offlineStatus ==null){
            showEmptyState()
            return
        }
        if (dialogHelper.isTabletLandscape()) {
            viewModel.setSelectedPositions(selectedPosition, lastSelectedItemPosition)
        }
        openRequest(myRequest)
    }
}
