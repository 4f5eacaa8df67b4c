package com.zoho.sign.zohosign.docs.received.fragment

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.docs.host.DocumentListCallbacks
import app.resources.DrawableRes
import app.resources2.MenuIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sign.ui2.BaseSearchFragment
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.themedContext
import com.zoho.sign.zohosign.docs.received.viewmodel.ReceivedDocumentsViewModel
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import sign.adapter.MyRequestsListener
import sign.adapter.RequestsAdapter

/**
 * Search over the received documents. It runs in the left pane of the documents host, which opens
 * the details of a tapped row; the row menu mails a copy, deletes or restores the document.
 */
class ReceivedDocumentsFragment : BaseSearchFragment<DomainMyRequest>(), MyRequestsListener {

    private val requestsAdapter by lazy { RequestsAdapter(this) }

    private val receivedViewModel: ReceivedDocumentsViewModel by viewModels()

    private var popupMenu: PopupMenu? = null

    override val adapter: RecyclerView.Adapter<*>
        get() = requestsAdapter

    override val viewModel: ReceivedDocumentsViewModel
        get() = receivedViewModel

    override fun hasActionMenu() = true

    override val searchHint: String
        get() = getString(ResIdsPrimary.searchHint)

    override val noResultMessage: Int
        get() = ResIdsPrimary.noDocumentsMessage

    override val noResultImage: Int
        get() = DrawableRes.errorImage

    override fun onItemSelected(myRequest: DomainMyRequest, selectedPosition: Int, lastSelectedItemPosition: Int) {
        requestsAdapter.setSelectedPositions(selectedPosition, lastSelectedItemPosition)
        (parentFragment as? DocumentListCallbacks)?.openReceivedDocumentDetailsPage(myRequest, isFromSearch = true)
    }

    override fun onMenuRequested(myRequest: DomainMyRequest, menuAnchorView: View) {
        // Only one popup stays open; a new request dismisses the previous one.
        popupMenu?.dismiss()
        popupMenu = PopupMenu(requireContext().themedContext(), menuAnchorView).apply {
            inflate(MenuIds.receivedDocumentMenu)
            setOnMenuItemClickListener { item ->
                if (!isNetworkConnected()) {
                    showDefaultToast(requireContext())
                    return@setOnMenuItemClickListener true
                }
                when (item.itemId) {
                    ViewIds.menuView -> receivedViewModel.mailReceivedDocument(myRequest.myRequestId)
                    ViewIds.menuDelete -> receivedViewModel.deleteReceivedDocument(myRequest.myRequestId)
                    ViewIds.menuRestore -> receivedViewModel.restoreReceivedDocument(myRequest.myRequestId)
                }
                true
            }
            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeActionState()
    }

    /**
     * Mail, delete and restore report on their own stream. Delete and restore reload the results
     * once they succeed, since the row moved to or from the trash.
     */
    private fun observeActionState() {
        receivedViewModel.actionState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.LOADING -> dialogHelper.showProgressDialog(state.message, childFragmentManager)
                NetworkStatus.SUCCESS -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    showToast(requireContext(), state.data.toString())
                    if (state.apiName != "api_mail_received_document") resetAndReload()
                }
                NetworkStatus.FAILED -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
                }
                NetworkStatus.NO_INTERNET -> showDefaultToast(requireContext())
                NetworkStatus.NONE -> Unit
            }
        }
    }

    /**
     * Called by the documents host when its state changes (account, organization or a closed
     * details pane), so the results are searched again.
     */
    fun reload() {
        resetAndReload()
    }
}
