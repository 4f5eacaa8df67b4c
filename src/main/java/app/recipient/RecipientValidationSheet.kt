/*
 * Lets the user pick one recipient validation method from up to six option rows and passes the
 * chosen DomainVerificationType back through a callback. show packs the caller's choices into
 * fragment arguments, and onCreate copies them into the DomainVerificationViewModel on first
 * creation only. setupViews then reads the view model to hide rows, mark the current type and fill
 * in the offline code. The selected type, the offline code and the submit-enable flag all live in
 * the view model, and the views are rebuilt from it. Submitting checks the offline code, invokes
 * the callback registered through setOnVerificationSelected, and dismisses the sheet.
 */
package app.recipient

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.creator.viewmodel.DomainVerificationViewModel
import app.resources.DrawableRes
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.createCheckableDrawable
import com.zoho.sign.sdk.extension.focusFragmentActivityKeyboard
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainVerificationType
import com.zoho.sign.sdk.network.gson
import dialogs.BottomSheetFragment
import java.security.SecureRandom
import ui.binding.ActionBarBinding

/**
 * Bottom sheet for selecting a recipient validation method.
 */
class RecipientValidationSheet : BottomSheetFragment() {

    companion object {

        @Suppress("LongParameterList")
        fun show(
            fragmentManager: FragmentManager,
            verificationType: DomainVerificationType,
            showOfflineValidationOption: Boolean,
            showEmailValidationOption: Boolean,
            showSMSValidationOption: Boolean,
            showWhatsAppValidationOption: Boolean,
            showKBAValidationOption: Boolean,
            isFromTemplate: Boolean
        ) {
            // If a sheet with this tag is already attached, nothing happens, so repeated taps open
            // only one sheet; the same tag is used in the show call below.
            if (fragmentManager.findFragmentByTag("recipient_validation_bottom_sheet") != null) return
            val args = Bundle().apply {
                // The type is stored as a Gson JSON string and is parsed back into a
                // DomainVerificationType in onCreate.
                putString("verification_type", gson.toJson(verificationType))
                putBoolean("show_offline_validation_option", showOfflineValidationOption)
                putBoolean("show_email_validation_option", showEmailValidationOption)
                putBoolean("show_sms_validation_option", showSMSValidationOption)
                putBoolean("show_whatsapp_validation_option", showWhatsAppValidationOption)
                putBoolean("show_kba_validation_option", showKBAValidationOption)
                putBoolean("is_from_template", isFromTemplate)
            }
            RecipientValidationSheet().apply { arguments = args }
                .show(fragmentManager, "recipient_validation_bottom_sheet")
        }

        /**
         * nextInt(899_999) returns 0..899998, so adding 100_000 gives 100000..999998, which is
         * always six digits and passes the length check in submit.
         */
        fun generateOfflineCode(): String {
            val random = SecureRandom()
            return (random.nextInt(899_999) + 100_000).toString()
        }
    }

    /**
     * Assigned in onCreateView; because it is lateinit, any use before that throws.
     */
    private lateinit var binding: ActionBarBinding
    /**
     * Set only through setOnVerificationSelected; while it is null, submit just dismisses the
     * sheet.
     */
    private var verificationCallback: ((DomainVerificationType) -> Unit)? = null
    /**
     * Obtained on first use from this fragment's ViewModelProvider, so the state outlives view
     * recreation.
     */
    private val domainViewModel: DomainVerificationViewModel by lazy { getViewModelOrNothing() }

    private fun getViewModelOrNothing(): DomainVerificationViewModel =
        ViewModelProvider(this).get(DomainVerificationViewModel::class.java)

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are applied only on first creation, so after recreation they don't overwrite
        // the user's selection or edited code in the view model.
        if (savedInstanceState == null) {
            val args = requireArguments()
            domainViewModel.verificationType = gson.fromJson(
                args.getString("verification_type"),
                DomainVerificationType::class.java
            )
            // Argument-to-field mapping: offline→domainVerified, email→txtRecordVerified,
            // sms→metaTagVerified, whatsapp→cnameVerified, kba→emailVerified, template→refreshing.
            // updateOptionVisibility reads the fields back with the same mapping.
            domainViewModel.domainVerified = args.getBoolean("show_offline_validation_option", false)
            domainViewModel.txtRecordVerified = args.getBoolean("show_email_validation_option", false)
            domainViewModel.metaTagVerified = args.getBoolean("show_sms_validation_option", false)
            domainViewModel.cnameVerified = args.getBoolean("show_whatsapp_validation_option", false)
            domainViewModel.emailVerified = args.getBoolean("show_kba_validation_option", false)
            domainViewModel.refreshing = args.getBoolean("is_from_template", false)
            // domainName holds the offline code; seeding it from the passed type shows an existing
            // code instead of generating a new one.
            domainViewModel.domainName = domainViewModel.verificationType.offlineCode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        updateOptionVisibility()
        applyOptionIcons()
        observeSubmitting()
        setupClickListeners()
        // Restores the highlighted row from the view model's type, which on first creation is the
        // type passed to show.
        selectVerificationType(domainViewModel.verificationType.type)
        addOfflineCodeWatcher()
    }

    // ─── Icons ───────────────────────────────────────────────────────────────

    private fun applyOptionIcons() {
        with(binding) {
            // Row-to-type mapping: slot1 NONE, slot2 SMS, slot3 EMAIL, slot4 OFFLINE, slot5
            // WHATSAPP, slot6 KBA, the same as in selectVerificationType and the click listeners.
            slot3.setIcon(createCheckableDrawable(requireContext(), DrawableRes.emailIcon))
            slot1.setIcon(createCheckableDrawable(requireContext(), DrawableRes.noneIcon))
            slot4.setIcon(createCheckableDrawable(requireContext(), DrawableRes.offlineIcon))
            slot2.setIcon(createCheckableDrawable(requireContext(), DrawableRes.smsIcon))
            slot5.setIcon(createCheckableDrawable(requireContext(), DrawableRes.whatsappIcon))
            slot6.setIcon(createCheckableDrawable(requireContext(), DrawableRes.kbaIcon))
        }
    }

    // ─── Offline code ────────────────────────────────────────────────────────

    private fun addOfflineCodeWatcher() {
        with(binding) {
            slot4.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears an error that submit set, so the message goes away once the
                    // user changes the code.
                    if (binding.slot4.inputLayout.isErrorEnabled) {
                        binding.slot4.inputLayout.isErrorEnabled = false
                    }

                    // Only edits by the user update the stored code
                    if (s.toString() != domainViewModel.domainName) {
                        // Typing, pasting, replacing or deleting digits changes the text, so the
                        // edit is stored. The posted setText writes the stored code itself, so it
                        // changes nothing.
                        domainViewModel.verifiedLiveData.value = true
                        domainViewModel.domainName = s.toString()
                        // Keeps the type's offlineCode in step with the field, so the callback
                        // receives the code as typed.
                        domainViewModel.verificationType.offlineCode = domainViewModel.domainName
                    }
                }
            })
        }
    }

    private fun setOfflineCodeVisible(visible: Boolean) {
        with(binding) {
            slot4.setVisible(visible)
            if (visible) {
                // A code is generated only when none is stored, so switching away from offline and
                // back keeps the same code.
                if (domainViewModel.domainName.isBlank()) {
                    domainViewModel.domainName = generateOfflineCode()
                }
                // The text is set on a later main-thread pass; because it equals domainName, the
                // watcher stores nothing.
                slot4.inputField.post { binding.slot4.inputField.setText(domainViewModel.domainName) }
            }
        }
    }

    // ─── State ───────────────────────────────────────────────────────────────

    private fun selectVerificationType(type: VerificationType) {
        with(binding) {
            // Only the row matching type receives true; the other five receive false.
            setOfflineCodeVisible(type == VerificationType.OFFLINE)
            slot1.setEnabled(type == VerificationType.NONE)
            slot2.setEnabled(type == VerificationType.SMS)
            slot3.setEnabled(type == VerificationType.EMAIL)
            slot4.setEnabled(type == VerificationType.OFFLINE)
            slot5.setEnabled(type == VerificationType.WHATSAPP)
            slot6.setEnabled(type == VerificationType.KBA)
            // The type is rebuilt on every selection, and only OFFLINE carries the code; for
            // example, OFFLINE with "123456" gives (OFFLINE, "123456"), then choosing SMS gives
            // (SMS, ""). domainName itself is kept.
            domainViewModel.verificationType = DomainVerificationType(
                type,
                if (type == VerificationType.OFFLINE) domainViewModel.domainName else ""
            )
        }
    }

    private fun updateOptionVisibility() {
        with(binding) {
            val isRefreshing = domainViewModel.refreshing

            // The offline row is hidden when opened from a template, even if its flag is set;
            // slot1 is never hidden here.
            slot4.root.visibility = if (!isRefreshing && domainViewModel.domainVerified) View.VISIBLE else View.GONE

            slot2.root.visibility = if (domainViewModel.metaTagVerified) View.VISIBLE else View.GONE

            slot5.root.visibility = if (domainViewModel.cnameVerified) View.VISIBLE else View.GONE

            slot3.root.visibility = if (domainViewModel.txtRecordVerified) View.VISIBLE else View.GONE

            slot6.root.visibility = if (!domainViewModel.emailVerified) View.GONE else View.VISIBLE
        }
    }

    private fun observeSubmitting() {
        // Bound to viewLifecycleOwner, so the observer ends with the view and is registered again
        // each time setupViews runs.
        domainViewModel.verifiedLiveData.observe(viewLifecycleOwner) { verified ->
            binding.primaryButton.isEnabled = verified
            // While verified is true, back presses and outside taps don't close the sheet; only
            // submit or an explicit dismiss does.
            isCancelable = !verified
        }
    }

    // ─── Listeners ───────────────────────────────────────────────────────────

    private fun setupClickListeners() {
        with(binding) {
            slot1.rootLayout.setOnClickListener {
                // Each row click sets verified to the inverse of that row's avatar selected state
                // and then switches the type; the same pattern repeats for every row.
                domainViewModel.verifiedLiveData.value = !slot1.avatarImage.isSelected
                selectVerificationType(VerificationType.NONE)
            }
            slot2.rootLayout.setOnClickListener {
                domainViewModel.verifiedLiveData.value = !slot2.avatarImage.isSelected
                selectVerificationType(VerificationType.SMS)
            }
            slot3.rootLayout.setOnClickListener {
                domainViewModel.verifiedLiveData.value = !slot3.avatarImage.isSelected
                selectVerificationType(VerificationType.EMAIL)
            }
            slot4.rootLayout.setOnClickListener {
                domainViewModel.verifiedLiveData.value = !slot4.avatarImage.isSelected
                selectVerificationType(VerificationType.OFFLINE)
            }
            slot5.rootLayout.setOnClickListener {
                domainViewModel.verifiedLiveData.value = !slot5.avatarImage.isSelected
                selectVerificationType(VerificationType.WHATSAPP)
            }
            slot6.rootLayout.setOnClickListener {
                domainViewModel.verifiedLiveData.value = !slot6.avatarImage.isSelected
                selectVerificationType(VerificationType.KBA)
            }
            primaryButton.setOnClickListener { submit() }
            // The end icon on the offline field copies the stored code, not the field text.
            slot4.inputLayout.setEndIconOnClickListener { copyCodeToClipboard() }
        }
    }

    // ─── Actions ─────────────────────────────────────────────────────────────

    private fun submit() {
        with(binding) {
            // Only OFFLINE is validated; every other type goes straight to the callback.
            when (domainViewModel.verificationType.type) {
                VerificationType.OFFLINE -> {
                    // Emptiness is checked first, so an empty field shows the empty error rather
                    // than the length error; "12345" fails the next check and "123456" passes.
                    if (slot4.inputField.text.isNullOrEmpty()) {
                        slot4.inputLayout.error = getString(IntResourceIds.offlineCodeEmptyError)
                        focusFragmentActivityKeyboard(this@RecipientValidationSheet, slot4.inputField)
                        return
                    }
                    // The length is taken from the stored code, which follows every edit of the
                    // field text.
                    if (domainViewModel.domainName.length != 6) {
                        slot4.inputLayout.error = getString(IntResourceIds.offlineCodeLengthError)
                        focusFragmentActivityKeyboard(this@RecipientValidationSheet, slot4.inputField)
                        return
                    }
                }
                else -> {}
            }
            // For OFFLINE this type carries the code the watcher kept in step; for other types the
            // code is empty.
            verificationCallback?.invoke(domainViewModel.verificationType)
            dismiss()
        }
    }

    private fun copyCodeToClipboard() {
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            val clip = ClipData.newPlainText("clipboard", domainViewModel.domainName).apply {
                // On Android 13 and later the clip is marked with EXTRA_IS_SENSITIVE so the system
                // can hide its content in clipboard previews; on older versions it is copied
                // unmarked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    description.extras = PersistableBundle().apply {
                        putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
                    }
                }
            }

            setPrimaryClip(clip)
            // The copied code is cleared from the clipboard after 30 seconds
            Handler(Looper.getMainLooper()).postDelayed({ clearPrimaryClip() }, 30000)

            // A toast confirms the copy after the clip is set and the clearing is scheduled.
            requireContext().showToast(getString(IntResourceIds.codeCopiedMessage))
        }
    }

    /**
     * Replaces any earlier callback, and null removes it. The callback is held only in this field
     * and is not put in the arguments.
     */
    fun setOnVerificationSelected(callback: ((DomainVerificationType) -> Unit)?) {
        verificationCallback = callback
    }
}
