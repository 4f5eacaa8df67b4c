/*
 * Locks the app behind a PIN, with an optional biometric prompt, until the user proves who they
 * are. AppLockEntryActivity has two routes to success: the biometric result arrives through
 * activityResultLauncher, and typed PINs go through checkPinEntry and then verifyPin. Both end in
 * onPinVerified, which returns RESULT_OK and closes the screen. A failed PIN goes to showPinError,
 * which may start a logout. The shared foreground flag in SignDelegate decides whether the
 * biometric prompt starts on its own and whether onResume closes the screen straight away.
 */
package com.zoho.sign.zohosign.applock

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.rest.SignResponseResult
import com.zoho.sign.zohosign.util.SignDelegate
import biometric.BiometricAuthHelper
import databinding.AppLockBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import extensions.getDefaultTintColor
import extensions.hideKeyboard
import extensions.showKeyboard

class AppLockEntryActivity : AppCompatActivity() {

    private lateinit var binding: AppLockBinding
    private val signDelegate = SignDelegate.getInstance()
    private val authRepository = signDelegate.signRepository
    private val loadingHelper = signDelegate.sessionManager
    private val signPreference = signDelegate.preferences
    private val biometricHelper = BiometricAuthHelper.getInstance()
    /**
     * Read from the "FROM_LOGIN" extra in onCreate and onNewIntent, with false as the default;
     * only the back-press handling uses it.
     */
    private var isFromLogin = false

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. Result codes other than the two handled below are ignored, so the screen stays
     * open.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Setting the foreground flag here stops setupViews from prompting again and makes
                // onResume finish the activity.
                signDelegate.setAppForeground(true)
                onPinVerified()
            }

            // Biometric authentication disabled after too many failed attempts
            61 -> {
                loadingHelper.showErrorDialog(
                    this, getString(
                        R.string.
                            zsign_security_fragment_biometrics_disable_max_attempt_reached
                    )
                )
                // Hiding the button and clearing the preference stops later setupViews calls from
                // offering or starting biometrics.
                binding.fingerPrintLayout.visibility = View.GONE
                AnalyticsTracker.trackEvent(AnalyticsEvent.DisableBiometric)
                signPreference.isBiometricEnabled = false
            }
        }
    }


    /**
     * Back never reveals the locked screens beneath: the screen either goes to the launcher or
     * sends the whole task to the back.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isFromLogin) {
                // Move to home screen
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                moveTaskToBack(true)
            }
        }
    }


    private fun startBiometricAuth() {
        // The launcher is passed so that the biometric outcome comes back through the callback on
        // activityResultLauncher.
        biometricHelper.authenticate(
            this,
            activityResultLauncher, AuthenticationTag.BIOMETRIC_AUTH_MODE.tagName, false
        )
    }

    private fun setupViews() {
        if (signPreference.isBiometricEnabled) {
            val biometricState = BiometricAuthHelper().checkAvailability(this)

            // Only the first value of the availability pair is read.
            if (biometricState.first) {
                binding.fingerPrintLayout.visibility = View.VISIBLE
                // Biometrics start on their own only when the app is not yet marked foreground.
                if (!signDelegate.isAppForeground()) {
                    startBiometricAuth()
                }
            } else {
                // If biometrics are no longer available, the preference is cleared and the screen
                // falls back to PIN entry.
                signPreference.isBiometricEnabled = false
                showKeyboard(this, binding.passphraseEditText)
            }
        } else {
            showKeyboard(this, binding.passphraseEditText)
        }

        binding.biometricButton.setOnClickListener {
            startBiometricAuth()
        }
        // Stays disabled until the text watcher sees at least 4 characters.
        binding.submitButton.isEnabled = false

        binding.submitButton.setOnClickListener {
            checkPinEntry(binding.passphraseEditText.text.toString().trim())
        }

        // The Done key submits only when the trimmed text has 4 or more characters; returning
        // false leaves the key to the default editor handling.
        binding.passphraseEditText.setOnEditorActionListener { v, actionId, _ ->
            if (v?.text.toString().trim().length >= 4) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkPinEntry(binding.passphraseEditText.text.toString().trim())
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        binding.passphraseEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any edit clears the error styling left by showPinError and shows the keyboard
                // again.
                showEnterPinPrompt()
                // Here the length counts untrimmed text: "123" keeps the button disabled and
                // "1234" enables it, but "123 " also enables it, and checkPinEntry then receives
                // "123".
                binding.submitButton.isEnabled = !text.isNullOrEmpty() && text.length >= 4
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

    }

    /**
     * Validates the entered PIN against the saved app lock PIN.
     */
    private fun verifyPin(enteredCode: String) {
        val storedPin = signPreference.appLockPin

        // When no PIN is stored, the empty value never matches, so every entry fails.
        if (storedPin.isNotEmpty() && storedPin == enteredCode) {
            hideKeyboard(this)
            onPinVerified()
        } else {
            showPinError()
        }
    }

    private fun onPinVerified() {
        biometricHelper.cancelAuthentication()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showPinError() {
        binding.passPhraseMessage.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.errorTextColor,
                null
            )
        )
        binding.passphraseEditText.background.colorFilter = PorterDuffColorFilter(
            ResourcesCompat.getColor(resources, R.color.errorTextColor, null),
            PorterDuff.Mode.SRC_IN
        )
        // The helper returns either "logout", which signs the user out, or a message that is shown
        // in place of the prompt.
        when (val action = biometricHelper.getPinFailureAction(this)) {
            "logout" -> startLogout()
            else -> binding.passPhraseMessage.text = action
        }

        // Undoes the spinner that checkPinEntry showed.
        binding.passPhraseVerifyImage.visibility = View.VISIBLE
        binding.passPhraseProgress.visibility = View.GONE
    }

    private fun startLogout() {
        loadingHelper.showProgressDialog(
            getString(R.string.zsign_common_logout_progress_message),
            supportFragmentManager
        )
        // The package name is passed to the repository's logout request, and the result is
        // observed as LiveData bound to this activity's lifecycle.
        val logoutResult = authRepository.getLogoutResult(this.packageName)
        logoutResult.observe(this) {
            // Observers are removed on the first emission, so only one logout result is handled.
            // On any status other than SUCCESS the dialog just closes and the lock screen stays.
            logoutResult.removeObservers(this@AppLockEntryActivity)
            loadingHelper.dismissProgressDialog()
            when (it.apiResponseStatus) {
                SignResponseResult.SUCCESS -> {
                    authRepository.logoutUser(this)
                }
                else -> {}
            }
        }
    }

    private fun checkPinEntry(enteredCode: String) {
        val storedPin = signPreference.appLockPin
        val expectedPinLength = storedPin.length

        // A length mismatch fails before any comparison. With "4821" stored, "482" goes straight
        // to showPinError, while "4820" goes on to verifyPin.
        val isValidLength = storedPin.isNotEmpty() && enteredCode.length == expectedPinLength

        if (isValidLength) {
            binding.passPhraseVerifyImage.visibility = View.GONE
            // The spinner shows only briefly, because verifyPin runs right away and either
            // finishes the activity or calls showPinError.
            binding.passPhraseProgress.visibility = View.VISIBLE
            verifyPin(enteredCode)
        } else {
            showPinError()
        }
    }


    private fun showEnterPinPrompt() {
        binding.passPhraseMessage.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.hintTextColor,
                null
            )
        )
        binding.passphraseEditText.background.colorFilter = PorterDuffColorFilter(
            getDefaultTintColor(this),
            PorterDuff.Mode.SRC_IN
        )

        binding.passPhraseMessage.text =
            getString(R.string.zsign_pin_authentication_fragment_enter_pin_message)

        showKeyboard(this, binding.passphraseEditText)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setupViews, because setupViews touches binding views
        // and binding is lateinit.
        binding = AppLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressCallback)
        isFromLogin = intent.getBooleanExtra("FROM_LOGIN", false)
        setupViews()
    }

    override fun onNewIntent(intent: Intent?) {
        intent?.let {
            // Only the flag is refreshed on a new intent; the views and any biometric prompt stay
            // as they were.
            isFromLogin = it.getBooleanExtra("FROM_LOGIN", false)
        }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Closing here sets no result of its own, so the caller receives RESULT_CANCELED unless a
        // result was set earlier.
        if (signDelegate.isAppForeground()) {
            finish()
        }
    }

}
