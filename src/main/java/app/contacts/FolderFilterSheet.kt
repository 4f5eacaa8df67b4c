/*
 * Shows a bottom sheet that lists folders from FolderListViewModel, narrowed by a search query and
 * paged as the user scrolls, and reports the chosen folder back to its caller. Callers open it
 * through show, which packs the options into the arguments Bundle that onCreate reads back.
 * setupViews wires the adapter, buttons, search and scroll listener, subscribes to the view
 * model's query, list and network-state LiveData, and then starts the first fetch. Typing resets
 * paging and sets folderName, whose observer fetches again; list and state updates then switch the
 * view between spinner, message and list. Picking a folder or clearing the selection notifies the
 * registered callbacks and dismisses the sheet.
 */
package app.contacts

import app.adapter.FolderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SearchListBinding2
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.ZSSDKDomainPageContext
import com.zoho.sign.sdk.network.gson
import dialogs.BottomSheetFragment
import app.domain.picker.FolderSelectionListener
import app.resources.IntResourceIds
import app.signing.FolderListViewModel

class FolderFilterSheet : BottomSheetFragment(), FolderSelectionListener {
    /**
     * The ViewModel is created lazily on first use and is scoped to this fragment, so it lives as
     * long as the sheet does.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FolderListViewModel::class.java) }
    private var binding: SearchListBinding2? = null
    /**
     * This is decoded from the arguments and is only used by the clear button, which reports it
     * with position -1.
     */
    private var defaultFolder: DomainRequestFolder? = null
    private var showAddNewFolder: Boolean = false
    private var showClearButton: Boolean = false
    private var isFromTemplate: Boolean = false
    private var adapter: FolderListAdapter? = null
    /**
     * -1 means that no row is selected; it hides the clear button and is the value that clearing
     * restores.
     */
    private var selectedPosition: Int = -1
    private var selectedFolderId: String = "-1"

    //Listeners
    private var folderSelectedListener: ((DomainRequestFolder) -> Unit)? = null
    /**
     * It receives the trimmed search text when the footer is tapped.
     */
    private var queryListener: ((String) -> Unit)? = null
    /**
     * It is told the selected position on every selection, always with 0 as the second argument.
     */
    private var listener: BottomSheetSelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the sheet has no Bundle; show always attaches one.
        val bundle = requireArguments()
        val folder = bundle.getString(Bundles.DEFAULT_FOLDER)
        // The folder crosses the Bundle as a gson JSON string, written by show and parsed back
        // here.
        defaultFolder = gson.fromJson(folder, DomainRequestFolder::class.java)
        // The stored id goes through nullLiteralOrDefault with "-1" as the fallback, which matches
        // the default that show writes.
        selectedFolderId =
            bundle.getString(Bundles.SELECTED_FOLDER_ID).nullLiteralOrDefault("-1")
        // getInt would return 0 for a missing key, but show always writes this key, with a default
        // of -1.
        selectedPosition = bundle.getInt(Bundles.SELECTED_ITEM_POSITION)
        showAddNewFolder = bundle.getBoolean(Bundles.SHOW_ADD_BUTTON)
        showClearButton = bundle.getBoolean(Bundles.SHOW_CLEAR_BUTTON)
        isFromTemplate = bundle.getBoolean(Bundles.SELECTED_IS_FROM_TEMPLATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding2.inflate(inflater, container, false)
        // binding was assigned on the line above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The adapter exists before the observers can deliver a list, and fetchFolders runs last, so
     * its results reach observers that are already registered.
     */
    private fun setupViews() {
        binding?.apply {
            val res =
                if (isFromTemplate) IntResourceIds.templateFoldersTitle else IntResourceIds.foldersTitle
            countText.text = getString(res)
        }
        setupAdapter()
        setupApplyButton()
        setupSearch()
        setupScrollListener()
        observeViewModel()
        updateClearButton()
        setupClearButton()
        viewModel.fetchFolders()
    }

    private fun setupSearch() {
        binding?.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; filtering already
            // happens as the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Paging is reset before folderName changes, so the fetch that the folderName
                // observer triggers starts from the first page.
                viewModel.resetPaging()
                viewModel.folderName.value = newText

                return false
            }
        })
    }

    /**
     * Each of the three view states sets all four views, so only one of the message, the spinner
     * or the list shows at a time.
     */
    private fun showMessage(infoMessage: String?) {
        binding?.apply {
            folderEmptyMessage.text = infoMessage
            folderProgressBar.isVisible = false
            folderRecyclerView.isVisible = false
            folderEmptyMessage.isVisible = true
            filterEmptyErrorImg.isVisible = true
        }
    }

    private fun showLoading() {
        binding?.apply {
            folderProgressBar.isVisible = true
            filterEmptyErrorImg.isVisible = false
            folderEmptyMessage.isVisible = false
            folderRecyclerView.isVisible = false
        }
    }

    private fun showList() {
        binding?.apply {
            folderProgressBar.isVisible = false
            folderEmptyMessage.isVisible = false
            folderRecyclerView.isVisible = true
            filterEmptyErrorImg.isVisible = false
        }
    }

    private fun observeViewModel() {

        // Every folderName change, including each keystroke from setupSearch, leads to a new
        // fetch.
        viewModel.folderName.observe(viewLifecycleOwner) { query ->
            onQueryChanged(query)
        }
        viewModel.folderList.observe(this) { folders ->
            onFoldersChanged(folders)
        }

        viewModel.folderState.observe(viewLifecycleOwner) { state ->
            onNetworkStateChanged(state)
        }

    }

    /**
     * List updates that arrive while the state is LOADING are dropped, so the spinner stays up; an
     * empty list shows the no-folders message instead of the list.
     */
    private fun onFoldersChanged(folders: List<DomainRequestFolder>) {
        val state = viewModel.folderState.value

        if (state?.status == NetworkStatus.LOADING) {
            return
        }

        if (folders.isEmpty()) {
            showMessage(getString(IntResourceIds.noFoldersMessage))
        } else {
            submitFolders(folders)
        }
    }

    private fun onNetworkStateChanged(state: NetworkState) {

        when (state.status) {

            NetworkStatus.NONE -> {
                // Nothing
            }

            NetworkStatus.NO_INTERNET -> {
                showMessage(getString(IntResourceIds.noInternetMessage))
            }

            NetworkStatus.LOADING -> {

                // The full-screen spinner only appears when viewModel.moreRows is false; otherwise
                // the current list stays visible during the load.
                if (!viewModel.moreRows) {
                    showLoading()
                }
            }

            NetworkStatus.FAILED -> {
                // Only failures and successes tagged with the "fetchFolders" api name change the
                // view.
                if (state.apiName == "fetchFolders") {

                    showMessage(state.message)
                }
            }

            NetworkStatus.SUCCESS -> {
                if (state.apiName == "fetchFolders") {

                    val pageContext = state.data as? ZSSDKDomainPageContext

                    // Only a first page (startIndex 1) with totalCount 0, such as a search that
                    // matches nothing, shows the empty message here; non-empty results are shown
                    // through the folderList observer.
                    if (pageContext != null && pageContext.startIndex == 1) {

                        if (pageContext.totalCount == 0) {
                            showMessage(getString(IntResourceIds.noFoldersMessage))
                        }
                    }
                }
            }
        }
    }


    /**
     * The query argument is not used; fetchFolders reads the view model's own state.
     */
    private fun onQueryChanged(query: String) {
        viewModel.fetchFolders()
    }

    private fun updateClearButton() {
        binding?.apply {
            // titleText acts as the clear button. INVISIBLE keeps its space in the layout when
            // the button is turned off or nothing is selected.
            if (!showClearButton || selectedPosition == -1) {
                titleText.visibility = View.INVISIBLE
            } else {
                titleText.visibility = View.VISIBLE
            }
        }
    }

    private fun submitFolders(domainRequestFolders: List<DomainRequestFolder>) {
        // setHasMore is set before submitList, and the scroll restore runs in the commit callback,
        // after the adapter has taken the new list.
        adapter?.setHasMore(viewModel.moreRows)
        adapter?.submitList(domainRequestFolders) {
            restoreScrollPosition(domainRequestFolders)
        }
    }

    private fun restoreScrollPosition(domainRequestFolders: List<DomainRequestFolder>) {
        // notifyDataSetChanged rebinds every row, so selection marks are redrawn against the new
        // list.
        adapter?.notifyDataSetChanged()

        var position = -1

        if (viewModel.searchText.isNotEmpty()) {
            // The sheet scrolls to the last folder whose id equals searchText, and searchText is
            // then cleared, so this jump happens only once per request.
            position = domainRequestFolders.indexOfLast {
                it.folderId == viewModel.searchText
            }

            viewModel.searchText = ""

            binding?.folderRecyclerView?.scrollToPosition(position)
        }

        showList()
    }

    /**
     * The adapter gets the selected position and id to mark the current row, and routes row taps
     * back to onFolderSelected.
     */
    private fun setupAdapter() {
        adapter = FolderListAdapter()
        adapter?.setListener(this)
        adapter?.setSelectedPosition(selectedPosition)
        adapter?.setFolderId(selectedFolderId)
        binding?.folderRecyclerView?.adapter = adapter
    }

    private fun setupApplyButton() {
        // The footer acts as the apply/add action and is only shown when showAddNewFolder was
        // passed as true.
        binding?.footerLayout?.apply {
            isVisible = showAddNewFolder
            setOnClickListener {
                onApplyClicked(it)
            }
        }
    }

    private fun onApplyClicked(view: View) {
        // If the binding or query is missing, an empty string is sent instead.
        val searchQuery = binding?.searchView?.query?.trim() ?: ""
        queryListener?.invoke(searchQuery.toString())
        dismiss()
    }

    private fun setupClearButton() {
        binding?.apply {
            titleText.setOnClickListener(::onClearClicked)
        }
    }

    /**
     * notifyItemChanged uses the old selectedPosition before it is reset, so the previously
     * selected row is redrawn as unselected; defaultFolder is then reported with -1, which also
     * dismisses the sheet.
     */
    private fun onClearClicked(view: View) {
        adapter?.setSelectedPosition(-1)
        adapter?.notifyItemChanged(selectedPosition)
        selectedPosition = -1
        defaultFolder?.apply {
            onFolderSelected(this, -1)
        }
    }


    private fun setupScrollListener() {

        // The `as` cast throws unless the RecyclerView already has a LinearLayoutManager.
        val layoutManager = binding?.folderRecyclerView?.layoutManager as LinearLayoutManager

        binding?.folderRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val lastVisible = layoutManager.findLastVisibleItemPosition().orDefaultInteger()
                val totalItems = layoutManager.itemCount.orDefaultInteger()

                // For example, with 20 items, a last visible index of 16 exceeds 15 and requests
                // the next page; this check runs on every scroll event in that range.
                if (lastVisible > totalItems - 5 && isNetworkConnected()) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    /**
     * A tap from the adapter and the clear button both end here: the position is stored, both
     * callbacks fire, and the sheet closes.
     */
    override fun onFolderSelected(folder: DomainRequestFolder, selectedItemPosition: Int) {
        selectedPosition = selectedItemPosition
        listener?.onItemSelected(selectedItemPosition, 0)
        folderSelectedListener?.invoke(folder)
        dismiss()
    }

    fun setOnQueryListener(listener: ((String) -> Unit)?) {
        queryListener = listener
    }

    fun setOnFolderSelectedListener(listener: ((DomainRequestFolder) -> Unit)?) {
        folderSelectedListener = listener
    }

    fun setListener(listener: BottomSheetSelectionListener) {
        this.listener = listener
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            defaultFolder: DomainRequestFolder,
            selectedItemPosition: Int = -1,
            showClearButton: Boolean = false,
            showAddNewFolder: Boolean = false,
            selectedFolderId: String = "-1",
            isFromTemplate: Boolean = false,
        ) {
            // The fixed tag stops a second sheet from opening while one is already attached, for
            // example on a double tap.
            if (fragmentManager.findFragmentByTag("folder_filter_bottom_sheet") != null) return

            val bottomSheetFragment = FolderFilterSheet().apply {
                val bundle = Bundle().apply {
                    // Every option goes into the arguments Bundle, so onCreate can read the same
                    // values back.
                    putString(Bundles.DEFAULT_FOLDER, gson.toJson(defaultFolder))
                    putBoolean(Bundles.SHOW_ADD_BUTTON, showAddNewFolder)
                    putBoolean(Bundles.SHOW_CLEAR_BUTTON, showClearButton)
                    putInt(Bundles.SELECTED_ITEM_POSITION, selectedItemPosition)
                    putString(Bundles.SELECTED_FOLDER_ID, selectedFolderId)
                    putBoolean(Bundles.SELECTED_IS_FROM_TEMPLATE, isFromTemplate)
                }
                arguments = bundle
            }
            bottomSheetFragment.show(fragmentManager, "folder_filter_bottom_sheet")
        }
    }
}

/**
 * These are the Bundle keys shared by show, which writes them, and onCreate, which reads them.
 */
internal object Bundles {
    const val SHOW_ADD_BUTTON = "show_new_add_folder"
    const val SHOW_CLEAR_BUTTON = "show_clear_button"
    const val DEFAULT_FOLDER = "default_folder"
    const val SELECTED_ITEM_POSITION = "extra_selected_position_item"
    const val SELECTED_FOLDER_ID = "extra_selected_folder_id"
    const val SELECTED_IS_FROM_TEMPLATE = "extra_selected_is_from_template"
}
