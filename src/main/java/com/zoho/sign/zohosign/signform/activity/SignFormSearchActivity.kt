/*
 * Shows a searchable, paged list of sign forms backed by SignFormSearchViewModel. onCreate
 * inflates the binding, registers the back handler, then setupScreen wires the view model, list,
 * search box and three LiveData observers. Query edits and submits reset paging and call search,
 * and scrolling to the last row calls loadMore. The observers switch between the progress, empty,
 * offline and list views. Tapping a row opens the detail screen, whose result code becomes this
 * activity's result.
 */
package com.zoho.sign.zohosign.signform.activity

import android.content.Intent
import android.view.View
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.zohosign.signform.domainmodel.DomainSignForm
import ff.InsertAndDeleteHelper
import ff.OnSignFormClickListener
import gc.SignSDKUtils
import kd.BaseActivity
import le.ResourceState
import le.ResourceStatus
import qd.SignFormSearchBinding
import wd.applySearchViewStyle
import wd.hideKeyboard
import wd.nullIfBlank
import nf.SignFormSearchViewModel

/**
 * Search activity for sign forms.
 *
 * Uses [SignFormSearchViewModel] to manage search queries, pagination and list state, and opens
 * the detail screen when a sign form is clicked.
 */
class SignFormSearchActivity : BaseActivity(), OnSignFormClickListener {

    /**
     * Assigned in onCreate; lateinit, so any access before that throws.
     */
    private lateinit var binding: SignFormSearchBinding
    private lateinit var viewModel: SignFormSearchViewModel
    private lateinit var adapter: InsertAndDeleteHelper

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which the result API requires.
     */
    private val signFormDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFormResult(result)
        }

    /**
     * Enabled from construction, so it takes every back press, including those routed through
     * navigateBack, and closes the screen after dismissing the keyboard.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideKeyboard(this@SignFormSearchActivity)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignFormSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setupScreen(savedInstanceState)
    }

    /**
     * Reads viewModel, which is always set by the time the system saves state because setupScreen
     * runs in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persist current filter across configuration changes.
        outState.putString("selected_filter", viewModel.savedFilter)
    }

    override fun onSignFormClick(signFormId: String) {
        openSignFormDetail(signFormId)
    }

    private fun navigateBack() {
        // Routes the back button through the back-pressed dispatcher.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Initializes search infrastructure and initial data load.
     *
     * Wires up view model, recycler view, search view, and LiveData observers. Runs an initial
     * empty search on first creation when the network is available.
     */
    private fun setupScreen(savedInstanceState: Bundle?) {
        // The view model must exist first: the scroll listener, the query listener and
        // observeViewModel all read it, and the adapter must exist before observers can deliver
        // results to onResultsChanged.
        setupViewModel()
        setupRecyclerView()
        setupSearchView()
        observeViewModel()
        // Null only on first creation; after recreation the ViewModelProvider keeps the same view
        // model and LiveData redelivers its latest values, so no fresh search is issued.
        if (savedInstanceState == null) {
            if (SignSDKUtils.isNetworkConnected()) {
                viewModel.search("")
            } else {
                showNoNetworkView()
            }
        }
    }

    /**
     * Configures search view input and back navigation interactions.
     */
    private fun setupSearchView() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (SignSDKUtils.isNetworkConnected()) {
                    // Resetting loadingMore and page to 1 makes a new query start from the first
                    // page instead of continuing the previous query's paging.
                    viewModel.loadingMore = false
                    viewModel.page = 1
                    viewModel.search((query?.trim()).nullIfBlank())
                } else {
                    showNoNetworkView()
                }
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            // Runs on every keystroke, so typing "abc" while online issues three searches, for
            // "a", "ab" and "abc"; leading and trailing spaces are trimmed first, so " ab "
            // searches as "ab".
            override fun onQueryTextChange(newText: String?): Boolean {
                if (SignSDKUtils.isNetworkConnected()) {
                    viewModel.loadingMore = false
                    viewModel.page = 1
                    viewModel.search((newText?.trim()).nullIfBlank())
                } else {
                    showNoNetworkView()
                }
                return false
            }
        })
        binding.backButton.setOnClickListener { navigateBack() }
        applySearchViewStyle(this, binding.searchView)
    }

    /**
     * Configures the recycler view for search results.
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.searchDocList
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        adapter = InsertAndDeleteHelper(this)
        adapter.setListener(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Triggers only when the last item is visible: with 20 items,
                // findLastVisibleItemPosition() must return 19. This listener does no debouncing,
                // so each onScrolled callback at the bottom calls loadMore again.
                if (viewModel.hasNextPage() &&
                    layoutManager.itemCount > 0 &&
                    layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1
                ) {
                    if (SignSDKUtils.isNetworkConnected()) {
                        // onStateChanged reacts only to states keyed "api_search_sign_form", so
                        // states carrying other keys leave the progress bar and content views
                        // untouched.
                        viewModel.loadMore(key = "api_load_sign_form")
                    } else {
                        showNoNetworkView()
                    }
                }
            }
        })
    }

    /**
     * Instantiates the search-specific view model.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[SignFormSearchViewModel::class.java]
    }

    /**
     * Shows the offline placeholder and hides content views.
     */
    private fun showNoNetworkView() {
        // The progress bar is left as it is; only the three content views change.
        binding.searchNoNetworkView.visibility = View.VISIBLE
        binding.searchEmptyView.visibility = View.GONE
        binding.searchDocList.visibility = View.GONE
    }

    /**
     * Handles activity result from sign form detail, resetting pause state and bubbling result.
     */
    private fun onFormResult(result: ActivityResult) {
        // Clears the inherited pauseTimeHolder.pauseTime when the detail screen returns; only the
        // child's result code is passed up, not its data Intent.
        pauseTimeHolder.pauseTime = 0L
        setResult(result.resultCode)
    }

    /**
     * Launches [SignFormDetailActivity] for the selected sign form.
     */
    private fun openSignFormDetail(signFormId: String) {
        val intent = Intent(this, SignFormDetailActivity::class.java)
        intent.putExtra("signFormId", signFormId)
        signFormDetailLauncher.launch(intent)
    }

    /**
     * Subscribes to the view model's LiveData objects and updates the UI accordingly.
     */
    private fun observeViewModel() {
        viewModel.searchState.observe(this, ::onStateChanged)
        viewModel.emptyState.observe(this, ::onEmptyChanged)
        viewModel.searchResults.observe(this, ::onResultsChanged)
    }

    /**
     * Only the main search key affects the screen. On LOADING the list, empty and offline views
     * are hidden and the adapter's more-items flag is turned off. On SUCCESS only the progress bar
     * is hidden, and the results or empty observers make content visible again. On FAILED the
     * message is shown but the list stays hidden.
     */
    private fun onStateChanged(state: ResourceState<*>) {
        when (state.status) {
            ResourceStatus.LOADING -> {
                if (state.key == "api_search_sign_form") {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.searchDocList.visibility = View.GONE
                    binding.searchEmptyView.visibility = View.GONE
                    binding.searchNoNetworkView.visibility = View.GONE
                    adapter.setHasMore(false)
                }
            }

            ResourceStatus.FAILED -> {
                if (state.key == "api_search_sign_form") {
                    binding.progressBar.visibility = View.GONE
                    showErrorMessage(state.message)
                }
            }

            ResourceStatus.SUCCESS -> {
                if (state.key == "api_search_sign_form") {
                    binding.progressBar.visibility = View.GONE
                }
            }

            else -> Unit
        }
    }

    /**
     * Acts only on true; a false value leaves visibility to onResultsChanged.
     */
    private fun onEmptyChanged(isEmpty: Boolean) {
        if (isEmpty) {
            binding.searchEmptyView.visibility = View.VISIBLE
            binding.searchNoNetworkView.visibility = View.GONE
            binding.searchDocList.visibility = View.GONE
        }
    }

    private fun onResultsChanged(list: List<DomainSignForm>?) {
        // An empty or null page that arrives while appending clears the appending flag and
        // returns, so the rows already shown stay on screen instead of being replaced by the empty
        // view.
        if (list.isNullOrEmpty()) {
            if (viewModel.isAppending()) {
                viewModel.setAppending(false)
                return
            }
            binding.searchNoNetworkView.visibility = View.GONE
            binding.searchEmptyView.visibility = View.VISIBLE
            binding.searchDocList.visibility = View.GONE
        } else {
            binding.searchNoNetworkView.visibility = View.GONE
            binding.searchEmptyView.visibility = View.GONE
            binding.searchDocList.visibility = View.VISIBLE
            // The more-items flag is set before submitting, so the adapter receives the list and
            // its paging flag in the same pass.
            adapter.setHasMore(viewModel.hasNextPage())
            adapter.submitResults(list)
        }
    }

}
