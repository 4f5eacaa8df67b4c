/*
 * Runs a full-screen dialog that either sets a new app-lock PIN or checks the current PIN before
 * turning the lock off. The isSetPin argument stored by newInstance and copied into the view model
 * in onViewCreated picks the mode. In set mode the user types a PIN and moves to a confirmation
 * step on a view flipper, and submitPin stores the processed PIN only when both inputs match;
 * every fourth mismatch sends the user back to enter a new PIN. In the other mode verifyCurrentPin
 * compares the processed input with the stored PIN, then clears the lock, shows a lockout message
 * or signals a logout. The success and logout paths set an activity result before dismissing, and
 * onDismiss then passes a back press to the host activity.
 */
package pin

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.sign.sdk.extension.appLockProcess
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.focusAndShowKeyboard
import com.zoho.sign.sdk.extension.focusFragmentActivityKeyboard
import com.zoho.sign.sdk.extension.resolveDefaultTintColor
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.util.AppUtils

import app.ui.binding.FlipperScreenBinding
import app.auth2.ProgressViewModel
import app.resources.ColorRes
import app.resources2.AnimRes
import app.resources2.ResIdsPrimary
import app.resources2.ResIdsSecondary
import app.res.StyleIds
import animation.ShakeAnimations
import applock.AppLockManager

/**
 * Typed text reaches this class only through the view model that the binding is tied to, so each
 * check reads the view model's LiveData values rather than the EditTexts.
 */
class PinDialogFragment : DialogFragment() {
    /**
     * Non-null from onCreateView until onDestroy; every binding!! below relies on being called
     * inside that span.
     */
    private var binding: FlipperScreenBinding? = null
    /**
     * Supplies the repository that stores the processed PIN.
     */
    private val app = ZSApplication.getInstance()
    private lateinit var viewModel: ProgressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResIdsSecondary.dialogTheme)
        // Scoped to this fragment, so the attempt counter and the error flags are shared by all
        // the listeners below.
        viewModel = ViewModelProvider(this)[ProgressViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog window fills the whole screen in both directions. Its decor is installed
        // first: installing it under the floating dialog theme sets the window to wrap its content.
        return (super.onCreateDialog(savedInstanceState)).apply { window?.run { decorView; setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The throwaway LinearLayout is passed only so the root's layout attributes are resolved;
        // attachToRoot is false, so the root is not added to it.
        binding = FlipperScreenBinding.inflate(
                inflater,
                LinearLayout(requireContext()),
                false
        )
        binding!!.also {
            it.setItemState(viewModel)
            it.lifecycleOwner = this
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the toolbar's, so the system bars come back even when
        // no result was set.
        showSystemBars()
        // The back press comes after the result was set by the caller of dismiss, so the host
        // activity already has that result when it handles the press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.applyEdgeToEdgeInsets(requireActivity().window)
        // A missing argument gives false, so the dialog opens in disable mode unless
        // newInstance(true) was used.
        viewModel.isReady = requireArguments().getBoolean("isSetPin", false)
        dialog?.window?.attributes?.windowAnimations = ResIdsSecondary.dialogAnimation
        setupLayoutState()
        observeAttempts()
    }

    private fun setupDisableLockInput() {
        binding!!.also {
            // Caps input at MAX_PIN_LENGTH (8); the minimum of 4 is enforced separately by the
            // listeners.
            it.disableLockEditText.filters = arrayOf(InputFilter.LengthFilter(MAX_PIN_LENGTH))
            it.pinForward.isEnabled = false
            it.pinForward.setOnClickListener {
                verifyCurrentPin()
            }
            // Done only submits when the trimmed text has at least 4 characters. Returning false
            // lets the editor still run its own Done handling.
            it.disableLockEditText.setOnEditorActionListener { v, actionId, _ ->
                if (v.text.toString().trim().length >= 4 && actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyCurrentPin()
                }
                false
            }
            it.disableLockEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // isVisible is set by showPinError, so the first keystroke after a wrong PIN
                    // clears the error display once; lockPinInput sets the flag back to false.
                    if (viewModel.isVisible) {
                        lockPinInput()
                    }
                    // For example, "123" leaves the button disabled and "1234" enables it. Unlike
                    // the editor action, this length is not trimmed.
                    it.pinForward.isEnabled = !s.isNullOrEmpty() && s.length >= 4
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        }
    }

    /**
     * Disables the new-PIN forward button whenever progress is 0; showConfirmPinStep sets it to 1.
     */
    private fun observeAttempts() {
        viewModel.progress.observe(
            viewLifecycleOwner
        ) { value ->
            if (value == 0) {
                binding!!.also {
                    it.pinForwardLabel.isEnabled = false
                }
            }
        }
    }

    private fun setupPinInputs() {
        binding!!.also {
            it.pinEditText.filters = arrayOf(InputFilter.LengthFilter(MAX_PIN_LENGTH))
            it.pinConfirmEditText.filters = arrayOf(InputFilter.LengthFilter(MAX_PIN_LENGTH))
            it.pinForwardLabel.setOnClickListener { showConfirmPinStep() }
            // Next moves to confirmation only with at least 4 trimmed characters; returning true
            // consumes the action.
            it.pinEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    return if (v?.text.toString().trim().length >= 4 && actionId == EditorInfo.IME_ACTION_NEXT) {
                        showConfirmPinStep()
                        true
                    } else {
                        false
                    }
                }

            })
            it.pinConfirmEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    return if (v?.text.toString().trim().length >= 4 && actionId == EditorInfo.IME_ACTION_DONE) {
                        submitPin()
                        true
                    } else {
                        false
                    }
                }

            })
            it.confirmPinLabel.setOnClickListener {
                submitPin()
            }
            // Any edit to the confirmation hides a mismatch error shown by handleIncorrectPin.
            it.pinConfirmEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    clearConfirmError()
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            it.pinEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke in the new-PIN field puts back the normal message and tint
                    // that resetPinEntry may have switched to its error look.
                    updateLockLabel(false)
                    if (viewModel.isVisible) {
                        lockPinInput()
                    }
                    it.pinForwardLabel.isEnabled = !s.isNullOrEmpty() && s.length >= 4
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        }
    }

    private fun setupLayoutState() {
        val binding = binding!!
        if (viewModel.isReady) {
            focusAndShowKeyboard(requireActivity(), binding.pinEditText)
            binding.pinViewFlipper.visibility = View.VISIBLE
            binding.pinDisableLayout.visibility = View.GONE
            // Starts the mismatch counter read by handleIncorrectPin.
            viewModel.selectedIndex = 0
            setupPinInputs()

        } else {
            focusAndShowKeyboard(requireActivity(), binding.disableLockEditText)
            binding.pinDisableLayout.visibility = View.VISIBLE
            binding.pinViewFlipper.visibility = View.GONE
            setupDisableLockInput()
        }
        // Closing from the toolbar sets no activity result.
        binding.actionBar.setNavigationOnClickListener {
            showSystemBars()
            this.dismiss()
        }
    }

    private fun showConfirmPinStep() {
        // Child 1 is the confirmation step.
        binding!!.pinViewFlipper.displayedChild = 1
        viewModel.progress.setValue(binding!!.pinViewFlipper.displayedChild)
        focusFragmentActivityKeyboard(this, binding!!.pinConfirmEditText)
    }

    private fun resetPinEntry() {
        val binding = binding!!
        // Child 2 is shown, using whatever in and out animations are set at this moment.
        binding.pinViewFlipper.displayedChild = 2
        // Clearing fires the new-PIN watcher, which calls updateLockLabel(false), so
        // updateLockLabel(true) must come after it or the reset message would be overwritten.
        binding.pinEditText.text?.clear()
        focusFragmentActivityKeyboard(this, binding.pinEditText)
        updateLockLabel(true)
        // Default animations are set after the flip, so later flips no longer use the reset
        // animations that handleIncorrectPin set.
        binding.pinViewFlipper.setInAnimation(requireContext(), AnimRes.defaultInAnimation)
        binding.pinViewFlipper.setOutAnimation(requireContext(), AnimRes.defaultOutAnimation)
    }

    private fun handleIncorrectPin() {
        val binding = binding!!
        // Counts mismatches since the last reset. Mismatches 1 to 3 show the error; the fourth
        // takes the counter to 4, which is above 3, so it restarts.
        viewModel.selectedIndex += 1
        if (viewModel.selectedIndex > 3) {
            // Too many mismatched confirmations: start over with a new PIN
            binding.pinConfirmEditText.text?.clear()
            clearConfirmError()
            // Set before resetPinEntry flips the view, so that flip uses the reset animations.
            binding.pinViewFlipper.setInAnimation(requireContext(), AnimRes.resetInAnimation)
            binding.pinViewFlipper.setOutAnimation(requireContext(), AnimRes.resetOutAnimation)
            viewModel.selectedIndex = 0
            resetPinEntry()
        } else {
            binding.setSelected(true)
            binding.pinConfirmErrorView.visibility = View.VISIBLE
            binding.pinConfirmErrorView.setText(getString(ResIdsPrimary.pinMismatchError))
            binding.pinConfirmEditText.background.colorFilter = PorterDuffColorFilter(resolveThemeColor(requireContext(), StyleIds.errorColor), PorterDuff.Mode.SRC_IN)
            binding.confirmPinParentLayout.startAnimation(ShakeAnimations.createShakeAnimation())
        }
    }

    private fun submitPin() {
        // Both inputs must be non-blank and equal. For example, "1234" and "1234" match, while
        // "1234" and "1235", or any blank input, count as a mismatch.
        val isMatch = !viewModel.message.value.isNullOrBlank() && !viewModel.title.value.isNullOrBlank() && (viewModel.message.value == viewModel.title.value)
        if (!isMatch) {
            handleIncorrectPin()
        } else {
            // The PIN passes through appLockProcess before storing, and verifyCurrentPin applies
            // the same call before comparing.
            app.repository.setAppLockPin(appLockProcess(viewModel.message.value.toString()))
            requireActivity().setResult(Activity.RESULT_OK)
            showSystemBars()
            this.dismiss()
        }
    }

    private fun lockPinInput() {
        viewModel.isVisible = false
        binding!!.setError(false)
        binding!!.disableLockEditText.background.colorFilter = PorterDuffColorFilter(resolveDefaultTintColor(requireContext()), PorterDuff.Mode.SRC_IN)
        binding!!.pinErrorLabel.setText(getString(ResIdsPrimary.disableLockHint))
    }

    private fun verifyCurrentPin() {
        // The current PIN is processed the same way as when it was stored, so the two values are
        // comparable.
        if (appLockProcess(viewModel.subtitle.value.toString()) == app.repository.getAppLockPin()) {
            AppLockManager.getInstance().resetAttemptCount()
            // Writes an empty string in place of the stored PIN.
            app.repository.setAppLockPin("")
            requireActivity().setResult(Activity.RESULT_OK)
            showSystemBars()
            this.dismiss()
        } else {
            // Only a mismatch consults the lock manager, whose message either names a logout or is
            // shown to the user.
            val message = AppLockManager.getInstance().getLockoutMessage(requireActivity())
            if (message == "logout") {
                // the lock manager asks for a logout
                requireActivity().setResult(60)
                showSystemBars()
                this.dismiss()
            } else {
                showPinError(message)
            }
        }
    }

    private fun showPinError(message: String) {
        viewModel.isVisible = true
        binding!!.also {
            it.setError(true)
            it.pinErrorLabel.setTextColor(resolveThemeColor(requireContext(), StyleIds.errorColor))
            it.disableLockEditText.background.colorFilter = PorterDuffColorFilter(resolveThemeColor(requireContext(), StyleIds.errorColor), PorterDuff.Mode.SRC_IN)
            it.pinErrorLabel.text = message
            it.pinParentLabel.startAnimation(ShakeAnimations.createShakeAnimation())
        }
    }

    private fun clearConfirmError() {
        binding!!.also {
            // Only acts while the error is visible, so calling it on each keystroke does nothing
            // once the error is gone.
            if (it.pinConfirmErrorView.visibility == View.VISIBLE) {
                it.setSelected(false)
                it.pinConfirmErrorView.visibility = View.GONE
                it.pinConfirmEditText.background.colorFilter = PorterDuffColorFilter(
                    resolveDefaultTintColor(requireContext()),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    private fun updateLockLabel(isConfirmError: Boolean) {
        binding!!.also {
            if (isConfirmError) {
                // The loading flag marks the new-PIN field, as the comment above the binding
                // properties describes; true pairs with the reset message in the error color.
                it.setLoading(true)
                it.pinMessageLabel.text = getString(ResIdsPrimary.pinResetMessage)
                it.pinMessageLabel.setTextColor(resolveThemeColor(requireContext(), StyleIds.errorColor))
                it.pinEditText.background.colorFilter = PorterDuffColorFilter(resolveThemeColor(requireContext(), StyleIds.errorColor), PorterDuff.Mode.SRC_IN)
            } else {
                it.setLoading(false)
                it.pinMessageLabel.text = getString(ResIdsPrimary.pinEntryMessage)
                it.pinMessageLabel.setTextColor(AppUtils.getInstance().getColor(ColorRes.labelTextColor, requireContext()))
                it.pinEditText.background.colorFilter = PorterDuffColorFilter(resolveDefaultTintColor(requireContext()), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    companion object {
        private const val MAX_PIN_LENGTH = 8
        /**
         * Pass true to set a PIN and false to verify the current PIN before disabling the lock;
         * the key must match the one read in onViewCreated.
         */
        fun newInstance(isSetPin: Boolean): PinDialogFragment {
            return PinDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isSetPin", isSetPin)
                }
            }
        }
    }
}

// The pin screen's views under the names this dialog gives them. The three inputs are the ones the
// binding ties to the view model: title holds the new PIN, message its confirmation and subtitle
// the current PIN. The flags: error marks the current-PIN field, loading the new-PIN field and
// selected the confirmation field.
private val FlipperScreenBinding.actionBar get() = toolbar
private val FlipperScreenBinding.pinViewFlipper get() = viewFlipper
private val FlipperScreenBinding.pinEditText get() = inputText
/**
 * Shown on flipper child 1; its watcher and Done action drive submitPin.
 */
private val FlipperScreenBinding.pinConfirmEditText get() = searchField
private val FlipperScreenBinding.disableLockEditText get() = secondaryInput
private val FlipperScreenBinding.pinForwardLabel get() = actionButton
private val FlipperScreenBinding.confirmPinLabel get() = cancelButton
/**
 * Forward button of the disable-lock mode; it is enabled once 4 characters are entered.
 */
private val FlipperScreenBinding.pinForward get() = submitButton
private val FlipperScreenBinding.pinMessageLabel get() = hintText
private val FlipperScreenBinding.pinConfirmErrorView get() = labelText
private val FlipperScreenBinding.pinErrorLabel get() = statusText
private val FlipperScreenBinding.pinParentLabel get() = headerLayout
private val FlipperScreenBinding.pinDisableLayout get() = bodyLayout
private val FlipperScreenBinding.confirmPinParentLayout get() = footerLayout
