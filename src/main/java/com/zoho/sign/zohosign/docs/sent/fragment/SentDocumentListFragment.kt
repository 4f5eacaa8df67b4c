/*
 * Shows the user's sent signing requests as a paged list with date headers, filter chips, row
 * menus and progress and error states, and opens the creator, editor or details screens for a
 * chosen row. setupViews wires the views and observers. RequestViewModel's request stream is
 * turned into header and data items by buildListItems and handed to RequestDiffAdapter, while its
 * network-state stream drives the loading, empty and error views and the progress dialogs, keyed
 * by API name. Filter chips open child sheets whose callbacks, wired in registerChildListeners,
 * write the new filter into the view model and call loadMore. Row menus check the current user's
 * rights, then open confirm dialogs or sheets whose callbacks run the view-model action;
 * pendingRequestId carries the row's id from the menu to those callbacks.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import app.requests.RequestDiffAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import appres.AppArrays
import appres.AppDrawables
import appres.AppIds
import appres.AppMenus
import appres.AppStrings
import app.sign.ui2.ListItem
import app.sign.ui2.ZSBaseFragment
import app.contacts.BottomSheetSelectionListener
import app.contacts.ContactsFragment
import app.contacts.ContactsInviteDialog
import app.contacts.FolderFilterSheet
import app.contacts.SearchFilterDialog
import app.contacts.SigningErrorListener
import app.contacts.TypeFilterBottomSheet
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.toDisplayMessage
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.getThemedContext
import com.zoho.sign.sdk.extension.isKnownRequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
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
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.getHeaderLabel
import com.zoho.sign.zohosign.util.setRefreshColors
import com.zoho.sign.zohosign.util.ErrorMapper
import app.ui.binding.ChipListBinding
import app.recycler.StickyHeaderDecoration
import app.docs.host.DocumentListCallbacks
import app.docs.host.DocumentsHostFragment
import app.docs.host.PaneController
import app.documents.ui.DomainRequestListener
import app.documents.ui.ItemSelectionListener
import sdkres.SdkDrawables
import sdkres.SdkStrings
import app.requestlist2.RequestViewModel

/**
 * Implements the listener interfaces of its child sheets, dialogs and adapter rows.
 * registerChildListeners hands this instance to each child as it attaches, so callbacks land on
 * the methods below.
 */
class SentDocumentListFragment : ZSBaseFragment(), DomainRequestListener, ItemSelectionListener,
    BottomSheetSelectionListener, ReasonCallback, ConfirmListener, SigningErrorListener,
    SearchFilterDialog.FilterResultListener {

    companion object {
        /**
         * The bundle becomes the fragment arguments. handleExternalArgs and handleDeepLink read it
         * later, using the keys is_from_widget, from_notifications, from_wear, request_id,
         * deepLinking and sharedDataUri.
         */
        fun newInstance(bundle: Bundle?): SentDocumentListFragment {
            val fragment = SentDocumentListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so filter positions, row selection and the scroll target outlive
     * configuration changes that recreate the view.
     */
    private val viewModel: RequestViewModel by viewModels()

    /**
     * Created on first use and kept for the life of this fragment instance, so a recreated view
     * reattaches the same adapter and its current list.
     */
    private val listAdapter by lazy {
        RequestDiffAdapter()
    }

    /**
     * Built in setupRecyclerView and null before that. onListSubmitted clears its header cache
     * before each non-empty list is shown.
     */
    private var paginationHelper: StickyHeaderDecoration? = null

    /**
     * Assigned in onCreateView. Every method that touches binding must run after that point and
     * before the view is destroyed.
     */
    private lateinit var binding: ChipListBinding
    /**
     * Holds the row id between choosing remind or correct in the menu and the sheet callback,
     * because onConfirmed and onReasonSubmitted receive no id of their own.
     */
    private var pendingRequestId: String? = null

    /**
     * The three host callbacks stay null until the host calls setListeners. Every use goes through
     * a safe call, so before that the calls do nothing.
     */
    private var listener: DocumentListCallbacks? = null
    private var nextUpListener: PendingDocumentOpener? = null
    private var infoListener: PaneController? = null
    /**
     * Kept so that opening a menu on another row first dismisses the one still showing.
     */
    private var popupMenu: PopupMenu? = null

    // Result codes 47, 96 and 98 are returned by the SDK creator screen
    private val creatorActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        zsApplication.repository.setAppPauseTime(0)
        // Outside tablet landscape, any return from the creator clears the row selection and
        // closes the host pane before the result code is examined.
        if (!dialogHelper.isTabletLandscape()) {
            clearFilterSelection()
        }
        // Result codes other than these three do nothing beyond the selection reset above.
        when (result.resultCode) {
            // Acts only when a non-empty request id comes back. The scroll target is set after
            // reloadDocuments because reloadDocuments with no intent overwrites scrollToRequestId.
            47 -> {
                val requestId = result.data?.getResultData()?.requestId
                if (!requestId.isNullOrEmpty()) {
                    val message = result.data?.getResultData()?.message
                    // The toast falls back to the default request-sent text when the returned
                    // message is absent.
                    requireContext().showToast(message.nullLiteralOrDefault(getString(SdkStrings.request_sent_default)))
                    reloadDocuments()
                    viewModel.scrollToRequestId = requestId
                }
            }

            96 -> {
                viewModel.scrollToRequestId = result.data?.getStringExtra("request_id").orDefaultString()
                reloadDocuments()
            }

            // Reloads first. When data is present, the next_document_data JSON is parsed by Gson
            // into DomainDocumentDetails and passed on with the owner-signing flag, which defaults
            // to false.
            98 -> {
                reloadDocuments()
                if (result.data != null) {
                    val isOwnerSigning = result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
                    val nextDocumentData = result.data?.getStringExtra("next_document_data")
                    val documentDetails: DomainDocumentDetails? = dialogHelper.getGson()
                        .fromJson(nextDocumentData, object : TypeToken<DomainDocumentDetails>() {}.type)
                    nextUpListener?.openPendingDocument(documentDetails!!, isOwnerSigning)
                }
            }
        }
    }

    /**
     * Reads the code from the result payload built by getResultData, not from the activity result
     * code. A missing payload is ignored.
     */
    private val editorActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val resultData = it.data?.getResultData()
        if (resultData != null) {
            val resultCode = resultData.resultCode
            // Code 96 or the editor's sent-to-others code only refreshes the list.
            if (resultCode == 96 || resultCode == ZSSDKEditorResultCode.SUCCESSFULLY_REQUEST_SEND_TO_OTHERS.code) {
                reloadDocuments()
            } else if (resultCode == 98) {
                val isOwnerSigning = it.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
                val nextDocumentData = it.data?.getStringExtra("next_document_data")
                val documentDetails: DomainDocumentDetails? = dialogHelper.getGson()
                    .fromJson(nextDocumentData, object : TypeToken<DomainDocumentDetails>() {}.type)
                nextUpListener?.openPendingDocument(documentDetails!!, isOwnerSigning)
                reloadDocuments()
            }
        }
    }

    /**
     * Runs when the storage permission prompt closes. On grant it re-enters downloadDocument,
     * which checks the network again and downloads viewModel.selectedRequest, the row whose menu
     * started the flow.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        viewModel.applyPauseTime(0)
        if (isGranted) {
            downloadDocument()
        } else {
            requireContext().showToast(getString(SdkStrings.storage_permission_denied))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate. Child dialogs restored from saved state reattach inside
        // it, and the attach listener has to exist by then to rewire their callbacks.
        registerChildListeners()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = ChipListBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onResume() {
        super.onResume()
        // Updates the host's empty-pane state on every resume, since the list or connectivity may
        // have changed while paused.
        updateUIState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because the observers need
        // viewLifecycleOwner.
        setupViews()
    }

    /**
     * Called by the host. Any argument may be null, which turns off that group of callbacks.
     */
    fun setListeners(listener: DocumentListCallbacks?, nextUpDocumentListener: PendingDocumentOpener?, childToParentInfoListener: PaneController?) {
        this.listener = listener
        this.nextUpListener = nextUpDocumentListener
        this.infoListener = childToParentInfoListener
    }

    /**
     * Builds the row's overflow menu: dismisses the previous one, inflates the menu resource in a
     * themed context, lets prepareMenu set item visibility, and stores the row as selectedRequest
     * for the download path. Each click checks connectivity, and each permission-gated action
     * checks the user's rights again before acting.
     */
    override fun onMenuRequested(request: DomainRequest, menuAnchorView: View) {
        popupMenu?.dismiss()
        val wrapper = requireActivity().getThemedContext()
        popupMenu = PopupMenu(wrapper, menuAnchorView)
        popupMenu?.inflate(AppMenus.menu_request_documents)
        prepareMenu(popupMenu?.menu, request)
        viewModel.selectedRequest = request

        popupMenu?.setOnMenuItemClickListener {
            // When offline, every item only shows the default toast.
            if (isNetworkConnected()) {
                when (it.itemId) {
                    AppIds.download -> {
                        downloadDocument()
                    }

                    AppIds.editor_edit -> {
                        // Opens the editor only when the request's actions have named signing
                        // groups; otherwise an info dialog explains that the editor is
                        // unsupported.
                        if (viewModel.hasNamedSigningGroups(request.actions)) {
                            openEditor(request)
                        } else {
                            AlertDialogHelper.showInfoDialog(message = getString(SdkStrings.editor_not_supported), fragmentManager = childFragmentManager)
                        }
                    }

                    // Sending mail has no permission check here; the sheet receives the row id.
                    AppIds.send_email -> showSendMailSheet(request.requestId)
                    // Needs send rights on the owner. On confirmation, ActionConfirmFragment calls
                    // back onConfirmed, which reminds using pendingRequestId.
                    AppIds.remind -> {
                        if (viewModel.selectedUser?.isDocumentSendAllowed(request.ownerId).orDefaultBoolean()) {
                            pendingRequestId = request.requestId
                            showReminderSheet()
                        } else {
                            showNotAllowed()
                        }
                    }

                    // Needs correct rights. The recall sheet returns a reason through
                    // onReasonSubmitted, which recalls using pendingRequestId.
                    AppIds.correct -> {
                        if (viewModel.selectedUser?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()) {
                            pendingRequestId = request.requestId
                            showRecallSheet()
                        } else {
                            showNotAllowed()
                        }
                    }

                    // Restore, delete and permanent delete are all gated on delete rights, and
                    // each goes through a confirm dialog before performMenuAction runs.
                    AppIds.restore -> {
                        if (viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()) {
                            showMenuConfirm(request, AppIds.restore)
                        } else {
                            showNotAllowed()
                        }
                    }

                    AppIds.delete -> {
                        if (viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()) {
                            showMenuConfirm(request, AppIds.delete)
                        } else {
                            showNotAllowed()
                        }
                    }

                    AppIds.delete_permanently -> {
                        if (viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()) {
                            showMenuConfirm(request, AppIds.delete_permanently)
                        } else {
                            showNotAllowed()
                        }
                    }

                    // Needs correct rights. It reopens the request in the creator with
                    // edit_details set.
                    AppIds.editor_creator_edit -> {
                        if (viewModel.selectedUser?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()) {
                            if (isNetworkConnected()) {
                                openCreator(request)
                            } else {
                                requireContext().showDefaultToast()
                            }
                        } else {
                            showNotAllowed()
                        }
                    }
                }
            } else {
                requireContext().showDefaultToast()
            }
            // Returning true marks every click as handled, including the offline and not-allowed
            // paths.
            true
        }
        // Makes the menu resource's icons visible in the popup.
        popupMenu?.setForceShowIcon(true)
        popupMenu?.show()
    }

    /**
     * Row tap, checked in order. An unknown status only toasts and keeps the old selection. Under
     * the trash filter, found by comparing labels, the tap asks to restore instead of opening the
     * row. Otherwise the positions are recorded and the row opens by status: drafts in the
     * creator, corrections through openCorrectionRequest, and everything else in details.
     */
    override fun onItemSelected(request: DomainRequest, selectedPosition: Int, lastSelectedItemPosition: Int) {
        if (!request.requestStatus.isKnownRequestStatus()) {
            requireContext().showToast(getString(SdkStrings.unsupported_request_status))
            return
        }
        if (dialogHelper.getSecondaryMenuItemByPosition(viewModel.filterPosition) == getString(AppStrings.trash_filter_label)) {
            showConfirmDialog(getString(AppStrings.restore_title), getString(AppStrings.restore_message), request, AppIds.restore)
            return
        }
        viewModel.setSelectedPositions(selectedPosition, lastSelectedItemPosition)
        if (request.requestStatus == RequestStatus.DRAFT.status) {
            // A non-self-sign draft needs draft rights. A self-sign draft skips this check because
            // of the selfSign term and is judged by owner identity below.
            if (!viewModel.selectedUser?.isDocumentDraftAllowed(request.ownerId).orDefaultBoolean() && !request.selfSign) {
                showNotAllowed()
                return
            }
            // Example: a self-sign draft owned by another user passes the first check and fails
            // here, so it is refused.
            if (request.selfSign && viewModel.selectedUser?.userId != request.ownerId) {
                showNotAllowed()
                return
            }
            openCreator(request)
            // In tablet landscape the selection is cleared and the pane closed once the creator
            // opens, so no row stays highlighted beside it.
            if (dialogHelper.isTabletLandscape()) {
                clearFilterSelection()
            }
            return
        }
        if (request.requestStatus == RequestStatus.CORRECTION.status) {
            openCorrectionRequest(request)
            return
        }
        openDetails(request)
    }

    override fun onItemSelected(position: Int) {
        // A selection that carries only a position is treated as a status filter choice.
        onStatusFilterChanged(position)
    }

    /**
     * Flag 0 stores the recipient index and flag 1 the owner index; any other flag is ignored. The
     * stored indexes are passed back when the folder and type sheets are next shown.
     */
    override fun onItemSelected(selectedItemPosition: Int, currentBottomSheetFlag: Int) {
        if (currentBottomSheetFlag == 0) {
            viewModel.recipientIndex = selectedItemPosition
        } else if (currentBottomSheetFlag == 1) {
            viewModel.ownerIndex = selectedItemPosition
        }
    }

    override fun onReasonSubmitted(reason: String) {
        // A null pending id is replaced by the default string before the recall call.
        viewModel.recallRequest(pendingRequestId.orDefaultString(), getString(AppStrings.recall_request_message), reason)
    }

    override fun onConfirmed() {
        viewModel.remindRequest(pendingRequestId.orDefaultString(), getString(AppStrings.remind_request_message))
    }

    /**
     * Only ContactsFragment results are handled, told apart by the tag under which they were
     * shown. A filter that is not a DomainUserContact, such as a cleared one, maps both email and
     * name to the matching "all" label. That label doubles as the no-filter marker compared later.
     */
    override fun onFilterSelected(filter: Any?, filterDialog: DialogFragment) {
        if (filterDialog is ContactsFragment) {
            when (filterDialog.tag) {
                "sdk_user_filter_bottom_sheet_all_users" -> {
                    val email = (filter as? DomainUserContact)?.email ?: getString(SdkStrings.all_recipients)
                    val name = (filter as? DomainUserContact)?.name ?: getString(SdkStrings.all_recipients)
                    onRecipientSelected(email, name)
                }

                "sdk_user_filter_bottom_sheet_sign_users" -> {
                    val email = (filter as? DomainUserContact)?.email ?: getString(SdkStrings.all_owners)
                    val name = (filter as? DomainUserContact)?.name ?: getString(SdkStrings.all_owners)
                    onOwnerSelected(email, name)
                }
            }
        }
    }

    override fun showError(message: String) {
        // SigningErrorListener path: the message is shown as a toast as-is.
        requireContext().showToast(message)
    }

    override fun onSdkFailure(signSDKException: ZSSDKFailureException) {
        // SDK failures are mapped to the app's exception type by ErrorMapper before the shared
        // failure handler runs.
        handleFailureResponse(ErrorMapper.map(signSDKException), fragmentManager = childFragmentManager)
    }

    private fun showStatusFilter() {
        // The tag lookup stops a second sheet from stacking on a fast double tap; the same guard
        // is used by every show method below.
        if (childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") == null) {
            StatusFilterDialogFragment.newInstance(
                viewModel.filterPosition,
                StatusFilterDialogFragment.StatusFilterTarget.SENT_DOCUMENTS
            )
                .show(childFragmentManager, "status_filter_bottom_sheet")
        }
    }

    private fun selectFolder(folder: DomainRequestFolder) {
        // Choosing the already-active folder is a no-op and triggers no reload.
        if (folder.folderId == viewModel.folderId) {
            return
        }
        viewModel.folderId = folder.folderId
        onFolderChanged(folder)
    }

    /**
     * Public entry for the host. It asks the view model for more rows without resetting selection
     * or the scroll target.
     */
    fun refreshList() {
        viewModel.loadMore()
    }

    /**
     * Takes the scroll target from the intent's request_id, or the default string when there is no
     * intent. It then resets selection and either shows the network error with the spinner
     * stopped, or starts the spinner and refreshes. The outcome arrives through the network-state
     * observer.
     */
    fun reloadDocuments(resultIntent: Intent? = null) {
        viewModel.scrollToRequestId = resultIntent?.getStringExtra("request_id").orDefaultString()
        clearFilterSelection()
        if (!isNetworkConnected()) {
            binding.swipeRefresh.isRefreshing = false
            showNetworkError()
            return
        }
        binding.swipeRefresh.isRefreshing = true
        viewModel.refreshRequests()
    }

    private fun onFolderChanged(folder: DomainRequestFolder) {
        clearFilterSelection()
        // The "-1" id is the all-folders entry built in the folder chip handler, so it shows the
        // bare name; any other folder uses the formatted folder label.
        binding.firstChip.text = if (folder.folderId == "-1") folder.folderName else getString(
            SdkStrings.folder_label, folder.folderName)
        viewModel.setSelectedFolderName(folder.folderName.orDefaultString())
        applyFolderSelectionState()

        // After the label and checked state are updated, rows are fetched only when online.
        if (isNetworkConnected()) {
            viewModel.loadMore()
        } else {
            showNetworkError()
        }
    }

    private fun handleRequestTypeSelection(type: DomainRequestType) {
        // Re-selecting the current type does nothing.
        if (type.typeId == viewModel.typeId) {
            return
        }
        viewModel.typeId = type.typeId
        onRequestTypeChanged(type)
    }

    private fun onRequestTypeChanged(type: DomainRequestType) {
        clearFilterSelection()
        // As with folders, "-1" marks the all-types entry and keeps the bare name.
        binding.sixthChip.text = if (type.typeId == "-1") type.typeName else getString(
            SdkStrings.type_label, type.typeName)
        viewModel.setTypeName(type.typeName.orDefaultString())
        applyTypeSelectionState()

        if (isNetworkConnected()) {
            viewModel.loadMore()
        } else {
            showNetworkError()
        }
    }

    /**
     * Runs only after a positive confirm. Progress and results come back through the network-state
     * observer under the delete, restore and permanent-delete API names.
     */
    private fun performMenuAction(request: DomainRequest, menuId: Int) {
        when (menuId) {
            AppIds.restore -> {
                viewModel.restoreSentDocument(request.requestId)
            }

            AppIds.delete -> {
                viewModel.deleteSentDocument(request.requestId)
            }

            AppIds.delete_permanently -> {
                viewModel.deletePermanently(request.requestId)
            }
        }
    }

    private fun openEditor(request: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java)
        intent.putExtra("request_id", request.requestId)
        // show_widgets is true only for draft, manually-signing-correction or correction requests
        // that are not deleted. Example: a deleted draft sends false.
        intent.putExtra(
            "show_widgets",
            (request.requestStatus == RequestStatus.DRAFT.status
                || request.requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                || request.requestStatus == RequestStatus.CORRECTION.status)
                && !request.isDeleted
        )
        editorActivityLauncher.launch(intent)
    }

    private fun openRequestDetails(requestId: String?) {
        // Null or empty ids are ignored, so callers may pass a missing argument straight through.
        if (requestId.isNullOrEmpty()) {
            return
        }
        listener?.showRequestStatus(requestId)
    }

    /**
     * Every creator launch passes edit_details and the current status. Its result is handled by
     * creatorActivityLauncher above.
     */
    private fun openCreator(request: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("request_id", request.requestId)
        intent.putExtra("edit_details", true)
        intent.putExtra("request_status", request.requestStatus)
        creatorActivityLauncher.launch(intent)
    }

    private fun openCorrectionRequest(request: DomainRequest) {
        // Correction requests need correct rights on the owner. As with drafts, tablet landscape
        // clears selection after opening.
        if (viewModel.selectedUser?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()) {
            openCreator(request)
            if (dialogHelper.isTabletLandscape()) {
                clearFilterSelection()
            }
            return
        }
        showNotAllowed()
    }

    /**
     * Acts only on tablets and only while not loading. It tells the host whether the list has
     * rows; for an empty list the image is empty_documents when the last load did not fail and the
     * device is online, and no_network otherwise.
     */
    private fun updateUIState() {
        if (viewModel.getNetworkState().value?.status != NetworkStatus.LOADING && dialogHelper.isTablet()) {
            if (listAdapter.currentList.isNotEmpty()) {
                listener?.showNoDocuments(true, SdkDrawables.empty_documents, errorMessageResourceId = 0)
            } else {
                listener?.showNoDocuments(
                    false,
                    if (viewModel.getNetworkState().value?.status != NetworkStatus.FAILED && isNetworkConnected()) SdkDrawables.empty_documents else AppDrawables.no_network,
                    errorMessageResourceId = 0
                )
            }
        }
    }

    private fun openDetails(request: DomainRequest) {
        // The current filter label goes with the request so the details page can show which list
        // it came from.
        listener?.openDetailsPage(request, viewModel.getFilterLabel())
    }

    private fun showRecallSheet() {
        if (childFragmentManager.findFragmentByTag("recall_bottom_sheet") == null) {
            RecallReasonDialogFragment.newInstance()
                .show(childFragmentManager, "recall_bottom_sheet")
        }
    }

    private fun showContent() {
        // Hides every other state view and stops the spinner. updateUIState runs before the list
        // is shown so the host pane matches the new rows.
        with(binding) {
            progressIndicator.isVisible = false
            statusText.isVisible = false
            imageText.contentLayout.isVisible = false
            includedRow.noNetworkContainer.isVisible = false
            swipeRefresh.isRefreshing = false
            header.isVisible = false
            updateUIState()
            recyclerView.isVisible = true
        }
    }

    private fun showError(exception: SignException) {
        // Online failures show the exception message in the header above the content; offline ones
        // fall back to the network error view.
        if (isNetworkConnected()) {
            with(binding) {
                headerTitle.text = exception.message
                header.isVisible = true
            }
            return
        }
        showNetworkError()
    }

    private fun startDownload(request: DomainRequest) {
        val workManager = WorkManager.getInstance(requireContext())
        // Downloads as a zip when the request has more than one document or any attachments.
        // Example: one document with attachmentSize 0 gives a single file; two documents give a
        // zip.
        val workRequest = ZSSDKDownloadWorker.createRequest(
            request.requestName,
            request.requestId,
            isZipFile = request.documentIds.size > 1 || request.attachmentSize > 0L
        )
        // Under a unique name with KEEP, a new download is dropped while an earlier one with this
        // name is still pending or running. The toast below is shown either way.
        workManager.enqueueUniqueWork("sign_sdk_download_worker", ExistingWorkPolicy.KEEP, workRequest)
        requireContext().showToast(getString(AppStrings.download_started))
    }

    private fun showEmptyState() {
        val state = viewModel.getNetworkState().value
        // After a failed load the error view is left in place rather than replaced by the empty
        // view.
        if (state?.status == NetworkStatus.FAILED) {
            return
        }
        binding.progressIndicator.isVisible = false
        if (dialogHelper.isTabletLandscape()) {
            binding.statusText.isVisible = true
            // Indexes the status title array by filterPosition, so the position must stay within
            // that array.
            binding.statusText.text =
                resources.getStringArray(AppArrays.statusFilterTitles)[viewModel.filterPosition]
            clearFilterSelection()
            updateUIState()
        } else {
            binding.imageText.contentLayout.isVisible = true
        }
        binding.recyclerView.isVisible = false
        binding.swipeRefresh.isRefreshing = false
        binding.includedRow.noNetworkContainer.isVisible = false
        binding.header.isVisible = false
    }

    private fun showNetworkError() {
        // Tablet landscape shows the no-network text in the status line; other layouts show the
        // included no-network container.
        binding.progressIndicator.isVisible = false
        updateUIState()
        if (dialogHelper.isTabletLandscape()) {
            binding.statusText.isVisible = true
            binding.statusText.text = getString(AppStrings.no_network_message)
        } else {
            binding.statusText.isVisible = false
            binding.includedRow.noNetworkContainer.isVisible = true
        }
        binding.recyclerView.isVisible = false
        binding.imageText.contentLayout.isVisible = false
        binding.header.isVisible = false
    }

    /**
     * Leaves the swipe spinner alone; the network observer sets it separately.
     */
    private fun showLoading() {
        binding.statusText.isVisible = false
        binding.imageText.contentLayout.isVisible = false
        binding.recyclerView.isVisible = false
        binding.includedRow.noNetworkContainer.isVisible = false
        binding.progressIndicator.isVisible = true
        binding.header.isVisible = false
    }

    /**
     * Same split as showNetworkError, but with the given message. The spinner is stopped and the
     * host pane updated.
     */
    private fun showErrorState(errorMessage: String) {
        with(binding) {
            if (dialogHelper.isTabletLandscape()) {
                statusText.isVisible = true
                statusText.text = errorMessage
            } else {
                statusText.isVisible = false
                includedRow.noNetworkMessage.text = errorMessage
                includedRow.noNetworkContainer.isVisible = true
            }
            imageText.contentLayout.isVisible = false
            progressIndicator.isVisible = false
            recyclerView.isVisible = false
            swipeRefresh.isRefreshing = false
            header.isVisible = false
            updateUIState()
        }
    }

    private fun showSendMailSheet(requestId: String) {
        if (childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") == null) {
            ContactsInviteDialog.newInstance(requestId)
                .show(childFragmentManager, "send_mail_bottom_sheet")
        }
    }

    private fun showNotAllowed() {
        // Clears the row highlight before the host pane shows the not-allowed message.
        resetSelection()
        infoListener?.showMessage(getString(SdkStrings.action_not_allowed), true)
    }

    /**
     * Checks the network first, then the storage permission. If permission is not yet available,
     * the permission launcher calls back into this method. A null selectedRequest downloads
     * nothing.
     */
    private fun downloadDocument() {
        if (!isNetworkConnected()) {
            requireContext().showDefaultToast()
            return
        }
        if (checkStoragePermission(permissionLauncher)) {
            viewModel.selectedRequest?.let {
                startDownload(it)
            }
        }
    }

    private fun checkStoragePermission(requestPermissionLauncher: androidx.activity.result.ActivityResultLauncher<String>): Boolean {
        // From API 30 no storage permission is requested; the download proceeds at once.
        if (Build.VERSION.SDK_INT >= 30) {
            return true
        }
        // Below API 30 the helper's boolean result decides whether the download starts now or
        // waits for the permission callback.
        return requireActivity().requestPermissionWithRationale(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            getString(SdkStrings.storage_permission_title),
            getString(SdkStrings.storage_permission_message),
            requestPermissionLauncher
        )
    }

    private fun showReminderSheet() {
        if (childFragmentManager.findFragmentByTag("reminder_bottom_sheet") == null) {
            ActionConfirmFragment.newInstance()
                .show(childFragmentManager, "reminder_bottom_sheet")
        }
    }

    /**
     * Offers the clear-filter option only when the owner label differs from the all-owners text,
     * meaning an owner filter is active.
     */
    private fun showSignUserFilter() {
        if (childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") == null) {
            ContactsFragment.newInstance(
                viewModel.getOwnerEmail(),
                false,
                getString(SdkStrings.sign_users_filter_title),
                viewModel.ownerLabel != getString(SdkStrings.all_owners)
            ).show(
                childFragmentManager,
                "sdk_user_filter_bottom_sheet_sign_users"
            )
        }
    }

    private fun showAllUserFilter() {
        if (childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_all_users") == null) {
            // Same pattern for recipients, keyed on the all-recipients label.
            ContactsFragment.newInstance(
                viewModel.getRecipientEmail(),
                bottomSheetTitle = getString(SdkStrings.all_users_filter_title),
                showClearFilter = viewModel.allRecipientsLabel != getString(SdkStrings.all_recipients)
            ).show(
                childFragmentManager,
                "sdk_user_filter_bottom_sheet_all_users"
            )
        }
    }

    private fun showConfirmDialog(title: String, message: String, request: DomainRequest, menuId: Int) {
        // Not cancelable, so the dialog closes only through a button. A positive answer performs
        // the action; any other answer goes to onConfirmCancelled.
        AlertDialogHelper.showDialogWithCallback(title = title, message = message, isCancelable = false, fragmentManager = childFragmentManager) {
            if (it.isPositiveClicked) {
                performMenuAction(request, menuId)
            } else {
                onConfirmCancelled(menuId)
            }
        }
    }

    private fun onConfirmCancelled(menuId: Int) {
        // Only a cancelled restore resets the row selection; cancelled deletes leave it as is.
        if (menuId == AppIds.restore) {
            resetSelection()
        }
    }

    /**
     * Restore has its own title and message. Delete and permanent delete share the delete title
     * but have different messages. Any other id shows nothing.
     */
    private fun showMenuConfirm(request: DomainRequest, menuId: Int) {
        if (menuId == AppIds.restore) {
            showConfirmDialog(getString(AppStrings.restore_title), getString(AppStrings.restore_message), request, AppIds.restore)
            return
        }

        if (menuId == AppIds.delete) {
            showConfirmDialog(getString(AppStrings.delete_title), getString(AppStrings.delete_message), request, AppIds.delete)
            return
        }

        if (menuId == AppIds.delete_permanently) {
            showConfirmDialog(getString(AppStrings.delete_title), getString(AppStrings.delete_permanently_message), request, AppIds.delete_permanently)
        }
    }

    /**
     * Sets item visibility from filter, status and the user's rights. Every id used here must
     * exist in menu_request_documents, since findItem's result is used directly.
     * editor_creator_edit is set only in the scheduled, draft and correction branches; elsewhere
     * it keeps the resource's default.
     */
    private fun prepareMenu(menuAction: Menu?, request: DomainRequest) {
        if (menuAction == null) {
            return
        }
        // Position 7 is the trash filter
        if (7 == viewModel.filterPosition && request.isDeleted) {
            menuAction.findItem(AppIds.delete).isVisible = false
            menuAction.findItem(AppIds.send_email).isVisible = false
            menuAction.findItem(AppIds.restore).isVisible =
                viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
            menuAction.findItem(AppIds.correct).isVisible = false
            menuAction.findItem(AppIds.remind).isVisible = false
            menuAction.findItem(AppIds.download).isVisible = true
            menuAction.findItem(AppIds.editor_edit).isVisible = true
            menuAction.findItem(AppIds.delete_permanently).isVisible =
                viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
            return
        }
        when (request.requestStatus) {
            // In-progress rows allow mail, and allow correct and remind according to the user's
            // rights; deletion is hidden.
            RequestStatus.IN_PROGRESS.status -> {
                menuAction.findItem(AppIds.delete).isVisible = false
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible =
                    viewModel.selectedUser?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.remind).isVisible =
                    viewModel.selectedUser?.isDocumentSendAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            // Scheduled rows may be reopened in the creator when the user has correct rights.
            RequestStatus.SCHEDULED.status -> {
                menuAction.findItem(AppIds.editor_creator_edit).isVisible =
                    viewModel.selectedUser?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.delete).isVisible = false
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            // Completed, declined, recalled and expired rows share one pattern: delete follows
            // delete rights, mail is shown, and correct and remind are hidden.
            RequestStatus.COMPLETED.status -> {
                menuAction.findItem(AppIds.delete).isVisible =
                    viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            RequestStatus.DECLINED.status -> {
                menuAction.findItem(AppIds.delete).isVisible =
                    viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            RequestStatus.RECALLED.status -> {
                menuAction.findItem(AppIds.delete).isVisible =
                    viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            RequestStatus.EXPIRED.status -> {
                menuAction.findItem(AppIds.delete).isVisible =
                    viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            // Drafts and corrections hide mail and creator editing; delete follows delete rights.
            RequestStatus.DRAFT.status -> {
                menuAction.findItem(AppIds.delete).isVisible =
                    viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.send_email).isVisible = false
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
                menuAction.findItem(AppIds.editor_creator_edit).isVisible = false
            }

            RequestStatus.CORRECTION.status -> {
                menuAction.findItem(AppIds.delete).isVisible =
                    viewModel.selectedUser?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.send_email).isVisible = false
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
                menuAction.findItem(AppIds.editor_creator_edit).isVisible = false
            }

            // Manual-signing corrections allow correction according to rights; deletion is hidden.
            RequestStatus.MANUALLY_SIGNING_CORRECTION.status -> {
                menuAction.findItem(AppIds.delete).isVisible = false
                menuAction.findItem(AppIds.send_email).isVisible = true
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible =
                    viewModel.selectedUser?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.download).isVisible = true
                menuAction.findItem(AppIds.editor_edit).isVisible = true
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }

            else -> {
                menuAction.findItem(AppIds.delete).isVisible = false
                menuAction.findItem(AppIds.send_email).isVisible = false
                menuAction.findItem(AppIds.restore).isVisible = false
                menuAction.findItem(AppIds.editor_edit).isVisible = false
                menuAction.findItem(AppIds.correct).isVisible = false
                menuAction.findItem(AppIds.remind).isVisible = false
                menuAction.findItem(AppIds.download).isVisible = false
                menuAction.findItem(AppIds.delete_permanently).isVisible = false
            }
        }
    }

    private fun onStatusFilterChanged(filterItemPosition: Int) {
        // Position 7 is the trash filter
        if (filterItemPosition == 7) {
            // Entering position 7 always passes the current user profile to the adapter, even when
            // the position is already active.
            listAdapter.setProfileDetail(viewModel.selectedUser)
        }
        // An unchanged filter stops here, with no reload.
        if (filterItemPosition == viewModel.filterPosition) {
            return
        }
        binding.imageText.textView.text = resources.getStringArray(AppArrays.statusFilterTitles)[filterItemPosition]
        clearFilterSelection()
        binding.fifthChip.text = dialogHelper.getSecondaryMenuItemByPosition(filterItemPosition)
        // filterPosition is stored before setStatusFilter and loadMore so the fetch uses the new
        // status.
        viewModel.filterPosition = filterItemPosition
        viewModel.setStatusFilter(dialogHelper.getIconTextByPosition(filterItemPosition))
        if (isNetworkConnected()) {
            viewModel.loadMore()
            return
        }
        showNetworkError()
    }

    private fun onOwnerSelected(selectedOwnerMail: String, selectedOwnerName: String) {
        val requestViewModel = viewModel
        // Choosing the owner already filtered on is ignored. The stored label becomes the email,
        // which applySignUserSelectionState compares against the all-owners text.
        if (selectedOwnerMail == viewModel.getOwnerEmail()) {
            return
        }
        clearFilterSelection()
        requestViewModel.setOwnerEmail(selectedOwnerMail)
        requestViewModel.ownerLabel = selectedOwnerMail
        // Example: clearing the filter stores the all-owners text, so the chip shows that text
        // unformatted and unchecked; a contact's email is shown inside the owner filter label.
        binding.secondChip.text = if (requestViewModel.getOwnerEmail() == getString(SdkStrings.all_owners)) {
            requestViewModel.getOwnerEmail()
        } else {
            getString(AppStrings.owner_filter_label, requestViewModel.getOwnerEmail())
        }
        applySignUserSelectionState()
        if (isNetworkConnected()) {
            requestViewModel.loadMore()
            return
        }
        showNetworkError()
    }

    private fun onRecipientSelected(selectedRecipientMail: String, selectedRecipientName: String) {
        val requestViewModel = viewModel
        // Mirrors the owner path for recipients, comparing against the all-recipients text.
        if (selectedRecipientMail == viewModel.getRecipientEmail()) {
            return
        }
        clearFilterSelection()
        requestViewModel.setRecipientEmail(selectedRecipientMail)
        requestViewModel.allRecipientsLabel = selectedRecipientMail
        binding.thirdChip.text = if (requestViewModel.getRecipientEmail() == getString(SdkStrings.all_recipients)) {
            requestViewModel.getRecipientEmail()
        } else {
            getString(AppStrings.recipient_filter_label, requestViewModel.getRecipientEmail())
        }
        applyAllUserSelectionState()
        if (isNetworkConnected()) {
            requestViewModel.loadMore()
            return
        }
        showNetworkError()
    }

    private fun applyFolderSelectionState() {
        // A chip is checked whenever its filter differs from the "all" value. Example: folderId
        // "-1" leaves it unchecked.
        binding.firstChip.isChecked = viewModel.folderId != "-1"
    }

    private fun applySignUserSelectionState() {
        // Owner and recipient chips compare labels rather than ids, because the "all" choice is
        // stored as its display text.
        binding.secondChip.isChecked = viewModel.ownerLabel != getString(SdkStrings.all_owners)
    }

    private fun applyAllUserSelectionState() {
        binding.thirdChip.isChecked = viewModel.allRecipientsLabel != getString(SdkStrings.all_recipients)
    }

    private fun applyTypeSelectionState() {
        binding.sixthChip.isChecked = viewModel.typeId != "-1"
    }

    /**
     * Order matters: labels and listeners first, then the adapter, then the scroll listener and
     * observers. The observers are in place before the first loadMore so its states are seen. When
     * offline, no initial fetch is started here.
     */
    private fun setupViews() {
        updateFilterLabels()
        setupRetryClick()
        setupSwipeRefresh()
        setupClickListeners()
        setupRecyclerView()
        setupScrollListener()
        observeNetworkState()
        handleExternalArgs()
        handleDeepLink()

        if (isNetworkConnected()) {
            viewModel.loadMore()
        }
    }

    /**
     * Restores chip texts from the view model, so a recreated view shows the filters still in
     * effect.
     */
    private fun updateFilterLabels() {
        with(binding) {
            imageText.textView.text = getString(SdkStrings.no_documents_title)
            fifthChip.text = dialogHelper.getSecondaryMenuItemByPosition(viewModel.filterPosition)
            firstChip.text =
                if (viewModel.folderId == "-1") viewModel.getFolderName() else getString(
                    SdkStrings.folder_label, viewModel.getFolderName())
            sixthChip.text =
                if (viewModel.typeId == "-1") viewModel.getTypeName() else getString(
                    SdkStrings.type_label, viewModel.getTypeName())
        }
    }

    private fun setupRetryClick() {
        // The fourth chip opens sent-document search on the grandparent fragment when that
        // fragment is a DocumentsHostFragment; otherwise the tap only clears the selection.
        binding.fourthChip.setOnClickListener {
            clearFilterSelection()
            val parentContainer = parentFragment?.parentFragment
            (parentContainer as? DocumentsHostFragment)?.openSentSearch()
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setRefreshColors(requireContext())

        binding.swipeRefresh.setOnRefreshListener {
            // A pull during the full-screen load is refused and its spinner stopped, so two
            // refreshes do not overlap.
            if (binding.progressIndicator.isVisible) {
                binding.swipeRefresh.isRefreshing = false
                return@setOnRefreshListener
            }

            reloadDocuments()
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // Tapping a checkable chip toggles it. Each handler therefore rewrites the checked
            // state: the status chip is forced on, and the others are recomputed from the view
            // model.
            fifthChip.setOnClickListener {
                binding.fifthChip.isChecked = true
                if (isNetworkConnected()) {
                    showStatusFilter()
                } else {
                    requireContext().showDefaultToast()
                }
            }
            firstChip.setOnClickListener {
                applyFolderSelectionState()
                if (isNetworkConnected()) {
                    // The sheet is given an all-folders entry with id "-1", which the label and
                    // checked-state logic treat as "no folder filter".
                    FolderFilterSheet.show(
                        childFragmentManager,
                        DomainRequestFolder(getString(SdkStrings.all_folders), "-1"),
                        viewModel.recipientIndex,
                        true,
                        selectedFolderId = viewModel.folderId
                    )
                } else {
                    requireContext().showDefaultToast()
                }
            }
            sixthChip.setOnClickListener {
                applyTypeSelectionState()
                if (isNetworkConnected()) {
                    // The type sheet likewise gets an all-types entry with id "-1".
                    TypeFilterBottomSheet.show(
                        childFragmentManager,
                        DomainRequestType(typeName = getString(SdkStrings.all_types), typeId = "-1"),
                        viewModel.ownerIndex,
                        true,
                        selectedTypeId = viewModel.typeId
                    )
                } else {
                    requireContext().showDefaultToast()
                }
            }
            secondChip.setOnClickListener {
                applySignUserSelectionState()
                if (isNetworkConnected()) {
                    showSignUserFilter()
                } else {
                    requireContext().showDefaultToast()
                }
            }
            thirdChip.setOnClickListener {
                applyAllUserSelectionState()
                if (isNetworkConnected()) {
                    showAllUserFilter()
                } else {
                    requireContext().showDefaultToast()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        paginationHelper = StickyHeaderDecoration(binding.recyclerView, listAdapter)
        // Restores the highlighted rows saved in the view model into the adapter before it is
        // attached.
        listAdapter.setSelectedPosition(viewModel.selectedItemPosition)
        listAdapter.setLastSelectedItemPosition(viewModel.lastSelectedItemPosition)
        // PREVENT_WHEN_EMPTY holds back restoring the scroll position until the adapter has items.
        listAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        listAdapter.setListener(this)
        binding.recyclerView.run {
            addItemDecoration(paginationHelper!!)
            // Item change animations are turned off.
            itemAnimator = null
            adapter = listAdapter
        }
    }

    private fun setupScrollListener() {
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the last item comes into view
                if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
                    viewModel.checkAndLoadNextPage()
                }
            }
        })
    }

    private fun observeNetworkState() {
        // The current user feeds every permission check in the menus and row taps. Until it
        // arrives, selectedUser is whatever the view model already held.
        viewModel.getCurrentUserStream().observe(viewLifecycleOwner) { user ->
            viewModel.selectedUser = user
        }

        // Stored rows are skipped while a fetch is in flight. Offline, the network error is shown
        // instead of any cached rows. Otherwise the has-more flag is set before submitting, and
        // onListSubmitted runs once the diff has been applied.
        val showRequests = Observer<List<DomainRequest>> { list ->
            if (viewModel.getNetworkState().value?.status == NetworkStatus.LOADING) {
                return@Observer
            }

            if (!isNetworkConnected()) {
                showNetworkError()
            } else {
                listAdapter.setHasMore(viewModel.isHasMore)
                listAdapter.submitList(buildListItems(list)) {
                    onListSubmitted(list)
                }
            }
        }
        // A var because a successful list fetch swaps it for a fresh subscription.
        var requestsStream = viewModel.getRequestsStream().also { it.observe(viewLifecycleOwner, showRequests) }

        viewModel.getNetworkState().observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing =
                state.status == NetworkStatus.LOADING && viewModel.isLoadingMore

            when (state.status) {
                NetworkStatus.NONE -> Unit
                NetworkStatus.LOADING -> {
                    when (state.apiName) {
                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            dialogHelper.showProgressDialog(getString(AppStrings.deleting), childFragmentManager)
                        }
                        "api_request" -> {
                            // For the list API, the full-screen loader shows only when neither
                            // loading more nor expecting more pages, which is the case on a
                            // first-page fetch.
                            if (!viewModel.isLoadingMore && !viewModel.isHasMore) {
                                showLoading()
                            }
                        }
                        "api_restore_sent_document" -> {
                            dialogHelper.showProgressDialog(getString(AppStrings.restoring), childFragmentManager)
                        }
                        "api_recall_request", "api_remind_request" -> {
                            // Recall and remind show the progress text supplied with the state.
                            dialogHelper.showProgressDialog(state.message, childFragmentManager)
                        }
                    }
                }
                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "api_request" -> {
                            // A list failure during the initial load also sets the header message.
                            // The failure handler then runs with the list-error title, and the
                            // error state replaces the content.
                            if (binding.progressIndicator.isVisible) {
                                showError(state.zsFailureException)
                            }
                            handleFailureResponse(
                                state.zsFailureException,
                                getString(AppStrings.request_list_error_title),
                                fragmentManager = childFragmentManager
                            )
                            showErrorState(state.zsFailureException.message.toDisplayMessage())
                        }
                        "api_delete_sent_document", "api_restore_sent_document", "api_recall_request",
                        "api_delete_permanently_document", "api_remind_request" -> {
                            // Mutation failures dismiss their progress dialog before reporting the
                            // error.
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            if (binding.progressIndicator.isVisible) {
                                showError(state.zsFailureException)
                            }
                            handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
                            showErrorState(state.zsFailureException.message.toDisplayMessage())
                        }
                    }
                }
                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "api_request" -> {
                            val pageContext = state.data as? DomainPageContext
                            // Example: a page with startIndex 1 and totalCount 0 means the whole
                            // result is empty, not that a later page came back empty.
                            if (pageContext != null && pageContext.startIndex == 1 && pageContext.totalCount == 0) {
                                // The return skips the fresh read below; the empty state is
                                // shown instead.
                                showEmptyState()
                                return@observe
                            }
                            // The stored rows may have come while the fetch was still loading and
                            // been skipped by showRequests; a fresh read of the table shows them.
                            requestsStream.removeObserver(showRequests)
                            requestsStream = viewModel.getRequestsStream().also { it.observe(viewLifecycleOwner, showRequests) }
                        }
                        "api_recall_request" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            requireContext().showToast(state.message)
                            // A successful recall reloads the list so the row shows its new
                            // status; a reminder changes nothing in the list, so it only toasts.
                            reloadDocuments()
                        }
                        "api_remind_request" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            requireContext().showToast(state.message)
                        }
                        "api_delete_sent_document", "api_restore_sent_document", "api_delete_permanently_document" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            clearFilterSelection()
                            // Delete and restore successes toast the state's data as text and
                            // clear the selection.
                            requireContext().showToast(state.data.toString())
                        }
                    }
                }
                NetworkStatus.NO_INTERNET -> {
                    showNetworkError()
                }
            }
        }
    }

    /**
     * Empty lists show the empty state. Otherwise header positions are recomputed, a pending
     * scroll target is applied once, and the content view is shown.
     */
    private fun onListSubmitted(list: List<DomainRequest>) {
        if (list.isEmpty()) {
            showEmptyState()
            return
        }
        paginationHelper?.clearHeaderCache()
        if (viewModel.scrollToRequestId.isNotEmpty()) {
            // Takes the target's index among data rows, then walks the adapter list counting only
            // data items to find its adapter position, which also counts headers. Example: rows A,
            // B, C with headers before A and C give adapter items H, A, B, H, C; C is data row 2,
            // found at index 4.
            val dataPosition = list.indexOfLast { it.requestId == viewModel.scrollToRequestId }
            var dataRows = -1
            val index = listAdapter.currentList.indexOfFirst { item ->
                item is ListItem.DataItem && ++dataRows == dataPosition
            }
            // Cleared before scrolling, so the target is applied only once. If the id is absent,
            // dataPosition is -1, no counted row matches it, and index stays -1.
            viewModel.scrollToRequestId = ""
            binding.recyclerView.scrollToPosition(index)
        }
        showContent()
    }

    /**
     * getHeaderLabel returns the label for a row's modified time and whether it starts a new
     * group; lastLabel carries the previous label between rows. Example: three rows with the same
     * label produce one header followed by three data items.
     */
    private fun buildListItems(domainRequests: List<DomainRequest>): ArrayList<ListItem<DomainRequest>> {
        val listItems = ArrayList<ListItem<DomainRequest>>()
        var lastLabel = ""

        domainRequests.forEachIndexed { index, domainRequest ->
            val headerResult = requireContext().getHeaderLabel(domainRequests[index].modifiedTime, lastLabel)
            lastLabel = headerResult.first
            if (headerResult.second) {
                listItems.add(ListItem.HeaderItem(headerResult.first))
            }
            listItems.add(ListItem.DataItem(domainRequest))
        }

        return listItems
    }

    /**
     * The old row is notified while viewModel.selectedItemPosition still holds its index; the
     * positions are cleared in the view model only after that, so the row rebinds without its
     * highlight.
     */
    fun resetSelection() {
        listAdapter.setSelectedPosition(-1)
        listAdapter.setLastSelectedItemPosition(-1)
        listAdapter.notifyItemChanged(viewModel.selectedItemPosition)
        viewModel.setSelectedPositions(-1, -1)
    }

    fun clearFilterSelection() {
        // Resets row selection and asks the host to close its pane; filter values are left
        // untouched.
        resetSelection()
        listener?.closePane(true)
    }

    private fun registerChildListeners() {
        // Runs for every child fragment attached, whether newly shown or restored. Each known
        // sheet or dialog type gets this fragment, or the matching method reference, as its
        // callback.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is StatusFilterDialogFragment -> fragment.setOnFilterSelectedListener(this)
                is FolderFilterSheet -> {
                    fragment.setListener(this)
                    fragment.setOnFolderSelectedListener(this::selectFolder)
                }
                is TypeFilterBottomSheet -> {
                    fragment.setTypeSelectionCallback(this)
                    fragment.setOnTypeSelectedListener(this::handleRequestTypeSelection)
                }
                is ContactsFragment -> fragment.setResultListener(this)
                is ActionConfirmFragment -> fragment.setListener(this)
                is RecallReasonDialogFragment -> fragment.setListener(this)
                is ContactsInviteDialog -> fragment.setListener(this)
            }
        }
    }

    /**
     * Widget and notification launches open details for the request_id argument; a missing id is
     * ignored by openRequestDetails. Wear launches do so only when the id is non-empty.
     */
    private fun handleExternalArgs() {
        val arguments = this@SentDocumentListFragment.arguments
        val isFromWidget = arguments?.getBoolean("is_from_widget", false).orDefaultBoolean()
        val isFromNotifications = arguments?.getBoolean("from_notifications", false).orDefaultBoolean()
        val isFromWear = arguments?.getBoolean("from_wear", false).orDefaultBoolean()

        if (isFromWidget || isFromNotifications || (isFromWear && !arguments?.getString("request_id", "").isNullOrEmpty())) {
            openRequestDetails(arguments?.getString("request_id", "").orDefaultString())
        }
    }

    private fun handleDeepLink() {
        val arguments = arguments
        // When deepLinking is set, the shared data URI is passed to the host, or the default
        // string when it is absent.
        if (arguments?.getBoolean("deepLinking", false).orDefaultBoolean()) {
            listener?.showRequest(arguments?.getString("sharedDataUri").orDefaultString())
        }
    }
}
