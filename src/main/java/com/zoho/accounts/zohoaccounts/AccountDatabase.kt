/*
 * Keeps the library's signed-in user state in one instance per process and routes sign-in and
 * token results between the accounts server, the token store and the app's callbacks. Token
 * records go through the store getter to TokenDatabase under type keys ("RT", "AT", "CS", "TT"),
 * and the current user's id is mirrored into encrypted preferences as current_zuid. Network work
 * runs in GlobalScope on the IO dispatcher, and results come back on the main dispatcher before
 * callbacks fire. The browser sign-in path runs exchangeAuthCode, then fetchUserInfo and
 * handleUserInfo, then the loginListener, which stores the user through addUser and reports
 * through the static signInCallback and the tokenResults live data. Launch syncs are throttled per
 * user by an attempt counter and a start time kept in encrypted preferences.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.auth.ErrorListener
import app.auth.RootCheckCallback
import com.zoho.accounts.zohoaccounts.AccountCallback as ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network2.ApiClient
import network2.ApiResponse
import sign.enums.OAuthError

/**
 * The constructor is private, so instances come only from getInstance, which keeps one per
 * process.
 */
class AccountDatabase private constructor(appContext: Context) {

    /**
     * Holds the application context when there is one, so the single instance does not keep an
     * Activity alive; it falls back to the given context otherwise.
     */
    @JvmField
    val context: Context = appContext.applicationContext ?: appContext

    /**
     * Wraps callback so that, on success for a persistent user, the stored user flag is set to 1
     * and the re-read user becomes current before callback hears of it. Errors and completion pass
     * straight through, and a null callback is allowed.
     */
    private fun persistentUserCallback(user: AppConfig, callback: SignInCallback?): SignInCallback {
        return object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {
                if (user.isPersistent) {
                    StringUtils.getDatabase(context).updateUserFlag(user.userId, 1)
                    // Re-reading makes the current user reflect the flag just written rather than
                    // the caller's copy.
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

    /**
     * Builds a HeadersCallback whose addHeaders posts a verification form to an address built from
     * the current user's accounts base URL and token, then hands the reply to handleResponse.
     * Errors go to the static signInCallback.
     */
    private fun headersCallback(action: String, token: String): HeadersCallback {
        return object : HeadersCallback {
            override fun addHeaders(headers: MutableMap<String, String>) {
                val params = HashMap<String, String>()
                params["new_verify"] = "true"
                // X-Client-Id is added only for a persistent current user. The headers map passed
                // in is changed in place and sent with the post.
                if (currentUser != null && currentUser!!.isPersistent) {
                    headers["X-Client-Id"] = SdkConfig.getInstance().clientId
                }
                val url = UrlUtils.buildUrl(currentUser!!.accountsBaseUrl, token)
                if (IamUtils.isAsyncSupported()) {
                    // Network call off the main thread, result handled back on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        val response = ApiClient.from(context)?.postForm(url, params, headers)
                        withContext(Dispatchers.Main) {
                            handleResponse(action, token, response)
                        }
                    }
                    // Returning here keeps the synchronous post below from running a second time.
                    return
                }
                // Without async support, the post runs on the caller's thread and handleResponse
                // follows directly.
                val response = ApiClient.from(context)?.postForm(url, params, headers)
                handleResponse(action, token, response)
            }

            override fun onError(errorCode: ErrorCode) {
                signInCallback?.onError(errorCode)
            }
        }
    }

    /**
     * On proceed, rootCallback is told the check completed before the sign-in activity starts for
     * clientId. On a rooted device, rootCallback gets rooted_device and no sign-in starts.
     */
    private fun googleRootCheckCallback(activity: Activity, clientId: String): RootCheckCallback {
        return object : RootCheckCallback {
            override fun onProceed() {
                rootCallback?.onComplete()
                GoogleSignInActivity(activity, clientId).signIn()
            }

            override fun onRooted() {
                rootCallback?.onError(ErrorCode.rooted_device)
            }
        }
    }

    /**
     * Fetches a token with getToken(user, true, false) on IO. Then, on the main thread, it records
     * a close_account event with the current time only when the result is OK. The result goes to
     * callback either way.
     */
    fun closeAccount(user: AppConfig, callback: ResultCallback) {
        val tokenManager = AccountTokenManager.getInstance(context)
        GlobalScope.launch {
            val result = withContext(Dispatchers.IO) {
                tokenManager.getToken(user, true, false)
            }
            withContext(Dispatchers.Main) {
                if (result.code == ErrorCode.OK) {
                    StringUtils.getDatabase(context).recordEvent(user.userId, "close_account", System.currentTimeMillis())
                }
                finishWithResult(user, result, callback, "close_account")
            }
        }
    }

    /**
     * With no user, the callback gets an OK token and nothing is fetched. Otherwise a token is
     * fetched on IO and passed on, with the event's enum name as the action.
     */
    fun openEvent(user: AppConfig?, event: OAuthError, callback: ResultCallback) {
        val tokenManager = AccountTokenManager.getInstance(context)
        GlobalScope.launch {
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
     * A SignInCallback that ignores every outcome.
     */
    private fun emptyCallback(): SignInCallback {
        return object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {}

            override fun onError(errorCode: ErrorCode?) {}

            override fun onComplete() {}
        }
    }

    /**
     * Listener for the user-info step of a sign-in. It carries the tokens from the code exchange
     * so that a success can store them with the new user.
     */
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
                    // The error code carries the zuid of the account already stored. If that
                    // account is not found, nothing further is reported.
                    val user = findUser(errorCode.zuid)
                    if (user != null) {
                        // The stored account's token is refreshed. Success updates the router's
                        // user and reports the token as a sign-in success. Failure reports the
                        // refresh error or, when that is null, the original
                        // user_already_logged_in.
                        refreshTokenFor(user, object : SignInCallback() {
                            override fun onSuccess(iamToken: AuthToken?) {
                                CallbackRouter.getRouter(context).updateUser(user)
                                processTokenResult(action, iamToken, signInCallback)
                            }

                            override fun onError(tokenErrorCode: ErrorCode?) {
                                reportError(action, tokenErrorCode ?: errorCode)
                            }

                            override fun onComplete() {}
                        })
                    }
                    return
                }
                reportError(action, errorCode)
            }

            override fun onLoginSuccess(userData: AppConfig) {
                // The location is set before addUser so the stored user carries it. addUser then
                // saves the user and its tokens and makes it current, and only after that does
                // notifyLogin report success.
                userData.setLocation(location)
                addUser(userData, refreshToken, accessToken, scopes, signInCallback, action)
                notifyLogin(userData, AuthToken(accessToken))
            }
        }
    }

    /**
     * Records action for user only when the earlier result was OK, whatever iamToken holds. Errors
     * other than invalid_mobile_code go to the crash handler as a throwable naming the error and
     * its exception; all errors are then delivered as a failure.
     */
    private fun eventCallback(result: AuthToken, user: AppConfig, action: String, callback: ResultCallback): SignInCallback {
        return object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) {
                if (result.code == ErrorCode.OK) {
                    StringUtils.getDatabase(context).recordEvent(user.userId, action, System.currentTimeMillis())
                }
                deliverResult(iamToken, callback)
            }

            override fun onError(errorCode: ErrorCode?) {
                if (errorCode != ErrorCode.invalid_mobile_code) {
                    ErrorHandler.handleCrash(Throwable("zuid:" + errorCode?.name + ':' + errorCode?.exception))
                }
                deliverResult(AuthToken(errorCode), callback)
            }

            override fun onComplete() {}
        }
    }

    /**
     * Posts params and headers to url on IO, then passes the reply on the main thread to
     * handleUserInfo. refreshToken and isSsoAccount are carried through unchanged.
     */
    private fun fetchUserInfo(
        url: String,
        params: HashMap<String, String>,
        headers: MutableMap<String, String>,
        storeUser: Boolean,
        accountsUrl: String?,
        listener: AppConfig.LoginListener,
        refreshToken: String?,
        isSsoAccount: Boolean
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = ApiClient.from(context)?.postForm(url, params, headers)
            withContext(Dispatchers.Main) {
                handleUserInfo(response, storeUser, accountsUrl, listener, refreshToken, isSsoAccount)
            }
        }
    }


    // ── state and store access ──

    @JvmField
    var currentUser: AppConfig? = null
    private var currentScopes: String? = null
    /**
     * Request code of the page last opened by showLoginPage or set through setPendingResult.
     */
    private var pendingResult: Int = 0
    private var rootCallback: SignInCallback? = null
    /** The client secret of the code exchange in flight; refreshes send it with the refresh token. */
    private var pendingClientSecret: String? = null
    /**
     * Successful token results posted by processTokenResult, which observers added through observe
     * receive. postValue allows posting from any thread; if several values are posted before the
     * main thread runs, an observer gets only the latest.
     */
    private val tokenResults = MutableLiveData<AuthToken>()
    /**
     * Fetched from TokenDatabase.getInstance on each access; this class holds no reference to it.
     */
    private val store: TokenDatabase
        get() = TokenDatabase.getInstance(context)

    fun getContext(): Context? = context

    /** Headers of a call made for [user]: its OAuth access token, when one can be had. */
    fun getHeaders(user: AppConfig): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // getToken(user, false, false) runs on the caller's thread. When its error code is not OK,
        // the map is returned empty.
        val token = AccountTokenManager.getInstance(context).getToken(user, false, false)
        if (token.errorCode == ErrorCode.OK) headers["Authorization"] = "Zoho-oauthtoken " + token.token
        return headers
    }

    /** Keeps a temporary token ("TT") of [zuid] under the browser flow's [state]. */
    fun saveToken(zuid: String?, token: String?, expiry: Long, state: String?) =
        store.saveToken(zuid, "TT", token, expiry, null, state)

    fun getAppContext(): Context = context

    fun getCurrentUser(): AppConfig? = currentUser

    fun setCurrentUser(user: AppConfig?) {
        // The field and the stored current_zuid change together; a null user writes a null id.
        currentUser = user
        EncryptedPrefs.putString(context, "current_zuid", user?.userId)
    }

    /**
     * updateCurrentUser, setActiveUser and clearCurrentUser all lead to setCurrentUser, so each
     * also rewrites current_zuid.
     */
    private fun updateCurrentUser(user: AppConfig?) = setCurrentUser(user)

    fun setActiveUser(user: AppConfig?) = setCurrentUser(user)

    fun clearCurrentUser(user: AppConfig?) = setCurrentUser(user)

    fun setCurrentScopes(scopes: String?) {
        currentScopes = scopes
    }

    /** The request code of the sign-in page in flight (-1: a token page opened by the library). */
    fun setPendingResult(context: Context, requestCode: Int) {
        pendingResult = requestCode
    }

    /** Delivers every later token result of a browser flow to [callback] while [owner] lives. */
    fun observe(owner: LifecycleOwner, callback: SignInCallback) {
        // LiveData ties delivery to owner's lifecycle, so it stops when owner is destroyed. A
        // newly added observer also receives the last posted token once it is active.
        tokenResults.observe(owner) { token ->
            if (token.code == ErrorCode.OK) callback.onSuccess(token) else callback.onError(token.status)
        }
    }

    /** Opens an accounts page (sign-in, re-authentication) in the browser tab. */
    fun showLoginPage(url: String, requestCode: Int, isNewPage: Boolean) {
        // The request code is recorded first so a later result can be matched to this page.
        setPendingResult(context, requestCode)
        val intent = Intent(context, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", url)
        intent.putExtra("com.zoho.accounts.url.state.parameter", isNewPage)
        // A new task is needed because the start uses the stored context, which is normally the
        // application context rather than an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ChromeTabLauncher().launch(intent, context)
    }

    fun getUser(zuid: String?): AppConfig? = store.getUser(zuid)

    fun getAppConfig(zuid: String?): AppConfig? = getUser(zuid)

    private fun findUser(zuid: String?): AppConfig? = getUser(zuid)

    /** The stored refresh token of the user. */
    fun getAuthToken(zuid: String?): AccessToken? = store.getToken(zuid, "RT")

    /**
     * Returns an empty string, never null, when no "CS" record exists.
     */
    fun getClientSecret(zuid: String?): String = store.getToken(zuid, "CS")?.token ?: ""

    /**
     * A null or empty domain falls back to the configured base URL; any other domain is returned
     * as given.
     */
    fun getBaseUrl(domain: String?): String? = if (domain.isNullOrEmpty()) SdkConfig.getInstance().baseUrl else domain

    fun getBaseUrl(user: AppConfig?): String? = getBaseUrl(user?.accountsBaseUrl)

    fun getUserBaseUrl(user: AppConfig?): String? = getBaseUrl(user)

    fun saveAccessToken(zuid: String?, scopes: String?, token: String?, expiry: Long, apiDomain: String?) {
        // Scopes go in the record's last slot and apiDomain in its domain slot.
        store.saveToken(zuid, "AT", token, expiry, apiDomain, scopes)
    }

    fun updateAccessToken(zuid: String?, scopes: String?, token: String?, expiry: Long, apiDomain: String?) =
        saveAccessToken(zuid, scopes, token, expiry, apiDomain)

    fun updateRefreshToken(zuid: String?, token: String?, scopes: String?) {
        // The refresh token is stored with an expiry of -1, as is the client secret below.
        store.saveToken(zuid, "RT", token, -1L, null, scopes)
    }

    fun saveClientSecret(zuid: String?, clientSecret: String?) {
        store.saveToken(zuid, "CS", clientSecret, -1L, null)
    }

    /** The user's session can no longer be refreshed: it stays stored but signed out. */
    fun markUserInvalid(user: AppConfig, reason: String?) {
        // Only the session flag changes: tokens stay stored and the current user is left as it is.
        user.isSessionActive = false
        store.saveUser(user)
    }

    /** Removes the current user with all its tokens. */
    fun clearUserData(user: AppConfig?) {
        (user ?: currentUser)?.let { store.deleteUser(it.userId) }
        // With a null argument the current user is the one deleted. The current user is cleared in
        // every case, even when a different user was deleted.
        setCurrentUser(null)
    }

    fun hasZuid(zuid: String): Boolean = store.getUser(zuid) != null

    /**
     * Judges only the result code; expiry is not checked here.
     */
    fun hasValidToken(token: AuthToken): Boolean = token.code == ErrorCode.OK

    /** Checks the token with the server at launch and counts the attempt for the user. */
    fun launchSync(context: Context, token: AuthToken, config: AppConfig) {
        val zuid = config.userId
        // The attempt counter is stored under the bare zuid key and is raised before the check
        // starts; LaunchSyncTask reads and resets it.
        EncryptedPrefs.putInt(context, zuid, EncryptedPrefs.getInt(context, zuid) + 1)
        GlobalScope.launch(Dispatchers.IO) {
            // The check runs on IO; MainSyncTask returns to the main thread for handleMainSync.
            MainSyncTask(AccountTokenManager.getInstance(context), context, token, config, this@AccountDatabase).sync()
        }
    }

    /** A successful check starts the user's launch-sync window. */
    fun handleMainSync(context: Context, response: ApiResponse?, token: AuthToken, config: AppConfig) {
        // Only a successful reply stamps the start time. A failure leaves the earlier stamp, which
        // LaunchSyncTask may have set to -1.
        if (response != null && response.isSuccess()) {
            EncryptedPrefs.putLong(context, config.userId + "_launch_sync_start_time", System.currentTimeMillis())
        }
    }

    /**
     * Exchanges the code of the accounts page for tokens, then reads the user's details and signs
     * the user in (loginListener stores the user and tokens and tells signInCallback).
     */
    fun exchangeAuthCode(code: String, accountsUrl: String?, location: String?) {
        val params = HashMap<String, String>()
        params["grant_type"] = "authorization_code"
        params["code"] = code
        params["client_id"] = SdkConfig.getInstance().clientId
        params["redirect_uri"] = SdkConfig.getInstance().redirectScheme
        GlobalScope.launch(Dispatchers.IO) {
            // Posted on IO with the login header parameters to the token URL of accountsUrl.
            val response = ApiClient.from(context)?.postForm(UrlBuilder.buildTokenUrl(accountsUrl), params, AuthUtils.getLoginHeaderParam(context, false))
            withContext(Dispatchers.Main) {
                val json = response?.json
                // A reply counts as tokens only if it succeeded and its JSON has access_token.
                // Otherwise the server's error string is mapped when present, else the reply's own
                // error is used, else NETWORK_ERROR.
                if (response == null || !response.isSuccess() || json == null || !json.has("access_token")) {
                    val error = json?.optString("error")
                    reportError("sign_in", if (!error.isNullOrEmpty()) AuthUtils.errorFromCode(error) else response?.getError() ?: ErrorCode.NETWORK_ERROR)
                    return@withContext
                }
                val scopes = SdkConfig.getInstance().scopes
                // The expiry is the clock plus expires_in, added as read. For example, an
                // expires_in of 3600 read at a clock of 1000000 gives 1003600.
                val accessToken = AccessToken(
                    json.optString("access_token"), System.currentTimeMillis() + json.optLong("expires_in"),
                    scopes, "AT", null, json.optString("api_domain")
                )
                val refreshToken = json.optString("refresh_token")
                // Held until addUser stores it under the new user's id and clears it; an empty
                // value is not stored.
                pendingClientSecret = json.optString("client_secret")
                val headers = HashMap<String, String>(AuthToken(accessToken).requiredHeaderTokens)
                // storeUser is false here because addUser, reached through the listener, saves the
                // user itself.
                fetchUserInfo(
                    UrlBuilder.buildUserInfoUrl(accountsUrl), HashMap(), headers, false, accountsUrl,
                    loginListener(location, refreshToken, accessToken, scopes, "sign_in", accountsUrl), refreshToken, false
                )
            }
        }
    }

    /** Ends a resumed sign-in: on success [user] becomes current with its new access token. */
    fun completeSignIn(user: AppConfig?, token: AuthToken, callback: SignInCallback?) {
        if (token.code == ErrorCode.OK && user != null) {
            // The token is stored before the user becomes current, and the user before callback is
            // told. An OK token without a user is reported as no_user.
            storeToken(this, user, token)
            setCurrentUser(user)
            callback?.onSuccess(token)
        } else {
            callback?.onError(if (token.code == ErrorCode.OK) ErrorCode.no_user else token.status)
        }
    }

    /** The device-details update after a sign-in failed: [listener] gets its error. */
    fun applyLoginResult(response: ApiResponse?, listener: ErrorListener) {
        // A successful response calls nothing on listener.
        if (response == null || !response.isSuccess()) listener.onErrorCodes(response?.getError() ?: ErrorCode.NETWORK_ERROR)
    }

    /** Reports a sign-in's token result to [callback]. */
    fun notifyLoginResult(token: AuthToken, callback: SignInCallback?) = processTokenResult(null, token, callback)

    /** Posts to [source] on the current user's accounts server, signed with [token]. */
    fun fetchSignInResponse(token: AuthToken, source: String): ApiResponse =
        ApiClient.from(context)!!.postForm(UrlUtils.buildUrl(getBaseUrl(currentUser), source), HashMap(), HashMap(token.requiredHeaderTokens))

    /**
     * On success, the reported token is built from the token string passed in, marked OK, not from
     * the reply's contents.
     */
    private fun handleResponse(action: String, token: String, response: ApiResponse?) {
        if (response != null && response.isSuccess()) {
            processTokenResult(action, AuthToken(token, ErrorCode.OK), signInCallback)
        } else {
            reportError(action, response?.getError() ?: ErrorCode.NETWORK_ERROR)
        }
    }

    private fun finishWithResult(user: AppConfig, result: AuthToken, callback: ResultCallback, action: String) {
        deliverResult(result, callback)
    }

    /**
     * A null token or any code other than OK is a failure; a null token reports general_error.
     */
    private fun deliverResult(token: AuthToken?, callback: ResultCallback) {
        if (token != null && token.code == ErrorCode.OK) {
            callback.onResult(token)
        } else {
            callback.onFailure(token?.status ?: ErrorCode.general_error)
        }
    }

    /**
     * Forces a token fetch off the main thread and answers callback on the main thread. onComplete
     * is not called.
     */
    private fun refreshTokenFor(user: AppConfig, callback: SignInCallback) {
        GlobalScope.launch {
            val result = withContext(Dispatchers.IO) {
                AccountTokenManager.getInstance(context).getToken(user, true, false)
            }
            withContext(Dispatchers.Main) {
                if (result.code == ErrorCode.OK) callback.onSuccess(result) else callback.onError(result.status)
            }
        }
    }

    private fun processTokenResult(action: String?, token: AuthToken?, callback: SignInCallback?) {
        // Successful tokens are posted to tokenResults before callback is called, so observers
        // from observe hear of them too. A null token fails with general_error.
        if (token != null && token.code == ErrorCode.OK) {
            tokenResults.postValue(token)
            callback?.onSuccess(token)
        } else {
            callback?.onError(token?.status ?: ErrorCode.general_error)
        }
    }

    private fun reportError(action: String?, errorCode: ErrorCode) {
        // Errors go only to the static signInCallback; with none set, the error is dropped.
        signInCallback?.onError(errorCode)
    }

    /** Stores a newly signed-in user with its tokens and makes it the current user. */
    private fun addUser(
        user: AppConfig,
        refreshToken: String,
        accessToken: AccessToken,
        scopes: String?,
        callback: SignInCallback?,
        action: String?
    ) {
        // Null scopes keep the user's existing scopes.
        user.currScopes = scopes ?: user.currScopes
        store.saveUser(user)
        updateRefreshToken(user.userId, refreshToken, scopes)
        saveAccessToken(user.userId, scopes, accessToken.token, accessToken.expiry, accessToken.apiDomain)
        // The pending secret is cleared even when empty, so it cannot attach to a later user. The
        // user becomes current only after all its records are stored.
        pendingClientSecret?.takeIf { it.isNotEmpty() }?.let { saveClientSecret(user.userId, it) }
        pendingClientSecret = null
        setCurrentUser(user)
    }

    private fun notifyLogin(user: AppConfig, token: AuthToken) {
        // The router learns of the user before the token result is reported.
        CallbackRouter.getRouter(context).updateUser(user)
        processTokenResult(null, token, signInCallback)
    }

    /** Reads the user-info reply into a user for [listener]; the user is stored when asked. */
    private fun handleUserInfo(
        response: ApiResponse?,
        storeUser: Boolean,
        accountsUrl: String?,
        listener: AppConfig.LoginListener,
        refreshToken: String?,
        isSsoAccount: Boolean
    ) {
        // A missing or failed reply goes to onLoginError with the reply's error, or NETWORK_ERROR
        // when there is no reply.
        if (response == null || !response.isSuccess()) {
            listener.onLoginError(response?.getError() ?: ErrorCode.NETWORK_ERROR)
            return
        }
        val json = response.json
        // The reply's ZUID field is passed as the user id. Once the user is built, storeUser
        // decides whether it is saved before the listener hears of it.
        UserFromJsonLambda(json, json.optString("ZUID"), isSsoAccount, "", accountsUrl ?: "", object : AppConfig.UserCallback {
            override fun onSuccess(user: AppConfig) {
                if (storeUser) store.saveUser(user)
                listener.onLoginSuccess(user)
            }

            override fun onError(errorCode: ErrorCode) {
                listener.onLoginError(errorCode)
            }
        }).invoke()
    }

    /**
     * Static state shared by every caller in the process.
     */
    companion object {
        private var instance: AccountDatabase? = null
        private var currentConfig: AppConfig? = null
        private var activeCallback: ResultCallback? = null
        private var pendingCallback: ResultCallback? = null

        /**
         * The JvmName gives the Java setter the name putSignInCallback, so it does not clash with
         * the explicit setSignInCallback below, which has the same signature.
         */
        @set:JvmName("putSignInCallback")
        @JvmStatic
        var signInCallback: SignInCallback? = null

        @JvmStatic
        var errorCallback: SignInCallback? = null

        /**
         * Synchronized so two threads cannot both create an instance. The first caller's context
         * decides the stored context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AccountDatabase {
            return instance ?: AccountDatabase(context).also { instance = it }
        }

        @JvmStatic
        fun getDatabase(context: Context): AccountDatabase = getInstance(context)

        @JvmStatic
        fun setSignInCallback(callback: SignInCallback?) {
            signInCallback = callback
        }

        @JvmStatic
        fun setCallback(callback: ResultCallback?) {
            // The active and pending callbacks are set to the same value together.
            activeCallback = callback
            pendingCallback = callback
        }

        @JvmStatic
        fun getActiveCallback(): ResultCallback? = activeCallback

        /**
         * Null until getInstance has run.
         */
        @JvmStatic
        fun getTokenDatabase(): TokenDatabase? = instance?.store

        @JvmStatic
        fun getPendingCallback(): ResultCallback? = pendingCallback

        /** The current user of the library. */
        @JvmStatic
        fun getUser(): AppConfig? = instance?.currentUser

        @JvmStatic
        fun clearUser() {
            instance?.setCurrentUser(null)
        }

        @JvmStatic
        fun getCurrentConfig(): AppConfig? = currentConfig ?: getUser()

        /** Hands a token result to [callback]; on success [config] becomes the current user. */
        @JvmStatic
        fun deliverResult(database: AccountDatabase, config: AppConfig?, token: AuthToken, callback: ResultCallback?) {
            // Unlike the instance deliverResult, a success also makes config current. A null
            // config leaves the current user as it is.
            if (token.code == ErrorCode.OK) {
                if (config != null) database.setCurrentUser(config)
                callback?.onResult(token)
            } else {
                callback?.onFailure(token.status)
            }
        }

        /** Stores the access token of a successful result for [config]'s user. */
        @JvmStatic
        fun storeToken(database: AccountDatabase, config: AppConfig, token: AuthToken) {
            if (token.code == ErrorCode.OK) {
                // The token's expiresIn is stored as the expiry, with the user's current scopes.
                database.saveAccessToken(config.userId, config.currScopes, token.token, token.expiresIn, token.apiDomain)
            }
        }

        @JvmStatic
        fun closeDatabase() {
            TokenDatabase.closeInstance()
        }
    }

    /**
     * Calls revokeAccessToken for the token and config on the calling dispatcher, then returns to
     * the main thread for handleMainSync, which stamps the start time on success.
     */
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
            withContext(Dispatchers.Main) {
                manager.handleMainSync(context, response, params, config)
            }
        }
    }

    /**
     * Decides whether to start a launch sync for zuid. Tasks that share one mutex run one at a
     * time, so no two can read and reset the counter at once.
     */
    class LaunchSyncTask(
        private val mutex: Mutex,
        private val manager: AccountDatabase,
        private val zuid: String,
        private val params: AuthToken,
        private val config: AppConfig
    ) {
        suspend fun sync() {
            mutex.withLock {
                // All three must hold: the user is stored, the token result is OK, and AuthUtils
                // reports a sync as due.
                if (manager.hasZuid(zuid) && manager.hasValidToken(params) && AuthUtils.isLaunchSyncNeeded(manager.getContext(), zuid)) {
                    val attemptCount = EncryptedPrefs.getInt(manager.getContext(), zuid)
                    val expiryTimeKey = zuid + "_launch_sync_start_time"
                    val expiryTimeStamp = EncryptedPrefs.getLong(manager.getContext(), expiryTimeKey)

                    // Under 10 attempts a sync starts at once; at 10 or more it starts only on a
                    // reset or an expired window. For example, a count of 3 leads to launchSync,
                    // which raises it to 4. A count of 10, with the version already recorded and a
                    // window not expired, starts nothing.
                    if (attemptCount >= 10) {
                        // The global key is read first, and the per-user key only when that is
                        // missing.
                        var ssokitVersion = EncryptedPrefs.getString(manager.getContext(), "ssokit_version")
                        if (ssokitVersion == null) {
                            ssokitVersion = EncryptedPrefs.getString(manager.getContext(), zuid + "_ssokit_version")
                        }
                        val isLaunchSyncReset =
                            EncryptedPrefs.getString(manager.getContext(), config.getClientPrefix() + "_launch_sync_refresh")
                        // A reset is due unless this SDK version is already recorded
                        var resetCount = !(ssokitVersion != null && ssokitVersion == "6.4.6-beta9")
                        // resetCount stays true only when neither the stored SDK version nor the
                        // client's refresh marker equals the version string. Writing that marker
                        // below keeps the reset from repeating.
                        resetCount = resetCount && isLaunchSyncReset != "6.4.6-beta9"
                        if (resetCount || AuthUtils.isLaunchSyncExpired(expiryTimeStamp)) {
                            if (resetCount) {
                                EncryptedPrefs.putString(
                                    manager.getContext(),
                                    config.getClientPrefix() + "_launch_sync_refresh",
                                    "6.4.6-beta9"
                                )
                            }
                            // The counter goes to 0 and the start time to -1 before launchSync,
                            // which raises the counter to 1. A successful check then writes a
                            // fresh start time.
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
