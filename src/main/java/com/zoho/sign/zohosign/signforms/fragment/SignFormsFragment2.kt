/*
 * Shows a searchable, paginated list of sign forms on top of BaseSearchFragment, with one filter
 * chip for status and one for owner. Tapping a chip checks connectivity and opens a bottom sheet
 * in the child fragment manager, and onAttach connects each attached sheet back to this fragment.
 * A status pick arrives through onItemSelected and an owner pick through onFilterSelected; each
 * writes sortOption or ownerEmailFilter on the view model. Observers of those two values relabel
 * the chips and toggle the clear-filter control. The lateinit chip bindings are assigned in
 * onViewCreated ahead of the superclass call, and the observers read them.
 */
package com.zoho.sign.zohosign.signforms.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ArrayRes
import app.resources2.ResIdsPrimary
import app.ui.binding.ChipFrameBinding
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import app.contacts.ContactsFragment
import app.contacts.SearchFilterDialog
import app.docs.host.SignFormsListFragment
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.sign.ui2.BaseSearchFragment
import app.documents.ui.ItemSelectionListener
import signform.SignFormPaginatedAdapter
import signform.viewmodel.SignFormsListViewModel

class SignFormsFragment2 : BaseSearchFragment<DomainSignForm>(), ItemSelectionListener,
    SearchFilterDialog.FilterResultListener {

    /**
     * Assigned only in setupStatusFilter; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statusFilter: ChipFrameBinding
    private lateinit var ownerFilter: ChipFrameBinding

    /**
     * Built on first access; every row click is routed to onSignFormClicked.
     */
    private val signFormAdapter by lazy { SignFormPaginatedAdapter(::onSignFormClicked) }

    private val signFormsViewModel: SignFormsListViewModel by viewModels()

    /**
     * Returned as noResultImage below.
     */
    private val emptyMessageRes by lazy { DrawableRes.noSignFormsImage }
    /**
     * Returned as noResultMessage below.
     */
    private val filterTitleRes by lazy { ResIdsPrimary.noSignFormsMessage }

    /**
     * Stores both positions in the view model before the detail call; if the parent is not a
     * SignFormsListFragment, nothing is opened.
     */
    private fun onSignFormClicked(signForm: DomainSignForm, selectedItemPosition: Int, lastSelectedPosition: Int) {
        showSystemBars()
        signFormsViewModel.setSelectedPositions(selectedItemPosition, lastSelectedPosition)
        (parentFragment as? SignFormsListFragment)?.showSignFormDetails(signForm, true)
    }

    private fun setupOwnerFilter() {
        ownerFilter = createItemBinding(requireContext()).apply {
            // A tap can flip the chip's checked state, so it is reset to whether a non-default
            // owner is set, independent of the tap.
            chip.setOnClickListener {
                // sync the checked state
                syncOwnerFilterChecked()
                // When offline, only a toast shows and no sheet opens, but the chip state has
                // already been synced.
                if (!isNetworkConnected()) {
                    requireContext().showDefaultToast()
                    return@setOnClickListener
                }
                // open bottom sheet
                this@SignFormsFragment2.showSystemBars()
                showUserFilterSheet()
            }
        }

        addFilterChip(ownerFilter.rootView)
    }

    private fun setupStatusFilter() {
        statusFilter = createItemBinding(requireContext()).apply {
            chip.apply {
                setOnClickListener {
                    // Kept checked on every tap, so a tap never unchecks the status chip.
                    isChecked = true
                    if (!isNetworkConnected()) {
                        requireContext().showDefaultToast()
                        return@setOnClickListener
                    }
                    this@SignFormsFragment2.showSystemBars()

                    // show sheet
                    showStatusFilterSheet()
                }
            }
        }
        addFilterChip(statusFilter.rootView)
    }

    private fun showUserFilterSheet() {
        val tag = "sdk_user_filter_bottom_sheet_sign_users"

        // The tag lookup stops repeated taps from stacking a second sheet.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // The clear option is offered only when the current owner differs from the default
            // owner string.
            ContactsFragment.newInstance(
                selectedEmail = signFormsViewModel.ownerEmailFilter.value,
                allUsers = false,
                bottomSheetTitle = getString(IntResourceIds.userFilterTitle),
                showClearFilter = signFormsViewModel.ownerEmailFilter.value != getString(IntResourceIds.defaultOwnerFilter)
            ).show(childFragmentManager, tag)
        }
    }

    private fun showStatusFilterSheet() {
        val tag = "status_filter_bottom_sheet"

        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // A null sortOption opens the sheet with option 0 preselected.
            StatusFilterDialogFragment.newInstance(
                signFormsViewModel.sortOption.value ?: 0,
                StatusFilterDialogFragment.StatusFilterTarget.SIGN_FORMS
            ).show(childFragmentManager, tag)
        }
    }

    /**
     * Only ContactsFragment results are handled in this method; status picks arrive through
     * onItemSelected.
     */
    override fun onFilterSelected(result: Any?, filterDialog: DialogFragment) {
        when (filterDialog) {
            is ContactsFragment -> {
                val currentEmail = signFormsViewModel.ownerEmailFilter.value
                val userContact = result as? DomainUserContact
                if (currentEmail != userContact?.email) {
                    // Search state is reset before the new filter value is stored.
                    resetSearchState()
                    signFormsViewModel.ownerEmailFilter.value =
                        userContact?.email ?: getString(IntResourceIds.defaultOwnerFilter)
                    hideKeyboardIfEmpty()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Listening on attach also reconnects sheets that the child fragment manager restores
        // after recreation, not only freshly shown ones.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is StatusFilterDialogFragment -> {
                    fragment.setOnFilterSelectedListener(this)
                }

                is ContactsFragment -> {
                    fragment.setResultListener(this)
                }
            }
        }
    }

    /**
     * The position is an index into the status options; a repeat of the current value triggers no
     * reset or reload.
     */
    override fun onItemSelected(position: Int) {
        val current = signFormsViewModel.sortOption.value
        if (current == position) return
        resetSearchState()
        signFormsViewModel.sortOption.value = position
        hideKeyboardIfEmpty()
    }

    override fun onFilterReset() {
        signFormsViewModel.resetFilters()
    }

    private fun updateStatusFilterLabel(value: Int?) {
        statusFilter.chip.apply {
            visibility = View.VISIBLE
            isChecked = true
            val names = resources.getStringArray(ArrayRes.statusFilterOptions)
            // The sort option indexes statusFilterOptions directly, e.g. value 2 shows the third
            // name.
            text = names[value!!]
        }
        // The clear-filter control is visible whenever either filter is off its default.
        setClearFilterVisible(isOwnerFilterValid())
    }

    private fun updateOwnerFilterLabel(value: String?) {
        ownerFilter.chip.apply {
            visibility = View.VISIBLE
            // The default owner string is shown unchanged; any other email is formatted into
            // ownerFilterLabel.
            val newText = if (value == getString(IntResourceIds.defaultOwnerFilter)) {
                value
            } else {
                getString(ResIdsPrimary.ownerFilterLabel, value)
            }
            text = newText
        }
        syncOwnerFilterChecked()
        setClearFilterVisible(isOwnerFilterValid())
    }

    private fun isOwnerFilterValid(): Boolean {
        // Status option 0 counts as the default, and the owner chip is checked only for a
        // non-default owner.
        return signFormsViewModel.sortOption.value != 0 || ownerFilter.chip.isChecked
    }

    private fun syncOwnerFilterChecked() {
        // Checked exactly when the owner email differs from the default owner string.
        ownerFilter.chip.isChecked =
            signFormsViewModel.ownerEmailFilter.value!! != getString(IntResourceIds.defaultOwnerFilter)
    }

    override val adapter: RecyclerView.Adapter<*>
        get() = signFormAdapter

    override val viewModel: SignFormsListViewModel
        get() = signFormsViewModel

    override fun hasStickyHeader(): Boolean {
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both chip bindings are created before super.onViewCreated, so they exist before that
        // call runs.
        setupStatusFilter()
        setupOwnerFilter()
        super.onViewCreated(view, savedInstanceState)

    }

    override fun clearSearchText() {
        super.clearSearchText()
        signFormsViewModel.apply {
            // Clears the stored search and then lets searchIfChanged decide whether to query
            // again.
            resetSearch()
            searchIfChanged()
        }
    }
    override fun observeNetworkState() {
        super.observeNetworkState()
        // Bound to viewLifecycleOwner, so these observers are dropped with the view and not
        // duplicated across view recreations.
        signFormsViewModel.ownerEmailFilter.observe(viewLifecycleOwner) {
            updateOwnerFilterLabel(it)
        }
        signFormsViewModel.sortOption.observe(viewLifecycleOwner) {
            updateStatusFilterLabel(it)
        }
    }

    override val searchHint: String
        get() = getString(ResIdsPrimary.searchHint)

    override val noResultMessage: Int
        get() = filterTitleRes

    override val noResultImage: Int
        get() = emptyMessageRes

    /**
     * Delegates to the inherited resetFilters.
     */
    fun refreshList() {
        resetFilters()
    }

    companion object {
        fun create() = SignFormsFragment2()
    }

}
