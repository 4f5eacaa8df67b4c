/*
 * Shows the user's received requests in a paged list with date headers, filtered by status, action
 * type and requester. Taps, popup-menu actions and launch arguments are routed either to the
 * ViewModel or to the host's DocumentListCallbacks. Rows and call progress arrive through two
 * ViewModel LiveData streams: the stored requests and a network state tagged with an API name. The
 * network observer drives spinners, progress dialogs and error views, and it replays the stored
 * rows once the list call succeeds. Filter changes, refreshes and finished row actions clear the
 * selection and close the pane through resetListState before reloading. The host must call
 * setListeners, and the launch flags in the arguments Bundle are checked each time the view is
 * created.
 */
package com.zoho.sign.zohosign.docs.received.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.contacts.ContactsFragment
import app.contacts.DomainActionBottomSheet
import app.contacts.SearchFilterDialog
import app.documents.ui.ItemSelectionListener
import app.recycler.StickyHeaderDecoration
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources2.ArrayRes
import app.resources2.DrawableIds
import app.resources2.MenuIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sign.ui2.ListItem
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.ProfileScreenBinding
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDash
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.themedContext
import com.zoho.sign.sdk.extension.toDisplayMessage
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.asSignIds
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.docs.received.viewmodel.MyRequestsViewModel
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment
import app.docs.host.DocumentListCallbacks
import app.docs.host.DocumentsPagerFragment
import app.docs.host.DocumentsHostFragment
import app.docs.host.PaneController
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.setRefreshColors
import com.zoho.sign.zohosign.util.getHeaderLabel
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import sign.adapter.MyRequestsAdapter
import sign.adapter.MyRequestsListener
import com.zoho.sign.sdk.extension.toNonNullInt
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId

/**
 * The fragment is its own adapter listener and receives results from the contacts and action-type
 * sheets. It also receives the status sheet's picks through onItemSelected(Int), which forwards
 * them to applyStatusFilter.
 */
class ReceivedDocumentListFragment : ZSBaseFragment(), MyRequestsListener, ItemSelectionListener, SearchFilterDialog.FilterResultListener {
    companion object {
        /**
         * The Bundle carries the launch flags that the check methods read with requireArguments().
         * A null args leaves arguments unset, and setupViews would then throw, so callers must
         * pass a Bundle.
         */
        fun newInstance(args: Bundle?) = ReceivedDocumentListFragment().apply {
            arguments = args
        }
    }

    private lateinit var binding: ProfileScreenBinding

    private lateinit var viewModel: MyRequestsViewModel
    private lateinit var listAdapter: MyRequestsAdapter

    /**
     * Both listeners are set only through setListeners. While they are null, navigation, pane
     * closing, tablet empty-state updates and account messages are skipped without error.
     */
    private var listener: DocumentListCallbacks? = null
    private var childToParentListener: PaneController? = null

    /**
     * Holds the row whose popup menu was opened most recently. onDownloadClicked downloads this
     * row, including when it runs again after the permission result arrives.
     */
    private var pendingRequest: DomainMyRequest? = null
    private var itemDecoration: StickyHeaderDecoration? = null

    /**
     * Kept so that opening a menu for another row first dismisses the one already showing.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. The callback first stores a pause time of 0. On a grant it
     * re-enters onDownloadClicked, which checks the connection again and downloads pendingRequest;
     * on a denial it only shows a toast.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        viewModel.saveAppPauseTime(0L)
        if (isGranted) onDownloadClicked()
        else showToast(
            requireContext(),
            getString(IntResourceIds.storagePermissionDenied)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate. Sheets that the child fragment manager restores during
        // super.onCreate are attached there, so they already find their result listener in place.
        registerFragmentListeners()
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so the filter and selection positions it holds
        // survive view recreation and configuration changes.
        viewModel = ViewModelProvider(this)[MyRequestsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Updates the tablet side pane on every resume. On phones, or while the loading indicator
        // is visible, fetchRequests does nothing.
        fetchRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupFilters()
        setupBackButton()
        setupRefresh()
        setupClickListeners()
        setupRecycler()
        setupScrollListener()
        // Must come after setupRecycler, because both observers submit into listAdapter, which is
        // a lateinit set there.
        observeNetworkState()

        // Each check reads the arguments Bundle, which is never cleared, so the same launch
        // handling runs again whenever the view is recreated.
        checkWidgetOrNotification()
        checkWearRequest()
        checkItsFromDeepLinking()

        // Show the account or organization switch message after layout
        binding.refreshLayout.post { checkAccountSwitched() }
    }

    private fun setupFilters() {
        // getFilterPosition() is used as an index into the statusFilterNames array, so it must
        // stay within that array's bounds.
        binding.statsInclude.statusText.text = resources.getStringArray(ArrayRes.statusFilterNames)[viewModel.getFilterPosition()]
        binding.filterChipThree.text = dialogHelper.getTitleByPosition(viewModel.getFilterPosition())
        val mail = viewModel.requesterMail
        // When the stored mail equals the all-users string, the label is the bare name. Otherwise
        // the name is placed into the requesterFilterLabel format.
        val requesterLabel = if (mail == getString(IntResourceIds.allUsers)) viewModel.getRequesterName() else getString(
            ResIdsPrimary.requesterFilterLabel, viewModel.getRequesterName())
        binding.filterChipOne.text = requesterLabel
    }

    private fun setupBackButton() {
        binding.filterChipTwo.setOnClickListener {
            resetListState()
            // The list state is reset even if the grandparent fragment is not a
            // DocumentsHostFragment; in that case the search is simply not opened.
            val pagerFragment = parentFragment?.parentFragment as? DocumentsHostFragment ?: return@setOnClickListener
            pagerFragment.openReceivedSearch()
        }
    }

    private fun setupRefresh() {
        binding.refreshLayout.setRefreshColors(requireContext())
        binding.refreshLayout.setOnRefreshListener {
            // A swipe while the full-screen loader is showing only stops the swipe spinner, so a
            // first load already in progress is not restarted.
            if (binding.loadingIndicator.isVisible) binding.refreshLayout.isRefreshing = false
            else reload()
        }
    }

    private fun setupScrollListener() {
        // The layout manager comes from the RecyclerView's existing setup, since setupRecycler
        // does not assign one. If it is null, the pagination listener never loads more. If it is a
        // manager of another type, this cast throws.
        val layoutManager = binding.postsRecyclerView.layoutManager as LinearLayoutManager?
        binding.postsRecyclerView.addOnScrollListener(
            PaginationScrollListener(
                layoutManager,
                this
            )
        )
    }

    private fun setupRecycler() {
        // The selected and last-selected positions are restored from the ViewModel so the
        // highlighted row survives view recreation. PREVENT_WHEN_EMPTY delays scroll-state
        // restoration until a non-empty list has been submitted.
        listAdapter = MyRequestsAdapter().apply {
            setSelectedPosition(viewModel.getSelectedListItemPosition())
            setLastSelectedPosition(viewModel.getLastSelectedListItemPosition())
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            setListener(this@ReceivedDocumentListFragment)
        }

        binding.postsRecyclerView.apply {
            // The decoration reads its header rows from listAdapter. showRequests clears its
            // header cache after each non-empty submit.
            itemDecoration = StickyHeaderDecoration(this, listAdapter)
            addItemDecoration(itemDecoration!!)
            // With no item animator, diffs and the notifyItemChanged call in resetSelection redraw
            // rows without change animations.
            itemAnimator = null
            adapter = listAdapter
        }
    }

    private fun registerFragmentListeners() {
        // The listener is attached every time one of these sheets attaches, so sheets recreated by
        // the fragment manager still deliver their picks here. Any other child fragment is
        // ignored.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is StatusFilterDialogFragment -> fragment.setOnFilterSelectedListener(this)
                is ContactsFragment -> fragment.setResultListener(this)
                is DomainActionBottomSheet -> fragment.setResultListener(this)
            }
        }
    }

    private fun setupClickListeners() {
        binding.filterChipThree.setOnClickListener {
            // The chip is marked checked at once. The sheet opens only when a connection is
            // available; offline, only the default toast appears.
            binding.filterChipThree.isChecked = true
            if (isNetworkConnected()) showStatusFilterSheet()
            else showDefaultToast(requireContext())

        }

        binding.primaryChip.setOnClickListener {
            // Recomputes the chip's checked state from the stored selection, replacing whatever
            // state the click itself left. The chip is checked only when a specific action type is
            // selected.
            updateActionTypeChip()
            if (isNetworkConnected()) showActionTypeFilterSheet()
            else showDefaultToast(requireContext())
        }

        binding.filterChipOne.setOnClickListener {
            updateRequesterChip()
            if (isNetworkConnected()) showRequesterFilterSheet()
            else showDefaultToast(requireContext())
        }
    }

    private fun showStatusFilterSheet() {
        // The tag lookup stops repeated taps from stacking a second sheet while one is already
        // showing. The other two sheets use the same guard with their own tags.
        if (childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") == null)
            StatusFilterDialogFragment.newInstance(viewModel.getFilterPosition(), StatusFilterDialogFragment.StatusFilterTarget.RECEIVED_DOCUMENTS)
                .show(childFragmentManager, "status_filter_bottom_sheet")
    }

    private fun showActionTypeFilterSheet() {
        if (childFragmentManager.findFragmentByTag("sdk_action_type_filter_bottom_sheet") == null)
            // The arguments are the current type name, the all-types label, and whether a specific
            // type is selected, so the sheet can show the current choice.
            DomainActionBottomSheet.newInstance(
                viewModel.selectedActionType.actionTypeName,
                getString(IntResourceIds.allActionTypes),
                viewModel.selectedActionType.actionTypeName != getString(IntResourceIds.allActionTypes)
            ).show(childFragmentManager, "sdk_action_type_filter_bottom_sheet")
    }

    private fun showRequesterFilterSheet() {
        if (childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_all_users") == null)
            ContactsFragment.newInstance(
                viewModel.requesterMail,
                false,
                getString(IntResourceIds.allUsers),
                viewModel.getRequesterName() != getString(IntResourceIds.allUsers)
            ).show(childFragmentManager, "sdk_user_filter_bottom_sheet_all_users")
    }

    private fun updateRequesterChip() {
        binding.filterChipOne.isChecked =
            viewModel.getRequesterName() != getString(IntResourceIds.allUsers)
    }

    private fun updateActionTypeChip() {
        binding.primaryChip.isChecked =
            viewModel.selectedActionType.actionTypeName != getString(IntResourceIds.allActionTypes)
    }

    private fun onActionTypeSelected(actionType: DomainActionType?) {
        // Picking the type already selected, compared by name, changes nothing and triggers no
        // reload.
        if (actionType?.actionTypeName == viewModel.selectedActionType.actionTypeName) return
        resetListState()
        // A null pick stands for "all action types" and is stored as a DomainActionType with a
        // null first field, the all label, and -1.
        viewModel.selectedActionType = (actionType ?: DomainActionType(
            null,
            dialogHelper.getString(IntResourceIds.allActionTypes), -1)
        )
        binding.primaryChip.text =
            viewModel.selectedActionType.actionTypeName
        updateActionTypeChip()
        // Offline, the new filter is kept but no reload is requested. The no-network state is
        // shown instead, which also drops the rows fetched online. onRequesterSelected and
        // applyStatusFilter end the same way.
        if (isNetworkConnected()) viewModel.reload() else showNoNetwork()
    }

    private fun onRequesterSelected(mail: String, name: String) {
        // Requesters are compared by mail. onFilterSelected passes the all-users string as both
        // mail and name when no contact is picked, so picking "all" again is ignored.
        if (mail == viewModel.requesterMail) return
        resetListState()
        viewModel.setRequesterMail(mail)
        viewModel.setRequesterName(name)
        // Unlike setupFilters, which tests the mail, this branch tests the name against the
        // all-users string to decide between the bare name and the formatted label.
        val requesterLabel = if (viewModel.getRequesterName() == getString(IntResourceIds.allUsers)) viewModel.getRequesterName() else getString(ResIdsPrimary.requesterFilterLabel, viewModel.getRequesterName())
        binding.filterChipOne.text = requesterLabel
        updateRequesterChip()
        if (isNetworkConnected()) viewModel.reload() else showNoNetwork()
    }

    private fun checkItsFromDeepLinking() {
        if (arguments?.getBoolean("deepLinking", false).orDefaultBoolean()) {
            // Reloads the list before handing off to the host, as the widget, notification and
            // wear paths also do.
            clearPaging()
            // A missing sign_ids falls back to an empty JSON array, which parses to an empty list
            // and sends the flow to openSignDocument below.
            val signIds = arguments?.getString("sign_ids") ?: "[]"
            // With is_owner_signing, sign_ids holds a JSON array of network sign ids. Otherwise it
            // holds an array of DomainSignId objects, converted by asSignIds.
            val signIdList = if (arguments?.getBoolean("is_owner_signing", false).orDefaultBoolean())
                dialogHelper.getGson().fromJson<ArrayList<NetworkSignId>>(
                    signIds,
                    object : TypeToken<ArrayList<NetworkSignId>>() {}.type
                )
            else
                dialogHelper.getGson().fromJson<ArrayList<DomainSignId>>(
                    signIds,
                    object : TypeToken<ArrayList<DomainSignId>>() {}.type
                ).asSignIds()

            // In-person details open only when sign ids are present and ishost is not true.
            // Otherwise the single sign_id opens as a sign document, with is_guest and an empty
            // third argument. Missing strings are passed through orDash.
            if (signIdList.isNotEmpty() && !arguments?.getBoolean("ishost").orDefaultBoolean()
            ) {
                listener?.run {
                    openInPersonDocumentDetailsPageFromDeepLinking(
                        arguments?.getString("request_id").orDash(),
                        arguments?.getString("requesterName").orDash(),
                        arguments?.getString("owner_first_name").orDash(),
                        arguments?.getString("sign_id").orDash(),
                        signIdList,
                        arguments?.getBoolean("is_owner_signing")
                            .orDefaultBoolean()
                    )
                }
            } else {
                listener?.openSignDocument(
                    arguments?.getString("sign_id").orDash().orDash(),
                    arguments?.getBoolean("is_guest").orDefaultBoolean(), ""
                )
            }
        }
    }

    private fun checkWidgetOrNotification() {
        val isWidget = requireArguments().getBoolean("is_from_widget", false).orDefaultBoolean()
        val isPush = requireArguments().getBoolean("from_notifications", false).orDefaultBoolean()
        // Either flag triggers a reload and opens sign_id as a request. An empty sign_id is
        // stopped in openSignDocument, so only the reload takes place.
        if (isWidget || isPush) {
            clearPaging()
            openSignDocument(requireArguments().getString("sign_id", ""))
        }
    }

    private fun checkWearRequest() {
        val fromWear = requireArguments().getBoolean("from_wear", false).orDefaultBoolean()
        // A wear launch without a request id, or with one no stored request has, is ignored.
        if (fromWear && !requireArguments().getString("my_request_id", "").isNullOrEmpty()) {
            clearPaging()
            viewModel.getMyRequest(
                requireArguments().getString("my_request_id", "")
            )?.let(::openRequestDetails)
        }
    }

    private fun checkAccountSwitched() {
        val arguments = requireArguments()
        // When both flags are set, the account-switch message wins over the organization one. Both
        // messages go to the pane listener and are skipped if it is null.
        if (arguments.getBoolean("is_account_switched", false)) {
            val isNewAdded = arguments.getBoolean("is_new_account_added", false)
            // The user is looked up by the current zuid. If no user is found, a null display name
            // is passed into the message format.
            val user = zsApplication.accountsHelper.getUser(
                zsApplication.repository.getCurrentZuid()
            )
            val message = if (isNewAdded) {
                getString(ResIdsPrimary.accountAddedMessage, user?.displayName)
            } else {
                getString(ResIdsPrimary.accountSwitchedMessage, user?.displayName)
            }
            childToParentListener?.showMessage(message, false)
        } else if (arguments.getBoolean("is_org_switched", false)) {
            val orgId = zsApplication.repository.getCurrentOrgId()
            val message = getString(ResIdsPrimary.organizationSwitchedMessage, orgId)
            childToParentListener?.showMessage(message, false)
        }
    }

    private fun observeNetworkState() {
        // storedRequests is captured once. showRequests acts both as the LiveData observer and,
        // after the list call succeeds, as a direct call with the stored value. This replays rows
        // whose emission was dropped while loading.
        val storedRequests = viewModel.getMyRequests()
        val showRequests = Observer<List<DomainMyRequest>> { myRequests ->
                val state = viewModel.getNetworkState().value
                // While any API is LOADING, list emissions are held back rather than rendered. This
                // includes delete, restore and mail, not just the list call. The rows stored by the
                // list call show when it succeeds.
                if (state?.status == NetworkStatus.LOADING) return@Observer
                listAdapter.apply {
                    // The has-more flag and a null search criteria are set before submitting. The
                    // submitList callback runs once the diff has been applied, so the choice
                    // between list and empty view sees the new rows.
                    setHasMore(viewModel.getCanLoadMore())
                    setSearchCriteria(null)
                    submitList(
                        buildListItems(myRequests)
                    ) {
                        // Example: an emission of three requests clears the header cache and shows
                        // the list. An empty emission shows the no-documents state instead.
                        if (myRequests.isNotEmpty()) {
                            itemDecoration?.clearHeaderCache()
                            showRecyclerView()
                        } else showNoDocuments()
                    }
                }
            }
        storedRequests.observe(viewLifecycleOwner, showRequests)

        viewModel.getNetworkState().observe(
            viewLifecycleOwner,
            Observer { state ->
                val isRefreshing =
                    state.status == NetworkStatus.LOADING && viewModel.isRefreshing()
                binding.refreshLayout.isRefreshing = isRefreshing
                when (state.status) {
                    NetworkStatus.LOADING -> when (state.apiName) {
                        "api_my_request" -> when {
                            viewModel.isRefreshing() -> {}
                            viewModel.getCanLoadMore() -> {}
                            else -> showProgress()
                        }

                        "api_delete_received_document" -> dialogHelper.showProgressDialog(
                            getString(
                                IntResourceIds.deletingDocumentProgress
                            ), childFragmentManager
                        )

                        "api_restore_received_document" -> dialogHelper.showProgressDialog(
                            getString(ResIdsPrimary.restoringDocumentProgress),
                            childFragmentManager
                        )

                        "api_mail_received_document" -> dialogHelper.showProgressDialog(
                            getString(IntResourceIds.mailingDocumentProgress),
                            childFragmentManager
                        )
                    }

                    NetworkStatus.SUCCESS -> when (state.apiName) {
                        "api_my_request" -> {
                            val pageContext = state.data as? DomainPageContext
                            // A page context with startIndex 1 and totalCount 0 means the first
                            // page came back empty, so the empty state shows. For example,
                            // startIndex 1 with totalCount 12 skips this branch and relies on the
                            // replay below. A null or non-page data value skips it as well.
                            if (pageContext?.startIndex == 1 && pageContext.totalCount == 0) showNoDocuments()
                            storedRequests.value?.takeIf { it.isNotEmpty() }?.let(showRequests::onChanged)
                        }

                        "api_delete_received_document",
                        "api_restore_received_document",
                        "api_mail_received_document" -> {
                            // The progress dialog is dismissed, then the selection is cleared and
                            // the pane closed. The call's data, converted with toString, is shown
                            // as the toast text.
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            resetListState()
                            showToast(
                                requireContext(),
                                state.data.toString()
                            )
                        }
                    }

                    NetworkStatus.FAILED -> {
                        when (state.apiName) {
                            "api_my_request" -> {
                                // The error badge is attempted only while the full-screen loader
                                // is still visible, that is, for a failed first load.
                                // handleFailureResponse then receives the list-specific fallback
                                // text, and showError replaces the list area with the exception's
                                // message.
                                if (binding.loadingIndicator.isVisible) {
                                    showErrorState(state.zsFailureException)
                                }
                                handleFailureResponse(
                                    state.zsFailureException,
                                    getString(ResIdsPrimary.requestsLoadFailed),
                                    fragmentManager = childFragmentManager
                                )
                                showError(
                                    state.zsFailureException.message.toDisplayMessage()
                                )
                            }

                            "api_delete_received_document",
                            "api_restore_received_document",
                            "api_mail_received_document" -> {
                                // The progress dialog is dismissed before any error view is shown.
                                // handleFailureResponse is called here without the list-specific
                                // fallback text.
                                dialogHelper.dismissProgressDialog(childFragmentManager)
                                if (binding.loadingIndicator.isVisible) {
                                    showErrorState(state.zsFailureException)
                                }
                                handleFailureResponse(
                                    state.zsFailureException,
                                    fragmentManager = childFragmentManager
                                )
                                showError(
                                    state.zsFailureException.message.toDisplayMessage()
                                )
                            }
                        }
                    }

                    // NO_INTERNET from any call switches to the no-network state, which drops the
                    // rows fetched online.
                    NetworkStatus.NO_INTERNET -> {
                        showNoNetwork()
                    }

                    NetworkStatus.NONE -> {}
                }
            }
        )
    }

    private fun buildListItems(myRequests: List<DomainMyRequest>): ArrayList<ListItem<DomainMyRequest>> {
        // getHeaderLabel returns the label for each request's time and whether it differs from the
        // previous label, and the running label is updated every time. Example: three requests
        // labelled A, A, B whose flags come back as true, false, true give the items header A,
        // row, row, header B, row.
        var lastHeaderLabel = ""
        return arrayListOf<ListItem<DomainMyRequest>>().apply {
            myRequests.forEachIndexed { index, request ->
                val (label, isDifferent) = requireContext().getHeaderLabel(
                    myRequests[index].requestedTime,
                    lastHeaderLabel
                )
                lastHeaderLabel = label
                if (isDifferent) {
                    add(ListItem.HeaderItem(label))
                    add(ListItem.DataItem(request))
                } else add(ListItem.DataItem(request))
            }
        }
    }

    private fun showNoDocuments() {
        // After a failed call this does nothing, so the error view stays up.
        if (viewModel.getNetworkState().value?.status == NetworkStatus.FAILED) return
        binding.loadingIndicator.isGone = true
        // On tablet landscape the status name goes into footerText, the selection and pane are
        // reset, and the side pane is refreshed. Elsewhere the no-documents container is shown.
        if (dialogHelper.isTabletLandscape()) {
            binding.footerText.visibility = View.VISIBLE
            binding.footerText.text = resources.getStringArray(ArrayRes.statusFilterNames)[viewModel.getFilterPosition()]
            resetListState()
            fetchRequests()
        } else {
            binding.statsInclude.noDocContainer.isVisible = true
        }
        binding.postsRecyclerView.isGone = true
        binding.actionsInclude.noNetworkContainer.isGone = true
        binding.refreshLayout.isRefreshing = false
    }

    private fun showNoNetwork() {
        // Rows fetched online are dropped first. If any offline documents remain (count above 0),
        // the list stays visible and a toast is shown. Otherwise the no-network message appears,
        // in the footer on tablet landscape or in its own container elsewhere.
        viewModel.clearOnlineRequests()
        binding.loadingIndicator.isGone = true
        fetchRequests()
        if (viewModel.getOfflineDocumentCount() > 0) {
            showRecyclerView()
            showDefaultToast(requireContext())
        } else {
            if (dialogHelper.isTabletLandscape()) {
                binding.footerText.visibility = View.VISIBLE
                binding.footerText.text = getString(ResIdsPrimary.noNetworkMessage)
            } else {
                binding.footerText.isVisible = false
                binding.actionsInclude.noNetworkContainer.isVisible = true
            }
            binding.postsRecyclerView.isGone = true
            binding.statsInclude.noDocContainer.isGone = true
            binding.badgeFrame.isGone = true
        }
    }

    /**
     * Everything except the message is hidden. On tablet landscape the message goes to the footer;
     * otherwise it goes to the no-network container's text.
     */
    private fun showError(errorMessage: String?) {
        with(binding) {
            if (dialogHelper.isTabletLandscape()) {
                footerText.visibility = View.VISIBLE
                footerText.text = errorMessage
            } else {
                footerText.isGone = true
                actionsInclude.noNetworkText.text = errorMessage
                actionsInclude.noNetworkContainer.isVisible = true
            }
            statsInclude.noDocContainer.isGone = true
            loadingIndicator.isGone = true
            postsRecyclerView.isGone = true
            refreshLayout.isRefreshing = false
            badgeFrame.isGone = true
        }
        // Runs after the loader has been hidden, because fetchRequests does nothing while the
        // loader is visible. During FAILED it picks the no-network icon for an empty list.
        fetchRequests()
    }

    private fun showProgress() {
        with(binding) {
            footerText.isGone = true
            statsInclude.noDocContainer.isGone = true
            postsRecyclerView.isGone = true
            actionsInclude.noNetworkContainer.isGone = true
            badgeFrame.isGone = true
            loadingIndicator.isVisible = true
        }
    }

    private fun showRecyclerView() {
        binding.loadingIndicator.isGone = true
        // Called after the loader is hidden, for the same reason as in showError.
        fetchRequests()
        binding.refreshLayout.isRefreshing = false
        binding.footerText.visibility = View.GONE
        binding.statsInclude.noDocContainer.isGone = true
        binding.actionsInclude.noNetworkContainer.isGone = true
        binding.badgeFrame.isGone = true
        binding.postsRecyclerView.isVisible = true
    }

    /**
     * With a connection, the exception message is shown in the badge. Offline, the no-network
     * state is used instead.
     */
    private fun showErrorState(exception: SignException) {
        if (isNetworkConnected()) {
            binding.nameText.text = exception.message
            binding.badgeFrame.isVisible = true
        } else showNoNetwork()
    }

    override fun onMenuRequested(myRequest: DomainMyRequest, menuAnchorView: View) {
        // Only one popup is shown at a time. The previous popup is dismissed before a new one is
        // built for this row.
        popupMenu?.dismiss()
        val contextThemeWrapper = requireContext().themedContext()
        popupMenu = PopupMenu(contextThemeWrapper, menuAnchorView)
        popupMenu!!.inflate(MenuIds.receivedDocumentMenu)
        configureMenu(popupMenu?.menu, myRequest)
        // Stored before any click so that the download path, including the return from the
        // permission request, knows which row to use.
        pendingRequest = myRequest
        popupMenu?.setOnMenuItemClickListener { item ->
            if (isNetworkConnected()) when (item.itemId) {
                ViewIds.menuDownload -> onDownloadClicked()
                // The View item mails the document through the ViewModel instead of opening it.
                // Its progress and result come back as api_mail_received_document.
                ViewIds.menuView -> viewModel.mailDocument(myRequest.myRequestId)
                ViewIds.menuShare,
                ViewIds.menuHide,
                ViewIds.menuDelete,
                ViewIds.menuRestore,
                ViewIds.menuCancel -> showActionConfirmDialog(myRequest, item.itemId)
            } else showDefaultToast(requireContext())
            // Every click is reported as handled, whether or not a connection was available.
            true
        }

        popupMenu?.setForceShowIcon(true)
        popupMenu?.show()
    }

    /**
     * A null or non-contact result maps to the all-users string for both mail and name. A
     * non-action-type result from the action sheet becomes null, meaning all types.
     */
    override fun onFilterSelected(filter: Any?, filterDialog: DialogFragment) {
        when (filterDialog) {
            is ContactsFragment -> {
                val user = filter as? DomainUserContact
                val email = user?.email ?: getString(IntResourceIds.allUsers)
                val name = user?.name ?: getString(IntResourceIds.allUsers)
                onRequesterSelected(email, name)
            }

            is DomainActionBottomSheet -> onActionTypeSelected(filter as? DomainActionType)
        }
    }

    private fun applyStatusFilter(selected: Int) {
        // Picking the status that is already active does nothing.
        if (selected == viewModel.getFilterPosition()) return
        binding.statsInclude.statusText.text = resources.getStringArray(ArrayRes.statusFilterNames)[selected]
        resetListState()
        binding.filterChipThree.text = dialogHelper.getTitleByPosition(selected)
        // The position is saved before reloading so that the ViewModel reloads with the new
        // status.
        viewModel.setFilterPosition(selected)
        if (isNetworkConnected()) viewModel.reload() else showNoNetwork()
    }

    private fun configureMenu(menu: Menu?, request: DomainMyRequest) {
        if (menu == null) return
        // The more item is always hidden. Outside position 3, which items show depends on
        // requestStatus and, for in-progress requests, on myStatus. An unmatched requestStatus
        // keeps the inflated defaults.
        menu.findItem(ViewIds.menuMore).isVisible = false
        // For status filter position 3, only Restore is always offered. View and Download appear
        // only for completed requests.
        if (viewModel.getFilterPosition() == 3) {
            menu.findItem(ViewIds.menuDelete).isVisible = false
            menu.findItem(ViewIds.menuView).isVisible = request.requestStatus ==
                    RequestStatus.COMPLETED.status
            menu.findItem(ViewIds.menuRestore).isVisible = true
            menu.findItem(ViewIds.menuHide).isVisible = false
            menu.findItem(ViewIds.menuShare).isVisible = false
            menu.findItem(ViewIds.menuDownload).isVisible = request.requestStatus ==
                    RequestStatus.COMPLETED.status
            menu.findItem(ViewIds.menuCancel).isVisible = false
        }
        else when (request.requestStatus) {
            // For an in-progress request, a myStatus of SIGNED, HOSTED, APPROVED or
            // MANUALLY_SIGNED shows Delete, View and Download. Any unlisted myStatus shows Delete
            // only.
            RequestStatus.IN_PROGRESS.status -> when (request.myStatus) {
                RequestStatus.SIGNED.status,
                RequestStatus.HOSTED.status,
                RequestStatus.APPROVED.status,
                RequestStatus.MANUALLY_SIGNED.status -> showViewOnlyMenu(menu)

                // A viewed request whose action is view-only gets the view menu. Any other viewed
                // action gets only Delete.
                RequestStatus.VIEWED.status -> if (request.actionType == ActionType.VIEW.type) showViewOnlyMenu(
                    menu
                ) else {
                    menu.findItem(ViewIds.menuDelete).isVisible = true
                    menu.findItem(ViewIds.menuView).isVisible = false
                    menu.findItem(ViewIds.menuRestore).isVisible = false
                    menu.findItem(ViewIds.menuHide).isVisible = false
                    menu.findItem(ViewIds.menuShare).isVisible = false
                    menu.findItem(ViewIds.menuDownload).isVisible = false
                    menu.findItem(ViewIds.menuCancel).isVisible = false
                }

                else -> {
                    menu.findItem(ViewIds.menuDelete).isVisible = true
                    menu.findItem(ViewIds.menuView).isVisible = false
                    menu.findItem(ViewIds.menuRestore).isVisible = false
                    menu.findItem(ViewIds.menuHide).isVisible = false
                    menu.findItem(ViewIds.menuShare).isVisible = false
                    menu.findItem(ViewIds.menuDownload).isVisible = false
                    menu.findItem(ViewIds.menuCancel).isVisible = false
                }
            }

            // Completed requests get the view menu. Declined, recalled and expired requests get
            // only Delete.
            RequestStatus.COMPLETED.status -> showViewOnlyMenu(menu)
            RequestStatus.DECLINED.status -> {
                menu.findItem(ViewIds.menuDelete).isVisible = true
                menu.findItem(ViewIds.menuView).isVisible = false
                menu.findItem(ViewIds.menuRestore).isVisible = false
                menu.findItem(ViewIds.menuHide).isVisible = false
                menu.findItem(ViewIds.menuShare).isVisible = false
                menu.findItem(ViewIds.menuDownload).isVisible = false
                menu.findItem(ViewIds.menuCancel).isVisible = false
            }

            RequestStatus.RECALLED.status -> {
                menu.findItem(ViewIds.menuDelete).isVisible = true
                menu.findItem(ViewIds.menuView).isVisible = false
                menu.findItem(ViewIds.menuRestore).isVisible = false
                menu.findItem(ViewIds.menuHide).isVisible = false
                menu.findItem(ViewIds.menuShare).isVisible = false
                menu.findItem(ViewIds.menuDownload).isVisible = false
                menu.findItem(ViewIds.menuCancel).isVisible = false
            }

            RequestStatus.EXPIRED.status -> {
                menu.findItem(ViewIds.menuDelete).isVisible = true
                menu.findItem(ViewIds.menuView).isVisible = false
                menu.findItem(ViewIds.menuRestore).isVisible = false
                menu.findItem(ViewIds.menuHide).isVisible = false
                menu.findItem(ViewIds.menuShare).isVisible = false
                menu.findItem(ViewIds.menuDownload).isVisible = false
                menu.findItem(ViewIds.menuCancel).isVisible = false
            }

            else -> {}
        }
    }

    /**
     * Shows Delete, View and Download and hides every other item.
     */
    private fun showViewOnlyMenu(menu: Menu) {
        menu.findItem(ViewIds.menuDelete).isVisible = true
        menu.findItem(ViewIds.menuView).isVisible = true
        menu.findItem(ViewIds.menuRestore).isVisible = false
        menu.findItem(ViewIds.menuHide).isVisible = false
        menu.findItem(ViewIds.menuShare).isVisible = false
        menu.findItem(ViewIds.menuDownload).isVisible = true
        menu.findItem(ViewIds.menuCancel).isVisible = false
    }

    override fun onItemSelected(
        myRequest: DomainMyRequest,
        selectedPosition: Int,
        lastSelectedItemPosition: Int
    ) {
        // The selection is stored in the ViewModel before acting, so the highlight survives
        // recreation. onMenuCancelled later clears it if a delete prompt is declined.
        viewModel.updateSelection(selectedPosition, lastSelectedItemPosition)
        val status = dialogHelper.getTitleByPosition(viewModel.getFilterPosition())
        // Compares the title for the current filter position with the deleted-status title. In
        // that view a tap asks to delete the row; in any other view it opens the details.
        if (status == getString(ResIdsPrimary.deletedStatusTitle)) {
            showActionDialog(
                getString(ResIdsPrimary.deleteDialogTitle),
                getString(ResIdsPrimary.deleteDialogMessage),
                myRequest,
                ViewIds.menuDelete
            )
        } else openRequestDetails(myRequest)
    }

    private fun openSignDocument(signId: String?) {
        // A null or empty sign id opens nothing.
        if (signId.isNullOrEmpty()) return
        listener?.openMyRequest(signId)
    }

    private fun openRequestDetails(myRequest: DomainMyRequest) {
        listener?.openReceivedDocumentDetailsPage(myRequest)
    }

    private fun onDownloadClicked() {
        // Offline, only a toast is shown. pendingRequest is read only after the permission check
        // passes, so a download waiting on the permission dialog is resumed by the launcher
        // callback.
        if (!isNetworkConnected()) return showDefaultToast(requireContext())
        if (checkStoragePermission(permissionLauncher)) pendingRequest?.let { startDownload(it) }
    }

    private fun startDownload(myRequest: DomainMyRequest) {
        val workManager = WorkManager.getInstance(requireContext())
        // Unique work named download_worker uses KEEP, so while a previous download is still
        // queued or running, the new request is dropped. The toast shows either way. isZipFile is
        // set when the request has two or more document ids.
        workManager.enqueueUniqueWork(
            "download_worker", ExistingWorkPolicy.KEEP,
            ZSSDKDownloadWorker.createRequest(
                myRequest.requestName,
                myRequest.myRequestId,
                isZipFile = myRequest.documentIds.size > 1
            )
        )
        showToast(requireActivity(), getString(ResIdsPrimary.downloadStarted))
    }

    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        // From API 30 (R) on, no storage permission is requested. Below that,
        // requestPermissionWithRationale's result decides whether the download starts now or waits
        // for the launcher.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) true
        else requireActivity().requestPermissionWithRationale(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            getString(IntResourceIds.storagePermissionTitle),
            getString(IntResourceIds.storagePermissionMessage),
            requestPermissionLauncher
        )
    }

    private fun showActionConfirmDialog(request: DomainMyRequest, actionType: Int) {
        when (actionType) {
            ViewIds.menuDelete -> showActionDialog(
                getString(ResIdsPrimary.deleteDialogTitle),
                getString(ResIdsPrimary.deleteDialogMessage),
                request,
                ViewIds.menuDelete
            )

            ViewIds.menuRestore -> showActionDialog(
                getString(ResIdsPrimary.confirmDialogTitle), getString(
                    ResIdsPrimary.restoreDialogMessage
                ), request, ViewIds.menuRestore
            )

            ViewIds.menuCancel -> showActionDialog(
                getString(ResIdsPrimary.confirmDialogTitle),
                getString(ResIdsPrimary.cancelDialogMessage),
                request,
                ViewIds.menuCancel
            )
        }
    }

    private fun showActionDialog(title: String, message: String, request: DomainMyRequest, action: Int) {
        // The dialog cannot be dismissed, so it always ends in a positive or a negative callback.
        AlertDialogHelper.showDialogWithCallback(
            title,
            message,
            isCancelable = false,
            fragmentManager = childFragmentManager
        ) { dialogListener ->
            if (dialogListener.isPositiveClicked) performMenuAction(request, action)
            else onMenuCancelled(action)
        }
    }

    /**
     * Only Delete and Restore map to ViewModel calls. Their progress and outcome arrive through
     * the network-state observer.
     */
    private fun performMenuAction(request: DomainMyRequest, action: Int) {
        when (action) {
            ViewIds.menuDelete -> viewModel.deleteDocument(request.myRequestId)
            ViewIds.menuRestore -> viewModel.restoreDocument(request.myRequestId)
        }
    }

    /**
     * Declining a delete clears the row selection. This includes the selection onItemSelected made
     * when the prompt came from a tap in the deleted view.
     */
    private fun onMenuCancelled(action: Int) {
        when (action) {
            ViewIds.menuDelete -> resetSelection()
        }
    }

    private fun resetListState() {
        // Inside the document list, reset only while its tab 1 is selected
        if (parentFragment is DocumentsPagerFragment) {
            val selectedTab = (parentFragment as DocumentsPagerFragment).getSelectedTabPosition()
            if (selectedTab != 1) return
        }
        resetSelection()
        listener?.closePane(true)
    }

    fun clearPaging() {
        viewModel.reload()
    }

    fun setListeners(listener: DocumentListCallbacks?, childToParentInfoListener: PaneController?) {
        this.listener = listener
        childToParentListener = childToParentInfoListener
    }

    private fun fetchRequests() {
        // Acts only on tablets and only while the loader is hidden. With rows present, the host
        // gets true and the no-documents icon. With none, the icon is the no-network one after a
        // failed call or when offline, and the no-documents one otherwise.
        if (!binding.loadingIndicator.isVisible.orDefaultBoolean() && dialogHelper.isTablet()) {
            val list = listAdapter.currentList
            if (list.isNotEmpty()) listener?.showNoDocuments(true, DrawableRes.noDocumentsIcon)
            else {
                val emptyIcon =
                    if (viewModel.getNetworkState().value?.status == NetworkStatus.FAILED) DrawableIds.noNetworkIcon else if (isNetworkConnected()) DrawableRes.noDocumentsIcon else DrawableIds.noNetworkIcon
                listener?.showNoDocuments(false, emptyIcon)
            }
        }
    }

    fun reload() {
        resetListState()
        // Offline, the ViewModel is not asked to load, so the swipe spinner is stopped here before
        // showing the no-network state.
        if (!isNetworkConnected()) {
            binding.refreshLayout.isRefreshing = false
            showNoNetwork()
        } else viewModel.reload()
    }

    fun resetSelection() {
        listAdapter.apply {
            // -1 marks "nothing selected" in both the adapter and the ViewModel.
            setSelectedPosition(-1)
            setLastSelectedPosition(-1)
            // Reads the selected position before updateSelection(-1, -1) below clears it, so
            // the previously highlighted row gets redrawn as unselected. Swapping these two steps
            // would redraw row -1 instead.
            notifyItemChanged(viewModel.getSelectedListItemPosition())
        }
        viewModel.updateSelection(-1, -1)
    }

    override fun onItemSelected(position: Int) = applyStatusFilter(position)

    private class PaginationScrollListener(
        private val layoutManager: LinearLayoutManager?,
        private val fragment: ReceivedDocumentListFragment
    ) : RecyclerView.OnScrollListener() {

        // Loads the next page once the last item has scrolled into view
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With a null layout manager, no further page is ever requested.
            val manager = layoutManager ?: return
            // Only downward scrolls count. For example, with 20 items, showing position 19 calls
            // loadNextPage, and it is called again on every further downward scroll event while
            // that item stays visible.
            if (dy > 0 && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                fragment.viewModel.loadNextPage()
            }
        }
    }

    class NetworkSignIdListType : TypeToken<ArrayList<NetworkSignId>>()

    class DomainSignIdListType : TypeToken<ArrayList<DomainSignId>>()
}
