/*
 * Runs one app-lock check, either a PIN dialog or a system biometric prompt, chosen by the
 * intent's authenticationTag extra, and reports the outcome through setResult before finishing.
 * onCreate reads the extras first, then startAuthentication picks the branch. Every biometric
 * outcome goes through finishWithResult, which attaches an errorData bundle holding the error code
 * and message. The window is marked secure, and back presses close the activity through the same
 * pop-and-finish path.
 */
package com.zoho.sign.zohosign.applock.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import applock.AppLockManager
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.AuthenticationTag
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.BackPressHandler
import java.util.concurrent.Executor
import pin.PinDialogFragment
import app.resources2.ResIdsPrimary

class AppLockActivity : AppCompatActivity() {

    /**
     * Holds the prompt built in showBiometricPrompt; it stays null unless the biometric branch
     * runs.
     */
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Filled by readIntentExtras from the isSetPin extra and passed unchanged to
     * PinDialogFragment.newInstance.
     */
    private var setPinMode: Boolean = false
    /**
     * When true, the biometric prompt shows the configuration description instead of the
     * verification one.
     */
    private var configureMode: Boolean = false
    /**
     * Only changes the negative button's label; pressing that button still ends with
     * RESULT_CANCELED and ERROR_NEGATIVE_BUTTON.
     */
    private var usePassword: Boolean = false
    private val lifecycleHelper = BackPressHandler()
    /**
     * Compared against AuthenticationTag.tagName values; a null or unknown tag matches neither
     * branch of startAuthentication, so no prompt is shown and no result is set.
     */
    private var authenticationTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ZSApplication.getInstance().requestInAppReview(this)
        // Orientation is requested before super.onCreate, so phones stay portrait while tablets
        // follow the user's setting.
        if (AppUtils.getInstance().isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Registered before super.onCreate; back presses pop and finish without calling setResult,
        // leaving the default RESULT_CANCELED.
        registerBackHandler(this, lifecycle) { popBackStackAndFinish() }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // FLAG_SECURE keeps the lock screen out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The extras must be read before startAuthentication, which branches on authenticationTag.
        readIntentExtras()
        startAuthentication()
    }

    private fun popBackStackAndFinish() {
        // Pops any fragment left on the back stack before finishing.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        finish()
    }

    private fun startAuthentication() {
        when (authenticationTag) {
            AuthenticationTag.PRIMARY_AUTH_MODE.tagName -> {
                val pinDialog = PinDialogFragment.newInstance(setPinMode)
                // After recreation the fragment manager restores an earlier PIN dialog, so a new
                // one is shown only when none exists under this tag.
                val existing =
                    supportFragmentManager.findFragmentByTag("pinAuthenticationTag")
                if(existing == null) pinDialog.show(
                    supportFragmentManager,
                    "pinAuthenticationTag"
                )
            }

            AuthenticationTag.BIOMETRIC_AUTH_MODE.tagName -> {
                val executor = ContextCompat.getMainExecutor(this)
                // The first component decides availability; the second is returned as the error
                // message, with error code 0.
                val (available,error) = AppLockManager.getInstance().checkBiometricAvailability(this)
                if (available) {
                    showBiometricPrompt(executor)
                } else {
                    finishWithResult(
                        resultCode = Activity.RESULT_CANCELED,
                        errorCode = 0,
                        errString = error
                    )
                }
            }
        }
    }

    private fun showBiometricPrompt(executor: Executor) {
        // The builder requires negative button text because no device-credential authenticator is
        // set here.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getString(ResIdsPrimary.biometricAuthentication))
            setSubtitle(getString(ResIdsPrimary.verifyIdentity))
            setDescription(if (configureMode) getString(ResIdsPrimary.authenticateBiometricConfigurationDescription) else getString(ResIdsPrimary.authenticationBiometricVerificationDescription))
            setNegativeButtonText(if (usePassword) getString(ResIdsPrimary.usePassword) else getString(ResIdsPrimary.cancelText))
        }.build()

        biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)

                    // Error codes not listed below end the activity as cancelled.
                    when (errorCode) {
                        // The negative button, whatever its label, lands here; the caller can tell
                        // it apart from a user cancel only by the errorCode inside errorData.
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            finishWithResult(
                                resultCode = Activity.RESULT_CANCELED,
                                errorCode = errorCode,
                                errString = errString
                            )
                        }
                        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            // Result code 61 reports a biometric lockout to the caller
                            finishWithResult(
                                resultCode = 61,
                                errorCode = errorCode,
                                errString = errString
                            )
                        }
                        BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED -> {
                          finishWithResult(
                                resultCode = Activity.RESULT_CANCELED,
                                errorCode = errorCode,
                                errString = errString
                            )
                        }
                        else -> {
                            finishWithResult(
                                resultCode = Activity.RESULT_CANCELED,
                                errorCode = errorCode,
                                errString = errString
                            )
                        }
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {

                    super.onAuthenticationSucceeded(result)
                    // Success reports errorCode -1 and an empty message, so the errorData bundle
                    // is attached even with RESULT_OK.
                    finishWithResult(Activity.RESULT_OK, -1, "")
                }
            }
        )

        // Callbacks run on the main executor passed in, so finishWithResult touches the activity
        // on the main thread.
        biometricPrompt?.authenticate(promptInfo)
    }

    private fun readIntentExtras() {
        setPinMode = intent.getBooleanExtra("isSetPin", false)
        configureMode = intent.getBooleanExtra("isConfigure", false)
        authenticationTag = intent.getStringExtra("authenticationTag")
        usePassword = intent.getBooleanExtra("usePassword", false)
    }

    /**
     * Every outcome returns an Intent whose errorData extra holds errorCode as an int and
     * errString as a String. For example, a lockout yields result code 61 with ERROR_LOCKOUT in
     * the bundle.
     */
    fun finishWithResult(resultCode: Int, errorCode: Int, errString: CharSequence) {
        val errorData = Bundle().apply {
            putInt("errorCode", errorCode)
            putString("errorString", errString.toString())
        }
        val data = Intent().apply {
            putExtra("errorData",errorData)
        }
        setResult(resultCode,data)
        // setResult runs before finish so the caller receives these values.
        popBackStackAndFinish()
    }

    fun registerBackHandler(
        fragmentActivity: ComponentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        lifecycleHelper.attach(fragmentActivity, lifecycle, onBackPressed)
    }
}
