/*
 * Shows a bottom sheet where the user enters a recipient name, an email and a reason, then hands
 * them to a registered callback as a ForwardRequestModel. Typing in the name or mail field fills a
 * shared autocomplete dropdown. Non-guests get results from a network search that comes back
 * through the view model's networkState, while guests get the view model's locally loaded contacts
 * filtered in place. Picking a suggestion fills both fields, with the view model's isSearching
 * flag held true so the two watchers do not start new searches. Submitting checks the email first
 * and only then invokes the callback and dismisses.
 */
package app.cloud.confirm

import android.Manifest
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ui.binding.LoginFormBinding
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.editor.fragment.ForwardRequestModel
import com.zoho.sign.sdk.database.toDomainUserContacts
import com.zoho.sign.sdk.extension.addLengthAndRegexWatcher
import com.zoho.sign.sdk.extension.getContactsList
import com.zoho.sign.sdk.extension.hideKeyboard
import com.zoho.sign.sdk.extension.requestPermissionIfNeeded
import com.zoho.sign.sdk.extension.getProgressBarDrawable
import com.zoho.sign.sdk.extension.normalizeName
import com.zoho.sign.sdk.extension.addEmailLengthAndRegexWatcher
import com.zoho.sign.sdk.extension.applyCharacterLimit
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.isValidEmail
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.RecipientItem
import com.zoho.sign.sdk.util.SdkPreferences
import dialogs.BottomSheetFragment
import app.document.download.ContactSearchViewModel
import kotlin.math.abs
import app.resources.IntResourceIds
import app.upload.RecipientItemAdapter

class ForwardRequestFragment : BottomSheetFragment() {

    /**
     * Set in onCreateView, so requireBinding throws if anything reads it before the view exists.
     */
    private var binding: LoginFormBinding? = null
    /**
     * Invoked only from submitRequest after the email passes validation; while it is null a valid
     * submit just closes the sheet.
     */
    private var onForwardRequest: ((ForwardRequestModel) -> Unit)? = null
    private val requireBinding get() = binding!!
    /**
     * Scoped to this fragment, so contacts, search results and the isSearching flag are shared by
     * both watchers and the network observer.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)
            .get(ContactSearchViewModel::class.java)
    }
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * last contact sync time is reset to 0 whether or not the permission is granted, and only a
     * grant reloads the contacts.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            SdkPreferences.getInstance().setLastContactSyncTime(0L)
            if (isGranted) {
                loadContacts()
            } else {
                showToastMessage(requireContext(), getString(IntResourceIds.contacts_permission_denied))
            }
        }
    /**
     * Read from the "is_guest" argument in initViews. When true, the watchers filter local
     * contacts; when false, they start a network search.
     */
    private var guest: Boolean = false
    /**
     * A single adapter serves both fields. Each use replaces its items and reattaches it to
     * whichever field is searching.
     */
    private lateinit var autoCompleteAdapter: RecipientItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFormBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenForKeyboard(view)
        initViews()
    }

    /**
     * guest is read first because both watchers branch on it. requireArguments throws if the
     * fragment was not created through Launcher.show.
     */
    private fun initViews() {
        guest = requireArguments().getBoolean("is_guest")
        loadContacts()
        setupInputLimits()
        setupAdapter()
        setupTextWatchers()
        setupSendButton()
        observeNetworkState()
    }

    /**
     * apiName routes each state to its field: "api_name_search" drives the name field and
     * "api_mail_search" the mail field. Any other name is ignored.
     */
    private fun observeNetworkState() {
        viewModel.networkState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.NO_INTERNET -> {
                    showDefaultToast(requireActivity())
                }

                // Shows an animated progress icon at the end of the field whose search is running.
                NetworkStatus.LOADING -> {
                    when (state.apiName) {
                        "api_name_search" -> {
                            with(requireBinding.assignRecipientNameContainer) {
                                // The drawable getProgressBarDrawable returns must implement Animatable, or the cast
                                // below throws.
                                endIconMode = TextInputLayout.END_ICON_CUSTOM
                                endIconDrawable = getProgressBarDrawable(requireContext())
                                (endIconDrawable as Animatable).start()
                            }
                        }
                        "api_mail_search" -> {
                            with(requireBinding.assignRecipientMailContainer) {
                                endIconMode = TextInputLayout.END_ICON_CUSTOM
                                endIconDrawable = getProgressBarDrawable(requireContext())
                                (endIconDrawable as Animatable).start()
                            }
                        }
                    }

                }

                // Removes the progress icon and shows the view model's searchResults under the
                // field that asked for them.
                NetworkStatus.SUCCESS -> {
                    when (state.apiName) {
                        "api_name_search" -> {
                            requireBinding.assignRecipientNameContainer.endIconMode = TextInputLayout.END_ICON_NONE
                            showSuggestions(
                                viewModel.searchResults,
                                requireBinding.assignRecipientName,
                                state.apiName
                            )
                        }
                        "api_mail_search" -> {
                            requireBinding.assignRecipientMailContainer.endIconMode = TextInputLayout.END_ICON_NONE
                            showSuggestions(
                                viewModel.searchResults,
                                requireBinding.assignRecipientMail,
                                state.apiName
                            )
                        }
                    }
                }

                // Handled like SUCCESS with whatever searchResults hold. If they are empty,
                // showSuggestions just dismisses the dropdown.
                NetworkStatus.FAILED -> {
                    when (state.apiName) {
                        "api_name_search" -> {
                            requireBinding.assignRecipientNameContainer.endIconMode = TextInputLayout.END_ICON_NONE
                            showSuggestions(
                                viewModel.searchResults,
                                requireBinding.assignRecipientName,
                                state.apiName
                            )
                        }
                        "api_mail_search" -> {
                            requireBinding.assignRecipientMailContainer.endIconMode = TextInputLayout.END_ICON_NONE
                            showSuggestions(
                                viewModel.searchResults,
                                requireBinding.assignRecipientMail,
                                state.apiName
                            )
                        }
                    }

                }

                else -> {}
            }
        }
    }

    /**
     * Adds length and regex watchers with limits of 100 for the name and 255 for the mail and
     * reason.
     */
    private fun setupInputLimits() {
        requireBinding.apply {
            assignRecipientName.addLengthAndRegexWatcher(100, assignRecipientNameContainer)
            assignRecipientMail.addLengthAndRegexWatcher(255, assignRecipientMailContainer)
            assignReason.addLengthAndRegexWatcher(255, assignReasonContainer)
        }

    }

    /**
     * These watchers are added on top of the ones from setupInputLimits, so each field ends up
     * with several listeners. NameWatcher and MailWatcher then handle search and the submit button
     * state.
     */
    private fun setupTextWatchers() {
        requireBinding.apply {
            assignRecipientName.addEmailLengthAndRegexWatcher(100, assignRecipientNameContainer)
            assignRecipientMail.addEmailLengthAndRegexWatcher(100, assignRecipientMailContainer)
            assignReason.applyCharacterLimit(1024, assignReasonContainer)
        }

        requireBinding.assignRecipientName.addTextChangedListener(NameWatcher(requireBinding, this@ForwardRequestFragment))

        requireBinding.assignRecipientMail.addTextChangedListener(MailWatcher(requireBinding, this@ForwardRequestFragment))
    }

    private fun setupSendButton() {
        requireBinding.submitButton.setOnClickListener {
            submitRequest()
        }
    }

    private fun setupAdapter() {
        autoCompleteAdapter = RecipientItemAdapter(requireContext(), arrayListOf())
    }

    /**
     * Returns whatever requestPermissionIfNeeded reports. When it returns false, the result
     * arrives later through the launcher's callback.
     */
    private fun checkContactsPermission(launcher: ActivityResultLauncher<String>): Boolean {
        return requireActivity().requestPermissionIfNeeded(
            Manifest.permission.READ_CONTACTS, launcher
        )
    }

    /**
     * All three values are trimmed, so surrounding spaces never reach the callback.
     */
    private fun buildRequestModel(): ForwardRequestModel =
        ForwardRequestModel(
            requireBinding.assignRecipientName.text.toString().trim(),
            requireBinding.assignRecipientMail.text.toString().trim(),
            requireBinding.assignReason.text.toString().trim()
        )

    private fun loadContacts() {
        // Contacts are set only when requestPermissionIfNeeded returns true; otherwise the permission result callback
        // retries.
        if (checkContactsPermission(permissionLauncher)) {
            viewModel.setContacts(requireActivity().contentResolver.getContactsList().toDomainUserContacts())
        }
    }

    /**
     * A non-empty list replaces the adapter's items, attaches the adapter to the given field and
     * opens the dropdown. An empty list only closes it. apiName is captured by the click listener
     * so a pick fills the right pair of fields.
     */
    private fun showSuggestions(contactList: List<DomainUserContact>, autoCompleteTextView: AutoCompleteTextView, apiName: String?) {
        if (contactList.isNotEmpty()) {
            val items = contactList.map { RecipientItem.UserContactItem(it) }
            autoCompleteAdapter.replaceItems(items)
            autoCompleteTextView.setAdapter(autoCompleteAdapter)
            autoCompleteTextView.showDropDown()
            // The listener is replaced on every call, so only the most recent apiName for this
            // field applies.
            autoCompleteTextView.setOnItemClickListener { parent, view, position, id ->
                val selected =
                    (autoCompleteAdapter.getItem(position) as RecipientItem.UserContactItem).userContact
                // setText fires NameWatcher and MailWatcher synchronously. With the flag true,
                // their search branch is skipped, so filling both fields starts no new search.
                viewModel.isSearching = true
                when(apiName) {
                    "api_name_search" -> {
                        autoCompleteTextView.setText(selected.name)
                        requireBinding.assignRecipientMail.setText(selected.email)
                    }

                    "api_mail_search" -> {
                        autoCompleteTextView.setText(selected.email)
                        requireBinding.assignRecipientName.setText(selected.name)
                    }
                }
                // Cleared right after both setText calls so the user's next keystroke can search
                // again.
                viewModel.isSearching = false
                requireActivity().hideKeyboard()
                autoCompleteTextView.dismissDropDown()
            }
        } else {
            autoCompleteTextView.dismissDropDown()
        }
    }

    private fun submitRequest() {
        // The trimmed mail text goes to isValidEmail; if it is rejected, the sheet stays open and the mail
        // field shows the invalid-email error.
        if (isValidEmail(requireBinding.assignRecipientMail.text.toString().trim())) {
            requireActivity().hideKeyboard()
            // Runs before dismiss, so the callback sees the field values while the binding is
            // still set.
            onForwardRequest?.invoke(buildRequestModel())
            dismiss()
        } else {
            requireBinding.assignRecipientMailContainer.apply {
                error = getString(IntResourceIds.invalid_email)
                isErrorEnabled = true
            }
        }
    }

    /**
     * The only place that sets the "is_guest" argument, which initViews requires.
     */
    companion object Launcher {
        fun show(isGuest: Boolean, fragmentManager: FragmentManager) {
            // If a sheet with this tag is already attached, the call returns, so repeated taps
            // never stack duplicate sheets.
            if (fragmentManager.findFragmentByTag(
                    "forward_request_bottom_sheet"
                ) != null
            ) return

            // Only the guest flag travels in arguments. The forward callback must be set
            // separately through setOnForwardRequest.
            ForwardRequestFragment().apply {
                arguments = Bundle().also { it.putBoolean("is_guest", isGuest) }
            }.show(fragmentManager, "forward_request_bottom_sheet")
        }
    }

    /**
     * Drives search and submit button state for the name field. It reaches into the fragment for
     * the view model, the adapter and the guest flag.
     */
    private class NameWatcher(
        private val binding: LoginFormBinding,
        private val fragment: ForwardRequestFragment
    ) :
        TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // During an adapter completion the flag is raised so the completion text is not
                // searched again.
                if (binding.assignRecipientName.isPerformingCompletion) {
                    fragment.viewModel.isSearching = true
                }
                val query = s.toString().trim()
                // Only single-character edits trigger a search
                val shouldSearch = (abs(count - before) == 1)
                // For example, typing one character gives count 1 and before 0, so abs is 1 and a
                // search runs. Pasting "abc" into an empty field gives 3, and replacing one
                // character with another gives 0, so neither searches. Deleting one character
                // gives 1 and does search.
                if (query.isNotEmpty() && !fragment.viewModel.isSearching && shouldSearch) {
                    // The dropdown is opened empty before the request is sent. Its contents come
                    // later from the networkState observer through showSuggestions.
                    if (!fragment.guest) {
                        fragment.autoCompleteAdapter.replaceItems(emptyList())
                        binding.assignRecipientName.setAdapter(
                            fragment.autoCompleteAdapter
                        )
                        binding.assignRecipientName.showDropDown()
                        fragment.viewModel.search(query, "api_name_search")
                    } else {
                        fragment.showSuggestions(fragment.viewModel.contacts.filter {
                            // The name goes through normalizeName before matching while the email is matched
                            // as stored; both use case-sensitive contains.
                            it.name.normalizeName().contains(query) || it.email.contains(query)
                        }, binding.assignRecipientName, "api_name_search")
                    }
                } else {
                    // An empty query, a running selection or a multi-character edit closes any
                    // open dropdown.
                    binding.assignRecipientName.dismissDropDown()
                }
            }

            /**
             * The button is enabled only when both trimmed name and trimmed mail are non-empty.
             * MailWatcher applies the same check from the other side.
             */
            override fun afterTextChanged(s: Editable?) {
                binding.submitButton.isEnabled = s.toString().trim().isNotEmpty()
                        && fragment.requireBinding.assignRecipientMail.text.toString().trim().isNotEmpty()
            }
        }

    /**
     * Mirrors NameWatcher for the mail field, using "api_mail_search". It also clears the
     * invalid-email error that submitRequest sets once the user types again.
     */
    private class MailWatcher(
        private val binding: LoginFormBinding,
        private val fragment: ForwardRequestFragment
    ) :
        TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.assignRecipientMail.isPerformingCompletion) {
                    fragment.viewModel.isSearching = true
                }
                val query = s.toString().trim()
                // Only single-character edits trigger a search
                val shouldSearch = (abs(count - before) == 1)
                if (query.isNotEmpty() && !fragment.viewModel.isSearching && shouldSearch) {
                    if (!fragment.guest) {
                        fragment.autoCompleteAdapter.replaceItems(emptyList())
                        binding.assignRecipientMail.setAdapter(
                            fragment.autoCompleteAdapter
                        )
                        binding.assignRecipientMail.showDropDown()
                        fragment.viewModel.search(query, "api_mail_search")
                    } else {
                        fragment.showSuggestions(fragment.viewModel.contacts.filter {
                            it.name.normalizeName().contains(query) || it.email.contains(query)
                        }, binding.assignRecipientMail, "api_mail_search")
                    }
                } else
                    binding.assignRecipientMail.dismissDropDown()
            }

            override fun afterTextChanged(s: Editable?) {
                // The error is turned off as soon as the field holds any text, even if that text
                // is still not a valid email.
                if (binding.assignRecipientMailContainer.isErrorEnabled && !s.isNullOrEmpty())
                    binding.assignRecipientMailContainer.isErrorEnabled = false
                binding.submitButton.isEnabled = s.toString().trim().isNotEmpty()
                        && fragment.requireBinding.assignRecipientName.text.toString().trim().isNotEmpty()
            }
        }

    /**
     * Passing null removes the callback. Whatever is set when a valid submit happens is the one
     * invoked.
     */
    fun setOnForwardRequest(callback: ((ForwardRequestModel) -> Unit)?) {
        onForwardRequest = callback
    }
}
