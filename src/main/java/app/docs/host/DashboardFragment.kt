/*
 * Hosts a two-pane document dashboard. On first creation it places a tabbed document list in one
 * container. Later, list callbacks arriving through DashboardListener and PendingDocumentOpener
 * open sent, received or in-person detail fragments in the details container. Most openers first
 * adjust the divider margin and hide the placeholder, then build a detail fragment from the
 * request's fields and hand it to addRightPane. Back presses from children arrive through
 * PaneController; they close the detail pane and can refresh the selected tab's list. The view
 * binding is read only through safe calls, so helpers do nothing while it is null.
 */
package app.docs.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.asSignIds
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.docs.received.fragment.InPersonDetailsFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.DetailsFragment
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.asDomainMyRequestDocumentModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.applyDividerTopMargin
import app.docs.detail.MyRequestsFragment
import app.docs.detail.RequestListFragment
import app.resources2.ViewIds
import app.sign.ui2.TwoPaneFragment
import app.ui.binding.ConstraintCardBinding

/**
 * Acts as the single callback target for the dashboard list and its detail panes, so every
 * navigation decision for the screen is made here.
 */
class DashboardFragment :
    TwoPaneFragment(),
    DashboardListener,
    PendingDocumentOpener,
    PaneController {

    /**
     * Set in onCreateView; every access uses a safe call, so UI updates silently skip when no view
     * exists.
     */
    private var _binding: ConstraintCardBinding? = null
    /**
     * Optional sink for showMessage; when null, messages are dropped.
     */
    private var messageCallback: ((String, Boolean) -> Unit)? = null

    // Fragment shown for the selected tab of the dashboard list
    private val currentChildFragment
        get() = _binding?.spacerView?.id?.takeIf {
            // Only proceeds when the fragment in spacerView has at least one child; otherwise the
            // property is null and refreshActiveChild does nothing. When it proceeds, it picks
            // that host's child at the selected tab index.
            childFragmentManager.findFragmentById(it)?.childFragmentManager?.fragments?.size
                .orDefaultInteger() > 0
        }?.let { viewId ->
            childFragmentManager.findFragmentById(viewId)?.childFragmentManager?.fragments!![currentChildPosition]
        }

    /**
     * Selected tab index of the DocumentTabsFragment in spacerView, or -1 when that fragment is
     * missing or of another type.
     */
    private val currentChildPosition
        get() = (_binding?.spacerView?.id?.let { childFragmentManager.findFragmentById(it) } as? DocumentTabsFragment)
            ?.getSelectedTabPosition().orDefault(-1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment framework attaches the returned root.
        _binding = ConstraintCardBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the divider margin on every resume so it matches the current pane layout, for
        // example after a rotation.
        setDividerVisible(hasLeftPane())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after super so the view and child fragment manager are ready for the list to be
        // added.
        showDashboardOnFirstLoad(savedInstanceState)
    }

    override fun refreshHostState() {
        super.refreshHostState()
        (childFragmentManager.findFragmentById(ViewIds.dashboardListContainer)
                as? DocumentTabsFragment)?.refreshCurrentFragment()
    }

    private fun showDashboardOnFirstLoad(savedInstanceState: Bundle?) {
        // On restore the fragment manager brings back the children itself, so adding the list
        // again would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }

        addDashboardListFragment()
        if (hasLeftPane()) {
            // With a left pane present and nothing selected yet, the placeholder fills the empty
            // detail side.
            setPlaceholderVisible(true)
        }
    }

    private fun addDashboardListFragment() {
        val fragment = DocumentTabsFragment.newInstance()
        // Passes the host's own arguments through unchanged, so the list sees the same launch
        // extras.
        fragment.arguments = arguments
        addLeftPane(
            info = FragmentRequest(
                fragment,
                "dashboard_list_fragment"
            ),
            container = _binding?.spacerView,
            id = ViewIds.dashboardListContainer
        )
    }

    override fun onRequestSelected(request: DomainRequest, selectedFilter: String?) {
        setDividerVisible(true)
        setPlaceholderVisible(false)
        // Drafts change the divider and hide the placeholder but open no detail. For example, a
        // request whose status equals RequestStatus.DRAFT.status leaves the detail side empty.
        if (request.requestStatus != RequestStatus.DRAFT.status) {
            openRequestDetails(request, selectedFilter)
        }
    }

    override fun onMyRequestSelected(myRequest: DomainMyRequest) {
        setDividerVisible(true)
        setPlaceholderVisible(false)
        // Only a host-side request that is neither recalled nor expired opens the in-person flow.
        // A host request whose status is EXPIRED falls to the received-details branch.
        if (myRequest.isHost &&
            myRequest.requestStatus != RequestStatus.RECALLED.status &&
            myRequest.requestStatus != RequestStatus.EXPIRED.status
        ) {
            openInPersonDetails(
                myRequestId = myRequest.myRequestId,
                requesterName = myRequest.requesterName,
                requestName = myRequest.requestName,
                isFromDashboard = true,
                myStatus = myRequest.myStatus,
                offlineStatus = myRequest.offlineStatus
            )
        } else {
            openReceivedDocumentDetails(
                signId = myRequest.signId,
                requestStatus = myRequest.requestStatus,
                requestName = myRequest.requestName,
                myRequestId = myRequest.myRequestId
            )
        }
    }

    override fun onSignIdOpened(
        signId: String,
        isGuest: Boolean,
        requestName: String,
        isHost: Boolean,
        isFromSMS: Boolean
    ) {
        // The incoming signId becomes openReceivedDocumentById's first argument, which that method
        // passes on as the fragment's signId.
        openReceivedDocumentById(
            myRequestId = signId,
            requestName = requestName,
            isFromSMS = isFromSMS
        )
    }

    override fun openPendingDocument(
        documentDetails: DomainDocumentDetails,
        isOwnerSigning: Boolean,
        isFromSearch: Boolean
    ) {
        setDividerVisible(true)
        setPlaceholderVisible(false)
        // Three routes. A host who is signing gets the full in-person detail built from
        // documentDetails. A host who is not signing gets the in-person screen loaded by id with
        // isFromSDK set. Everyone else gets received-document details. Nullable fields are turned
        // into strings with orEmptyString.
        if (documentDetails.isHost) {
            if (isOwnerSigning) {
                showInPersonDetails(documentDetails)
            } else {
                openInPersonDetails(
                    myRequestId = documentDetails.myRequestId.orEmptyString(),
                    requesterName = documentDetails.requesterName.orEmptyString(),
                    requestName = documentDetails.requestName.orEmptyString(),
                    isFromSDK = true
                )
            }
        } else {
            openReceivedDocumentDetails(
                signId = documentDetails.signId.orEmptyString(),
                requestStatus = documentDetails.requestStatus.orEmptyString(),
                requestName = documentDetails.requestName.orEmptyString(),
                myRequestId = documentDetails.myRequestId.orEmptyString()
            )
        }
    }

    fun showReceivedDetails(documentDetails: DomainDocumentDetails, isOwnerSigning: Boolean) {
        // Refreshes the visible list before the detail opens, so the list reflects the document's
        // new state.
        refreshActiveChild()
        openPendingDocument(documentDetails, isOwnerSigning)
    }

    fun refreshActiveChild() {
        // Each list type has its own refresh method; a null or other fragment type is ignored.
        when (val fragment = currentChildFragment) {
            is MyRequestsFragment -> fragment.refresh()
            is RequestListFragment -> fragment.reload()
        }
    }

    override fun onInPersonRequested(myRequestId: String, requesterName: String, requestName: String) {
        // Unlike onMyRequestSelected, this leaves the divider and placeholder as they are.
        openInPersonDetails(
            myRequestId = myRequestId,
            requesterName = requesterName,
            requestName = requestName.orEmptyString(),
            isFromDashboard = true
        )
    }

    fun setMessageCallback(callback: ((String, Boolean) -> Unit)?) {
        messageCallback = callback
    }

    override fun showMessage(message: String, showActionButton: Boolean) {
        // Delegates to whatever callback setMessageCallback stored.
        messageCallback?.invoke(message, showActionButton)
    }

    override fun noDocuments(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int,
        errorMessageResourceId: Int,
        currentChildPosition: Int
    ) {
        // Ignores reports from tabs other than the selected one. For example, if tab 2 reports
        // empty while tab 0 is selected, nothing changes. The default of -1 matches only when no
        // DocumentTabsFragment is found.
        if (currentChildPosition == this.currentChildPosition) {
            _binding?.let { binding ->
                binding.titleView?.apply {
                    visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
                    if (showEmptyMessage) {
                        // The message text is set only when shown; a hidden title keeps its
                        // previous text.
                        text = getString(errorMessageResourceId)
                    }
                }
                // The placeholder is shown only when hasLeftPane() is false.
                setPlaceholderVisible(!hasLeftPane())
                binding.imageView?.setImageResource(errorImageResourceId)
            }
        }
    }

    override fun onPaneClosed(closePane: Boolean) {
        setPlaceholderVisible(true)
        // The list is not refreshed here; refreshing happens only through handleBackPress.
        closePaneAndRefresh(closePane, refreshList = false)
    }

    /**
     * Returns spacerView's id, the same view addDashboardListFragment uses as the list container.
     */
    override val rightPaneId: Int
        get() = _binding?.spacerView?.id.orDefaultInteger()

    /**
     * Returns frameContainer's id, the same view the detail openers pass to addRightPane.
     */
    override val leftPaneId: Int
        get() = _binding?.frameContainer?.id.orDefaultInteger()

    override fun onDetailsRequested(requestId: String) {
        setDividerVisible(true)
        setPlaceholderVisible(false)
        openDetailsFragment(requestId)
    }

    override fun onReceivedRequestOpened(myRequestId: String, receivedRequestId: String) {
        setDividerVisible(true)
        setPlaceholderVisible(false)
        openReceivedDocumentById(
            myRequestId = myRequestId,
            receivedRequestId = receivedRequestId
        )
    }

    private fun closePaneAndRefresh(closePane: Boolean, refreshList: Boolean) {
        // goBack runs only when a left pane exists; the divider margin is reset first so it
        // matches the single list.
        if (closePane && hasLeftPane()) {
            setDividerVisible(false)
            goBack()
        }
        if (refreshList) {
            refreshActiveChild()
        }
    }

    override fun handleBackPress(
        isRightPane: Boolean,
        refreshList: Boolean,
        isDualPane: Boolean
    ) {
        // isDualPane defaults to isTabletLandscape(), so the inner tablet check in the single-pane
        // branch is reached only when a caller passes false explicitly.
        if (isDualPane) {
            if (isRightPane) {
                closePaneAndRefresh(closePane = true, refreshList = refreshList)
                // After closing the pane, the back press is forwarded to the activity's
                // dispatcher.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                returnToLeftPane()
            }
        } else {
            if (isRightPane) {
                closePaneAndRefresh(closePane = true, refreshList = refreshList)
                if (AppUtils.getInstance().isTabletLandscape()) {
                    // In landscape on a tablet, the emptied detail side shows the placeholder
                    // again.
                    setPlaceholderVisible(true)
                }
            } else {
                returnToLeftPane()
            }
        }
    }

    private fun showInPersonDetails(documentDetails: DomainDocumentDetails) {
        setDividerVisible(true)
        val fragment = InPersonDetailsFragment.newInstance(
            myRequestId = documentDetails.myRequestId,
            requesterName = documentDetails.requesterName,
            ownerFirstName = documentDetails.ownerFirstName,
            signId = documentDetails.signId,
            signIds = AppUtils.getInstance().getGson().toJson(
                documentDetails.signIdList.asSignIds()
            ),
            isOwnerSigning = true,
            myDocumentIds = AppUtils.getInstance().getGson().toJson(
                documentDetails.documentList.asDomainMyRequestDocumentModel()
            ),
            requestName = documentDetails.requestName,
            expireBy = documentDetails.expireBy,
            notes = documentDetails.notes,
            requestStatus = documentDetails.requestStatus
        )
        // shouldReplace is true only when a detail fragment already occupies the container, so an
        // open detail gets cleared instead of stacked.
        addRightPane(
            info = FragmentRequest(
                fragment,
                "in_person_details_fragment"
            ),
            container = _binding?.frameContainer,
            id = ViewIds.detailsContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.detailsContainer) != null
        )
    }

    /**
     * The defaulted flags and statuses let callers that come from the dashboard, the SDK or an
     * in-person request share one builder.
     */
    private fun openInPersonDetails(
        myRequestId: String,
        requesterName: String,
        requestName: String,
        isFromDashboard: Boolean = false,
        isFromSDK: Boolean = false,
        myStatus: String? = null,
        offlineStatus: String? = null
    ) {
        val fragment = InPersonDetailsFragment.newInstance(
            myRequestId = myRequestId,
            requesterName = requesterName,
            requestName = requestName,
            isFromDashboard = isFromDashboard,
            isLoadDataFromSDK = isFromSDK,
            myStatus = myStatus,
            offlineStatus = offlineStatus
        )
        addRightPane(
            info = FragmentRequest(
                fragment,
                "in_person_details_fragment"
            ),
            container = _binding?.frameContainer,
            id = ViewIds.detailsContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.detailsContainer) != null
        )
    }

    private fun openReceivedDocumentDetails(
        signId: String,
        requestStatus: String,
        requestName: String,
        myRequestId: String
    ) {
        val fragment = ReceivedDocumentDetailsFragment.newInstance(
            signId = signId,
            email = ZSApplication.instance.repository.getUserEmail(),
            status = requestStatus,
            requestName = requestName,
            myRequestId = myRequestId
        )
        addRightPane(
            info = FragmentRequest(
                fragment,
                "received_document_details_fragment"
            ),
            container = _binding?.frameContainer,
            id = ViewIds.detailsContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.detailsContainer) != null
        )
    }

    /**
     * Parameter names are crossed over: myRequestId is sent as the fragment's signId, and
     * receivedRequestId is sent as its myRequestId.
     */
    private fun openReceivedDocumentById(
        myRequestId: String,
        requestName: String = "",
        isFromSMS: Boolean = false,
        receivedRequestId: String = ""
    ) {
        val fragment = ReceivedDocumentDetailsFragment.newInstance(
            signId = myRequestId,
            email = ZSApplication.instance.repository.getUserEmail(),
            status = RequestStatus.IN_PROGRESS.status,
            requestName = requestName,
            myRequestId = receivedRequestId,
            isFromSMS = isFromSMS
        )
        addRightPane(
            info = FragmentRequest(
                fragment,
                "received_document_details_fragment"
            ),
            container = _binding?.frameContainer,
            id = ViewIds.detailsContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.detailsContainer) != null
        )
    }

    private fun openDetailsFragment(requestId: String) {
        val fragment = DetailsFragment.newInstance(
            requestId = requestId
        )
        // Unlike the received and in-person openers, sent-request details are pushed onto the back
        // stack with no replace check.
        addRightPane(
            info = FragmentRequest(
                fragment,
                "details_fragment"
            ),
            container = _binding?.frameContainer,
            id = ViewIds.detailsContainer,
            addToBackStack = true
        )
    }

    private fun openRequestDetails(request: DomainRequest, selectedFilter: String?) {
        val fragment = DetailsFragment.newInstance(
            requestId = request.requestId,
            requestStatus = request.requestStatus,
            selectedFilter = selectedFilter
        )
        addRightPane(
            info = FragmentRequest(
                fragment,
                "details_fragment"
            ),
            container = _binding?.frameContainer,
            id = ViewIds.detailsContainer,
            addToBackStack = true
        )
    }

    private fun setDividerVisible(isRightPaneOpened: Boolean) {
        // Changes only the divider's top margin via applyDividerTopMargin, based on whether a
        // right pane is open; its visibility is left alone.
        _binding?.divider?.applyDividerTopMargin(requireContext(), isRightPaneOpened)
    }

    private fun setPlaceholderVisible(isVisible: Boolean) {
        // Uses GONE rather than INVISIBLE so the hidden placeholder takes no layout space.
        _binding?.titleLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object
}
