/*
 * Shows a searchable list of user contacts inside a SearchFilterDialog, with the data coming from
 * UserContactsViewModel. On first creation, the arguments packed by newInstance are copied into
 * the view model. The base dialog's hint and action button then read those values back through
 * lazy properties. When all users are listed, the READ_CONTACTS permission is requested, and a
 * grant turns on email search and reloads users. The view model's network state drives the screen:
 * a loading indicator, an error message, or, on success, binding the user list and showing the
 * search box.
 */
package app.contacts

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import app.domain.picker.ContactSelectionViewHolder
import app.resources.IntResourceIds
import app.signing.UserContactsViewModel
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.requestPermissionIfNeeded
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.util.SignSdkUtil

internal class ContactsFragment : SearchFilterDialog<DomainUserContact>(CONTACT_DIFF) {

    private lateinit var viewModel: UserContactsViewModel

    /**
     * Lazy properties resolve on first access, which must come after onCreate has initialised
     * viewModel; otherwise the lateinit read throws.
     */
    override val title: String by lazy { resolveTitle() }
    private val searchHint: String by lazy { resolveSearchHint() }
    private val clearFilterVisible: Boolean by lazy { resolveClearFilterVisible() }

    /**
     * Registered as a field initialiser because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionResult(isGranted)
    }

    companion object {
        private val CONTACT_DIFF = object : DiffUtil.ItemCallback<DomainUserContact>() {
            // Items are identified by email alone. A contact whose isSelected flips from false to
            // true keeps its identity and only fails areContentsTheSame, so it is rebound instead
            // of removed and reinserted.
            override fun areItemsTheSame(oldItem: DomainUserContact, newItem: DomainUserContact) =
                oldItem.email == newItem.email

            override fun areContentsTheSame(oldItem: DomainUserContact, newItem: DomainUserContact) =
                oldItem.email == newItem.email
                        && oldItem.name == newItem.name
                        && oldItem.phoneNumber == newItem.phoneNumber
                        && oldItem.isSelected == newItem.isSelected
        }

        /**
         * A null showClearFilter is stored through orDefaultBoolean, so that key never holds null;
         * allUsers defaults to true.
         */
        fun newInstance(selectedEmail: String?,allUsers : Boolean = true, bottomSheetTitle: String, showClearFilter: Boolean?) =
            ContactsFragment().apply {
                arguments = Bundle().apply {
                    putString("argument_selected_email", selectedEmail)
                    putString("argument_title", bottomSheetTitle)
                    putBoolean("argument_show_clear_filter", showClearFilter.orDefaultBoolean())
                    putBoolean("all_users_arg_key",allUsers)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        // Only on first creation: after recreation the view model from ViewModelProvider(this)
        // already holds these values, and copying again would overwrite its state.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // groupId receives the selected email, searchEnabled the clear-filter flag and
            // searchKeyWord the title, so the hint shown later is the title passed to newInstance.
            viewModel.groupId = args.getString("argument_selected_email")
            viewModel.searchEnabled = args.getBoolean("argument_show_clear_filter")
            viewModel.searchKeyWord = args.getString("argument_title")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.readArguments(requireArguments())
        }

        // The contacts permission is only asked for when all users are listed
        viewModel.includeEmailSearch =
            if (viewModel.allUsers) requestContactsPermission(permissionLauncher) else false
        // Observing with viewLifecycleOwner ties the observer to the current view, so it is
        // dropped when the view is destroyed and attached again for each new view.
        observeNetworkState()
    }

    override val isActionEnabled: Boolean get() = clearFilterVisible

    override val hintText: String get() = searchHint

    /**
     * Passes null as the chosen contact; the button is only enabled when the clear-filter flag was
     * set.
     */
    override fun onActionButtonClicked() = onItemSelected(null)

    /**
     * groupId carries the selected email into each view holder.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): SearchFilterDialog.FilterViewHolder<DomainUserContact> =
        ContactSelectionViewHolder(parent, viewModel.groupId)

    /**
     * Every query change starts a new searchUsers call, with no debouncing here.
     */
    override fun onQueryChanged(query: String) = viewModel.searchUsers(requireActivity(), query)

    private fun requestContactsPermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean =
        requireActivity().requestPermissionIfNeeded(
            Manifest.permission.READ_CONTACTS,
            requestPermissionLauncher
        )

    private fun handlePermissionResult(isGranted: Boolean) {
        SignSdkUtil.getInstance().onAppPaused(0)
        // On denial only a toast is shown, and includeEmailSearch keeps the value set in
        // onViewCreated.
        if (isGranted) {
            viewModel.includeEmailSearch = true
            viewModel.loadUsers(requireActivity())

        } else {
            requireContext().showToast(getString(IntResourceIds.permission_denied_message))
        }
    }

    private fun resolveTitle(): String = getString(IntResourceIds.contacts_title)

    private fun resolveSearchHint(): String = viewModel.searchKeyWord.orDefaultString()

    private fun resolveClearFilterVisible(): Boolean = viewModel.searchEnabled.orDefaultBoolean()

    private fun observeNetworkState() {
        viewModel.networkState.observe(viewLifecycleOwner) { state ->
            handleNetworkState(state)
        }
    }

    private fun handleNetworkState(state: NetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> Unit
            NetworkStatus.LOADING -> showLoading()
            NetworkStatus.FAILED, NetworkStatus.NO_INTERNET -> showEmptyMessage(state.message)
            NetworkStatus.SUCCESS -> {
                // Removing earlier observers first stops repeated SUCCESS states from stacking
                // observers, each of which would submit the list again.
                viewModel.usersLiveData.removeObservers(viewLifecycleOwner)
                // contacts!! throws if the LiveData ever emits null.
                viewModel.usersLiveData.observe(viewLifecycleOwner) { contacts ->
                    onContactsLoaded(contacts!!)
                }
                // The search box gets the current list size, or the orDefaultInteger default when
                // no value has been posted yet.
                showSearchBox(viewModel.usersLiveData.value?.size.orDefaultInteger())
            }
        }
    }

    private fun onContactsLoaded(contacts: List<DomainUserContact>) = submitList(contacts)

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[UserContactsViewModel::class.java]
    }
}
