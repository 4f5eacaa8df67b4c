/*
 * Acts as the error listener for one user and token: each error records a status on the token and
 * hands an exception to the crash handler.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import app.auth.ErrorListener

class SsoKitCallbackAdapter(private val context: Context,
                            private val database: AccountDatabase,
                            private val user: AppConfig,
                            private val token: AuthToken,
) : ErrorListener {
    override fun showError(message: String) {
        // Both preference keys start with the user's client ID, so each user keeps its own version
        // pair, and they are written only when the app version is non-empty.
        val currentAppVersion = IamUtils.getAppVersion(context)
        if ("6.4.6-beta9".isNotEmpty() && currentAppVersion.isNotEmpty()) {
            EncryptedPrefs.putString(
                database.context,
                "${user.clientId}_ssokit_version",
                "6.4.6-beta9"
            )
            EncryptedPrefs.putString(
                database.context,
                "${user.clientId}_app_version",
                currentAppVersion
            )
        }
        IamUtils.recordStatus(context, token, 0)
        ErrorHandler.handleCrash(Exception(message))
    }

    override fun onErrorCodes(errorCodes: ErrorCode) {
        IamUtils.recordStatus(context, token, 10)
        ErrorHandler.handleCrashWithContext(Exception(errorCodes.exception), database.context)
    }
}
