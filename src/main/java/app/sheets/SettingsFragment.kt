/*
 * Shows an editable form of sending options held by SendingOptionsViewModel, fills it from the
 * view model's options LiveData, and writes every edit back into that same LiveData as a copied
 * DomainSendingOptions. Text fields, switches and drop-down sheets all funnel into
 * viewModel.options, and the view model's hasChanges stream enables the save button. Saving first
 * checks the two day-count fields, then calls updateSendingOptions, whose updateState drives a
 * progress dialog and a toast. Pulling to refresh clears settingsLoaded and refetches, and
 * loadState drives the refresh spinner. Leaving goes through a back callback that asks for
 * confirmation while changes are unsaved.
 */
package app.sheets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.docs.host.PaneController
import app.docs.host.SettingsFragment as PaneHostFragment
import app.resources.IntResourceIds
import app.resources2.ArrayRes
import app.resources2.ResIdsPrimary
import app.settings.SendingOptionsViewModel
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.FragmentSettingsBinding as SettingsFormBinding2
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also acts as the selection listener for every DropDownBottomSheet it opens, so picked ordinals
 * come back through onItemSelected.
 */
class SettingsFragment : ZSBaseFragment(), DropDownBottomSheet.OnItemSelectedListener {
    /**
     * Each code is passed as the requestCode when a drop-down sheet opens and matched again in
     * onItemSelected to tell which option was picked; a code not listed here is ignored there.
     */
    private enum class OptionRequest(val code: String) {
        DOCUMENT_ID_ADDITION_TO_PAGE("1111"),
        DOCUMENT_ID_ADDITION_POSITION("2222"),
        DOCUMENT_COMPLETION_SEND_TO("3333"),
        DOCUMENT_COMPLETION_SEND_AS("4444"),
        DOCUMENT_COMPLETION_CERTIFICATE_SEND_TO("5555")
    }

    private lateinit var binding: SettingsFormBinding2
    /**
     * Stays null unless the parent fragment is a PaneHostFragment, in which case
     * onRefreshRequested skips the handleBackPress call.
     */
    private var parentSheet: PaneController? = null

    /**
     * Set by the first options emission and cleared when the view is destroyed or a refresh
     * starts, so the views are filled from the view model once per view and per fetch. Every
     * later emission comes from the listeners below
     * writing edits back into options.
     */
    private val settingsLoaded = AtomicBoolean(false)

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    /**
     * Scoped to this fragment by viewModels(), so options and edits survive view recreation but
     * not removal of the fragment.
     */
    private val viewModel: SendingOptionsViewModel by viewModels()

    // ---- Lifecycle ----

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so parentSheet is already known when the base class's
        // creation logic runs.
        attachParentSheet(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SettingsFormBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the back callback together with the view; onResume adds it again, and resetting
        // settingsLoaded makes the next view refill its fields from the current options.
        backPressedCallback.remove()
        settingsLoaded.set(false)
        super.onDestroyView()
    }

    override fun onResume() {
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    // ---- Setup Phases ----
    private fun setupUi() {
        binding.apply {
            toolbar.setNavigationOnClickListener(::onNavigateBack)
            refreshLayout.setOnRefreshListener(::onRefresh)
            saveButton.setOnClickListener(::onValidateClick)
        }

        setupListeners()
        observeNetworkState()
    }

    // ---- Lifecycle observers ----
    private fun observeNetworkState() {
        // All four observers use viewLifecycleOwner, so they stop with the view and are attached
        // again by the next onViewCreated.
        viewModel.options.observe(viewLifecycleOwner, ::bindOptions)
        viewModel.hasChanges.observe(viewLifecycleOwner, ::setSaveEnabled)

        viewModel.updateState.observe(viewLifecycleOwner, ::handleNetworkState)
        viewModel.loadState.observe(viewLifecycleOwner, ::handleLoadingState)
    }


    // ---- UI Setters ----
    private fun bindOptions(options: DomainSendingOptions) {
        // Only inflate UI from the DTO if we haven't inflated it yet this session
        if (settingsLoaded.compareAndSet(false, true)) {
            // The flag is set before any field is written, so the listeners fired by setText and
            // isChecked below copy the same options back into the LiveData without causing a
            // second fill.
            binding.apply {
                loadingIndicator.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE

                // Setting the text runs the TextWatcher from setupListeners, so the loaded value
                // is checked against 1..99 straight away and any error shows before the user
                // types.
                searchInput.setText(options.timeToCompleteInDays)
                enabledSwitch.isChecked = options.isAutomaticReminderEnabled
                noteInput.setText(options.automaticReminderInDays)
                privacySwitch.isChecked = options.enforceAuthentication
                locationSwitch.isChecked = options.isSmsAuthenticationEnabled
                wifiSwitch.isChecked = options.isEmailAuthenticationEnabled
                bluetoothSwitch.isChecked = options.isOfflineAuthenticationEnabled
                autoSyncSwitch.isChecked = options.isWhatsAppAuthenticationEnabled
                notifySwitch.isChecked = options.email
                soundSwitch.isChecked = options.emailSms
                vibrateSwitch.isChecked = options.emailWhatsApp
                darkModeSwitch.isChecked = options.documentIdAdditionEnabled

                // For example sendTo 2 and sendAs 0 show passwordLayout and hide emailLayout;
                // sendTo 0 and sendAs 0 show both; sendTo 0 and sendAs 1 hide emailLayout.
                passwordLayout.visibility =
                    if (options.sendCompletedDocumentAsConfig != 2) View.VISIBLE else View.GONE
                emailLayout.visibility =
                    if (options.sendCompletedDocumentToConfig == 2 || options.sendCompletedDocumentAsConfig != 0) View.GONE else View.VISIBLE

                setDocumentIdPageText(options.documentIdPageConfig)
                setDocumentIdPositionText(options.documentIdPositionConfig)
                setSendToText(options.sendCompletedDocumentToConfig, options.sendCompletedDocumentAsConfig)
                setSendAsText(options.sendCompletedDocumentToConfig, options.sendCompletedDocumentAsConfig)
                setCertificateSendToText(options.sendCompletionCertificateToConfig)
            }
        }
    }
    private fun setSaveEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }
    /**
     * The ordinal is used directly as an index into the string array, so it must lie within the
     * array's bounds or the lookup throws.
     */
    private fun setDocumentIdPageText(index: Int) {
        binding.addressInput.setText(
            resources.getStringArray(ArrayRes.documentIdPageOptions)[index]
        )
    }

    private fun setDocumentIdPositionText(index: Int) {
        binding.nameInput.setText(
            resources.getStringArray(ArrayRes.documentIdPositionOptions)[index]
        )
    }

    /**
     * Recomputes both completion rows before writing the label, because the send-to choice affects
     * which of them are visible.
     */
    private fun setSendToText(sendToConfig: Int, sendAsConfig: Int, scrollToReveal: Boolean = false) {
        updateCompletionViews(sendToConfig, sendAsConfig, scrollToReveal)
        binding.phoneInput.setText(
            resources.getStringArray(ArrayRes.sendToOptions)[sendToConfig]
        )
    }

    private fun setSendAsText(sendToConfig: Int, sendAsConfig: Int, scrollToReveal: Boolean = false) {
        updateCompletionViews(sendToConfig, sendAsConfig, scrollToReveal)
        binding.passwordInput.setText(
            resources.getStringArray(ArrayRes.sendAsOptions)[sendAsConfig]
        )
    }

    private fun setCertificateSendToText(index: Int) {
        binding.emailInput.setText(
            resources.getStringArray(ArrayRes.certificateSendToOptions)[index]
        )
    }

    /**
     * Follows the save request: LOADING shows a blocking progress dialog, FAILED passes the
     * failure to handleFailureResponse, SUCCESS shows a toast, and any other status is ignored.
     */
    private fun handleNetworkState(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.LOADING -> showLoading()
            NetworkStatus.FAILED -> {
                dismissLoading()
                handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
            }
            NetworkStatus.SUCCESS -> {
                dismissLoading()
                showToast(requireContext(), getString(ResIdsPrimary.sendingOptionsSuccessUpdated))
            }
            else -> Unit
        }
    }

    /**
     * Follows the fetch: the swipe spinner stays on only while the status is LOADING, and a FAILED
     * load shows the state's message in an info dialog.
     */
    private fun handleLoadingState(state: ZSNetworkState) {
        binding.refreshLayout.isRefreshing = (state.status == NetworkStatus.LOADING)

        if (state.status == NetworkStatus.FAILED) {
            AlertDialogHelper.showInfoDialog(
                message = state.message,
                fragmentManager = childFragmentManager
            )
        }
    }

    /**
     * Updates the visible label first, then builds a copy of the current options with only the
     * picked field changed; when options is still null, a new DomainSendingOptions is built with
     * only that field set.
     */
    override fun onItemSelected(requestCode: String, selectedOrdinal: Int) {
        val options = viewModel.options.value
        val updatedOptions = when (requestCode) {
            OptionRequest.DOCUMENT_ID_ADDITION_TO_PAGE.code -> {
                setDocumentIdPageText(selectedOrdinal)
                options?.copy(documentIdPageConfig = selectedOrdinal) ?: DomainSendingOptions(documentIdPageConfig = selectedOrdinal)
            }
            OptionRequest.DOCUMENT_ID_ADDITION_POSITION.code -> {
                setDocumentIdPositionText(selectedOrdinal)
                options?.copy(documentIdPositionConfig = selectedOrdinal) ?: DomainSendingOptions(documentIdPositionConfig = selectedOrdinal)
            }
            OptionRequest.DOCUMENT_COMPLETION_SEND_TO.code -> {
                // The other completion setting is read from the current options so both rows'
                // visibility is computed from the pair; it counts as 0 when options is null.
                setSendToText(selectedOrdinal, viewModel.options.value?.sendCompletedDocumentAsConfig ?: 0, scrollToReveal = true)
                options?.copy(sendCompletedDocumentToConfig = selectedOrdinal) ?: DomainSendingOptions(sendCompletedDocumentToConfig = selectedOrdinal)
            }
            OptionRequest.DOCUMENT_COMPLETION_SEND_AS.code -> {
                setSendAsText(viewModel.options.value?.sendCompletedDocumentToConfig ?: 0, selectedOrdinal, scrollToReveal = true)
                options?.copy(sendCompletedDocumentAsConfig = selectedOrdinal) ?: DomainSendingOptions(sendCompletedDocumentAsConfig = selectedOrdinal)
            }
            OptionRequest.DOCUMENT_COMPLETION_CERTIFICATE_SEND_TO.code -> {
                setCertificateSendToText(selectedOrdinal)
                options?.copy(sendCompletionCertificateToConfig = selectedOrdinal) ?: DomainSendingOptions(sendCompletionCertificateToConfig = selectedOrdinal)
            }
            else -> null
        }
        // An unknown request code yields null, so the LiveData is only reassigned when one of the
        // five known codes matched.
        if (updatedOptions != null) {
            viewModel.options.value = updatedOptions
        }
    }
    /**
     * Passing scrollToReveal only from onItemSelected keeps the scroll out of the first fill in
     * bindOptions.
     */
    private fun updateCompletionViews(sendToConfig: Int, sendAsConfig: Int, scrollToReveal: Boolean) {
        binding.passwordLayout.visibility = if (sendToConfig != 2) View.VISIBLE else View.GONE
        binding.emailLayout.visibility = if (sendToConfig == 2 || sendAsConfig != 0) View.GONE else View.VISIBLE

        if (scrollToReveal) {
            binding.scrollView.smoothScrollTo(binding.phoneLayout.width, binding.phoneLayout.height * 30)
        }
    }

    // ---- Callbacks ----
    override fun onRefreshRequested() {
        // Removes the back callback before asking the parent pane to go back, so the same back
        // press is not handled here again.
        super.onRefreshRequested()
        backPressedCallback.remove()
        parentSheet?.handleBackPress(isRightPane = true)
    }

    /**
     * The dialog lives in childFragmentManager, and dismissLoading uses the same manager to find
     * and close it.
     */
    private fun showLoading() = dialogHelper.showProgressDialog(
        loadingMessage = getString(ResIdsPrimary.errorLoading), fragmentManager = childFragmentManager
    )

    private fun dismissLoading() = dialogHelper.dismissProgressDialog(childFragmentManager)


    // ---- Input change listeners ----
    private fun setupListeners() = with(binding) {
        // An empty field, for example, fails the check, as do "0" and "100", while "45" passes;
        // every result, valid or not, is still written into options.
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString().orEmpty()
                val isError = input.isEmpty() || input.toInt() !in 1..99
                searchLayout.isErrorEnabled = isError
                if (isError) searchLayout.error = getString(ResIdsPrimary.sendingOptionsCheck);
                // The raw text is stored even when it fails the check; validateAndSave is what
                // stops such a value from being saved.
                viewModel.options.value = viewModel.options.value?.copy(timeToCompleteInDays = input) ?: DomainSendingOptions(timeToCompleteInDays = input)
            }

            override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })

        // Hides the reminder-days field while reminders are off, but its text and error state are
        // left as they are.
        enabledSwitch.setOnCheckedChangeListener { _, checked ->
            noteLayout.visibility = if (checked) View.VISIBLE else View.GONE
            viewModel.options.value = viewModel.options.value?.copy(isAutomaticReminderEnabled = checked) ?: DomainSendingOptions(isAutomaticReminderEnabled = checked)
        }

        noteInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString().orEmpty()
                val isError = input.isEmpty() || input.toInt() !in 1..99
                noteLayout.isErrorEnabled = isError
                if (isError) noteLayout.error = getString(ResIdsPrimary.sendingOptionsCheck);
                viewModel.options.value = viewModel.options.value?.copy(automaticReminderInDays = input) ?: DomainSendingOptions(automaticReminderInDays = input)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Turning enforcement on checks the wifiSwitch first, which runs its listener while
        // enforceAuthentication is still false in options, so email authentication is stored as
        // true before enforcement is.
        privacySwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) wifiSwitch.isChecked = true
            wifiSwitch.isEnabled = !checked;viewModel.options.value = viewModel.options.value?.copy(enforceAuthentication = checked) ?: DomainSendingOptions(enforceAuthentication = checked)}

        locationSwitch.setOnCheckedChangeListener { _, checked -> viewModel.options.value = viewModel.options.value?.copy(isSmsAuthenticationEnabled = checked) ?: DomainSendingOptions(isSmsAuthenticationEnabled = checked)
        }

        // An uncheck is accepted only when enforcement is off; otherwise the switch is checked
        // again and locked, and that re-check calls this listener once more with checked true.
        wifiSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked || !(viewModel.options.value?.enforceAuthentication).orDefaultBoolean()) {viewModel.options.value = viewModel.options.value?.copy(isEmailAuthenticationEnabled = checked) ?: DomainSendingOptions(isEmailAuthenticationEnabled = checked)
            } else { wifiSwitch.isChecked = true; wifiSwitch.isEnabled = false }
        }

        bluetoothSwitch.setOnCheckedChangeListener { _, checked -> viewModel.options.value = viewModel.options.value?.copy(isOfflineAuthenticationEnabled = checked) ?: DomainSendingOptions(isOfflineAuthenticationEnabled = checked)
        }

        autoSyncSwitch.setOnCheckedChangeListener { _, checked -> viewModel.options.value = viewModel.options.value?.copy(isWhatsAppAuthenticationEnabled = checked) ?: DomainSendingOptions(isWhatsAppAuthenticationEnabled = checked)
        }

        notifySwitch.setOnCheckedChangeListener { _, checked -> viewModel.options.value = viewModel.options.value?.copy(email = checked) ?: DomainSendingOptions(email = checked)
        }

        soundSwitch.setOnCheckedChangeListener { _, checked -> viewModel.options.value = viewModel.options.value?.copy(emailSms = checked) ?: DomainSendingOptions(emailSms = checked)
        }

        vibrateSwitch.setOnCheckedChangeListener { _, checked -> viewModel.options.value = viewModel.options.value?.copy(emailWhatsApp = checked) ?: DomainSendingOptions(emailWhatsApp = checked)
        }

        // The two document-ID drop-down fields are shown only while this switch is on.
        darkModeSwitch.setOnCheckedChangeListener { _, checked ->
            addressLayout.visibility = if (checked) View.VISIBLE else View.GONE
            nameLayout.visibility = if (checked) View.VISIBLE else View.GONE;viewModel.options.value = viewModel.options.value?.copy(documentIdAdditionEnabled = checked) ?: DomainSendingOptions(documentIdAdditionEnabled = checked)}

        // Each drop-down opens preselected on the stored ordinal, or on 0 when options is null,
        // and reports the choice back through onItemSelected with its request code.
        addressInput.setOnClickListener { _ ->
            DropDownBottomSheet.show(
                fragmentManager = childFragmentManager, requestCode = OptionRequest.DOCUMENT_ID_ADDITION_TO_PAGE.code, title = getString(ResIdsPrimary.sendingOptionsNotesDropdownTitle), listArray = resources.getStringArray(ArrayRes.documentIdPageOptions), selectedOrdinal = viewModel.options.value?.documentIdPageConfig ?: 0
            )
        }

        nameInput.setOnClickListener { _ ->
            DropDownBottomSheet.show(
                fragmentManager = childFragmentManager, requestCode = OptionRequest.DOCUMENT_ID_ADDITION_POSITION.code, title = getString(ResIdsPrimary.sendingOptionsAdditionTitle), listArray = resources.getStringArray(
                    ArrayRes.documentIdPositionOptions), selectedOrdinal = viewModel.options.value?.documentIdPositionConfig ?: 0
            )
        }

        phoneInput.setOnClickListener { _ ->
            DropDownBottomSheet.show(
                fragmentManager = childFragmentManager, requestCode = OptionRequest.DOCUMENT_COMPLETION_SEND_TO.code, title = getString(ResIdsPrimary.sendingOptionsSendDropdownTitle), listArray = resources.getStringArray(ArrayRes.sendToOptions), selectedOrdinal = viewModel.options.value?.sendCompletedDocumentToConfig ?: 0
            )
        }

        passwordInput.setOnClickListener { _ ->
            DropDownBottomSheet.show(
                fragmentManager = childFragmentManager, requestCode = OptionRequest.DOCUMENT_COMPLETION_SEND_AS.code, title = getString(ResIdsPrimary.sendingOptionsSendAsDropdownTitle), listArray = resources.getStringArray(ArrayRes.sendAsOptions), selectedOrdinal = viewModel.options.value?.sendCompletedDocumentAsConfig ?: 0
            )
        }

        emailInput.setOnClickListener { _ ->
            DropDownBottomSheet.show(
                fragmentManager = childFragmentManager, requestCode = OptionRequest.DOCUMENT_COMPLETION_CERTIFICATE_SEND_TO.code, title = getString(ResIdsPrimary.sendingOptionsCertifyTitle), listArray = resources.getStringArray(ArrayRes.certificateSendToOptions), selectedOrdinal = viewModel.options.value?.sendCompletionCertificateToConfig ?: 0
            )
        }
    }

    // ---- Helpers ----
    private fun attachParentSheet(parent: Fragment?) {
        // Only a parent of the aliased PaneHostFragment type is kept, and it is then held as a
        // PaneController.
        if (parent is PaneHostFragment) parentSheet = parent as PaneController
    }

    /**
     * Checks the days-to-complete field before the reminder-days field and stops at the first that
     * shows an error, so the view scrolls to that field and nothing is sent.
     */
    private fun validateAndSave() {
        // Scrolls to a field that shows an error and reports whether it does
        fun hasError(layout: TextInputLayout): Boolean {
            if (layout.isErrorEnabled) binding.scrollView.scrollTo(layout.x.toInt(), layout.y.toInt());
            return layout.isErrorEnabled
        }

        if (hasError(binding.searchLayout)) return

        if (hasError(binding.noteLayout)) return

        viewModel.updateSendingOptions()
    }

    /**
     * Created enabled. When there are unsaved changes it asks for confirmation, and only the
     * positive button leaves; otherwise it leaves at once. In both cases it disables itself before
     * leaving so it cannot take the same back press twice.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.hasChanges.value.orDefaultBoolean()){
            AlertDialogHelper.showDialogWithCallback(
                title = getString(IntResourceIds.backConfirmationSaveTitle),
                message = getString(IntResourceIds.backConfirmationMessage),
                positiveBtnTxt = getString(ResIdsPrimary.backConfirmationTakeAction),
                negativeBtnTxt = getString(ResIdsPrimary.backConfirmationDiscard),
                isCancelable = false,
                fragmentManager = childFragmentManager
            ) { response ->
                if (response.isPositiveClicked) {
                    isEnabled = false
                    onRefreshRequested()
                }
            } }else {
                isEnabled = false
                onRefreshRequested()
            }
        }
    }

    // ---- Click listeners ----
    private fun onNavigateBack(view: View) {
        // Routes the toolbar's up arrow through the dispatcher so it gets the same unsaved-changes
        // check as the system back button.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Clearing the flag before fetching lets the next options emission fill the form again with
     * the fetched values instead of being skipped.
     */
    private fun onRefresh() {
        settingsLoaded.set(false)
        viewModel.fetchUserSettings()
    }

    private fun onValidateClick(view: View) {
        validateAndSave()
    }
}
