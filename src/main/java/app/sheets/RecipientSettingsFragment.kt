/*
 * Edits the recipient-experience settings held in the view model's experience LiveData. Each
 * switch, text field and the attachment drop-down writes a modified copy of the current value back
 * into that LiveData. The experience observer then redraws the attachment label and shows or hides
 * the redirection section. The save button validates the redirection URLs before asking the view
 * model to update, and pull-to-refresh refetches the settings. A back-press callback, registered
 * in onResume, asks about unsaved changes before closing the pane through the parent's
 * PaneController.
 */
package app.sheets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.resources.IntResourceIds
import app.resources2.ArrayRes
import app.resources2.ResIdsPrimary
import app.settings.RecipientExperienceViewModel
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.SettingsFormBinding
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.network.NetworkStatus

class RecipientSettingsFragment : ZSBaseFragment(), DropDownBottomSheet.OnItemSelectedListener {
    /**
     * Scoped to this fragment by viewModels(), so experience, hasChanges and the network states
     * last as long as the fragment, not just its view.
     */
    private val viewModel: RecipientExperienceViewModel by viewModels()

    /**
     * Stays null unless the parent fragment is a SettingsFragment; while null, onRefreshRequested
     * closes no pane.
     */
    private var hostListener: PaneController? = null

    /**
     * Set in onCreateView; every listener, observer and helper below reads it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: SettingsFormBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolved once per creation from parentFragment, before any back press can call
        // hostListener.
        attachHostListener(parent = parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Giving the layout the view model and viewLifecycleOwner lets its binding expressions
        // observe LiveData only while this view exists.
        binding = SettingsFormBinding.inflate(inflater, container, false).apply {
            viewModel = this@RecipientSettingsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Created enabled. When hasChanges is true, a non-cancelable dialog asks first; a negative
     * answer leaves the callback enabled, so the next back press asks again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.hasChanges.value == true) {
                AlertDialogHelper.showDialogWithCallback(
                    title = getString(IntResourceIds.unsavedChangesTitle),
                    message = getString(IntResourceIds.unsavedChangesMessage),
                    positiveBtnTxt = getString(ResIdsPrimary.positiveButtonLabel),
                    negativeBtnTxt = getString(ResIdsPrimary.negativeButtonLabel),
                    isCancelable = false,
                    fragmentManager = childFragmentManager,
                ) {
                    if (it.isPositiveClicked) {
                        // Disabled before closing, so a back dispatch triggered while the pane
                        // closes is not intercepted here again.
                        isEnabled = false
                        onRefreshRequested()
                    }
                }
            } else {
                // Here hasChanges is false or null, so the pane closes without asking.
                isEnabled = false
                onRefreshRequested()
            }
        }
    }

    /**
     * Only REQUEST_ATTACHMENT_OPTIONS is handled; any other code yields null and leaves experience
     * untouched. With no experience loaded, a new DomainRecipientExperience is built with its
     * other fields at constructor defaults. Example: picking ordinal 2 sets
     * recipientAttachmentVisibilityConfig to 2, and the observer then shows the third label of
     * attachmentVisibilityOptions.
     */
    override fun onItemSelected(requestCode: String, selectedOrdinal: Int) {
        val current = viewModel.experience.value
        val updated = when (requestCode) {
            REQUEST_ATTACHMENT_OPTIONS ->
                current?.copy(recipientAttachmentVisibilityConfig = selectedOrdinal)
                    ?: DomainRecipientExperience(recipientAttachmentVisibilityConfig = selectedOrdinal)

            else -> null
        }

        updated?.let { viewModel.experience.value = it }
    }

    /**
     * Removes the back-press callback so it stops intercepting, then asks the host to handle back
     * for the right pane.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backPressCallback.remove()
        hostListener?.handleBackPress(
            isRightPane = true
        )
    }

    /**
     * Removed with the view, because the callback is re-added on each resume and must not outlive
     * the views its dialog path uses.
     */
    override fun onDestroyView() {
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        // Added with this fragment as lifecycle owner, so the dispatcher also drops it when the
        // fragment is destroyed. Being added most recently, it takes precedence over earlier
        // callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressCallback
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation button goes through the dispatcher, so it gets the same
            // unsaved-changes check as the system back button.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Results arrive through loadState, which drives the refresh spinner.
            viewModel.fetchUserSettings()
        }
        binding.button.setOnClickListener {
            // The update is sent only when every non-blank redirection URL passes validation.
            if (validateRedirectionUrls()) {
                viewModel.updateExperienceSettings()
            }
        }
        observeNetworkState()
        bindListeners()
    }

    /**
     * Every listener follows one pattern: copy the current experience with one field changed, or
     * build a new one from defaults if none is loaded. Assigning the value notifies the experience
     * observer, which reapplies the attachment label and the redirection visibility.
     */
    private fun bindListeners() {
        setupHintFocusListeners()

        binding.thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(isAssignToSomeOneElseEnabled = isChecked)
                ?: DomainRecipientExperience(isAssignToSomeOneElseEnabled = isChecked)
        }

        binding.fourthSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(isSkipSigningEnabled = isChecked)
                ?: DomainRecipientExperience(isSkipSigningEnabled = isChecked)
        }

        binding.fifthSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(isDownloadDocumentEnabled = isChecked)
                ?: DomainRecipientExperience(isDownloadDocumentEnabled = isChecked)
        }

        binding.seventhSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(isEmailDocumentEnabled = isChecked)
                ?: DomainRecipientExperience(isEmailDocumentEnabled = isChecked)
        }

        // Opens the picker with the current ordinal preselected, or 0 when nothing is loaded; the
        // choice comes back through onItemSelected.
        binding.firstInput.setOnClickListener {
            DropDownBottomSheet.show(
                fragmentManager = childFragmentManager,
                requestCode = REQUEST_ATTACHMENT_OPTIONS,
                title = getString(ResIdsPrimary.attachmentVisibilityTitle),
                listArray = resources.getStringArray(ArrayRes.attachmentVisibilityOptions),
                selectedOrdinal = viewModel.experience.value?.recipientAttachmentVisibilityConfig
                    ?: 0
            )
        }

        binding.sixthSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(isRedirectionAllowed = isChecked)
                ?: DomainRecipientExperience(isRedirectionAllowed = isChecked)
            // Toggled directly as well as through the observer, so the section responds to the
            // switch immediately.
            setRedirectionOptionsVisible(isChecked)
        }

        // Each watcher stores the full text after every edit, so each keystroke produces a new
        // experience value and an observer pass.
        binding.thirdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.experience.value =
                    viewModel.experience.value?.copy(signingDocumentRedirectionUrl = s.toString())
                        ?: DomainRecipientExperience(signingDocumentRedirectionUrl = s.toString())
            }
        })
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.experience.value =
                    viewModel.experience.value?.copy(decliningDocumentRedirectionUrl = s.toString())
                        ?: DomainRecipientExperience(decliningDocumentRedirectionUrl = s.toString())
            }
        })
        binding.fourthInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.experience.value =
                    viewModel.experience.value?.copy(skippingDocumentRedirectionUrl = s.toString())
                        ?: DomainRecipientExperience(skippingDocumentRedirectionUrl = s.toString())
            }
        })

        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(appendRequestId = isChecked)
                ?: DomainRecipientExperience(appendRequestId = isChecked)
        }

        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            val current = viewModel.experience.value
            viewModel.experience.value = current?.copy(appendActionId = isChecked)
                ?: DomainRecipientExperience(appendActionId = isChecked)
        }
    }

    /**
     * Returns true at once when redirection is not allowed. Otherwise it checks the signing,
     * declining and skipping URLs in that order and stops at the first invalid one, putting the
     * error on its layout. A valid URL clears its own error. A blank URL is skipped and keeps any
     * error it already had.
     */
    private fun validateRedirectionUrls(): Boolean {
        val experience = viewModel.experience.value
        if (!viewModel.experience.value?.isRedirectionAllowed.orDefaultBoolean()) return true

        binding.thirdInputLayout.apply {
            val text = experience?.signingDocumentRedirectionUrl.toString()
            if (!text.isBlank()) {
                if (!isValidRedirectionUrl(text)) {
                    error = getString(ResIdsPrimary.invalidRedirectionUrlError)
                    isErrorEnabled = true
                    return false
                }
                error = null
                isErrorEnabled = false
            }
        }

        binding.secondInputLayout.apply {
            val text = experience?.decliningDocumentRedirectionUrl.toString()
            if (!text.isBlank()) {
                if (!isValidRedirectionUrl(text)) {
                    error = getString(ResIdsPrimary.invalidRedirectionUrlError)
                    isErrorEnabled = true
                    return false
                }
                error = null
                isErrorEnabled = false
            }
        }

        binding.fourthInputLayout.apply {
            val text = experience?.skippingDocumentRedirectionUrl.toString()
            if (!text.isBlank()) {
                if (!isValidRedirectionUrl(text)) {
                    error = getString(ResIdsPrimary.invalidRedirectionUrlError)
                    isErrorEnabled = true
                    return false
                }
                error = null
                isErrorEnabled = false
            }
        }

        return true
    }

    private fun isValidRedirectionUrl(url: String): Boolean {
        val pattern = "^https://[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(:[0-9]+)?([/?#].*)?$"
        return Regex(pattern).matches(url)
    }

    /**
     * Showing the section scrolls to it. Hiding it clears the field errors and resets its URLs and
     * append flags to the loaded values, discarding any edits made while it was visible.
     */
    private fun setRedirectionOptionsVisible(isVisible: Boolean) {
        binding.firstLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        if (isVisible) {
            scrollToViewAfterDelay(binding.scrollView, binding.firstLayout)
        } else {
            binding.thirdInputLayout.error = null
            binding.secondInputLayout.error = null
            binding.fourthInputLayout.error = null

            // Mutated in place, so the experience observer is not notified again
            viewModel.experience.value?.signingDocumentRedirectionUrl =
                viewModel.loadedExperience.value?.signingDocumentRedirectionUrl.toString()
            viewModel.experience.value?.decliningDocumentRedirectionUrl =
                viewModel.loadedExperience.value?.decliningDocumentRedirectionUrl.toString()
            viewModel.experience.value?.skippingDocumentRedirectionUrl =
                viewModel.loadedExperience.value?.skippingDocumentRedirectionUrl.toString()
            // The two append switches are part of the same section, so they are reset from
            // loadedExperience too.
            viewModel.experience.value?.appendRequestId =
                viewModel.loadedExperience.value?.appendRequestId.orDefaultBoolean()
            viewModel.experience.value?.appendActionId =
                viewModel.loadedExperience.value?.appendActionId.orDefaultBoolean()
        }
    }

    private fun attachHostListener(parent: Fragment?) {
        // The parent is stored only when it is a SettingsFragment; for any other parent,
        // hostListener keeps its previous value.
        if (parent is SettingsFragment) {
            hostListener = parent as PaneController
        }
    }

    private fun scrollToViewAfterDelay(scrollView: NestedScrollView, childView: View) {
        // The 100 ms delay lets the newly visible section be laid out first, so childView.bottom
        // holds its laid-out position when the scroll starts.
        scrollView.postDelayed({
            val scrollY = childView.bottom
            scrollView.smoothScrollTo(0, scrollY)
        }, 100)
    }

    /**
     * A hint appears only when a field gains focus while empty. These listeners run only on focus
     * changes, so typing does not remove the hint until focus leaves the field.
     */
    private fun setupHintFocusListeners() {
        binding.thirdInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.thirdInput.text.toString().isEmpty()) {
                binding.thirdInput.hint = getString(ResIdsPrimary.redirectionUrlHint)
            } else {
                binding.thirdInput.hint = null
            }
        }

        binding.secondInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.secondInput.text.toString().isEmpty()) {
                binding.secondInput.hint = getString(ResIdsPrimary.redirectionUrlHint)
            } else {
                binding.secondInput.hint = null
            }
        }

        binding.fourthInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.fourthInput.text.toString().isEmpty()) {
                binding.fourthInput.hint = getString(ResIdsPrimary.redirectionUrlHint)
            } else {
                binding.fourthInput.hint = null
            }
        }
    }

    private fun observeNetworkState() {
        viewModel.experience.observe(viewLifecycleOwner) { experience ->
            binding.firstInput.setText(resources.getStringArray(ArrayRes.attachmentVisibilityOptions)[experience.recipientAttachmentVisibilityConfig])
            // Visibility is reapplied on every emission, including each text edit, which reruns
            // the hide-path reset whenever redirection is off.
            setRedirectionOptionsVisible(experience.isRedirectionAllowed)
        }

        // Only LOADING opens the progress dialog, and only SUCCESS and FAILED close it; NONE and
        // NO_INTERNET change nothing on screen.
        viewModel.updateState.observe(viewLifecycleOwner) {
            when (it.status) {
                NetworkStatus.LOADING ->
                    dialogHelper.showProgressDialog(
                        loadingMessage = getString(ResIdsPrimary.progressLabel),
                        fragmentManager = childFragmentManager
                    )

                NetworkStatus.SUCCESS -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    requireContext().showToast(
                        getString(ResIdsPrimary.settingsUpdatedMessage),
                        0
                    )
                }

                NetworkStatus.FAILED -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    handleFailureResponse(
                        it.zsFailureException,
                        fragmentManager = childFragmentManager
                    )
                }

                NetworkStatus.NONE -> Unit
                NetworkStatus.NO_INTERNET -> Unit
            }
        }

        // The refresh spinner tracks the load state exactly. A failed load shows its message in an
        // info dialog and stops the spinner.
        viewModel.loadState.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it.status == NetworkStatus.LOADING
            if (it.status == NetworkStatus.FAILED) {
                AlertDialogHelper.showInfoDialog(
                    message = it.message,
                    fragmentManager = childFragmentManager
                )
            }
        }
    }

    companion object Factory {
        /**
         * Tags results from the attachment drop-down so that onItemSelected can tell them apart.
         */
        private const val REQUEST_ATTACHMENT_OPTIONS = "6969"
        /**
         * Takes no arguments; the fragment loads its data through its own view model.
         */
        fun newInstance(): RecipientSettingsFragment {
            return RecipientSettingsFragment()
        }
    }
}
