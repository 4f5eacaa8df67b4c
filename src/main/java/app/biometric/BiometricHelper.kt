/*
 * Puts an AndroidX BiometricPrompt behind a BiometricManager capability check and reports the
 * outcome through a BiometricCallback. authenticateIfAvailable is the entry point. It checks the
 * same set of authenticators that the prompt will request, and only if that check succeeds does it
 * build and show the prompt. Otherwise it reports an error at once. PromptCallback passes each
 * prompt result on to the listener.
 */
package app.biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.R

class BiometricHelper {
    private fun showBiometricPrompt(
        activity: FragmentActivity,
        listener: BiometricCallback,
        isDevicePinAllowed: Boolean
    ) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))

        if (isDevicePinAllowed) {
            promptInfo.setAllowedAuthenticators(
                BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL
            )
        } else {
            // Without device credential the library requires a negative button, and the button
            // must not be set when device credential is allowed, which is why there are two
            // branches.
            promptInfo.setAllowedAuthenticators(BIOMETRIC_STRONG or BIOMETRIC_WEAK)
            promptInfo.setNegativeButtonText(activity.getString(R.string.cancel_button))
        }

        val promptInfoObject = promptInfo.build()

        // The main executor makes every PromptCallback call, and so every listener call, run on
        // the UI thread.
        val executor = ContextCompat.getMainExecutor(activity)
        val biometricPrompt = BiometricPrompt(activity, executor, PromptCallback(listener))
        biometricPrompt.authenticate(promptInfoObject)
    }

    fun authenticateIfAvailable(
        activity: FragmentActivity,
        listener: BiometricCallback,
        isDevicePinAllowed: Boolean
    ) {
        val canAuthenticate = if (isDevicePinAllowed) {
            BiometricManager.from(activity)
                .canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        } else {
            BiometricManager.from(activity)
                .canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK)
        }
        when (canAuthenticate) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                this.showBiometricPrompt(activity, listener, isDevicePinAllowed)
            }

            else -> {
                // Every status other than success, such as no hardware or nothing enrolled, maps
                // to code 11 with the same description.
                listener.onError(11, ErrorCode.no_device_lock_enrolled.description)
            }
        }
    }

    class PromptCallback(private val listener: BiometricCallback) :
        BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            listener.onError(errorCode, errString.toString())
        }

        /**
         * This is called for a rejected biometric while the prompt stays open, so the listener can
         * get several -1 errors before a later success.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            listener.onError(-1, ErrorCode.device_lock_authentication_failed.description)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            listener.onSuccess()
        }

    }
}
