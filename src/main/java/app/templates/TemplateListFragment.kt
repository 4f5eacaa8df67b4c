/*
 * Shows a searchable list of templates with a status filter chip and an owner filter chip, and
 * routes per-template actions (open, edit, view, delete, restore, permanent delete) through
 * permission checks, confirmation dialogs and view-model calls. Filter choices come back from
 * child bottom sheets through onItemSelected and onFilterSelected. They are written into the view
 * model's selectedFolderId and ownerEmail LiveData, whose observers relabel the chips and toggle
 * clear-filter visibility. Action calls report through getTemplateActionState, which drives
 * progress dialogs, toasts and resetAndReload. The creator and editor activities return through
 * two result launchers that also reload on success.
 */
package app.templates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.extension.createThemedContext
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultMessage
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.isTemplateDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isTemplateEditAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.ZSEvents
import app.ui.binding.ChipFrameBinding
import app.documents.ui.ItemSelectionListener
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.EmptyStateHost
import app.docs.host.PaneController
import app.contacts.ContactsFragment
import app.contacts.SearchFilterDialog
import app.sign.ui2.BaseSearchFragment
import app.templates2.TemplateListViewModel
import app.request2.RequestViewModel
import app.resources.IntResourceIds
import app.resources2.AppResIdsCore
import app.resources2.DrawableIds
import app.resources2.MenuIds
import app.resources2.ViewIds
import analytics.EventDispatcher
import ui.templates.StickyTemplateAdapter
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment

class TemplateListFragment : BaseSearchFragment<DomainTemplate>(),
    ItemSelectionListener,
    SearchFilterDialog.FilterResultListener {
    /**
     * Built on first access, with both click callbacks bound to this fragment's methods.
     */
    override val adapter by lazy { buildAdapter() }

    /**
     * Set only when the parent fragment is a DualPaneDocumentsFragment; otherwise it stays null.
     */
    private var parentListener: EmptyStateHost? = null
    /**
     * Assigned in setupStatusFilter during onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statusFilter: ChipFrameBinding
    /**
     * Assigned in setupOwnerFilter; updateOwnerChip and isAllStatusSelected read it, so both need
     * onViewCreated to have run.
     */
    private lateinit var ownerFilter: ChipFrameBinding

    /**
     * Activity-scoped RequestViewModel, shared with other fragments of the same activity and read
     * here only for the user's template permissions. It is lazy because requireActivity is valid
     * only once the fragment is attached.
     */
    private val userViewModel by lazy { createTemplateViewModel() }

    override val viewModel: TemplateListViewModel by viewModels()

    /**
     * Points at the same parent as parentListener and is used to show the permission-denied
     * message; when null that message is silently skipped.
     */
    private var messageCallback: PaneController? = null

    /**
     * Holds only the most recently opened popup; each overflow tap replaces it.
     */
    private var popupMenu: PopupMenu? = null

    private val emptyTitle by lazy {
        AppResIdsCore.noTemplatesFound
    }

    private val emptyIcon by lazy {
        DrawableIds.emptyTemplates
    }

    /**
     * Activity Result launchers must be registered while the fragment is being constructed, before
     * it is created, so both are field initializers. This one returns from the editor activity to
     * onEditorResult.
     */
    private val viewTemplateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onEditorResult(result) }

    /**
     * Returns from the creator activity to onCreatorResult.
     */
    private val createTemplateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCreatorResult(result) }

    override val searchHint get() = getString(AppResIdsCore.searchTemplatesHint)

    override val noResultMessage: Int get() = emptyTitle

    override val noResultImage: Int get() = emptyIcon

    /**
     * The attach listener wires every child dialog as it attaches. This covers newly shown sheets
     * and ones the child fragment manager restores after recreation, which were not shown through
     * this fragment's code.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onChildFragmentAttached(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent callbacks are looked up before the base onCreate runs, so anything that
        // onCreate triggers already sees them.
        findCallbacks(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the chip bindings exist. LiveData delivers values only
        // once the view lifecycle reaches STARTED, which is after onViewCreated returns, so the
        // lateinit bindings are set by the first callback.
        observeNetworkState()
        observeTemplateActionState()

        setupStatusFilter()
        setupOwnerFilter()
        // The list opens on the first page of the templates; searchIfChanged skips an empty query,
        // so the first page is loaded directly
        if (savedInstanceState == null) viewModel.performSearch()
    }

    /**
     * After the base class clears the text, the view model's search state is reset and
     * searchIfChanged reloads the list for the now-empty query.
     */
    override fun clearSearchText() {
        super.clearSearchText()
        viewModel.resetSearch()
        viewModel.searchIfChanged()
    }

    /**
     * selectedFolderId holds the selected status position, not a folder, and its observer redraws
     * the status chip. The ownerEmail observer redraws the owner chip.
     */
    override fun observeNetworkState() {
        super.observeNetworkState()

        viewModel.run {
            selectedFolderId.observe(viewLifecycleOwner) { onStatusCountChanged(this, it) }
            ownerEmail.observe(viewLifecycleOwner) { onOwnerChanged(it) }
        }
    }

    /**
     * Called by the status filter sheet with the chosen row position. Choosing the
     * already-selected position does nothing, so the current search is not reset. Otherwise the
     * search state is reset first, and the new value then fires the onStatusCountChanged observer.
     */
    override fun onItemSelected(position: Int) {
        viewModel.run {
            if (selectedFolderId.value != position) {
                resetSearchState()
                selectedFolderId.value = position
                hideKeyboardIfEmpty()
            }
        }
    }

    /**
     * Delegates entirely to the base class's resetFilters.
     */
    fun refresh() {
        resetFilters()
    }

    /**
     * Position 0 and the allOwners string are the "no filter" values that updateOwnerChip,
     * isAllStatusSelected and showUserFilterSheet compare against.
     */
    override fun onFilterReset() {
        viewModel.run {
            selectedFolderId.value = 0
            ownerEmail.value = dialogHelper.getString(IntResourceIds.allOwners)
        }
    }

    override fun onFilterSelected(filter: Any?, filterDialog: DialogFragment) {
        if (filterDialog is ContactsFragment && viewModel.ownerEmail.value != (filter as? DomainUserContact)?.email) {
            resetSearchState()
            viewModel.ownerEmail.value = (filter as? DomainUserContact)?.email ?: getString(IntResourceIds.allOwners)
            hideKeyboardIfEmpty()
        }
    }

    private fun onChildFragmentAttached(fragment: Fragment) {
        // The status sheet reports through ItemSelectionListener and the contacts sheet through
        // FilterResultListener, so each gets this fragment under its own setter.
        if (fragment is StatusFilterDialogFragment) {
            fragment.setOnFilterSelectedListener(this)
        } else if (fragment is ContactsFragment) {
            fragment.setResultListener(this)
        }
    }

    private fun findCallbacks(parent: Fragment?) {
        (parent as? DualPaneDocumentsFragment)?.let {
            parentListener = it
            messageCallback = it
        }
    }

    /**
     * The count parameter is the selected status position. It must be non-null because of the !!.
     * The chip is always shown checked and labelled by preferences.getFilterLabel for that
     * position.
     */
    private fun onStatusCountChanged(viewModel: TemplateListViewModel, count: Int?) {
        statusFilter.chip.run {
            visibility = View.VISIBLE
            isChecked = true
            text = viewModel.preferences.getFilterLabel(count!!)
        }
        setClearFilterVisible(isAllStatusSelected())
    }

    private fun onOwnerChanged(owner: String?) {
        ownerFilter.chip.run {
            visibility = View.VISIBLE
            // The allOwners value is shown as-is; any other owner string is inserted into the
            // ownerFilterLabel format.
            text = if (owner == getString(IntResourceIds.allOwners)) {
                owner
            } else {
                getString(AppResIdsCore.ownerFilterLabel, owner)
            }
        }
        // The checked state is recomputed from the view model, and clear-filter visibility is
        // updated because the owner chip's checked state feeds isAllStatusSelected.
        updateOwnerChip()
        setClearFilterVisible(isAllStatusSelected())
    }

    private fun observeTemplateActionState() {
        // Observes the state of restore and delete calls, plus failures from other calls the view
        // model reports on this same LiveData.
        viewModel.getTemplateActionState().observe(viewLifecycleOwner) { networkState ->
            handleNetworkState(viewModel, networkState)
        }
    }

    private fun handleNetworkState(
        viewModel: TemplateListViewModel,
        networkState: ZSNetworkState
    ) {
        when (networkState.status) {

            NetworkStatus.NONE -> {
                // Do Nothing
            }

            // A progress dialog appears only for the restore and the two delete API names; loading
            // states from any other API show nothing here.
            NetworkStatus.LOADING -> {
                with(viewModel) {
                    when (networkState.apiName) {
                        "api_restore_template" -> {
                            dialogHelper.showProgressDialog(
                                getString(AppResIdsCore.restoringTemplate),
                                childFragmentManager
                            )
                        }

                        "api_delete_template",
                        "api_delete_permanently_template" -> {
                            dialogHelper.showProgressDialog(
                                getString(AppResIdsCore.deletingTemplate),
                                childFragmentManager
                            )
                        }
                    }
                }
            }

            // On success of an action, the progress dialog is dismissed, networkState.data is
            // shown as text, and the list is reset and reloaded so the changed template moves or
            // disappears.
            NetworkStatus.SUCCESS -> {
                with(viewModel) {
                    when (networkState.apiName) {
                        "api_restore_template",
                        "api_delete_template",
                        "api_delete_permanently_template" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            requireContext().showToast(networkState.data.toString())
                            resetAndReload()
                        }
                    }
                }
            }

            // Failed action calls dismiss their dialog and use the handler's default message.
            // Failures from any other API show the raw server message as a toast when the error
            // code is 8026. Other codes use templatesLoadError as the fallback text.
            NetworkStatus.FAILED -> {
                with(viewModel) {
                    when (networkState.apiName) {
                        "api_restore_template",
                        "api_delete_template",
                        "api_delete_permanently_template" -> {
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            handleFailureResponse(
                                networkState.zsFailureException,
                                fragmentManager = childFragmentManager
                            )
                        }

                        else -> {
                            if (networkState.zsFailureException.errorCode == 8026) {
                                requireContext().showToast(
                                    orDefaultMessage(
                                        networkState.zsFailureException.message
                                    )
                                )
                            } else {
                                handleFailureResponse(
                                    networkState.zsFailureException,
                                    getString(AppResIdsCore.templatesLoadError),
                                    fragmentManager = childFragmentManager
                                )
                            }
                        }
                    }
                }
            }

            // Without a connection only the default toast is shown, whatever API was running.
            NetworkStatus.NO_INTERNET -> {
                requireContext().showDefaultToast()
            }
        }
    }

    private fun setupOwnerFilter() {
        // The chip is inflated into its own binding and appended to the base class's filter row.
        // The status chip is added first in onViewCreated, so it sits before this one.
        val binding = createItemBinding(requireContext())
        binding.chip.setOnClickListener(this@TemplateListFragment::onOwnerFilterClick)
        ownerFilter = binding
        addFilterChip(binding.rootView)
    }

    private fun onOwnerFilterClick(view: View) {
        // Restores the checked state from the view model before anything else, since the click
        // itself may have toggled the chip.
        updateOwnerChip()
        if (isNetworkConnected()) {
            showSystemBars(this)
            showUserFilterSheet()
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun updateOwnerChip() {
        // Checked exactly when an owner other than "all owners" is selected. The !! requires
        // ownerEmail to hold a value before this runs.
        ownerFilter.chip.isChecked = viewModel.ownerEmail.value!! !=
            getString(IntResourceIds.allOwners)
    }

    private fun setupStatusFilter() {
        val binding = createItemBinding(requireContext())
        val chip = binding.chip
        chip.setOnClickListener { onStatusFilterClick(chip, it) }
        statusFilter = binding
        addFilterChip(binding.rootView)
    }

    private fun onStatusFilterClick(chip: Chip, view: View) {
        // The status chip is forced back to checked on every click, because it always shows a
        // selected status.
        chip.isChecked = true
        if (isNetworkConnected()) {
            showSystemBars(this)
            showStatusFilterSheet()
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun buildAdapter() = StickyTemplateAdapter(
        ::onTemplateClick,
        ::onMenuItemClicked,
    )

    /**
     * Parameters are the tapped template, its list position and the previously selected position,
     * stored together in the view model.
     */
    private fun onTemplateClick(template: DomainTemplate, selectedItemPosition: Int, lastSelectedPosition: Int) {
        showSystemBars(this)

        // Deleted templates are recognised by the status chip's label matching the statusDeleted
        // string. In that view a tap offers restore instead of opening the template.
        if (statusFilter.chip.text == getString(AppResIdsCore.statusDeleted)) {

            showConfirmDialog(
                /* aTitle = */ getString(AppResIdsCore.restoreTemplateTitle),
                /* message = */ getString(AppResIdsCore.restoreTemplateMessage),
                /* docInfo = */ template,
                /* menuId = */ ViewIds.restoreTemplate,
            )

        } else {
            // Opening requires both the documentSend and documentDraft template permissions. A
            // missing user, profile or permission counts as false through orFalse.
            if (
                userViewModel.user?.profile?.permissions?.templatesPermission?.documentSend.orFalse() &&
                userViewModel.user?.profile?.permissions?.templatesPermission?.documentDraft.orFalse()
            ) {
                viewModel.setSelectedPositions(selectedItemPosition, lastSelectedPosition)
                // A template with no actions or no documents opens in the editor. Otherwise, and
                // only when the parent is a DualPaneDocumentsFragment, the parent's
                // showTemplateLordeTro is called with the name, id and true.
                if (template.actions.isEmpty() || template.documents.isEmpty()) {
                    openTemplateEditor(template.templateId)
                } else (parentFragment as? DualPaneDocumentsFragment)?.apply {
                        showTemplateLordeTro(template.templateName, template.templateId, true)
                    }
            } else {
                // Without permission, the denial message is shown and the filters are reset.
                showErrorMessage()
                resetFilters()
            }
        }
    }

    private fun onMenuItemClicked(item: DomainTemplate, anchor: View) {
        // The popup uses a themed context so its icons and text follow the SDK theme. Icons are
        // forced visible, and item clicks go to handleTemplateMenuItem with the same template.
        popupMenu = PopupMenu(
            requireContext().createThemedContext(),
            anchor
        ).apply {
            inflate(MenuIds.templateActions)
            configureMenu(item, menu)

            setOnMenuItemClickListener { menuItem ->
                handleTemplateMenuItem(item, menuItem)
            }
            setForceShowIcon(true)
            show()
        }
    }

    /**
     * Deleted templates offer view, plus restore and permanent delete when delete is allowed.
     * Active templates offer view, edit when edit is allowed, and delete when delete is allowed. A
     * null menu leaves everything untouched.
     */
    private fun configureMenu(item: DomainTemplate, menu: Menu?) {
        menu?.apply {
            when {
                item.isDeleted -> {
                    findItem(ViewIds.editTemplate).isVisible = false
                    findItem(ViewIds.viewTemplate).isVisible = true
                    findItem(ViewIds.deleteTemplate).isVisible = false
                    findItem(ViewIds.restoreTemplate).isVisible = userViewModel.user?.isTemplateDeleteAllowed(item.ownerId).orFalse()
                    findItem(ViewIds.deletePermanently).isVisible = userViewModel.user?.isTemplateDeleteAllowed(item.ownerId).orFalse()
                }

                else -> {
                    findItem(ViewIds.editTemplate).isVisible = userViewModel.user?.isTemplateEditAllowed(item.ownerId).orFalse()
                    findItem(ViewIds.viewTemplate).isVisible = true
                    findItem(ViewIds.deleteTemplate).isVisible = userViewModel.user?.isTemplateDeleteAllowed(item.ownerId).orFalse()
                    findItem(ViewIds.restoreTemplate).isVisible = false
                    findItem(ViewIds.deletePermanently).isVisible = false
                }
            }
        }
    }

    /**
     * true.apply always returns true, marking the click as consumed. Inside the block `this` is
     * that Boolean, so the fragment is named explicitly. Connectivity is checked first, and
     * permissions are checked again even though configureMenu already hid disallowed items.
     */
    private fun handleTemplateMenuItem(item: DomainTemplate, menuItem: MenuItem) = true.apply {
        when {
            isNetworkConnected().not() -> {
                requireContext().showDefaultToast()
            }

            else -> {
                showSystemBars(this@TemplateListFragment)
                when (menuItem.itemId) {
                    ViewIds.editTemplate -> {
                        if (userViewModel.user?.isTemplateEditAllowed(item.ownerId).orFalse()) {
                            showConfirmation(item, ViewIds.editTemplate)
                        } else {
                            showErrorMessage()
                        }
                    }

                    ViewIds.viewTemplate -> showConfirmation(item, ViewIds.viewTemplate)

                    ViewIds.restoreTemplate -> showConfirmation(item, ViewIds.restoreTemplate)

                    ViewIds.deleteTemplate -> {
                        if (userViewModel.user?.isTemplateDeleteAllowed(item.ownerId).orFalse()) {
                            showConfirmation(item, ViewIds.deleteTemplate)
                        }
                        else {
                            showErrorMessage()
                        }
                    }

                    ViewIds.deletePermanently -> {
                        if (userViewModel.user?.isTemplateDeleteAllowed(item.ownerId).orFalse()) {
                            showConfirmation(item, ViewIds.deletePermanently)
                        }
                        else {
                            showErrorMessage()
                        }
                    }
                }
            }
        }
    }

    /**
     * The parent shows the message, and the filters are reset even when no parent callback exists.
     */
    private fun showErrorMessage() {
        messageCallback?.showMessage(getString(IntResourceIds.permissionDenied), true)
        resetFilters()
    }

    /**
     * Edit and view open their activities straight away; restore, delete and permanent delete
     * first ask for confirmation.
     */
    private fun showConfirmation(item: DomainTemplate, menuId: Int) {
        when (menuId) {
            ViewIds.editTemplate -> {
                openTemplateEditor(item.templateId)
            }

            ViewIds.viewTemplate -> {
                openTemplateViewer(item.templateId)
            }

            ViewIds.restoreTemplate -> {
                showConfirmDialog(
                    aTitle = getString(AppResIdsCore.restoreTemplateTitle),
                    message = getString(
                        AppResIdsCore.restoreTemplateMessage,
                    ),
                    docInfo = item,
                    menuId = menuId,
                )
            }

            ViewIds.deleteTemplate -> {
                showConfirmDialog(
                    aTitle = getString(AppResIdsCore.deleteTemplateTitle),
                    message = getString(
                        AppResIdsCore.deleteTemplateMessage,
                    ),
                    docInfo = item,
                    menuId = menuId,
                )
            }

            ViewIds.deletePermanently -> {
                showConfirmDialog(
                    aTitle = getString(AppResIdsCore.deletePermanentlyTitle),
                    message = getString(
                        AppResIdsCore.deletePermanentlyMessage,
                    ),
                    docInfo = item,
                    menuId = menuId,
                )
            }
        }
    }

    private fun showConfirmDialog(
        aTitle: String,
        message: String,
        docInfo: DomainTemplate,
        menuId: Int,
    ) {
        // The dialog cannot be dismissed by back or outside taps, so the callback always gets a
        // positive or negative gesture. requestCode 0 is not otherwise used here.
        AlertDialogHelper.showDialogWithCallback(
            title = aTitle,
            message = message,
            isCancelable = false,
            requestCode = 0,
            fragmentManager = childFragmentManager,
        ) { dialogGesture ->
            onConfirmResult(docInfo, menuId, dialogGesture)
        }
    }

    private fun onConfirmResult(
        docInfo: DomainTemplate,
        menuId: Int,
        dialogGesture: DialogListener,
    ) {
        when {
            // A positive click runs the action for menuId; any other gesture goes to cancelAction.
            dialogGesture.isPositiveClicked -> {
                performAction(docInfo, menuId)
            }

            else -> {
                cancelAction(menuId)
            }
        }
    }

    private fun cancelAction(menuId: Int) {
        // Only a cancelled restore resets the filters; cancelling a delete changes nothing.
        when (menuId) {
            ViewIds.restoreTemplate -> {
                resetFilters()
            }
        }
    }

    private fun performAction(
        docInfo: DomainTemplate,
        menuId: Int,
    ) {
        // Edit and view ids never reach here, because showConfirmation handles them without a
        // dialog. Each call's progress and result arrive through observeTemplateActionState.
        when (menuId) {
            ViewIds.restoreTemplate -> {
                viewModel.restoreTemplate(docInfo.templateId)
            }

            ViewIds.deleteTemplate -> {
                viewModel.deleteTemplate(docInfo.templateId)
            }

            ViewIds.deletePermanently -> {
                viewModel.deleteTemplatePermanently(docInfo.templateId)
            }
        }
    }

    /**
     * Records the edit event, then opens the creator activity in template-edit mode keyed by
     * templateId. Its result returns to onCreatorResult.
     */
    private fun openTemplateEditor(
        templateId: String,
    ) {
        EventDispatcher.track(ZSEvents.Template.EditTemplate)
        val intent = Intent(requireActivity(), ZSSDKCreatorActivity::class.java)
            .apply {
                putExtra("template_id", templateId)
                putExtra("fromTemplate", true)
                putExtra("edit_details", true)
            }
        createTemplateLauncher.launch(intent)
    }

    /**
     * Records the viewer event, then opens the editor activity with widgets shown. Its result
     * returns to onEditorResult.
     */
    private fun openTemplateViewer(
        templateId: String,
    ) {
        EventDispatcher.track(ZSEvents.Template.Viewer)
        val intent = Intent(requireActivity(), ZSSDKEditorActivity::class.java)
            .apply {
                putExtra("template_id", templateId)
                putExtra("show_widgets", true)
                putExtra("fromTemplate", true)
            }
        viewTemplateLauncher.launch(intent)
    }

    private fun onEditorResult(result: ActivityResult) {
        // The pause time is cleared whenever the activity returns, before the result is inspected.
        viewModel.setPauseTime(0L)
        // The result code is read from the intent's result data, not from the activity result
        // code. Missing data is ignored. Code 96 and TEMPLATE_SAVED both reload the list, and a
        // toast appears only when the message is non-empty.
        result.data?.getResultData()?.let {
            when (it.resultCode) {
                96,
                ZSSDKEditorResultCode.TEMPLATE_SAVED.code -> {
                    if (it.message.isNotEmpty()) {
                        requireContext().showToast(it.message)
                    }
                    resetAndReload()
                }
            }
        }
    }

    private fun onCreatorResult(result: ActivityResult) {
        viewModel.setPauseTime(0L)
        // Here the activity's own result code is checked, and only 96 triggers a reload.
        when (result.resultCode) {

            96 -> {
                resetAndReload()
            }
        }
    }

    private fun showUserFilterSheet() {
        val tag = "sdk_user_filter_bottom_sheet_sign_users"
        val fragmentManager = childFragmentManager
        // The tag lookup stops a second sheet from stacking on top when the chip is tapped again
        // while one is already showing.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            ContactsFragment.newInstance(
                selectedEmail = viewModel.ownerEmail.value,
                allUsers = false,
                bottomSheetTitle = getString(IntResourceIds.ownerFilterTitle),
                showClearFilter = viewModel.ownerEmail.value != getString(IntResourceIds.allOwners)
            ).show(fragmentManager, tag)
        }
    }

    private fun showStatusFilterSheet() {
        val tag = "status_filter_bottom_sheet"
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentByTag(tag) == null) {
            StatusFilterDialogFragment.newInstance(
                selectedPosition = viewModel.selectedFolderId.value ?: 0,
                statusFilterFor = StatusFilterDialogFragment.StatusFilterTarget.TEMPLATES
            ).show(fragmentManager, tag)
        }
    }

    private fun createTemplateViewModel(): RequestViewModel {
        // Scoped to the activity, so every fragment asking for RequestViewModel in that activity
        // gets the same instance.
        return ViewModelProvider(requireActivity())[RequestViewModel::class.java]
    }

    /**
     * Returns true when a non-zero status position is selected or the owner chip is checked. It
     * decides clear-filter visibility: with status 0 and "all owners" it returns false.
     */
    private fun isAllStatusSelected(): Boolean {
        return viewModel.selectedFolderId.value != 0 ||
            ownerFilter.chip.isChecked
    }

    /**
     * Both factory functions return a new fragment with no arguments.
     */
    companion object {
        fun createInstance() = TemplateListFragment()

        fun newInstance(): TemplateListFragment = TemplateListFragment()
    }
}
