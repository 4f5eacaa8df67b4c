/*
 * Shows the lock screen that must be passed before the app can be used. It accepts either the
 * stored app-lock PIN typed into a text field or a biometric check whose result arrives through
 * authLauncher. Typed text is verified automatically once it reaches the stored PIN's length, or
 * eight characters. Each wrong entry goes through showWrongPin, which either shows a lockout
 * message from AppLockManager or logs out through LogoutViewModel. A successful unlock clears the
 * shared AppLockState, resets the stored pause data and finishes with RESULT_OK, while back
 * presses close the task instead of revealing the screens below.
 */
package com.zoho.sign.zohosign.applock.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import analytics.EventDispatcher
import animation.ShakeAnimations
import applock.AppLockManager
import app.auth2.LogoutViewModel
import app.ui.binding.FormFragmentBinding
import app.resources.ColorRes
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.focusAndShowKeyboard
import com.zoho.sign.sdk.extension.getThemeAttrValue
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.AuthenticationTag
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.ZSEvents
import app.resources2.ResIdsPrimary
import app.res.StyleIds

class AppLockEntryActivity : AppCompatActivity() {

    private lateinit var binding: FormFragmentBinding
    private lateinit var viewModel: LogoutViewModel
    /**
     * Repository calls through application read and write the stored PIN, the biometric flag and
     * the pause data.
     */
    private val application = ZSApplication.getInstance()
    private val authManager = AppLockManager.getInstance()
    private val appUtils = AppUtils.getInstance()
    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. The codes handled match those that AppLockActivity's
     * finishWithResult sets; any other result, such as a cancel, leaves the user on the PIN field.
     */
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> unlockApp()

            // Biometric lockout reported by AppLockActivity
            61 -> {
                // After a lockout the row is hidden now, and the stored flag is cleared so
                // setupLockScreen will not show the row on later launches.
                showToast(this, getString(ResIdsPrimary.disableBiometrics))
                binding.fingerprintLayout.visibility = View.GONE
                EventDispatcher.track(ZSEvents.Settings.DisableBiometric)
                application.repository.setBiometricEnabled(false)
            }

            else -> {}
        }
    }
    /**
     * finishAffinity closes this activity and the activities below it with the same affinity, so
     * back never reveals locked screens.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAffinity()
        }
    }

    private fun resetPasswordField() {
        // Runs on every keystroke, but does work only once after showWrongPin has set dirty,
        // restoring the normal tint, footer text and colour.
        if (!binding.dirty) return
        binding.dirty = false
        binding.appLockPassword.background.setColorFilter(
            PorterDuffColorFilter(getThemeAttrValue(this), PorterDuff.Mode.SRC_IN)
        )
        binding.footerText.text = getString(ResIdsPrimary.lock_app_verify_pass)
        binding.footerText.setTextColor(AppUtils.getInstance().getColor(ColorRes.normalText, this))
        this.focusAndShowKeyboard(binding.appLockPassword)
    }

    private fun startBiometricAuth() {
        authManager.launchAuthentication(
            this, authLauncher, AuthenticationTag.BIOMETRIC_AUTH_MODE.tagName,
            false, true
        )
    }

    private fun setupLockScreen() {
        observeNetworkState()
        val isBiometricEnabled = application.repository.isBiometricEnabled()

        if (isBiometricEnabled) {
            // Availability is checked again on every launch; if biometrics can no longer be used,
            // the stored flag is cleared and the PIN field gets focus instead.
            val (available, _) = authManager.checkBiometricAvailability(this)
            if (available) {
                binding.fingerprintLayout.visibility = View.VISIBLE
                // The prompt starts on its own only while the shared state is still locked;
                // otherwise the user taps the row.
                if (AppLockState.getInstance().isLocked()) startBiometricAuth()
            } else {
                application.repository.setBiometricEnabled(false)
                this.focusAndShowKeyboard(binding.appLockPassword)
            }
        } else {
            this.focusAndShowKeyboard(binding.appLockPassword)
        }

        binding.fingerprintLayout.setOnClickListener { startBiometricAuth() }

        binding.appLockPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val text = v?.text.toString().trim()
                // Below four characters the action is consumed and nothing is verified; from four
                // up, only IME_ACTION_DONE triggers verifyPin.
                if (text.length < 4) return true
                return when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        verifyPin(binding.appLockPassword.text.toString().trim())
                        true
                    }

                    else -> false
                }
            }
        })

        binding.appLockPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears any error styling left by the previous wrong entry before the new text is
                // checked.
                resetPasswordField()
                // Verify as soon as a 4-7 character entry reaches the stored PIN's length
                val entry = s.toString().trim()
                val len = entry.length
                if (len in 4..7) {
                    val legacyPin = application.repository.getAppLockPin()
                    // Example: with stored PIN 123456, typing the sixth character verifies. A
                    // wrong 6-character entry shows the error, and the next keystroke clears it.
                    if (legacyPin.isNotEmpty() && len == legacyPin.length) verifyPin(entry)
                }
                // Eight characters always triggers verification, counting untrimmed text. With a
                // shorter or empty stored PIN, verifyPin sees a length mismatch and shows the
                // wrong-PIN state.
                if (s.toString().length == 8) {
                    verifyPin(s.toString().trim())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun verifyPinCode(code: String) {
        // An empty stored PIN never matches, so it cannot unlock even an empty entry.
        val stored = application.repository.getAppLockPin()
        if (stored.isNotEmpty() && stored == code) {
            unlockApp()
        } else {
            showWrongPin()
        }
    }

    private fun unlockApp() {
        authManager.resetAttemptCount()
        // Clears the shared lock flag, which LockTimestampObserver sets again on the next onStop.
        // It also zeroes the stored pause time and clears the reboot flag.
        AppLockState.getInstance().unlock()
        ZSApplication.getInstance().repository.apply {
            setSystemRebooted(false)
            setAppPauseTime(0L)
        }
        // The result is set before finish so the caller sees the unlock.
        setResult(RESULT_OK)
        finish()
        hideKeyboardInActivity(this)
    }

    private fun showWrongPin() {
        // Marks the field dirty so resetPasswordField restores normal styling on the next
        // keystroke.
        binding.dirty = true
        binding.footerText.apply { setTextColor(resolveThemeColor(this@AppLockEntryActivity, StyleIds.errorText)) }
        binding.appLockPassword.background.setColorFilter(
            PorterDuffColorFilter(
                resolveThemeColor(this, StyleIds.errorText),
                PorterDuff.Mode.SRC_IN
            )
        )

        // getLockoutMessage returns either text to display or the literal logout, which ends the
        // session through LogoutViewModel.
        val message = authManager.getLockoutMessage(this)
        if (message == "logout") {
            logout()
        } else {
            binding.footerText.text = message
            binding.appLockPassword.startAnimation(ShakeAnimations.createShakeAnimation())
        }
    }

    private fun logout() {
        viewModel.logout()
    }

    private fun observeNetworkState() {
        // Follows the logout started from showWrongPin. LOADING shows a progress dialog, FAILED
        // and NO_INTERNET dismiss it, and SUCCESS dismisses it and switches to the first account;
        // NONE is ignored.
        viewModel.networkState.observe(this) { state ->
            when (state.status) {
                NetworkStatus.FAILED -> appUtils.dismissProgressDialog(supportFragmentManager)
                NetworkStatus.NONE -> {}
                NetworkStatus.LOADING -> appUtils.showProgressDialog(
                    getString(ResIdsPrimary.logoutProgress),
                    supportFragmentManager
                )

                NetworkStatus.NO_INTERNET -> appUtils.dismissProgressDialog(supportFragmentManager)
                NetworkStatus.SUCCESS -> {
                    appUtils.dismissProgressDialog(supportFragmentManager)
                    appUtils.switchToFirstAccount()
                }
            }
        }
    }

    private fun verifyPin(code: String) {
        // The length check runs before any comparison, so a wrong-length entry, or any entry when
        // no PIN is stored, goes straight to showWrongPin.
        if (
            application.repository.getAppLockPin().isNotEmpty()
            && code.length == application.repository.getAppLockPin().length
        ) {
            verifyPinCode(code)
        } else {
            showWrongPin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate: portrait on phones, the user's choice on
        // tablets.
        application.requestInAppReview(this)
        if (appUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        binding = FormFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        binding.root.applyEdgeToEdgeInsets(window)
        // The secure flag keeps PIN entry out of screenshots and the recents preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        // viewModel must be assigned before setupLockScreen, because observeNetworkState reads it;
        // reading either lateinit field earlier would throw.
        viewModel = ViewModelProvider(this)[LogoutViewModel::class.java]
        setupLockScreen()
    }

    override fun onDestroy() {
        // Hides the keyboard in case the PIN field still has focus as the activity goes away.
        hideKeyboardInActivity(this)
        super.onDestroy()
    }
}

// The lock screen's views under the names this activity gives them: the text input takes the
// PIN, and the row container holds the fingerprint option.
private val FormFragmentBinding.appLockPassword get() = searchInput
private val FormFragmentBinding.fingerprintLayout get() = container
