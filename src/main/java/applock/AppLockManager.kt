package applock

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import app.resources2.ResIdsPrimary
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.activity.AppLockActivity
import com.zoho.sign.zohosign.applock.activity.AppLockState

/**
 * Opens [AppLockActivity] to set, verify or configure the app lock, and counts wrong PIN entries.
 * The PIN, the biometric flag and the wrong-entry count are kept by the app's repository.
 */
class AppLockManager private constructor() {

    private val repository
        get() = ZSApplication.getInstance().repository

    /** Opens the PIN screen in set-PIN mode. */
    fun launchSetPin(context: Context, launcher: ActivityResultLauncher<Intent>, authenticationTag: String) {
        launcher.launch(buildIntent(context, authenticationTag).putExtra("isSetPin", true))
    }

    /** Opens the lock screen in configure mode, to confirm the current lock before changing it. */
    fun launchConfigure(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        authenticationTag: String,
        usePassword: Boolean
    ) {
        launcher.launch(
            buildIntent(context, authenticationTag)
                .putExtra("isConfigure", true)
                .putExtra("usePassword", usePassword)
        )
    }

    /**
     * Opens the lock screen to authenticate; [isConfigure] is set when a setting is being turned on,
     * [usePassword] when the prompt offers the password instead of a plain cancel.
     */
    fun launchAuthentication(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        authenticationTag: String,
        isConfigure: Boolean,
        usePassword: Boolean = false
    ) {
        launcher.launch(
            buildIntent(context, authenticationTag)
                .putExtra("isConfigure", isConfigure)
                .putExtra("usePassword", usePassword)
        )
    }

    /**
     * First: whether a strong or weak biometric can be used now. Second: the reason when it
     * cannot, empty otherwise.
     */
    fun checkBiometricAvailability(context: Context): Pair<Boolean, String> {
        return when (BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> Pair(true, "")
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Pair(false, ErrorCode.no_device_lock_enrolled.description)
            else -> Pair(false, context.getString(ResIdsPrimary.disableBiometrics))
        }
    }

    fun resetAttemptCount() {
        repository.setWrongPinCount(0)
    }

    /**
     * Records one more wrong PIN. After [MAX_ATTEMPTS] wrong entries in a row the count is reset
     * and "logout" is returned, which the PIN screen answers by signing the user out; before that
     * the message for a wrong PIN is returned.
     */
    fun getLockoutMessage(activity: Activity): String {
        val attempts = repository.getWrongPinCount() + 1
        if (attempts >= MAX_ATTEMPTS) {
            resetAttemptCount()
            return "logout"
        }
        repository.setWrongPinCount(attempts)
        return activity.getString(ResIdsPrimary.pinMismatchError)
    }

    private fun buildIntent(context: Context, authenticationTag: String): Intent =
        Intent(context, AppLockActivity::class.java).putExtra("authenticationTag", authenticationTag)

    companion object {
        private const val MAX_ATTEMPTS = 5

        @Volatile
        private var instance: AppLockManager? = null

        fun getInstance(): AppLockManager {
            return instance ?: synchronized(this) {
                instance ?: AppLockManager().also { instance = it }
            }
        }

        /** Creates the shared manager at start; a new process starts locked. */
        fun initialize() {
            getInstance()
            AppLockState.getInstance().lock()
        }
    }
}
