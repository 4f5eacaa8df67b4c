/*
 * A full-screen bottom sheet for collecting email addresses as chips, from device contacts or
 * typed text, and sending them in one mail request. setupView restores saved chips, asks for
 * READ_CONTACTS and loads device contacts into the view model, then wires the watchers, buttons,
 * adapter and observers. Each keystroke sends the current token to viewModel.fetchContacts;
 * contactsLiveData fills the list, and state drives progress and the final result.
 * viewModel.tokenIndex counts chips: the chip watcher moves it, and it gates both the done button
 * and the limit of three. The mail request's outcome goes to the listener, and then the sheet
 * closes.
 */
package app.contacts

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.adapter.ContactListAdapter
import app.domain.picker.ContactSelectionListener
import com.zoho.sign.sdk.app.resources.SignSDKResources
import app.signing.ContactListViewModel
import com.zoho.sign.sdk.database.toDomainUserContacts
import dialogs.BottomSheetFragment
import com.zoho.sign.sdk.extension.focusAndShowKeyboardView
import com.zoho.sign.sdk.extension.getContactsList
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.requestPermissionIfNeeded
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import ui.binding.DocumentDetailsBinding
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.sdk.views.ZSSDKChipsView

class ContactsInviteDialog : BottomSheetFragment(), ContactSelectionListener {

    /**
     * Scoped to this fragment by ViewModelProvider and created lazily on first access, which is
     * during setupView.
     */
    private val viewModel: ContactListViewModel by lazy {
        createViewModel()
    }

    /**
     * Set in onCreateView and read through safe calls everywhere else.
     */
    private var binding: DocumentDetailsBinding? = null
    private var contactsAdapter: ContactListAdapter? = null
    /**
     * Receives the mail request's success message or failure; when it is null, the result is
     * dropped and the sheet still closes.
     */
    private var listener: SigningErrorListener? = null

    // Register the permission launcher
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    companion object {

        /**
         * setupView reads "request_id" back with requireArguments, so the dialog must be built
         * here or given the same arguments.
         */
        fun newInstance(requestId: String): ContactsInviteDialog {
            val dialog = ContactsInviteDialog()
            val args = Bundle()
            args.putString("request_id", requestId)
            dialog.arguments = args
            return dialog
        }
    }

    override fun isFullScreen(): Boolean = true

    // ===== Lifecycle =====

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DocumentDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(savedInstanceState)
    }

    /**
     * Each chip's tag is saved, the same value isEmailAdded compares with an email; restoreChips
     * reads it back under "chip_tags".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val chipTags = arrayListOf<String>()
        binding?.chipsView?.chipText?.forEach { chip ->
            chipTags.add(chip.getTag().toString())
        }
        outState.putStringArrayList("chip_tags", chipTags)
    }

    // ===== Setup =====

    private fun setupView(savedInstanceState: Bundle?) {

        // This runs before setupListeners attaches the chip watcher, so restored chips do not pass
        // through onChipAdded and do not move tokenIndex.
        restoreChips(savedInstanceState)

        // Ensure contacts permission via helper
        if (hasContactsPermission(requestPermissionLauncher)) {
            // If permission is not granted yet, contacts are loaded later from onPermissionResult
            // once the user allows it.
            loadDeviceContacts()
        }

        viewModel.setRequestId(
            requestId = requireArguments().getString("request_id").nullToEmpty()
        )

        setupHint()
        setupListeners()
        setClickListeners()
        setupAdapter()
        observeViewModel()

        binding?.inputLayout?.let { input ->
            focusAndShowKeyboardView(input)
        }
    }

    private fun setupHint() {
        binding?.headerItem?.nameText?.text = getString(SignSDKResources.string.Sign_Text)
        // The retry button acts as the done button, so it starts enabled only when the view model
        // already counts at least one chip.
        binding?.retryButton?.isEnabled = viewModel.tokenIndex > 0
    }

    private fun setupListeners() {

        binding?.chipsView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // At three chips, typing any non-blank character shows the limit toast; the text
                // itself is not blocked, only onContactSelected refuses more.
                if(viewModel.tokenIndex==3 && !s?.last().toString().isNullOrBlank()){
                    showToast(requireContext(), getString(SignSDKResources.string.max_emails_reached))
                }

                // Clears the invalid-email error that submitEmails sets, as soon as the user
                // edits.
                binding?.inputLayout?.error = ""

                // Each edit queries contacts for the token being typed, so the list follows the
                // text after the last chip.
                val token = viewModel.getCurrentToken(s)
                viewModel.fetchContacts(if (token.isEmpty()) "" else token)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding?.chipsView?.mChipWatcher = object : ZSSDKChipsView.ChipWatcher {

            override fun onChipAdded(addedChipString: String) {
                // Advancing the index makes later tokens start after this chip and enables
                // submitting.
                viewModel.moveToNextToken()

                if (viewModel.tokenIndex > 0) binding?.retryButton?.isEnabled = true
            }

            override fun onChipRemoved(removedChipString: String) {
                // The guard keeps tokenIndex from going below zero; removing the only chip takes
                // it from 1 to 0 and disables the done button.
                if (viewModel.tokenIndex >= 1) viewModel.moveToPreviousToken()

                if (viewModel.tokenIndex == 0) {
                    binding?.retryButton?.isEnabled = false
                }
            }
        }
    }

    private fun setClickListeners() {
        binding?.apply {
            // retryButton submits the chips and actionButton closes the sheet without sending.
            retryButton?.setOnClickListener(::onDoneClick)
            actionButton?.setOnClickListener(::onCancelClick)
        }
    }

    private fun onDoneClick(view: View) = submitEmails()

    private fun onCancelClick(view: View) = dismiss()

    private fun setupAdapter() {
        contactsAdapter = ContactListAdapter()
        contactsAdapter?.setListener(this)
        binding?.recyclerView?.adapter = contactsAdapter
        // The sheet hands a drag to the first nested-scrolling view it finds; the field's scroll view
        // comes before the list, so it steps aside and a finger on the list scrolls the list.
        binding?.scrollView?.isNestedScrollingEnabled = false
    }

    // ===== Callbacks =====

    override fun onContactSelected(userContact: DomainUserContact) {
        // Picking a contact is refused once three chips are counted.
        if (viewModel.tokenIndex >= 3) {
            showToast(requireContext(), getString(SignSDKResources.string.max_emails_reached))
            return
        }

        // Duplicates are found by chip tag, so the same email picked twice shows a toast instead
        // of a second chip.
        if (!isEmailAdded(userContact.email.nullToEmpty())) {
            binding?.chipsView?.appendChip(userContact.email.nullToEmpty())
        } else {
            showToast(requireContext(), getString(SignSDKResources.string.email_already_added))
        }
    }

    fun setListener(listener: SigningErrorListener) {
        this.listener = listener
    }

    // ===== Server / API =====

    private fun observeViewModel() {
        // The fragment itself, not its view lifecycle, is the owner, so both observers are tied to
        // the fragment's lifecycle.
        viewModel.contactsLiveData.observe(this) { contacts ->
            showContacts(contacts)
        }

        // apiName tells the two calls apart: "mail_owner_cocument" is the mail request and
        // "get_contact_list" is the contact search.
        viewModel.state.observe(this) { state ->
            when (state.status) {
                NetworkStatus.NONE -> { /* no-op */ }
                NetworkStatus.NO_INTERNET -> showDefaultToast(requireContext())

                NetworkStatus.LOADING -> {
                    // The mail request shows a progress dialog in childFragmentManager, while the
                    // contact search only swaps the inline indicator.
                    if (state.apiName == "mail_owner_cocument") {
                        getSdkUtil().showProgressDialog(childFragmentManager, message = state.message)
                    } else if (state.apiName == "get_contact_list") {
                        showProgress()
                    }
                }

                NetworkStatus.SUCCESS -> {
                    // Only the mail request reacts to SUCCESS; contact results arrive through
                    // contactsLiveData instead.
                    if (state.apiName == "mail_owner_cocument") {
                        getSdkUtil().hideProgressDialog(childFragmentManager)
                        listener?.showError(message = state.message)
                        dismiss()
                    }
                }

                NetworkStatus.FAILED -> {
                    if (state.apiName == "mail_owner_cocument") {
                        getSdkUtil().hideProgressDialog(childFragmentManager)
                        listener?.onSdkFailure(state.signSDKException)
                        dismiss()
                    } else {
                        // A search failure toasts only while the spinner is showing; it then
                        // restores the header so the sheet does not stay on a spinner.
                        if (binding?.progressIndicator?.isVisible.orDefaultBoolean()) {
                            binding?.progressIndicator?.isVisible = false
                            binding?.headerItem?.container?.isVisible = true
                            showToast(requireContext(), state.signSDKException.getErrorMessage())
                        }
                    }
                }
            }
        }
    }

    private fun submitEmails() {
        val chips = binding?.chipsView?.chipText

        // When any chip fails validation, nothing is sent and the field shows an error until the
        // next edit clears it.
        if (viewModel.areAllChipsValid(chips)) {
            // requestMailOwner gets the invited_mail string and the chips; the request id from the
            // arguments reached the view model earlier through setRequestId.
            val requestId = getString(SignSDKResources.string.invited_mail)
            viewModel.requestMailOwner(requestId, binding?.chipsView?.chipText!!)
        } else {
            binding?.inputLayout?.error =
                resources.getString(SignSDKResources.string.invalid_email)
        }
    }

    // ===== Helpers =====

    private fun createViewModel(): ContactListViewModel =
        ViewModelProvider(this)[ContactListViewModel::class.java]

    private fun hasContactsPermission(
        requestPermissionLauncher: ActivityResultLauncher<String>
    ): Boolean {
        return requireActivity().requestPermissionIfNeeded(
            Manifest.permission.READ_CONTACTS,
            requestPermissionLauncher
        )
    }

    private fun onPermissionResult(isGranted: Boolean) {
        SignSdkUtil.getInstance().onAppPaused(0L)
        // When access is granted, contacts are loaded; loadDeviceContacts checks the permission
        // again before reading.
        if (isGranted) {
            loadDeviceContacts()
        } else {
            showToast(
                requireContext(),
                getString(
                    SignSDKResources.string.permission_denied_to_read_contacts
                )
            )
        }
    }

    private fun restoreChips(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val savedTags = savedInstanceState.getStringArrayList("chip_tags")
            // A missing or empty saved list leaves the chips view as inflated.
            if (!savedTags.isNullOrEmpty()) {
                binding?.chipsView?.setChipsSilently(savedTags)
            }
        }
    }

    private fun isEmailAdded(email: String): Boolean {
        val chipText = binding?.chipsView?.chipText
        // True when any chip's tag equals the email; with no binding or chips view, the null
        // result compares false.
        return chipText?.filter { it.getTag() == email }
            ?.isNotEmpty() == true
    }

    private fun loadDeviceContacts() {
        // The check is repeated so the contacts provider is queried only with permission; rows are
        // mapped to domain contacts before reaching the view model.
        if (hasContactsPermission(requestPermissionLauncher)) {
            val contactsList = getContactsList(requireContext().contentResolver)
            viewModel.setDeviceDetails(contactsList.toDomainUserContacts())
        }
    }

    /**
     * Hides the header and list behind the spinner; showContacts or the search failure branch
     * undoes this.
     */
    private fun showProgress() {
        binding?.apply {
            progressIndicator.isVisible = true
            headerItem.container.isVisible = false
            recyclerView.isVisible = false
        }
    }

    /**
     * A non-empty result shows the list, while null or empty shows the header instead; both paths
     * hide the spinner.
     */
    private fun showContacts(userContacts: List<DomainUserContact>?) {
        if (!userContacts.isNullOrEmpty()) {
            binding?.progressIndicator?.isVisible = false
            binding?.headerItem?.container?.isVisible = false
            binding?.recyclerView?.isVisible = true
            contactsAdapter?.submitList(userContacts)
        } else {
            binding?.headerItem?.container?.isVisible = true
            binding?.recyclerView?.isVisible = false
            binding?.progressIndicator?.isVisible = false
        }
    }
}
