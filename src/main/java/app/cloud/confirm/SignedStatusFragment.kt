/*
 * Shows the outcome of a signing request in a bottom sheet and, for a non-guest signer, loads and
 * lists the documents still pending. newInstance packs the status, view type, request id and flags
 * into arguments. onCreate creates the PendingDocumentsViewModel, and onViewCreated runs
 * setupViews, which copies the arguments into the view model before anything reads them. The
 * status sets the title, message and action button, while the view type decides whether pending
 * documents are fetched. A SUCCESS for get_pending_doc starts observing the document list, and
 * taps on the action button or on a listed document go to the listener set through setListener.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.document.download.PendingDocumentsViewModel
import app.resources.R
import app.sign.ui.DocumentClickListener
import app.sign.ui.DocumentListAdapter
import app.cloud.confirm.DocumentClickListener as SignedStatusListener
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.NetworkProvider
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.util.SignSdkUtil
import dialogs.BottomSheetFragment
import ui.binding.ListPanelBinding

/**
 * Bottom sheet layout to show the status of a request and its pending documents
 *
 * [listener] to notify that the status sheet or a document is clicked
 * [adapter] recycler view adapter for the [DomainDocumentDetails]
 *
 * Tasks:
 * - Based on the status and the viewType differentiate the view
 * - If the request has pending [DomainDocumentDetails] then show them in the recycler view
 */
class SignedStatusFragment : BottomSheetFragment(), DocumentClickListener {

    private lateinit var binding: ListPanelBinding
    private lateinit var viewModel: PendingDocumentsViewModel
    /**
     * Must be set through setListener before the action button or a document is tapped; reading
     * this lateinit earlier throws.
     */
    private lateinit var listener: SignedStatusListener
    /**
     * Created in setupRecyclerView, with this fragment registered as its document listener.
     */
    private lateinit var adapter: DocumentListAdapter
    private var sessionManager: SignSdkUtil? = null

    private fun fetchDocumentStatus() {
        viewModel.loadPendingDocuments()
    }

    private fun readArguments() {
        // requireArguments throws when no arguments were set, so the fragment must be built
        // through newInstance; the keys here must match the ones written there exactly, including
        // the spelling of isPhysicallySignedDocumentAccpeted.
        viewModel.setRequestId(requireArguments().getString("request_id"))
        viewModel.setGuest(requireArguments().getBoolean("Guest"))
        viewModel.setDownloadPdfDisabled(requireArguments().getBoolean("isDisableDownloadPdf"))
        viewModel.setSendMailDisabled(requireArguments().getBoolean("isDisableSendMail"))
        viewModel.setPhysicallySignedDocAccepted(requireArguments().getBoolean("isPhysicallySignedDocumentAccpeted"))
        // A missing or null string falls back to empty, so status, responseMessage and viewType
        // never reach the view model as null; request_id can still be null, and a missing boolean
        // reads as false.
        viewModel.setStatus(requireArguments().getString("status", ""))
        viewModel.setResponseMessage(requireArguments().getString("responseMessage", ""))
        viewModel.setViewType(requireArguments().getString("viewType", ""))
    }

    private fun showStatusMessage(message: String?) {
        // Hides the spinner so that the message takes its place.
        binding.progressIndicator.visibility = View.GONE
        binding.statusText.visibility = View.VISIBLE
        binding.statusText.text = message
    }

    private fun setupViews() {
        // readArguments must run first, because every later step reads the values it stores in the
        // view model.
        readArguments()
        updateActionButtons()
        updateStatusFrame()
        observeNetworkState()
        setupClickListeners()
        // The adapter is created after the load may already have started; this works because the
        // observers registered above deliver only once the view lifecycle is started, which
        // happens after this method returns.
        setupRecyclerView()
    }

    private fun updateStatusFrame() {
        val isInPerson = viewModel.getViewType() == ActionStatus.IN_PERSON_SIGN.action
        // The card is only ever shown here, never hidden: an in-person view type, an accepted
        // physically signed document or a manually signed status each reveals it.
        if (isInPerson || viewModel.isPhysicallySignedDocAccepted() || viewModel.getStatus() == RequestStatus.MANUALLY_SIGNED.status) {
            binding.cardLayout.visibility = View.VISIBLE
        }
        val isSigner = viewModel.getViewType() == ActionStatus.SIGN.action ||
                viewModel.getViewType() == ActionStatus.APPROVER.action ||
                viewModel.getViewType() == ActionStatus.WITNESS.action ||
                viewModel.getViewType() == ActionStatus.WITNESSSIGN.action  || viewModel.getViewType() == ActionStatus.MANAGE.action
        // For example, view type SIGN for a non-guest with no accepted physical document shows the
        // empty container and starts the load, while the same view type for a guest hides it and
        // loads nothing.
        if (!viewModel.isGuest() && isSigner && !viewModel.isPhysicallySignedDocAccepted()) {
            binding.emptyContainer.visibility = View.VISIBLE
            fetchDocumentStatus()
        } else binding.emptyContainer.visibility = View.GONE
    }

    private fun updateActionButtons() {
        val status = viewModel.getStatus()
        // Signing-type statuses and COMPLETED get a role-specific message; every other status goes
        // to the else branch.
        if (status == ActionType.SIGN.type || status ==
            ActionType.INPERSONSIGN.type || status == ActionType.APPROVER.type ||
            status == RequestStatus.COMPLETED.status || status == ActionType.WITNESSSIGN.type || status == ActionType.WITNESS.type || status == ActionType.MANAGE.type
        ) {
            // APPROVER and MANAGE have their own texts, while SIGN, INPERSONSIGN, WITNESS,
            // WITNESSSIGN and COMPLETED share the default text.
            val message =  when {
                viewModel.getStatus() == ActionType.APPROVER.type -> {
                    getString(R.string.status_message_approver)
                }
                viewModel.getStatus() == ActionType.MANAGE.type -> {
                    getString(R.string.status_message_manage)
                }
                else -> {
                    getString(R.string.status_message_default)
                }
            }
            binding.messageView.text = message
            // In-person signing also hides the title and shows the card and action button.
            if (viewModel.getStatus() == ActionType.INPERSONSIGN.type) {
                showInPersonLayout()
            }
        } else {
            // Any other status leaves messageView untouched. A decline (REJECTED) reads as a declined
            // request reads elsewhere, not the signed result's title.
            if (status == ActionStatus.REJECTED.action) binding.titleView.text = getString(R.string.request_declined_message)
            // A manually signed request uses the server's response message as its title and shows
            // the action button.
            if (status == RequestStatus.MANUALLY_SIGNED.status) {
                binding.actionButton.visibility = View.VISIBLE
                binding.titleView.text = viewModel.getResponseMessage()
                binding.messageView.text =  getString(R.string.status_message_manually_signed)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = DocumentListAdapter()
        adapter.setDocumentListener(this)
        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        // Forwards the tapped view to the listener, so setListener must already have run.
        binding.actionButton.setOnClickListener { listener.onStatusSheetClicked(it) }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[PendingDocumentsViewModel::class.java]
    }

    private fun showInPersonLayout() {
        binding.cardLayout.visibility = View.VISIBLE
        binding.titleView.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
    }

    private fun observeDocuments() {
        // Registered from handleNetworkState once the pending-documents load succeeds, not during
        // setupViews.
        viewModel.documents.observe(viewLifecycleOwner) { handleDocumentList(it) }
    }

    private fun handleDocumentList(documentDetailsList: List<DomainDocumentDetails>?) {
        // A null list changes nothing and leaves the progress indicator as it was.
        documentDetailsList?.let {
            if (it.isNotEmpty()) {
                // Signer mode is set before each submit, since within this fragment the list is
                // loaded only for signer view types.
                adapter.setSigner(true)
                adapter.submitList(it)
                binding.container.visibility = View.VISIBLE
                binding.progressIndicator.visibility = View.GONE
            } else {
                // An empty result replaces the spinner with the no-pending-documents text instead
                // of showing an empty list.
                binding.progressIndicator.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text =
                    getString(R.string.no_pending_documents_message)
            }
        }
    }

    private fun observeNetworkState() {
        viewModel.networkState.observe(viewLifecycleOwner) { it?.let { state -> handleNetworkState(state) } }
    }

    private fun handleNetworkState(state: NetworkState) {
        // Only events named get_pending_doc change the view; NO_INTERNET and NONE are ignored, so
        // no offline message comes from here.
        when (state.status) {
            NetworkStatus.NO_INTERNET -> {}

            NetworkStatus.LOADING -> {
                if (state.apiName == "get_pending_doc") {
                    binding.progressIndicator.visibility = View.VISIBLE
                }
            }

            NetworkStatus.SUCCESS -> {
                if (state.apiName == "get_pending_doc") {
                    observeDocuments()
                }
            }

            NetworkStatus.FAILED -> {
                if (state.apiName == "get_pending_doc") {
                    showStatusMessage(state.message)
                }
            }

            NetworkStatus.NONE -> {}
        }
    }

    override fun onDocumentClick(documentDetails: DomainDocumentDetails) {
        // The document is stored as the selection even when it holds no documents and the tap goes
        // no further.
        viewModel.setSelectedDocument(documentDetails)
        // Only an entry with at least one document opens the next document and reaches the
        // listener.
        if (documentDetails.documentList.isNotEmpty()) {
            registerMediator(EventsName.DocumentEditor.OPEN_NEXT_DOCUMENT)
            viewModel.setAccessCode(documentDetails.signId)
            // When the SDK has no auth token, the network provider is cleared and the repository's
            // current random id is read and written back before the listener is called.
            if (getSdkUtil().authToken.isEmpty() ) {
                NetworkProvider.clearNetwork()
                val randId = ZSSDK.getInstance().zssdkRepository.randomId
                ZSSDK.getInstance().zssdkRepository.setRandomId(randId)
            }
            listener.onDocumentClicked(documentDetails)
        }
    }

    fun setListener(listener: SignedStatusListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        sessionManager = SignSdkUtil.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up only after onCreateView has created the binding, since every setup step
        // writes to it.
        setupViews()
    }

    companion object {
        /**
         * Builds the only argument bundle that readArguments understands; when read back, null
         * strings become empty for status, responseMessage and viewType.
         */
        fun newInstance(status: String?, responseMessage: String?, isPhysicallySignedDocAccepted: Boolean,
                        viewType: String?, requestId: String?, isDisableSendMail: Boolean, isDisableDownloadPdf: Boolean, isGuest: Boolean): SignedStatusFragment {
            val fragment = SignedStatusFragment()
            val args = Bundle()
            args.putString("status", status)
            args.putString("responseMessage", responseMessage)
            args.putBoolean("isPhysicallySignedDocumentAccpeted", isPhysicallySignedDocAccepted)
            args.putString("viewType", viewType)
            args.putString("request_id", requestId)
            args.putBoolean("isDisableSendMail", isDisableSendMail)
            args.putBoolean("isDisableDownloadPdf", isDisableDownloadPdf)
            args.putBoolean("Guest", isGuest)
            fragment.arguments = args
            return fragment
        }
    }
}
