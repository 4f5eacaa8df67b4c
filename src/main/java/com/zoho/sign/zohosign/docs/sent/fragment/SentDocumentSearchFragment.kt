/*
 * Runs a search screen over sent signing requests: it shows results through RequestListAdapter and
 * handles filtering, popup actions and navigation for each result. Five filter chips are built in
 * onViewCreated and kept in step by LiveData observers on the view model; a chip opens a filter
 * sheet, and the sheet reports back through listeners wired in onAttach. Tapping a result routes
 * it by state: deleted results ask to restore, drafts and corrections open the creator activity,
 * and other results go to the host's details page. Menu actions check the user's permission and
 * then confirm, open a sheet or start a download. The view model's action state then drives
 * progress dialogs, toasts and a reload.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import app.requests.RequestListAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.sign.ui2.BaseSearchFragment
import app.contacts.BottomSheetSelectionListener
import app.contacts.ContactsFragment
import app.contacts.ContactsInviteDialog
import app.contacts.FolderFilterSheet
import app.contacts.SearchFilterDialog
import app.contacts.SigningErrorListener
import app.contacts.TypeFilterBottomSheet
import com.google.android.material.chip.Chip
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.R as SdkR
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.downloadworker.ZSSDKDownloadWorker
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.emptyToNull
import com.zoho.sign.sdk.extension.isKnownRequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.requestPermissionWithRationale
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.wrapWithTheme
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.isDocumentCorrectAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentDraftAllowed
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.docs.sent.details.fragment.ActionConfirmFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.ConfirmListener
import com.zoho.sign.zohosign.docs.sent.details.fragment.ReasonCallback
import com.zoho.sign.zohosign.docs.sent.details.fragment.RecallReasonDialogFragment
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.ErrorMapper
import app.ui.binding.ChipFrameBinding
import app.docs.host.DocumentListCallbacks
import app.docs.host.DocumentsHostFragment
import app.docs.host.PaneController
import app.documents.ui.DomainRequestListener
import app.documents.ui.ItemSelectionListener
import app.requestlist2.RequestListViewModel

/**
 * Implements many listener interfaces so the adapter and the child sheets and dialogs can call
 * back into this one fragment; onAttach hands `this` to each child as it attaches.
 */
class SentDocumentSearchFragment : BaseSearchFragment<DomainRequest>(), ItemSelectionListener, SearchFilterDialog.FilterResultListener, DomainRequestListener, ReasonCallback, ConfirmListener, SigningErrorListener, BottomSheetSelectionListener {

    /**
     * Set only by findCallbacks when the parent is a DocumentsHostFragment; otherwise it stays
     * null and showNoAccess shows no message.
     */
    private var statusListener: PaneController? = null
    /**
     * Used only after the creator returns its next-document result, to open that document for
     * signing.
     */
    private var receivedDetailsListener: PendingDocumentOpener? = null
    /**
     * Holds the most recent popup; onMenuRequested replaces it with a newly inflated menu on each
     * request.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Lazy, so a single RequestListAdapter is built on first access through `adapter` and is
     * reused for the fragment's lifetime.
     */
    private val requestAdapter by lazy {
        createAdapter()
    }
    /**
     * Scoped to this fragment; it holds the filter LiveData, the selected positions and request,
     * the cached user and the action state that this class observes.
     */
    override val viewModel by viewModels<RequestListViewModel>()
    /**
     * Used by notifyStatusListener to open a details page; null when there is no
     * DocumentsHostFragment parent.
     */
    private var sentListener: DocumentListCallbacks? = null


    /**
     * Both empty-state resources resolve to fixed ids; lazy only defers the lookup until the base
     * class first reads them.
     */
    private val emptyIconRes by lazy {
        resolveEmptyIconRes()
    }

    private val emptyTextRes by lazy {
        resolveEmptyTextRes()
    }

    /**
     * Assigned in setupStatusFilter during onViewCreated, so reading it earlier throws. Its chip
     * text is also compared with the deleted label in onItemSelected to tell whether deleted
     * documents are listed.
     */
    private lateinit var statusFilter: ChipFrameBinding

    /**
     * Checked only while folderId holds something other than "-1", which marks the "all files"
     * default entry.
     */
    private lateinit var folderFilter: ChipFrameBinding

    /**
     * Checked only while requestTypeId holds something other than "-1", which marks the "all
     * types" default entry.
     */
    private lateinit var typeFilter: ChipFrameBinding

    /**
     * Checked only while ownerEmail differs from the sdk_item_all label.
     */
    private lateinit var ownerFilter: ChipFrameBinding

    /**
     * Checked only while recipientEmail differs from the sdk_item_all_recipients label.
     */
    private lateinit var recipientFilter: ChipFrameBinding


    override fun hasActionMenu() = true

    /**
     * Exposes the lazy adapter to the base search fragment.
     */
    override val adapter: RecyclerView.Adapter<*>
        get() = requestAdapter

    override val searchHint: String
        get() = getString(R.string.sdk_search_sent_placeholder)

    override val noResultMessage: Int get() = emptyTextRes

    override val noResultImage: Int get() = emptyIconRes

    override fun showError(message: String) {
        showToast(requireContext(), message)
    }

    /**
     * Routes a tapped result by state. System bars are shown first, and results with an
     * unrecognised status stop with a toast before any selection is recorded.
     */
    override fun onItemSelected(request: DomainRequest, selectedPosition: Int, lastSelectedItemPosition: Int) {
        showSystemBars()
        if (!request.requestStatus.isKnownRequestStatus()) {
            showToast(
                requireContext(),
                getString(SdkR.string.document_unsupported_format)
            )
            return
        }
        // Deleted mode comes from the status chip's label, not from request.isDeleted. While the
        // deleted status is selected, each tap offers a restore instead of opening the item.
        val isDeleted = statusFilter.chip.text == getString(R.string.sdk_item_deleted)
        if(isDeleted){
            showConfirmDialog(
                title = getString(R.string.sdk_restore_document),
                message = getString(R.string.sdk_message_restore_document),
                request = request,
                menuId = R.id.sdk_action_restore
            )
        }
        else{
            // Selection positions are recorded only on this non-deleted path.
            viewModel.setSelectedPositions(selectedPosition, lastSelectedItemPosition)
            if (request.requestStatus == RequestStatus.DRAFT.status) {
                // Access comes from draft permission for the owner or from selfSign alone. A pass
                // that comes only through selfSign is narrowed by the owner check below.
                if (viewModel.user?.isDocumentDraftAllowed(request.ownerId)
                        .orDefaultBoolean() || request.selfSign
                ) {
                    // Example: a self-sign draft with owner "u2", opened by user "u1", is refused
                    // here even if draft permission was granted.
                    if (request.selfSign && viewModel.user?.userId != request.ownerId) {
                        showNoAccess()
                        return
                    }
                    val intent =
                        Intent(requireContext(), ZSSDKCreatorActivity::class.java)
                    intent.putExtra("request_id", request.requestId)
                    intent.putExtra("edit_details", true)
                    intent.putExtra("request_status", request.requestStatus)
                    creatorActivityLauncher.launch(intent)
                    // On tablet landscape the search text is cleared right after launch. On other
                    // layouts it is cleared in creatorActivityLauncher when the creator returns.
                    if (dialogHelper.isTabletLandscape()) {
                        clearSearchText()
                    }
                } else {
                    showNoAccess()
                    return
                }
            } else if (request.requestStatus == RequestStatus.CORRECTION.status) {
                // Corrections need the correct permission; see handleCorrection.
                handleCorrection(request)
            } else {
                // Every other recognised status opens the host's details page flagged as coming
                // from search.
                notifyStatusListener(request)
            }
        }
    }


    /**
     * Works like the draft path but checks only isDocumentCorrectAllowed, with no selfSign
     * exception. openCreator sends the same three extras as the draft branch.
     */
    private fun handleCorrection(request: DomainRequest) {
        if (viewModel.user?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()) {
            openCreator(request)
            if (dialogHelper.isTabletLandscape()) {
                clearSearchText()
            }
        } else {
            showNoAccess()
        }
    }

    /**
     * Shows a non-cancelable dialog in the child fragment manager. A positive answer runs
     * performMenuAction with the same menuId; any other answer goes to onDeleteCancelled, which
     * acts only for restore.
     */
    private fun showConfirmDialog(title: String, message: String, request: DomainRequest, menuId: Int) {
        AlertDialogHelper.showDialogWithCallback(
            title = title,
            message = message,
            isCancelable = false,
            fragmentManager = childFragmentManager
        ) { dialogListener ->
            if (dialogListener.isPositiveClicked) {
                performMenuAction(request, menuId)
            } else {
                onDeleteCancelled(menuId = menuId)
            }
        }
    }

    /**
     * Converts the SDK exception through ErrorMapper before handing it to the shared failure
     * handler.
     */
    override fun onSdkFailure(signSDKException: ZSSDKFailureException) {
        handleFailureResponse(ErrorMapper.map(signSDKException), fragmentManager = childFragmentManager)
    }

    /**
     * Only a declined restore resets the filters. Declining either delete leaves the filters as
     * they are.
     */
    private fun onDeleteCancelled(menuId: Int) {
        if (menuId == R.id.sdk_action_restore) {
            resetFilters()
        }
    }

    /**
     * Maps the three destructive menu ids to dialog text. Both delete variants share the
     * move-to-deleted title but use different messages. Any other id shows nothing.
     */
    private fun confirmMenuAction(request: DomainRequest, menuId: Int) {
        showSystemBars()
        if (menuId == R.id.sdk_action_restore) {
            showConfirmDialog(
                title = getString(R.string.sdk_restore_document),
                message = getString(R.string.sdk_message_restore_document),
                request = request,
                menuId = R.id.sdk_action_restore
            )
        } else if (menuId == R.id.sdk_action_delete) {
            showConfirmDialog(
                title = getString(R.string.sdk_move_to_deleted_folder),
                message = getString(R.string.sdk_message_delete_document_confirmation),
                request = request,
                menuId = R.id.sdk_action_delete
            )
        } else if (menuId == R.id.sdk_action_delete_permanently) {
            showConfirmDialog(
                title = getString(R.string.sdk_move_to_deleted_folder),
                message = getString(R.string.sdk_message_delete_permanent_document_confirmation),
                request = request,
                menuId = R.id.sdk_action_delete_permanently
            )
        }
    }

    /**
     * Does nothing when no host listener was found in findCallbacks.
     */
    private fun notifyStatusListener(
        selectedItem: DomainRequest
    ) {
        sentListener?.openDetailsPage(selectedItem, selectedItem.requestStatus, isFromSearch = true)
    }

    /**
     * Callback from the status filter. The position-7 branch runs on every call; the rest runs
     * only when the position changes.
     */
    override fun onItemSelected(position: Int) {
        if (position == 7) {
            val adapter = adapter as? RequestListAdapter
            adapter?.setProfileDetail(viewModel.user)
        }
        // Re-picking the current status does nothing. A new value clears the search and fires the
        // sortOptionId observer, which relabels the status chip.
        if (viewModel.sortOptionId.value != position) {
            clearSearchText()
            viewModel.sortOptionId.value = position
            hideKeyboardIfEmpty()
        }
    }

    /**
     * Restores each filter's default: -1 positions mean no row is selected, and the "-1" ids match
     * the default entries the sheets receive. Setting folderId and requestTypeId fires their
     * observers, so those chips uncheck.
     */
    override fun onFilterReset() {
        viewModel.selectedFolderPosition = -1
        viewModel.selectedIndex = -1
        viewModel.folderId.value = "-1"
        viewModel.requestTypeId.value = "-1"
        viewModel.clearFilters()
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. On return the app pause time is zeroed, and the search is
     * cleared on layouts other than tablet landscape. Result codes other than 98 and 96 cause
     * nothing further.
     */
    private val creatorActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            zsApplication.repository.setAppPauseTime(0L)
            if(!dialogHelper.isTabletLandscape()){
                clearSearchText()
            }

            // 98: the creator returned the next document to sign, 96: plain success
            when (result.resultCode) {
                98 -> {
                    resetAndReload()

                    // next_document_data is JSON parsed with Gson into DomainDocumentDetails and
                    // opened through the host. Without result data, only the reload happens.
                    if (result.data != null) {
                        val isOwnerSigning = result.data?.getBooleanExtra("is_owner_signing", false)
                            .orDefaultBoolean()
                        val details = result.data?.getStringExtra("next_document_data")
                        val documentDetails = dialogHelper.getGson()
                            .fromJson<DomainDocumentDetails>(
                                details,
                                object : TypeToken<DomainDocumentDetails>() {}.type
                            )
                        receivedDetailsListener?.openPendingDocument(documentDetails, isOwnerSigning, true)
                    }
                }

                96 -> {
                    resetAndReload()
                }
            }
        }

    /**
     * On a grant it calls requestDownload again, which rechecks the network and permission and
     * then downloads viewModel.request. A denial only shows a toast.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.updatePauseTime(0L)
            if (isGranted) {
                requestDownload()
            } else {
                showToast(
                    requireContext(),
                    message = getString(SdkR.string.sdk_storage_permission_denied_message)
                )
            }
        }

    /**
     * Adds filter observers on top of the base network observer. They read the chip bindings, so
     * they must be registered only after the setup functions in onViewCreated have assigned them.
     */
    override fun observeNetworkState(){
        super.observeNetworkState()
        viewModel.apply {
            // Caches the user in the view model; every permission check in this class reads that
            // cached value.
            userLiveData.observe(viewLifecycleOwner){user->
                this.user = user
            }
            // The status chip is always visible and checked, and its label comes from preferences
            // by position. Each observer ends by recomputing the clear-filter visibility from the
            // chips' checked states.
            sortOptionId.observe(viewLifecycleOwner) { position ->
                statusFilter.chip.visibility = View.VISIBLE
                statusFilter.chip.isChecked = true
                val statusName = preferences.getSecondaryMenuItemByPosition(position)
                statusFilter.chip.text = statusName
                setClearFilterVisible(hasActiveFilters())
            }
            folderId.observe(viewLifecycleOwner) { folderId ->
                folderFilter.chip.visibility = View.VISIBLE
                // The default "-1" folder shows its name as it stands. Any other folder is
                // formatted with sdk_folder_name; for example, folder "Contracts" with id "12"
                // gets the formatted label and a checked chip.
                val folderName = if ((folderId == "-1")) this.folderName else {
                    getString(SdkR.string.sdk_folder_name, this.folderName)
                }
                folderFilter.chip.text = folderName
                updateFolderChip()
                setClearFilterVisible(hasActiveFilters())
            }
            requestTypeId.observe(viewLifecycleOwner) { typeId ->
                typeFilter.chip.visibility = View.VISIBLE
                // Same rule as the folder chip: "-1" shows the bare type name, and any other id is
                // formatted with template_name.
                val typeName = if (typeId == "-1") requestTypeName else {
                    getString(SdkR.string.template_name, requestTypeName)
                }
                typeFilter.chip.text = typeName
                updateTypeChip()
                setClearFilterVisible(hasActiveFilters())
            }
            ownerEmail.observe(viewLifecycleOwner) {
                ownerFilter.chip.visibility = View.VISIBLE
                // The "all" label is shown as it stands. A real email is formatted with
                // owner_name, and the chip is then checked by updateOwnerChip.
                val ownerName = if (it == getString(SdkR.string.sdk_item_all)) {
                     it
                 } else {
                     getString(R.string.owner_name, it)
                 }
                ownerFilter.chip.text = ownerName
                updateOwnerChip()
                setClearFilterVisible(hasActiveFilters())
            }
            recipientEmail.observe(viewLifecycleOwner) {
                recipientFilter.chip.visibility = View.VISIBLE
                // Same pattern for recipients, with sdk_item_all_recipients as the default and
                // user_name as the format.
                val recipientName = if (it == getString(SdkR.string.sdk_item_all_recipients)) {
                    it
                } else {
                    getString(R.string.user_name, it)
                }
                recipientFilter.chip.text = recipientName
                updateRecipientChip()
                setClearFilterVisible(hasActiveFilters())
            }
        }
    }

    /**
     * Opens the creator in edit mode for an existing request; the result returns through
     * creatorActivityLauncher.
     */
    private fun openCreator(selectedItem: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("request_id", selectedItem.requestId)
        intent.putExtra("edit_details", true)
        intent.putExtra("request_status", selectedItem.requestStatus)
        creatorActivityLauncher.launch(intent)
    }

    /**
     * Turns view-model action states into UI, keyed by apiName. LOADING shows a fixed progress
     * text for delete and restore but the state's message for recall and remind. FAILED dismisses
     * the dialog and handles the error for all five APIs. NONE does nothing.
     */
    private fun observeActionState(){
        viewModel.requestActionState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.LOADING -> {
                    when (state.apiName) {
                        "api_delete_sent_document", "api_delete_permanently_document" -> {
                            dialogHelper.showProgressDialog(getString(R.string.sdk_message_delete_document_progress), childFragmentManager)
                        }

                        "api_restore_sent_document" -> {
                            dialogHelper.showProgressDialog(getString(R.string.sdk_message_restore_document_progress), childFragmentManager)
                        }

                        "api_recall_request", "api_remind_request" -> {
                            dialogHelper.showProgressDialog(state.message, childFragmentManager)
                        }
                    }
                }
                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "api_delete_sent_document", "api_restore_sent_document", "api_recall_request", "api_delete_permanently_document", "api_remind_request" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
                        }
                    }
                }
                NetworkStatus.SUCCESS -> {
                    // Delete, restore and recall reload the list after success; a reminder only
                    // shows a toast, since the list contents don't change. The recall toast uses
                    // the state's message, and the other three use data.toString().
                    when (state.apiName) {
                        "api_delete_sent_document", "api_restore_sent_document", "api_recall_request", "api_delete_permanently_document" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            showToast(requireContext(), if (state.apiName == "api_recall_request") state.message else state.data.toString())
                            resetAndReload()
                        }
                        "api_remind_request" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            showToast(requireContext(), message = state.message)
                        }
                    }
                }
                NetworkStatus.NONE -> {

                }
                NetworkStatus.NO_INTERNET -> {
                    showDefaultToast(requireContext())
                }
            }
        }

    }

    /**
     * Passes this fragment as the adapter's listener; the fragment implements the item-selection
     * and menu-request interfaces.
     */
    private fun createAdapter() : RequestListAdapter{
        return RequestListAdapter(this)
    }

    /**
     * Every refused action both shows the no-access message through the host and resets the
     * filters.
     */
    private fun showNoAccess() {
        statusListener?.showMessage(getString(SdkR.string.sdk_message_no_access), true)
        resetFilters()
    }

    /**
     * Choosing the folder already applied returns early, without clearing the search.
     */
    private fun onFolderSelected(folder: DomainRequestFolder) {
        if(folder.folderId == viewModel.folderId.value){
            return
        }
        hideKeyboardIfEmpty()
        clearSearchText()
        // A missing folder name is stored as empty; the view model sends no folder name for the default folder id.
        viewModel.folderName = folder.folderName.orEmpty()
        viewModel.folderId.value = folder.folderId
    }

    /**
     * Same as onFolderSelected: requestTypeName is stored before requestTypeId so the type
     * observer labels the chip with the new name.
     */
    private fun onTypeSelected(type: DomainRequestType) {
        if(type.typeId == viewModel.requestTypeId.value){
            return
        }
        hideKeyboardIfEmpty()
        clearSearchText()
        viewModel.requestTypeName = type.typeName.orEmpty()
        viewModel.requestTypeId.value = type.typeId
    }

    /**
     * Only runs when the network is connected; offline it only shows a toast. It always returns
     * true, so the popup treats every click as handled. Permission checks: reminder uses send,
     * recall and share use correct, and both deletes and restore use delete.
     */
    private fun onMenuItemClicked(request: DomainRequest, item: MenuItem): Boolean {
        if (isNetworkConnected()) {
            showSystemBars()
            val menuId = item.itemId
            when (menuId) {
            R.id.sdk_action_download -> {
                requestDownload()
            }
            R.id.sdk_action_edit -> {
                openEditor(request)
            }
            R.id.sdk_action_print -> {
                // The print item opens the ContactsInviteDialog for this request id.
                showSendMailSheet(request.requestId)
            }
            R.id.sdk_action_reminder -> {
                if (viewModel.user?.isDocumentSendAllowed(request.ownerId)
                        .orDefaultBoolean()
                ) {
                    // Stored so onConfirmed can find the request after the reminder sheet
                    // confirms.
                    viewModel.selectedRequestId = request.requestId
                    showReminderSheet()
                } else {
                    showNoAccess()
                }
            }
            R.id.sdk_action_recall_document -> {
                if (viewModel.user?.isDocumentCorrectAllowed(request.ownerId)
                        .orDefaultBoolean()
                ) {
                    // Stored so onReasonSubmitted can find the request after the recall sheet
                    // returns a reason.
                    viewModel.selectedRequestId = request.requestId
                    showRecallSheet()
                } else {
                    showNoAccess()
                }
            }
            R.id.sdk_action_delete -> {
                if (viewModel.user?.isDocumentDeleteAllowed(request.ownerId)
                        .orDefaultBoolean()
                ) {
                    confirmMenuAction(request, menuId)
                } else {
                    showNoAccess()
                }
            }
            R.id.sdk_action_delete_permanently -> {
                if (viewModel.user?.isDocumentDeleteAllowed(request.ownerId)
                        .orDefaultBoolean()
                ) {
                    confirmMenuAction(request, menuId)
                } else {
                    showNoAccess()
                }
            }
            R.id.sdk_action_restore -> {
                if (viewModel.user?.isDocumentDeleteAllowed(request.ownerId)
                        .orDefaultBoolean()
                ) {
                    confirmMenuAction(request, menuId)
                } else {
                    showNoAccess()
                }
            }
            R.id.sdk_action_share -> {
                if (viewModel.user?.isDocumentCorrectAllowed(request.ownerId)
                        .orDefaultBoolean()
                ) {
                    // The network is checked again here, even though the outer branch already
                    // required a connection.
                    if (isNetworkConnected()) {
                        openCreator(request)
                    } else {
                        showDefaultToast(requireContext())
                    }
                } else {
                    showNoAccess()
                }
            }
        }
        } else {
            showDefaultToast(requireContext())
        }
        return true
    }

    /**
     * Builds a new themed popup for each request and sets item visibility before showing it. The
     * request is stored in the view model because requestDownload reads viewModel.request, not the
     * menu's argument.
     */
    override fun onMenuRequested(request: DomainRequest, menuAnchorView: View) {
        val wrapper = requireContext().wrapWithTheme()
        popupMenu = PopupMenu(wrapper, menuAnchorView).apply {
            inflate(R.menu.sent_document_menu)
        }
        updateMenuVisibility(popupMenu?.menu, request)
        viewModel.request = request
        popupMenu?.setOnMenuItemClickListener { item ->
            onMenuItemClicked(request, item)
        }
        popupMenu?.setForceShowIcon(true)
        popupMenu?.show()
    }

    // Shows only the actions that apply to the document's state and the user's permissions
    private fun updateMenuVisibility(menuAction: Menu?, request: DomainRequest) {
        if (menuAction == null) {
            return
        }
        // A deleted request takes precedence over its status: it offers download and edit, plus
        // restore and permanent delete when delete is allowed. Share is set only in the SCHEDULED,
        // DRAFT and CORRECTION branches; the others leave the visibility from the freshly inflated
        // menu.
        if (request.isDeleted) {
            menuAction.findItem(R.id.sdk_action_delete).isVisible = false
            menuAction.findItem(R.id.sdk_action_print).isVisible = false
            menuAction.findItem(R.id.sdk_action_restore).isVisible =
                viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
            menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
            menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
            menuAction.findItem(R.id.sdk_action_download).isVisible = true
            menuAction.findItem(R.id.sdk_action_edit).isVisible = true
            menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible =
                viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
            return
        }
        when (request.requestStatus) {
            // In-progress requests allow recall with the correct permission and a reminder with
            // the send permission; delete is hidden.
            RequestStatus.IN_PROGRESS.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible = false
                menuAction.findItem(R.id.sdk_action_print).isVisible = true
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible =
                    viewModel.user?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_reminder).isVisible =
                    viewModel.user?.isDocumentSendAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
            // Scheduled requests hide delete, recall and reminder; share is shown only with the
            // correct permission.
            RequestStatus.SCHEDULED.status -> {
                menuAction.findItem(R.id.sdk_action_share).isVisible =
                    viewModel.user?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_delete).isVisible = false
                menuAction.findItem(R.id.sdk_action_print).isVisible = true
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
            // The COMPLETED, DECLINED, RECALLED and EXPIRED branches set the same visibility:
            // delete is gated by the delete permission, and print, edit and download are shown.
            RequestStatus.COMPLETED.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible =
                    viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_print).isVisible = true
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
            RequestStatus.DECLINED.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible =
                    viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_print).isVisible = true
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
            RequestStatus.RECALLED.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible =
                    viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_print).isVisible = true
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
            RequestStatus.EXPIRED.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible =
                    viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_print).isVisible = true
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
            // Drafts hide print and show share only with the correct permission.
            RequestStatus.DRAFT.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible =
                    viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_print).isVisible = false
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
                menuAction.findItem(R.id.sdk_action_share).isVisible =
                    viewModel.user?.isDocumentCorrectAllowed(request.ownerId).orDefaultBoolean()
            }
            // Corrections are like drafts, except that share is always hidden.
            RequestStatus.CORRECTION.status -> {
                menuAction.findItem(R.id.sdk_action_delete).isVisible =
                    viewModel.user?.isDocumentDeleteAllowed(request.ownerId).orDefaultBoolean()
                menuAction.findItem(R.id.sdk_action_print).isVisible = false
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = true
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_download).isVisible = true
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
                menuAction.findItem(R.id.sdk_action_share).isVisible = false
            }
            else -> {
                // Unrecognised statuses hide all eight items set here; share keeps its inflated
                // visibility.
                menuAction.findItem(R.id.sdk_action_delete).isVisible = false
                menuAction.findItem(R.id.sdk_action_print).isVisible = false
                menuAction.findItem(R.id.sdk_action_restore).isVisible = false
                menuAction.findItem(R.id.sdk_action_edit).isVisible = false
                menuAction.findItem(R.id.sdk_action_recall_document).isVisible = false
                menuAction.findItem(R.id.sdk_action_reminder).isVisible = false
                menuAction.findItem(R.id.sdk_action_download).isVisible = false
                menuAction.findItem(R.id.sdk_action_delete_permanently).isVisible = false
            }
        }
    }


    /**
     * Callback from the recall reason sheet. It recalls selectedRequestId, or an empty id when
     * none is set, and passes the fixed sdk_reminder_reason string along with the user's reason.
     */
    override fun onReasonSubmitted(reason: String) {
        viewModel.recallRequest(
            viewModel.selectedRequestId.orEmpty(),
            getString(R.string.sdk_reminder_reason), reason
        )
    }

    override fun onFilterSelected(filter: Any?, filterDialog: DialogFragment) {
        if (filterDialog is ContactsFragment) {
            when (filterDialog.tag) {
                "sdk_user_filter_bottom_sheet_all_users" -> {
                    if (viewModel.recipientEmail.value != (filter as? DomainUserContact)?.email) {
                        clearSearchText()
                        viewModel.recipientEmail.value = (filter as? DomainUserContact)?.email
                            ?: getString(SdkR.string.sdk_item_all_recipients)
                        hideKeyboardIfEmpty()
                    }
                }
                "sdk_user_filter_bottom_sheet_sign_users" -> {
                    if (viewModel.ownerEmail.value != (filter as? DomainUserContact)?.email) {
                        clearSearchText()
                        viewModel.ownerEmail.value = (filter as? DomainUserContact)?.email
                            ?: getString(SdkR.string.sdk_item_all)
                        hideKeyboardIfEmpty()
                    }
                }
            }
        }
    }


    /**
     * Callback from the reminder confirmation sheet; it reminds selectedRequestId, or an empty id
     * when none is set.
     */
    override fun onConfirmed() {
        viewModel.remindRequest(
            viewModel.selectedRequestId.orEmpty(),
            getString(R.string.sdk_reminder_message)
        )
    }

    private fun startDownload(item: DomainRequest) {
        val workManager = WorkManager.getInstance(requireContext())
        // The download is a zip when there is more than one document or any attachment. For
        // example, one document with an attachmentSize of 0 gives a single file, while two
        // documents give a zip.
        val workRequest = ZSSDKDownloadWorker.createRequest(item.requestName, item.requestId, isZipFile = item.documentIds.size > 1 || item.attachmentSize > 0L)
        // With ExistingWorkPolicy.KEEP, a new request is dropped while work under this unique name
        // is still pending or running, although the toast below still shows.
        workManager.enqueueUniqueWork(
            "sign_sdk_download_worker", ExistingWorkPolicy.KEEP,
            workRequest
        )
        showToast(requireContext(), getString(R.string.sdk_message_download_started))
    }

    /**
     * From API 30 it returns true without asking. Below that, requestPermissionWithRationale
     * decides, and a later grant arrives through permissionLauncher.
     */
    private fun checkStoragePermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        if (Build.VERSION.SDK_INT >= 30) {
            return true
        }
        return requireActivity().requestPermissionWithRationale(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            getString(SdkR.string.sdk_storage_permission_title),
            getString(SdkR.string.sdk_storage_permission_message),
            requestPermissionLauncher
        )
    }

    /**
     * Checks the network first, then the permission. It downloads the request last stored by
     * onMenuRequested and does nothing if none was stored.
     */
    private fun requestDownload() {
        if (isNetworkConnected().not()) {
            showDefaultToast(requireContext())
            return
        }
        if (checkStoragePermission(permissionLauncher)) {
            viewModel.request?.let {
                startDownload(it)
            }
        }
    }

    private fun showSendMailSheet(requestId: String) {
        // The tag lookup stops repeated taps from stacking a second copy of the sheet; the recall
        // and reminder sheets below follow the same rule.
        if(childFragmentManager.findFragmentByTag("send_mail_bottom_sheet") == null) {
            val fragment = ContactsInviteDialog.newInstance(requestId)
            fragment.show(childFragmentManager, "send_mail_bottom_sheet")
        }
    }

    private fun showRecallSheet() {
        if(childFragmentManager.findFragmentByTag("recall_bottom_sheet") == null) {
            val fragment = RecallReasonDialogFragment.newInstance()
            fragment.show(childFragmentManager, "recall_bottom_sheet")
        }
    }

    private fun showReminderSheet() {
        if(childFragmentManager.findFragmentByTag("reminder_bottom_sheet") == null) {
            val fragment = ActionConfirmFragment.newInstance()
            fragment.show(childFragmentManager, "reminder_bottom_sheet")
        }
    }

    private fun updateFolderChip(){
        // Called both from the folderId observer and before the folder sheet opens, so the chip
        // always reflects the stored id.
        folderFilter.chip.isChecked = viewModel.folderId.value != "-1"
    }

    private fun updateTypeChip(){
        typeFilter.chip.isChecked = viewModel.requestTypeId.value != "-1"
    }

    /**
     * Widgets are shown only for a draft or a manual-signing correction that is not deleted; a
     * deleted draft opens with show_widgets false.
     */
    private fun openEditor(item: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", item.requestId)
            putExtra("show_widgets", (item.requestStatus == RequestStatus.DRAFT.status || item.requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) && !item.isDeleted)
        }
        startActivity(intent)
    }

    /**
     * Maps each confirmed menu id to its view-model call. The progress and result come back
     * through requestActionState in observeActionState; other ids do nothing.
     */
    private fun performMenuAction(item: DomainRequest, menuId: Int) {
        if (menuId == R.id.sdk_action_restore) {
            viewModel.restoreSentRequest(item.requestId)
        } else if (menuId == R.id.sdk_action_delete) {
            viewModel.deleteSentRequest(item.requestId)
        } else if (menuId == R.id.sdk_action_delete_permanently) {
            viewModel.deletePermanently(item.requestId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wires listeners whenever a child fragment attaches, including children the
        // FragmentManager restores, instead of at the point where each sheet is shown. The folder
        // and type sheets get both the position listener and the selection callback.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is StatusFilterDialogFragment -> {
                    fragment.setOnFilterSelectedListener(this)
                }
                is FolderFilterSheet -> {
                    fragment.setListener(this)
                    fragment.setOnFolderSelectedListener(::onFolderSelected)
                }
                is TypeFilterBottomSheet -> {
                    fragment.setTypeSelectionCallback(this)
                    fragment.setOnTypeSelectedListener(::onTypeSelected)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        // Looks up the host before super.onCreate, so the callbacks are set before the base
        // class's onCreate runs.
        findCallbacks(parentFragment)
        super.onCreate(savedInstanceState)
    }


    /**
     * Assumes a DocumentsHostFragment parent also implements PaneController, DocumentListCallbacks
     * and PendingDocumentOpener; each `as` cast throws otherwise. Any other parent leaves all
     * three listeners null.
     */
    private fun findCallbacks(fragment: Fragment?) {
        if (fragment is DocumentsHostFragment) {
            statusListener = fragment as PaneController
            sentListener = fragment as DocumentListCallbacks
            receivedDetailsListener = fragment as PendingDocumentOpener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All five chip bindings are assigned before super.onViewCreated, so anything the base
        // class starts from there finds them initialised.
        setupStatusFilter()
        setupFolderFilter()
        setupTypeFilter()
        setupOwnerFilter()
        setupRecipientFilter()
        observeActionState()

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Used after the creator returns and after a delete, restore or recall succeeds. It runs the
     * base reset, then clears the view model's search and searches again.
     */
    override fun resetAndReload(){
        super.resetAndReload()
        viewModel.apply {
            resetSearch()
            searchIfChanged()
        }
    }

    private fun resolveEmptyIconRes(): Int {
        return SdkR.drawable.sdk_empty_state
    }

    private fun resolveEmptyTextRes(): Int {
        return R.string.sdk_no_sent_document_message
    }

    private fun setupStatusFilter() {
        // The click handler receives the chip itself so it can force the chip to stay checked.
        createItemBinding(requireContext()).also {
            it.chip.setOnClickListener { view ->
                onStatusFilterClick(it.chip, view)
            }
            statusFilter = it
            addFilterChip(it.rootView)
        }
    }

    private fun setupTypeFilter() {
        createItemBinding(requireContext()).also {
            it.chip.setOnClickListener { view ->
                onTypeFilterClick(view)
            }
            typeFilter = it
            addFilterChip(it.rootView)
        }
    }

    private fun setupFolderFilter() {
        createItemBinding(requireContext()).also {
            it.chip.setOnClickListener { view ->
                onFolderFilterClick(view)
            }
            folderFilter = it
            addFilterChip(it.rootView)
        }
    }

    private fun onTypeFilterClick(view: View) {
        // Re-syncs the chip's checked state with requestTypeId, since the click may have toggled
        // it. An empty or null id is sent to the sheet as "-1", matching the "all types" default
        // entry.
        updateTypeChip()
        when {
            isNetworkConnected() -> {
                showSystemBars()
                TypeFilterBottomSheet.show(
                    fragmentManager = childFragmentManager,
                    domainRequestType = DomainRequestType(
                        typeName = getString(SdkR.string.sdk_item_all_types),
                        typeId = "-1"
                    ),
                    selectedItemPosition = viewModel.selectedIndex,
                    showClearButton = true,
                    selectedTypeId = viewModel.requestTypeId.value.emptyToNull() ?: "-1"
                )
            }
            else -> showDefaultToast(requireContext())
        }
    }

    private fun onFolderFilterClick(view: View) {
        // Same as the type chip: the chip is re-synced, and the sheet gets the "-1" "all files"
        // default plus the stored position and id.
        updateFolderChip()
        when {
            isNetworkConnected() -> {
                showSystemBars()
                FolderFilterSheet.show(
                    fragmentManager = childFragmentManager,
                    defaultFolder = DomainRequestFolder(
                        folderName = getString(SdkR.string.all_files),
                        folderId = "-1"
                    ),
                    selectedItemPosition = viewModel.selectedFolderPosition,
                    showClearButton = true,
                    selectedFolderId = viewModel.folderId.value.emptyToNull() ?: "-1",
                )
            }
            else -> showDefaultToast(requireContext())
        }
    }

    private fun onStatusFilterClick(chip: Chip, view: View) {
        // The status chip always stays checked, because a status is always applied.
        chip.isChecked = true
        when {
            isNetworkConnected() -> {
                showSystemBars()
                showStatusFilter()
            }
            else -> showDefaultToast(requireContext())
        }
    }

    private fun setupOwnerFilter() {
        createItemBinding(requireContext()).also {
            it.chip.setOnClickListener { view ->
                onOwnerFilterClick(view)
            }
            ownerFilter = it
            addFilterChip(it.rootView)
        }
    }

    private fun onOwnerFilterClick(view: View) {
        // Re-syncs the chip with ownerEmail before opening the sign-users sheet; offline it only
        // shows a toast.
        updateOwnerChip()
        when {
            isNetworkConnected() -> {
                showSystemBars()
                showSignUserFilter()
            }
            else -> showDefaultToast(requireContext())
        }
    }

    private fun setupRecipientFilter() {
        createItemBinding(requireContext()).also {
            it.chip.setOnClickListener { view ->
                onRecipientFilterClick(view)
            }
            recipientFilter = it
            addFilterChip(it.rootView)
        }
    }

    private fun updateOwnerChip(){
        // ownerEmail must already hold a value, since it is force-unwrapped; the recipient check
        // below has the same rule.
        ownerFilter.chip.isChecked = viewModel.ownerEmail.value!! != getString(SdkR.string.sdk_item_all)
    }

    private fun updateRecipientChip(){
        recipientFilter.chip.isChecked = viewModel.recipientEmail.value!! != getString(SdkR.string.sdk_item_all_recipients)
    }

    private fun onRecipientFilterClick(view: View) {
        // Re-syncs the chip with recipientEmail before opening the all-users sheet.
        updateRecipientChip()
        when {
            isNetworkConnected() -> {
                showSystemBars()
                showAllUserFilter()
            }
            else -> showDefaultToast(requireContext())
        }
    }

    private fun showAllUserFilter() {
        // The tag also tells onFilterSelected which filter the result belongs to. The clear button
        // is offered only when a specific recipient is chosen.
        if(childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_all_users") == null) {
            val contactsFragment: ContactsFragment = ContactsFragment.newInstance(
                selectedEmail = viewModel.recipientEmail.value,
                bottomSheetTitle = getString(SdkR.string.sdk_all_user),
                showClearFilter = viewModel.recipientEmail.value != getString(SdkR.string.sdk_item_all_recipients)
            )
            contactsFragment.show(childFragmentManager, "sdk_user_filter_bottom_sheet_all_users")
        }
    }

    private fun showSignUserFilter(){
        if(childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") == null) {
            // Opened with allUsers false under its own tag, which onFilterSelected maps to
            // ownerEmail.
            val contactsFragment = ContactsFragment.newInstance(
                selectedEmail = viewModel.ownerEmail.value,
                allUsers = false,
                bottomSheetTitle = getString(SdkR.string.sdk_all_sign_users),
                showClearFilter = viewModel.ownerEmail.value != getString(SdkR.string.sdk_item_all)
            )
            contactsFragment.show(childFragmentManager, "sdk_user_filter_bottom_sheet_sign_users")
        }
    }

    override fun onItemSelected(
        selectedItemPosition: Int,
        currentBottomSheetFlag: Int
    ) {
        // Flag 0 stores the folder sheet's position and flag 1 the type sheet's; other flags are
        // ignored. The stored positions are passed back as selectedItemPosition when those sheets
        // open again.
        when(currentBottomSheetFlag) {
            0 -> {
                viewModel.selectedFolderPosition = selectedItemPosition
            }
            1 -> {
                viewModel.selectedIndex = selectedItemPosition
            }
        }
    }

    private fun showStatusFilter() {
        if(childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") == null) {
            // Opens at the current status position, or 0 when none is set yet.
            val fragment = StatusFilterDialogFragment.newInstance(viewModel.sortOptionId.value ?: 0, StatusFilterDialogFragment.StatusFilterTarget.SENT_DOCUMENTS)
            fragment.show(childFragmentManager, "status_filter_bottom_sheet")
        }

    }

    private fun hasActiveFilters(): Boolean {
        // False only when the status position is 0 and all four other chips are unchecked. For
        // example, status 0 with a checked folder chip gives true. It reads the chips' checked
        // states, so observers call it after updating their chip.
        return !(viewModel.sortOptionId.value == 0 && !folderFilter.chip.isChecked && !typeFilter.chip.isChecked  && !ownerFilter.chip.isChecked && !recipientFilter.chip.isChecked)
    }

    /**
     * Public entry for the host; it only resets the filters.
     */
    fun refreshList() {
        resetFilters()
    }

    companion object
}
