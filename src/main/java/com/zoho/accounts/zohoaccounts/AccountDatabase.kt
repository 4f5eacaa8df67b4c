package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import app.auth.RootCheckCallback
import callbacks.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network2.ApiClient
import sign.enums.OAuthError

class AccountDatabase {

    private fun persistentUserCallback(user: AppConfig, callback: SignInCallback?): SignInCallback {
        return object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {
                // The flag is written first and the user is then read back, so currentUser holds
                // the stored flag before the caller's onSuccess runs.
                if (user.isPersistent) {
                    StringUtils.getDatabase(context).updateUserFlag(user.userId, 1)
                    val updatedUser = StringUtils.getDatabase(context).getUser(user.userId)
                    updateCurrentUser(updatedUser)
                }
                callback?.onSuccess(iamToken)
            }

            override fun onError(errorCode: ErrorCode?) {
                callback?.onError(errorCode)
            }

            override fun onComplete() {
                callback?.onComplete()
            }
        }
    }

    private fun headersCallback(action: String, token: String): HeadersCallback {
        return object : HeadersCallback {
            override fun addHeaders(headers: MutableMap<String, String>) {
                val params = HashMap<String, String>()
                params["new_verify"] = "true"
                if (currentUser != null && currentUser!!.isPersistent) {
                    headers["X-Client-Id"] = SdkConfig.getInstance().cid
                }
                val url = UrlUtils.buildUrl(currentUser!!.accountsBaseUrl, token)
                // When async is supported, the request runs on the IO dispatcher and the result is
                // handled on Main. The early return stops the blocking call below from sending the
                // same request a second time.
                if (IamUtils.isAsyncSupported()) {
                    // Network call off the main thread, result handled back on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        val response = ApiClient.from(context)?.postForm(url, params, headers)
                        withContext(Dispatchers.Main) {
                            handleResponse(action, token, response)
                        }
                    }
                    return
                }
                val response = ApiClient.from(context)?.postForm(url, params, headers)
                handleResponse(action, token, response)
            }

            override fun onError(errorCode: ErrorCode) {
                signInCallback?.onError(errorCode)
            }
        }
    }

    private fun googleRootCheckCallback(activity: Activity, clientId: String): RootCheckCallback {
        return object : RootCheckCallback {
            override fun onProceed() {
                // rootCallback completes before the Google sign-in screen is started.
                rootCallback?.onComplete()
                GoogleSignInActivity(activity, clientId).signIn()
            }

            override fun onRooted() {
                rootCallback?.onError(ErrorCode.rooted_device)
            }
        }
    }

    fun closeAccount(user: AppConfig, callback: ResultCallback) {
        val tokenManager = AccountTokenManager.getInstance(context)
        GlobalScope.launch {
            val result = withContext(Dispatchers.IO) {
                tokenManager.getToken(user, true, false)
            }
            withContext(Dispatchers.Main) {
                // The event is recorded only on OK, but finishWithResult runs for every result.
                if (result.code == ErrorCode.OK) {
                    StringUtils.getDatabase(context).recordEvent(user.userId, "close_account", System.currentTimeMillis())
                }
                finishWithResult(user, result, callback, "close_account")
            }
        }
    }

    fun openEvent(user: AppConfig?, event: OAuthError, callback: ResultCallback) {
        val tokenManager = AccountTokenManager.getInstance(context)
        GlobalScope.launch {
            // With no user, the callback gets OK on Main without fetching a token or recording any
            // event.
            if (user == null) {
                withContext(Dispatchers.Main) {
                    callback.onResult(AuthToken(ErrorCode.OK))
                }
                return@launch
            }
            val result = withContext(Dispatchers.IO) {
                tokenManager.getToken(user, true, false)
            }
            withContext(Dispatchers.Main) {
                finishWithResult(user, result, callback, event.name)
            }
        }
    }

    /**
     * Callback that ignores all results, for calls whose outcome is not needed.
     */
    private fun emptyCallback(): SignInCallback {
        return object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {}

            override fun onError(errorCode: ErrorCode?) {}

            override fun onComplete() {}
        }
    }

    private fun loginListener(
        location: String?,
        refreshToken: String,
        accessToken: AccessToken,
        scopes: String?,
        action: String?,
        accountsUrl: String?
    ): AppConfig.LoginListener {
        return object : AppConfig.LoginListener {
            override fun onLoginError(errorCode: ErrorCode) {
                if (errorCode == ErrorCode.user_already_logged_in) {
                    // The user is already signed in: drop the new token and refresh the existing account instead
                    AccountTokenManager.getInstance(context).revokeRefreshToken(accountsUrl, refreshToken, null)
                    // Reached only for user_already_logged_in. The new refresh token has already
                    // been revoked, and the existing account is refreshed instead. If no stored
                    // user matches the zuid, nothing is reported to the caller.
                    val user = findUser(errorCode.zuid)
                    if (user != null) {
                        refreshTokenFor(user, object : SignInCallback() {
                            override fun onSuccess(iamToken: AuthToken?) {
                                CallbackRouter.getRouter(context).updateUser(user)
                                processTokenResult(action, iamToken, signInCallback)
                            }

                            override fun onError(tokenErrorCode: ErrorCode?) {
                                // A null token error falls back to the original login error, so
                                // reportError always gets a code.
                                reportError(action, tokenErrorCode ?: errorCode)
                            }

                            override fun onComplete() {}
                        })
                    }
                    // Returning here keeps the already-logged-in case from also going through
                    // reportError.
                    return
                }
                reportError(action, errorCode)
            }

            override fun onLoginSuccess(userData: AppConfig) {
                // The location is set before addUser, so the stored user already carries it.
                userData.setLocation(location)
                addUser(userData, refreshToken, accessToken, scopes, signInCallback, action)
                notifyLogin(userData, AuthToken(accessToken))
            }
        }
    }

    private fun eventCallback(result: AuthToken, user: AppConfig, action: String, callback: ResultCallback): SignInCallback {
        return object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {
                // This checks the earlier token result, not iamToken, so the event is recorded
                // only when that earlier fetch succeeded.
                if (result.code == ErrorCode.OK) {
                    StringUtils.getDatabase(context).recordEvent(user.userId, action, System.currentTimeMillis())
                }
                deliverResult(iamToken, callback)
            }

            override fun onError(errorCode: ErrorCode?) {
                // Every error except invalid_mobile_code goes to crash reporting. The error is
                // still passed to the callback either way.
                if (errorCode != ErrorCode.invalid_mobile_code) {
                    ErrorHandler.handleCrash(Throwable("zuid:" + errorCode?.name + ':' + errorCode?.exception))
                }
                deliverResult(AuthToken(errorCode), callback)
            }

            override fun onComplete() {}
        }
    }

    private fun fetchUserInfo(
        url: String,
        params: HashMap<String, String>,
        headers: Map<String, String>,
        storeUser: Boolean,
        accountsUrl: String?,
        listener: AppConfig.LoginListener,
        refreshToken: String?,
        isSsoAccount: Boolean
    ) {
        // The network call runs on IO, and handleUserInfo always runs on Main.
        GlobalScope.launch(Dispatchers.IO) {
            val response = ApiClient.from(context)?.postForm(url, params, headers)
            withContext(Dispatchers.Main) {
                handleUserInfo(response, storeUser, accountsUrl, listener, refreshToken, isSsoAccount)
            }
        }
    }


    class MainSyncTask(
        private val tokenManager: AccountTokenManager,
        private val context: Context,
        private val params: AuthToken,
        private val config: AppConfig,
        private val manager: AccountDatabase
    ) {
        suspend fun sync() {
            val response =
                tokenManager.revokeAccessToken(context, params, config)
            // The revoke call runs on the caller's dispatcher; only the result handling runs on
            // the main thread.
            withContext(Dispatchers.Main) {
                manager.handleMainSync(context, response, params, config)
            }
        }
    }

    class LaunchSyncTask(
        private val mutex: Mutex,
        private val manager: AccountDatabase,
        private val zuid: String,
        private val params: AuthToken,
        private val config: AppConfig
    ) {
        suspend fun sync() {
            // The lock makes the check, the counter reset and launchSync one step, so concurrent
            // launches for the same zuid cannot both pass the check and sync twice.
            mutex.withLock {
                if (manager.hasZuid(zuid) && manager.hasValidToken(params) && AuthUtils.isLaunchSyncNeeded(manager.getContext(), zuid)) {
                    val attemptCount = EncryptedPrefs.getInt(manager.getContext(), zuid)
                    val expiryTimeKey = zuid + "_launch_sync_start_time"
                    val expiryTimeStamp = EncryptedPrefs.getLong(manager.getContext(), expiryTimeKey)

                    // Below 10 attempts the sync always runs; from 10 on it runs only when a reset
                    // is due or the stored start time has expired.
                    if (attemptCount >= 10) {
                        var ssokitVersion = EncryptedPrefs.getString(manager.getContext(), "ssokit_version")
                        if (ssokitVersion == null) {
                            ssokitVersion = EncryptedPrefs.getString(manager.getContext(), zuid + "_ssokit_version")
                        }
                        val isLaunchSyncReset =
                            EncryptedPrefs.getString(manager.getContext(), config.getClientPrefix() + "_launch_sync_refresh")
                        // A reset is due unless this SDK version is already recorded
                        var resetCount = !(ssokitVersion != null && ssokitVersion == "6.4.6-beta9")
                        // A reset is due only when neither the stored version nor this client's
                        // refresh marker equals "6.4.6-beta9"; writing the marker below makes it
                        // happen once per client prefix.
                        resetCount = resetCount && isLaunchSyncReset != "6.4.6-beta9"
                        if (resetCount || AuthUtils.isLaunchSyncExpired(expiryTimeStamp)) {
                            if (resetCount) {
                                EncryptedPrefs.putString(
                                    manager.getContext(),
                                    config.getClientPrefix() + "_launch_sync_refresh",
                                    "6.4.6-beta9"
                                )
                            }
                            // The attempt count goes back to 0 and the start time to -1 before
                            // syncing.
                            EncryptedPrefs.putInt(manager.getContext(), zuid, 0)
                            EncryptedPrefs.putLong(manager.getContext(), expiryTimeKey, -1L)
                            manager.launchSync(manager.getContext()!!, params, config)
                        }
                    } else {
                        manager.launchSync(manager.getContext()!!, params, config)
                    }
                }
            }
        }
    }
}
