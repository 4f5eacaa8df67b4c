/*
 * Presents a full-screen form, either as a dialog or inside the activity, for adding or editing
 * one recipient or witness, and returns the edited RecipientDetails to a listener. Companion
 * functions put flags and the recipient, as JSON, into the arguments. onCreate copies them into a
 * RecipientViewModel scoped to this fragment, whose recipientDetails LiveData the form is rebound
 * from whenever a picker changes a field. Child pickers get their callbacks through an attach
 * listener, and each update method first copies the typed text into the model. Saving runs the
 * template or standard validation, then the required-field check, then writes the field text into
 * the model object and notifies the listener.
 */
package app.recipient

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.creator.model.CountryCode
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.creator.model.RecipientLanguageWithEmoji
import com.zoho.sign.sdk.database.toDomainUserContacts
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.addEmailLengthAndRegexWatcher
import com.zoho.sign.sdk.extension.addLengthAndRegexWatcher
import com.zoho.sign.sdk.extension.addMaxLengthWatcher
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.focusAndShowKeyboardView
import com.zoho.sign.sdk.extension.focusFragmentActivityKeyboard
import com.zoho.sign.sdk.extension.getContactsList
import com.zoho.sign.sdk.extension.getDefaultDialCode
import com.zoho.sign.sdk.extension.getLanguageNameByCode
import com.zoho.sign.sdk.extension.getProgressBarDrawable
import com.zoho.sign.sdk.extension.isValidEmail
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultDeliveryMode
import com.zoho.sign.sdk.extension.orDefaultVerificationType
import com.zoho.sign.sdk.extension.parseIntOrDefault
import com.zoho.sign.sdk.extension.requestFocusAndKeyboard
import com.zoho.sign.sdk.extension.requestPermissionIfNeeded
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.extension.simulateClick
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.DomainVerificationType
import com.zoho.sign.sdk.network.domainmodel.RecipientItem
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.sdk.util.SignSdkUtil
import app.upload.RecipientItemAdapter
import app.creator.viewmodel.RecipientViewModel
import app.creator.viewmodel.UserViewModelFactory
import ui.binding.FormFieldsBinding
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.StringIds
import app.resources.StyleIds

/**
 * Whether the form runs as a dialog or is embedded depends on how it is shown, and dismiss handles
 * both cases.
 */
class AddRecipientFragment : DialogFragment() {

    /**
     * Set in onCreateView. Every use goes through ?., so a call made while no view exists changes
     * nothing.
     */
    private var binding: FormFieldsBinding? = null

    /**
     * Created in setupAdapter during updateFormState and reused for every search.
     * showContactSuggestions and setContactSuggestions need it to be initialized first.
     */
    private lateinit var autoCompleteAdapter: RecipientItemAdapter

    /**
     * Scoped to this fragment, so the view model and its recipientDetails survive recreation of
     * the fragment.
     */
    private val viewModel: RecipientViewModel by lazy {
        val factory = UserViewModelFactory(requireActivity().application)
        ViewModelProvider(this, factory).get(RecipientViewModel::class.java)
    }

    /**
     * Held only in memory, not in the arguments. A recreated fragment has no listener until
     * setListener is called again, and saveRecipient then only dismisses.
     */
    private var listener: OnRecipientSavedListener? = null

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. On a grant it loads the device contacts into the view model.
     * On a denial it only shows a toast.
     */
    private val contactsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        SignSdkUtil.getInstance().onAppPaused(0)
        if (isGranted) {
            loadContacts()
        } else {
            showToastMessage(requireContext(), getString(StringIds.CONTACTS_PERMISSION_DENIED))
        }
    }



    /**
     * Toolbar navigation and a successful save both end here. When shown as a dialog, the fragment
     * is dismissed normally. When embedded (showsDialog false), a back press is sent through the
     * activity's dispatcher instead, so whatever handles back there removes it.
     */
    override fun dismiss() {
        if (showsDialog) {
            super.dismiss()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Receives the recipient after saveRecipient has written the form text into it. The object
     * passed is the same instance the view model holds.
     */
    interface OnRecipientSavedListener {
        fun onRecipientSaved(recipientDetails: RecipientDetails)
    }

    companion object {

        /**
         * Shows the standard or template form. onCreate maps the argument keys to view model
         * fields: is_from_template to showSearch, is_edit to editing, signing_order to locked and
         * is_for_add_witness to notified.
         */
        fun showRecipientDialog(
            fragmentManager: FragmentManager,
            isFromTemplate: Boolean,
            recipientDetails: RecipientDetails,
            isEdit: Boolean,
            isForAddWitness: Boolean,
            isSendInOrder: Boolean
        ) {
            // Both entry points use the same tag, so this call is ignored while any instance is
            // already added, including one opened by showLordeTro.
            if (fragmentManager.findFragmentByTag("addWitnessRecipientFragment") != null) {
                return
            }
            AddRecipientFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_from_template", isFromTemplate)
                    putBoolean("is_edit", isEdit)
                    // Passed as JSON because arguments are a Bundle. onCreate parses it back and
                    // seeds the view model while it holds no recipient yet.
                    putString("recipient_details", gson.toJson(recipientDetails))
                    putBoolean("signing_order", isSendInOrder)
                    putBoolean("is_for_add_witness", isForAddWitness)
                }
                show(fragmentManager, "addWitnessRecipientFragment")
            }
        }

        /**
         * Opens the quick-send form. Only the quick-send flag, signing order and recipient are put
         * in the arguments, so onCreate reads is_from_template, is_edit and is_for_add_witness as
         * false. As a result, the send validation and the recipient title are used.
         */
        fun showLordeTro(
            recipientDetails: RecipientDetails, signingOrder: Boolean, fragmentManager: FragmentManager
        ) {
            AddRecipientFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_template_quick_send_use_case", true)
                    putBoolean("signing_order", signingOrder)
                    putString("recipient_details", gson.toJson(recipientDetails))
                }
                show(fragmentManager, "addWitnessRecipientFragment")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because child dialogs and sheets restored after recreation
        // are attached during that call. The listener must already be in place to give them their
        // callbacks.
        registerFragmentListener()
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, StyleIds.DIALOG_STYLE)

        // requireArguments throws if the fragment was created without arguments.
        val args = requireArguments()
        // showSearch marks the template form, which selects validateTemplateForm and hides the
        // delivery field.
        viewModel.showSearch = args.getBoolean("is_from_template")
        viewModel.editing = args.getBoolean("is_edit")
        // locked only decides whether the signing-order field is visible.
        viewModel.locked = args.getBoolean("signing_order")
        // After a configuration change the view model still holds the edited value, so the
        // argument JSON is not applied again over the user's changes.
        if (viewModel.recipientDetails.value == null) {
            viewModel.recipientDetails.setValue(gson.fromJson(args.getString("recipient_details"), RecipientDetails::class.java))
        }
        // showHeader marks quick send. It shows the role field, locks it, and disables signing
        // order.
        viewModel.showHeader = args.getBoolean("is_template_quick_send_use_case")
        // notified selects the witness title.
        viewModel.notified = args.getBoolean("is_for_add_witness")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FormFieldsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the fragment starts. When
        // embedded there is no dialog, and nothing changes.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.applyEdgeToEdgeInsets(requireActivity().window)
         // All setup lives in updateFormState, so it runs once per view, after the binding exists.
         updateFormState()
    }



    private fun addEmailWatcher() {
        binding?.run {
            // Searches contacts while the email is typed, unless a suggestion is being applied
            firstDropdown.doAfterTextChanged { text ->
                binding?.firstDropdownLayout?.error = null
                if (!viewModel.isDataSelected) {
                    prepareContactSearch(text.toString(), firstDropdown)
                }
            }
        }
    }

    /**
     * Caps email and name at 100 characters with the email check, role at 100 with its own check,
     * and private notes at 1024. Errors appear on the matching layouts, whose error state
     * validateRequiredFields checks later.
     */
    private fun setupInputFilters() {
        binding?.run {
            firstDropdown.addEmailLengthAndRegexWatcher(100, firstDropdownLayout)
            secondDropdown.addEmailLengthAndRegexWatcher(100, secondDropdownLayout)
            addMaxLengthWatcher(1024, seventhFieldInput, seventhFieldLayout)
            secondFieldInput.addLengthAndRegexWatcher(100, secondFieldLayout)
        }
    }

    /**
     * Clears a shown error as soon as its field is edited. The email field's error is cleared in
     * addEmailWatcher.
     */
    private fun addFieldWatchers() {
        binding?.run {
            secondDropdown.doAfterTextChanged { secondDropdownLayout.error = null }
            eighthFieldInput.doAfterTextChanged { eighthFieldLayout.error = null }
            sixthFieldInput.doAfterTextChanged { sixthFieldLayout.error = null }
            fourthFieldInput.doAfterTextChanged { fourthFieldLayout.error = null }
            seventhFieldInput.doAfterTextChanged { seventhFieldLayout.error = null }
        }
    }


    /**
     * Three gates run in order. First the flow-specific validation. Then validateRequiredFields,
     * which returns true while an error is still enabled and so stops the save. Only then is the
     * view model's current recipient saved. If recipientDetails holds null, nothing is saved and
     * the form stays open.
     */
    private fun submitRecipient() {
        if(isFormValid().not())return
        if(validateRequiredFields())return
        viewModel.recipientDetails.value?.let { recipient ->
            saveRecipient(recipient)
        }
    }

    /**
     * showSearch selects the template rules. Every other flow, quick send included, uses the send
     * rules.
     */
    private fun isFormValid(): Boolean = if (viewModel.showSearch) validateTemplateForm() else validateStandardForm()

    private fun validateTemplateForm(): Boolean = checkTemplateFields()

    private fun validateStandardForm(): Boolean = validateSendFields()

    /**
     * Stops at the first failure, sets that field's error and focuses it. A non-empty email must
     * be valid. Signing order is required unless the model's signingOrder is -1; a null recipient
     * also counts as required, since null != -1. A name without an email is flagged on the email
     * field, and an email without a name asks for the name. Phone fields are checked only when SMS
     * or WhatsApp is used for verification or delivery. Empty email and name both pass.
     */
    private fun validateSendFields(): Boolean {
        if(binding?.firstDropdown?.text.toString().trim().isNotEmpty() &&
            !binding?.firstDropdown?.text.isValidEmail()) {
            binding?.firstDropdownLayout?.error = getString(StringIds.INVALID_EMAIL)
            binding?.firstDropdown?.let { requestFocusAndKeyboard(it) }
            return false
        }
        val currentRecipient = viewModel.recipientDetails.value
        if (currentRecipient?.signingOrder != -1) {
            if(binding?.eighthFieldInput?.text?.trim().toString().isEmpty()) {
                binding?.eighthFieldLayout?.error = getString(StringIds.SIGNING_ORDER_REQUIRED)
                binding?.eighthFieldInput?.let { requestFocusAndKeyboard(it) }
                return false
            }
        }
        if(binding?.firstDropdown?.text.toString().trim().isEmpty() &&
            binding?.secondDropdown?.text.toString().trim().isNotEmpty()
        ) {
            binding?.firstDropdownLayout?.error = getString(StringIds.INVALID_EMAIL)
            binding?.firstDropdown?.let { requestFocusAndKeyboard(it) }
            return false
        }
        if(binding?.firstDropdown?.text.toString().trim().isNotEmpty() &&
            binding?.secondDropdown?.text.toString().trim().isEmpty()
        ) {
            binding?.secondDropdownLayout?.error = getString(StringIds.NAME_REQUIRED)
            binding?.secondDropdown?.let { requestFocusAndKeyboard(it) }
            return false
        }

        if (viewModel.recipientDetails.value?.verificationType?.type == VerificationType.SMS ||
            viewModel.recipientDetails.value?.verificationType?.type == VerificationType.WHATSAPP ||
            viewModel.recipientDetails.value?.deliveryMode == DeliveryModeType.EMAIL_SMS ||
            viewModel.recipientDetails.value?.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP
        ) {
            if(!validatePhoneFields()) return false
        }
        return true
    }

    /**
     * The country code error is set without focusing, since that field opens CountryCodeDialog on
     * click. The phone number error also focuses its field and shows the keyboard.
     */
    private fun validatePhoneFields(): Boolean {
        if(binding?.fourthFieldInput?.text.isNullOrEmpty()){
            binding?.fourthFieldLayout?.error = getString(StringIds.COUNTRY_CODE_REQUIRED)
            return false
        }
        if(binding?.sixthFieldInput?.text.isNullOrEmpty()){
            binding?.sixthFieldLayout?.error = getString(StringIds.PHONE_NUMBER_REQUIRED)
            binding?.sixthFieldInput?.let { requestFocusAndKeyboard(it) }
            return false
        }
        return true
    }

    /**
     * The signing-order rule matches validateSendFields. The form passes if the role is filled, or
     * if the email is accepted by isValidEmail and the name is filled. Otherwise the role field
     * gets the error when the email is empty or rejected. Example: role and name empty with an
     * accepted email fail the first test. In the second test, (role empty and email empty) is
     * false and !isValidEmail is false, so the method reaches the final return true.
     */
    private fun checkTemplateFields(): Boolean {
        val email = binding?.firstDropdown?.text.toString().trim()
        val name = binding?.secondDropdown?.text.toString().trim()

        val role = binding?.secondFieldInput?.text.toString().trim()
        val signingOrder = binding?.eighthFieldInput?.text.toString().trim()

        val currentRecipient = viewModel.recipientDetails.value

        if(currentRecipient?.signingOrder != -1 && signingOrder.isEmpty()){
            binding?.eighthFieldLayout?.error = getString(StringIds.SIGNING_ORDER_REQUIRED)
            binding?.eighthFieldInput?.let { requestFocusAndKeyboard(it) }
            return false
        }
        if(role.isNotEmpty() || email.isNotEmpty() && email.isValidEmail() && name.isNotEmpty()
        ) return true
        if(role.isEmpty() && email.isEmpty() || !email.isValidEmail()) {
            binding?.secondFieldLayout?.error = getString(StringIds.ROLE_OR_EMAIL_REQUIRED)
            binding?.secondFieldInput?.let { requestFocusAndKeyboard(it) }
            return false
        }
        return true
    }

    /**
     * Returns true to block the save. In the standard form, when email and name are both empty,
     * their error flags are switched off so earlier errors do not block an empty recipient. The
     * first layout that still has errors enabled then gets focus, checked in the order email,
     * name, private notes. The template form only considers private notes.
     */
    private fun validateRequiredFields(): Boolean {
        var showError = false
        binding?.let {
            if (!viewModel.showSearch) {
                if(it.firstDropdown.text.toString().trim().isEmpty() && it.secondDropdown.text.toString().trim().isEmpty()) {
                    it.firstDropdownLayout.isErrorEnabled = false
                    it.secondDropdownLayout.isErrorEnabled = false
                }
            }
            if (!viewModel.showSearch && it.firstDropdownLayout.isErrorEnabled) {
                it.firstDropdown.focusAndShowKeyboardView()
                showError = true
            } else if (!viewModel.showSearch && it.secondDropdownLayout.isErrorEnabled) {
                it.secondDropdown.focusAndShowKeyboardView()
                showError = true
            } else if (it.seventhFieldLayout.isErrorEnabled) {
                it.seventhFieldInput.focusAndShowKeyboardView()
                showError = true
            }
        }
        return showError
    }

    /**
     * Writes the trimmed field text into the model object in place, so the view model's value
     * changes too, then notifies the listener and dismisses. Signing order text goes through
     * parseIntOrDefault with -1 as the fallback. verifyRecipient follows verificationType, and
     * recipientSpecified is true only when both email and name have text.
     */
    private fun saveRecipient(domainRecipient: RecipientDetails) = with(domainRecipient) {
        privateNotes = binding?.seventhFieldInput?.text?.trim().toString()
        verifyRecipient = verificationType.type != VerificationType.NONE
        recipientPhoneNumber = binding?.sixthFieldInput?.text?.trim().toString()
        recipientEmail = binding?.firstDropdown?.text?.trim().toString()
        recipientName = binding?.secondDropdown?.text?.trim().toString()
        role = binding?.secondFieldInput?.text?.trim().toString()
        signingOrder = binding?.eighthFieldInput?.text?.trim().toString().parseIntOrDefault(-1)
        recipientSpecified = binding?.firstDropdown?.text?.trim().toString().isNotEmpty() &&
                binding?.secondDropdown?.text?.trim().toString().isNotEmpty()
        listener?.onRecipientSaved(domainRecipient)
        dismiss()
    }


    /**
     * Fills every field from the model and is called by the recipientDetails observer after each
     * picker change. The language is shown by name, with "en" passed as the fallback code. setText
     * also fires the text watchers, including the email one, which starts a contact search.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRecipient(recipientModel: RecipientDetails) {
        binding?.run {
            secondFieldInput.setText(recipientModel.role)
            secondDropdown.setText(recipientModel.recipientName)
            firstDropdown.setText(recipientModel.recipientEmail)
            fifthFieldInput.setText(getLanguageNameByCode(requireContext(), recipientModel.language.nullLiteralOrDefault("en")))
            sixthFieldInput.setText(recipientModel.recipientPhoneNumber)
            fourthFieldInput.setText(recipientModel.recipientCountryCode)
            eighthFieldInput.setText(recipientModel.signingOrder.toString())
            seventhFieldInput.setText(recipientModel.privateNotes)
            updateVerificationViews(recipientModel)
        }
    }

    /**
     * The verification and delivery fields show display names. formCard is visible only when an
     * email is present and SMS or WhatsApp is used for verification or delivery. This is the same
     * condition under which validateSendFields checks the phone fields.
     */
    private fun updateVerificationViews(recipientModel: RecipientDetails) {
        binding?.let { binding ->
            binding.firstFieldInput.setText(recipientModel.verificationType.type.displayName)
            binding.thirdFieldInput.setText(recipientModel.deliveryMode.displayName)
            binding.formCard?.visibility = if(binding.firstDropdown.text.isNullOrEmpty().not() &&
                (recipientModel.verificationType.type == VerificationType.SMS ||
                        recipientModel.verificationType.type == VerificationType.WHATSAPP ||
                        recipientModel.deliveryMode == DeliveryModeType.EMAIL_SMS ||
                        recipientModel.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP
                        )) View.VISIBLE else View.GONE
            updateEmailSmsViews()
        }
    }

    /**
     * The delivery field is enabled, and given its end icon, only when sendingOptions allows
     * emailSms. Otherwise the icon resource is 0, which means no icon.
     */
    private fun updateEmailSmsViews() {
        binding?.run {
            thirdFieldLayout.isEnabled = viewModel.sendingOptions?.emailSms.orDefaultBoolean()
            thirdFieldInput.isEnabled = viewModel.sendingOptions?.emailSms.orDefaultBoolean()
            thirdFieldInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (thirdFieldInput.isEnabled) DrawableRes.ENABLED_ICON else 0,
                0
            )
        }
    }

    /**
     * Runs for each child fragment as it attaches, whether new or restored, and gives the matching
     * picker its callback. Each callback is an update method that sets a new recipientDetails
     * value.
     */
    private fun registerFragmentListener() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? RecipientLanguageDialog)?.setOnLanguageSelectedListener(::updateLanguage)
            (fragment as? CountryCodeDialog)?.setOnCountrySelectedListener(::updateCountryCode)
            (fragment as? RecipientValidationSheet)?.setOnVerificationSelected(::updateVerificationType)
            (fragment as? DeliveryModeSheet)?.setOnModeSelected(::updateDeliveryMode)
        }
    }

    /**
     * Each picker opens in childFragmentManager so the attach listener can wire it. The
     * verification sheet receives each method's enabled flag from sendingOptions, with false when
     * sendingOptions is null, and whether this is the template or quick-send form. Tapping
     * delivery does nothing unless emailSms is allowed, which matches updateEmailSmsViews.
     */
    private fun setupClickListeners() {
        setLanguageClickListeners {
            focusFragmentActivityKeyboard()
            RecipientLanguageDialog.show(childFragmentManager, viewModel.recipientDetails.value?.language.nullLiteralOrDefault("en"))
        }
        setCountryClickListeners {
            focusFragmentActivityKeyboard()
            CountryCodeDialog.show(childFragmentManager)
        }
        setAuthenticationClickListeners {
            focusFragmentActivityKeyboard()
            val verificationType = viewModel.recipientDetails.value?.verificationType.orDefaultVerificationType()
            RecipientValidationSheet.show(
                childFragmentManager, verificationType,
                viewModel.sendingOptions?.isOfflineAuthenticationEnabled?.orDefaultBoolean() ?: false,
                viewModel.sendingOptions?.isEmailAuthenticationEnabled?.orDefaultBoolean() ?: false,
                viewModel.sendingOptions?.isSmsAuthenticationEnabled?.orDefaultBoolean() ?: false,
                viewModel.sendingOptions?.isWhatsAppAuthenticationEnabled?.orDefaultBoolean() ?: false,
                viewModel.sendingOptions?.isKBAAuthenticationEnabled?.orDefaultBoolean() ?: false,
                viewModel.showSearch || viewModel.showHeader
            )
        }
        setDeliveryClickListeners {
            if(viewModel.sendingOptions?.emailSms.orDefaultBoolean()){
                focusFragmentActivityKeyboard()
                DeliveryModeSheet.showSheet(
                    childFragmentManager, viewModel.recipientDetails.value?.deliveryMode.orDefaultDeliveryMode(),viewModel.sendingOptions
                )
            }
        }
    }

    /**
     * Tapping the layout forwards a click to its input, so both open the same picker. The country,
     * verification and delivery fields below use the same pattern.
     */
    private fun setLanguageClickListeners(onLanguageClick: () -> Unit) {
        binding?.run {
            fifthFieldLayout.setOnClickListener { fifthFieldInput.simulateClick() }
            fifthFieldInput.setOnClickListener { onLanguageClick() }
        }
    }

    private fun setCountryClickListeners(onCountryClick: () -> Unit) {
        binding?.run {
            fourthFieldLayout.setOnClickListener { fourthFieldInput.simulateClick() }
            fourthFieldInput.setOnClickListener { onCountryClick() }
        }
    }

    private fun setAuthenticationClickListeners(onVerificationClick: () -> Unit) {
        binding?.run {
            firstFieldLayout.setOnClickListener { firstFieldInput.simulateClick() }
            firstFieldInput.setOnClickListener { onVerificationClick() }
        }
    }

    private fun setDeliveryClickListeners(onDeliveryClick: () -> Unit) {
        binding?.run {
            thirdFieldLayout.setOnClickListener { thirdFieldInput.simulateClick() }
            thirdFieldInput.setOnClickListener { onDeliveryClick() }
        }
    }

    /**
     * Navigation leaves without saving. The form button runs submitRecipient.
     */
    private fun setToolbarListeners() {
        binding?.run {
            formToolbar.setNavigationOnClickListener { dismiss() }
            formButton.setOnClickListener { submitRecipient() }
        }
    }

    /**
     * The role field is shown for template and quick send, delivery is hidden in the template
     * form, and signing order appears only when locked is true. The default dial code, with "+1"
     * as the fallback, is set before the watchers are added, so that setText does not reach them.
     * The recipientDetails observer later rewrites this field from the model.
     */
    private fun setupViews() {
        binding?.run {
            secondFieldLayout.visibility = if (viewModel.showSearch || viewModel.showHeader) View.VISIBLE else View.GONE
            thirdFieldLayout.visibility = if (viewModel.showSearch) View.GONE else View.VISIBLE
            eighthFieldLayout.visibility = if (!viewModel.locked) View.GONE else View.VISIBLE
            fourthFieldInput.setText(requireContext().getDefaultDialCode("+1"))
        }
        setupInputFilters()
        addEmailWatcher()
        addFieldWatchers()
        setToolbarListeners()

    }

    /**
     * A fresh empty adapter is created for each view. Its items are replaced on each search.
     */
    private fun setupAdapter() {
        autoCompleteAdapter = RecipientItemAdapter(requireContext(), arrayListOf())
    }

    /**
     * Clears old suggestions and shows an empty dropdown at once, then asks the view model to
     * search. Results arrive through contactsLive in observeViewModel.
     */
    private fun showContactSuggestions(inputView: AutoCompleteTextView, searchName: String) {
        autoCompleteAdapter.replaceItems(emptyList())
        inputView.setAdapter(autoCompleteAdapter)
        inputView.showDropDown()
        viewModel.searchUsers(searchName)
    }

    /**
     * Replaces the items with the found contacts, and an empty list closes the dropdown. The item
     * click handler is set again on each non-empty result.
     */
    private fun setContactSuggestions(
        contactList: List<DomainUserContact>,
        emailAutoCompleteTextView: AutoCompleteTextView,
        nameEditTextView: EditText
    ) {
        if (contactList.isNotEmpty()) {
            autoCompleteAdapter.replaceItems(contactList.map { RecipientItem.UserContactItem(it) })
            emailAutoCompleteTextView.setAdapter(autoCompleteAdapter)
            emailAutoCompleteTextView.showDropDown()
            emailAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                val selectedContact =
                    (autoCompleteAdapter.getItem(position)) as RecipientItem.UserContactItem
                val userContactModel = selectedContact.userContact
                // isDataSelected is raised only around the two setText calls, so the email watcher
                // does not start a new search for the picked address. The name is filled before
                // the email.
                viewModel.isDataSelected = true
                nameEditTextView.setText(userContactModel.name)
                emailAutoCompleteTextView.setText(userContactModel.email)
                viewModel.isDataSelected = false
                emailAutoCompleteTextView.setSelection(userContactModel.email.length)
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(nameEditTextView.windowToken, 0)
                emailAutoCompleteTextView.dismissDropDown()
            }
        } else {
            emailAutoCompleteTextView.dismissDropDown()
        }
    }

    
    /**
     * Shows an animated progress icon at the end of the email field while the search runs. The
     * contactsLive observer sets the end icon back to none when results arrive.
     */
    private fun prepareContactSearch(name: String, inputView: AutoCompleteTextView) {
        binding?.firstDropdownLayout?.run {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
            endIconDrawable = requireContext().getProgressBarDrawable()
            (endIconDrawable as Animatable).start()
        }
        showContactSuggestions(inputView, name)
    }

    /**
     * Called from onViewCreated, so the binding exists. setupAdapter runs before setupViews adds
     * the email watcher that can start a search. The observers registered here deliver only once
     * the view lifecycle starts, after this method returns. In quick send the role field is
     * disabled and tinted. Signing order is editable only outside quick send and editing.
     */
    private fun updateFormState() {
        // Contacts load at once only when the check returns true. Otherwise the permission
        // launcher callback loads them after a grant.
        if (hasContactsPermission(contactsPermissionLauncher)) loadContacts()
        updateTitle()
        observeViewModel()
        setupAdapter()
        setupClickListeners()
        setupViews()
        observeRecipientDetails()
        if (viewModel.showHeader) {
            binding?.secondFieldLayout?.isEnabled = false
            binding?.secondFieldLayout?.setStartIconTintList(
                ColorStateList.valueOf(requireContext().getColor(ColorRes.LOCKED_TINT))
            )
            binding?.secondFieldInput?.isEnabled = false
        }
        binding?.eighthFieldLayout?.isEnabled = !viewModel.showHeader && !viewModel.editing
        binding?.eighthFieldInput?.isEnabled = !viewModel.showHeader && !viewModel.editing
    }

    /**
     * notified, set from is_for_add_witness, selects the witness title.
     */
    private fun updateTitle() {
        if(viewModel.notified){
            binding?.formToolbar?.setTitle(getString(StringIds.WITNESS_TITLE))
        }else{
            binding?.formToolbar?.setTitle(getString(StringIds.RECIPIENT_TITLE))
        }
    }


    /**
     * Checks again so the call stays guarded when made from the permission callback. The converted
     * device contacts are handed to the view model.
     */
    private fun loadContacts() {
        if (hasContactsPermission(contactsPermissionLauncher)) {
            val contactsList = requireContext().contentResolver.getContactsList()
            viewModel.setDeviceDetailList(contactsList.toDomainUserContacts())
        }
    }

    /**
     * Returns the result of requestPermissionIfNeeded for READ_CONTACTS and passes the launcher it
     * should use for the request.
     */
    private fun hasContactsPermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean =
        requireActivity().requestPermissionIfNeeded(
            Manifest.permission.READ_CONTACTS,
            requestPermissionLauncher
        )

    /**
     * The typed field values are copied into the new value, because setValue makes the observer
     * call bindRecipient, which rewrites every field from the model. Without the copy, a name
     * typed before picking a country would be replaced by the model's old name. If
     * recipientDetails is null, copy is skipped and null is set.
     */
    private fun updateCountryCode(countryCode: CountryCode) = with(viewModel) {
        recipientDetails.setValue(recipientDetails.value?.copy(
            recipientEmail = binding?.firstDropdown?.text?.trim().toString(),
            recipientName = binding?.secondDropdown?.text?.trim().toString(),
            recipientPhoneNumber = binding?.sixthFieldInput?.text?.trim().toString(),
            signingOrder = binding?.eighthFieldInput?.text?.trim().toString().parseIntOrDefault(-1),
            role = binding?.secondFieldInput?.text?.trim().toString(),
            privateNotes = binding?.seventhFieldInput?.text?.trim().toString(),
            recipientCountryCode = countryCode.dialCode,
            recipientCountryCodeISO = countryCode.code
        ))
    }

    /**
     * Same snapshot of typed fields as updateCountryCode; only deliveryMode changes.
     */
    private fun updateDeliveryMode(deliveryModeType: DeliveryModeType) = with(viewModel) {
        recipientDetails.setValue(recipientDetails.value?.copy(
            recipientEmail = binding?.firstDropdown?.text?.trim().toString(),
            recipientName = binding?.secondDropdown?.text?.trim().toString(),
            signingOrder = binding?.eighthFieldInput?.text?.trim().toString().parseIntOrDefault(-1),
            recipientPhoneNumber = binding?.sixthFieldInput?.text?.trim().toString(),
            role = binding?.secondFieldInput?.text?.trim().toString(),
            privateNotes = binding?.seventhFieldInput?.text?.trim().toString(),
            deliveryMode = deliveryModeType
        ))
    }

    /**
     * Same snapshot of typed fields as updateCountryCode; only the language code changes, and
     * bindRecipient shows it by name.
     */
    private fun updateLanguage(recipientLanguageWithEmoji: RecipientLanguageWithEmoji) = with(viewModel) {
        recipientDetails.setValue(recipientDetails.value?.copy(
            recipientEmail = binding?.firstDropdown?.text?.trim().toString(),
            recipientName = binding?.secondDropdown?.text?.trim().toString(),
            signingOrder = binding?.eighthFieldInput?.text?.trim().toString().parseIntOrDefault(-1),
            recipientPhoneNumber = binding?.sixthFieldInput?.text?.trim().toString(),
            role = binding?.secondFieldInput?.text?.trim().toString(),
            privateNotes = binding?.seventhFieldInput?.text?.trim().toString(),
            language = recipientLanguageWithEmoji.languageCode
        ))
    }

    /**
     * Same snapshot of typed fields as updateCountryCode; only verificationType changes, which can
     * show or hide formCard on rebind.
     */
    private fun updateVerificationType(verificationType: DomainVerificationType) = with(viewModel) {
        recipientDetails.setValue(recipientDetails.value?.copy(
            recipientEmail = binding?.firstDropdown?.text?.trim().toString(),
            recipientName = binding?.secondDropdown?.text?.trim().toString(),
            signingOrder = binding?.eighthFieldInput?.text?.trim().toString().parseIntOrDefault(-1),
            recipientPhoneNumber = binding?.sixthFieldInput?.text?.trim().toString(),
            role = binding?.secondFieldInput?.text?.trim().toString(),
            privateNotes = binding?.seventhFieldInput?.text?.trim().toString(),
            verificationType = verificationType
        ))
    }

    /**
     * Each contacts result stops the progress icon and updates the suggestions. A NO_INTERNET
     * state shows the default toast, and other states are ignored.
     */
    private fun observeViewModel() {
        viewModel.contactsLive.observe(viewLifecycleOwner) { contactList ->
            binding?.run {
                firstDropdownLayout.endIconMode = TextInputLayout.END_ICON_NONE
                setContactSuggestions(
                    contactList,
                    firstDropdown,
                    secondDropdown
                )
            }
        }
        viewModel.networkState.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                NetworkStatus.NO_INTERNET -> requireContext().showDefaultToast()
                else -> {
                }
            }
        }
    }


    /**
     * Rebinds every field on each new value, which is how picker choices reach the form.
     */
    private fun observeRecipientDetails() {
        viewModel.recipientDetails.observe(viewLifecycleOwner) { recipientDetails ->
            bindRecipient(recipientDetails)
        }
    }

    /**
     * Replaces any earlier listener; only one listener is notified.
     */
    fun setListener(listener: OnRecipientSavedListener) {
        this.listener = listener
    }

}
