/*
 * Hosts the documents screen as two panes: a list pager on one side and a details page on the
 * other. List fragments report selections through the callback interfaces implemented here. Each
 * handler hides the content layout, picks a details fragment by host flag, request status and
 * origin, and places it in the right-pane container before moving the divider. Back presses and
 * closePane go the other way: they pop the pane through the base class, can ask the selected list
 * tab to reload, and reset the divider and content visibility. The binding is the only view state
 * and is null until onCreateView runs, so view access goes through safe calls.
 */
package app.docs.host

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources2.ViewIds
import app.sign.ui2.TwoPaneFragment
import app.ui.binding.DividerItemBinding
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.asSignIds
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.docs.received.fragment.InPersonDetailsFragment
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentListFragment
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentsFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.DetailsFragment
import com.zoho.sign.zohosign.docs.sent.fragment.SentDocumentListFragment
import com.zoho.sign.zohosign.docs.sent.fragment.SentDocumentSearchFragment
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.asDomainMyRequestDocumentModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.applyDividerTopMargin

/**
 * Left-pane content is placed under ViewIds.leftPaneContainer and details under
 * ViewIds.rightPaneContainer, and most lookups below search those ids.
 */
class DocumentsHostFragment : TwoPaneFragment(), DocumentListCallbacks, PaneController, PendingDocumentOpener {

    /**
     * Set in onCreateView; every other access uses ?. so a call made before inflation leaves the
     * views untouched.
     */
    private var binding: DividerItemBinding? = null

    /**
     * Set through setSearchCallback; showMessage forwards its text and action flag here and drops
     * them while it is null.
     */
    private var searchCallback: ((String, Boolean) -> Unit)? = null

    /**
     * Resolves to overlayView's id; before inflation the null id goes through orDefaultInteger.
     */
    override val rightPaneId: Int
        get() = binding?.overlayView?.id.orDefaultInteger()

    /**
     * Resolves to containerFrame's id, the same view passed as the container to every addRightPane
     * call below.
     */
    override val leftPaneId: Int
        get() = binding?.containerFrame?.id.orDefaultInteger()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DividerItemBinding.inflate(inflater, container, false)
        // binding was assigned on the previous line, so !! cannot throw here.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // With no argument the divider position follows hasLeftPane(), so coming back to the
        // screen brings the divider in line with the current pane state.
        setDividerVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and binding exist before the list is added.
        setupInitialList(savedInstanceState)
    }

    /**
     * With owner signing, the sign ids and document list are serialised to JSON with the shared
     * Gson and sent along with the request metadata. The other branch passes only the request id,
     * requester, name, status and the SDK and search flags. Example: isOwnerSigning true ignores
     * isFromSDK and isFromSearch entirely.
     */
    private fun buildInPersonDetailsFragment(
        documentDetails: DomainDocumentDetails,
        isFromSDK: Boolean,
        isFromSearch: Boolean,
        isOwnerSigning: Boolean
    ): InPersonDetailsFragment =
        if (isOwnerSigning) {
            InPersonDetailsFragment.newInstance(
                documentDetails.myRequestId,
                documentDetails.requesterName,
                documentDetails.ownerFirstName,
                documentDetails.signId,
                AppUtils.getInstance().getGson().toJson(documentDetails.signIdList.asSignIds()),
                isOwnerSigning = true,
                requestName = documentDetails.requestName,
                expireBy = documentDetails.expireBy,
                notes = documentDetails.notes,
                requestStatus = documentDetails.requestStatus,
                myDocumentIds = AppUtils.getInstance().getGson().toJson(documentDetails.documentList.asDomainMyRequestDocumentModel())
            )
        } else {
            InPersonDetailsFragment.newInstance(
                documentDetails.myRequestId,
                documentDetails.requesterName,
                isLoadDataFromSDK = isFromSDK,
                requestName = documentDetails.requestName,
                myStatus = documentDetails.myStatus,
                isFromSearch = isFromSearch
            )
        }

    /**
     * Does nothing unless closePane is true and hasLeftPane() holds, and then the refresh request
     * is dropped too. Example: closePaneAndRefresh(true, true) with no left pane neither pops nor
     * reloads.
     */
    private fun closePaneAndRefresh(closePane: Boolean, refreshList: Boolean = false) {
        if (closePane && hasLeftPane()) {
            goBack()
            if (refreshList) {
                // Reloads the selected list tab without a result intent.
                dispatchResultIntent()
            }
            // false moves the divider to its closed-pane margin.
            setDividerVisible(false)
        }
    }

    private fun setupInitialList(savedInstanceState: Bundle?) {
        // Only on first creation; after recreation the fragment manager restores the existing
        // children, and adding again would put a second pager in the container.
        if (savedInstanceState == null) {
            addDocumentListFragment()
            if (hasLeftPane()) {
                setContentVisible(true)
            }
        }
    }

    private fun addDocumentListFragment() {
        // The pager receives the host's own arguments bundle, so whatever the caller put there
        // reaches the list. It is tagged doc_list_fragment and placed under
        // ViewIds.leftPaneContainer, which refreshHostState later looks up.
        addLeftPane(
            FragmentRequest(
                DocumentsPagerFragment.create().apply {
                    // The this@ qualifier is needed because inside apply, this is the pager
                    // itself.
                    arguments = this@DocumentsHostFragment.arguments
                },
                "doc_list_fragment"
            ),
            binding?.overlayView,
            id = ViewIds.leftPaneContainer
        )
    }

    private fun showInPersonDetails(
        documentDetails: DomainDocumentDetails,
        isFromSDK: Boolean = false,
        isFromSearch: Boolean = false,
        isOwnerSigning: Boolean = false
    ) {
        val detailsFragment = buildInPersonDetailsFragment(
            documentDetails = documentDetails,
            isFromSDK = isFromSDK,
            isFromSearch = isFromSearch,
            isOwnerSigning = isOwnerSigning
        )
        // shouldReplace is true whenever the right container already holds a fragment, so repeat
        // selections are passed as replacements.
        addRightPane(
            info = FragmentRequest(detailsFragment, "in_person_details_fragment"),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.rightPaneContainer) != null
        )
        setDividerVisible(true)
    }

    /**
     * Used for in-person requests picked from the list. Unlike showInPersonDetails, it also passes
     * offlineStatus and leaves the divider update to its caller.
     */
    private fun showInPersonDetailsFromMyRequest(
        myRequest: DomainMyRequest,
        isFromSearch: Boolean
    ) {
        addRightPane(
            info = FragmentRequest(
                InPersonDetailsFragment.newInstance(
                    myRequest.myRequestId,
                    myRequest.requesterName,
                    requestName = myRequest.requestName,
                    myStatus = myRequest.myStatus,
                    offlineStatus = myRequest.offlineStatus,
                    isFromSearch = isFromSearch
                ),
                "in_person_details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.rightPaneContainer) != null
        )
    }

    /**
     * Null fields of the details are turned into default strings before being passed, and the
     * signed-in user's email is read from the application repository.
     */
    private fun showReceivedDetails(
        documentDetails: DomainDocumentDetails,
        isFromSearch: Boolean
    ) {
        addRightPane(
            info = FragmentRequest(
                ReceivedDocumentDetailsFragment.newInstance(
                    signId = documentDetails.signId.orDefaultString(),
                    email = ZSApplication.getInstance().repository.getUserEmail(),
                    status = documentDetails.requestStatus.orDefaultString(),
                    requestName = documentDetails.requestName.orDefaultString(),
                    isFromSearch = isFromSearch,
                    myRequestId = documentDetails.myRequestId.orDefaultString()
                ),
                "received_document_details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.rightPaneContainer) != null
        )
        setDividerVisible(true)
    }

    /**
     * Opens the same destination as showReceivedDetails, but fields of DomainMyRequest are passed
     * as they are, without orDefaultString.
     */
    private fun showReceivedDetailsFromMyRequest(
        myRequest: DomainMyRequest,
        isFromSearch: Boolean
    ) {
        addRightPane(
            info = FragmentRequest(
                ReceivedDocumentDetailsFragment.newInstance(
                    myRequest.signId,
                    ZSApplication.getInstance().repository.getUserEmail(),
                    myRequest.requestStatus,
                    myRequest.requestName,
                    isFromSearch = isFromSearch,
                    myRequestId = myRequest.myRequestId
                ),
                "received_document_details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.rightPaneContainer) != null
        )
    }

    /**
     * Only an id is known here, so it is passed as signId and the status is fixed to IN_PROGRESS.
     * requestName keeps its default unless openSignDocument supplies one.
     */
    private fun showReceivedDetailsByRequestId(myRequestId: String, requestName: String = "") {
        addRightPane(
            info = FragmentRequest(
                ReceivedDocumentDetailsFragment.newInstance(
                    signId = myRequestId,
                    email = ZSApplication.getInstance().repository.getUserEmail(),
                    status = RequestStatus.IN_PROGRESS.status,
                    requestName = requestName
                ),
                "received_document_details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.rightPaneContainer) != null
        )
    }

    private fun showSentDetails(
        request: DomainRequest,
        selectedFilter: String?,
        isFromSearch: Boolean
    ) {
        // Added with addToBackStack = true rather than a shouldReplace check on the right
        // container.
        addRightPane(
            info = FragmentRequest(
                DetailsFragment.newInstance(
                    request.requestId,
                    request.requestStatus,
                    selectedFilter,
                    isFromSearch = isFromSearch
                ),
                "details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            addToBackStack = true
        )
    }

    private fun showSentDetailsById(requestId: String) {
        // Opens sent details from an id alone, for showRequestStatus.
        addRightPane(
            info = FragmentRequest(
                DetailsFragment.newInstance(requestId = requestId),
                "details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            addToBackStack = true
        )
    }

    /**
     * The default argument is evaluated on each call, so a call with no argument reads
     * hasLeftPane() at that moment.
     */
    private fun setDividerVisible(isRightPaneOpened: Boolean = hasLeftPane()) {
        // applyDividerTopMargin needs a context, and requireContext throws if the fragment is not
        // attached.
        binding?.dividerView?.let { view -> view.applyDividerTopMargin(requireContext(), isRightPaneOpened) }
    }

    private fun setContentVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden content layout takes no space.
        binding?.contentLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Fragment of the currently selected tab inside the list container, if any.
    private fun getSelectedFragment(): Fragment? {
        // Looks up the fragment in the container with overlayView's id and takes its child
        // fragment list.
        val lastFragments = childFragmentManager.findFragmentById(binding?.overlayView?.id.orDefaultInteger())?.childFragmentManager?.fragments
        // A missing or empty child list gives null. Otherwise the child at the pager's selected
        // position is returned, and getOrNull turns -1 or an out-of-range position into null.
        // Example: with three children and position 1, the second child is returned.
        return if (lastFragments != null &&
            childFragmentManager.findFragmentById(binding?.overlayView?.id.orDefaultInteger())?.childFragmentManager?.fragments?.size.orDefaultInteger() > 0
        ) childFragmentManager.findFragmentById(binding?.overlayView?.id.orDefaultInteger())?.childFragmentManager?.fragments!!.getOrNull(getSelectedPosition())
        else null
    }

    private fun getSelectedPosition(): Int {
        // Returns -1 whenever that container does not hold a DocumentsPagerFragment, for example
        // while a search fragment is shown there. A null tab position also maps to -1.
        return when (val fragment =
            childFragmentManager.findFragmentById(binding?.overlayView?.id.orDefaultInteger())) {
            is DocumentsPagerFragment -> fragment.getSelectedTabPosition().orDefaultInteger(-1)
            else -> -1
        }
    }

    override fun showRequest(requestId: String) = Unit

    override fun openReceivedDocumentDetailsPage(
        myRequest: DomainMyRequest,
        isFromSearch: Boolean
    ) {
        // Hides the content layout before the details pane appears.
        setContentVisible(false)
        // Host requests that are neither recalled nor expired go to in-person details, and from
        // search they take the deep-link path with isOwnerSigning false. Example: a host request
        // with status EXPIRED falls through to received details.
        if (myRequest.isHost && myRequest.requestStatus != RequestStatus.RECALLED.status && myRequest.requestStatus != RequestStatus.EXPIRED.status) {
            if (isFromSearch) {
                openInPersonDocumentDetailsPageFromDeepLinking(
                    myRequest.myRequestId,
                    myRequest.requesterName,
                    myRequest.requesterName,
                    myRequest.signId,
                    myRequest.signIds.asSignIds(),
                    false,
                    myRequest.myStatus
                )
            } else {
                showInPersonDetailsFromMyRequest(myRequest, isFromSearch)
            }
        } else {
            showReceivedDetailsFromMyRequest(myRequest, isFromSearch)
        }
        setDividerVisible(true)
    }

    override fun openPendingDocument(
        documentDetails: DomainDocumentDetails,
        isOwnerSigning: Boolean,
        isFromSearch: Boolean
    ) {
        setContentVisible(false)
        // Non-host documents open received details. Host documents open in-person details, marked
        // as SDK-loaded unless the owner is signing.
        if (documentDetails.isHost) {
            if (isOwnerSigning) {
                showInPersonDetails(
                    documentDetails,
                    isFromSearch = isFromSearch,
                    isOwnerSigning = true
                )
            } else {
                showInPersonDetails(
                    documentDetails,
                    isFromSDK = true,
                    isFromSearch = isFromSearch
                )
            }
        } else {
            showReceivedDetails(documentDetails, isFromSearch)
        }
        setDividerVisible(true)
    }

    override fun openDetailsPage(
        request: DomainRequest,
        selectedFilter: String,
        isFromSearch: Boolean
    ) {
        setContentVisible(false)
        // For DRAFT status no pane is added, while hiding the content and updating the divider
        // still run.
        if (request.requestStatus != RequestStatus.DRAFT.status) {
            showSentDetails(request, selectedFilter, isFromSearch)
        }
        setDividerVisible(true)
    }

    override fun refreshHostState() {
        super.refreshHostState()
        // After the base refresh, whichever of these types sits in the left container is refreshed
        // through its own method; any other type is left alone.
        when (val fragment =
            childFragmentManager.findFragmentById(ViewIds.leftPaneContainer)
        ) {
            is DocumentsPagerFragment -> fragment.refreshCurrentPage()
            is SentDocumentSearchFragment -> fragment.refreshList()
            is ReceivedDocumentsFragment -> fragment.reload()
        }
    }

    /**
     * In dual pane, closing the right pane also forwards the press to the activity's dispatcher.
     * In single pane, closing the right pane shows the content again only on tablet landscape. In
     * both modes, with a left pane the pane is closed before returnToLeftPane; otherwise
     * returnToLeftPane runs alone.
     */
    override fun handleBackPress(isRightPane: Boolean, refreshList: Boolean, isDualPane: Boolean) {
        if (isDualPane) {
            when {
                isRightPane -> {
                    closePaneAndRefresh(true, refreshList)
                    // Re-dispatches through the activity's back callbacks, so other registered
                    // handlers also see this press.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                hasLeftPane() -> {
                    closePaneAndRefresh(true, refreshList)
                    returnToLeftPane()
                }

                else -> {
                    returnToLeftPane()
                }
            }
        } else {
            when {
                isRightPane -> {
                    closePaneAndRefresh(true, refreshList)
                    if (AppUtils.getInstance().isTabletLandscape()){
                        setContentVisible(true)
                    }
                }

                hasLeftPane() -> {
                    closePaneAndRefresh(true, refreshList)
                    returnToLeftPane()
                }

                else -> {
                    returnToLeftPane()
                }
            }
        }
    }

    override fun openMyRequest(myRequestId: String) {
        setContentVisible(false)
        showReceivedDetailsByRequestId(myRequestId)
        setDividerVisible(true)
    }

    override fun showRequestStatus(requestId: String) {
        setContentVisible(false)
        showSentDetailsById(requestId)
        setDividerVisible(true)
    }

    override fun closePane(closePane: Boolean) {
        // Content is shown before the close, even when closePane is false and nothing is popped.
        setContentVisible(true)
        closePaneAndRefresh(closePane)
    }

    fun dispatchResultIntent(resultIntent: Intent? = null) {
        // Only sent and received list tabs react, and only sent ones receive the optional result
        // intent.
        when (val fragment = getSelectedFragment()) {
            is SentDocumentListFragment -> fragment.reloadDocuments(resultIntent)
            is ReceivedDocumentListFragment -> fragment.reload()
        }
    }

    fun openReceivedDetails(
        documentDetails: DomainDocumentDetails,
        isOwnerSigning: Boolean
    ) {
        // Reloads the current list before the details open. isFromSearch is left to the interface
        // default.
        dispatchResultIntent()
        openPendingDocument(documentDetails, isOwnerSigning)
    }

    override fun openSignDocument(signId: String, isGuest: Boolean, requestName: String) {
        // Unlike openMyRequest, the content visibility is left unchanged and the request name is
        // passed through.
        showReceivedDetailsByRequestId(signId, requestName)
        setDividerVisible(true)
    }

    override fun showMessage(message: String, showActionButton: Boolean) {
        searchCallback?.invoke(message, showActionButton)
    }

    override fun showNoDocuments(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int,
        errorMessageResourceId: Int,
        currentChildPosition: Int
    ) {
        // Only a report from the selected tab may change the empty state, so a tab at another
        // position cannot overwrite what the selected tab shows. Example: with tab 0 selected, a
        // report with currentChildPosition 1 is ignored.
        if (getSelectedPosition() == currentChildPosition) {
            binding?.let {
                it.nameText?.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
                if (showEmptyMessage) {
                    it.nameText?.text = getString(errorMessageResourceId)
                }
                // The content layout is shown only when hasLeftPane() is false.
                setContentVisible(!hasLeftPane())
                // The image is set even when the message is hidden.
                it.avatarImage?.setImageResource(errorImageResourceId)
            }
        }
    }

    fun openReceivedSearch() {
        // Uses the same left container as the pager; unlike openSentSearch it does not pass
        // addToBackStack.
        addLeftPane(
            FragmentRequest(ReceivedDocumentsFragment(), "received_documents_search_fragment"),
            binding?.overlayView,
            id = ViewIds.leftPaneContainer
        )
    }

    fun openSentSearch() {
        addLeftPane(
            FragmentRequest(
                SentDocumentSearchFragment(),
                "sent_documents_search_fragment"
            ),
            binding?.overlayView,
            addToBackStack = true,
            id = ViewIds.leftPaneContainer
        )
    }

    override fun openInPersonDocumentDetailsPageFromDeepLinking(
        requestId: String,
        requesterName: String,
        ownerFirstName: String,
        signId: String,
        signIds: ArrayList<NetworkSignId>,
        isOwnerSigning: Boolean,
        myStatus: String?
    ) {
        // The sign ids are serialised with the shared Gson and the fragment is flagged as
        // deep-linked; shouldReplace is computed as in the other right-pane openers.
        addRightPane(
            info = FragmentRequest(
                InPersonDetailsFragment.newInstance(
                    requestId,
                    requesterName = requesterName,
                    ownerFirstName = ownerFirstName,
                    signId = signId,
                    signIds = AppUtils.getInstance().getGson().toJson(signIds),
                    isOwnerSigning = isOwnerSigning,
                    isFromDeepLinking = true,
                    myStatus = myStatus
                ),
                "in_person_details_fragment"
            ),
            container = binding?.containerFrame,
            id = ViewIds.rightPaneContainer,
            shouldReplace = childFragmentManager.findFragmentById(ViewIds.rightPaneContainer) != null
        )
        setDividerVisible(true)
    }

    fun setSearchCallback(callback: ((String, Boolean) -> Unit)?) {
        searchCallback = callback
    }

    fun showEmptyState(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int,
        errorMessageResourceId: Int
    ) {
        // Same update as showNoDocuments but without the selected-tab check, so it applies
        // whichever tab calls it.
        binding?.let {
            it.nameText?.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
            if (showEmptyMessage) {
                it.nameText?.text = getString(errorMessageResourceId)
            }
            setContentVisible(!hasLeftPane())
            it.avatarImage?.setImageResource(errorImageResourceId)
        }
    }
}
