/*
 * Shows the user's organizations in a selectable list and lets them switch to one, make one the
 * default or delete one, driving OrganizationViewModel and reacting to its LiveData. A switch
 * starts by setting viewModel.orgSelectionEnabled and selecting an id. The selected-id observer
 * then fetches user details, and the network-state observer chains request folders, request types
 * and user settings by apiName. At the end it clears the flag and restarts the home screen. Back
 * presses, whether from the toolbar or the system, go through onRefreshRequested, which hands
 * control to the parent pane.
 */
package organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.organization.OrganizationViewModel
import app.resources.DrawableRes
import app.resources2.MenuIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.ListScreenBinding
import app.wear.WearHelper
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.isTrue
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.themeWrapper
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.setRefreshColors
import androidx.appcompat.content.res.AppCompatResources
import orglist.OrganizationActionListener
import orglist.OrganizationAdapter

/**
 * The adapter reports row taps, popup requests and refresh requests back through
 * OrganizationActionListener, so this fragment is both the list host and the adapter's listener.
 */
class OrganizationListFragment : ZSBaseFragment() , OrganizationActionListener {

    companion object Factory {
        fun create(): OrganizationListFragment = OrganizationListFragment()
    }

    // ─── ViewBinding & Dependencies ──────────────────────────────────────────────

    lateinit var binding: ListScreenBinding
    /**
     * This is set only when the parent is a SettingsFragment. Under any other parent it stays
     * null, and onRefreshRequested then only unregisters the back callback.
     */
    private var homeFragment: PaneController? = null
    /**
     * The adapter is created once per fragment instance, so it outlives a destroyed view and is
     * reattached to the new RecyclerView in setupRecyclerView.
     */
    private val adapter by lazy { OrganizationAdapter() }
    private val viewModel: OrganizationViewModel by viewModels()

    // ─── Back Press Handling ─────────────────────────────────────────────────────

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from construction. It is registered in onResume and unregistered
        // in onDestroyView and onRefreshRequested.
        override fun handleOnBackPressed() = onRefreshRequested()
    }

    // ─── Lifecycle ───────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        setHomeFragment(parentFragment)
        // The picker's choice becomes the selected organization, also for a picker restored after
        // recreation.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is OrganizationDialogFragment) {
                // Selecting here updates the selected-id LiveData, and the observer in
                // observeNetworkState decides whether that counts as a switch.
                fragment.setOrgSelectionListener { viewModel.selectOrganization(it) }
            }
        }
        // super.onCreate runs after the attach listener is added because restored child fragments
        // are attached during it, and they would otherwise miss the listener.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        // Removing first keeps repeated onResume calls from registering the same callback twice.
        // Passing this as owner ties the registration to the fragment's lifecycle.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }

    // ─── Setup & UI Configuration ────────────────────────────────────────────────

    private fun setupViews() {
        // In tablet landscape the toolbar has no navigation icon; otherwise it shows ic_back.
        binding.toolbar.navigationIcon =
            if (dialogHelper.isTabletLandscape()) null
            else AppCompatResources.getDrawable(requireContext(), DrawableRes.ic_back)

        setupSwipeRefresh()
        setupNavigation()
        setupRecyclerView()
        // Observers are attached last, after the adapter and refresh layout are configured, so the
        // first LiveData emissions land on a ready list.
        observeNetworkState()
    }

    private fun restartAfterSwitch() {
        // Outside HomeActivity nothing happens: no nav item is selected and no pending widgets are
        // shown.
        if (requireActivity() !is HomeActivity) return
        (requireActivity() as? HomeActivity)?.selectItem(ViewIds.home_nav_item, true)
        dialogHelper.showPendingWidgets(requireContext())
    }

    private fun setHomeFragment(fragment: Fragment?) {
        if (fragment is SettingsFragment) homeFragment = fragment
    }

    private fun submitOrganizations(organizations: List<DomainOrganization>) {
        adapter.setOrganizations(organizations)
    }

    // ─── Navigation & Callbacks ──────────────────────────────────────────────────

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // The list starts in selection mode with the repository's current org id highlighted,
        // before any LiveData update arrives.
        adapter.setSelectionMode(true)
        adapter.setListener(this)
        adapter.setSelectedOrgId(ZSApplication.instance.repository.getCurrentOrgId())

        with(binding.recyclerView) {
            // With no item animator, changes to the list or the selected id redraw rows directly
            // without animating them.
            itemAnimator = null
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@OrganizationListFragment.adapter
        }
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.apply {
            this.setRefreshColors(requireContext())
            setOnRefreshListener {
                // Pull-to-refresh reloads user details for the selected org, using orDefault when
                // the LiveData holds no value. Because orgSelectionEnabled is normally false here,
                // LOADING shows no progress dialog, only the swipe spinner.
                viewModel.fetchCurrentUserDetails(
                    orgId = viewModel.getSelectedOrgId().value.orDefault()
                )
            }
        }
    }

    // ─── Observers & Network Handling ────────────────────────────────────────────

    private fun showOrgSetupDialog() = OrganizationDialogFragment.show(childFragmentManager)

    private fun observeNetworkState() {
        // An empty or null id turns on selection and asks the view model to pick a default; if
        // that returns true, the picker dialog opens. A non-empty id starts a switch fetch when
        // selection is enabled, and otherwise only moves the highlight.
        viewModel.getSelectedOrgId().observe(viewLifecycleOwner) { orgId ->
            if (orgId.isNullOrEmpty()) {
                viewModel.orgSelectionEnabled = true
                if (viewModel.selectDefaultOrganization().isTrue()) {
                    showOrgSetupDialog()
                }
            } else {
                if (viewModel.orgSelectionEnabled){
                    viewModel.fetchCurrentUserDetails(
                        message = getString(ResIdsPrimary.switching_organization),
                        orgId = orgId
                    )
                }else{
                    adapter.setSelectedOrgId(orgId)
                }

            }
        }

        // Lists that arrive while the network state differs from LOADING are pushed to the
        // adapter; lists that arrive during LOADING are not submitted.
        viewModel.getOrganizationsLiveData().observe(viewLifecycleOwner) { list ->
            if (viewModel.getNetworkState().value != ZSNetworkState.LOADING)
                submitOrganizations(list)
        }
        viewModel.getNetworkState().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.NO_INTERNET -> {
                    // Going offline closes both the progress dialog and the swipe spinner, so
                    // neither stays stuck.
                    showToast(requireContext(), getString(ResIdsPrimary.no_internet_connection))
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.setRefreshing(false)
                    }
                }

                NetworkStatus.LOADING -> {
                    // Delete and default-update always show the generic loading dialog. User
                    // details show a dialog only during a switch, using the state's message, which
                    // is the "switching organization" text passed in by the selected-id observer.
                    when (state.apiName) {
                        "api_delete_organization",
                        "api_update_default_organization" -> {
                            dialogHelper.showProgressDialog(
                                getString(ResIdsPrimary.loading_message),
                                childFragmentManager
                            )
                        }
                        "get_current_user_details" -> {
                            if (viewModel.orgSelectionEnabled)
                            dialogHelper.showProgressDialog(state.message, childFragmentManager)
                        }
                    }
                }

                // Worked trace of a switch to org B: get_current_user_details succeeds, then
                // folders, then types, then get_user_settings. Each success starts the next fetch,
                // and the last one dismisses the dialog and restarts.
                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "get_current_user_details" -> {
                            if (binding.refreshLayout.isRefreshing) {
                                binding.refreshLayout.setRefreshing(false)
                            }
                            WearHelper.sendDataSync()
                            viewModel.fetchRequestFolders()
                        }
                    "api_delete_organization" -> {
                        // After a delete, the dialog is dismissed and the toast shown only when no
                        // switch is in progress.
                        if (!viewModel.orgSelectionEnabled){
                            dialogHelper.dismissProgressDialog(childFragmentManager)
                            showToast(requireContext(), getString(ResIdsPrimary.organization_deleted))
                        }

                        }
                    "api_update_default_organization"-> {
                        // Re-fetching under a separate apiName keeps this reload out of the
                        // folders chain. No LOADING branch matches that name, so the dialog from
                        // the update stays open until the success below dismisses it.
                        viewModel.fetchCurrentUserDetails(apiName = "get_current_user_details_after_default_update", orgId = viewModel.getSelectedOrgId().value.orDefault())}
                    "get_current_user_details_after_default_update" ->{
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        showToast(requireContext(), getString(ResIdsPrimary.default_organization_updated))}

                        "api_fetch_request_folders" ->{viewModel.fetchRequestTypes()}
                        "api_fetch_request_types" ->{viewModel.fetchUserSettings()}
                        "get_user_settings" ->{ dialogHelper.dismissProgressDialog(childFragmentManager)
                            // On the refresh path the flag is already false, so the dialog closes
                            // without restarting. After a switch, clearing the flag makes later id
                            // changes only update the highlight.
                            if (viewModel.orgSelectionEnabled){
                                viewModel.orgSelectionEnabled = false
                                restartAfterSwitch()
                            }
                            }
                    }
                }

                NetworkStatus.FAILED -> {
                    // Every failure closes the progress dialog before the apiName-specific
                    // handling.
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    when (state.apiName) {
                        "get_current_user_details",
                        "api_fetch_request_folders",
                        "api_fetch_request_types",
                        "get_user_settings"-> {
                            if (binding.refreshLayout.isRefreshing) {
                                binding.refreshLayout.setRefreshing(false)
                            }
                                // A failure anywhere in the user-details chain stops the chain and
                                // passes the generic error text to handleFailureResponse.
                                handleFailureResponse(
                                    state.zsFailureException,
                                    resources.getString(ResIdsPrimary.error_message),
                                    fragmentManager = childFragmentManager
                                )
                            }

                        "api_delete_organization",
                        "api_update_default_organization" -> handleFailureResponse(
                            state.zsFailureException,
                            fragmentManager = childFragmentManager
                        )

                    }
                }

                NetworkStatus.NONE -> {}
            }
        }
    }

    // ─── Organization Actions ────────────────────────────────────────────────────

    override fun onOrgSelected(selectedOrgId: String, selectedOrgName: String) {
        // Offline taps get a toast, and no confirmation dialog is opened.
        if (!isNetworkConnected()) {
            showDefaultToast(requireContext())
            return
        }
        AlertDialogHelper.showDialogWithCallback(
            getString(ResIdsPrimary.switch_organization_title), getString(ResIdsPrimary.switch_organization_message, selectedOrgName),
            isCancelable = false,
            fragmentManager = childFragmentManager
        ) {
            if (it.isPositiveClicked) {
                // The flag is set before the id changes so that the selected-id observer treats
                // the new id as a switch, not a passive highlight.
                viewModel.orgSelectionEnabled = true
                viewModel.selectOrganization(selectedOrgId)
            }
        }
    }

    override fun onRefreshRequested() {
        super.onRefreshRequested()
        // The callback is removed before delegating so that the parent's back handling is not
        // routed into this fragment again.
        backPressedCallback.remove()
        homeFragment?.let {
            it.handleBackPress(true)
        }
    }

    // ─── Popup Menu Handling ─────────────────────────────────────────────────────

    override fun showOrgPopupMenu(
        orgId: String,
        orgName: String,
        isDefault: Boolean,
        showDelete: Boolean,
        menuAnchorView: View
    ) {
        // The popup is built on the themed wrapper so that it and its forced icons follow that
        // theme.
        val wrapper = requireContext().themeWrapper()
        PopupMenu(wrapper, menuAnchorView).apply {
            inflate(MenuIds.organization_options)
            // Make-default is hidden for the org that is already default, and delete is shown only
            // when the adapter passes showDelete.
            menu.findItem(ViewIds.action_make_default).isVisible = !isDefault
            menu.findItem(ViewIds.action_delete).isVisible = showDelete
            setForceShowIcon(true)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    ViewIds.action_make_default -> {
                        if (!isNetworkConnected()) {
                            // Returning false when offline reports the click as not handled; no
                            // dialog opens.
                            showDefaultToast(requireContext()); return@setOnMenuItemClickListener false
                        }
                        AlertDialogHelper.showDialogWithCallback(
                            getString(ResIdsPrimary.make_default_title), getString(ResIdsPrimary.make_default_message),
                            isCancelable = false, fragmentManager = childFragmentManager
                        ) {
                            if (it.isPositiveClicked) {
                                viewModel.updateDefaultOrganization(orgId)
                            }
                        }
                    }
                    ViewIds.action_delete -> {
                        if (!isNetworkConnected()) {
                            showDefaultToast(requireContext()); return@setOnMenuItemClickListener false
                        }
                        AlertDialogHelper.showDialogWithCallback(
                            getString(ResIdsPrimary.delete_organization_title), getString(ResIdsPrimary.delete_organization_message, orgName),
                            isCancelable = false, fragmentManager = childFragmentManager
                        ) {
                            if (it.isPositiveClicked) {
                                viewModel.deleteOrganization(orgId)
                            }
                        }
                    }
                }
                // Every other path, including confirmed and dismissed dialogs, reports the item
                // click as handled.
                true
            }
            show()
        }
    }
}
