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
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.recycler.StickyHeaderDecoration
import app.resources2.ArrayRes
import app.resources.DrawableRes
import app.resources2.ResIdsPrimary
import app.sign.ui2.ListItem
import app.sign.ui2.ZSBaseFragment
import app.templates2.TemplateListViewModel2
import app.ui.binding.HomeScreenBinding
import com.zoho.sign.sdk.extension.createThemeWrapper
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment
import com.zoho.sign.zohosign.home.fragment.TemplatesFragment
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.UiUtils
import com.zoho.sign.zohosign.util.getHeaderLabel
import ui.templates.TemplateAdapter

class TemplateListFragment : BaseSearchFragment<DomainTemplate>(),
    ItemSelectionListener,
    SearchFilterDialog.FilterResultListener {
    /**
     * Lazy so that the adapter's callbacks are bound to this instance on first use.
     */
    private val adapter by lazy { buildAdapter() }

    private var parentListener: EmptyStateHost? = null
    private lateinit var statusFilter: ChipFrameBinding
    private lateinit var ownerFilter: ChipFrameBinding

    /**
     * Lazy because requireActivity() fails before attach. It is activity-scoped, so the
     * permissions and user are shared with the host activity.
     */
    private val userViewModel by lazy { createTemplateViewModel() }

    override val viewModel: TemplateListViewModel by viewModels()

    private var messageCallback: PaneController? = null

    private var popupMenu: PopupMenu? = null

    private val emptyTitle by lazy {
        AppResIdsCore.noTemplatesFound
    }

    private val emptyIcon by lazy {
        DrawableIds.emptyTemplates
    }

    /**
     * registerForActivityResult must be called before the fragment reaches CREATED. Property
     * initializers satisfy that.
     */
    private val viewTemplateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onEditorResult(result) }

    private val createTemplateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCreatorResult(result) }

    override fun getAdapter() = adapter

    override fun getSearchHint() = getString(AppResIdsCore.searchTemplatesHint)

    override fun getNoResultMessage(): Int = emptyTitle

    override fun getNoResultImage(): Int = emptyIcon

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so that filter sheets the child FragmentManager restores during
        // onCreate also get their listeners. A recreated sheet would otherwise report to nobody.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onChildFragmentAttached(fragment)
        }
    }

    /**
     * Runs before super.onCreate so both parent callbacks are set before the base class's onCreate
     * runs. They stay null unless the parent is a DualPaneDocumentsFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        findCallbacks(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNetworkState()
        observeNetworkState3()

        setupStatusFilter()
        setupOwnerFilter()
    }

    /**
     * The view model's search is reset first, so searchIfChanged compares against the cleared
     * query.
     */
    override fun clearSearchText() {
        super.clearSearchText()
        viewModel.resetSearch()
        viewModel.searchIfChanged()
    }

    override fun observeNetworkState() {
        super.observeNetworkState()

        viewModel.run {
            // The observed value is the selected status index, not a count. The `!!` in
            // onStatusCountChanged throws if it is ever set to null.
            selectedFolderId.observe(viewLifecycleOwner) { onStatusCountChanged(this, it) }
            ownerEmail.observe(viewLifecycleOwner) { onOwnerChanged(it) }
        }
    }

    override fun onItemSelected(position: Int) {
        viewModel.run {
            // Reselecting the current status is a no-op, so the search state survives it.
            if (selectedFolderId.value != position) {
                resetSearchState()
                selectedFolderId.value = position
                hideKeyboardIfEmpty()
            }
        }
    }

    /**
     * Only resets the filters and does not reload directly.
     */
    fun refresh() {
        resetFilters()
    }

    /**
     * The "all owners" state is the localized label string itself. Every owner check compares
     * against that string, so it must stay in sync.
     */
    override fun onFilterReset() {
        viewModel.run {
            selectedFolderId.value = 0
            ownerEmail.value = appUtils.getString2(IntResourceIds.allOwners)
        }
    }

    override fun onFilterSelected(filter: Any?, filterDialog: Fragment) {
        // Acts only for the owner sheet and only when the email differs. A null or non-contact
        // filter falls back to the all-owners label.
        if (filterDialog is ContactsFragment && viewModel.ownerEmail.value != (filter as? DomainUserContact)?.email) {
            resetSearchState()
            viewModel.ownerEmail.value = (filter as? DomainUserContact)?.email ?: getString(IntResourceIds.allOwners)
            hideKeyboardIfEmpty()
        }
    }

    private fun onChildFragmentAttached(fragment: Fragment) {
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
     * The status chip is always shown checked. Its text comes from the selected index, so for
     * example index 0 gives the label for the default status.
     */
    private fun onStatusCountChanged(viewModel: TemplateListViewModel, count: Int?) {
        statusFilter.chip.run {
            visibility = View.VISIBLE
            isChecked = true
            text = viewModel.preferences.getFilterLabel(count!!)
        }
        setClearFilterVisible(isAllStatusSelected())
    }

    /**
     * The all-owners label is shown as-is. A specific owner is shown inside the owner label
     * format.
     */
    private fun onOwnerChanged(owner: String?) {
        ownerFilter.chip.run {
            visibility = View.VISIBLE
            text = if (owner == getString(IntResourceIds.allOwners)) {
                owner
            } else {
                getString(AppResIdsCore.ownerFilterLabel, owner)
            }
        }
        updateOwnerChip()
        // Must follow updateOwnerChip, because isAllStatusSelected reads the owner chip's checked
        // state.
        setClearFilterVisible(isAllStatusSelected())
    }

    private fun observeNetworkState3() {
        viewModel.getNetworkState3().observe(viewLifecycleOwner) { networkState ->
            handleNetworkState(viewModel, networkState)
        }
    }

    private fun handleNetworkState(
        viewModel: TemplateListViewModel,
        networkState: ZSNetworkState
    ) {
        // Only the restore and delete calls drive the progress dialog. Other apiNames are ignored
        // while loading.
        when (networkState.status) {

            NetworkStatus.NONE -> {
                // Do Nothing
            }

            NetworkStatus.LOADING -> {
                with(viewModel) {
                    when (networkState.apiName) {
                        "api_restore_template" -> {
                            appUtils.showProgressDialog(
                                getString(AppResIdsCore.restoringTemplate),
                                childFragmentManager
                            )
                        }

                        "api_delete_template",
                        "api_delete_permanently_template" -> {
                            appUtils.showProgressDialog(
                                getString(AppResIdsCore.deletingTemplate),
                                childFragmentManager
                            )
                        }
                    }
                }
            }

            NetworkStatus.SUCCESS -> {
                with(viewModel) {
                    when (networkState.apiName) {
                        "api_restore_template",
                        "api_delete_template",
                        "api_delete_permanently_template" -> {
                            appUtils.dismissProgressDialog(childFragmentManager)
                            // Reloading after any mutation removes the restored or deleted row
                            // from the current list.
                            requireContext().showToast(networkState.data.toString())
                            resetAndReload()
                        }
                    }
                }
            }

            NetworkStatus.FAILED -> {
                with(viewModel) {
                    when (networkState.apiName) {
                        "api_restore_template",
                        "api_delete_template",
                        "api_delete_permanently_template" -> {
                            appUtils.dismissProgressDialog(childFragmentManager)
                            handleFailureResponse(
                                networkState.zsFailureException,
                                fragmentManager = childFragmentManager
                            )
                        }

                        else -> {
                            // Error code 8026 is shown as a plain toast with the server message or
                            // a default one, not through the general failure handling.
                            if (networkState.zsFailureException.errorCode == 8026) {
                                requireContext().showToast(
                                    orDefaultMessage(
                                        networkState.zsFailureException.message
                                    )
                                )
                            } else {
                                // Any other failure falls back to the templates load error text.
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

            NetworkStatus.NO_INTERNET -> {
                requireContext().showDefaultToast()
            }
        }
    }

    private fun setupOwnerFilter() {
        val binding = requireContext().createItemBinding()
        binding.chip.setOnClickListener(this@TemplateListFragment::onOwnerFilterClick)
        ownerFilter = binding
        addFilterChip(binding.root)
    }

    /**
     * Re-syncs the chip's checked state from the owner filter before opening the sheet, even when
     * offline.
     */
    private fun onOwnerFilterClick(view: View) {
        updateOwnerChip()
        if (isNetworkConnected()) {
            showSystemBars(this)
            showUserFilterSheet()
        } else {
            requireContext().showDefaultToast()
        }
    }

    private fun updateOwnerChip() {
        // Throws if ownerEmail has not been set yet. Checked means a specific owner is selected.
        ownerFilter.chip.isChecked = viewModel.ownerEmail.value!! !=
            getString(IntResourceIds.allOwners)
    }

    private fun setupStatusFilter() {
        val binding = requireContext().createItemBinding()
        val chip = binding.chip
        chip.setOnClickListener { onStatusFilterClick(chip, it) }
        statusFilter = binding
        addFilterChip(binding.root)
    }

    private fun onStatusFilterClick(chip: Chip, view: View) {
        // The status chip is forced back to checked on every tap, whether or not the sheet opens.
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

    private fun onTemplateClick(template: DomainTemplate, selectedItemPosition: Int, lastSelectedPosition: Int) {
        showSystemBars(this)

        // The deleted list is recognised by the chip text. Tapping a deleted template offers
        // restore instead of opening it.
        if (statusFilter.chip.text == getString(AppResIdsCore.statusDeleted)) {

            showConfirmDialog(
                /* aTitle = */ getString(AppResIdsCore.restoreTemplateTitle),
                /* message = */ getString(AppResIdsCore.restoreTemplateMessage),
                /* docInfo = */ template,
                /* menuId = */ ViewIds.restoreTemplate,
            )

        } else {
            // Both send and draft permissions are required. A missing permission object counts as
            // denied.
            if (
                userViewModel.templatePermission?.documentSend.orFalse() &&
                userViewModel.templatePermission?.documentDraft.orFalse()
            ) {
                viewModel.setSelectedPositions(selectedItemPosition, lastSelectedPosition)
                // A template with no actions or no documents opens in the editor. Otherwise quick
                // send opens, but only when the parent is a DualPaneDocumentsFragment.
                if (template.actions.isEmpty() || template.documents.isEmpty()) {
                    openTemplateEditor(template.templateId)
                } else (parentFragment as? DualPaneDocumentsFragment)?.apply {
                        showTemplateLordeTro(template.templateName, template.templateId, true)
                    }
            } else {
                showErrorMessage()
                resetFilters()
            }
        }
    }

    private fun onMenuItemClicked(item: DomainTemplate, anchor: View) {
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
     * Deleted items show view, plus restore and permanent delete if deletion is allowed. Active
     * items show view, plus edit and delete as permitted. A null user hides every permission-gated
     * item.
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
     * Always returns true, so the click is consumed even when offline. Edit and delete permissions
     * are checked again at click time.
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
     * A denied action also resets the filters, not just shows the message.
     */
    private fun showErrorMessage() {
        messageCallback?.showMessage(getString(IntResourceIds.permissionDenied), true)
        resetFilters()
    }

    /**
     * Edit and view open at once. Restore and both deletes go through a confirmation dialog first.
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
        AlertDialogHelper.showDialog(
            aTitle,
            message,
            null,
            null,
            false,
            0,
            childFragmentManager,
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
            dialogGesture.isPositiveClicked() -> {
                performAction(docInfo, menuId)
            }

            else -> {
                cancelAction(menuId)
            }
        }
    }

    /**
     * Only a cancelled restore resets the filters. A cancelled delete leaves the list as it was.
     */
    private fun cancelAction(menuId: Int) {
        when (menuId) {
            ViewIds.restoreTemplate -> {
                resetFilters()
            }
        }
    }

    /**
     * Edit and view ids never reach here and fall through without action.
     */
    private fun performAction(
        docInfo: DomainTemplate,
        menuId: Int,
    ) {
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
        // The pause time is cleared on every return from the viewer, whatever the result.
        viewModel.setPauseTime(0L)
        result.data?.getResultData()?.let {
            when (it.resultCode) {
                // Both codes reload the list. The toast is skipped when the message is empty.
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
        // The pause time is cleared on every return. Only result code 96 triggers a reload.
        viewModel.setPauseTime(0L)
        when (result.resultCode) {

            96 -> {
                resetAndReload()
            }
        }
    }

    private fun showUserFilterSheet() {
        val tag = "sdk_user_filter_bottom_sheet_sign_users"
        val fragmentManager = childFragmentManager
        // The tag lookup stops repeated taps from stacking a second sheet.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            ContactsFragment.newInstance(
                email = viewModel.ownerEmail.value,
                shouldCloseOnDone = false,
                title = getString(IntResourceIds.ownerFilterTitle),
                isHierarchyView = viewModel.ownerEmail.value != getString(IntResourceIds.allOwners)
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
        return ViewModelProvider(requireActivity())[RequestViewModel::class.java]
    }

    /**
     * True when a status other than 0 is selected or the owner chip is checked. The result decides
     * whether the clear-filter control is shown.
     */
    private fun isAllStatusSelected(): Boolean {
        return viewModel.selectedFolderId.value != 0 ||
            ownerFilter.chip.isChecked
    }

    companion object {
        fun createInstance() = TemplateListFragment()

        fun newInstance(): TemplateListFragment = TemplateListFragment()
    }

    /**
     * The template state is scoped to this fragment, and the user state is shared with the
     * activity.
     */
    private val templateViewModel: TemplateListViewModel2 by viewModels()

    private var sheetListener: EmptyStateHost? = null
    private var messageHost: PaneController? = null
    private lateinit var binding: HomeScreenBinding
    private var scrollDecoration: StickyHeaderDecoration? = null

    /**
     * The adapter is created on first access and kept for the fragment's lifetime, across view
     * recreation.
     */
    private val adapterLazy = lazy {
        TemplateAdapter(
            onTemplateSelected = ::onTemplateClick,
            onMenuRequested = ::onMenuItemClicked
        )
    }

    private val editorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEditorResult(it)
        }

    override fun onResume() {
        super.onResume()
        updateUpgradeBanner()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupFilterClicks() = binding.run {
        thirdChip.setOnClickListener {
            onOwnerFilterClick(it)
        }
        secondChip.setOnClickListener {
            onUserFilterClick(it)
        }
    }

    private fun setupBackButton() {
        binding.firstChip.setOnClickListener {
            onBackButtonClicked(it)
        }
    }

    private fun bindFilterState() = binding.run {
        thirdChip.text =
            dialogHelper.getFilterLabel(templateViewModel.selectedFilterPosition)
        this.secondChip.text =
            if (templateViewModel.selectedFolderName == getString(IntResourceIds.allOwners)) templateViewModel.selectedFolderName else getString(
                ResIdsPrimary.ownerFilterFormat,
                templateViewModel.selectedFolderName
            )
        if (userViewModel.user != null) {
            // An argument of true means the templates feature is off. It hides the filter bar and
            // the list, and in portrait it shows the upgrade footer. The call is skipped until the
            // user is known.
            setFilterVisible(!(userViewModel.user?.features?.templates.orDefaultBoolean()))
        }
    }

    private fun setupCreateButton() {
        binding.addButton.setOnClickListener {
            onCreateClick(it)
        }
    }

    private fun onCreateClick(view: View) {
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
        // The selection and the pane are cleared first, so a reload never leaves a stale detail
        // open.
        closeSheetAndReset()
        if (!isNetworkConnected()) {
            // When offline, the spinner is stopped here because no load will arrive to clear it.
            binding.swipeToRefresh.isRefreshing = false
            showEmptyState()
            return
        }
        binding.swipeToRefresh.isRefreshing = true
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
        val layoutManager = binding.templatesRV.layoutManager as LinearLayoutManager
        binding.templatesRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button shrinks on a downward scroll and extends on an upward one. dy of 0
                // leaves it unchanged.
                if (dy > 0 && binding.addButton.isExtended) {
                    binding.addButton.shrink()
                } else if (dy < 0 && !binding.addButton.isExtended) {
                    binding.addButton.extend()
                }
                // Loads the next page when the end of the list is near.
                if (layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 5) {
                    if (isNetworkConnected()) templateViewModel.checkNextPage()
                }
            }
        })
    }

    /**
     * Clears the selected list item state.
     */
    fun resetListState() {
        clearListState()
    }

    /**
     * Runs the confirmed restore or delete action for a template.
     */
    private fun handleTemplateAction(
        template: DomainTemplate,
        menuId: Int
    ) {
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
        // Choosing the current owner again is ignored and causes no reload.
        if (selectedOwner == templateViewModel.selectedFolderName) return
        closeSheetAndReset()
        binding.secondChip.text =
            if (selectedOwner == getString(IntResourceIds.allOwners)) selectedOwner
            else getString(ResIdsPrimary.ownerFilterFormat, selectedOwner)
        templateViewModel.selectedFolderName = selectedOwner
        updateOwnerCheck()
        if (isNetworkConnected()) templateViewModel.resetAndReload() else showEmptyState()
    }

    /**
     * Handles status-filter selection changes and reloads templates when needed.
     */
    private fun onFilterItemSelected(filterItemPosition: Int) {
        // Choosing the current status again is ignored.
        if (filterItemPosition == templateViewModel.selectedFilterPosition) return
        // filterItemPosition indexes templateStatusFilters and must be within the array's bounds.
        binding.emptyState.labelText.text = resources.getStringArray(
            ArrayRes.templateStatusFilters
        )[filterItemPosition]
        closeSheetAndReset()
        binding.thirdChip.text = dialogHelper.getFilterLabel(filterItemPosition)
        templateViewModel.selectedFilterPosition = filterItemPosition
        // The view model's position is updated before the reload, so the reload uses the new
        // filter.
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
        // The pull-to-refresh spinner stays on only for a reset-driven load. Paging loads leave it
        // off.
        binding.swipeToRefresh.isRefreshing =
            state.status == NetworkStatus.LOADING && templateViewModel.resetPending
        when (state.status) {
            NetworkStatus.LOADING -> {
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
                when (state.apiName) {
                    "api_delete_permanently_template",
                    "api_delete_template", "api_restore_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        closeSheetAndReset()
                        showToast(requireContext(), state.data.toString())
                    }

                    else -> (state.data as? DomainPageContext)?.apply {
                        // A first page (startIndex 1) with totalCount 0 means the account has no
                        // templates in this filter.
                        if (startIndex == 1 && totalCount == 0)
                            showNoTemplatesState()
                    }
                }
            }

            NetworkStatus.FAILED -> {
                when (state.apiName) {
                    "api_delete_permanently_template",
                    "api_delete_template", "api_restore_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        // While the full-screen progress bar is showing there is no list to fall
                        // back to, so the error view replaces it.
                        if (binding.templatesProgressBar.visibility == View.VISIBLE)
                            showErrorState(state.zsFailureException)
                        else handleFailureResponse(
                            state.zsFailureException,
                            fragmentManager = childFragmentManager
                        )
                    }

                    else -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        // Error code 8026 only shows a toast and leaves the list state untouched.
                        if (state.zsFailureException.errorCode == 8026) showToast(
                            requireContext(),
                            state.zsFailureException.message.nullLiteralOrDefault()
                        )
                        else {
                            // Error code 1001 switches to the empty state, then still goes through
                            // the shared failure handling below.
                            if (state.zsFailureException.errorCode == 1001)
                                showEmptyState()
                            else if (binding.templatesProgressBar.visibility == View.VISIBLE)
                                showErrorState(state.zsFailureException)
                            handleFailureResponse(
                                state.zsFailureException,
                                getString(ResIdsPrimary.templatesLoadFailed),
                                fragmentManager = childFragmentManager
                            )
                            // This runs after the branches above and hides both errorView and the
                            // list, so its message area is what stays on screen.
                            showErrorMessage(state.zsFailureException.messageOf())
                        }
                    }
                }
            }

            NetworkStatus.NONE -> Unit
            NetworkStatus.NO_INTERNET -> showEmptyState()
        }
    }

    /**
     * Submits the fetched templates to the list, unless a load is still running.
     */
    private fun onTemplatesChanged(list: List<DomainTemplate>) {
        // Emissions that arrive while the network state is LOADING are dropped. The list is
        // submitted from a later emission, once the load has finished or failed.
        if (templateViewModel.networkState.value?.status == NetworkStatus.LOADING) return
        if (!isNetworkConnected()) showEmptyState()
        else {
            adapter.hasMore = templateViewModel.hasMoreRows
            val items = buildListItems(list)
            // applyTemplateList runs in the commit callback, after the diff has been applied. That
            // way the scroll and the visibility changes act on the new list, not the old one.
            adapter.submitList(items) {
                applyTemplateList(list)
            }
        }
    }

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

    private fun showNoTemplatesState() {
        // The no-templates state is skipped after a failure, so the error view set by the failure
        // branch is not replaced.
        if (templateViewModel.networkState.value?.status == NetworkStatus.FAILED) return
        binding.apply {
            templatesProgressBar.visibility = View.GONE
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

    private fun onUserChanged(user: DomainUser?) {
        val isTemplatePermission =
            user?.profile?.permissions?.templatesPermission?.create.orDefaultBoolean()
        if (isTemplatePermission && userViewModel.user?.features?.templates.orDefaultBoolean()) binding.addButton.show()
        else binding.addButton.hide()
    }

    private fun showEmptyState() {
        binding.apply {
            // If templates are already listed, they stay visible and only a toast is shown.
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

    private fun buildListItems(domainTemplates: List<DomainTemplate>): ArrayList<ListItem<DomainTemplate>> {
        val items = arrayListOf<ListItem<DomainTemplate>>()
        // previousTimeText carries the last header label. getHeaderLabel's second value decides
        // whether a header row goes before the template.
        var previousTimeText = ""
        domainTemplates.forEachIndexed { index, template ->
            val headerLabel = requireContext().getHeaderLabel(
                domainTemplates[index].modifiedTime,
                previousTimeText
            )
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

    private fun showErrorState(exception: SignException) {
        binding.apply {
            templatesProgressBar.visibility = View.GONE
            titleText.text = exception.message
            errorView.visibility = View.VISIBLE
        }
    }

    private fun updateOwnerCheck() {
        binding.secondChip.isChecked =
            templateViewModel.selectedFolderName != getString(IntResourceIds.allOwners)
    }

    private fun handleOptionsItem(itemId: Int) {
        if (itemId == ViewIds.menuRestore) clearListState()
    }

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
        clearListState()
        sheetListener?.onPaneClosed(true)
    }

    private fun onCreateResult(result: ActivityResult) {
        templateViewModel.pauseSync(0L)
        // The pane is kept open in tablet landscape, where it sits beside the list.
        if (!dialogHelper.isTabletLandscape()) closeSheetAndReset()
        // For result code 96, the returned template id is stored in sortOrder as a pending scroll
        // target. applyTemplateList consumes and clears it after the refresh.
        if (result.resultCode == 96) {
            templateViewModel.sortOrder =
                result.data?.getStringExtra("template_id").nullLiteralOrDefault()
            refreshTemplates()
        }
    }

    private fun onBackButtonClicked(view: View) {
        closeSheetAndReset()
        (parentFragment as? TemplatesFragment)?.showTemplatesSearch()
    }

    private fun setupUpgradeButtons() {
        binding.apply {
            upgradeButton.setOnClickListener { onUpgradeClick(it) }
            footerSection.upgradePlanButton.setOnClickListener { notifyParentClose(it) }
        }
    }

    private fun onUpgradeClick(view: View) {
        (parentFragment as? TemplatesFragment)?.showSubscription()
    }

    private fun onMenuItemSelected(
        template: DomainTemplate,
        item: MenuItem
    ): Boolean {
        // Every menu action needs the network. Edit and delete check permissions again at click
        // time. Returning true marks every click as consumed.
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
        if (parentFragment is TemplatesFragment) {
            messageHost = parentFragment
            sheetListener = parentFragment
        }
    }

    private fun onUserFilterClick(view: View) {
        updateOwnerCheck()
        if (isNetworkConnected()) {
            showSystemBars()
            showUserFilterSheet()
        } else requireContext().showDefaultToast()
    }

    private fun notifyParentClose(view: View) {
        (parentFragment as? TemplatesFragment)?.showSubscription()
    }

    private fun onFragmentAttached(fragment: Fragment) {
        if (fragment is StatusFilterDialogFragment) fragment.setOnFilterSelectedListener(this)
        else if (fragment is ContactsFragment) fragment.setResultListener(this)
    }

    private fun showNoPermissionMessage() {
        messageHost?.showMessage(getString(IntResourceIds.noPermissionMessage), true)
    }

    private fun updateUpgradeBanner() {
        // The banner is only updated on tablets and never while loading. In tablet landscape
        // without the templates feature, the upgrade panel is shown, and its button is hidden when
        // signForms is enabled.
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
            // A non-empty list uses the list illustration. An empty list uses the load-failed
            // image after a failure or when offline, and noConnection otherwise.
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
        // Selection positions are restored from the view model, so the highlight survives view
        // recreation.
        adapter.selectedPosition = templateViewModel.selectedListPosition
        adapter.lastSelectedPosition = templateViewModel.lastSelectedListPosition
        // Scroll position is restored only once the adapter has items, so state is not lost before
        // the asynchronous data arrives.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        scrollDecoration = StickyHeaderDecoration(binding.templatesRV, adapter)
        binding.templatesRV.addItemDecoration(scrollDecoration!!)
        binding.templatesRV.itemAnimator = null
        binding.templatesRV.adapter = adapter
    }

    private fun onRefreshTriggered(swipe: SwipeRefreshLayout) {
        // Pull-to-refresh is ignored while the full-screen progress bar is showing.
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
        if (list.isEmpty()) showNoTemplatesState()
        else {
            // Header positions change with a new list, so the sticky header cache must be rebuilt.
            scrollDecoration?.clearHeaderCache()
            // sortOrder is cleared as soon as it is used, so later list updates do not scroll
            // again.
            if (templateViewModel.sortOrder.isNotEmpty()) {
                val index = list.indexOfLast {
                    it.templateId == templateViewModel.sortOrder
                }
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
        // The row is redrawn using the view model's old selected position, which must be read
        // before setSelectedPositions below resets it to -1. Otherwise the previously highlighted
        // row would keep its highlight.
        adapter.selectedPosition = -1
        adapter.lastSelectedPosition = -1
        adapter.notifyItemChanged(templateViewModel.selectedListPosition)
        templateViewModel.setSelectedPositions(-1, -1)
    }
}
