package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object AuthUtils {

    /** The error constant the server's error string names; unknown names become general_error. */
    @JvmStatic
    fun errorFromCode(code: String?): ErrorCode {
        return ErrorCode.values().firstOrNull { it.name == code } ?: ErrorCode.general_error
    }

    @JvmStatic
    fun errorFromMessage(message: String?): ErrorCode {
        val known = ErrorCode.values().firstOrNull { it.name == message }
        if (known != null) return known
        val error = ErrorCode.general_error
        error.setException(Throwable(message))
        return error
    }

    @JvmStatic
    fun errorWithDescription(description: String?): ErrorCode = errorFromMessage(description)

    @JvmStatic
    fun errorFromException(e: Exception): ErrorCode {
        val error = when (e) {
            is java.io.IOException -> ErrorCode.NETWORK_ERROR
            is NullPointerException -> ErrorCode.null_pointer_exception
            is IllegalStateException -> ErrorCode.illegal_State_Exception
            else -> ErrorCode.general_error
        }
        error.setException(e)
        return error
    }

    @JvmStatic
    fun getDefaultSignUpParams(): HashMap<String, String> = hashMapOf("hide_fs" to "true")

    /** Headers every accounts request carries: the client id and the device id once known. */
    @JvmStatic
    fun getRequestHeaders(context: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        SdkConfig.getInstance().clientId?.let { headers["X-Client-Id"] = it }
        DeviceIDHelper.getDeviceId(context)?.let { headers["X-Device-Id"] = it }
        return headers
    }

    @JvmStatic
    fun getHeaderParam(context: Context): HashMap<String, String> = getRequestHeaders(context)

    /** A call made for a user needs that user's access token. */
    @JvmStatic
    fun hasValidHeaders(headers: Map<String, String>): Boolean = !headers["Authorization"].isNullOrEmpty()

    /** A stored temporary token is reused until it expires. */
    @JvmStatic
    fun isStoredTokenValid(token: AccessToken?): Boolean = token != null && !token.isExpired(false)

    /** Token-endpoint headers, the same for SSO and local-store logins. */
    @JvmStatic
    fun getLoginHeaderParam(context: Context, isSso: Boolean): HashMap<String, String> = getRequestHeaders(context)

    @JvmStatic
    fun isCoroutineSupported(): Boolean = true

    /** True while the app has no stored user yet. */
    @JvmStatic
    fun isNewAppInstall(context: Context): Boolean = TokenDatabase.getInstance(context).getUsers().isEmpty()

    @JvmStatic
    fun isNewApp(context: Context): Boolean = isNewAppInstall(context)

    /** The OneAuth app holds the accounts (account mode OneAuth and the app installed). */
    @JvmStatic
    fun isOneAuthEnabled(context: Context): Boolean = SdkConfig.getInstance().isOneAuthAvailable(context)

    /**
     * The running package is signed: the package manager reports at least one signing
     * certificate for it.
     */
    @JvmStatic
    fun isSignatureValid(context: Context): Boolean {
        return try {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= 28) {
                val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                info.signingInfo?.apkContentsSigners?.isNotEmpty() == true
            } else {
                @Suppress("DEPRECATION")
                val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                @Suppress("DEPRECATION")
                info.signatures?.isNotEmpty() == true
            }
        } catch (e: Exception) {
            false
        }
    }

    /** The launch sync is due for a zuid that has not finished one since the last reset. */
    @JvmStatic
    fun isLaunchSyncNeeded(context: Context?, zuid: String): Boolean {
        return EncryptedPrefs.getLong(context, zuid + "_launch_sync_start_time") == -1L ||
            EncryptedPrefs.getInt(context, zuid) < 10
    }

    /** A launch-sync window lasts one day from its stored start time. */
    @JvmStatic
    fun isLaunchSyncExpired(startTime: Long): Boolean {
        return startTime <= 0L || System.currentTimeMillis() - startTime >= 24L * 60 * 60 * 1000
    }

    @JvmStatic
    fun getRemoteLoginToken(clear: Boolean): String? {
        val token = SdkConfig.getInstance().remoteToken
        if (clear) SdkConfig.Builder.getInstance().setTokenKey(null)
        return token
    }

    /** Removes the user's entry (both account types) from the system account manager. */
    @JvmStatic
    fun removeUserAccount(user: AppUserWithTokens, context: Context) {
        try {
            val am = AccountManager.get(context)
            val info = user.getUserData()
            am.removeAccountExplicitly(Account(info.zuid, SdkConfig.getInstance().getAppPackage(true)))
            am.removeAccountExplicitly(Account(info.email, SdkConfig.getInstance().getAppPackage(false)))
        } catch (e: Exception) {
            ErrorHandler.handleCrashWithContext(e, context)
        }
    }
}
