/*
 * Shows a paged list of sign forms inside a parent list fragment and switches between loading,
 * list, empty, offline and error views. SignFormsViewModel drives this through two LiveData
 * streams, the form list and a network state. The activity-scoped RequestViewModel supplies the
 * user, and the list is only used when the sign forms feature is on and the user is an admin.
 * Selection and filter index live in the view model so they survive view recreation. The parent
 * callbacks are resolved in onCreate, and onViewCreated wires the views, then the observers, then
 * triggers the first load.
 */
package com.zoho.sign.zohosign.signforms.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.docs.host.SignFormsCallbacks
import app.docs.host.SignFormsListFragment
import app.documents.ui.ItemSelectionListener
import app.request2.RequestViewModel
import app.resources.R as CommonR
import app.resources2.R
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.ItemDetailBinding
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDash
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.zohosign.docs.sent.fragment.StatusFilterDialogFragment
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.setRefreshColors
import signform.SignFormAdapter
import signform.viewmodel.SignFormsViewModel

class SignFormsFragment : ZSBaseFragment(), ItemSelectionListener {

    /**
     * Created in setupRecyclerView; calls go through ?. so that code running before the view
     * exists does nothing instead of failing.
     */
    private var adapter: SignFormAdapter? = null
    /**
     * Stays null unless the parent is a SignFormsListFragment, in which case every listener?. call
     * is skipped.
     */
    private var listener: SignFormsCallbacks? = null

    private val viewModel: SignFormsViewModel by viewModels()

    /**
     * Lazy, so requireActivity is only called on first use, after the fragment is attached; the
     * same instance is shared with other fragments of the activity.
     */
    private val sharedViewModel: RequestViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RequestViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemDetailBinding

    private fun setListener(fragment: Fragment?) {
        if (fragment is SignFormsListFragment) {
            listener = fragment as SignFormsCallbacks
        }
    }

    private fun showStatusFilter() {
        // The tag check stops a second sheet from stacking on a double tap; the same tag is used
        // for show below.
        if (childFragmentManager.findFragmentByTag("status_filter_bottom_sheet") != null) return

        // The sheet starts on the current filter index, or 0 when none has been set yet.
        StatusFilterDialogFragment.newInstance(
            viewModel.pageTrigger.value ?: 0,
            StatusFilterDialogFragment.StatusFilterTarget.SIGN_FORMS
        )
            .show(childFragmentManager, "status_filter_bottom_sheet")

    }

    /**
     * Receives the index picked in the filter sheet, registered in onAttach. Picking the current
     * index again does nothing, so the list and open pane are not reset for no change.
     */
    override fun onItemSelected(position: Int) {
        if (viewModel.pageTrigger.value == position) return

        resetList()
        viewModel.pageTrigger.value = position
    }

    /**
     * -1 means no selection in both the adapter and the view model.
     */
    private fun clearFilters() {
        adapter?.selectedPosition = -1
        adapter?.lastSelectedPosition = -1
        // This reads viewModel.selectedPosition before setPositions clears it, so the row that was
        // highlighted is the one redrawn; swapping the two calls would redraw position -1.
        adapter?.notifyItemChanged(viewModel.selectedPosition)

        viewModel.setPositions(-1, -1)
    }

    fun resetFilters() {
        clearFilters()
    }

    private fun setupSwipeRefresh() {
        binding.refresher.apply {
            setRefreshColors(requireContext())
            setOnRefreshListener {
                // While the full-screen progress bar is up, a swipe is cancelled at once so a
                // second load does not start on top of the first.
                if (binding.progress.isVisible) {
                    isRefreshing = false
                    return@setOnRefreshListener
                }
                refreshData()
            }
        }
    }

    /**
     * Selection and open pane are reset first. When offline, the spinner stops and showEmptyState
     * decides whether existing rows stay visible.
     */
    fun refreshData() {
        resetList()

        if (!isNetworkConnected) {
            binding.refresher.isRefreshing = false
            showEmptyState()
            return
        }

        binding.refresher.isRefreshing = true

        viewModel.restart()
    }

    private fun setupUpgradeButton() {
        // Resets selection and pane before the parent opens the sign forms search.
        binding.chipPrimary.setOnClickListener {
            resetList()
            (parentFragment as? SignFormsListFragment)?.showSignFormsSearch()
        }
    }

    private fun setupFilterChip() {
        binding.chipSecondary.setOnClickListener {
            // Sets the chip checked on every tap, so a tap never leaves it unchecked.
            binding.chipSecondary.isChecked = true

            if (isNetworkConnected)
                showStatusFilter()
            else
                requireContext().showDefaultToast()
        }
    }

    /**
     * The cast requires the list to use a LinearLayoutManager; any other layout manager throws
     * here.
     */
    private fun setupScrollListener() {
        binding.list.let { rv ->
            val layoutManager = rv.layoutManager as LinearLayoutManager

            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Request the next page once the last visible item is within five of the end
                    if (layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 5) {
                        if (isNetworkConnected)
                            viewModel.loadNextPage()
                    }
                }
            })
        }
    }

    private fun setupRecyclerView() {
        // A click stores the new and previous positions in the view model and asks the parent to
        // show that form's details.
        adapter = SignFormAdapter { signForm, currentPos, prevPos ->
            viewModel.setPositions(currentPos, prevPos)

            (parentFragment as? SignFormsListFragment)?.showSignFormDetails(signForm)
        }

        adapter?.apply {
            // Copies the stored positions back, so the highlighted row survives view recreation.
            selectedPosition = viewModel.selectedPosition
            lastSelectedPosition = viewModel.lastSelectedPosition

            // Scroll position is only restored once the adapter has items, not while the list is
            // still empty after recreation.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        binding.list.apply {
            itemAnimator = null

            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@SignFormsFragment.adapter
        }
    }

    /**
     * Clears the selection and asks the parent to close its detail pane.
     */
    private fun resetList() {
        clearFilters()
        listener?.closePane(true)
    }

    /**
     * Each show method sets the visibility of every state view, so only one state is on screen at
     * a time.
     */
    private fun showLoading() {
        binding.caption.isVisible = false
        binding.statusBlock.contentLayout.isVisible = false
        binding.list.isVisible = false
        binding.emptyState.container.isVisible = false

        binding.progress.isVisible = true
        binding.header.isVisible = false
    }

    private fun showList() {
        binding.caption.isVisible = false
        binding.statusBlock.contentLayout.isVisible = false
        binding.progress.isVisible = false
        binding.emptyState.container.isVisible = false

        binding.list.isVisible = true
        binding.header.isVisible = false

        updateViewState()
    }

    private fun showNoSignForms() {
        // After a failed request this returns early so the error view is not replaced by the empty
        // message.
        if (viewModel.networkState.value?.status == NetworkStatus.FAILED) return

        // In tablet landscape the message goes in the caption and the side pane is reset;
        // otherwise the status block is shown.
        if (dialogHelper.isTabletLandscape()) {
            binding.caption.isVisible = true
            binding.caption.text = getString(R.string.no_signature_forms)
            resetList()
            updateViewState()
        } else {
            binding.statusBlock.contentLayout.isVisible = true
        }

        binding.list.isVisible = false
        binding.progress.isVisible = false
        binding.emptyState.container.isVisible = false

        binding.refresher.isRefreshing = false
        binding.header.isVisible = false
    }

    /**
     * Tells the parent which placeholder to show in its detail pane.
     */
    private fun updateViewState() {
        val state = viewModel.networkState.value

        // Only on tablets, and never while a request is loading.
        if (state?.status == NetworkStatus.LOADING || !dialogHelper.isTablet()) return

        val userData = sharedViewModel.user
        val signFormsEnabled = userData?.features?.signForms.orDefaultBoolean()
        val isAdmin = userData?.isAdmin.orDefaultBoolean()

        // A user without both the feature and admin rights gets the account placeholder in
        // landscape. The footer then reads the search caption if the feature is on, or the
        // retrieve text if it is off.
        if (!(signFormsEnabled && isAdmin) && dialogHelper.isTabletLandscape()) {
            listener?.noSignForms(false, R.drawable.empty_state_account)

            binding.footer.text =
                getString(
                    if (signFormsEnabled) R.string.search_sign_forms_caption
                    else R.string.retrieve_sign_forms
                )
            binding.footer.isVisible = true
            return
        }

        // isNullOrEmpty also covers a null adapter. A failed or offline state with no rows shows
        // the no-network image, otherwise the list placeholder is used.
        if (!adapter?.currentList.isNullOrEmpty())
            listener?.noSignForms(true, CommonR.drawable.ic_payslips_list_placeholder)
        else
            listener?.noSignForms(
                false,
                if (viewModel.networkState.value?.status == NetworkStatus.FAILED || !isNetworkConnected)
                    R.drawable.no_network else CommonR.drawable.ic_payslips_list_placeholder
            )
    }

    /**
     * Replaces the progress bar with a header carrying the exception's message.
     */
    private fun showErrorState(exception: SignException) {
        binding.progress.isVisible = false
        binding.title.text = exception.message
        binding.header.isVisible = true
    }

    /**
     * The text goes in the caption in tablet landscape and in the empty state block elsewhere; the
     * list, progress and spinner are then all cleared.
     */
    private fun showErrorMessage(errorMessage: String) {
        if (dialogHelper.isTabletLandscape()) {
            binding.caption.isVisible = true
            binding.caption.text = errorMessage
        } else {
            binding.caption.isVisible = false
            binding.emptyState.titleText.text = errorMessage
            binding.emptyState.container.isVisible = true

        }
        binding.statusBlock.contentLayout.isVisible = false
        binding.progress.isVisible = false
        binding.list.isVisible = false

        binding.refresher.isRefreshing = false
        binding.header.isVisible = false

        updateViewState()
    }

    private fun showEmptyState() {
        // When rows are already shown, going offline keeps them and only shows a toast instead of
        // blanking the screen.
        if (!adapter?.currentList.isNullOrEmpty()) {
            showList()
            requireContext().showDefaultToast()
            return
        }

        if (dialogHelper.isTabletLandscape()) {
            binding.caption.isVisible = true
            binding.caption.text = getString(R.string.no_internet_connection)
        } else {
            binding.caption.isVisible = false
            binding.emptyState.container.isVisible = true
        }

        binding.list.isVisible = false
        binding.statusBlock.contentLayout.isVisible = false
        binding.progress.isVisible = false
        binding.header.isVisible = false

        updateViewState()
    }

    /**
     * The caller passes true when the user lacks access. The list container and refresher are then
     * hidden, and in portrait an account image with feature-dependent text takes their place.
     */
    private fun setFilterVisibility(isFiltered: Boolean) {
        binding.container.isVisible = !isFiltered
        binding.refresher.isVisible = !isFiltered

        if (!dialogHelper.isLandscape() && isFiltered) {
            binding.loadingBlock.contentLayout.isVisible = true
            binding.loadingBlock.imageView.setImageResource(R.drawable.empty_state_account)

            val userData = sharedViewModel.user

            binding.loadingBlock.textView.text = getString(
                if (userData?.features?.signForms.orDefaultBoolean())
                    R.string.search_sign_forms_caption
                else R.string.retrieve_sign_forms
            )
            binding.footer.isVisible = false
        }
    }

    private fun observeNetworkState() {
        // Kept in a variable so the SUCCESS branch below can replay it.
        val showForms = Observer<List<DomainSignForm>> {
            val state = viewModel.networkState.value

            // List updates that arrive while a request is still loading are held back. The list
            // is redrawn when the request succeeds.
            if (state?.status == NetworkStatus.LOADING) return@Observer

            // hasMore is set before submitList.
            adapter?.hasMore = viewModel.hasMoreRows
            // The commit callback runs after the diff is applied, so the view chosen matches the
            // displayed list. An empty list shows no forms when connected and the offline state
            // otherwise.
            adapter?.submitList(it) {
                if (it.isEmpty()) {
                    if (isNetworkConnected) showNoSignForms()
                    else showEmptyState()
                } else showList()
            }
        }
        viewModel.signForms.observe(viewLifecycleOwner, showForms)

        viewModel.networkState.observe(viewLifecycleOwner) { state ->
            binding.refresher.isRefreshing =
                (state.status == NetworkStatus.LOADING && viewModel.loading)

            when (state.status) {
                NetworkStatus.NONE -> Unit
                NetworkStatus.LOADING -> {
                    // The full-screen loader appears only when viewModel.loading and hasMoreRows
                    // are both false; otherwise the current view stays.
                    if (!viewModel.loading && !viewModel.hasMoreRows) {
                        showLoading()
                    }
                }

                NetworkStatus.SUCCESS -> {
                    val data = state.data as DomainPageContext
                    // startIndex 1 with totalCount 0 means the first page came back empty.
                    if (data.startIndex == 1 && data.totalCount == 0) {
                        showNoSignForms()
                    }
                    // Replays the current list because updates dropped during LOADING are not
                    // delivered again; an empty list is not replayed.
                    viewModel.signForms.value?.takeIf { it.isNotEmpty() }?.let(showForms::onChanged)
                }

                NetworkStatus.FAILED -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)

                    val exception = state.zsFailureException

                    // Error code 8026 is only reported as a toast
                    if (exception.errorCode == 8026) {
                        requireContext().showToast(exception.message.orDash())
                        return@observe
                    }

                    // Read before showErrorMessage, which hides the progress bar, so the order of
                    // these two lines matters.
                    val wasLoading = binding.progress.isVisible

                    showErrorMessage(exception.getErrorMessage())

                    // A progress bar that was still visible means nothing was loaded before the
                    // failure, so the error view takes its place.
                    if (wasLoading) {
                        showErrorState(state.zsFailureException)
                    }

                    // Base class handling of the failure, with a fallback message for sign forms.
                    handleFailureResponse(
                        state.zsFailureException,
                        getString(R.string.no_signature_forms_message),
                        fragmentManager = childFragmentManager
                    )
                }

                NetworkStatus.NO_INTERNET -> {
                    showEmptyState()
                }
            }
        }

        viewModel.pageTrigger.observe(viewLifecycleOwner) {
            val filters = resources.getStringArray(R.array.sign_form_filters)
            // The index picks the label from the string array; a null value throws on !!, and the
            // index must fall within the array.
            binding.chipSecondary.text = filters[it!!]
        }
    }

    /**
     * Views are wired before observers so the first emission finds the adapter and listeners in
     * place.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        updateFilterVisibility()

        setupFilterChip()
        setupSwipeRefresh()
        setupRecyclerView()
        setupScrollListener()
        setupUpgradeButton()

        observeNetworkState()

        // Only a fresh creation with feature access and admin rights triggers the first load;
        // after recreation the fragment-scoped view model still holds its state.
        if (savedInstanceState == null) {
            if (sharedViewModel.user?.features?.signForms.orDefaultBoolean() &&
                sharedViewModel.user?.isAdmin.orDefaultBoolean()
            ) {
                viewModel.refresh()
            }
        }
    }

    private fun updateFilterVisibility() {
        val hasAccess = sharedViewModel.user?.features?.signForms.orDefaultBoolean()

        setFilterVisibility(!(hasAccess && sharedViewModel.user?.isAdmin.orDefaultBoolean()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // parentFragment is already available here, so the callbacks are resolved before any view
        // code can use them.
        setListener(parentFragment)

        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is registered on the child manager, so any StatusFilterDialogFragment attached later
        // gets this fragment as its filter listener. That includes a sheet restored by the
        // framework.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is StatusFilterDialogFragment) {
                fragment.setOnFilterSelectedListener(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the parent's placeholder each time the fragment resumes.
        updateViewState()
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the view models.
         */
        fun newInstance(): SignFormsFragment {
            return SignFormsFragment()
        }
    }
}
