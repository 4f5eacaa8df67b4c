/*
 * Runs a server-backed search over templates, sent requests or received requests, depending on the
 * search source held by the view model, and shows the results in one paged list. On a fresh start,
 * intent extras are copied into the view model. init then sets up the list, end-of-list paging,
 * buttons, the query listener and an observer of apiState. Every query change or submit resets
 * paging to page 1 and searches again. The observer maps each ApiResponse's status and apiTag to
 * which of the progress, empty, no-network and list views is visible. Taps open detail, creator,
 * editor, signing or in-person screens through result launchers, whose handlers clear pauseTime
 * and either pass the result code back or rerun the search.
 */
package com.zoho.sign.zohosign.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeImageTransform
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ReceivedDocumentAdapter
import adapter.SentDocumentAdapter
import adapter.TemplateAdapter
import analytics.AnalyticsTracker
import analytics.TemplateEvent
import base.BaseActivity
import com.zoho.sign.sdk.editor.activity.SignSDKDocumentEditorActivity
import com.zoho.sign.sdk.editor.activity.SignSDKSigningActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.activities.CreatorActivity
import com.zoho.sign.zohosign.activities.DocumentDetailActivity
import com.zoho.sign.zohosign.activities.InPersonActivity
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.model.domainmodel.DomainRequest
import com.zoho.sign.zohosign.rest.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.rest.domainmodel.DomainTemplate
import databinding.ActivitySearchBinding
import decoration.ListItemDecoration
import helper.UiUtil
import java.util.ArrayList
import network.ApiClient
import network.ApiResponse
import network.ApiStatus
import swipe.SwipeMode
import ui.SearchFilterDialogFragment
import ui.SearchViewModel
import util.NetworkUtil

class SearchActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Only the adapter that matches the search source is ever assigned, so only observer branches
     * whose tags belong to that source may touch it; reading an unassigned lateinit adapter
     * throws.
     */
    private lateinit var templateAdapter: TemplateAdapter
    private lateinit var sentDocumentAdapter: SentDocumentAdapter
    private lateinit var receivedDocumentAdapter: ReceivedDocumentAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Set by openMyRequestDetail and read by openSigningActivity, so it always holds the sign id
     * of the last tapped received request.
     */
    private var selectedSignId: String? = null

    /**
     * Scoped to this activity through ViewModelProvider, so its filters and source outlive a
     * configuration change; that is why extras are read only when savedInstanceState is null.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Hides the keyboard, then openMyRequestDetail chooses in-person or remote signing from the
     * request's isHost flag.
     */
    fun onMyRequestClick(domainMyRequest: DomainMyRequest, requestId: String) {
        UiUtil.hideKeyboard(this)
        openMyRequestDetail(requestId, domainMyRequest)
    }

    fun onRequestClick(domainRequest: DomainRequest) {
        UiUtil.hideKeyboard(this)
        openRequestDetail(domainRequest)
    }

    /**
     * With a network, tapping a template leads to the delete confirmation; offline it only shows
     * the no-network message.
     */
    fun onTemplateClick(domainTemplate: DomainTemplate) {
        UiUtil.hideKeyboard(this)
        if (NetworkUtil.isNetworkAvailable()) confirmTemplateDelete(domainTemplate) else showNoNetworkMessage()
    }

    fun onTemplateEditClick(templateId: String) {
        UiUtil.hideKeyboard(this)
        // Looper.myLooper() must be non-null, so this must be called on a looper thread; the
        // analytics event and the creator launch both happen 250 ms after the keyboard is hidden.
        Handler(Looper.myLooper()!!).postDelayed({
            AnalyticsTracker.trackEvent(TemplateEvent.Edit)
            openTemplateCreator(templateId)
        }, 250)
    }

    fun onTemplateDetailEdit(templateId: String) {
        UiUtil.hideKeyboard(this)
        openTemplateCreator(templateId)
    }

    fun onTemplateViewClick(templateId: String) {
        UiUtil.hideKeyboard(this)
        // Stored first because the permission callback receives only the grant flag and reads
        // viewModel.selectedTemplateId to know which template to open.
        viewModel.saveTemplateId(templateId)
        // Below API 23 storage permission is granted at install, so the check is skipped and the
        // editor opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // When a rationale is due, only a message is shown and no request is made; in both
                // branches the return keeps the editor from opening until permission exists.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    messageHelper().showMessage(this, getString(R.string.zsign_common_permission_storage_write))
                } else {
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                return
            }
        }
        Handler(Looper.myLooper()!!).postDelayed({ openDocumentEditor(templateId) }, 250)
    }

    /**
     * Result launchers are registered as fields so registration happens during construction,
     * before the activity is started, as the Activity Result API requires.
     */
    private val documentDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleDocumentDetailResult)
    private val creatorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleCreatorResult)
    private val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleEditorResult)
    private val signingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleSigningResult)
    private val inPersonLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleInPersonResult)

    /**
     * On grant it opens the template saved by onTemplateViewClick; like every result callback here
     * it first resets pauseTime to 0L.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            userPreferences().pauseTime = 0L
            if (granted) {
                openDocumentEditor(viewModel.selectedTemplateId)
            } else {
                messageHelper().showMessage(this, getString(R.string.zsign_common_permission_denied_message))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A recreated activity keeps its view model state, so re-reading the extras would
        // overwrite filters changed during the session.
        if (savedInstanceState == null) readIntentExtras()

        init()
    }

    /**
     * Order matters: searchSource must already be set for the filter button, the hint and the
     * adapter choice, and adapters are created before the state observer is attached.
     */
    private fun init() {
        val searchView = binding.searchView
        UiUtil.setupSearchView(this, searchView)

        // The filter button is shown for every source except templates.
        binding.searchFilter.visibility =
            if (viewModel.searchSource != "templates_fragment") android.view.View.VISIBLE
            else android.view.View.GONE

        binding.searchListProgress.maxWidth = Integer.MAX_VALUE

        updateSearchHint()
        setupRecyclerView()
        setupRecyclerScrolling()
        setupClickListeners()
        setupSearchListener()
        observeViewModelState()
    }

    private fun handleDocumentDetailResult(result: ActivityResult) {
        userPreferences().pauseTime = 0L
        // Result code 96 asks for the current search to be run again
        if (result.resultCode == 96) {
            viewModel.setLoadMore(false)
            viewModel.setPageNumber(1)
            viewModel.search(viewModel.searchKeyword)
        }
    }

    /**
     * Creator, editor and signing results are forwarded unchanged with setResult, so whoever
     * started this search receives the code once it finishes.
     */
    private fun handleCreatorResult(result: ActivityResult) {
        userPreferences().pauseTime = 0L
        setResult(result.resultCode)
    }

    private fun handleEditorResult(result: ActivityResult) {
        userPreferences().pauseTime = 0L
        setResult(result.resultCode)
    }

    private fun handleSigningResult(result: ActivityResult) {
        userPreferences().pauseTime = 0L
        setResult(result.resultCode)
    }

    /**
     * Besides forwarding the code, an in-person session always reruns the current keyword from
     * page 1, whatever the result code.
     */
    private fun handleInPersonResult(result: ActivityResult) {
        userPreferences().pauseTime = 0L
        setResult(result.resultCode)
        viewModel.setLoadMore(false)
        viewModel.setPageNumber(1)
        viewModel.search(viewModel.searchKeyword)
    }

    /**
     * Missing extras reach the view model as null; what it does with null is decided there.
     */
    private fun readIntentExtras() {
        with(viewModel) {
            applySelectedFilter(intent.getStringExtra("selected_filter"))
            setActivityCallFrom(intent.getStringExtra("activity_call_from"))
        }
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        binding.searchResultRecyclerView.layoutManager = layoutManager
        binding.searchResultRecyclerView.h(ListItemDecoration(this, 0))
        binding.searchResultRecyclerView.setHasFixedSize(true)
        binding.searchResultRecyclerView.itemAnimator = DefaultItemAnimator()

        // There is no else branch: an unrecognised source leaves all three adapters unset and the
        // list without an adapter, while updateSearchHint falls back to the template hint.
        when (viewModel.searchSource) {
            "templates_fragment" -> {
                templateAdapter = TemplateAdapter(this, this).also { it.setSwipeMode(SwipeMode.Single) }
                binding.searchResultRecyclerView.adapter = templateAdapter
            }

            "sent_documents_fragment" -> {
                sentDocumentAdapter = SentDocumentAdapter(this, this).also { it.setSwipeMode(SwipeMode.Single) }
                binding.searchResultRecyclerView.adapter = sentDocumentAdapter
            }

            "received_documents_fragment" -> {
                receivedDocumentAdapter = ReceivedDocumentAdapter(this, this).also { it.setSwipeMode(SwipeMode.Single) }
                binding.searchResultRecyclerView.adapter = receivedDocumentAdapter
            }
        }
    }

    private fun setupClickListeners() {
        binding.searchFilter.setOnClickListener { showFilterDialog() }
        binding.searchBack.setOnClickListener { onBackPressedDispatcher.g() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerScrolling() {
        binding.searchResultRecyclerView.l(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging stops when viewModel.hasMoreData is false or layoutManager.Z() is not
                // positive; for example, with Z() equal to 20, the next page is requested only
                // while b2() returns 19.
                if (!viewModel.hasMoreData || layoutManager.Z() <= 0) return
                val lastVisible = layoutManager.b2()
                // Load the next page once the last item is reached
                if (lastVisible == layoutManager.Z() - 1) {
                    // onScrolled fires for every scroll step, so this check runs each time the end
                    // is reached; offline, only a message is shown.
                    if (NetworkUtil.isNetworkAvailable()) viewModel.searchNextPage(viewModel.searchKeyword, true)
                    else showNoNetworkMessage()
                }
            }
        })

        // Returning false leaves the touch unconsumed so the list still scrolls, while every touch
        // hides the keyboard.
        binding.searchResultRecyclerView.setOnTouchListener { _, _ ->
            UiUtil.hideKeyboard(this)
            false
        }
    }

    private fun setupSearchListener() {
        // Typing and submitting behave the same: each resets load-more and the page to 1 and
        // searches the new text, so results follow every keystroke; offline, the no-network state
        // replaces the list.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                if (NetworkUtil.isNetworkAvailable()) {
                    viewModel.setLoadMore(false)
                    viewModel.setPageNumber(1)
                    viewModel.search(newText)
                } else {
                    showNoNetworkState()
                }
                // Returning false lets SearchView perform its default handling as well.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                if (NetworkUtil.isNetworkAvailable()) {
                    viewModel.setLoadMore(false)
                    viewModel.setPageNumber(1)
                    viewModel.search(query)
                } else {
                    showNoNetworkState()
                }
                return false
            }
        })
    }

    private fun observeViewModelState() {
        // Each emission is handled by a fresh SearchStateObserver; it keeps no state, so nothing
        // is carried between emissions.
        viewModel.apiState.observe(this) { SearchStateObserver().invoke(it) }
    }

    /**
     * Tags without the load prefix are first-page searches; tags with it are next-page loads,
     * which get no loading UI so the current list stays visible while more is fetched.
     */
    private inner class SearchStateObserver : (ApiResponse) -> Unit {
        override fun invoke(result: ApiResponse) {
            when (result.status) {
                // LOADING hides the list, empty and no-network views behind the progress bar only
                // for first-page searches, and shows a progress dialog for template deletion.
                ApiStatus.LOADING -> when (result.apiTag) {
                    "api_request_search", "api_my_request_search", "api_template_search" -> {
                        binding.searchListProgress.visibility = android.view.View.VISIBLE
                        binding.searchResultRecyclerView.visibility = android.view.View.GONE
                        binding.searchNoDataGroup.visibility = android.view.View.GONE
                        binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                    }

                    "api_delete_template" -> {
                        showProgressDialog(result.message)
                    }
                }

                // Both first-page and next-page successes hand the adapter the view model's whole
                // current list and its hasMoreData flag, rather than appending only the new page.
                ApiStatus.SUCCESS -> when (result.apiTag) {
                    "api_template_search", "api_load_template_search" -> {
                        binding.searchListProgress.visibility = android.view.View.GONE
                        templateAdapter.setHasMoreData(viewModel.hasMoreData)
                        updateTemplateList(viewModel.templates)
                    }

                    "api_request_search", "api_load_request_search" -> {
                        binding.searchListProgress.visibility = android.view.View.GONE
                        sentDocumentAdapter.setHasMoreData(viewModel.hasMoreData)
                        showRequests(viewModel.requests)
                    }

                    "api_my_request_search", "api_load_my_request_search" -> {
                        binding.searchListProgress.visibility = android.view.View.GONE
                        receivedDocumentAdapter.setHasMoreData(viewModel.hasMoreData)
                        showMyRequests(viewModel.myRequests)
                    }

                    "api_delete_template" -> {
                        hideProgressDialog()
                        messageHelper().showMessage(this@SearchActivity, result.message)
                    }
                }

                // Every failure reaches showError; the delete dialog or the first-page progress
                // bar is hidden first, and next-page failures leave the views as they are.
                ApiStatus.FAILED -> {
                    if (result.apiTag == "api_delete_template") {
                        hideProgressDialog()
                    } else if (
                        result.apiTag == "api_request_search" ||
                        result.apiTag == "api_my_request_search" ||
                        result.apiTag == "api_template_search"
                    ) {
                        binding.searchListProgress.visibility = android.view.View.GONE
                    }
                    showError(result.error)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateTemplateList(data: ArrayList<DomainTemplate>) {
        when {
            // An empty result shows the no-data group and hides the list; the adapter keeps its
            // previous items, which are simply not visible.
            data.isEmpty() -> {
                binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                binding.searchNoDataGroup.visibility = android.view.View.VISIBLE
                binding.searchResultRecyclerView.visibility = android.view.View.GONE
            }
            else -> {
                templateAdapter.setSelectedStatus(Status.DEFAULT_STATUS.status)
                templateAdapter.setTemplateList(data)
                // notifyDataSetChanged rebinds every row because the whole list was replaced.
                templateAdapter.notifyDataSetChanged()
                binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                binding.searchNoDataGroup.visibility = android.view.View.GONE
                binding.searchResultRecyclerView.visibility = android.view.View.VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateMyRequestList(data: List<DomainMyRequest>) {
        when {
            data.isEmpty() -> {
                binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                binding.searchNoDataGroup.visibility = android.view.View.VISIBLE
                binding.searchResultRecyclerView.visibility = android.view.View.GONE
            }
            else -> {
                // The adapter gets the filter's status, or DEFAULT_STATUS when no status filter is
                // set, together with the new rows.
                receivedDocumentAdapter.setSelectedStatus(selectedStatus())
                receivedDocumentAdapter.setRequestList(data)
                receivedDocumentAdapter.notifyDataSetChanged()
                binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                binding.searchNoDataGroup.visibility = android.view.View.GONE
                binding.searchResultRecyclerView.visibility = android.view.View.VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateRequestList(data: List<DomainRequest>) {
        when {
            data.isEmpty() -> {
                binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                binding.searchNoDataGroup.visibility = android.view.View.VISIBLE
                binding.searchResultRecyclerView.visibility = android.view.View.GONE
            }
            else -> {
                sentDocumentAdapter.setSelectedStatus(selectedStatus())
                sentDocumentAdapter.setRequestList(data)
                sentDocumentAdapter.notifyDataSetChanged()
                binding.searchNoNetworkGroup.visibility = android.view.View.GONE
                binding.searchNoDataGroup.visibility = android.view.View.GONE
                binding.searchResultRecyclerView.visibility = android.view.View.VISIBLE
            }
        }
    }

    private fun showFilterDialog() {
        // The lookup by tag stops a second filter dialog from opening while one is already shown,
        // for example after a double tap.
        if (supportFragmentManager.findFragmentByTag("search_filter_dialog_fragment") == null) {
            UiUtil.hideKeyboard(this)
            SearchFilterDialogFragment
                .newInstance(viewModel.searchSource)
                .R(supportFragmentManager, "search_filter_dialog_fragment")
        }
    }

    /**
     * Shown instead of searching when there is no network; it hides the progress, list and no-data
     * views so only the offline group remains.
     */
    private fun showNoNetworkState() {
        binding.searchListProgress.visibility = android.view.View.GONE
        binding.searchResultRecyclerView.visibility = android.view.View.GONE
        binding.searchNoDataGroup.visibility = android.view.View.GONE
        binding.searchNoNetworkGroup.visibility = android.view.View.VISIBLE
    }

    private fun updateSearchHint() {
        val hint = when (viewModel.searchSource) {
            "sent_documents_fragment" -> R.string.zsign_sent_fragment_search_hint
            "received_documents_fragment" -> R.string.zsign_received_fragment_search_hint
            else -> R.string.zsign_template_fragment_search_hint
        }
        binding.searchView.setQueryHint(getString(hint))
    }

    /**
     * Null filters or an empty requestStatus give DEFAULT_STATUS; otherwise the filter's status is
     * returned, and the !! holds because the first check already proved it non-null.
     */
    private fun selectedStatus(): String =
        if (viewModel.selectedFilters?.requestStatus.isNullOrEmpty())
            Status.DEFAULT_STATUS.status
        else
            viewModel.selectedFilters?.requestStatus!!

    private fun confirmTemplateDelete(template: DomainTemplate) {
        val title = getString(R.string.zsign_template_delete_title)
        val message = getString(R.string.zsign_common_delete_message)

        // Only the positive button acts: it logs a Delete event and asks the view model to delete
        // by templateId; the negative button just closes the dialog.
        showAlertDialog(
            title = title,
            message = message,
            positiveAction = { _, _ ->
                AnalyticsTracker.trackEvent(TemplateEvent.Delete)
                viewModel.deleteTemplate(
                    template.templateId,
                    getString(R.string.zsign_common_delete_template)
                )
            },
            negativeAction = { _, _ -> }
        )
    }

    /**
     * Every open logs a Viewer event and marks the editor as template-based with widgets shown;
     * the enter transition is applied right after the launch.
     */
    private fun openDocumentEditor(id: String) {
        AnalyticsTracker.trackEvent(TemplateEvent.Viewer)
        editorLauncher.launch(
            Intent(this, SignSDKDocumentEditorActivity::class.java).apply {
                putExtra("template_id", id)
                putExtra("show_widgets", true)
                putExtra("fromTemplate", true)
            }
        )
        transitionHelper().applyEnterTransition(this)
    }

    /**
     * templateId may be null and is passed on as is; edit_details is always true on this path.
     */
    private fun openTemplateCreator(templateId: String?) {
        creatorLauncher.launch(
            Intent(this, CreatorActivity::class.java).apply {
                putExtra("template_id", templateId)
                putExtra("fromTemplate", true)
                putExtra("edit_details", true)
            }
        )
        transitionHelper().applyEnterTransition(this)
    }

    private fun openMyRequestDetail(requestId: String, req: DomainMyRequest) {
        // Saved before branching, so openSigningActivity, which takes no parameters, can read it.
        selectedSignId = req.signId
        if (req.isHost) openInPersonSigning(requestId, req) else {
            // When signAccount is set, the API client is reset and the guest service URL is set to
            // the current serviceUrl before signing opens.
            if (userPreferences().signAccount.isNotEmpty()) {
                ApiClient.reset()
                val service = userPreferences().serviceUrl
                userPreferences().setGuestServiceUrl(service)
            }
            openSigningActivity()
        }
    }

    private fun openInPersonSigning(requestId: String, req: DomainMyRequest) {
        inPersonLauncher.launch(
            Intent(this, InPersonActivity::class.java).apply {
                putExtra("request_id", requestId)
                putExtra("requesterName", req.requesterName)
            }
        )
    }

    private fun openSigningActivity() {
        signingLauncher.launch(
            Intent(this, SignSDKSigningActivity::class.java).apply {
                putExtra("sign_id", selectedSignId)
                putExtra("zuid", userPreferences().zuid)
            }
        )
    }

    private fun openRequestDetail(request: DomainRequest) {
        // Only the first document's id is sent; with no documents both document_id and
        // no_of_document are null.
        val docId = request.documents?.firstOrNull()?.documentId
        val intent = Intent(this, DocumentDetailActivity::class.java).apply {
            putExtra("request_id", request.requestId)
            putExtra("request_name", request.requestName)
            putExtra("document_id", docId)
            putExtra("no_of_document", request.documents?.size)
            // An active status filter wins over the request's own status: with no filter, a
            // request is opened with its own requestStatus.
            putExtra(
                "selected_filter",
                if (viewModel.selectedFilters?.requestStatus.isNullOrEmpty())
                    request.requestStatus
                else
                    viewModel.selectedFilters?.requestStatus
            )
        }
        // The shared-element transition is set on this window before launching, so it applies to
        // the detail screen's entry.
        window.sharedElementEnterTransition = ChangeImageTransform(this, null)
        documentDetailLauncher.launch(intent)
        transitionHelper().applyEnterTransition(this)
    }

    /**
     * Thin wrappers that hand the view model's lists to the update methods, which choose between
     * the empty view and the list.
     */
    private fun showMyRequests(data: List<DomainMyRequest>) {
        updateMyRequestList(data)
    }

    private fun showRequests(data: List<DomainRequest>) {
        updateRequestList(data)
    }
}
