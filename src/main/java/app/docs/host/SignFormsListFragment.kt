/*
 * Hosts the sign forms screen in two panes: the list or its search goes into the pane tied to the
 * bottomSpace view, and form details, associated responses, request details or in-person signing
 * views go into the pane tied to the topSpace view. Each call that opens the detail side first
 * moves the divider and hides the container view, and closing a pane reverses both steps. The view
 * binding is the only shared state; it exists between onCreateView and onDestroyView, and each
 * view access goes through ?. so it does nothing without it. Child fragments reach this host
 * through the callback interfaces to open panes, report empty results or ask for a refresh.
 */
package app.docs.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources2.ViewIds
import app.sign.ui2.TwoPaneFragment
import app.ui.binding.ProfileHeaderBinding
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.asSignIds
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.received.fragment.InPersonDetailsFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.DetailsFragment
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.network.domainmodel.asDomainMyRequestDocumentModel
import com.zoho.sign.zohosign.signforms.fragment.SignFormsAssociatedResponsesFragment
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment2 as SignFormsSearchFragment
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.applyDividerTopMargin
import formdetail.SignFormDetailFragment

/**
 * Implements the callbacks the child fragments call; the pane operations such as addLeftPane,
 * addRightPane and hasLeftPane come from TwoPaneFragment.
 */
class SignFormsListFragment : TwoPaneFragment(), SignFormsCallbacks, PendingDocumentOpener,
    PaneController {
    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held after the view is
     * destroyed.
     */
    private var binding: ProfileHeaderBinding? = null

    /**
     * orZero turns a missing binding or view into the id 0.
     */
    override val rightPaneId: Int get() = binding?.bottomSpace?.id.orZero()

    override val leftPaneId: Int get() = binding?.topSpace?.id.orZero()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        val inflated = ProfileHeaderBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPanes(savedInstanceState)
    }

    private fun initPanes(savedInstanceState: Bundle?) {
        // The list is added only on first creation; after recreation the child fragment manager
        // restores its fragments, and adding again would stack a second list.
        if (savedInstanceState == null) {
            showSignFormsList()
        }
        if (hasLeftPane()) {
            setDetailPaneVisible(true)
        }
    }

    private fun showSignFormsList() {
        addLeftPane(
            FragmentRequest(
                SignFormsFragment.newInstance(),
                "sign_forms_list_fragment"
            ),
            binding?.bottomSpace,
            ViewIds.leftPaneContainer
        )
    }

    /**
     * isFromSearch is passed through to the detail fragment and defaults to false for taps in the
     * plain list.
     */
    fun showSignFormDetails(signForm: DomainSignForm, isFromSearch: Boolean = false) {
        // Same order as the other detail openers: move the divider for an open right pane, hide
        // the container view, then add the pane.
        setDividerVisible(true)
        setDetailPaneVisible(false)
        addRightPane(
            FragmentRequest(
                SignFormDetailFragment.newInstance(signForm, isFromSearch),
                "sign_form_details_fragment"
            ),
            binding?.topSpace,
            ViewIds.rightPaneContainer,
            true
        )
    }

    /**
     * Added to the same container as the list, with the extra true flag that the list itself is
     * not given.
     */
    fun showSignFormsSearch() {
        addLeftPane(
            FragmentRequest(SignFormsSearchFragment.create(), "sign_forms_search_fragment"),
            binding?.bottomSpace,
            ViewIds.leftPaneContainer,
            true
        )
    }

    /**
     * Calls openPendingDocument without isFromSearch, so the interface's default value for it is
     * used.
     */
    fun showDocumentDetails(documentDetails: DomainDocumentDetails, isOwnerSigning: Boolean) {
        openPendingDocument(documentDetails, isOwnerSigning)
    }

    fun showRequestDetails(requestId: String, requestStatus: String) {
        setDividerVisible(true)
        setDetailPaneVisible(false)
        addRightPane(
            FragmentRequest(
                DetailsFragment.newInstance(
                    requestId = requestId,
                    requestStatus = requestStatus,
                    isFromSignForm = true
                ),
                "details_fragment"
            ),
            binding?.topSpace,
            ViewIds.rightPaneContainer,
            true
        )
    }

    fun showAssociatedResponses(signFormName: String, isFromSearch: Boolean = false) {
        setDividerVisible(true)
        setDetailPaneVisible(false)
        addRightPane(
            FragmentRequest(
                SignFormsAssociatedResponsesFragment.newInstance(signFormName, isFromSearch),
                "sign_form_associated_responses_fragment"
            ),
            binding?.topSpace,
            ViewIds.rightPaneContainer,
            true
        )
    }

    /**
     * Chooses the view by two flags: isHost with isOwnerSigning opens the owner's in-person view,
     * isHost alone opens the in-person view with isFromSDK true, and a non-host document opens the
     * received view whatever isOwnerSigning is.
     */
    override fun openPendingDocument(
        documentDetails: DomainDocumentDetails,
        isOwnerSigning: Boolean,
        isFromSearch: Boolean
    ) {
        setDividerVisible(true)
        setDetailPaneVisible(false)
        if (documentDetails.isHost) {
            if (isOwnerSigning) {
                showInPersonDetailsForOwner(documentDetails)
            } else {
                showInPersonDetails(documentDetails, isFromSDK = true)
            }
        } else {
            showReceivedDocumentDetails(documentDetails)
        }
    }

    /**
     * Sign ids and the document list are turned into JSON strings with Gson so they can be handed
     * to newInstance as plain strings.
     */
    private fun showInPersonDetailsForOwner(documentDetails: DomainDocumentDetails) {
        setDividerVisible(true)
        addRightPane(
            FragmentRequest(
                InPersonDetailsFragment.newInstance(
                    documentDetails.requestId,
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
                ),
                "in_person_details_fragment"
            ),
            binding?.topSpace,
            ViewIds.rightPaneContainer,
            true
        )
    }

    /**
     * Passes only the request id, requester name, request name and the isFromSDK flag; the other
     * document fields are not sent.
     */
    private fun showInPersonDetails(documentDetails: DomainDocumentDetails, isFromSDK: Boolean) {
        setDividerVisible(true)
        addRightPane(
            FragmentRequest(
                InPersonDetailsFragment.newInstance(
                    myRequestId = documentDetails.myRequestId,
                    requesterName = documentDetails.requesterName,
                    isLoadDataFromSDK = isFromSDK,
                    requestName = documentDetails.requestName
                ),
                "in_person_details_fragment"
            ),
            binding?.topSpace,
            ViewIds.rightPaneContainer,
            true
        )
    }

    /**
     * Uses the same fragment class as the in-person views but a distinct tag, and nullToEmpty
     * turns null ids, names and statuses into empty strings.
     */
    private fun showReceivedDocumentDetails(documentDetails: DomainDocumentDetails) {
        setDividerVisible(true)
        addRightPane(
            FragmentRequest(
                InPersonDetailsFragment.newInstance(
                    myRequestId = documentDetails.myRequestId.nullToEmpty(),
                    requesterName = documentDetails.requesterName,
                    signId = documentDetails.signId.nullToEmpty(),
                    isLoadDataFromSDK = true,
                    requestName = documentDetails.requestName.nullToEmpty(),
                    myStatus = documentDetails.requestStatus.nullToEmpty()
                ),
                "received_document_details_fragment"
            ),
            binding?.topSpace,
            ViewIds.rightPaneContainer,
            true
        )
    }

    /**
     * The flag goes to applyDividerTopMargin, which sets the divider's top margin for an open or
     * closed right pane.
     */
    private fun setDividerVisible(isRightPaneOpened: Boolean) {
        binding?.divider?.let {
            it.applyDividerTopMargin(requireContext(), isRightPaneOpened)
        }
    }

    /**
     * GONE removes the container from layout as well as hiding it.
     */
    private fun setDetailPaneVisible(isVisible: Boolean) {
        binding?.container?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // The fragment the list container shows: the sign forms list, or the search added over it.
    private fun getDetailFragment(): Fragment? =
        childFragmentManager.findFragmentById(binding?.bottomSpace?.id.orZero())

    /**
     * Undoes the open steps in reverse, then always asks for the list to be refreshed.
     */
    override fun closePane(closePane: Boolean) {
        setDividerVisible(false)
        setDetailPaneVisible(true)
        closeDetailPane(closePane, refreshList = true)
    }

    /**
     * Does nothing unless closePane is true and a left pane exists; with refreshList it calls
     * goBack and then reloads the list, otherwise it only pops the left pane.
     */
    private fun closeDetailPane(closePane: Boolean, refreshList: Boolean) {
        if (closePane && hasLeftPane()) {
            if (refreshList) {
                goBack()
                refreshSignFormsFragment()
            } else {
                popLeftPane()
            }
        }
    }

    /**
     * Right-pane presses close the detail pane in both layouts, but only in dual pane is the back
     * press then passed on to the activity's dispatcher; left-pane presses call returnToLeftPane
     * in both.
     */
    override fun handleBackPress(isRightPane: Boolean, refreshList: Boolean, isDualPane: Boolean) {
        if (isDualPane) {
            if (isRightPane) {
                closeDetailPane(true, refreshList)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                returnToLeftPane()
            }
        } else {
            if (isRightPane) {
                closeDetailPane(true, refreshList)
            } else {
                returnToLeftPane()
            }
        }
    }

    /**
     * Forwards unchanged to setEmptyState.
     */
    override fun noSignForms(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int,
        errorMessageResourceId: Int
    ) {
        setEmptyState(showEmptyMessage, errorImageResourceId, errorMessageResourceId)
    }

    override fun showMessage(message: String, showActionButton: Boolean) {}

    /**
     * Looks in leftPaneContainer after the base refresh: the list resets its filters, the search
     * reloads its results, and any other fragment or none is left alone.
     */
    override fun refreshHostState() {
        super.refreshHostState()
        when (val fragment = childFragmentManager.findFragmentById(ViewIds.leftPaneContainer)) {
            is SignFormsFragment -> fragment.resetFilters()
            is SignFormsSearchFragment -> fragment.refreshList()
        }
    }

    /**
     * A renamed form shows its new name only after the list is loaded again.
     */
    fun sendRename(renamedForm: String) {
        refreshSignFormsFragment()
    }

    private fun refreshSignFormsFragment() {
        // The lookup uses the bottomSpace id, not ViewIds.leftPaneContainer as refreshHostState
        // does.
        val detailFragment = getDetailFragment()
        // Refreshes only when the list container shows the sign forms list.
        if (detailFragment is SignFormsFragment) {
            detailFragment.refreshData()
        }
    }

    fun setEmptyState(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int,
        errorMessageResourceId: Int
    ) {
        // Without a binding nothing changes.
        binding?.apply {
            nameText?.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
            // The text is set only when shown, so hiding the message keeps the previous text.
            if (showEmptyMessage) nameText?.text = getString(errorMessageResourceId)
            // The container's visibility depends only on whether a left pane exists, not on
            // showEmptyMessage.
            container?.visibility = if (!hasLeftPane()) View.VISIBLE else View.GONE
            // The image is set on every call, even when the message is hidden.
            avatar?.setImageResource(errorImageResourceId)
        }
    }
}
