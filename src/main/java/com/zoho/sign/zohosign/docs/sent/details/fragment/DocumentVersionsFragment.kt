/*
 * Shows the versions of one request as a list and opens a chosen version in the SDK PDF viewer.
 * The request id from the arguments is stored in VersionViewModel. The fragment then observes the
 * view model's state LiveData before it starts the list fetch. Each ZSNetworkState is routed by
 * its apiName. A list result fills the adapter. A tap on a row fetches that version's detail and
 * then calls performDocumentAction, and only that action's success starts the viewer. The progress
 * dialog shown for the detail fetch is dismissed on each failure or callback path that runs while
 * the fragment is still added.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.callback.ResponseCallback
import app.requests2.VersionViewModel
import app.resources2.ResIdsPrimary
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.ListScreenBinding4
import adapters.VersionAdapter
import adapters.VersionListener
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.pdfviewer.activity.ZSSDKPdfViewerActivity
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainVersion
import com.zoho.sign.zohosign.util.toDomainVersions

class DocumentVersionsFragment : ErrorBottomSheetFragment(), VersionListener {

    /**
     * Created in setupAdapter; showVersions calls it through a safe call, so a list that arrives
     * before setup is dropped.
     */
    private var versionsAdapter: VersionAdapter? = null

    /**
     * Set in onCreateView; every view update goes through safe calls, so updates are skipped while
     * it is null.
     */
    private var binding: ListScreenBinding4? = null

    /**
     * Scoped to this fragment, so the request id and fetch state live only as long as this
     * fragment.
     */
    private val viewModel: VersionViewModel by viewModels()

    companion object {
        // loadVersions reads the id through requireArguments, so an instance created without this
        // factory throws there.
        fun newInstance(requestId: String): DocumentVersionsFragment {
            return DocumentVersionsFragment().apply {
                arguments = bundleOf(REQUEST_ID to requestId)
            }
        }

        // Also used as the extra key for the request id in the viewer intent.
        const val REQUEST_ID = "request_id"

        private const val ZOHOSIGN_SDK_VERSION_ID = "version_id"
        // These values must match the apiName the view model sets on each state; an unmatched name
        // falls through every branch in handleNetworkState and does nothing.
        private const val API_FETCH_VERSIONS = "api_fetch_versions"
        private const val API_FETCH_SPECIFIC_VERSION_DETAIL = "api_fetch_specific_version_detail"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ListScreenBinding4.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVersions()
    }

    /**
     * Triggered when a version is clicked.
     *
     * Behavior:
     * - Requests the details of the clicked version.
     */
    override fun onVersionClicked(version: DomainVersion) {
        // The loading string goes to the view model, and the LOADING branch shows
        // networkState.message in the progress dialog.
        viewModel.fetchSpecificVersionDetail(getString(ResIdsPrimary.versionLoadingMessage), version.versionId)
    }

    /**
     * Initializes versions loading flow.
     *
     * What this function does:
     * - Sets requestId in ViewModel
     * - Prepares adapter and RecyclerView
     * - Starts observing the ViewModel state
     * - Triggers versions fetch API
     */
    private fun loadVersions() {
        // A missing argument becomes an empty request id rather than null.
        viewModel.setRequestId(requireArguments().getString(REQUEST_ID).orEmptyString())
        setupAdapter()
        // The observer is attached before the fetch starts, so the states produced by that fetch
        // reach handleNetworkState.
        observeViewState()
        viewModel.fetchVersions()
    }

    /**
     * Displays version list in UI.
     */
    private fun showVersions(versions: ArrayList<DomainVersion>) {
        // An empty list is not submitted, but the progress indicator is hidden either way.
        if(versions.isEmpty().not()) {
            // Reverses the list in place, so [v1, v2, v3] is submitted as [v3, v2, v1].
            versions.reverse()
            versionsAdapter?.submitList(versions)
        }
        showContent()
    }

    private fun setupAdapter() {
        // Row taps come back to onVersionClicked.
        versionsAdapter = VersionAdapter().apply { setListener(this@DocumentVersionsFragment) }
        binding?.recyclerView?.run { adapter = versionsAdapter }
    }

    /**
     * Hides the list and indicator and shows the no-network container; only the NO_INTERNET state
     * calls this.
     */
    private fun showLoading() {
        binding?.recyclerView?.visibility = View.GONE
        binding?.progressIndicator?.visibility = View.GONE
        binding?.includedStatus?.noNetworkContainer?.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.progressIndicator?.visibility = View.GONE
        binding?.includedStatus?.noNetworkContainer?.visibility = View.GONE
    }

    /**
     * Observes ViewModel state and delegates to [handleNetworkState].
     *
     * Behavior:
     * - Listens to lifecycle-aware LiveData
     */
    private fun observeViewState() {
        // The fragment itself is the lifecycle owner, so states are delivered only while it is at
        // least started.
        viewModel.getState().observe(this) { networkState ->
            handleNetworkState(networkState)
        }
    }

    /**
     * Handles API states and updates UI accordingly.
     *
     * States:
     * - NO_INTERNET → show status view
     * - LOADING → show progress dialog for version detail fetch
     * - SUCCESS → update data (versions list / document details)
     * - FAILED → show error
     *
     * Then:
     * - Fetches the document and opens the pdf viewer on success detail fetch
     */
    private fun handleNetworkState(networkState: ZSNetworkState) {
        when (networkState.status) {

            NetworkStatus.NO_INTERNET -> {
                showLoading()
            }

            NetworkStatus.LOADING -> {
                // A LOADING state for the list fetch changes nothing here.
                if(networkState.apiName == API_FETCH_SPECIFIC_VERSION_DETAIL) {
                    utilManager.showProgressDialog(networkState.message, childFragmentManager)
                }
            }

            NetworkStatus.SUCCESS -> {
                when (networkState.apiName) {
                    API_FETCH_VERSIONS -> {
                        showVersions(networkState.data.toDomainVersions())
                    }
                    API_FETCH_SPECIFIC_VERSION_DETAIL -> {
                        // For this api the data must be a DomainVersion, or the cast throws.
                        fetchAndOpenDocument(networkState.data as DomainVersion)
                    }
                }
            }

            NetworkStatus.FAILED -> {
                when(networkState.apiName) {
                    API_FETCH_VERSIONS -> {
                        // The list keeps whatever it showed before the failure.
                        binding?.progressIndicator?.visibility = View.GONE
                    }
                    API_FETCH_SPECIFIC_VERSION_DETAIL -> {
                        utilManager.dismissProgressDialog(childFragmentManager)
                    }
                }
                // Runs for every failure, including one with an unmatched apiName.
                handleFailureResponse(networkState.zsFailureException)
            }

            NetworkStatus.NONE -> {
            }
        }
    }

    private fun fetchAndOpenDocument(version: DomainVersion) {
        // Only the first document is used, and documentIds must have at least one entry or this
        // throws.
        val document = version.documentIds[0]
        ZSApplication.getInstance().zsHelper.performDocumentAction(
            viewModel.getRequestId(), version.versionId, document.documentId!!,
            object : ResponseCallback<Unit> {
                override fun onInitiate(loadingMessage: String?) {

                }
                override fun onSuccess(message: String, response: Unit?) {
                    // The callback can arrive after the fragment is detached, when
                    // childFragmentManager and requireContext would throw.
                    if (!isAdded) return
                    utilManager.dismissProgressDialog(childFragmentManager)
                    openPdfViewer(version.versionId, document.documentName, document.documentId!!, document.totalPages)
                }
                override fun onFailure(exception: ZSSDKFailureException) {
                    if (!isAdded) return
                    // A failure only closes the dialog; the viewer is not opened.
                    utilManager.dismissProgressDialog(childFragmentManager)
                }
            }
        )
    }

    fun openPdfViewer(versionId: String, documentName: String, documentId: String, totalPages: Int) {
        Intent(requireContext(), ZSSDKPdfViewerActivity::class.java).apply {
            // The request id comes from the view model, and the rest comes from the version and
            // its first document.
            putExtra(REQUEST_ID, viewModel.getRequestId())
            putExtra(ZOHOSIGN_SDK_VERSION_ID, versionId)
            putExtra("document_name", documentName)
            putExtra("document_id", documentId)
            putExtra("totalPages", totalPages)
            startActivity(this)
        }
    }
}
