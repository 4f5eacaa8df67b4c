/*
 * Runs a search screen in which typed text becomes a query on a SearchListViewModel, and that view
 * model's networkState answers drive the list, the progress views and the empty or no-network
 * views. On tablet landscape the empty states go to the parent pane host fragments; otherwise
 * local header and lock views are toggled. Two shared flags link the steps. isLoadingState marks a
 * fresh, non-paging load, and searchActive picks the pull-to-refresh spinner over the cover
 * progress. onCreate finds the parent callbacks first; then initViews wires the views and
 * registers the observers last. Subclasses supply the adapter, view model, hint and empty
 * resources, plus optional chips and menu.
 */
package app.sign.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.docs.host.DocumentsHostFragment
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.PaneController
import app.docs.host.SignFormsListFragment
import app.vellevik.LoadMoreAdapter
import app.recycler.StickyHeaderDecoration
import app.requests.RequestListAdapter
import app.resources.DrawableRes
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.ui.binding.ChipFrameBinding
import app.ui.binding.CoordinatorScreenBinding
import com.zoho.sign.sdk.extension.createThemeWrapper
import com.zoho.sign.sdk.extension.intOrZero
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.showKeyboard
import sign.adapter.RequestsAdapter
import signform.SignFormPaginatedAdapter
import ui.templates.StickyTemplateAdapter

/**
 * Base for the search screens. T is the type of item the ListAdapter shows. Most search behaviour
 * only runs when viewModel is a SearchListViewModel<*>; with any other view model those steps return
 * early or do nothing.
 */
abstract class BaseSearchFragment<T> : ZSBaseFragment() {

    companion object {

        /**
         * Inflated with no parent and not attached, so the caller must add the root itself, for
         * example through addFilterChip. Layout attributes that need a parent are not applied at
         * inflation.
         */
        @JvmStatic
        protected fun createItemBinding(context: Context): ChipFrameBinding {
            return ChipFrameBinding.inflate(LayoutInflater.from(context), null, false)
        }
    }

    /**
     * Assigned in onCreateView. Any access before that throws, as with every lateinit property.
     */
    protected lateinit var binding: CoordinatorScreenBinding

    private lateinit var actionMenu: PopupMenu
    /**
     * Set true only when a LOADING state arrives while canLoadMore is false, and cleared by
     * onResultsReady. The next SUCCESS is therefore treated as a new result set rather than
     * another page.
     */
    private var isLoadingState = false
    /**
     * True while a pull-to-refresh started the search. In that case showSearchProgress and
     * hideSearchProgress use the refresh spinner and leave coverProgress and the list alone.
     */
    private var searchActive = false
    /**
     * Filled in onCreate from the parent fragment. It stays null for any other parent, and then
     * the back handling in onRefreshRequested reaches no pane.
     */
    private var callbacks: PaneController? = null
    private var stickyDecoration: StickyHeaderDecoration? = null

    private val filterProvider: LoadMoreAdapter by lazy {
        LoadMoreAdapter { isDataLoading() }
    }

    /**
     * This is false when viewModel is not a SearchListViewModel<*>. The lambda above reads the value
     * on every call, so it always follows the view model's current paging state.
     */
    private fun isDataLoading(): Boolean {
        return (viewModel as? SearchListViewModel<*>)?.canLoadMore.orDefaultBoolean()
    }

    /**
     * Enabled from creation. It is registered in onResume and removed in onDestroyView and
     * onRefreshRequested, so a back press here runs onRefreshRequested, and that call stops
     * further interception.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    abstract val adapter: RecyclerView.Adapter<*>
    abstract val viewModel: ViewModel
    abstract val searchHint: String
    /**
     * Resource ids handed to the parent host through notifyParentFragments when results are empty
     * on tablet landscape.
     */
    abstract val noResultMessage: Int
    abstract val noResultImage: Int

    /**
     * Read once in setupHeader. Returning null leaves avatarImage as the layout defines it.
     */
    open fun getEmptyDrawable(): Drawable? {
        return dialogHelper.getDrawable(DrawableRes.offlineImage, requireContext())
    }

    open val emptyMessage: String
        get() = getString(ResIdsPrimary.noSearchResultFound)

    /**
     * True only when contentLayout already holds children at the moment of the call.
     * setupFilterChips checks this once during onViewCreated.
     */
    open fun hasFilters(): Boolean {
        return binding.contentLayout.childCount != 0
    }

    open fun setClearFilterVisible(show: Boolean) {
        binding.actionButton.isVisible = show
    }

    /**
     * When true, the popup menu gains the extra clear-filter entry with item id 2222.
     */
    open fun hasActionMenu(): Boolean {
        return false
    }

    /**
     * When true, the adapter must implement StickyHeaderAdapter, because the cast in
     * setupRecyclerView throws otherwise. Successful data is also passed through vm.buildListItems
     * before it is submitted.
     */
    open fun hasStickyHeader(): Boolean {
        return true
    }

    open fun onFilterReset() {}

    /**
     * With null, the popup holds only the clear-filter entry, and only when hasActionMenu returns
     * true.
     */
    open fun getMenuResId(): Int? {
        return null
    }

    open fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    fun addFilterChip(filterChip: View) {
        binding.contentLayout.addView(filterChip)
    }

    /**
     * Clears the selection in the adapter and the view model first, then closes the parent's pane.
     */
    open fun resetSearchState() {
        resetFilters()
        notifyParentsOfSearch()
    }

    /**
     * Each known host type is tried in turn. A parent of any other type, or no parent at all,
     * leaves nothing to close.
     */
    fun notifyParentsOfSearch() {
        val parent = parentFragment ?: return
        (parent as? DocumentsHostFragment)?.closePane(true)
        (parent as? DualPaneDocumentsFragment)?.onPaneClosed(true)
        (parent as? SignFormsListFragment)?.closePane(true)
    }

    /**
     * Null text does nothing. The view model is reset before searchQuery is set, because LiveData
     * dispatches setValue to active observers right away, and the query observer then calls
     * searchIfChanged.
     */
    open fun onTextSearched(text: CharSequence?) {
        val vm = viewModel as? SearchListViewModel<*> ?: return
        text?.toString()?.let {
            vm.resetSearch()
            vm.searchQuery.value = it
        }
    }

    /**
     * Opens the keyboard on searchInput only when the field is empty; with text present it does
     * nothing.
     */
    open fun hideKeyboardIfEmpty() {
        val editText = binding.searchInput
        if (editText.text?.isEmpty().orDefaultBoolean()) {
            editText.showKeyboard()
        }
    }

    /**
     * Runs before super.onCreate. The fragment is already attached here, so parentFragment is
     * available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        findCallbacks(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = CoordinatorScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        backCallback.remove()
        // Removing before adding keeps repeated resumes from stacking the same callback. Passing
        // this ties the registration to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        homeListener?.onRetry()
        super.onResume()
    }

    override fun onDestroyView() {
        backCallback.remove()
        homeListener?.onLoadMore()
        super.onDestroyView()
    }

    /**
     * The observers are registered last, after metaList has its adapter. The latest LiveData
     * value, delivered once viewLifecycleOwner starts, therefore finds the list ready.
     */
    private fun initViews() {
        with(binding) {
            searchInput.hint = searchHint
            setupHeader()
            setupRefresh()
            setupButtonListeners()
            setupSearchTextWatcher()
            searchInput.showKeyboard()
            setupFilterChips()
            setupRecyclerView()
            observeNetworkState()
        }
    }

    /**
     * Redraws the row at the view model's selectedPosition. It falls back to -1 when the view
     * model is not a SearchListViewModel or has no position.
     */
    fun updateSortPosition() {
        (adapter as? ListAdapter<*, *>)?.notifyItemChanged((viewModel as? SearchListViewModel<*>)?.selectedPosition.orDefaultInteger(-1))
    }

    /**
     * The avatar is made visible only when getEmptyDrawable returns a drawable. The message is
     * always set.
     */
    private fun setupHeader() {
        val header = binding.headerBinding
        getEmptyDrawable()?.let { drawable ->
            header.avatarImage.isVisible = true
            header.avatarImage.setImageDrawable(drawable)
        }
        header.nameText.setText(emptyMessage)
    }

    private fun setupButtonListeners() {
        with(binding) {
            middleImage.setOnClickListener { onRefreshRequested() }
            endImage.setOnClickListener { clearSearchText() }
            // Hides itself, lets the subclass clear its own filters, then clears selections and
            // closes the parent pane.
            actionButton.setOnClickListener {
                actionButton.isGone = true
                onFilterReset()
                resetSearchState()
            }
        }
    }

    private fun setupFilterChips() {
        with(binding) {
            val filtersPresent = hasFilters()
            // actionMenu is lateinit and is built only here. The startImage listener is set in the
            // same branch, so the menu is never used before it exists.
            if (!filtersPresent) return@with
            startImage.setOnClickListener { actionMenu.show() }
            setupActionMenu()
        }
    }

    /**
     * Any parent other than the three pane hosts leaves callbacks null.
     */
    private fun findCallbacks(parent: Fragment?) {
        when (parent) {
            is DocumentsHostFragment -> callbacks = parent
            is DualPaneDocumentsFragment -> callbacks = parent
            is SignFormsListFragment -> callbacks = parent
        }
    }

    /**
     * The popup is anchored to startImage and uses a themed context. The clear entry is added
     * after the subclass menu, in group 1111 at order 0.
     */
    private fun setupActionMenu() {
        val themedContext = requireContext().createThemeWrapper()

        actionMenu = PopupMenu(themedContext, binding.startImage).apply {
            getMenuResId()?.let { menuInflater.inflate(it, menu) }
            if (hasActionMenu()) {
                // Extra entry that clears the applied filters
                menu.add(1111, 2222, 0, getString(ResIdsPrimary.clearFilter))
            }
            // Item 2222 is consumed after onFilterReset. Every other item returns whatever
            // onMenuItemSelected returns, so false lets the click go unhandled.
            setOnMenuItemClickListener { item ->
                if (item.itemId == 2222) {
                    onFilterReset()
                    return@setOnMenuItemClickListener true
                }
                onMenuItemSelected(item)
            }
        }
    }

    /**
     * Returns without observing anything when the view model is not a SearchListViewModel.
     */
    open fun observeNetworkState() {
        val vm = viewModel as? SearchListViewModel<*> ?: return
        vm.searchQuery.observe(viewLifecycleOwner) { onQueryChanged(vm, it) }
        vm.networkState.observe(viewLifecycleOwner) { state -> handleNetworkState(vm, state) }
    }

    /**
     * The query argument is not used; searchIfChanged works only from the view model's own state.
     */
    private fun onQueryChanged(vm: SearchListViewModel<*>, query: String?) {
        vm.searchIfChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleNetworkState(
        vm: SearchListViewModel<*>,
        state: ZSNetworkState
    ) {
        // LOADING acts only for a non-paging load (canLoadMore false). It empties the list, marks
        // isLoadingState and shows progress; page loads change nothing visible here. FAILED hides
        // progress and passes the exception to handleFailureResponse with the child fragment
        // manager. NONE is ignored.
        when (state.status) {
            NetworkStatus.LOADING -> {
                if (!vm.canLoadMore) {
                    (adapter as? ListAdapter<*, *>)?.submitList(null)
                    isLoadingState = true
                    showSearchProgress()
                }
            }
            NetworkStatus.FAILED -> {
                hideSearchProgress()
                val data = state.zsFailureException
                handleFailureResponse(
                    data,
                    fragmentManager = childFragmentManager
                )
            }
            NetworkStatus.SUCCESS -> {
                // Results that arrive after the input was blanked are dropped, so a late response
                // cannot fill an empty search; a list loaded before anything was typed (no query
                // yet) shows its first page.
                if (binding.searchInput.text.isNullOrBlank().not() || vm.searchQuery.value == null) {
                    // The adapter learns canLoadMore and the highlight criteria before the new
                    // list is submitted. The casts are unchecked, so state.data only has to be a
                    // List at runtime. With sticky headers the adapter receives the buildListItems
                    // output, while vm.items keeps the raw data.
                    updateAdapterLoadingStates()
                    updateHighlight()
                    (adapter as? ListAdapter<*, *>)?.notifyDataSetChanged()
                    (adapter as? ListAdapter<T, *>)
                        ?.submitList((if (hasStickyHeader())
                            vm.buildListItems(state.data as List<Nothing>)
                        else
                            state.data) as List<T>
                        )
                    // Cleared after the new list is submitted, so headers are drawn again for the
                    // new items instead of from stale cached views.
                    stickyDecoration?.clearHeaderCache()
                    vm.items = state.data as List<Nothing>

                    hideSearchProgress()
                    // Emptiness is judged on the raw data, not on the list built with headers.
                    onResultsReady((state.data as List<*>).isEmpty())
                } else {
                    // Reset UI when query is empty
                    binding.coverProgress.isVisible = false
                    updateNoSearchResultLocal(false)
                    updateNoNetworkLocal(false)
                }
            }
            NetworkStatus.NO_INTERNET -> {
                hideSearchProgress()
                // The same no-network switch as in the text watcher. Tablet landscape also informs
                // the parent hosts, while the phone path toggles the local lock views.
                if (vm.preferences.isTabletLandscape()) {
                    updateNoSearchResult(false)
                    updateNoNetworkState(true)
                } else {
                    updateNoSearchResultLocal(false)
                    updateNoNetworkLocal(true)
                }
            }
            NetworkStatus.NONE -> {
            }
        }
    }

    /**
     * The UI selection and pane are reset first, then paging state, and only then is a search
     * started.
     */
    open fun resetAndReload() {
        val vm = viewModel as? SearchListViewModel<*> ?: return
        resetSearchState()
        vm.resetSearch()
        vm.searchIfChanged()
    }

    private fun setupRecyclerView() {
        // PREVENT_WHEN_EMPTY keeps a saved scroll position pending until the adapter holds items,
        // so an empty first frame does not consume it.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        with(binding.metaList) {
            if (hasStickyHeader()) {
                stickyDecoration = StickyHeaderDecoration(
                    this,
                    this@BaseSearchFragment.adapter as StickyHeaderDecoration.StickyHeaderAdapter
                )
                // The decoration is added before the adapter is set, so the first layout already
                // draws headers.
                addItemDecoration(stickyDecoration!!)
            }

            setAdapter(this@BaseSearchFragment.adapter)
            setupScrollListener()
        }

    }

    /**
     * updateSortPosition runs before the view model's positions are cleared, so it redraws the
     * previously selected row. For example, with selectedPosition 3, row 3 is redrawn after the
     * adapter lost its selection, and only then does the view model store -1.
     */
    open fun resetFilters() {
        setSelectedPositions(-1, -1)
        updateSortPosition()
        (viewModel as? SearchListViewModel<*>)?.setSelectedPositions(-1, -1)
    }

    open fun clearSearchText() {
        // setText fires the text watcher synchronously with blank text, which hides the no-result
        // view, sends the empty query and hides metaList. updateSearchResults(false) then shows
        // the list again and clears currentKeyword.
        binding.searchInput.setText("")
        resetSearchState()
        updateSearchResults(false)
    }

    /**
     * Only the four listed adapter types receive the positions. Any other adapter ignores the
     * call.
     */
    fun setSelectedPositions(selectedItemPosition: Int, lastSelectedItemPosition: Int) {
        (adapter as? RequestListAdapter)?.setSelection(selectedItemPosition, lastSelectedItemPosition)
        (adapter as? RequestsAdapter)?.setSelectedPositions(selectedItemPosition, lastSelectedItemPosition)
        (adapter as? StickyTemplateAdapter)?.setSelectedPositions(selectedItemPosition, lastSelectedItemPosition)
        (adapter as? SignFormPaginatedAdapter)?.setSelectedPositions(selectedItemPosition, lastSelectedItemPosition)
    }

    private fun setupScrollListener() {
        var totalItemCount: Int
        // The cast throws if metaList has no LinearLayoutManager from its layout.
        val layoutManager = binding.metaList.layoutManager as LinearLayoutManager
        binding.metaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalItemCount = layoutManager.itemCount.intOrZero()
                val lastVisible = layoutManager.findLastVisibleItemPosition().intOrZero()
                // Fires when the last visible index is past the fifth-from-last slot. With 20
                // items, that means an index of 16 or more. With an empty list,
                // findLastVisibleItemPosition returns -1, and -1 > -5 still passes.
                if (lastVisible > totalItemCount - 5 && isNetworkConnected()) {
                    (viewModel as? SearchListViewModel<*>)?.clearResults()
                }
            }
        })
    }


    private fun setupRefresh() {
        // The local copy lets the listener keep using the binding that existed when it was set.
        val binding = binding
        binding.refreshLayout.setOnRefreshListener {
            // A refresh is refused offline or while the cover progress shows. The toast is skipped
            // when the lock view is already visible, and the spinner is stopped either way.
            if (!isNetworkConnected() || binding.coverProgress.isVisible) {
                if (!binding.lockBinding.container.isVisible) {
                    requireContext().showDefaultToast()
                }
                binding.refreshLayout.isRefreshing = false
                searchActive = false
                return@setOnRefreshListener
            }
            val hasText = binding.searchInput.text?.isNotEmpty().orDefaultBoolean()
            // Only a non-empty query reloads. searchActive is set first, so the LOADING state that
            // follows uses the refresh spinner instead of the cover progress.
            if (hasText) {
                searchActive = true
                resetAndReload()
                val networkMessage = binding.lockBinding.titleText
                if (networkMessage.isVisible) {
                    if (dialogHelper.isTabletLandscape())
                        updateNoNetworkState(false) else updateNoNetworkLocal(false)
                }
            } else {
                binding.refreshLayout.isRefreshing = false
                searchActive = false
            }
        }
    }

    /**
     * Each known adapter type gets the view model's canLoadMore. This is false when the view model
     * is not a SearchListViewModel.
     */
    private fun updateAdapterLoadingStates() {
        (adapter as? RequestListAdapter)?.setHasMore((viewModel as? SearchListViewModel<*>)?.canLoadMore.orDefaultBoolean())
        (adapter as? RequestsAdapter)?.setHasMore((viewModel as? SearchListViewModel<*>)?.canLoadMore.orDefaultBoolean())
        (adapter as? StickyTemplateAdapter)?.setHasMore((viewModel as? SearchListViewModel<*>)?.canLoadMore.orDefaultBoolean())
        (adapter as? SignFormPaginatedAdapter)?.hasMore = (viewModel as? SearchListViewModel<*>)?.canLoadMore.orDefaultBoolean()
    }

    /**
     * Only RequestsAdapter receives the view model's lastCategory as its search criteria.
     */
    private fun updateHighlight() {
        (adapter as? RequestsAdapter)?.setSearchCriteria((viewModel as? SearchListViewModel<*>)?.lastCategory)
    }

    private fun setupSearchTextWatcher() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Online, blank text hides the no-result view, and every change is sent on as a
                // query. Offline, the no-network view is shown and no query is sent.
                val isNetworkConnected = isNetworkConnected()
                if (isNetworkConnected) {
                    if (text?.isBlank().orDefaultBoolean()) {
                        if (dialogHelper.isTabletLandscape()) {
                            updateNoSearchResult(false)
                        } else {
                            updateNoSearchResultLocal(false)
                        }
                    }
                    onTextSearched(text)
                } else {
                    if (dialogHelper.isTabletLandscape()) {
                        updateNoSearchResult(false)
                        updateNoNetworkState(true)
                    } else {
                        updateNoSearchResultLocal(false)
                        updateNoNetworkLocal(true)
                    }
                }
                // The clear icon appears only while text is present. The list stays hidden until
                // hideSearchProgress or updateSearchResults shows it again.
                binding.endImage.isGone = text.isNullOrEmpty()
                binding.metaList.isGone = true
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onRefreshRequested() {
        // The base handling runs first. Removing the callback means the next back press is not
        // intercepted here, and the parent is then told to handle back for the left pane.
        super.onRefreshRequested()
        backCallback.remove()
        resetFilters()
        callbacks?.handleBackPress(isRightPane = false)
    }

    /**
     * With searchActive, only the spinner starts, leaving the list and any state views as they
     * are. Otherwise both state views are hidden for the current layout mode, the list is hidden
     * and the cover progress is shown.
     */
    private fun showSearchProgress() {
        if (searchActive) {
            searchActive = true
            binding.refreshLayout.isRefreshing = true
        } else {
            searchActive = false

            if (dialogHelper.isTabletLandscape()) {
                updateNoNetworkState(false)
                updateNoSearchResult(false)
            } else {
                updateNoNetworkLocal(false)
                updateNoSearchResultLocal(false)
            }
            binding.metaList.isVisible = false
            binding.coverProgress.isVisible = true
        }
    }

    /**
     * Mirrors showSearchProgress, so it must see the same searchActive value that the show step
     * saw.
     */
    private fun hideSearchProgress() {

        if (searchActive) {
            binding.refreshLayout.isRefreshing = false
        } else {
            binding.coverProgress.isVisible = false
            binding.metaList.isVisible = true
        }
    }

    /**
     * Each host receives the inverse of isEmpty as its show flag. When isEmpty is true and the
     * device is online, the given image is replaced by offlineImage; offline, the given image is
     * kept, as updateNoNetworkState relies on.
     */
    private fun notifyParentFragments(isEmpty: Boolean, imageResourceId: Int, noteResourceId: Int) {
        val parent = parentFragment ?: return

        (parent as? DocumentsHostFragment)?.showEmptyState(
            showEmptyMessage = !isEmpty,
            errorImageResourceId = if (isEmpty && isNetworkConnected()) DrawableRes.offlineImage else imageResourceId,
            errorMessageResourceId = noteResourceId
        )

        (parent as? DualPaneDocumentsFragment)?.updateEmptyState(
            show = !isEmpty,
            icon = if (isEmpty && isNetworkConnected()) DrawableRes.offlineImage else imageResourceId,
            message = noteResourceId
        )

        (parent as? SignFormsListFragment)?.setEmptyState(
            showEmptyMessage = !isEmpty,
            errorImageResourceId = if (isEmpty && isNetworkConnected()) DrawableRes.offlineImage else imageResourceId,
            errorMessageResourceId = noteResourceId
        )
    }


    /**
     * The avatar is always hidden here, because the parent host shows the image on tablet
     * landscape.
     */
    private fun updateNoSearchResult(isEmpty: Boolean) {
        val header = binding.headerBinding
        header.container.isVisible = isEmpty
        header.avatarImage.isVisible = false
        notifyParentFragments(isEmpty, noResultImage, noResultMessage)
    }

    /**
     * Updates the UI state when the `no network` view should be displayed or hidden.
     *
     * @param isEmpty `true` to show the `no network` view, `false` to hide it.
     */
    private fun updateNoNetworkState(isEmpty: Boolean) {
        with(binding) {
            lockBinding.container.isVisible = isEmpty
            // The lock image stays hidden in this mode; the parent host receives the no-network
            // image instead.
            lockBinding.imageView.isVisible = false

            if (isEmpty.not()) {
                notifyParentFragments(false, noResultImage, noResultMessage)
            } else {
                notifyParentFragments(
                    isEmpty = true,
                    imageResourceId = DrawableIds.noNetworkImage,
                    noteResourceId = ResIdsPrimary.noInternetConnection
                )
            }
        }
    }

    /**
     * Updates the UI state when the `no network` view should be displayed or hidden.
     *
     * @param isEmpty `true` to show the `no network` view, `false` to hide it.
     */
    private fun updateNoNetworkLocal(isEmpty: Boolean) {
        with(binding) {
            lockBinding.container.isVisible = isEmpty
            // The image follows the container, unlike the tablet variant, which always hides it.
            lockBinding.imageView.isVisible = isEmpty
        }
    }

    /**
     * Updates the UI state when no search result should be displayed or hidden.
     *
     * @param isEmpty `true` to show no search result view, `false` to hide it.
     */
    private fun updateNoSearchResultLocal(isEmpty: Boolean) {
        with(binding) {
            // The image is reset to offlineImage on every call, even when the header is being
            // hidden.
            headerBinding.avatarImage.setImageResource(DrawableRes.offlineImage)
            headerBinding.container.isVisible = isEmpty
            headerBinding.avatarImage.isVisible = isEmpty
        }
    }

    private fun onResultsReady(isEmpty: Boolean) {
        // Only the first result set after a full load clears these flags and calls metaList with
        // 0. Paging results skip this step.
        if (isLoadingState) {
            isLoadingState = false
            searchActive = false
            binding.metaList.scrollToPosition(0)
        }
        updateSearchResults(isEmpty)
    }

    private fun updateSearchResults(isEmpty: Boolean) {
        (viewModel as? SearchListViewModel<*>)?.currentKeyword =
            if (isEmpty) "${binding.searchInput.text}" else ""
        // Any no-network view is cleared before the no-result view is set from isEmpty. The
        // spinner then stops, and the list is hidden exactly when the result is empty.
        if (dialogHelper.isTabletLandscape()) {
            updateNoNetworkState(false)
            updateNoSearchResult(isEmpty)
        } else {
            updateNoNetworkLocal(false)
            updateNoSearchResultLocal(isEmpty)
        }
        binding.refreshLayout.isRefreshing = false
        binding.metaList.isGone = isEmpty
    }
}
