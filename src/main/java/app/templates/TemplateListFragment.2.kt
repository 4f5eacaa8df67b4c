/*
 * Shows a paged list of templates grouped under date headers, with status and owner filters,
 * per-row action menus, and launches for creating, editing and viewing templates. onViewCreated
 * wires the views in a fixed order and then observes three LiveData streams from the
 * fragment-scoped view model: user, templates and network state. Network-state changes drive the
 * loading, empty, error and progress-dialog views. Template-list changes are turned into header
 * and data rows and submitted to the adapter. Selection positions live on both the adapter and the
 * view model, and closeSheetAndReset clears both and tells the parent pane to close.
 */
package app.templates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts.ContactsFragment
import app.contacts.SearchFilterDialog
import app.documents.ui.ItemSelectionListener
import app.docs.host.EmptyStateHost
import app.docs.host.PaneController
import app.recycler.StickyHeaderDecoration
import app.request2.RequestViewModel
import app.resources.IntResourceIds
import app.resources2.ArrayRes
import app.resources2.DrawableIds
import app.resources.DrawableRes
import app.resources2.MenuIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sign.ui2.ListItem
import app.sign.ui2.ZSBaseFragment
import app.templates2.TemplateListViewModel2
import app.ui.binding.HomeScreenBinding
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.extension.createThemeWrapper
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.isTemplateDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isTemplateEditAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment
import com.zoho.sign.zohosign.home.fragment.TemplatesFragment
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.UiUtils
import com.zoho.sign.zohosign.util.ZSEvents
import com.zoho.sign.zohosign.util.getHeaderLabel
import analytics.EventDispatcher
import ui.templates.TemplateAdapter

/**
 * Serves as the item-selection listener for the status filter sheet and as the filter-result
 * listener for the contacts sheet. Both are registered in onFragmentAttached when those sheets
 * attach to the child fragment manager.
 */
class TemplateListFragment : ZSBaseFragment(), ItemSelectionListener,
    SearchFilterDialog.FilterResultListener {

    /**
     * Fragment-scoped, so the selected filter, owner, positions and paging state outlive view
     * recreation. userViewModel is activity-scoped and shared with other fragments of the same
     * activity.
     */
    private val templateViewModel: TemplateListViewModel2 by viewModels()
    private val userViewModel: RequestViewModel by activityViewModels()

    /**
     * Both hosts are assigned only when the parent is a TemplatesFragment. Otherwise they stay
     * null, and every call made through them is skipped by a safe call.
     */
    private var sheetListener: EmptyStateHost? = null
    private var messageHost: PaneController? = null
    private lateinit var binding: HomeScreenBinding
    /**
     * Created in setupRecyclerView. applyTemplateList clears its header cache before a non-empty
     * list is shown.
     */
    private var scrollDecoration: StickyHeaderDecoration? = null

    /**
     * Built on first access and kept as a fragment field. The same adapter instance is reattached
     * when the view is recreated, and setupRecyclerView reapplies the stored selection positions
     * to it.
     */
    private val adapterLazy = lazy {
        TemplateAdapter(
            onTemplateSelected = ::onTemplateClick,
            onMenuRequested = ::onMenuItemClicked
        )
    }
    private val adapter: TemplateAdapter
        get() = adapterLazy.value

    /**
     * Registered while the fragment is being constructed, as activity result APIs require. Both
     * the create flow and the edit flow launch through it, so both results end in onCreateResult.
     */
    private val createTemplateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreateResult(result)
        }

    /**
     * Used only by the read-only viewer. Its result goes to onEditorResult, which reloads only on
     * a saved-type result code.
     */
    private val editorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEditorResult(it)
        }

    companion object {
        fun newInstance(): TemplateListFragment = TemplateListFragment()
    }

    override fun onResume() {
        super.onResume()
        // The banner depends on network state and screen size, so it is recomputed every time the
        // fragment resumes.
        updateUpgradeBanner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so that child sheets restored after recreation get their
        // listeners again when they reattach.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onFragmentAttached(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent hosts are bound before super.onCreate runs, so they are already set during
        // the base class's creation step.
        bindParentFragment(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit. Every setup method below reads it, so none of them may run before
        // this point.
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the chip labels come from the view-model values, which keep earlier
        // selections across view recreation.
        bindFilterState()
        setupCreateButton()
        setupSwipeRefresh()
        setupRecyclerView()
        setupScrollListener()
        setupBackButton()
        setupUpgradeButtons()
        setupFilterClicks()
        observeNetworkState()
        // The initial load runs only on a fresh start, not after recreation, and only when the
        // user's templates feature flag is set.
        if (savedInstanceState == null && userViewModel.user?.features?.templates.orDefaultBoolean())
            templateViewModel.loadTemplates()
    }

    /**
     * thirdChip leads to the status filter sheet and secondChip leads to the owner (contacts)
     * sheet, through the handlers named here.
     */
    private fun setupFilterClicks() = binding.run {
        thirdChip.setOnClickListener {
            onOwnerFilterClick(it)
        }
        secondChip.setOnClickListener {
            onUserFilterClick(it)
        }
    }

    private fun observeNetworkState() {
        templateViewModel.run {
            // Bound to viewLifecycleOwner, so the observers are dropped with the old view and
            // re-added against the new binding.
            user.observe(viewLifecycleOwner, ::onUserChanged)
            templates.observe(viewLifecycleOwner, ::onTemplatesChanged)
            networkState.observe(viewLifecycleOwner, ::onNetworkStateChanged)
        }
    }


    private fun setupBackButton() {
        // firstChip acts as a back control: it clears the selection, closes the pane and asks the
        // parent to show template search.
        binding.firstChip.setOnClickListener {
            onBackButtonClicked(it)
        }
    }

    private fun bindFilterState() = binding.run {
        thirdChip.text =
            dialogHelper.getFilterLabel(templateViewModel.selectedFilterPosition)
        // The all-owners value is shown as it is. Any other owner, for example an email address,
        // is wrapped with the ownerFilterFormat string.
        this.secondChip.text =
            if (templateViewModel.selectedFolderName == getString(IntResourceIds.allOwners)) templateViewModel.selectedFolderName else getString(
                ResIdsPrimary.ownerFilterFormat,
                templateViewModel.selectedFolderName
            )
        // The argument is the negated feature flag. With the feature on, show is false, so the
        // filters and the list stay visible. With the feature off, they are hidden and the
        // portrait upgrade footer appears. This step is skipped while the user is not loaded.
        if (userViewModel.user != null) {
            setFilterVisible(!(userViewModel.user?.features?.templates.orDefaultBoolean()))
        }
    }

    private fun setupCreateButton() {
        binding.addButton.setOnClickListener {
            onCreateClick(it)
        }
    }

    private fun onCreateClick(view: View) {
        // Offline taps only show the default toast; the creator is not opened.
        if (isNetworkConnected()) {
            openCreateTemplate()
            return
        }
        requireActivity().showDefaultToast()
    }


    /**
     * Reloads the template list, clearing the current selection first.
     */
    fun refreshTemplates() {
        // The selection and pane are cleared before any reload, including when offline.
        closeSheetAndReset()
        if (!isNetworkConnected()) {
            // Offline: the spinner is stopped and showEmptyState runs. That shows the offline view
            // only when the list is empty, and otherwise only a toast.
            binding.swipeToRefresh.isRefreshing = false
            showEmptyState()
            return
        }
        binding.swipeToRefresh.isRefreshing = true
        // In onNetworkStateChanged the swipe spinner stays on during LOADING only while
        // templateViewModel.resetPending is true.
        templateViewModel.reloadWithResetPending()
    }

    private fun setupSwipeRefresh() {
        val swipe = binding.swipeToRefresh
        UiUtils.setRefreshColors(swipe, requireContext())
        swipe.setOnRefreshListener {
            onRefreshTriggered(swipe)
        }
    }

    private fun setupScrollListener() {
        // The cast throws if templatesRV does not have a LinearLayoutManager. The manager is read
        // once, outside the listener.
        val layoutManager = binding.templatesRV.layoutManager as LinearLayoutManager
        binding.templatesRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button shrinks while scrolling down and extends while scrolling up. The
                // isExtended checks skip calls when it is already in the target state.
                if (dy > 0 && binding.addButton.isExtended) {
                    binding.addButton.shrink()
                } else if (dy < 0 && !binding.addButton.isExtended) {
                    binding.addButton.extend()
                }
                // Loads the next page when the end of the list is near.
                if (layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 5) {
                    // itemCount includes header rows. For example, with 40 rows this fires once
                    // the last visible position is 36 or more. It then runs on every scroll event
                    // in that range, and not at all while offline.
                    if (isNetworkConnected()) templateViewModel.checkNextPage()
                }
            }
        })
    }

    /**
     * Holds the most recently opened row menu and is replaced each time onMenuItemClicked runs.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Clears the selected list item state.
     */
    fun resetListState() {
        clearListState()
    }

    /**
     * Callback from the status filter sheet. The position indexes the templateStatusFilters array.
     */
    override fun onItemSelected(position: Int) {
        onFilterItemSelected(position)
    }

    /**
     * Opens the template detail or the template editor for the selected template.
     */
    private fun onTemplateClick(
        template: DomainTemplate,
        selectedItemPosition: Int,
        lastSelectedPosition: Int
    ) {
        // Trash is detected by comparing the displayed filter label with the trashLabel string. So
        // in Trash, tapping any row asks to restore the template instead of opening it.
        val selectedFilterStatus = dialogHelper.getFilterLabel(
            templateViewModel.selectedFilterPosition
        )
        if (selectedFilterStatus == getString(ResIdsPrimary.trashLabel)) {
            showConfirmDialog(
                getString(ResIdsPrimary.restoreTemplateTitle),
                getString(ResIdsPrimary.restoreTemplateMessage),
                template, ViewIds.menuRestore
            )
            return
        }
        // A user with neither send nor draft permission gets the selection cleared and a message
        // through the parent host.
        if (!(userViewModel.templatePermission?.documentSend.orDefaultBoolean()) &&
            !(userViewModel.templatePermission?.documentDraft.orDefaultBoolean())
        ) {
            clearListState()
            showNoPermissionMessage()
            return
        }
        // Positions are stored before navigating so that setupRecyclerView can restore the
        // highlight after recreation.
        templateViewModel.setSelectedPositions(selectedItemPosition, lastSelectedPosition)
        // A template with both actions and documents opens in the parent's detail pane. Any other
        // template opens in the creator in edit mode.
        if (template.actions.isNotEmpty() && template.documents.isNotEmpty()) {
            (parentFragment as TemplatesFragment).showTemplateDetail(
                template.templateName, template.templateId
            )
            return
        }
        openTemplateEditor(template.templateId)
        val isTabletLandscape = dialogHelper.isTabletLandscape()
        // On tablet landscape the selection is cleared right after the editor is launched.
        if (isTabletLandscape) closeSheetAndReset()
    }

    /**
     * Runs the confirmed restore or delete action for a template.
     */
    private fun handleTemplateAction(
        template: DomainTemplate,
        menuId: Int
    ) {
        // Any other menu id is ignored. The outcome arrives later through networkState, keyed by
        // apiName.
        when (menuId) {
            ViewIds.menuRestore -> templateViewModel.restoreTemplate(template.templateId)
            ViewIds.menuDelete -> templateViewModel.deleteTemplate(template.templateId)
            ViewIds.menuDeletePermanently -> templateViewModel.deletePermanently(template.templateId)
        }
    }

    /**
     * Handles owner-filter selections from the user filter bottom sheet.
     */
    private fun onOwnerSelected(selectedOwner: String) {
        // Choosing the owner that is already selected does nothing, so no reload happens.
        if (selectedOwner == templateViewModel.selectedFolderName) return
        closeSheetAndReset()
        binding.secondChip.text =
            if (selectedOwner == getString(IntResourceIds.allOwners)) selectedOwner
            else getString(ResIdsPrimary.ownerFilterFormat, selectedOwner)
        templateViewModel.selectedFolderName = selectedOwner
        updateOwnerCheck()
        // The pane is closed and the chip updated before the reload. When offline, the offline
        // state is shown instead.
        if (isNetworkConnected()) templateViewModel.resetAndReload() else showEmptyState()
    }

    /**
     * Handles status-filter selection changes and reloads templates when needed.
     */
    private fun onFilterItemSelected(filterItemPosition: Int) {
        // Choosing the current position is a no-op, which avoids a needless reload.
        if (filterItemPosition == templateViewModel.selectedFilterPosition) return
        // filterItemPosition must be within the bounds of the templateStatusFilters array, or this
        // lookup throws.
        binding.emptyState.labelText.text = resources.getStringArray(
            ArrayRes.templateStatusFilters
        )[filterItemPosition]
        closeSheetAndReset()
        binding.thirdChip.text = dialogHelper.getFilterLabel(filterItemPosition)
        templateViewModel.selectedFilterPosition = filterItemPosition
        // The chip shows getFilterLabel for the position, while the view model receives
        // getSortLabel for the same position.
        templateViewModel.setStatusFilter(dialogHelper.getSortLabel(filterItemPosition))
        if (isNetworkConnected())
            templateViewModel.resetAndReload()
        else showEmptyState()
    }

    /**
     * Consumes template repository state changes and updates the list UI.
     * Handles loading, success, and failure states.
     */
    private fun onNetworkStateChanged(state: ZSNetworkState) {
        // The swipe spinner is on only for a LOADING state while a reset is pending. Any other
        // status turns it off.
        binding.swipeToRefresh.isRefreshing =
            state.status == NetworkStatus.LOADING && templateViewModel.resetPending
        when (state.status) {
            NetworkStatus.LOADING -> {
                // Restore, delete and permanent delete each show a progress dialog. Any other load
                // shows the full loading view only when no reset is pending and hasMoreRows is
                // false. So a swipe reload keeps its spinner, and a next-page load keeps the list
                // visible.
                when (state.apiName) {
                    "api_restore_template" -> {
                        dialogHelper.showProgressDialog(
                            getString(ResIdsPrimary.restoringTemplate),
                            childFragmentManager
                        )
                    }

                    "api_delete_template", "api_delete_permanently_template" -> {
                        dialogHelper.showProgressDialog(
                            getString(ResIdsPrimary.deletingTemplate), childFragmentManager
                        )
                    }

                    else -> if (!templateViewModel.resetPending && !templateViewModel.hasMoreRows) showLoadingState()
                }
            }

            NetworkStatus.SUCCESS -> {
                // After a template action succeeds, the dialog is dismissed, the pane closed, and
                // state.data shown as a toast. List loads only react to an empty first page, where
                // startIndex is 1 and totalCount is 0. The rows themselves arrive through the
                // templates LiveData.
                when (state.apiName) {
                    "api_delete_permanently_template",
                    "api_delete_template", "api_restore_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        closeSheetAndReset()
                        showToast(requireContext(), state.data.toString())
                    }

                    else -> (state.data as? DomainPageContext)?.apply {
                        if (startIndex == 1 && totalCount == 0)
                            showNoTemplatesState()
                    }
                }
            }

            NetworkStatus.FAILED -> {
                // A failed template action shows the error view if the full progress bar is
                // visible. Otherwise the failure goes to handleFailureResponse.
                when (state.apiName) {
                    "api_delete_permanently_template",
                    "api_delete_template", "api_restore_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        if (binding.templatesProgressBar.visibility == View.VISIBLE)
                            showErrorState(state.zsFailureException)
                        else handleFailureResponse(
                            state.zsFailureException,
                            fragmentManager = childFragmentManager
                        )
                    }

                    else -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        // errorCode 8026 shows only a toast of the message. For every other code,
                        // 1001 shows the offline view and a visible progress bar gives the error
                        // view. Then handleFailureResponse and showErrorMessage both run.
                        if (state.zsFailureException.errorCode == 8026) showToast(
                            requireContext(),
                            state.zsFailureException.message.nullLiteralOrDefault()
                        )
                        else {
                            if (state.zsFailureException.errorCode == 1001)
                                showEmptyState()
                            else if (binding.templatesProgressBar.visibility == View.VISIBLE)
                                showErrorState(state.zsFailureException)
                            handleFailureResponse(
                                state.zsFailureException,
                                getString(ResIdsPrimary.templatesLoadFailed),
                                fragmentManager = childFragmentManager
                            )
                            showErrorMessage(state.zsFailureException.messageOf())
                        }
                    }
                }
            }

            // NONE changes nothing. NO_INTERNET goes to the offline handling, which keeps a
            // non-empty list.
            NetworkStatus.NONE -> Unit
            NetworkStatus.NO_INTERNET -> showEmptyState()
        }
    }

    /**
     * Submits the fetched templates to the list, unless a load is still running.
     */
    private fun onTemplatesChanged(list: List<DomainTemplate>) {
        // Lists that arrive while the network state is LOADING are not submitted.
        if (templateViewModel.networkState.value?.status == NetworkStatus.LOADING) return
        if (!isNetworkConnected()) showEmptyState()
        else {
            // hasMore is copied from the view model before the submit, so the adapter holds the
            // value that matches this list.
            adapter.hasMore = templateViewModel.hasMoreRows
            val items = buildListItems(list)
            // applyTemplateList runs in the commit callback, after the diff is applied. That way
            // adapter.currentList already holds the new rows when it is searched for the scroll
            // target.
            adapter.submitList(items) {
                applyTemplateList(list)
            }
        }
    }

    /**
     * Configures row action menu items (edit/view/restore/delete) for a template card.
     * Trashed rows expose only view, restore and delete-permanently.
     */
    private fun configureMenu(menuAction: Menu?, template: DomainTemplate) {
        menuAction?.let {
            // Despite its name, this value is a Boolean that is true when filter index 1 is
            // selected. The trash menu is used only when that is true and the template is deleted.
            // Every other case gets the normal menu.
            val selectedFilterPosition = templateViewModel.selectedFilterPosition == 1
            if (selectedFilterPosition && template.isDeleted) {
                menuAction.apply {
                    it.findItem(ViewIds.menuEdit).isVisible = false
                    it.findItem(ViewIds.menuView).isVisible = true
                    it.findItem(ViewIds.menuDelete).isVisible = false
                    // Restore and permanent delete share the isTemplateDeleteAllowed check for the
                    // template's owner. View is always visible.
                    it.findItem(ViewIds.menuRestore).isVisible =
                        userViewModel.user?.let { isTemplateDeleteAllowed(it, template.ownerId) }
                            .orDefaultBoolean()
                    it.findItem(ViewIds.menuDeletePermanently).isVisible =
                        userViewModel.user?.let { isTemplateDeleteAllowed(it, template.ownerId) }
                            .orDefaultBoolean()
                }
            } else {
                menuAction.apply {
                    // Edit and delete are each gated by the owner-based permission check, and the
                    // trash-only items are hidden.
                    it.findItem(ViewIds.menuEdit).isVisible =
                        userViewModel.user?.let { isTemplateEditAllowed(it, template.ownerId) }
                            .orDefaultBoolean()
                    it.findItem(ViewIds.menuView).isVisible = true
                    it.findItem(ViewIds.menuDelete).isVisible =
                        userViewModel.user?.let { isTemplateDeleteAllowed(it, template.ownerId) }
                            .orDefaultBoolean()
                    it.findItem(ViewIds.menuRestore).isVisible = false
                    it.findItem(ViewIds.menuDeletePermanently).isVisible = false
                }
            }
        }
    }

    /**
     * View opens the viewer only when hasValidSigningGroups accepts the template's actions, and
     * otherwise shows an info dialog. Restore and both delete ids go through a confirmation dialog
     * first.
     */
    private fun handleMenuAction(template: DomainTemplate, menuId: Int) {
        when (menuId) {
            ViewIds.menuEdit -> openTemplateEditor(template.templateId)
            ViewIds.menuView -> {
                val action = template.actions
                templateViewModel.run {
                    if (hasValidSigningGroups(action)) openTemplateViewer(template.templateId)
                    else AlertDialogHelper.showInfoDialog(
                        message = getString(IntResourceIds.invalidSigningGroupsMessage),
                        fragmentManager = childFragmentManager
                    )
                }
            }

            ViewIds.menuRestore -> showConfirmDialog(
                getString(ResIdsPrimary.restoreTemplateTitle),
                getString(ResIdsPrimary.restoreTemplateMessage), template, menuId
            )

            ViewIds.menuDelete -> showConfirmDialog(
                getString(ResIdsPrimary.deleteTemplateTitle),
                getString(ResIdsPrimary.deleteTemplateMessage), template, menuId
            )

            ViewIds.menuDeletePermanently -> showConfirmDialog(
                getString(ResIdsPrimary.deletePermanentlyTitle),
                getString(ResIdsPrimary.deletePermanentlyMessage), template, menuId
            )
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Positive runs handleTemplateAction.
     * Any other choice goes to handleOptionsItem, which clears the selection only for restore.
     */
    private fun showConfirmDialog(
        title: String,
        message: String, template: DomainTemplate, menuItem: Int
    ) {
        AlertDialogHelper.showDialogWithCallback(
            title,
            message,
            isCancelable = false,
            fragmentManager = childFragmentManager,
            listener = { zsdkDialogListener ->
                if (zsdkDialogListener.isPositiveClicked) handleTemplateAction(
                    template,
                    menuItem
                )
                else handleOptionsItem(menuItem)
            }
        )
    }

    /**
     * Shows only the list and hides the progress, empty, offline and error views. footerSection is
     * left as it was.
     */
    private fun showTemplateListState() {
        binding.apply {
            templatesProgressBar.visibility = View.GONE
            noTemplateMessage.visibility = View.GONE
            headerSection.noNetworkContainer.visibility = View.GONE
            emptyState.noTemplatesContainer.visibility = View.GONE
            swipeToRefresh.isRefreshing = false
            errorView.visibility = View.GONE
            updateUpgradeBanner()
            templatesRV.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the list state, this also hides footerSection's container, so the upgrade footer is
     * hidden while loading.
     */
    private fun showLoadingState() {
        binding.apply {
            templatesRV.visibility = View.GONE
            noTemplateMessage.visibility = View.GONE
            emptyState.noTemplatesContainer.visibility = View.GONE
            headerSection.noNetworkContainer.visibility = View.GONE
            footerSection.noTemplatesContainer.visibility = View.GONE
            templatesProgressBar.visibility = View.VISIBLE
            errorView.visibility = View.GONE
        }
    }

    private fun showStatusFilterSheet() {
        // The tag lookup keeps repeated taps from stacking a second status sheet.
        if (childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") != null) return
        StatusFilterDialogFragment.newInstance(
            templateViewModel.selectedFilterPosition,
            StatusFilterDialogFragment.StatusFilterTarget.TEMPLATES
        ).show(childFragmentManager, "status_filter_bottom_sheet")
    }

    private fun showNoTemplatesState() {
        // Returns early after a failure so the error views already shown are not replaced by the
        // no-templates view.
        if (templateViewModel.networkState.value?.status == NetworkStatus.FAILED) return
        binding.apply {
            templatesProgressBar.visibility = View.GONE
            // Tablet landscape shows an inline text message, closes the pane and updates the
            // placeholder. Other layouts show the empty-state container instead.
            if (dialogHelper.isTabletLandscape()) {
                noTemplateMessage.visibility = View.VISIBLE
                noTemplateMessage.text = getString(ResIdsPrimary.noTemplatesMessage)
                closeSheetAndReset()
                updateUpgradeBanner()
            } else emptyState.noTemplatesContainer.visibility = View.VISIBLE
            headerSection.noNetworkContainer.visibility = View.GONE
            templatesRV.visibility = View.GONE
            swipeToRefresh.isRefreshing = false
            errorView.visibility = View.GONE
        }
    }

    /**
     * The parameter is inverted: show = true hides the filters and the list. In portrait it also
     * shows the upgrade footer with its own button, while upgradePlanParent stays hidden.
     */
    private fun setFilterVisible(show: Boolean) {
        binding.apply {
            filterContainer.visibility =
                if (!show) View.VISIBLE else View.GONE
            swipeToRefresh.visibility =
                if (!show) View.VISIBLE else View.GONE
            if (!dialogHelper.isLandscape()) if (show) footerSection.apply {
                noTemplatesContainer.visibility = View.VISIBLE
                imageView.setImageResource(DrawableIds.upgradePlanIllustration)
                labelText.text = getString(ResIdsPrimary.templatesUpgradeMessage)
                upgradePlanButton.visibility = View.VISIBLE
                upgradePlanParent.visibility = View.GONE
            }
        }
    }

    /**
     * The add button is shown only when the user's template create permission and the templates
     * feature flag in userViewModel are both set.
     */
    private fun onUserChanged(user: DomainUser?) {
        val isTemplatePermission =
            user?.profile?.permissions?.templatesPermission?.create.orDefaultBoolean()
        if (isTemplatePermission && userViewModel.user?.features?.templates.orDefaultBoolean()) binding.addButton.show()
        else binding.addButton.hide()
    }

    /**
     * When rows are already listed, they stay on screen and only a toast appears. The full offline
     * view is used only for an empty list.
     */
    private fun showEmptyState() {
        binding.apply {
            if (adapter.currentList.isNotEmpty()) {
                showTemplateListState()
                requireContext().showDefaultToast()
                return
            }
            if (dialogHelper.isTabletLandscape()) {
                noTemplateMessage.visibility = View.VISIBLE
                noTemplateMessage.text = getString(ResIdsPrimary.noInternetMessage)
            } else {
                noTemplateMessage.visibility = View.GONE
                headerSection.noNetworkContainer.visibility = View.VISIBLE
            }
            templatesRV.visibility = View.GONE
            errorView.visibility = View.GONE
            emptyState.noTemplatesContainer.visibility = View.GONE
            templatesProgressBar.visibility = View.GONE
            updateUpgradeBanner()
        }
    }

    /**
     * Builds one DataItem for each template, preceded by a HeaderItem whenever getHeaderLabel's
     * second value is true. For example, if that value is true for the first and third templates,
     * the rows are header, data, data, header, data.
     */
    private fun buildListItems(domainTemplates: List<DomainTemplate>): ArrayList<ListItem<DomainTemplate>> {
        val items = arrayListOf<ListItem<DomainTemplate>>()
        var previousTimeText = ""
        domainTemplates.forEachIndexed { index, template ->
            val headerLabel = requireContext().getHeaderLabel(
                domainTemplates[index].modifiedTime,
                previousTimeText
            )
            // The label is carried forward so the next template's header decision is made against
            // the previous label.
            previousTimeText = headerLabel.first
            if (headerLabel.second) items.add(
                ListItem.HeaderItem(
                    headerLabel.first
                )
            )
            items.add(ListItem.DataItem(template))
        }
        return items
    }

    /**
     * Puts the exception message into errorView and hides the progress bar. The other views are
     * left unchanged.
     */
    private fun showErrorState(exception: SignException) {
        binding.apply {
            templatesProgressBar.visibility = View.GONE
            titleText.text = exception.message
            errorView.visibility = View.VISIBLE
        }
    }

    /**
     * The owner chip is checked whenever any owner other than all owners is selected.
     */
    private fun updateOwnerCheck() {
        binding.secondChip.isChecked =
            templateViewModel.selectedFolderName != getString(IntResourceIds.allOwners)
    }

    /**
     * Cancelling a restore clears the selection. Cancelling either delete leaves it in place.
     */
    private fun handleOptionsItem(itemId: Int) {
        if (itemId == ViewIds.menuRestore) clearListState()
    }

    /**
     * The creator result returns through createTemplateLauncher to onCreateResult.
     */
    private fun openCreateTemplate() {
        EventDispatcher.instance.track(ZSEvents.Template.CreateTemplate)
        val intent = Intent(requireActivity(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("fromTemplate", true)
        createTemplateLauncher.launch(intent)
    }

    /**
     * Clears the list selection and tells the parent pane to close.
     */
    fun closeSheetAndReset() {
        // onPaneClosed(true) is sent on every call, whether or not a pane is currently open.
        clearListState()
        sheetListener?.onPaneClosed(true)
    }

    private fun onCreateResult(result: ActivityResult) {
        templateViewModel.pauseSync(0L)
        // The pane is closed when the creator returns, except on tablet landscape.
        if (!dialogHelper.isTabletLandscape()) closeSheetAndReset()
        // On result code 96 the returned template_id is stored in sortOrder before the reload.
        // applyTemplateList later scrolls to that template and clears the value. Any other code
        // causes no reload.
        if (result.resultCode == 96) {
            templateViewModel.sortOrder =
                result.data?.getStringExtra("template_id").nullLiteralOrDefault()
            refreshTemplates()
        }
    }

    private fun onEditorResult(result: ActivityResult) {
        // The sync time is reset to 0 on every editor return, whatever the result.
        homeViewModel.preferences.setSyncTime(0L)
        val propertiesBundle =
            result.data?.getResultData()
        propertiesBundle?.apply {
            // The reload happens only on result code 96 or TEMPLATE_SAVED, with a toast when the
            // message is non-empty. A result with no data does nothing.
            if (resultCode == 96 || resultCode == ZSSDKEditorResultCode.TEMPLATE_SAVED.code) {
                if (message.isNotEmpty()) showToast(requireContext(), message)
                refreshTemplates()
            }
        }
    }

    /**
     * Editing uses the same creator activity and launcher as creating, adding template_id and
     * edit_details. So its result also lands in onCreateResult.
     */
    private fun openTemplateEditor(templateId: String) {
        EventDispatcher.instance.track(ZSEvents.Template.EditTemplate)
        val intent = Intent(requireActivity(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("template_id", templateId)
        intent.putExtra("fromTemplate", true)
        intent.putExtra("edit_details", true)
        createTemplateLauncher.launch(intent)
    }

    /**
     * Opens the template viewer for preview-only inspection.
     */
    private fun openTemplateViewer(templateId: String) {
        // The viewer uses the editor activity with show_widgets, and its result comes back through
        // editorLauncher.
        EventDispatcher.instance.track(ZSEvents.Template.Viewer)
        val intent = Intent(requireActivity(), ZSSDKEditorActivity::class.java)
        intent.putExtra("template_id", templateId)
        intent.putExtra("show_widgets", true)
        intent.putExtra("fromTemplate", true)
        editorLauncher.launch(intent)
    }

    private fun onBackButtonClicked(view: View) {
        closeSheetAndReset()
        (parentFragment as? TemplatesFragment)?.showTemplatesSearch()
    }

    private fun showUserFilterSheet() {
        // The tag lookup keeps repeated taps from opening a second contacts sheet. The sheet
        // receives the current owner and whether a specific owner is selected.
        if (childFragmentManager.findFragmentByTag("sdk_user_filter_bottom_sheet_sign_users") != null) return
        ContactsFragment.newInstance(
            templateViewModel.selectedFolderName,
            false,
            getString(IntResourceIds.userFilterTitle),
            templateViewModel.selectedFolderName != getString(IntResourceIds.allOwners)
        ).show(childFragmentManager, "sdk_user_filter_bottom_sheet_sign_users")
    }

    private fun setupUpgradeButtons() {
        binding.apply {
            // Both buttons open the parent's subscription screen through different handlers.
            upgradeButton.setOnClickListener { onUpgradeClick(it) }
            footerSection.upgradePlanButton.setOnClickListener { notifyParentClose(it) }
        }
    }

    private fun onUpgradeClick(view: View) {
        (parentFragment as? TemplatesFragment)?.showSubscription()
    }

    private fun showErrorMessage(errorMessage: String) {
        binding.apply {
            // Tablet landscape shows the message inline. Other layouts put it in the header's
            // no-network container.
            if (dialogHelper.isTabletLandscape()) {
                noTemplateMessage.visibility = View.VISIBLE
                noTemplateMessage.text = errorMessage
            } else {
                noTemplateMessage.visibility = View.GONE
                headerSection.labelText.text = errorMessage
                headerSection.noNetworkContainer.visibility = View.VISIBLE
            }
            emptyState.noTemplatesContainer.visibility = View.GONE
            templatesProgressBar.visibility = View.GONE
            templatesRV.visibility = View.GONE
            swipeToRefresh.isRefreshing = false
            errorView.visibility = View.GONE
            updateUpgradeBanner()
        }
    }

    /**
     * Shows the template action menu anchored to the clicked row.
     */
    private fun onMenuItemClicked(template: DomainTemplate, menuAnchorView: View) {
        val context = requireContext()
        // The popup uses a theme-wrapped context, anchored to the row's menu view.
        val popupWrapper = createThemeWrapper(context)
        popupMenu = PopupMenu(popupWrapper, menuAnchorView)
        popupMenu?.apply {
            inflate(MenuIds.templateMenu)
            // configureMenu runs after inflate and before show, so hidden items never appear.
            configureMenu(popupMenu?.menu, template)
            setOnMenuItemClickListener { menuItem ->
                onMenuItemSelected(template, menuItem)
            }
            setForceShowIcon(true)
            show()
        }
    }

    private fun onMenuItemSelected(
        template: DomainTemplate,
        item: MenuItem
    ): Boolean {
        // Every action needs a network connection, and offline taps get a toast. Edit and delete
        // recheck permission even though configureMenu already hid those items. Returning true
        // consumes the click in all cases.
        if (isNetworkConnected()) {
            when (item.itemId) {
                ViewIds.menuEdit -> {
                    if (userViewModel.user?.let { isTemplateEditAllowed(it, template.ownerId) }
                            .orDefaultBoolean()) {
                        handleMenuAction(
                            template,
                            ViewIds.menuEdit
                        )
                    } else showNoPermissionMessage()
                }

                ViewIds.menuView -> handleMenuAction(
                    template,
                    ViewIds.menuView
                )

                ViewIds.menuRestore -> handleMenuAction(
                    template,
                    ViewIds.menuRestore
                )

                ViewIds.menuDelete -> {
                    if (userViewModel.user?.let { isTemplateDeleteAllowed(it, template.ownerId) }
                            .orDefaultBoolean()) handleMenuAction(
                        template,
                        ViewIds.menuDelete
                    )
                    else showNoPermissionMessage()
                }

                ViewIds.menuDeletePermanently -> {
                    if (userViewModel.user?.let { isTemplateDeleteAllowed(it, template.ownerId) }
                            .orDefaultBoolean()) handleMenuAction(
                        template,
                        ViewIds.menuDeletePermanently
                    ) else showNoPermissionMessage()
                }
            }
        } else requireContext().showDefaultToast()
        return true
    }

    private fun bindParentFragment(parentFragment: Fragment?) {
        // Both hosts point at the same parent object.
        if (parentFragment is TemplatesFragment) {
            messageHost = parentFragment
            sheetListener = parentFragment
        }
    }

    private fun onUserFilterClick(view: View) {
        // The owner chip's checked state is refreshed before the sheet opens. Offline, only a
        // toast is shown.
        updateOwnerCheck()
        if (isNetworkConnected()) {
            showSystemBars()
            showUserFilterSheet()
        } else requireContext().showDefaultToast()
    }

    private fun onOwnerFilterClick(view: View) {
        // The status chip is forced checked on every tap, before the network check.
        binding.thirdChip.isChecked = true
        if (isNetworkConnected().not()) requireContext().showDefaultToast()
        else showStatusFilterSheet()
    }

    private fun notifyParentClose(view: View) {
        (parentFragment as? TemplatesFragment)?.showSubscription()
    }

    override fun onFilterSelected(filter: Any?, filterDialog: Fragment) {
        // Only contacts-sheet results are handled. A null or non-contact filter means all owners,
        // and a contact's email becomes the selected owner name.
        if (filterDialog is ContactsFragment) onOwnerSelected(
            (filter as? DomainUserContact)?.email ?: getString(IntResourceIds.allOwners)
        )
    }

    private fun onFragmentAttached(fragment: Fragment) {
        // The status sheet gets the item-selection callback and the contacts sheet gets the
        // filter-result callback. Other child fragments are left as they are.
        if (fragment is StatusFilterDialogFragment) fragment.setOnFilterSelectedListener(this)
        else if (fragment is ContactsFragment) fragment.setResultListener(this)
    }

    private fun showNoPermissionMessage() {
        // Does nothing when the parent is not a TemplatesFragment.
        messageHost?.showMessage(getString(IntResourceIds.noPermissionMessage), true)
    }

    private fun updateUpgradeBanner() {
        // Runs only on tablets and only outside LOADING. With the templates feature off in tablet
        // landscape, the upgrade placeholder and banner are shown, and upgradeButton is hidden
        // when signForms is on.
        if (templateViewModel.networkState.value?.status != NetworkStatus.LOADING &&
            dialogHelper.isTablet()
        ) {
            if (userViewModel.user?.features?.templates.orDefaultBoolean().not() &&
                dialogHelper.isTabletLandscape()
            ) {
                sheetListener?.updatePlaceholder(false, DrawableIds.upgradePlanIllustration)
                binding.upgradePlanParent.visibility = View.VISIBLE
                binding.upgradeButton.visibility =
                    if (userViewModel.user?.features?.signForms.orDefaultBoolean()) View.GONE else View.VISIBLE
                return
            }
            // A non-empty list gets the list illustration. An empty list gets
            // loadFailedIllustration when the load failed or the device is offline, and
            // noConnection otherwise.
            if (adapter.currentList.isNotEmpty()) sheetListener?.updatePlaceholder(
                true,
                DrawableIds.templateListIllustration
            )
            else sheetListener?.updatePlaceholder(
                false,
                if (templateViewModel.networkState.value?.status == NetworkStatus.FAILED || !isNetworkConnected())
                    DrawableIds.loadFailedIllustration else DrawableRes.noConnection
            )
        }
    }

    private fun setupRecyclerView() {
        // The stored positions are restored into the adapter before it is attached.
        // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has items.
        adapter.selectedPosition = templateViewModel.selectedListPosition
        adapter.lastSelectedPosition = templateViewModel.lastSelectedListPosition
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        scrollDecoration = StickyHeaderDecoration(binding.templatesRV, adapter)
        binding.templatesRV.addItemDecoration(scrollDecoration!!)
        // Item animations are disabled. The adapter is attached last, after the decoration is in
        // place.
        binding.templatesRV.itemAnimator = null
        binding.templatesRV.adapter = adapter
    }

    private fun onRefreshTriggered(swipe: SwipeRefreshLayout) {
        // A pull is ignored while the full-screen progress bar is visible.
        if (binding.templatesProgressBar.visibility == View.VISIBLE) {
            swipe.isRefreshing = false
            return
        }
        refreshTemplates()
    }

    /**
     * Applies the fetched template list to the UI.
     * Scrolls to the pending template, if one is set.
     */
    private fun applyTemplateList(list: List<DomainTemplate>) {
        // An empty result shows the no-templates state and skips the scroll logic.
        if (list.isEmpty()) showNoTemplatesState()
        else {
            scrollDecoration?.clearHeaderCache()
            if (templateViewModel.sortOrder.isNotEmpty()) {
                // Maps the target's index among templates to its row index among header and data
                // rows. Because of the && check, dataRows only counts DataItems. For rows [Header,
                // D0, D1, Header, D2] and dataPosition 2, the result is 4. If the id is missing,
                // dataPosition is -1 and index stays -1.
                val dataPosition = list.indexOfLast {
                    it.templateId == templateViewModel.sortOrder
                }
                var dataRows = -1
                val index = adapter.currentList.indexOfFirst { item ->
                    item is ListItem.DataItem && ++dataRows == dataPosition
                }
                // sortOrder is cleared so later list updates do not scroll again.
                templateViewModel.sortOrder = ""
                binding.templatesRV.scrollToPosition(index)
                showTemplateListState()
            } else showTemplateListState()
        }
    }

    /**
     * Clears the currently selected template list item.
     */
    private fun clearListState() {
        // The adapter is reset first. Then the old row at the view model's stored position is
        // redrawn, and only after that is the stored position cleared. Reversing the last two
        // steps would notify position -1 instead.
        adapter.selectedPosition = -1
        adapter.lastSelectedPosition = -1
        adapter.notifyItemChanged(templateViewModel.selectedListPosition)
        templateViewModel.setSelectedPositions(-1, -1)
    }
}
