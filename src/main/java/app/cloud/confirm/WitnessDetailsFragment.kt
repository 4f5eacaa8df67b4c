/*
 * Collects name, email, optional phone details and a message for one or two pending sub-actions
 * (witnesses, or recipients in manage-recipients mode) and hands edited copies of them back
 * through a listener. The pending entries come from an activity-scoped ActionState, the signer
 * comparison uses an activity-scoped SignViewModel, and contact search plus device contacts live
 * in a fragment-scoped RecipientViewModel. setupViews fills the fields from the stored entries
 * before any watcher is attached, so prefilled text starts no search. Typing in either email field
 * starts a contact search whose results arrive on contactsLive and are routed to one field by the
 * shared notified flag. Done runs field validation, pending-error checks, a duplicate check and a
 * network check, in that order, before the listener fires and the dialog closes.
 */
package app.cloud.confirm

import android.Manifest
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.creator.model.CountryCode
import com.zoho.sign.sdk.database.toDomainUserContacts
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.addEmailLengthAndRegexWatcher
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.applyMessageLengthWatcher
import com.zoho.sign.sdk.extension.focusFragmentActivityKeyboard
import com.zoho.sign.sdk.extension.getContactsList
import com.zoho.sign.sdk.extension.getProgressBarDrawable
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.isValidEmail
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.requestPermissionIfNeeded
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.extension.simulateClick
import com.zoho.sign.sdk.extension.simulateFocus
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.RecipientItem
import com.zoho.sign.sdk.util.SdkPreferences

import app.recipient.CountryCodeDialog
import app.upload.RecipientItemAdapter
import app.creator.viewmodel.RecipientViewModel
import app.creator.viewmodel.UserViewModelFactory
import app.document.download.ActionState
import app.document.download.SignViewModel
import app.resources.R
import app.res.StyleIds
import ui.binding.FormBinding

import kotlin.math.abs

/**
 * Works both as a full-screen dialog and as an embedded fragment; dismiss and the showsDialog
 * check handle both cases. All witness-specific UI exists in two parallel copies, one per slot,
 * and each is used only when the matching pending sub-action exists.
 */
class WitnessDetailsFragment : DialogFragment() {

    /**
     * Set in onCreateView; every access goes through the nullable binding getter, so code that
     * runs without a view silently does nothing.
     */
    private var _binding: FormBinding? = null

    /**
     * Activity-scoped, so pendingSubActions is the same list the hosting screen filled before
     * showing this fragment; slot 1 reads index 0 and slot 2 reads index 1.
     */
    private val subActionViewModel by lazy {
        createSubActionViewModel()
    }

    private val documentViewModel by lazy {
        createDocumentViewModel()
    }

    /**
     * Scoped to this fragment rather than the activity. Its first use also creates
     * documentViewModel, because the factory needs isGuest; both are lazy because requireActivity
     * is unavailable while the fragment is being constructed.
     */
    private val witnessViewModel by lazy {
        createWitnessViewModel()
    }

    /**
     * Held only in this instance; a fragment recreated by the system starts with null here, and
     * submitWitnesses then skips the callback through the safe call.
     */
    private var onWitnessesAddedListener: ((List<DomainSubActionDetail>) -> Unit)? = null

    /**
     * One adapter serves both email fields; replaceItems swaps its contents and it is reattached
     * to whichever field is currently searching or showing results.
     */
    private lateinit var autoCompleteAdapter: RecipientItemAdapter
    private val binding get() = _binding

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. The last contact sync time is reset to 0 whether or not the
     * permission was granted.
     */
    private val contactsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            SdkPreferences.getInstance().setLastContactSyncTime(0L)

            // On grant, loadContacts runs again and can now read the device contacts; on denial,
            // only a toast is shown and no contacts are loaded.
            if (isGranted) {
                loadContacts()
            } else {
                showToastMessage(
                    requireContext(),
                    getString(R.string.contacts_permission_denied)
                )
            }
        }

    fun setOnWitnessesAddedListener(
        listener: (List<DomainSubActionDetail>) -> Unit,
    ) {
        onWitnessesAddedListener = listener
    }

    /**
     * When embedded (showsDialog false), DialogFragment.dismiss does not apply, so closing is
     * delegated to the activity's back dispatcher, which pops this fragment the way the back
     * button would.
     */
    override fun dismiss() {
        if (showsDialog) {
            super.dismiss()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which restores child fragments, so a CountryCodeDialog
        // re-attached after recreation also gets its selection callback.
        registerFragmentResultListener()
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through show or be given a bundle with this key; a missing key means the witness wording
        // is used.
        witnessViewModel.isForManageRecipients = requireArguments().getBoolean(
            "is_for_manage_recipients",
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Together with the full-screen theme set in onCreate, this makes the dialog window fill
        // the screen; it is done in onStart because the dialog window exists by then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view receives the activity window's insets so content is not drawn under the
        // system bars.
        binding?.root?.let { root ->
            val window = requireActivity().window
            applyEdgeToEdgeInsets(root, window)
        }
        setupViews()
    }

    /**
     * Slot 1 is used whenever at least one pending sub-action exists.
     */
    private fun hasWitness1(): Boolean = subActionViewModel.pendingSubActions.isNotEmpty()

    /**
     * True only when there are exactly two pending entries; any other size leaves slot 2 hidden
     * and unvalidated.
     */
    private fun hasWitness2(): Boolean = subActionViewModel.pendingSubActions.size == 2

    /**
     * Order matters: updateUi writes the stored values before any text watcher exists, so those
     * setText calls trigger no search or error clearing. The adapter must exist before the email
     * watchers are added, because their searches use it.
     */
    private fun setupViews() {
        updateUi()
        setupTextWatchers()
        initAutoCompleteAdapter()
        loadContacts()
        addWitness1EmailWatcher()
        addWitness2EmailWatcher()
        observeViewModels()
    }

    /**
     * Checks run in order and stop at the first failure: empty email, invalid email, empty name,
     * SMS fields, then the comparison with the document's first action. Each failure puts an error
     * on the field, and the email and name failures also move focus there with the keyboard.
     */
    private fun validateWitness1(): Boolean {
        if (binding?.witness1EmailAutoTV?.text.toString().trim().isEmpty()) {
            binding?.witness1EmailTxtLayout?.error = getEmailErrorText()
            binding?.witness1EmailTxtLayout?.let { focusFragmentActivityKeyboard(it) }
            return false
        } else if (binding?.witness1EmailAutoTV?.text.toString().trim().isNotEmpty()) {
            if (!binding?.witness1EmailAutoTV?.text.isValidEmail()) {
                binding?.witness1EmailTxtLayout?.error = getEmailErrorText()
                binding?.witness1EmailTxtLayout?.let { focusFragmentActivityKeyboard(it) }
                return false
            }
        }

        // Only the name is checked for emptiness here; length rules come from the watchers set up
        // in setupInputLayouts and are caught later by focusInvalidField.
        if (binding?.witness1NameAutoTV?.text.toString().trim().isEmpty()) {
            binding?.witness1NameTxtLayout?.error =
                getNameErrorText()
            binding?.witness1NameAutoTV?.let { focusFragmentActivityKeyboard(it) }
            return false
        }

        // validateWitness1Sms returns true when something is missing, so a true result fails
        // validation.
        if (validateWitness1Sms()) {
            return false
        }

        // Untrimmed text is passed, and validateAgainstDocument trims both sides itself.
        return validateAgainstDocument(
            binding?.witness1NameAutoTV?.text.toString(),
            binding?.witness1EmailAutoTV?.text.toString()
        )
    }

    /**
     * Same checks and order as validateWitness1, applied to slot 2 and pendingSubActions[1].
     */
    private fun validateWitness2(): Boolean {
        if (binding?.witness2EmailAutoTV?.text.toString().trim().isEmpty()) {
            binding?.witness2EmailTxtLayout?.error = getEmailErrorText()
            binding?.witness2EmailTxtLayout?.let { focusFragmentActivityKeyboard(it) }
            return false
        } else if (binding?.witness2EmailAutoTV?.text.toString().trim().isNotEmpty()) {
            if (!binding?.witness2EmailAutoTV?.text.isValidEmail()) {
                binding?.witness2EmailTxtLayout?.error = getEmailErrorText()
                binding?.witness2EmailTxtLayout?.let { focusFragmentActivityKeyboard(it) }
                return false
            }
        }

        if (binding?.witness2NameAutoTV?.text.toString().trim().isEmpty()) {
            binding?.witness2NameTxtLayout?.error =
                getNameErrorText()
            binding?.witness2NameAutoTV?.let { focusFragmentActivityKeyboard(it) }
            return false
        }

        if (validateWitness2Sms()) {
            return false
        }

        return validateAgainstDocument(
            binding?.witness2NameAutoTV?.text.toString(),
            binding?.witness2EmailAutoTV?.text.toString()
        )
    }

    /**
     * With no pending entries, Done does nothing. Slot 2 is validated only after slot 1 passes, so
     * at most one field shows a new error per tap.
     */
    private fun validateAllWitnesses(): Boolean {
        if (!hasWitness1()) {
            return false
        }

        if (!validateWitness1()) {
            return false
        }

        if (hasWitness2() && !validateWitness2()) {
            return false
        }

        return true
    }

    /**
     * Device contacts are read only when the helper reports that READ_CONTACTS is held. Otherwise
     * the launcher callback above calls this again after a grant. The list is converted to domain
     * contacts and stored in witnessViewModel.
     */
    private fun loadContacts() {
        if (hasContactsPermission(contactsPermissionLauncher)) {
            val contentResolver = requireContext().contentResolver
            val contacts = contentResolver.getContactsList()
            witnessViewModel.setDeviceDetailList(contacts.toDomainUserContacts())
        }
    }

    /**
     * Returns an immutable copy of the styled text. For a mandatory field the label gets " *" with
     * the asterisk part colored by the theme's mandatory-mark color; for an optional field it is
     * the plain text.
     */
    private fun buildHintText(
        text: String,
        isMandatory: Boolean,
    ): SpannedString {
        return SpannableStringBuilder().apply {
            append(text)
            if (isMandatory) {
                // The length before appending marks where the suffix starts; for "Name" it is 4,
                // so the span covers indices 4 to 6, the space and asterisk.
                val asteriskIndex = length
                append(" *")
                setSpan(
                    ForegroundColorSpan(resolveThemeColor(requireContext(), StyleIds.mandatoryMarkStyle)),
                    asteriskIndex,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }.let { SpannedString(it) }
    }

    /**
     * Shows contactList as a dropdown under the email field. Picking an entry fills both the name
     * and the email field; an empty list just closes any open dropdown.
     */
    private fun showContactSuggestions(
        contactList: List<DomainUserContact>,
        emailAutoCompleteTextView: AutoCompleteTextView,
        nameEditTextView: EditText,
    ) {
        if (contactList.isNotEmpty()) {
            // Each contact is wrapped as a UserContactItem, which the click listener below casts
            // back.
            autoCompleteAdapter.replaceItems(contactList.map(RecipientItem::UserContactItem))
            emailAutoCompleteTextView.setAdapter(autoCompleteAdapter)
            emailAutoCompleteTextView.showDropDown()
            // The listener is replaced on every call, so it always fills the pair of fields passed
            // in this time.
            emailAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                val autocompletedDomainUserContact =
                    autoCompleteAdapter.getItem(position) as RecipientItem.UserContactItem
                val userContact = autocompletedDomainUserContact.userContact
                // isDataSelected stays true while the fields are filled, so the email watcher sees
                // a programmatic change and does not start a new search; it is cleared right after
                // so later typing searches again.
                witnessViewModel.isDataSelected = true
                nameEditTextView.setText(userContact.name)
                emailAutoCompleteTextView.setText(userContact.email)
                witnessViewModel.isDataSelected = false
                // Puts the cursor after the filled-in email.
                emailAutoCompleteTextView.setSelection(userContact.email.length)
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The name field's window token is used to close the keyboard; both fields share
                // the same window.
                imm.hideSoftInputFromWindow(nameEditTextView.windowToken, 0)
                emailAutoCompleteTextView.dismissDropDown()
            }
        } else {
            emailAutoCompleteTextView.dismissDropDown()
        }
    }

    /**
     * countryCodeFor picks the slot: 1 updates slot 1, 2 updates slot 2, and any other value is
     * ignored. The dial code is the visible text, and the code kept in the tag becomes
     * recipientCountryCodeISO on submit.
     */
    private fun setCountryCode(
        selectedCountryCode: CountryCode,
        countryCodeFor: Int,
    ) {
        when (countryCodeFor) {
            1 -> {
                binding?.witness1CountryCode?.setText(selectedCountryCode.dialCode)
                binding?.witness1CountryCode?.tag = selectedCountryCode.code
            }

            2 -> {
                binding?.witness2CountryCode?.setText(selectedCountryCode.dialCode)
                binding?.witness2CountryCode?.tag = selectedCountryCode.code
            }
        }
    }

    /**
     * Fills slot 1 from pendingSubActions[0]. Email and name are always marked mandatory; country
     * code and phone get mandatory hints only when the entry has SMS mode.
     */
    private fun bindWitness1() {
        binding?.apply {
            witness1EmailTxtLayout.hint = buildHintText(
                getString(R.string.email_address_hint),
                true,
            )
            witness1NameTxtLayout.hint = buildHintText(
                getString(R.string.name_hint),
                true,
            )
            val witness1 = subActionViewModel.pendingSubActions[0]
            if (witness1.hasSmsMode) {
                witness1CountryCodeTxtLayout.hint = buildHintText(
                    getString(R.string.country_code_hint),
                    true,
                )
                witness1PhoneTxtLayout.hint = buildHintText(
                    getString(R.string.phone_number_hint),
                    true,
                )
            }
            // In manage-recipients mode the entry's role is the title, falling back to the
            // numbered recipient title when the role is null or empty; otherwise the numbered
            // witness title with 1 is used.
            witness1Title.text =
                if (witnessViewModel.isForManageRecipients) {
                    if (witness1.role.isNullOrEmpty()) {
                        getString(R.string.recipient_number_title, 1)
                    } else {
                        witness1.role
                    }
                } else {
                    getString(R.string.witness_number_title, 1)
                }
            witness1NameAutoTV.setText(witness1.recipientName)
            witness1EmailAutoTV.setText(witness1.recipientEmail)
            witness1PhoneEditTV.setText(witness1.recipientPhoneNumber)
            witness1CountryCode.setText(witness1.recipientCountryCode)
            witness1MessageEditTV.setText(witness1.message)
            // Messages are not collected in manage-recipients mode, matching submitWitnesses,
            // which sends a null message there.
            witness1MessageTxtLayout.visibility =
                if (witnessViewModel.isForManageRecipients) View.GONE else View.VISIBLE

            // The stored ISO code goes into the tag, so a submit without a new country pick keeps
            // it.
            witness1CountryCode.tag = witness1.recipientCountryCodeISO
        }
    }

    /**
     * Fills slot 2 from pendingSubActions[1] with the same rules as bindWitness1, and also shows
     * the second container.
     */
    private fun bindWitness2() {
        binding?.apply {
            witness2Container.visibility = View.VISIBLE
            // In manage-recipients mode updateUi overwrites this description after the call, so
            // the manage text wins.
            descriptionText.text = getString(R.string.witnesses_description)

            witness2EmailTxtLayout.hint = buildHintText(
                getString(R.string.email_address_hint),
                true,
            )
            witness2NameTxtLayout.hint = buildHintText(
                getString(R.string.name_hint),
                true,
            )
            // Callers reach this only when hasWitness2 is true, so index 1 exists.
            val witness2 = subActionViewModel.pendingSubActions[1]
            if (witness2.hasSmsMode) {
                witness2CountryCodeTxtLayout.hint = buildHintText(
                    getString(R.string.country_code_hint),
                    true,
                )
                witness2PhoneTxtLayout.hint = buildHintText(
                    getString(R.string.phone_number_hint),
                    true,
                )
            }

            witness2Title.text =
                if (witnessViewModel.isForManageRecipients) {
                    if (witness2.role.isNullOrEmpty()) {
                        getString(R.string.recipient_number_title, 2)
                    } else {
                        witness2.role
                    }
                } else {
                    getString(R.string.witness_number_title, 2)
                }

            witness2NameAutoTV.setText(witness2.recipientName)
            witness2EmailAutoTV.setText(witness2.recipientEmail)
            witness2PhoneEditTV.setText(witness2.recipientPhoneNumber)
            witness2CountryCode.setText(witness2.recipientCountryCode)
            witness2MessageEditTV.setText(witness2.message)
            witness2MessageTxtLayout.visibility =
                if (witnessViewModel.isForManageRecipients) View.GONE else View.VISIBLE

            witness2CountryCode.tag = witness2.recipientCountryCodeISO
        }
    }

    /**
     * Starts empty; startContactSearch and showContactSuggestions fill it.
     */
    private fun initAutoCompleteAdapter() {
        autoCompleteAdapter =
            RecipientItemAdapter(
                requireContext(),
                arrayListOf(),
            )
    }

    /**
     * Every CountryCodeDialog attached to the child fragment manager gets setCountryCode as its
     * selection callback, including dialogs shown from either slot's country field.
     */
    private fun registerFragmentResultListener() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is CountryCodeDialog) {
                fragment.setOnWitnessCountrySelectedListener(::setCountryCode)
            }
        }
    }

    /**
     * A tap on the surrounding layout is forwarded as a click on the country field, so both
     * targets run the same callback.
     */
    private fun setupWitness1CountryClicks(onClickListener: () -> Unit) {
        binding?.apply {
            witness1CountryCodeTxtLayout.setOnClickListener { witness1CountryCode.simulateClick() }
            witness1CountryCode.setOnClickListener {
                onClickListener.invoke()
            }
        }
    }

    /**
     * Same forwarding as setupWitness1CountryClicks, for slot 2.
     */
    private fun setupWitness2CountryClicks(onClickListener: () -> Unit) {
        binding?.apply {
            witness2CountryCodeTxtLayout.setOnClickListener { witness2CountryCode.simulateClick() }
            witness2CountryCode.setOnClickListener {
                onClickListener.invoke()
            }
        }
    }

    /**
     * Wires the toolbar, the Done button and both country pickers. Listeners for slot 2 are set
     * even when that slot is not shown.
     */
    private fun setupClickListeners() {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                // Goes through the overridden dismiss, so it also works when embedded.
                dismiss()
            }

            doneButton.setOnClickListener { onDoneClicked() }

            // The picker is shown in the child fragment manager, so registerFragmentResultListener
            // attaches setCountryCode to it; witnessOrder is 1 for slot 1 and 2 for slot 2.
            setupWitness1CountryClicks {
                CountryCodeDialog
                    .show(
                        childFragmentManager,
                        true,
                        witnessOrder = 1,
                    )
            }

            setupWitness2CountryClicks {
                CountryCodeDialog
                    .show(
                        childFragmentManager,
                        true,
                        witnessOrder = 2,
                    )
            }
        }
    }

    /**
     * Limits passed to the helpers: 100 characters for email and name fields and 1024 for
     * messages. Errors these watchers enable are what focusInvalidField later looks for.
     */
    private fun setupInputLayouts() {
        binding?.apply {
            witness1EmailAutoTV.addEmailLengthAndRegexWatcher(100, witness1EmailTxtLayout)
            witness1NameAutoTV.addEmailLengthAndRegexWatcher(100, witness1NameTxtLayout)
            applyMessageLengthWatcher(1024, witness1MessageEditTV, witness1MessageTxtLayout)
            witness2EmailAutoTV.addEmailLengthAndRegexWatcher(100, witness2EmailTxtLayout)
            witness2NameAutoTV.addEmailLengthAndRegexWatcher(100, witness2NameTxtLayout)
            applyMessageLengthWatcher(1024, witness2MessageEditTV, witness2MessageTxtLayout)
        }
    }

    /**
     * Runs before the email search watchers are added in setupViews, so these watchers run first
     * on each email change.
     */
    private fun setupTextWatchers() {
        setupInputLayouts()
        addWitness1Watchers()
        addWitness2Watchers()
        setupClickListeners()
    }

    /**
     * Watches slot 1's email field for contact search. Any change clears the field's error, and a
     * one-character change with a non-empty term starts a search unless the user is a guest.
     */
    private fun addWitness1EmailWatcher() {
        binding?.apply {
            witness1EmailAutoTV.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Search results that arrive next belong to the first witness
                    witnessViewModel.notified = true
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Editing the email removes the error shown by validation, so a later Done
                    // click revalidates from a clean state.
                    if (witness1EmailTxtLayout.isErrorEnabled) {
                        witness1EmailTxtLayout.setErrorEnabled(false)
                    }
                    // An insertion at position 0 with nothing replaced in an unfocused field, such
                    // as text set from code into an empty field, starts no search.
                    if (start == 0 && before == 0 && !witness1EmailAutoTV.isFocused) return

                    // A change made by picking a dropdown item is marked as selected data, so the
                    // search condition below fails and the dropdown closes instead.
                    if (witness1EmailAutoTV.isPerformingCompletion) {
                        witnessViewModel.isDataSelected = true
                    }

                    val searchTerm = s.toString().trim()
                    // True for a single-character change in either direction. Typing one letter
                    // gives count 1 and before 0; deleting one gives 0 and 1. Pasting "abc" gives
                    // 3 and 0, so it is false and no search runs.
                    val isAdded = abs(count - before) == 1

                    // Guests get no contact search. The cleanup below is skipped too, so any
                    // spinner or dropdown is left as it is.
                    if (documentViewModel.isGuest) {
                        return
                    }

                    // A search needs a non-empty trimmed term, a typed rather than selected
                    // change, and a one-character difference.
                    if (searchTerm.isNotEmpty() && !witnessViewModel.isDataSelected && isAdded) {
                        searchWitness1(searchTerm, witness1EmailAutoTV)
                    } else {
                        // Any other change cancels the running search and removes the progress
                        // icon, so stale results and the spinner do not linger.
                        witnessViewModel.activeJob?.cancel()
                        witness1EmailTxtLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                        // After a multi-character change such as a paste or completion, the cursor
                        // is moved to the end; a null text gives the helper's default integer.
                        if (!isAdded) witness1EmailAutoTV.setSelection(s?.length.orDefaultInteger())
                        witness1EmailAutoTV.dismissDropDown()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // nothing
                }
            })
        }
    }

    private fun addWitness1Watchers() {
        binding?.apply {
            witness1NameAutoTV.addTextChangedListener(Witness1NameWatcher(this))
            witness1PhoneEditTV.addTextChangedListener(Witness1PhoneWatcher(this))
            witness1CountryCode.addTextChangedListener(Witness1CountryCodeWatcher(this))
            witness1MessageEditTV.addTextChangedListener(Witness1MessageWatcher(this))
        }
    }

    /**
     * Same search logic as addWitness1EmailWatcher, for slot 2; its beforeTextChanged sets
     * notified to false so results go to slot 2.
     */
    private fun addWitness2EmailWatcher() {
        binding?.apply {
            witness2EmailAutoTV.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Search results that arrive next belong to the second witness
                    witnessViewModel.notified = false

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (witness2EmailTxtLayout.isErrorEnabled) {
                        witness2EmailTxtLayout.setErrorEnabled(false)
                    }

                    // Skips search for an insertion at position 0 into an unfocused field, as in
                    // slot 1.
                    if (start == 0 && before == 0 && !witness2EmailAutoTV.isFocused) return

                    if (witness2EmailAutoTV.isPerformingCompletion) {
                        witnessViewModel.isDataSelected = true
                    }

                    val searchTerm = s.toString().trim()
                    // True only for a one-character change, as in slot 1; a paste gives a larger
                    // difference and starts no search.
                    val isAdded = abs(count - before) == 1

                    // Guests never search, and the cleanup branch below is skipped for them as
                    // well.
                    if (documentViewModel.isGuest) {
                        return
                    }

                    if (searchTerm.isNotEmpty() && !witnessViewModel.isDataSelected && isAdded) {
                        searchWitness2(searchTerm, witness2EmailAutoTV)
                    } else {
                        witnessViewModel.activeJob?.cancel()
                        witness2EmailTxtLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                        if (!isAdded) witness2EmailAutoTV.setSelection(s?.length.orDefaultInteger())
                        witness2EmailAutoTV.dismissDropDown()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    private fun addWitness2Watchers() {
        binding?.apply {
            witness2NameAutoTV.addTextChangedListener(Witness2NameWatcher(this))
            witness2PhoneEditTV.addTextChangedListener(Witness2PhoneWatcher(this))
            witness2CountryCode.addTextChangedListener(Witness2CountryCodeWatcher(this))
            witness2MessageEditTV.addTextChangedListener(Witness2MessageWatcher(this))
        }
    }

    /**
     * Slots are bound only when their entries exist. Manage-recipients mode then replaces the
     * toolbar title and description, overriding the description set by bindWitness2.
     */
    private fun updateUi() {
        if (hasWitness1()) {
            bindWitness1()
        }
        if (hasWitness2()) {
            bindWitness2()
        }
        if (witnessViewModel.isForManageRecipients) {
            binding?.apply {
                toolbar.title = getString(R.string.manage_recipients_title)
                descriptionText.text = getString(R.string.manage_recipients_description)
            }
        }
    }

    /**
     * Called last in setupViews, once the adapter and watchers exist, so search results can be
     * shown right away.
     */
    private fun observeViewModels() {
        witnessViewModel.apply {
            contactsLive.observe(viewLifecycleOwner) { contactList ->
                binding?.apply {
                    // notified is set in beforeTextChanged of whichever email field last
                    // changed. Results go to that field only, so a late result can land in the
                    // other field if the user has switched fields since.
                    if (notified) {
                        // Replacing the end icon stops the progress spinner set by searchWitness1
                        // before the results are shown.
                        witness1EmailTxtLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                        showContactSuggestions(contactList, witness1EmailAutoTV, witness1NameAutoTV)
                    } else {
                        witness2EmailTxtLayout.setEndIconMode(TextInputLayout.END_ICON_NONE)
                        showContactSuggestions(contactList, witness2EmailAutoTV, witness2NameAutoTV)
                    }
                }
            }

            // Only NO_INTERNET produces a visible reaction, a default toast; other statuses are
            // ignored here.
            networkState.observe(viewLifecycleOwner) { networkState ->
                when (networkState.status) {
                    NetworkStatus.NO_INTERNET -> showDefaultToast(requireContext())
                    else -> {
                        //no impl required
                    }
                }
            }
        }
    }

    /**
     * Each stage returns early, so a tap submits only when every earlier check passes.
     */
    private fun onDoneClicked() {
        val shouldSubmit = validateAllWitnesses()
        if (!shouldSubmit) {
            return
        }

        // Catches errors that validation did not set but the length or regex watchers did, and
        // focuses the first such field.
        val hasSomethingInvalid = focusInvalidField()
        if (hasSomethingInvalid) {
            return
        }

        // Shows its own toast when both slots hold the same person.
        val hasDuplicateWitnesses = checkDuplicateRecipients()
        if (hasDuplicateWitnesses) {
            return
        }

        submitWitnesses()
    }

    /**
     * Returns the helper's result for READ_CONTACTS; the launcher is passed so its callback can
     * reload contacts after a request is granted.
     */
    private fun hasContactsPermission(requestPermissionLauncher: ActivityResultLauncher<String>): Boolean {
        return requireActivity().requestPermissionIfNeeded(
            Manifest.permission.READ_CONTACTS,
            requestPermissionLauncher,
        )
    }

    /**
     * Returns true when an SMS-mode entry is missing a country code or phone number. Entries
     * without SMS mode always pass.
     */
    private fun validateWitness1Sms(): Boolean {
        val witnessDetail = subActionViewModel.pendingSubActions[0]
        if (witnessDetail.hasSmsMode) {
            // A missing country code only sets the error; unlike the phone check it does not move
            // focus.
            if (binding?.witness1CountryCode?.text.isNullOrEmpty()) {
                binding?.witness1CountryCodeTxtLayout?.error = getString(R.string.country_code_error)
                return true
            }
            if (binding?.witness1PhoneEditTV?.text.isNullOrEmpty()) {
                binding?.witness1PhoneTxtLayout?.error = getString(R.string.phone_number_error)
                binding?.witness1PhoneEditTV?.let { focusFragmentActivityKeyboard(it) }
                return true
            }
        }
        return false
    }

    /**
     * Looks at email, name and message errors in a fixed order, slot 1 before slot 2, and focuses
     * the first field that has one. Country code and phone errors are not checked here.
     */
    private fun focusInvalidField(): Boolean {
        binding?.apply {
            if (witness1EmailTxtLayout.isErrorEnabled) {
                witness1EmailAutoTV.simulateFocus()
                return true
            }
            if (witness1NameTxtLayout.isErrorEnabled) {
                witness1NameAutoTV.simulateFocus()
                return true
            }
            if (witness1MessageTxtLayout.isErrorEnabled) {
                witness1MessageEditTV.simulateFocus()
                return true
            }
            if (witness2EmailTxtLayout.isErrorEnabled) {
                witness2EmailAutoTV.simulateFocus()
                return true
            }
            if (witness2NameTxtLayout.isErrorEnabled) {
                witness2NameAutoTV.simulateFocus()
                return true
            }
            if (witness2MessageTxtLayout.isErrorEnabled) {
                witness2MessageEditTV.simulateFocus()
                return true
            }
        }
        return false
    }

    /**
     * Same SMS checks as validateWitness1Sms, for pendingSubActions[1].
     */
    private fun validateWitness2Sms(): Boolean {
        val witnessDetail = subActionViewModel.pendingSubActions[1]
        if (witnessDetail.hasSmsMode) {
            if (binding?.witness2CountryCode?.text.isNullOrEmpty()) {
                binding?.witness2CountryCodeTxtLayout?.error = getString(R.string.country_code_error)
                return true
            }
            if (binding?.witness2PhoneEditTV?.text.isNullOrEmpty()) {
                binding?.witness2PhoneTxtLayout?.error = getString(R.string.phone_number_error)
                binding?.witness2PhoneEditTV?.let { focusFragmentActivityKeyboard(it) }
                return true
            }
        }
        return false
    }

    private fun checkDuplicateRecipients(): Boolean {
        if (binding == null) {
            return false
        }

        if (hasWitness2()) {
            // Reached only with two slots, so a single witness can never be a duplicate.
            if ((binding?.witness1EmailAutoTV?.text.toString().trim() == binding?.witness2EmailAutoTV?.text.toString().trim()) &&
                (binding?.witness1NameAutoTV?.text.toString().trim() == binding?.witness2NameAutoTV?.text.toString().trim())
            ) {
                showToastMessage(
                    requireContext(),
                    getString(
                        if (witnessViewModel.isForManageRecipients) {
                            R.string.duplicate_recipient_message
                        } else {
                            R.string.duplicate_witness_message
                        }
                    ),
                )
                return true
            }
        }

        return false
    }

    /**
     * Fails when the witness matches the first action of the loaded document on both trimmed name
     * and trimmed email. A missing view, missing document details or missing actions all pass.
     */
    private fun validateAgainstDocument(
        witnessName: String,
        witnessEmail: String,
    ): Boolean {
        if (binding == null) {
            return true
        }

        // Only the first action is compared; later actions are not checked.
        documentViewModel.documentDetails?.actions?.apply {
            get(0)?.let { action ->
                if (action.recipientName.trim() == witnessName.trim() &&
                    action.recipientEmail?.trim() == witnessEmail.trim()
                ) {
                    showToastMessage(
                        requireContext(),
                        getString(
                            if (action.actionType == ActionType.MANAGE.type) {
                                R.string.same_as_manager_message
                            } else {
                                R.string.same_as_signer_message
                            },
                        ),
                    )
                    // The toast says whether the match was the manager or the signer, based on the
                    // action's type.
                    return false
                }
            }
        }

        return true
    }

    /**
     * Builds copies of the pending entries with the trimmed field values, so fields not shown here
     * keep their stored values.
     */
    private fun submitWitnesses() {
        val witnesses = mutableListOf<DomainSubActionDetail>()
        if (hasWitness1()) {
            witnesses.add(
                subActionViewModel.pendingSubActions[0].copy(
                    recipientEmail = binding?.witness1EmailAutoTV?.text?.trim().toString(),
                    recipientName = binding?.witness1NameAutoTV?.text?.trim().toString(),
                    recipientPhoneNumber = binding?.witness1PhoneEditTV?.text?.trim().toString(),
                    recipientCountryCode = binding?.witness1CountryCode?.text?.trim().toString(),
                    recipientCountryCodeISO = binding?.witness1CountryCode?.tag?.toString(),
                    message =
                    if (witnessViewModel.isForManageRecipients) {
                        // Manage-recipients mode sends a null message, since the message field is
                        // hidden there.
                        null
                    } else {
                        binding?.witness1MessageEditTV?.text?.trim().toString()
                    },
                ),
            )
        }

        // The list holds one entry, or two when slot 2 exists, in slot order.
        if (hasWitness2()) {
            witnesses.add(
                subActionViewModel.pendingSubActions[1].copy(
                    recipientEmail = binding?.witness2EmailAutoTV?.text?.trim().toString(),
                    recipientName = binding?.witness2NameAutoTV?.text?.trim().toString(),
                    recipientPhoneNumber = binding?.witness2PhoneEditTV?.text?.trim().toString(),
                    recipientCountryCode = binding?.witness2CountryCode?.text?.trim().toString(),
                    recipientCountryCodeISO = binding?.witness2CountryCode?.tag?.toString(),
                    message =
                    if (witnessViewModel.isForManageRecipients) {
                        null
                    } else {
                        binding?.witness2MessageEditTV?.text?.trim().toString()
                    },
                ),
            )
        }

        // Without a network connection the listener is not called and the dialog stays open with
        // the entered values.
        if (isNetworkConnected()) {
            onWitnessesAddedListener?.invoke(witnesses)
            dismiss()
        } else {
            showDefaultToast(requireContext())
        }
    }

    /**
     * Activity scope shares the pending list with the screen that opened this fragment.
     */
    private fun createSubActionViewModel(): ActionState = ViewModelProvider(requireActivity())[ActionState::class.java]

    private fun createDocumentViewModel(): SignViewModel =
        ViewModelProvider(requireActivity())[SignViewModel::class.java]

    /**
     * The factory receives isGuest from the document view model; guests are also blocked from
     * searching in the email watchers.
     */
    private fun createWitnessViewModel(): RecipientViewModel {
        val factory =
            UserViewModelFactory(
                requireActivity().application,
                isGuest = documentViewModel.isGuest,
            )
        // The owner is this fragment, so the search state and device contacts are dropped when the
        // fragment is destroyed for good.
        return ViewModelProvider(this, factory)[RecipientViewModel::class.java]
    }

    /**
     * Swaps slot 1's end icon for an animated progress drawable, then starts the search; the icon
     * is removed when results arrive or the search is cancelled.
     */
    private fun searchWitness1(name: String, inputView: AutoCompleteTextView) {
        binding?.witness1EmailTxtLayout?.let { emailLayout ->
            emailLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            // The cast to Animatable expects getProgressBarDrawable to return an animatable
            // drawable.
            emailLayout.endIconDrawable = getProgressBarDrawable(requireContext())
            (emailLayout.endIconDrawable as Animatable).start()
        }
        startContactSearch(inputView, name)
    }

    /**
     * Same as searchWitness1, using slot 2's email layout.
     */
    private fun searchWitness2(name: String, inputView: AutoCompleteTextView) {
        binding?.witness2EmailTxtLayout?.let { emailLayout ->
            emailLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            emailLayout.endIconDrawable = getProgressBarDrawable(requireContext())
            (emailLayout.endIconDrawable as Animatable).start()
        }
        startContactSearch(inputView, name)
    }

    /**
     * Clears the old suggestions and opens the dropdown before the search starts, so stale
     * contacts are not offered while results load.
     */
    private fun startContactSearch(inputView: AutoCompleteTextView, searchName: String) {
        autoCompleteAdapter.replaceItems(emptyList())
        inputView.setAdapter(autoCompleteAdapter)
        inputView.showDropDown()
        // Results come back on contactsLive, observed in observeViewModels.
        witnessViewModel.searchUsers(searchName)
    }

    /**
     * Uses recipient wording in manage-recipients mode and witness wording otherwise.
     */
    private fun getEmailErrorText(): String {
        return getString(
            if (witnessViewModel.isForManageRecipients) {
                R.string.recipient_email_error
            } else {
                R.string.witness_email_error
            },
        )
    }

    /**
     * Chooses the name error wording by mode, in the same way as getEmailErrorText.
     */
    private fun getNameErrorText(): String {
        return getString(
            if (witnessViewModel.isForManageRecipients) {
                R.string.recipient_name_error
            } else {
                R.string.witness_name_error
            },
        )
    }

    /**
     * Entry point for opening the screen with the mode argument that onCreate reads.
     */
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            isForManageRecipients: Boolean,
        ) {
            // The same tag is used for the lookup and for show, so a second call while the
            // fragment is present, for example from a quick double tap, does nothing.
            val tag = "witnessDetailsEntryBySignerFragment"
            if (fragmentManager.findFragmentByTag(tag) != null) {
                return
            }
            WitnessDetailsFragment()
                .apply {
                    // The key must match the one read in onCreate.
                    arguments =
                        Bundle().apply {
                            putBoolean("is_for_manage_recipients", isForManageRecipients)
                        }
                }.show(fragmentManager, tag)
        }
    }
}
