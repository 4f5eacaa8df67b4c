package com.zoho.accounts.zohoaccounts

import android.content.Context

object IamUtils {
    /** The app's version name, or an empty string when the package cannot be read. */
    @JvmStatic
    fun getAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** Network calls run on a coroutine; kotlinx-coroutines is always on the class path. */
    @JvmStatic
    fun isAsyncSupported(): Boolean = AuthUtils.isCoroutineSupported()

    /** Records the last SSO-kit status of the token's user (0 = message error, 10 = error code). */
    @JvmStatic
    fun recordStatus(context: Context, token: AuthToken, status: Int) {
        EncryptedPrefs.putInt(context, "${token.zuid}_ssokit_status", status)
    }
}
