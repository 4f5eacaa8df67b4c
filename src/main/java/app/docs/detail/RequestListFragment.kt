/*
 * Shows a list of requests in one of two layouts: a grid RecyclerView in tablet landscape, or
 * otherwise a ViewPager2 of cards with a page-position indicator. Setup waits until the refresh
 * layout has been laid out, so its size can be stored in the view model. It then builds the chosen
 * layout and observes the view model's requests and network-state LiveData. Those two streams
 * decide which of the loading, empty, error, failure or content states is visible. Pull-to-refresh
 * and the creator result both go through reload, and item clicks open drafts in the creator
 * activity and other requests through the dashboard listener.
 */
package app.docs.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.docs.host.DashboardListener
import app.docs.host.TabSelector
import toolbar.ToolbarListener
import app.request2.RequestCountViewModel
import app.requestlist.RequestAdapter
import app.requestlist.RequestCardStateAdapter
import app.requests.list.OnRequestClickListener
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources2.DimenRes
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.screen.GridSpacingDecoration
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.PagerScreenBinding
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.showSnackbar
import com.zoho.sign.sdk.extension.toDisplayMessage
import com.zoho.sign.sdk.util.ZSAutoFitGridLayoutManager
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.setRefreshColors
import com.zoho.sign.zohosign.util.setupHorizontalPager
import com.zoho.sign.zohosign.util.runWhenLaidOut
import signing.viewmodel.RequestListViewModel

class RequestListFragment : ZSBaseFragment(), OnRequestClickListener,
    ToolbarListener {
    /**
     * Non-null only between onCreateView and onDestroyView. Every access goes through ?., so
     * callbacks that arrive after the view is destroyed do nothing.
     */
    private var binding: PagerScreenBinding? = null
    /**
     * Created on first use and kept for the fragment's whole life, across view recreation. In
     * pager layout it stays empty, but updateActionBar still reads its currentList.
     */
    private val adapter by lazy { RequestAdapter() }
    /**
     * Scoped to the activity, so inProgressCount is shared with other screens. It is set to the
     * loaded list size, or to 0 when the list is null or empty.
     */
    private val sharedViewModel: RequestCountViewModel by activityViewModels()
    /**
     * Assigned only by setupViewPager and stays null in tablet landscape, where page-count reads
     * fall back to 0 through orDefaultInteger.
     */
    private var pagerAdapter: RequestCardStateAdapter? = null
    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RequestListViewModel
    /**
     * Null until setListeners is called; until then, onRequestSelected and noDocuments calls are
     * skipped.
     */
    private var listener: DashboardListener? = null
    private var tabSwitchListener: TabSelector? = null

    /**
     * The launcher is registered as a property so registration happens before the fragment is
     * created, which registerForActivityResult requires. The app pause time is reset for every
     * result, whatever the result code.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            zsApplication.repository.setAppPauseTime(0)
            // Only the creator's result code 96 triggers a reload
            if (result.resultCode != 96) return@registerForActivityResult
            // reload checks connectivity first, so a creator result while offline shows the error
            // state instead of fetching.
            reload()
        }

    companion object {
        /**
         * The bundle is stored as arguments unchanged; a null bundle leaves the fragment without
         * arguments.
         */
        fun newInstance(bundle: Bundle?): RequestListFragment {
            val fragment = RequestListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so child fragments that are restored and attached
        // during super.onCreate are already wired to this fragment.
        registerFragmentListener()
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes this view model to the fragment, unlike sharedViewModel,
        // which belongs to the activity.
        viewModel = ViewModelProvider(this)[RequestListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PagerScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the dashboard empty or error state on every resume, since the dashboard may
        // have shown another tab meanwhile.
        updateActionBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held. Later ?. accesses then
        // become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup waits for layout because populateRequests sizes the pager cards from viewWidth and
        // viewHeight, which are 0 before the first layout pass.
        runAfterLayout {
            updateContentState()
        }
    }

    private fun runAfterLayout(callBack: () -> Unit) {
        binding?.refreshLayout?.let { refreshLayout ->
            refreshLayout.runWhenLaidOut {
                // If the binding is gone by the time the callback runs, orDefaultInteger stores 0
                // for both sizes.
                viewModel.viewHeight = binding?.refreshLayout?.height.orDefaultInteger(0)
                viewModel.viewWidth = binding?.refreshLayout?.width.orDefaultInteger(0)
                callBack()
            }
        }
    }

    /**
     * In tablet landscape the message goes into messageText; otherwise it goes into the lock
     * container's title. Every content view and the spinner are then cleared.
     */
    private fun showError(message: String?) {
        binding?.run {
            when {
                dialogHelper.isTabletLandscape() -> {
                    messageText?.visibility = View.VISIBLE
                    messageText?.text = message
                }

                else -> {
                    messageText?.visibility = View.GONE
                    lockBinding?.titleText?.text = message
                    lockBinding?.container?.visibility = View.VISIBLE
                }
            }
            detailBinding?.contentLayout?.visibility = View.GONE
            coverProgress?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            appBinding?.root?.visibility = View.GONE
            itemList?.visibility = View.GONE
            refreshLayout?.isRefreshing = false
            contentLayout?.visibility = View.GONE
            // coverProgress was hidden a few lines above, so the early return in updateActionBar
            // does not trigger here.
            updateActionBar()
        }
    }

    private fun updateContentState() {
        binding?.run {
            detailBinding?.textView?.text = getString(IntResourceIds.emptyRequestsText)
            // The pager and the grid are mutually exclusive, so exactly one is visible for a given
            // layout.
            viewPager?.visibility =
                if (dialogHelper.isTabletLandscape()) View.GONE
                else View.VISIBLE

            itemList?.visibility =
                if (dialogHelper.isTabletLandscape()) View.VISIBLE
                else View.GONE
        }

        // The layout is chosen once per view creation. Only the pager gets a page-change callback,
        // because the indicator exists only in that layout.
        if (dialogHelper.isTabletLandscape()) setupRecyclerView()
        else {
            setupViewPager()
            registerPageChangeListener()
        }

        setupSwipeRefresh()
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again for a new view.
        observeNetworkState()
    }

    /**
     * Branch order matters. While the last network status is LOADING the list is ignored, because
     * a null status makes the first check false. An empty list is handled before connectivity is
     * checked. For example, an empty list while offline sets the count to 0 and shows the error
     * state. A non-empty list while offline shows the error state and leaves the count unchanged.
     */
    private fun onRequestsLoaded(list: List<DomainRequest>?) = when {
        viewModel.networkStateLiveData.value?.status?.let {
            it == NetworkStatus.LOADING
        } == true -> Unit

        list.isNullOrEmpty() -> {
            sharedViewModel.inProgressCount.value = 0
            when (isNetworkConnected()) {
                true -> showEmptyState()
                else -> showErrorState()
            }
        }

        isNetworkConnected()
                .not() -> showErrorState()

        else -> {
            populateRequests(list)
            binding?.run {
                // Posted to the pager's message queue, so the content state, indicator and pager
                // setup run after populateRequests has returned and handed the new items to the
                // adapter.
                viewPager.post {
                    showPagerContent()
                    updatePageIndicator()
                    viewPager.setupHorizontalPager()
                    viewPager.invalidate()
                }
            }
        }
    }


    /**
     * idList and listOfId are parallel lists built from the same requestId values. toLong throws
     * NumberFormatException if a requestId is not numeric.
     */
    private fun populateRequests(list: List<DomainRequest>) {
        val idList = arrayListOf<String>()
        val listOfId = arrayListOf<Long>()
        sharedViewModel.inProgressCount.value = list.size
        list.forEach {
            idList.add(it.requestId)
            listOfId.add(it.requestId.toLong())
        }
        if (dialogHelper.isTabletLandscape()) {
            binding?.itemList?.removeAllViews()
            adapter.submitList(list)
        } else {
            // Each card is 85% of the measured refresh layout. Multiplying before the integer
            // division keeps precision: a width of 1080 and height of 1920 give 91800/100 = 918
            // and 163200/100 = 1632.
            pagerAdapter?.setCardSize(
                Pair(85 * viewModel.viewWidth / 100, 85 * viewModel.viewHeight / 100)
            )
            pagerAdapter?.setItems(idList, listOfId)
        }
    }

    private fun setupRecyclerView() {
        // Selection positions are read from the view model, so the highlighted row survives view
        // recreation.
        adapter.setSelectedPosition(viewModel.selectedListItemPosition)
        adapter.setLastSelectedPosition(viewModel.lastSelectedListItemPosition)
        adapter.setDocumentListener(this)
        binding?.itemList?.let { list ->
            list.itemAnimator = null
            list.setHasFixedSize(true)
            // The column count is derived from the grid item width and spacing dimensions. The
            // same spacing value also feeds the item decoration, so gaps match the layout
            // manager's calculation.
            val layoutManager = ZSAutoFitGridLayoutManager(
                requireContext(),
                list.resources.getDimensionPixelSize(DimenRes.gridItemWidth),
                list.resources.getDimensionPixelSize(DimenRes.gridSpacing)
            )
            list.layoutManager = layoutManager
            list.addItemDecoration(
                GridSpacingDecoration(
                    list.resources.getDimensionPixelSize(DimenRes.gridSpacing), true
                )
            )
            list.adapter = adapter
            layoutManager.recalculateOnPreDraw(list)
        }
    }


    private fun setupViewPager() {
        pagerAdapter = RequestCardStateAdapter(this)
        binding?.viewPager?.adapter = pagerAdapter
        // Keeps up to three pages created on each side of the current one.
        binding?.viewPager?.offscreenPageLimit = 3
    }

    private fun registerFragmentListener() {
        // Fires for every child fragment attach. Only a DocumentDetailFragment is given this
        // fragment as its document and toolbar listener, which is how its callbacks, such as
        // onRefresh and setSwipeEnabled, reach this class.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is DocumentDetailFragment) {
                fragment.setDocumentListener(this)
                fragment.setToolbarListener(this)
            }
        }
    }

    private fun setupSwipeRefresh() {

        binding?.refreshLayout?.let {
            it.setRefreshColors(requireContext())
        }

        binding?.refreshLayout?.setOnRefreshListener {
            when {
                // While the full-screen progress is showing, a pull only cancels the spinner, so a
                // second load is not started on top of the first.
                binding?.coverProgress?.isVisible.orDefaultBoolean(false) -> {
                    binding?.refreshLayout?.isRefreshing = false
                }

                else -> reload()
            }
        }
    }

    private fun registerPageChangeListener() {
        binding?.viewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Pull-to-refresh is off while pages are dragging or settling and back on at
                    // idle, so a horizontal swipe is not taken as a vertical pull.
                    setSwipeEnabled(state == ViewPager2.SCROLL_STATE_IDLE)
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Runs on every scroll frame, so the counter and dots follow the pager during
                    // a swipe, not only once it settles.
                    updatePageIndicator()
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }
        )
    }


    /**
     * The result of the creator activity arrives in launcher, which reloads only for result code
     * 96.
     */
    private fun openDraft(request: DomainRequest) = Intent(
        requireContext(),
        ZSSDKCreatorActivity::class.java
    ).apply {
        putExtra("request_id", request.requestId)
        putExtra("edit_details", true)
        putExtra("request_status", request.requestStatus)
    }.let(launcher::launch)

    private fun openRequest(request: DomainRequest) {
        // Non-draft requests are handed to the dashboard listener with null as the second
        // argument; if no listener is set, the click does nothing.
        listener?.onRequestSelected(request, null)
    }

    private fun showEmptyState() {
        // Does nothing while the last network status is FAILED, so an empty result does not
        // replace a failure message already shown.
        if (viewModel.networkStateLiveData.value?.status != NetworkStatus.FAILED) {
            binding?.run {
                when {
                    dialogHelper.isTabletLandscape() -> {
                        messageText?.visibility = View.VISIBLE
                        messageText?.text = getString(IntResourceIds.emptyRequestsText)
                    }

                    else -> detailBinding?.contentLayout?.visibility = View.VISIBLE
                }
                lockBinding?.container?.visibility = View.GONE
                coverProgress?.visibility = View.GONE
                viewPager?.visibility = View.GONE
                itemList?.visibility = View.GONE
                contentLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Called only when the full-screen progress was visible, so only an initial load failure sets
     * this title.
     */
    private fun showFailure(exception: SignException) {
        binding?.run {
            coverProgress?.visibility = View.GONE
            titleText?.text = exception.message
            contentLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the message, empty and lock views and the spinner. The pager or the grid is then
     * shown according to the layout check.
     */
    private fun showPagerContent() {
        updateActionBar()
        binding?.run {
            messageText?.visibility = View.GONE
            detailBinding?.contentLayout?.visibility = View.GONE
            coverProgress?.visibility = View.GONE
            itemList?.visibility = View.VISIBLE
            lockBinding?.container?.visibility = View.GONE
            viewPager?.visibility =
                if (dialogHelper.isTabletLandscape()) View.GONE
                else View.VISIBLE

            itemList?.visibility =
                if (dialogHelper.isTabletLandscape()) View.VISIBLE
                else View.GONE
            contentLayout?.visibility = View.GONE
        }
    }

    /**
     * In tablet landscape the offline text is shown in messageText; otherwise the lock container
     * is shown. In both cases the lists, indicator bar and spinner are hidden.
     */
    private fun showErrorState() {
        updateActionBar()
        binding?.run {
            when {
                dialogHelper.isTabletLandscape() -> {
                    messageText?.visibility = View.VISIBLE
                    messageText?.text = getString(ResIdsPrimary.offlineMessage)
                }

                else -> {
                    messageText?.visibility = View.GONE
                    lockBinding?.container?.visibility = View.VISIBLE
                }
            }
            detailBinding?.contentLayout?.visibility = View.GONE
            this.itemList?.visibility = View.GONE
            appBinding?.root?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            refreshLayout?.isRefreshing = false
            coverProgress?.visibility = View.GONE
            contentLayout?.visibility = View.GONE
        }
    }

    /**
     * Leaves only coverProgress visible. Other methods use that visibility as the "initial load in
     * progress" flag.
     */
    private fun showLoadingState() {
        binding?.run {
            messageText?.visibility = View.GONE
            detailBinding?.contentLayout?.visibility = View.GONE
            itemList?.visibility = View.GONE
            lockBinding?.container?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            appBinding?.root?.visibility = View.GONE
            coverProgress?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageIndicator() {

        // The indicator exists only in pager layout.
        if (dialogHelper.isTabletLandscape()) return
        val viewBinding = binding ?: return
        // currentItem is zero-based, so the first card shows as 1.
        val currentPage = viewBinding.viewPager.currentItem + 1
        val totalPages = pagerAdapter?.itemCount.orDefaultInteger(0)
        viewBinding.appBinding?.headerText?.text = "$currentPage/$totalPages"
        when (totalPages) {
            // With one page, the bar is made INVISIBLE rather than GONE, so the space it takes is
            // kept.
            1 -> {
                viewBinding.appBinding?.root?.visibility = View.INVISIBLE
                return
            }
            else -> viewBinding.appBinding?.root?.visibility = View.VISIBLE
        }

        when {
            // The three left dots count the pages before the current one, capped at three. For
            // example, currentPage 2 shows only iconFirst.
            currentPage >= 4 -> {
                viewBinding.appBinding?.iconFirst?.visibility = View.VISIBLE
                viewBinding.appBinding?.iconSecond?.visibility = View.VISIBLE
                viewBinding.appBinding?.iconThird?.visibility = View.VISIBLE
            }

            currentPage == 3 -> {
                viewBinding.appBinding?.iconThird?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFirst?.visibility = View.VISIBLE
                viewBinding.appBinding?.iconSecond?.visibility = View.VISIBLE
            }

            currentPage == 2 -> {
                viewBinding.appBinding?.iconThird?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconSecond?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFirst?.visibility = View.VISIBLE
            }

            currentPage == 1 -> {
                viewBinding.appBinding?.iconThird?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconSecond?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFirst?.visibility = View.INVISIBLE
            }
        }

        // The right dots count the pages after the current one, capped at three. For example, 10
        // pages at currentPage 2 leave 8 remaining, so all three right dots are shown.
        val remainingPage = pagerAdapter?.itemCount.orDefaultInteger(0) - currentPage

        when {
            remainingPage >= 3 -> {
                viewBinding.appBinding?.iconFourth?.visibility = View.VISIBLE
                viewBinding.appBinding?.iconFifth?.visibility = View.VISIBLE
                viewBinding.appBinding?.iconSixth?.visibility = View.VISIBLE
            }

            remainingPage == 2 -> {
                viewBinding.appBinding?.iconSixth?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFourth?.visibility = View.VISIBLE
                viewBinding.appBinding?.iconFifth?.visibility = View.VISIBLE
            }

            remainingPage == 1 -> {
                viewBinding.appBinding?.iconSixth?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFifth?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFourth?.visibility = View.VISIBLE
            }

            remainingPage == 0 -> {
                viewBinding.appBinding?.iconSixth?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFifth?.visibility = View.INVISIBLE
                viewBinding.appBinding?.iconFourth?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Acts only in tablet landscape and not during an initial load. It tells the dashboard whether
     * the grid has items. If it has none, it passes the error icon when the last load FAILED or
     * the device is offline, and the empty icon otherwise. The child position passed is always 1.
     */
    private fun updateActionBar() {
        when {
            binding?.coverProgress?.isVisible.orDefaultBoolean(false) -> return
            else -> when {
                dialogHelper.isTabletLandscape().not() -> return
                else -> {
                    when (adapter.currentList.isNotEmpty()) {
                        true -> listener?.noDocuments(
                            true,
                            DrawableRes.emptyStateIcon,
                            currentChildPosition = 1
                        )

                        else -> listener?.let { dashboardListener ->
                            val resourceId =
                                if (viewModel.networkStateLiveData.value?.status == NetworkStatus.FAILED ||
                                    isNetworkConnected().not()
                                ) {
                                    DrawableIds.errorStateIcon
                                } else {
                                    DrawableRes.emptyStateIcon
                                }
                            dashboardListener.noDocuments(
                                false,
                                errorImageResourceId = resourceId,
                                currentChildPosition = 1
                            )
                        }
                    }
                }
            }
        }
    }

    fun clearSelection() {
        adapter.setSelectedPosition(-1)
        adapter.setLastSelectedPosition(-1)
        // The old selected position is notified before the view model is reset, so that row
        // redraws as unselected.
        adapter.notifyItemChanged(viewModel.selectedListItemPosition)
        viewModel.setSelectedPositions(-1, -1)
    }

    fun setListeners(listener: DashboardListener?, tabSwitchListener: TabSelector) {
        this.listener = listener
        this.tabSwitchListener = tabSwitchListener
    }

    override fun onItemClicked(request: DomainRequest, selectedPosition: Int, lastSelectedItemPosition: Int) {
        if (dialogHelper.isTabletLandscape()) {
            // Positions are stored only in tablet landscape, where the grid shows a selected row.
            viewModel.setSelectedPositions(selectedPosition, lastSelectedItemPosition)
        }
        when (request.requestStatus) {
            // The request's status is compared with the DRAFT status value, and only drafts open
            // in the creator for editing.
            RequestStatus.DRAFT.status -> openDraft(request)
            else -> openRequest(request)
        }
    }

    override fun onRefresh() {
        // Shows a snackbar anchored on the refresh layout. No reload is started here.
        binding?.refreshLayout?.run {
            showSnackbar(
                this,
                getString(IntResourceIds.refreshMessage),
                action = null
            )
        }
    }

    fun reload() {
        when (isNetworkConnected().not()) {
            true -> {
                // While offline, viewModel.refresh() is still called before the spinner is stopped
                // and the error state is shown.
                viewModel.refresh()
                binding?.refreshLayout?.isRefreshing = false
                showErrorState()
            }

            else -> {
                // The spinner is set before the fetch so the LOADING branch sees isRefreshing and
                // skips the full-screen progress.
                binding?.refreshLayout?.isRefreshing = true
                loadRequests(true)
            }
        }
    }

    fun loadRequests(isRefresh: Boolean = false) {
        // The "api_request" name must match the LOADING and SUCCESS branches of the network
        // observer. With the default isRefresh false and no spinner running, a call from outside
        // shows the full-screen loading state.
        viewModel.requestData("api_request", isRefresh)
    }

    private fun observeNetworkState() {
        viewModel.requests.observe(viewLifecycleOwner) {
            onRequestsLoaded(it)
        }

        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.NONE -> Unit
                NetworkStatus.LOADING -> {
                    when {
                        // The full-screen progress is shown only for this API and only when no
                        // pull-to-refresh spinner is running, so a pull keeps the current content
                        // visible.
                        state.apiName == "api_request" &&
                                !binding?.refreshLayout?.isRefreshing.orDefaultBoolean(
                                    false
                                ) ->
                            showLoadingState()
                    }
                }

                NetworkStatus.FAILED -> {

                    // coverProgress is still visible only when the initial load failed, so the
                    // failure title is set only in that case.
                    if (binding?.coverProgress?.isVisible.orDefaultBoolean(
                            false
                        )
                    ) showFailure(state.zsFailureException)

                    // In compact layouts the message goes to messageText. Otherwise it goes to the
                    // state container, and the lists, pager and indicator are hidden.
                    showError(state.zsFailureException.message.toDisplayMessage())

                    // The failure is also passed to the base class handler, together with this
                    // fragment's child fragment manager.
                    handleFailureResponse(
                        zsFailureException = state.zsFailureException,
                        fragmentManager = childFragmentManager
                    )
                }

                // Both API names stop the spinner and update the out-for-signature widget. Only
                // "api_request" reads data as a count: null counts as 0 and shows the empty state,
                // and a non-Int value throws ClassCastException.
                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "api_my_request" -> {
                            binding?.refreshLayout?.isRefreshing = false
                            zsApplication.updateOutForSignatureWidget()
                        }

                        "api_request" -> {
                            binding?.refreshLayout?.isRefreshing = false
                            (state.data as Int?).orDefaultInteger(0).let { data ->
                                if (data <= 0) showEmptyState()
                            }
                            zsApplication.updateOutForSignatureWidget()
                        }

                        else -> Unit
                    }
                }

                // The spinner and full-screen progress are both cleared before the offline state
                // is shown, so neither is left running.
                NetworkStatus.NO_INTERNET -> {
                    binding?.run {
                        refreshLayout?.isRefreshing = false
                        coverProgress?.visibility = View.GONE
                    }
                    showErrorState()
                }
            }
        }
    }

    /**
     * Called by the page-change callback and by attached child fragments. When disabled, the pager
     * also asks its parents not to intercept its touch events.
     */
    override fun setSwipeEnabled(isEnable: Boolean) {
        binding?.run {
            refreshLayout?.isEnabled = isEnable
            viewPager?.requestDisallowInterceptTouchEvent(!isEnable)
        }
    }
}
