/*
 * Hosts the templates screen in two panes: the template list, added once, and a detail pane that
 * each opener fills. The openers are showTemplateLordeTro, openRequest and openPendingDocument.
 * Each wraps its fragment and tag in a FragmentRequest and passes it to showDetailPane, which
 * hides the placeholder and adds the fragment. The placeholder's visibility is recomputed from
 * hasLeftPane after view creation, after empty-state updates and after a pane closes. Messages go
 * to an optional callback, and back presses are routed by handleBackPress.
 */
package app.docs.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sign.ui2.TwoPaneFragment
import app.templates.TemplateListFragment
import app.ui.binding.HomeContainerBinding
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.asSignIds
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.received.fragment.InPersonDetailsFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.DetailsFragment
import com.zoho.sign.zohosign.network.domainmodel.asDomainMyRequestDocumentModel
import com.zoho.sign.zohosign.templates.lordetro.fragment.TemplateLordeTroFragment
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.applyDividerTopMargin

/**
 * The templates host: the template list in one pane, and the quick send of a template, a sent
 * request's details or an in-person signing in the other.
 */
class DualPaneDocumentsFragment : TwoPaneFragment(), EmptyStateHost, PaneController,
    PendingDocumentOpener {

    /**
     * Every use goes through ?., so calls made before onCreateView do nothing.
     */
    private var binding: HomeContainerBinding? = null

    private var messageCallback: ((String, Boolean) -> Unit)? = null

    /**
     * Before the view exists, orZero turns both pane ids into 0.
     */
    override val rightPaneId: Int
        get() = binding?.fragmentContainer?.id.orZero()

    override val leftPaneId: Int
        get() = binding?.frameLayout?.id.orZero()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = HomeContainerBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            // The list goes into fragmentContainer, whose id rightPaneId returns; showDetailPane
            // puts detail fragments into frameLayout.
            addLeftPane(
                FragmentRequest(TemplateListFragment.newInstance(), "template_list_fragment"),
                binding?.fragmentContainer,
                rightPaneId
            )
        }
        // This also runs after recreation, when the fragment manager has restored the panes, so it
        // reflects them.
        setPlaceholderVisible(!hasLeftPane())
    }

    fun showTemplateLordeTro(templateName: String, templateId: String, isFromSearch: Boolean) {
        showDetailPane(
            FragmentRequest(
                TemplateLordeTroFragment.newInstance(templateName, templateId, isFromSearch),
                "template_lorde_tro_fragment"
            )
        )
    }

    fun openRequest(requestId: String, requestStatus: String) {
        showDetailPane(
            FragmentRequest(
                DetailsFragment.newInstance(requestId = requestId, requestStatus = requestStatus),
                "details_fragment"
            )
        )
    }

    override fun openPendingDocument(
        documentDetails: DomainDocumentDetails,
        isOwnerSigning: Boolean,
        isFromSearch: Boolean
    ) {
        val gson = AppUtils.getInstance().getGson()
        // For owner signing the full details are passed, with the sign ids and the document list
        // serialized to JSON by the shared Gson. Otherwise only the identifying fields are passed,
        // and isLoadDataFromSDK is set.
        val fragment = if (isOwnerSigning) {
            InPersonDetailsFragment.newInstance(
                myRequestId = documentDetails.myRequestId,
                requesterName = documentDetails.requesterName,
                ownerFirstName = documentDetails.ownerFirstName,
                signId = documentDetails.signId,
                signIds = gson.toJson(documentDetails.signIdList.asSignIds()),
                isOwnerSigning = true,
                requestName = documentDetails.requestName,
                expireBy = documentDetails.expireBy,
                notes = documentDetails.notes,
                requestStatus = documentDetails.requestStatus,
                myDocumentIds = gson.toJson(documentDetails.documentList.asDomainMyRequestDocumentModel()),
                isFromSearch = isFromSearch
            )
        } else {
            InPersonDetailsFragment.newInstance(
                myRequestId = documentDetails.myRequestId,
                requesterName = documentDetails.requesterName,
                isLoadDataFromSDK = true,
                requestName = documentDetails.requestName,
                myStatus = documentDetails.myStatus,
                isFromSearch = isFromSearch
            )
        }
        // Both branches use the tag "in_person_details_fragment".
        showDetailPane(FragmentRequest(fragment, "in_person_details_fragment"))
    }

    /**
     * Shows or hides the empty message; the image is set either way. The placeholder stays visible
     * only while no detail pane is open.
     */
    fun updateEmptyState(show: Boolean, icon: Int, message: Int) {
        binding?.apply {
            // These views are nullable in the binding, so a layout without them is skipped.
            captionText?.visibility = if (show) View.VISIBLE else View.GONE
            // When hiding, the old text stays on the view but is no longer visible.
            if (show) captionText?.text = getString(message)
            thumbnailImage?.setImageResource(icon)
        }
        setPlaceholderVisible(!hasLeftPane())
    }

    override fun noTemplates(
        showEmptyMessage: Boolean,
        errorImageResourceId: Int,
        errorMessageResourceId: Int
    ) {
        updateEmptyState(showEmptyMessage, errorImageResourceId, errorMessageResourceId)
    }

    override fun onPaneClosed(closePane: Boolean) {
        // goBack runs only when the caller asks for it and hasLeftPane is true. The placeholder is
        // recomputed in every case.
        if (closePane && hasLeftPane()) {
            goBack()
        }
        setPlaceholderVisible(!hasLeftPane())
    }

    /**
     * Passing null detaches the callback. While it is unset, showMessage drops messages silently.
     */
    fun setMessageCallback(callback: ((String, Boolean) -> Unit)?) {
        messageCallback = callback
    }

    override fun showMessage(message: String, showActionButton: Boolean) {
        messageCallback?.invoke(message, showActionButton)
    }

    override fun handleBackPress(isRightPane: Boolean, refreshList: Boolean, isDualPane: Boolean) {
        // Back from the list pane only returns to it. Back from the detail pane closes it,
        // refreshes the host if asked, and in dual-pane mode also passes the press on.
        if (!isRightPane) {
            returnToLeftPane()
            return
        }
        onPaneClosed(true)
        if (refreshList) refreshHostState()
        // In dual-pane mode closing the detail pane also hands the back press to the activity.
        if (isDualPane) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun showDetailPane(request: FragmentRequest) {
        // The divider margin is set and the placeholder hidden before the fragment is added, so
        // the placeholder is gone by the time the detail appears.
        binding?.divider?.applyDividerTopMargin(requireContext(), true)
        setPlaceholderVisible(false)
        addRightPane(request, binding?.frameLayout, leftPaneId, true)
    }

    private fun setPlaceholderVisible(isVisible: Boolean) {
        // container holds the placeholder shown when hasLeftPane is false.
        binding?.container?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
