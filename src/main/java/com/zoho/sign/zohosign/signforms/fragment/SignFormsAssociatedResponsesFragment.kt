/*
 * Shows the signing requests linked to one sign form and lets the user filter, refresh, page
 * through and act on them. The form name from the arguments becomes the view model's search text.
 * setupViews starts a refresh and attaches observers. Each list from the requests stream is
 * grouped under date headers by buildGroupedItems and handed to RequestDiffAdapter. Filter sheets
 * and confirm dialogs are child fragments; registerFragmentListener wires them on attach, and they
 * report back through the listener interfaces this class implements. Menu actions check the
 * current user's rights against the request owner, call the view model, and learn the outcome from
 * the network-state observer, which switches on apiName.
 */
package com.zoho.sign.zohosign.signforms.fragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.createThemedContext
import com.zoho.sign.sdk.extension.isKnownRequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.isDocumentCorrectAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.sent.details.fragment.ActionConfirmFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.ConfirmListener
import com.zoho.sign.zohosign.docs.sent.details.fragment.ReasonCallback
import com.zoho.sign.zohosign.docs.sent.details.fragment.RecallReasonDialogFragment
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.ErrorMapper
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.setRefreshColors
import com.zoho.sign.zohosign.util.getHeaderLabel

import androidx.appcompat.content.res.AppCompatResources

import app.requests.RequestDiffAdapter
import app.resources2.DrawableIds
import appresources.MenuIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sign.ui2.ListItem
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.SearchResultsBinding
import app.recycler.StickyHeaderDecoration
import app.contacts.BottomSheetSelectionListener
import app.contacts.FolderFilterSheet
import app.contacts.SearchFilterDialog
import app.contacts.SigningErrorListener
import app.contacts.TypeFilterBottomSheet
import app.contacts.ContactsFragment
import app.contacts.ContactsInviteDialog
import androidx.fragment.app.DialogFragment
import app.docs.host.DocumentListCallbacks
import app.docs.host.PaneController
import app.docs.host.SignFormsListFragment
import app.documents.ui.DomainRequestListener
import app.documents.ui.ItemSelectionListener
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.requestlist2.RequestViewModel

/**
 * Implements every listener interface its child sheets and the list adapter call. The attach
 * listener can then pass `this` to each child, and results land here without a shared view model.
 */
class SignFormsAssociatedResponsesFragment : ZSBaseFragment(),
    DomainRequestListener,
    ItemSelectionListener,
    BottomSheetSelectionListener,
    ReasonCallback,
    ConfirmListener,
    SigningErrorListener,
    SearchFilterDialog.FilterResultListener {
    companion object {
        /**
         * The only shown way to build this fragment with arguments. onCreate calls
         * requireArguments, so creating it without this factory throws there.
         */
        fun newInstance(
            signFormName: String,
            isFromSearch: Boolean
        ): SignFormsAssociatedResponsesFragment {
            return SignFormsAssociatedResponsesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_from_search", isFromSearch)
                    putString("sign_form_name", signFormName)
                }

            }
        }
    }

    /**
     * Scoped to this fragment, so filters, selection and the scroll target survive a view rebuild
     * and a configuration change while this instance lives.
     */
    val viewModel: RequestViewModel by viewModels()
    /**
     * Created once per fragment instance and kept across view rebuilds. setupRecyclerView attaches
     * it to each new RecyclerView and copies the saved selection back into it.
     */
    private val requestAdapter: RequestDiffAdapter by lazy { RequestDiffAdapter() }
    private lateinit var binding: SearchResultsBinding
    /**
     * Rebuilt with every new RecyclerView in setupRecyclerView. Its header cache is cleared
     * whenever a non-empty list has been committed, so headers are not drawn from the previous
     * list.
     */
    private var stickyHeaderDecoration: StickyHeaderDecoration? = null
    /**
     * Only ever used through safe calls, so updateEmptyView's calls have no effect while this is
     * null.
     */
    private var documentListCallbacks: DocumentListCallbacks? = null
    /**
     * Set in onCreate only when the parent is a SignFormsListFragment. Otherwise back navigation,
     * the toolbar arrow and the not-allowed message are skipped through the safe calls.
     */
    private var paneController: PaneController? = null
    /**
     * Used only in the creator result branch that opens a follow-up document. While it is null,
     * that step is skipped.
     */
    private var pendingDocumentOpener: PendingDocumentOpener? = null
    /**
     * Holds the id chosen in the menu for remind or recall. The sheets' callbacks, onConfirmed and
     * onReasonSubmitted, receive no request, so they read it from here.
     */
    private var requestId: String? = null
    /**
     * Kept so that opening a menu for another row first dismisses the one still showing.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Created enabled. A back press goes through onRefreshRequested, which removes this callback
     * and hands navigation to the pane controller.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    /**
     * The result of the creator activity, opened for edits and drafts, comes back here. Whatever
     * the outcome, it clears the stored pause time and the row selection before looking at the
     * result code.
     */
    private val creatorActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        zsApplication.preferences.appPauseTime = 0L

        resetRecyclerSelection()

        when (result.resultCode) {

            // Puts the returned request id into filterValue, so the list scrolls to that row once
            // the reloaded data is committed. reloadRequests reads the same extra from the intent
            // again.
            96 -> {
                val requestId = result.data
                    ?.getStringExtra(
                        "request_id"
                    )

                viewModel.filterValue = requestId.nullLiteralOrDefault()
                reloadRequests(result.data)
            }

            // Reloads first. If the activity returned data, it decodes the JSON in
            // "next_document_data" and passes it, with the owner-signing flag (false when absent),
            // to the pending document opener.
            98 -> {
                reloadRequests()

                if (result.data != null) {
                    val isOwnerSigning =
                        result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()

                    val jsonString = result.data?.getStringExtra("next_document_data")
                    // The anonymous TypeToken subclass captures the full target type for Gson.
                    val documentDetails: DomainDocumentDetails? = dialogHelper.getGson().fromJson(
                        jsonString,
                        object : TypeToken<DomainDocumentDetails>() {}.type
                    )

                    pendingDocumentOpener?.openPendingDocument(
                        documentDetails!!,
                        isOwnerSigning
                    )
                }
            }
        }
    }

    /**
     * Result of the storage permission prompt started by hasWritePermission. On grant,
     * startDownload runs again, re-checks the network and permission, then enqueues the download
     * for the selected request. On denial, only a toast is shown.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.applyPauseTime(0)
            if (isGranted) {
                startDownload()
            } else {
                requireContext().showToast(
                    getString(IntResourceIds.storagePermissionDenied)
                )
            }
        }

    /**
     * The attach listener is registered before super.onCreate. Child sheets restored after
     * recreation are re-attached during super.onCreate, and they get their listeners too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = parentFragment
        if (parent is SignFormsListFragment) {
            // The cast needs SignFormsListFragment to implement PaneController; otherwise it
            // throws ClassCastException here.
            paneController = parent as PaneController
        }
        registerFragmentListener()
        super.onCreate(savedInstanceState)
        // The form name becomes the search text that the view model filters by, and the toolbar
        // title. A missing key gives an empty string.
        viewModel.searchText = requireArguments().getString("sign_form_name", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit. Any method that touches it before this point, or from a callback
        // firing without a view, throws.
        binding = SearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The callback is also tied to this fragment's lifecycle in onResume. Removing it here
        // makes sure it leaves the dispatcher when the fragment is destroyed.
        backCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        backCallback.remove()
        // Removing before re-adding keeps a single registration. Re-adding on each resume puts
        // this callback last in the dispatcher, so it runs before callbacks added while this
        // fragment was paused.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        super.onResume()
        // Refreshes the tablet-side empty pane, which may be stale after returning from another
        // screen.
        updateEmptyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The order matters: notifyItemChanged redraws the row still recorded in the view model, and
     * only then are both stored positions set to -1. Clearing the view model first would redraw
     * the wrong row and leave the old highlight on screen.
     */
    fun resetSelection() {
        requestAdapter.setSelectedPosition(-1)
        requestAdapter.setLastSelectedItemPosition(-1)
        requestAdapter.notifyItemChanged(viewModel.selectedItemPosition)
        viewModel.setSelectedPositions(-1, -1)
    }


    private fun setupToolbar() {
        binding.toolbar.apply {
            title = ""
            title = viewModel.searchText
            navigationIcon = AppCompatResources.getDrawable(requireContext(), DrawableRes.backIcon)
            // Toolbar navigation goes straight to the pane controller. Unlike the system back
            // press, it does not remove backCallback.
            setNavigationOnClickListener { paneController?.handleBackPress(true, false, false) }
        }
    }

    /**
     * A refresh is requested only when online. Observers attach afterwards, but LiveData gives
     * each new observer its latest value, so the result is not lost. setupRecyclerView must run
     * before setupPagination, because pagination reads the list's layout manager.
     */
    private fun setupViews() {
        if (isNetworkConnected()) {
            viewModel.refreshRequests()
        }

        setupToolbar()
        bindFilterLabels()
        setupRefresh()
        setupRecyclerView()
        setupClickListeners()
        setupPagination()
        observeViewModel()
    }

    /**
     * Each listed child type gets its callbacks whenever it attaches, including when the system
     * restores it. A child of any other type gets none. Folder and type sheets get two hooks:
     * `this` for the picked index through onItemSelected(position, flag), and a method reference
     * for the picked value.
     */
    private fun registerFragmentListener() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is StatusFilterDialogFragment -> {
                    fragment.setOnFilterSelectedListener(this)
                }

                is FolderFilterSheet -> {
                    fragment.setListener(this)
                    fragment.setOnFolderSelectedListener(::onFolderFilterChanged)
                }

                is TypeFilterBottomSheet -> {
                    fragment.setTypeSelectionCallback(this)
                    fragment.setOnTypeSelectedListener(::onTypeFilterChanged)
                }

                is ContactsFragment -> {
                    fragment.setResultListener(this)
                }

                is ActionConfirmFragment -> {
                    fragment.setListener(this)
                }

                is RecallReasonDialogFragment -> {
                    fragment.setListener(this)
                }

                is ContactsInviteDialog -> {
                    fragment.setListener(this)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.resultsList) {
            // The decoration takes the adapter so it can look up which rows are headers while
            // drawing sticky labels.
            stickyHeaderDecoration = StickyHeaderDecoration(this, requestAdapter)
            // Restores the highlighted row and last-selected row from the view model, so the
            // highlight survives a view rebuild.
            requestAdapter.setSelectedPosition(viewModel.selectedItemPosition)
            requestAdapter.setLastSelectedItemPosition(viewModel.lastSelectedItemPosition)
            // PREVENT_WHEN_EMPTY holds back scroll restoration until the adapter has items, so the
            // old scroll offset is not lost on an empty first pass.
            requestAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            requestAdapter.setListener(this@SignFormsAssociatedResponsesFragment)
            addItemDecoration(stickyHeaderDecoration!!)
            // No item animator, so the selection changes made with notifyItemChanged are drawn
            // without animation.
            itemAnimator = null
            adapter = requestAdapter
        }
    }

    /**
     * chipOne opens the status filter, chipAll the folder filter, chipTwo the type filter, chipNew
     * the owner filter and chipFeatured the recipient filter.
     */
    private fun setupClickListeners() {
        binding.chipOne.setOnClickListener { onStatusFilterClick() }
        binding.chipAll.setOnClickListener { onFolderFilterClick() }
        binding.chipTwo.setOnClickListener { onTypeFilterClick() }
        binding.chipNew.setOnClickListener { onOwnerFilterClick() }
        binding.chipFeatured.setOnClickListener { onContactsFilterClick() }
    }

    private fun setupRefresh() {

        binding.swipeRefresh.setRefreshColors(requireContext())


        // If the full-screen progress indicator is already showing a first load, the pull gesture
        // is cancelled at once instead of starting a second load.
        binding.swipeRefresh.setOnRefreshListener {
            if (binding.progressIndicator.isVisible) {
                binding.swipeRefresh.isRefreshing = false
                return@setOnRefreshListener
            }
            reloadRequests()
        }

    }

    private fun setupPagination() {
        with(binding.resultsList) {
            addOnScrollListener(
                PaginationScrollListener(
                    binding.resultsList.layoutManager as LinearLayoutManager,
                    this@SignFormsAssociatedResponsesFragment
                )
            )
        }
    }

    private fun observeViewModel() {
        // Keeps selectedUser current. Every permission check in the menu and in row taps reads it.
        // Until the first value arrives it is null, and those checks fall back to
        // orDefaultBoolean's default.
        viewModel.getCurrentUserStream().observe(viewLifecycleOwner) { user ->
            viewModel.selectedUser = user
        }

        // Skips lists that arrive while a fetch is still loading; the success branch below
        // re-subscribes to pick them up. Offline, it shows the no-network view instead of stale
        // rows.
        val showRequests = Observer<List<DomainRequest>> { requests ->
            if (viewModel.getNetworkState().value?.status == NetworkStatus.LOADING) {
                return@Observer
            }
            if (!isNetworkConnected()) {
                showNoNetwork()
            } else {
                requestAdapter.setHasMore(viewModel.isHasMore)
                // The commit callback runs only after the diff is applied, so
                // requestAdapter.currentList already holds the new grouped rows when the scroll
                // target is looked up.
                requestAdapter.submitList(buildGroupedItems(requests!!)) {
                    if (requests.isEmpty()) {
                        showEmptyState()
                    } else {
                        stickyHeaderDecoration?.clearHeaderCache()
                        // Scroll to the request that was last opened, if any
                        if (viewModel.filterValue.isNotEmpty()) {
                            // Turns a data index into an adapter position by skipping header rows.
                            // Example: requests A, B, C with the target C give dataPosition 2. In
                            // [Header, A, B, Header, C], dataRows counts only data items (A=0,
                            // B=1, C=2), so position is 4. If the id is absent, dataPosition is
                            // -1, no row matches and position is -1.
                            val dataPosition = requests.indexOfLast {
                                it.requestId == viewModel.filterValue
                            }
                            var dataRows = -1
                            val position = requestAdapter.currentList.indexOfFirst { item ->
                                item is ListItem.DataItem && ++dataRows == dataPosition
                            }
                            // Cleared so the jump happens once per returned id, not on every later
                            // list update.
                            viewModel.filterValue = ""
                            binding.resultsList.scrollToPosition(position)
                        }
                        // Reached only when the list is non-empty, so requests[0] exists. The text
                        // shows the first request's templates, joined with commas.
                        binding.hintText.text =
                            getString(
                                ResIdsPrimary.templatesUsedLabel,
                                requests[0].templatesUsed.joinToString(",")
                            )
                        showContent()
                    }
                }
            }
        }
        // A var, because each successful api_request swaps the subscription for a fresh stream.
        var requestsStream = viewModel.getRequestsStream().also { it.observe(viewLifecycleOwner, showRequests) }

        viewModel.getNetworkState().observe(viewLifecycleOwner) { state ->


            binding.swipeRefresh.isRefreshing =
                state.status == NetworkStatus.LOADING && viewModel.isLoadingMore

            when (state.status) {
                NetworkStatus.NONE -> {}

                NetworkStatus.LOADING -> {
                    when (state.apiName) {
                        "api_request" -> {
                            // The full-screen progress shows only when neither a further page is
                            // loading nor more pages are known. A page fetch therefore keeps the
                            // current rows on screen.
                            if (!viewModel.isLoadingMore && !viewModel.isHasMore) {
                                showProgress()
                            }
                        }

                        "api_recall_request", "api_remind_request" -> {
                            // Recall and remind carry their progress text in the state itself;
                            // onReasonSubmitted and onConfirmed supply it to the view model.
                            dialogHelper.showProgressDialog(state.message, childFragmentManager)
                        }

                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            dialogHelper.showProgressDialog(
                                getString(ResIdsPrimary.deletingDocument),
                                childFragmentManager
                            )
                        }

                        "api_restore_sent_document" -> {
                            dialogHelper.showProgressDialog(
                                getString(ResIdsPrimary.restoringDocument),
                                childFragmentManager
                            )
                        }
                    }
                }

                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "api_delete_sent_document",
                        "api_restore_sent_document",
                        "api_delete_permanently_document" -> {
                            // Delete, restore and permanent delete report their text in
                            // state.data, which is shown as a toast after the dialog is closed and
                            // the selection cleared.
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            resetRecyclerSelection()
                            requireContext().showToast(state.data.toString())
                        }

                        "api_recall_request", "api_remind_request" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            requireContext().showToast(state.message)
                            // Only a recall reloads the list. A reminder's success closes the
                            // dialog and shows the message.
                            if (state.apiName == "api_recall_request") {
                                reloadRequests()
                            }
                        }

                        "api_request" -> {
                            // Only an empty first page means there are no documents. Example:
                            // startIndex 1 with totalCount 0 shows the empty state; a later page
                            // with no rows leaves the list as it is.
                            val startIndex = (state.data as? DomainPageContext)?.startIndex
                            if (startIndex == 1 &&
                                (state.data as? DomainPageContext)?.totalCount == 0
                            ) {
                                showEmptyState()
                            }
                            // The stored rows may have come while the fetch was still loading and
                            // been skipped by showRequests; a fresh read of the table shows them.
                            requestsStream.removeObserver(showRequests)
                            // Removing before re-observing keeps showRequests registered once. The
                            // new subscription is tied to viewLifecycleOwner, so it ends with the
                            // view.
                            requestsStream = viewModel.getRequestsStream().also { it.observe(viewLifecycleOwner, showRequests) }
                        }
                    }
                }

                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "api_delete_sent_document", "api_restore_sent_document",
                        "api_recall_request", "api_delete_permanently_document",
                        "api_remind_request" -> {
                            // The error header shows only if the full-screen progress was still
                            // up. The common failure handler then runs, and the screen switches to
                            // the error state, which hides the list even after a failed menu
                            // action.
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            if (binding.progressIndicator.isVisible) {
                                showErrorMessage(state.zsFailureException)
                            }
                            handleFailureResponse(
                                zsFailureException = state.zsFailureException,
                                fragmentManager = childFragmentManager
                            )
                            showErrorState(state.zsFailureException.getErrorMessage())
                        }

                        "api_request" -> {
                            if (binding.progressIndicator.isVisible) {
                                showErrorMessage(state.zsFailureException)
                            }
                            // Page loads pass their own fallback text to the common failure
                            // handler; the menu actions above use its default.
                            handleFailureResponse(
                                zsFailureException = state.zsFailureException,
                                fragmentManager = childFragmentManager,
                                specificErrorMessage = getString(ResIdsPrimary.requestLoadFailed)
                            )
                            showErrorState(state.zsFailureException.getErrorMessage())
                        }
                    }
                }

                NetworkStatus.NO_INTERNET -> showNoNetwork()
            }
        }
    }

    private fun onStatusFilterClick() {
        // Forced checked whatever the click did to the chip. The other chips instead recompute
        // their checked state from the view model before their sheet opens.
        binding.chipOne.isChecked = true
        if (isNetworkConnected()) {
            showStatusFilter()
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun onFolderFilterClick() {
        updateFolderChecked()
        if (isNetworkConnected()) {
            // The sheet gets a built-in "all folders" entry with id "-1", the same value
            // updateFolderChecked and bindFilterLabels treat as no folder filter.
            FolderFilterSheet.show(
                childFragmentManager,
                DomainRequestFolder(getString(IntResourceIds.allFolders), "-1"),
                viewModel.recipientIndex,
                true,
                selectedFolderId = viewModel.folderId
            )
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun onTypeFilterClick() {
        updateTypeChecked()
        if (isNetworkConnected()) {
            // Like the folder sheet, the type sheet gets an "all types" entry with id "-1", which
            // means no type filter everywhere in this class.
            TypeFilterBottomSheet.show(
                childFragmentManager,
                DomainRequestType(typeName = getString(IntResourceIds.allTypes), typeId = "-1"),
                viewModel.ownerIndex,
                true,
                selectedTypeId = viewModel.typeId
            )
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun onOwnerFilterClick() {
        updateOwnerChecked()
        if (isNetworkConnected()) {
            showUserFilterSignUsers()
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun onContactsFilterClick() {
        updateRecipientChecked()
        if (isNetworkConnected()) {
            showUserFilterAllUsers()
        } else {
            requireContext().showDefaultToast()
        }
    }

    /**
     * Online, the failure text goes into the header above the content. Offline, the no-network
     * view replaces it.
     */
    private fun showErrorMessage(exception: SignException) {
        if (isNetworkConnected()) {
            binding.titleText.text = exception.message
            binding.headerLayout.isVisible = true
            return
        }
        showNoNetwork()
    }

    /**
     * Hides the list, progress, filter bar and header, and shows the message in the no-network
     * container, which serves as the general error view.
     */
    private fun showErrorState(errorMessage: String?) {
        binding.labelText.isVisible = false
        binding.includedStatus.noNetworkMessage.text = errorMessage
        binding.includedStatus.noNetworkContainer.isVisible = true
        binding.filterBar.contentLayout.isVisible = false
        binding.progressIndicator.isVisible = false
        binding.resultsList.isVisible = false
        binding.swipeRefresh.isRefreshing = false
        binding.headerLayout.isVisible = false
        updateEmptyView()
    }

    /**
     * Hides everything but the no-network container. Like showErrorState, it also refreshes the
     * tablet empty pane.
     */
    private fun showNoNetwork() {
        binding.progressIndicator.isVisible = false
        updateEmptyView()
        binding.labelText.isVisible = false
        binding.includedStatus.noNetworkContainer.isVisible = true
        binding.resultsList.isVisible = false
        binding.filterBar.contentLayout.isVisible = false
        binding.headerLayout.isVisible = false
    }

    /**
     * Returns at once after a failed request, so an empty list committed after an error does not
     * cover the error view. Otherwise it shows the filter bar, where the user can change filters,
     * with the no-documents text.
     */
    private fun showEmptyState() {
        val networkState = viewModel.getNetworkState().value
        if (networkState?.status == NetworkStatus.FAILED) {
            return
        }
        binding.progressIndicator.isVisible = false
        binding.filterBar.contentLayout.isVisible = true
        binding.labelText.text = getString(ResIdsPrimary.noDocumentsFound)

        binding.resultsList.isVisible = false
        binding.swipeRefresh.isRefreshing = false
        binding.includedStatus.noNetworkContainer.isVisible = false
        binding.headerLayout.isVisible = false
    }

    /**
     * Shows the full-screen progress indicator and hides everything else. The pull-to-refresh
     * listener checks this indicator to refuse a second load.
     */
    private fun showProgress() {
        binding.labelText.isVisible = false
        binding.filterBar.contentLayout.isVisible = false
        binding.resultsList.isVisible = false
        binding.includedStatus.noNetworkContainer.isVisible = false
        binding.progressIndicator.isVisible = true
        binding.headerLayout.isVisible = false
    }

    /**
     * Makes the list visible last, after all other panels are hidden and the tablet empty pane is
     * updated.
     */
    private fun showContent() {
        binding.progressIndicator.isVisible = false
        binding.labelText.isVisible = false
        binding.filterBar.contentLayout.isVisible = false
        binding.includedStatus.noNetworkContainer.isVisible = false
        binding.swipeRefresh.isRefreshing = false
        binding.headerLayout.isVisible = false
        updateEmptyView()
        binding.resultsList.isVisible = true
    }

    /**
     * Stores the request in selectedRequest before showing the menu; startDownload reads it later,
     * including after a permission prompt. Every click needs a network connection. The click
     * handler always returns true, which consumes the click.
     */
    override fun onMenuRequested(request: DomainRequest, menuAnchorView: View) {
        popupMenu?.dismiss()
        val popupMenu = PopupMenu(requireActivity().createThemedContext(), menuAnchorView)
        this.popupMenu = popupMenu
        popupMenu.inflate(MenuIds.sentDocumentActions)
        configureMenu(this.popupMenu?.menu, request)
        viewModel.selectedRequest = request

        this.popupMenu?.setOnMenuItemClickListener { menuItem ->
            if (isNetworkConnected()) {
                when (menuItem.itemId) {
                    ViewIds.actionDownload -> {
                        startDownload()
                    }

                    ViewIds.actionRestore -> {
                        // Restore is gated by the same delete right that configureMenu uses to
                        // show the restore item.
                        val isAllowed = viewModel.selectedUser?.let {
                            it.isDocumentDeleteAllowed(request.ownerId)
                        }.orDefaultBoolean()
                        if (isAllowed) {
                            showMenuConfirmation(request, ViewIds.actionRestore)
                        } else {
                            showNotAllowedMessage()
                        }
                    }

                    ViewIds.actionDeletePermanently -> {
                        val isAllowed = viewModel.selectedUser?.let {
                            it.isDocumentDeleteAllowed(request.ownerId)
                        }.orDefaultBoolean()
                        if (isAllowed) {
                            showMenuConfirmation(request, ViewIds.actionDeletePermanently)
                        } else {
                            showNotAllowedMessage()
                        }
                    }

                    ViewIds.actionRemind -> {
                        val isAllowed = viewModel.selectedUser
                            ?.let {
                                it.isDocumentSendAllowed(request.ownerId)
                            }
                            .orDefaultBoolean()
                        if (isAllowed) {
                            // The reminder sheet's onConfirmed callback has no arguments, so the
                            // id is stored before the sheet opens.
                            requestId = request.requestId
                            showReminderSheet()
                        } else {
                            showNotAllowedMessage()
                        }
                    }

                    ViewIds.actionView -> {
                        // Opening the viewer needs no permission check; openEditor works out from
                        // the request's status whether widgets are shown.
                        openEditor(request)
                    }

                    ViewIds.actionEmail -> {
                        // The mail sheet receives the request id directly, so requestId is not
                        // touched.
                        showSendMailSheet(request.requestId)
                    }

                    ViewIds.actionDelete -> {
                        val isAllowed = viewModel.selectedUser?.let {
                            it.isDocumentDeleteAllowed(request.ownerId)
                        }.orDefaultBoolean()
                        if (isAllowed) {
                            showMenuConfirmation(request, ViewIds.actionDelete)
                        } else {
                            showNotAllowedMessage()
                        }
                    }

                    ViewIds.actionRecall -> {
                        val isAllowed = viewModel.selectedUser
                            ?.let {
                                it.isDocumentCorrectAllowed(request.ownerId)
                            }
                            .orDefaultBoolean()
                        if (isAllowed) {
                            // Stored for onReasonSubmitted, which gets only the reason text from
                            // the recall sheet.
                            requestId = request.requestId
                            showRecallSheet()
                        } else {
                            showNotAllowedMessage()
                        }
                    }

                    ViewIds.actionEdit -> {
                        val isAllowed = viewModel.selectedUser?.let {
                            it.isDocumentCorrectAllowed(request.ownerId)
                        }.orDefaultBoolean()
                        if (isAllowed) {
                            if (isNetworkConnected()) {
                                // Goes through the creator launcher, so the result is handled by
                                // creatorActivityLauncher and the list is reloaded afterwards.
                                openCreatorForEdit(request)
                            } else {
                                requireContext().showDefaultToast()
                            }
                        } else {
                            showNotAllowedMessage()
                        }
                    }
                }
            } else {
                requireContext().showDefaultToast()
            }
            true
        }
        // Forces icons on, since a popup menu hides item icons by default.
        this.popupMenu?.setForceShowIcon(true)
        this.popupMenu?.show()
    }

    /**
     * Removing the callback before delegating lets a further back press reach the next handler
     * while the pane controller navigates.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backCallback.remove()
        paneController?.handleBackPress(true, false, false)
    }

    /**
     * Choosing the folder already active does nothing, so no reload. Example: folderId "-1" with
     * "all folders" picked again returns here.
     */
    internal fun onFolderFilterChanged(folder: DomainRequestFolder) {
        if (folder.folderId == viewModel.folderId) {
            return
        }
        viewModel.folderId = folder.folderId
        populateFolder(folder)
    }

    internal fun onTypeFilterChanged(type: DomainRequestType) {
        if (type.typeId == viewModel.typeId) {
            return
        }
        viewModel.typeId = type.typeId
        applyRequestType(type)
    }

    /**
     * The "-1" folder shows its plain name on the chip. Any other folder shows the name inside
     * folderFilterLabel. The view model then gets the name, and the list reloads when online.
     */
    private fun populateFolder(folder: DomainRequestFolder) {
        resetRecyclerSelection()
        binding.chipAll.text = if (folder.folderId == "-1") {
            folder.folderName
        } else {
            getString(IntResourceIds.folderFilterLabel, folder.folderName)
        }
        viewModel.setSelectedFolderName(folder.folderName.nullLiteralOrDefault())
        updateFolderChecked()
        if (isNetworkConnected()) {
            viewModel.refreshRequests()
        } else {
            showNoNetwork()
        }
    }

    private fun updateFolderChecked() {
        // Checked means a filter is active: any folder id other than "-1".
        binding.chipAll.isChecked = viewModel.folderId != "-1"
    }

    private fun updateOwnerChecked() {
        // ownerLabel holds either an email or the localized "all owners" text, so the chip is
        // checked whenever it differs from that text.
        binding.chipNew.isChecked = viewModel.ownerLabel != getString(IntResourceIds.allOwners)
    }

    private fun updateRecipientChecked() {
        // Same rule as the owner chip, comparing against the localized "all recipients" text.
        binding.chipFeatured.isChecked =
            viewModel.allRecipientsLabel != getString(IntResourceIds.allRecipients)
    }

    private fun updateTypeChecked() {
        binding.chipTwo.isChecked = viewModel.typeId != "-1"
    }

    /**
     * From Android 11 (API 30) on it returns true without asking. Below that,
     * requestPermissionWithRationale decides. When it returns false, the launcher's result later
     * re-enters startDownload.
     */
    private fun hasWritePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            true
        } else {
            requireActivity().requestPermissionWithRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(IntResourceIds.storagePermissionTitle),
                getString(IntResourceIds.storagePermissionMessage),
                requestPermissionLauncher
            )
        }
    }

    /**
     * Called with no intent, it resets the scroll target to nullLiteralOrDefault's value for null.
     * Offline, it stops the spinner and shows no network. Online, it shows the spinner and calls
     * viewModel.loadMore, not refreshRequests.
     */
    fun reloadRequests(resultIntent: Intent? = null) {
        viewModel.filterValue =
            resultIntent?.getStringExtra("request_id").nullLiteralOrDefault()
        resetRecyclerSelection()
        if (!isNetworkConnected()) {
            binding.swipeRefresh.isRefreshing = false
            showNoNetwork()
            return
        }
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadMore()
    }

    /**
     * Clears the row highlight so a refused tap does not leave a row looking opened. The message
     * goes through the pane controller, and is skipped when there is none.
     */
    private fun showNotAllowedMessage() {
        resetRecyclerSelection()
        paneController?.showMessage(getString(IntResourceIds.actionNotAllowed), true)
    }

    override fun showError(message: String) {
        requireContext().showToast(message)
    }

    /**
     * Restores the status, folder and type chip labels from the view model after the view is
     * rebuilt. Id "-1" means "all", shown as the plain name; any other value is formatted with its
     * filter label.
     */
    private fun bindFilterLabels() {
        binding.filterBar.textView.text = getString(ResIdsPrimary.noDocumentsFound)
        binding.chipOne.text = dialogHelper.getFilterLabel(viewModel.filterPosition)
        binding.chipAll.text = if (viewModel.folderId == "-1")
            viewModel.getFolderName()
        else getString(IntResourceIds.folderFilterLabel, viewModel.getFolderName())
        binding.chipTwo.text = if (viewModel.typeId == "-1")
            viewModel.getTypeName()
        else getString(IntResourceIds.typeFilterLabel, viewModel.getTypeName())
    }

    /**
     * Returns early when the email is unchanged. Example: picking contact a@b sets the label and
     * email to a@b, and the chip reads ownerFilterLabel with a@b, checked. Clearing passes the
     * "all owners" text, so the chip shows that text unchecked.
     */
    private fun applyOwnerFilter(mail: String, name: String) {
        if (mail == viewModel.getOwnerEmail()) return
        resetRecyclerSelection()
        viewModel.ownerLabel = mail
        viewModel.setOwnerEmail(mail)
        binding.chipNew.text = if (viewModel.getOwnerEmail() == getString(IntResourceIds.allOwners)) {
            viewModel.getOwnerEmail()
        } else {
            getString(ResIdsPrimary.ownerFilterLabel, viewModel.getOwnerEmail())
        }
        updateOwnerChecked()

        if (isNetworkConnected()) {
            viewModel.refreshRequests()
        } else {
            showNoNetwork()
        }
    }

    /**
     * Same flow as applyOwnerFilter for the recipient chip. The "all recipients" text acts as the
     * clear value for both the label and the email.
     */
    private fun applyRecipientFilter(mail: String, name: String) {
        if (mail == viewModel.getRecipientEmail()) return
        resetRecyclerSelection()
        viewModel.allRecipientsLabel = mail
        viewModel.setRecipientEmail(mail)
        binding.chipFeatured.text = if (viewModel.getRecipientEmail() == getString(IntResourceIds.allRecipients)) {
            viewModel.getRecipientEmail()
        } else {
            getString(ResIdsPrimary.recipientFilterLabel, viewModel.getRecipientEmail())
        }
        updateRecipientChecked()

        if (isNetworkConnected()) {
            viewModel.refreshRequests()
        } else {
            showNoNetwork()
        }
    }

    /**
     * Checks the network first, then permission. The request comes from selectedRequest, so
     * nothing is downloaded if no menu was opened.
     */
    private fun startDownload() {
        if (!isNetworkConnected()) {
            requireContext().showDefaultToast()
            return
        }
        if (hasWritePermission(storagePermissionLauncher)) {
            viewModel.selectedRequest?.let { request ->
                downloadRequestDocuments(request)
            }
        }
    }

    private fun downloadRequestDocuments(request: DomainRequest) {
        val workManager = WorkManager.getInstance(requireContext())
        // A zip is requested when there is more than one document or any attachment. Example: one
        // document with attachmentSize 0 gives a single file; two documents, or one with
        // attachments, give a zip.
        val workRequest = ZSSDKDownloadWorker.createRequest(
            request.requestName,
            request.requestId,
            isZipFile = request.documentIds.size > 1 || request.attachmentSize > 0L
        )
        // The fixed unique name with KEEP means a new download is dropped while an earlier one is
        // still pending or running.
        workManager.enqueueUniqueWork("sign_sdk_download_worker", ExistingWorkPolicy.KEEP, workRequest)
        requireContext().showToast(getString(ResIdsPrimary.downloadStarted))
    }

    /**
     * Mirrors populateFolder for types: "-1" shows the plain type name, others use
     * typeFilterLabel, and the list reloads when online.
     */
    private fun applyRequestType(type: DomainRequestType) {
        resetRecyclerSelection()
        binding.chipTwo.text = if (type.typeId == "-1") {
            type.typeName
        } else {
            getString(IntResourceIds.typeFilterLabel, type.typeName)
        }
        viewModel.setTypeName(type.typeName.nullLiteralOrDefault())
        updateTypeChecked()
        if (isNetworkConnected()) {
            viewModel.refreshRequests()
        } else {
            showNoNetwork()
        }
    }

    private fun resetRecyclerSelection() {
        resetSelection()
    }

    /**
     * The "edit_details" flag and the current status go to the creator activity. Launching through
     * creatorActivityLauncher brings the result back to this fragment.
     */
    private fun openCreatorForEdit(request: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("request_id", request.requestId)
        intent.putExtra("edit_details", true)
        intent.putExtra("request_status", request.requestStatus)
        creatorActivityLauncher.launch(intent)
    }

    private fun openEditor(request: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", request.requestId)
            // Widgets are shown only for drafts or manually-signing-correction requests that are
            // not deleted. Example: a deleted draft opens without widgets.
            putExtra(
                "show_widgets",
                ((request.requestStatus == RequestStatus.DRAFT.status) ||
                        (request.requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status))
                        && !request.isDeleted
            )
        }
        // Started without a result launcher, so returning from the editor neither reloads nor
        // resets anything.
        startActivity(intent)
    }

    /**
     * Acts only on a tablet in landscape when not loading. It tells the side pane whether the list
     * has rows. With no rows, the error icon is used after a failure or when offline, and the
     * document icon otherwise.
     */
    private fun updateEmptyView() {

        val networkState = viewModel.getNetworkState().value

        if (networkState?.status != NetworkStatus.LOADING && dialogHelper.isTabletLandscape()) {
            if (requestAdapter.currentList.isNotEmpty()) {
                documentListCallbacks?.showNoDocuments(true, DrawableRes.documentIcon)
            } else {
                documentListCallbacks?.showNoDocuments(
                    false,
                    if (viewModel.getNetworkState().value?.status != NetworkStatus.FAILED && isNetworkConnected())
                        DrawableRes.documentIcon else DrawableIds.errorIcon
                )
            }
        }

    }

    /**
     * Maps each destructive menu id to its dialog text. Delete and permanent delete share a title
     * but differ in message. Any other id shows nothing.
     */
    private fun showMenuConfirmation(request: DomainRequest, menuId: Int) {
        if (menuId == ViewIds.actionRestore) {
            showRecallConfirm(
                title = getString(ResIdsPrimary.restoreTitle),
                message = getString(ResIdsPrimary.restoreMessage),
                request = request,
                menuId = ViewIds.actionRestore
            )
        } else if (menuId == ViewIds.actionDelete) {
            showRecallConfirm(
                title = getString(ResIdsPrimary.deleteTitle),
                message = getString(ResIdsPrimary.deleteMessage),
                request = request,
                menuId = ViewIds.actionDelete
            )
        } else if (menuId == ViewIds.actionDeletePermanently) {
            showRecallConfirm(
                title = getString(ResIdsPrimary.deleteTitle),
                message = getString(ResIdsPrimary.deletePermanentlyMessage),
                request = request,
                menuId = ViewIds.actionDeletePermanently
            )
        }
    }

    /**
     * The deleted-document case is checked first and returns early. The status branches follow,
     * each setting visibility for the shared items. Only the scheduled and draft branches set the
     * edit item; the others leave it as the menu resource defines it. A status matching no branch
     * hides every item set there.
     */
    private fun configureMenu(menu: Menu?, request: DomainRequest) {
        menu?.apply {
            // Filter position 7 lists deleted documents
            if (
                7 == viewModel.filterPosition
                    && request.isDeleted
            ) {
                findItem(ViewIds.actionDelete).isVisible = false
                findItem(ViewIds.actionEmail).isVisible = false
                // In the deleted view, restore and permanent delete both depend on the delete
                // right for the request's owner.
                findItem(ViewIds.actionRestore).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }.orDefaultBoolean()
                return@apply
            }


            if (RequestStatus.IN_PROGRESS.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = false
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentCorrectAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionRemind).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentSendAllowed(request.ownerId)
                }.orDefaultBoolean()
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            } else if (RequestStatus.SCHEDULED.status == request.requestStatus) {
                findItem(ViewIds.actionEdit).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentCorrectAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionDelete).isVisible = false
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false

            } else if (RequestStatus.COMPLETED.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            } else if (RequestStatus.DECLINED.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            } else if (RequestStatus.RECALLED.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            } else if (RequestStatus.EXPIRED.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            } else if (RequestStatus.DRAFT.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentDeleteAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionEmail).isVisible = false
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
                findItem(ViewIds.actionEdit).isVisible = false
            } else if (RequestStatus.MANUALLY_SIGNING_CORRECTION.status == request.requestStatus) {
                findItem(ViewIds.actionDelete).isVisible = false
                findItem(ViewIds.actionEmail).isVisible = true
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = viewModel.selectedUser?.let {
                    it.isDocumentCorrectAllowed(request.ownerId)
                }
                    .orDefaultBoolean()
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionDownload).isVisible = true
                findItem(ViewIds.actionView).isVisible = true
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            } else {
                findItem(ViewIds.actionDelete).isVisible = false
                findItem(ViewIds.actionEmail).isVisible = false
                findItem(ViewIds.actionRestore).isVisible = false
                findItem(ViewIds.actionView).isVisible = false
                findItem(ViewIds.actionRecall).isVisible = false
                findItem(ViewIds.actionRemind).isVisible = false
                findItem(ViewIds.actionDownload).isVisible = false
                findItem(ViewIds.actionDeletePermanently).isVisible = false
            }
        }
    }


    /**
     * getHeaderLabel returns a label and whether it starts a new group, given the previous label.
     * A header goes in before the first request of each new group. Example: three requests where
     * the first two share a label give [Header, r1, r2, Header, r3].
     */
    private fun buildGroupedItems(domainRequests: List<DomainRequest>): ArrayList<ListItem<DomainRequest>> {
        val list = ArrayList<ListItem<DomainRequest>>()
        var previousMonth = ""
        domainRequests.forEachIndexed { index, domainRequest ->
            val headerPair =
                requireContext().getHeaderLabel(domainRequests[index].modifiedTime, previousMonth)
            previousMonth = headerPair.first
            if (headerPair.second) {
                list.add(ListItem.HeaderItem(headerPair.first))
            }
            list.add(ListItem.DataItem(domainRequest))
        }
        return list
    }

    /**
     * Unknown statuses are refused with a toast before anything is stored. In the trash filter,
     * found by comparing the chip label text, a tap offers restore instead of opening the request.
     */
    override fun onItemSelected(request: DomainRequest, selectedPosition: Int, lastSelectedItemPosition: Int) {
        if (!isKnownRequestStatus(request.requestStatus)) {
            requireContext().showToast(getString(IntResourceIds.unknownStatusMessage))
            return
        }

        if (dialogHelper.getFilterLabel(viewModel.filterPosition) == getString(ResIdsPrimary.trashLabel)) {
            showRecallConfirm(
                title = getString(ResIdsPrimary.restoreTitle),
                message = getString(ResIdsPrimary.restoreMessage),
                request = request,
                menuId = ViewIds.actionRestore
            )
            return
        }

        // Stored only after the early exits, so a refused or trash tap leaves the saved highlight
        // untouched.
        viewModel.setSelectedPositions(selectedPosition, lastSelectedItemPosition)

        if (request.requestStatus == RequestStatus.DRAFT.status) {
            val isAllowed = viewModel.selectedUser?.let {
                it.isDocumentDraftAllowed(request.ownerId)
            }
                .orDefaultBoolean()
            // A draft opens when the user has the draft right or it is a self-sign draft. A
            // self-sign draft also needs the current user to be its owner; otherwise it is refused
            // even with the draft right.
            if (!isAllowed && !request.selfSign) {
                showNotAllowedMessage()
                return
            }
            if (request.selfSign && viewModel.selectedUser?.userId != request.ownerId) {
                showNotAllowedMessage()
                return
            }
            openCreatorForEdit(request)
        } else {
            (parentFragment as? SignFormsListFragment)?.showRequestDetails(
                request.requestId,
                request.requestStatus.nullLiteralOrDefault()
            )
            // Non-draft requests open in the parent's detail pane, and the list highlight is
            // cleared right away.
            resetSelection()
        }
    }

    private fun showUserFilterSignUsers() {
        // The tag check stops a second sheet on a double tap. The same tag tells onFilterSelected
        // that the result is an owner choice.
        if (childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") == null) {
            ContactsFragment.newInstance(
                viewModel.getOwnerEmail(),
                false,
                getString(IntResourceIds.signUsersTitle),
               viewModel.ownerLabel != getString(IntResourceIds.allOwners)
            ).show(childFragmentManager, "sdk_user_filter_bottom_sheet_sign_users")
        }
    }


    private fun showUserFilterAllUsers() {
        // The tag is what onFilterSelected uses to treat this sheet's result as a recipient
        // choice.
        if (childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_all_users") == null) {
            ContactsFragment.newInstance(
                viewModel.getRecipientEmail(),
                bottomSheetTitle = getString(IntResourceIds.allUsersTitle),
                showClearFilter = viewModel.allRecipientsLabel != getString(IntResourceIds.allRecipients)
            ).show(childFragmentManager, "sdk_user_filter_bottom_sheet_all_users")
        }
    }

    private fun showReminderSheet() {
        // Guarded by tag like the other sheets. Its confirmation arrives in onConfirmed.
        if (childFragmentManager.findFragmentByTag("reminder_bottom_sheet") == null) {
            ActionConfirmFragment.newInstance().show(childFragmentManager, "reminder_bottom_sheet")
        }
    }

    private fun showRecallSheet() {
        // Guarded by tag. The entered reason arrives in onReasonSubmitted.
        if (childFragmentManager.findFragmentByTag("recall_bottom_sheet") == null) {
            RecallReasonDialogFragment.newInstance().show(childFragmentManager, "recall_bottom_sheet")
        }
    }

    private fun showStatusFilter() {
        if (childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") == null) {
            StatusFilterDialogFragment.newInstance(
                viewModel.filterPosition,
                StatusFilterDialogFragment.StatusFilterTarget.SENT_DOCUMENTS
            ).show(
                    childFragmentManager,
                    "status_filter_bottom_sheet"
                )
        }
    }

    private fun showSendMailSheet(requestId: String) {
        if (childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") == null) {
            ContactsInviteDialog.newInstance(requestId)
                .show(childFragmentManager, "send_mail_bottom_sheet")
        }
    }

    /**
     * Position 7 hands the current user to the adapter before the same-position check, so it
     * happens even when the filter does not change.
     */
    override fun onItemSelected(filterItemPosition: Int) {
        if (filterItemPosition == 7) {
            requestAdapter.setProfileDetail(viewModel.selectedUser)
        }

        if (filterItemPosition == viewModel.filterPosition) {
            return
        }

        binding.filterBar.textView.text = getString(ResIdsPrimary.noDocumentsFound)
        resetRecyclerSelection()
        // The chip label, stored position and status filter are all updated before the reload, so
        // the request uses the new filter.
        binding.chipOne.text = dialogHelper.getFilterLabel(filterItemPosition)
        viewModel.filterPosition = filterItemPosition
        viewModel.setStatusFilter(dialogHelper.getSortLabel(filterItemPosition))

        if (isNetworkConnected()) {
            viewModel.refreshRequests()
        } else {
            showNoNetwork()
        }
    }

    /**
     * Only a cancelled restore clears the selection; cancelled deletes keep it.
     */
    private fun resetOnDialogCancel(menuId: Int) {
        if (menuId == ViewIds.actionRestore) {
            resetRecyclerSelection()
        }
    }

    /**
     * Each action's progress and outcome come back through the network-state observer, which
     * closes the dialog and reports the result.
     */
    private fun performMenuAction(request: DomainRequest, menuId: Int) {
        if (menuId == ViewIds.actionRestore) {
            viewModel.restoreSentDocument(request.requestId)
        } else if (menuId == ViewIds.actionDelete) {
            viewModel.deleteSentDocument(request.requestId)
        } else if (menuId == ViewIds.actionDeletePermanently) {
            viewModel.deletePermanently(request.requestId)
        }
    }

    private fun showRecallConfirm(
        title: String,
        message: String,
        request: DomainRequest,
        menuId: Int
    ) {
        // The dialog cannot be dismissed outside its buttons, so the callback always ends in
        // either the action or the cancel handling.
        AlertDialogHelper.showDialogWithCallback(
            title = title,
            message = message,
            isCancelable = false,
            fragmentManager = childFragmentManager,
            callback = { dialogListener ->
                if (dialogListener.isPositiveClicked) {
                    performMenuAction(request, menuId)
                } else {
                    resetOnDialogCancel(menuId)
                }
            }
        )
    }

    /**
     * A null or non-contact filter means "clear". Both email and name then become the matching
     * "all" text, which applyOwnerFilter and applyRecipientFilter treat as no filter.
     */
    override fun onFilterSelected(filter: Any?, filterDialog: DialogFragment) {
        when (filterDialog) {
            is ContactsFragment -> {
                when (filterDialog.tag) {
                    "sdk_user_filter_bottom_sheet_sign_users" -> {
                        val owner = filter as? DomainUserContact
                        applyOwnerFilter(
                            owner?.email ?: getString(IntResourceIds.allOwners),
                            owner?.name ?: getString(IntResourceIds.allOwners)
                        )
                    }

                    "sdk_user_filter_bottom_sheet_all_users" -> {
                        val recipient = filter as? DomainUserContact
                        applyRecipientFilter(
                            recipient?.email ?: getString(IntResourceIds.allRecipients),
                            recipient?.name ?: getString(IntResourceIds.allRecipients)
                        )
                    }
                }
            }
        }
    }

    /**
     * Flag 0 stores the owner index and flag 1 the recipient index; any other flag is ignored.
     */
    override fun onItemSelected(selectedItemPosition: Int, currentBottomSheetFlag: Int) {
        when (currentBottomSheetFlag) {
            0 -> {
                viewModel.ownerIndex = selectedItemPosition
            }
            1 -> {
                viewModel.recipientIndex = selectedItemPosition
            }
        }
    }

    override fun onSdkFailure(signSDKException: ZSSDKFailureException) {
        // SDK failures are converted by ErrorMapper so they go through the same failure handler as
        // this screen's own errors.
        handleFailureResponse(
            zsFailureException = ErrorMapper.map(signSDKException),
            fragmentManager = childFragmentManager
        )
    }

    override fun onReasonSubmitted(reason: String) {
        // Uses the id stored when recall was chosen in the menu. The view model's progress text
        // for the network state comes from here.
        viewModel.recallRequest(
            requestId.nullLiteralOrDefault(),
            getString(ResIdsPrimary.recallProgressMessage),
            reason
        )
    }

    override fun onConfirmed() {
        // Sends the reminder for the id stored when remind was chosen, with its progress text for
        // the loading dialog.
        viewModel.remindRequest(requestId.nullLiteralOrDefault(), getString(ResIdsPrimary.remindProgressMessage))
    }
}
