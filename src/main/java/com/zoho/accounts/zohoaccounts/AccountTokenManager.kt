/*
 * Obtains, refreshes, caches and clears access tokens for signed-in users, and starts the
 * browser-tab pages for inactive and unconfirmed accounts. Token requests enter through getToken,
 * which sends legacy users to handleSSOToken and the rest to refreshWithClientSecret. Both paths
 * consult needsRefresh, which reads through getValidToken's in-memory cache before the database.
 * Refreshes are serialized twice: the lock monitor guards the check-then-refresh step, and
 * refreshLock guards the network call, which checks once more so a thread that waited reuses the
 * token another thread just fetched. The companion holds the single instance, the database handle
 * and the zuid-keyed token cache, so createInstance must run before tokens are read.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network2.ApiClient
import network2.ApiResponse
import com.android.volley.NetworkResponse
import org.json.JSONObject
import sign.enums.OAuthError
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

/** The token result under the name this class uses. */
typealias IamTokenResult = AuthToken

/**
 * Acts as a CoroutineScope whose context is job plus Dispatchers.IO, so coroutines started in it
 * run on the IO pool and are cancelled together through job.
 */
class AccountTokenManager(private val context: Context) :
    CoroutineScope {
    private val job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Monitor for the check-then-refresh step in getToken and handleSSOToken. It is held for the
     * whole refresh, and the instance is shared, so concurrent callers for any user wait on one
     * another.
     */
    private val lock = Any()
    /**
     * Guards the token request itself in refreshAccessToken and refreshWithClientSecret. It is
     * released by an explicit unlock() before each return rather than in a finally block, so any
     * new return path must unlock first.
     */
    private val refreshLock: ReentrantLock = ReentrantLock()

    companion object {
        // Once set, later createInstance calls return this object and ignore the Context they are
        // given.
        private var instance: AccountTokenManager? = null
        // Read by getValidToken and the save and clear paths; replaced on every createInstance
        // call.
        private var database: StringUtils? = null

        @JvmStatic
        fun getInstance(context: Context): AccountTokenManager {
            // Delegates to createInstance, so every call also re-binds the database handle.
            return createInstance(context)
        }

        // Access tokens keyed by zuid, shared by all instances and guarded by synchronizing on
        // Companion. cacheToken writes entries, and logout and user removal drop them.
        private var tokenCache: HashMap<String, AccessToken>? = null

        @JvmStatic
        fun createInstance(context: Context): AccountTokenManager {

            instance = instance ?: AccountTokenManager(context)
            initDatabase(StringUtils.getInstance(context));
            // Created only once and kept across calls, so cached tokens survive repeated
            // getInstance calls.
            tokenCache = tokenCache ?: HashMap()
            return instance!!
        }

        fun initDatabase(db: StringUtils) {
            this.database = db
        }

        // These two adapt the request callbacks of revokeRefreshToken to the logout listener. The
        // response and error objects are dropped, and a null listener makes both do nothing.
        @JvmStatic
        private fun onLogoutSuccess(
            listener: DataCenterHelper.LogoutListener?,
            response: NetworkResponse
        ) {
            listener?.onSuccess()
        }

        @JvmStatic
        private fun onLogoutError(
            listener: DataCenterHelper.LogoutListener?,
            error: VolleyError
        ) {
            listener?.onError()
        }

    }

    /**
     * Posts the refresh token as the form field token to the revoke URL with the standard request
     * headers, and reports the outcome later through the listener. ApiClient.from must return a
     * client here, since a null one throws.
     */
    fun revokeRefreshToken(
        accountsBaseUrl: String?,
        refreshToken: String?,
        logoutListener: DataCenterHelper.LogoutListener?,

        ) {
        // When refreshToken is null, nothing is sent and the listener is told of success at once.
        if (refreshToken != null) {
            val url = UrlBuilder.buildRevokeUrl(accountsBaseUrl)
            val params = HashMap<String, String>()
            params["token"] = refreshToken
            val client = ApiClient.from(context)!!
            client.addRequest(
                url,
                params,
                AuthUtils.getRequestHeaders(context),
                { response -> onLogoutSuccess(logoutListener, response) },
                { error -> onLogoutError(logoutListener, error) }
            )
        } else logoutListener?.onSuccess()
    }

    /**
     * Returns an access token for userData, refreshing only when needed. Example: a non-legacy
     * user whose cached token has expired makes needsRefresh false, so the call enters the lock,
     * checks again and, if still false, requests a new token with refreshWithClientSecret. A
     * concurrent caller that waited on the lock then finds needsRefresh true and gets the cached
     * token.
     */
    fun getToken(
        userData: AppConfig?,
        forceRefresh: Boolean,
        forWMS: Boolean
    ): IamTokenResult {

        if (userData == null) {
            return IamTokenResult(
                AuthUtils.errorFromMessage(
                    "No userData available in currentUser - internalGetToken"
                )
            )
        }

        // A mismatched accounts domain logs the user out and ends the call with UNAUTHORISED_USER
        // before any token is read.
        if (logoutIfAccountChanged(userData)) {
            return IamTokenResult(ErrorCode.UNAUTHORISED_USER)
        }

        if (userData.isLegacy) {
            return handleSSOToken(userData, forceRefresh, forWMS)
        }

        // needsRefresh returns true when the cached token is usable, so this branch is the refresh
        // path.
        if (!needsRefresh(userData, forceRefresh, forWMS)) {
            return synchronized(lock) {
                // Checked again under the lock because another thread may have refreshed while
                // this one waited.
                if (!needsRefresh(userData, forceRefresh, forWMS)) {
                    refreshWithClientSecret(userData, forWMS, forceRefresh)
                } else {
                    val authTokenFromDB: AccessToken =
                        getValidToken(userData.getZuid(), forWMS)
                    IamTokenResult(authTokenFromDB, forWMS, userData.getZuid())
                }
            }
        } else {
            val authTokenFromDB: AccessToken = getValidToken(userData.getZuid(), forWMS)
            return IamTokenResult(authTokenFromDB, forWMS, userData.getZuid())
        }
    }

    /**
     * Applies only when web login is on and an accounts domain is set. The domain is compared with
     * the user's account name ignoring case, so abc and ABC match. Any other name triggers logout
     * with no listener and killcount false, and returns true.
     */
    private fun logoutIfAccountChanged(userData: AppConfig): Boolean {
        val accountDomain = SdkConfig.getInstance().getAccountsDomain()
        if (SdkConfig.getInstance().isWebLoginEnabled() && accountDomain != null) {
            if (!accountDomain.equals(userData.getAccountName(), ignoreCase = true)) {
                logout(false, userData, null)
                return true
            }
        }
        return false
    }

    /**
     * Non-legacy users have their refresh token revoked on the server before local data is
     * removed. After a failed revoke, the session is still cleared and reported as success, but
     * only when a listener is given and killcount is false; otherwise the local session stays.
     * When no refresh token is stored, nothing is sent and the session is cleared as after a
     * successful revoke.
     */
    fun logout(
        killcount: Boolean, user: AppConfig,
        listener: DataCenterHelper.LogoutListener?,
    ) {
        if (!user.isLegacy) {
            val db = AccountDatabase.getInstance(context)
            val authTokenFromDB = db.getAuthToken(user.getZuid())
            val refreshToken = authTokenFromDB?.token
            revokeRefreshToken(user.accountsUrl, refreshToken, object : DataCenterHelper.LogoutListener {
                override fun onSuccess() {
                    clearUserSession(user)
                    listener?.onSuccess()
                }

                override fun onError() {
                    if (listener != null && !killcount) {
                        clearUserSession(user)
                        listener.onSuccess()
                        return
                    }
                    listener?.onError()
                }
            })
        } else {
            // Legacy users are not revoked on the server; their tokens, cache entry and prefs are
            // dropped and the listener hears success.
            clearSsoSession(user)
            listener?.onSuccess()
        }
    }

    /**
     * Opens the inactive-refresh-token page for user in a browser-tab activity. The callback and
     * current user are stored, and the pending result is set to -1, before the launch. incToken
     * must carry an error, since its name is passed as error_code and a null error throws.
     */
    fun startLoginFlow(
        user: AppConfig,
        incToken: IamTokenResult,
        callback: SignInCallback?,
    ) {
        AccountDatabase.setSignInCallback(callback)
        AccountDatabase.getInstance(context).setCurrentUser(user)
        val url = UrlBuilder.buildInactiveTokenUrlMobile(
            user.accountsUrl,
            incToken.token,
        )

        val intent = Intent(context, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", url)
        AccountDatabase.getInstance(context).setPendingResult(context, -1)
        intent.putExtra("com.zoho.accounts.url.state.parameter", false)
        intent.putExtra("com.zoho.accounts.color", SdkConfig.getInstance().getAnimationMode())
        // Android requires this flag to start an activity from a Context that is not an Activity,
        // which context may be.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(
            "error_code",
            incToken.getError()!!.getName(),
        )
        val chromeLauncher = ChromeTabLauncher()
        chromeLauncher.launch(intent, context)
    }

    /**
     * Starts the unconfirmed-user page. A null unc token reports the token's error to callback,
     * which must then be non-null. Legacy users get unconfirmed_user at once and no page opens.
     * Otherwise the callback, current scopes and current user are stored before the tab is
     * launched.
     */
    fun startUnconfirmedUserFlow(
        context: Context,
        user: AppConfig,
        uncToken: IamTokenResult,
        callback: SignInCallback?,
    ) {
        if (uncToken.token != null) {
            if (user.isLegacy) {
                callback?.onError(ErrorCode.unconfirmed_user)
                return
            }
            AccountDatabase.setSignInCallback(callback)
            AccountDatabase.getInstance(context).setCurrentScopes(user.getCurrScopes())
            AccountDatabase.getInstance(context).setCurrentUser(user)
            val url = UrlBuilder.buildUnconfirmedUrl(context, user.accountsUrl, uncToken.token)
            val intent = Intent(context, ChromeTabActivity::class.java)
            intent.putExtra("com.zoho.accounts.url", url)
            intent.putExtra("com.zoho.accounts.color", SdkConfig.getInstance().getAnimationMode())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "error_code",
                uncToken.getError()!!.getName(),
            )
            val chromeLauncher = ChromeTabLauncher()
            chromeLauncher.launch(intent, context)
        } else {
            callback!!.onError(uncToken.getError()!!)
        }
    }

    /**
     * Builds the app info into the device-modify URL as deviceDetails and sends an empty POST
     * authorised by authToken's headers. Returns null when no ApiClient is available.
     */
    fun updateDeviceDetails(
        context: Context,
        authToken: IamTokenResult,
        user: AppConfig
    ): ApiResponse? {
        val headers = authToken.requiredHeaderTokens
        val params = HashMap<String, String>()
        params["deviceDetails"] = UrlBuilder.buildAppInfo(context)
        val client = ApiClient.from(context)
        return client?.postEmpty(UrlBuilder.buildDeviceModifyUrl(context, user, params), headers)
    }

    /**
     * Posts the access token with token_type_hint access_token as a form to the URL from
     * buildIntrospectUrl, authorised by the same token's headers. Returns null when no ApiClient
     * is available.
     */
    fun revokeAccessToken(
        context: Context,
        authToken: IamTokenResult,
        user: AppConfig
    ): ApiResponse? {
        val headers = authToken.requiredHeaderTokens
        val params = HashMap<String, String>()
        params["token"] = authToken.token
        params["token_type_hint"] = "access_token"
        val client = ApiClient.from(context)
        return client?.postForm(UrlBuilder.buildIntrospectUrl(context, user), params, headers)
    }

    /**
     * Reports whether a forced refresh for this reason may run now. A missing stamp counts as 0
     * and returns true. Otherwise at least 60000 * 60 = 3,600,000 ms must have passed. Example: a
     * stamp from 30 minutes ago gives 1,800,000, which is less than 3,600,000, so the result is
     * false.
     */
    fun isForceRefreshNeeded(user: AppConfig, forceTokenReason: OAuthError): Boolean {
        val timeStamp =
            StringUtils.getInstance(context).getTokenTimestamp(user.getZuid(), forceTokenReason.name)
        val ts: Long = timeStamp?.timestamp ?: 0
        val now = System.currentTimeMillis()
        if (ts == 0L) return true
        return now - ts >= 60000 * 60
    }


    /**
     * Registers an adapter around callback with the database's observer for activity.
     */
    fun observeAuthToken(activity: androidx.fragment.app.FragmentActivity, callback: SignInCallback?) {
        AccountDatabase.getInstance(context)
            .observe(activity, TokenCallbackAdapter(callback))
    }

    /**
     * Forwards results to signInCallback. onSuccess and onError are skipped when it is null, but
     * onComplete dereferences it and throws on null.
     */
    inner class TokenCallbackAdapter(private val signInCallback: SignInCallback?) :
        SignInCallback() {
        override fun onSuccess(token: IamTokenResult) {
            signInCallback?.onSuccess(token)
        }

        override fun onError(errorCode: ErrorCode) {
            signInCallback?.onError(errorCode)
        }

        override fun onComplete() {
            signInCallback!!.onComplete()
        }
    }

    /**
     * Mirrors the AccountManager accounts into the database. With no accounts, every stored user
     * is cleared. Otherwise each account's user is saved unless a stored copy has an active
     * session, so an active session is not overwritten. Then all tokens are removed for each user
     * that findUsers returns for the collected zuids.
     */
    fun syncSsoAccounts() {
        val users = getSsoUsers()
        val db = StringUtils.getInstance(context)
        if (users.isEmpty()) {
            db.clearUsers()
        } else {
            val zuids = ArrayList<String>()

            for (user in users) {
                zuids.add(user.getZuid())
                val existingUser = db.findUser(user.getZuid())
                if (existingUser == null || !existingUser.isSessionActive) {
                    db.saveUser(user)
                }
            }

            for (user1 in db.findUsers(zuids)) {
                db.removeAllTokens(user1.getZuid())
            }
        }
    }

    /**
     * Builds AppConfig entries from AccountManager accounts of the primary package type, falling
     * back to the secondary type when that list is null or empty. Only accounts holding a
     * refresh_token auth token are returned. A missing email falls back to the account name, and
     * missing names fall back to empty strings. Example: two accounts, one without a refresh
     * token, yield a one-item list.
     */
    private fun getSsoUsers(): List<AppConfig> {
        var accounts: Array<Account>? = getAccountsByType(SdkConfig.getInstance().getAppPackage(true))
        if (accounts.isNullOrEmpty()) {
            accounts = null
        }

        if (accounts == null) {
            accounts = getAccountsByType(SdkConfig.getInstance().getAppPackage(false))
            if (accounts == null) {
                return ArrayList()
            }
        }

        val am = AccountManager.get(context)
        val list = ArrayList<AppConfig>()

        for (account in accounts) {
            val refreshToken = am.peekAuthToken(account, "refresh_token")
            if (refreshToken != null) {
                val email = am.getUserData(account, "acm_email")
                val acc: String? = email ?: account.name
                val serviceURL = am.getUserData(account, "location")
                val zuid = am.getUserData(account, "zuid")
                val displayName = am.getUserData(account, "name")
                val scopes = SdkConfig.getInstance().getScopes()
                val accountsBaseUrl = am.getUserData(account, "accounts-server")
                val appLockStatus = am.getUserData(account, "app_lock_enabled")
                // Only the text true, in any letter case, reads as true.
                val useBiometrics = am.getUserData(account, "mfa_with_biometric_configured").toBoolean()
                val mfaCompleted = am.getUserData(account, "mfa_setup_completed").toBoolean()
                val locationMeta = am.getUserData(account, "X-Location-Meta")
                val firstName = am.getUserData(account, "First_Name") ?: ""
                val lastName = am.getUserData(account, "Last_Name") ?: ""

                val user = AppConfig(
                    zuid,
                    acc,
                    displayName,
                    true,
                    serviceURL,
                    scopes,
                    accountsBaseUrl,
                    false,
                    appLockStatus,
                    useBiometrics,
                    mfaCompleted,
                    firstName,
                    lastName
                )
                user.locationMeta = locationMeta
                list.add(user)
            }
        }

        return list
    }

    /**
     * Returns the zuid's cached token when it is present and not expired for forWMS. Otherwise it
     * reads the AT token from the database, caches it and returns the cached copy. A missing
     * database or token makes the !! throw. That is reported and the database is read again, and a
     * null second read ends in a NullPointerException from the final !!.
     */
    private fun getValidToken(zuid: String, forWMS: Boolean): AccessToken {
        var authTokenFromDB: AccessToken? = null
        // The cache is read under the Companion monitor, the same one that cacheToken and
        // removeFromCache use.
        synchronized(Companion) {
            if (tokenCache != null && tokenCache!!.containsKey(zuid)) {
                authTokenFromDB = tokenCache!![zuid]
            }
        }
        if (authTokenFromDB != null && !authTokenFromDB.isExpired(forWMS)) return authTokenFromDB
        authTokenFromDB = try {
            cacheToken(zuid, database?.getAccessToken(zuid, "AT")!!) //Caching token
            synchronized(Companion) { tokenCache!![zuid]!! }
        } catch (e: NullPointerException) {
            ErrorHandler.handleCrash(e)
            database?.getAccessToken(zuid, "AT")
        }
        return authTokenFromDB!!
    }

    /**
     * Adds or replaces the zuid's entry, creating the map first if it is null.
     */
    fun cacheToken(zuid: String, token: AccessToken) {
        synchronized(Companion) {
            if (tokenCache == null)
                tokenCache = HashMap()
            tokenCache!![zuid] = token
        }
    }

    fun getSsoAccount(user: AppConfig): Account? {
        return AccountHelper.findOneAuthAccount(context, user)
    }

    /**
     * Any exception from AccountManager is reported and turned into null, which getSsoUsers treats
     * as no accounts.
     */
    private fun getAccountsByType(packageName: String): Array<Account>? {
        try {
            val accountManager = AccountManager.get(context)
            return accountManager.getAccountsByType(packageName)
        } catch (e: Exception) {
            ErrorHandler.handleCrashWithContext(e, context)
            return null
        }
    }

    /**
     * user must be non-null. Legacy users also lose their AccountManager accounts before the SSO
     * session is cleared; others get the full user-session clear.
     */
    fun removeUser(user: AppConfig?) {
        if (user!!.isLegacy) {
            removeSsoAccounts(user)
            clearSsoSession(user)
        } else {
            clearUserSession(user)
        }
    }

    /**
     * Same split as removeUser, but AccountManager accounts are left in place.
     */
    fun clearUser(user: AppConfig) {
        if (user.isLegacy) {
            clearSsoSession(user)
        } else {
            clearUserSession(user)
        }
    }

    /**
     * Removes the user and its tokens from the database, the cache and TokenManager, and resets the current
     * user when it is this one. The rooted-device approval and the per-user prefs are cleared even
     * when userData is null.
     */
    private fun clearUserSession(userData: AppConfig?) {
        userData?.getZuid()?.let {
            database?.deleteUser(it)
            removeFromCache(it)
            TokenManager.getInstance(context).removeToken(it)
            clearCurrentUserIfMatches(it)
        }
        EncryptedPrefs.removePref(context, "rooted_device_access_approved")
        clearUserPreferences(userData)
    }

    /**
     * Differs from clearUserSession only in removing the user's tokens instead of calling
     * deleteUser.
     */
    private fun clearSsoSession(userData: AppConfig?) {
        userData?.getZuid()?.let {
            database?.removeAllTokens(it)
            removeFromCache(it)
            TokenManager.getInstance(context).removeToken(it)
            clearCurrentUserIfMatches(it)
        }
        EncryptedPrefs.removePref(context, "rooted_device_access_approved")
        clearUserPreferences(userData)
    }

    /**
     * For legacy users, removes two accounts of the primary package type, one named by email and
     * one by accountName. Any exception is reported and not rethrown.
     */
    private fun removeSsoAccounts(userData: AppConfig?) {
        if (userData != null) {
            try {
                if (userData.isLegacy) {
                    val am = AccountManager.get(context)
                    val accountType = SdkConfig.getInstance().getAppPackage(true)
                    val ssoAccount =
                        Account(userData.email, accountType)
                    val account = Account(userData.accountName, accountType)
                    am.removeAccountExplicitly(account)
                    am.removeAccountExplicitly(ssoAccount)
                }
            } catch (e: Exception) {
                ErrorHandler.handleCrashWithContext(e, context)
            }
        }
    }

    /**
     * Does nothing when the cache is absent or has no entry for zuid.
     */
    private fun removeFromCache(zuid: String?) {
        synchronized(Companion) {
            if (tokenCache == null) return
            if (tokenCache!!.containsKey(zuid)) tokenCache!!.remove(zuid)
        }
    }

    /**
     * Removes per-user prefs keyed by zuid. Example: zuid 123 removes 123_app_version,
     * 123_ssokit_version, 123_launch_sync_start_time, 123 and 123_launch_sync_refresh. With a null
     * user, the templated keys begin with null and the bare key is null.
     */
    private fun clearUserPreferences(userData: AppConfig?) {
        val zuid = userData?.getZuid()
        val parentKey = "${zuid}_launch_sync_start_time"
        EncryptedPrefs.removePref(context, "${zuid}_app_version")
        EncryptedPrefs.removePref(context, "${zuid}_ssokit_version")
        EncryptedPrefs.removePref(context, parentKey)
        EncryptedPrefs.removePref(context, zuid)
        EncryptedPrefs.removePref(context, "${zuid}_launch_sync_refresh")
    }

    /**
     * Resets the current user only when it has this zuid, so another signed-in user stays current.
     */
    private fun clearCurrentUserIfMatches(zuid: String) {
        val dbInstance = AccountDatabase.getInstance(context)
        val currentUser = dbInstance.currentUser
        if (currentUser != null && zuid == currentUser.getZuid()) {
            dbInstance.clearCurrentUser(null)
        }
    }

    /**
     * Exchanges authCode for a token and opens the sign-in page. Where coroutines are supported,
     * the request runs on IO and the response is handled on Main inside GlobalScope. There,
     * failures, including a null response, are reported and sent to callback on Main. Otherwise
     * everything runs on the calling thread and the outer catch reports failures.
     */
    fun handleAuthCodeAsync(activity: Activity, callback: SignInCallback?, authCode: String) {
        try {
            if (AuthUtils.isCoroutineSupported()) {
                GlobalScope.launch {
                    try {
                        val result = withContext(Dispatchers.IO) { fetchGoogleToken(authCode) }
                        withContext(Dispatchers.Main) {
                            handleIamResponse(activity, callback, result!!)
                        }
                    } catch (e: Exception) {
                        ErrorHandler.handleCrashWithContext(e, context)
                        withContext(Dispatchers.Main) {
                            callback?.onError(AuthUtils.errorFromException(e))
                        }
                    }
                }
            } else {
                val result = fetchGoogleToken(authCode)
                handleIamResponse(activity, callback, result!!)
            }
        } catch (e: Exception) {
            ErrorHandler.handleCrashWithContext(e, context)
            callback?.onError(AuthUtils.errorFromException(e))
        }
    }

    /**
     * Sends code both as the Authorization header and as id_data, with the provider and the
     * configured client id, as a form post. Returns null when no ApiClient is available.
     */
    private fun fetchGoogleToken(code: String): ApiResponse? {
        val headers = HashMap<String, String>()
        headers["Authorization"] = code
        val params = HashMap<String, String>()
        params["provider"] = "google"
        params["id_data"] = code
        params["c_id"] = SdkConfig.getInstance().getClientId()
        val client = ApiClient.from(context)
        return client?.postForm(UrlBuilder.buildNativeInitUrl(), params, headers)
    }

    /**
     * On success, the tok field, or an empty string when it is absent, goes to the auth page. On
     * failure, the response's error, which must be set, gets the response exception attached
     * before it reaches callback.
     */
    private fun handleIamResponse(activity: Activity, callback: SignInCallback?, iamNetworkResponse: ApiResponse) {
        if(iamNetworkResponse.isSuccess()) {
            val code = iamNetworkResponse.json.optString("tok")
            openAuthPage(activity, callback, code)
        } else{
            val error = iamNetworkResponse.getError()
            error!!.setException(iamNetworkResponse.getException())
            callback?.onError(error)
        }
    }

    /**
     * Builds the auth URL off the main thread and shows it from Main when coroutines are
     * supported, or does both on the calling thread otherwise. The catch covers the synchronous
     * branch and the launch call itself.
     */
    private fun openAuthPage(activity: Activity, callback: SignInCallback?, code: String) {
        try {
            if(AuthUtils.isCoroutineSupported()){
                GlobalScope.launch {
                    val authUrl = withContext(Dispatchers.IO) { buildAuthUrl(activity, code) }
                    withContext(Dispatchers.Main) {
                        AccountDatabase.getInstance(activity)
                            .showLoginPage(authUrl, 2, true)
                    }
                }
            }else{
                val authUrl = buildAuthUrl(activity, code)
                AccountDatabase.getInstance(activity)
                    .showLoginPage(authUrl, 2, true)

            }
        } catch (e: Exception) {
            ErrorHandler.handleCrashWithContext(e, context)
            callback?.onError(AuthUtils.errorFromException(e))
        }
    }

    /**
     * Assembles the query for the mobile auth URL, adding is_new_app only for a new install.
     */
    private fun buildAuthUrl(context: Context, code: String): String {
        val headers = HashMap<String, String>()
        headers["Authorization"] = code
        val params = HashMap<String, String>()
        params["fs_token"] = code
        params["response_type"] = "code"
        params["client_id"] = SdkConfig.getInstance().getClientId()
        params["redirect_uri"] = SdkConfig.getInstance().getRedirectScheme()
        params["scope"] = SdkConfig.getInstance().getScopes()
        params["ss_id"] = EncryptedPrefs.getPref(context, "publickey")
        params["newmobilepage"] = "true"
        params["verify_app"] = UrlBuilder.buildDeviceInfo(context)
        params["is_android"] = "true"
        params["is_new_encr"] = "true"
        params["access_type"] = "offline"
        params["nup"] = "true"

        if (AuthUtils.isNewAppInstall(context)) {
            params["is_new_app"] = "true"
        }
        return UrlBuilder.buildMobileAuthUrl(params)
    }
    /**
     * Token path for legacy users. The client id comes from the AccountManager account's client_id
     * token. With no account, a new install goes on with the default id, while an existing install
     * clears the user and returns an error. The check then mirrors getToken under the same lock,
     * but refreshes through refreshAccessToken with the user's current scopes.
     */
    private fun handleSSOToken(
        userData: AppConfig,
        forceRefresh: Boolean,
        forWMS: Boolean
    ): IamTokenResult {

        val acManager = AccountHelper.findOneAuthAccount(context, userData)
        val am = AccountManager.get(context)
        val storedClientId: String? =
            if (acManager == null) {
                if (AuthUtils.isNewAppInstall(context)) {
                    null
                } else {
                    clearUser(userData)
                    return IamTokenResult(
                        AuthUtils.errorFromMessage(
                            "No ssoAccount available in account manager or email mismatch - internalGetToken"
                        )
                    )
                }
            } else {
                am.peekAuthToken(acManager, "client_id")
            }

        // Fall back to the default client id when the account has none stored
        val clientId: String =
            if (storedClientId.isNullOrBlank()) "CLIENT_ID_PLACEHOLDER" else storedClientId

        val result = if (!needsRefresh(userData, forceRefresh, forWMS)) {
            synchronized(lock) {
                if (!needsRefresh(userData, forceRefresh, forWMS)) {
                    refreshAccessToken(userData, forWMS, userData.getCurrScopes(), forceRefresh, clientId)
                } else {
                    val authTokenFromDB = getValidToken(userData.getZuid(), forWMS)
                    IamTokenResult(authTokenFromDB, forWMS, userData.getZuid())
                }
            }
        } else {
            val authTokenFromDB = getValidToken(userData.getZuid(), forWMS)
            IamTokenResult(authTokenFromDB, forWMS, userData.getZuid())
        }

        return result
    }


    /**
     * Refreshes a legacy user's access token under refreshLock. A failed app signature check ends
     * the call first, and with no stored refresh token the user is marked invalid. Otherwise the
     * usable check runs once more so a thread that waited returns the token just fetched. The
     * request then carries the client id, the stored client secret, the refresh token and the
     * scopes.
     */
    private fun refreshAccessToken(
        user: AppConfig,
        forWMS: Boolean,
        scopes: String,
        forceRefresh: Boolean,
        clientId: String,
    ): IamTokenResult {
        refreshLock.lock()

        if (!AuthUtils.isSignatureValid(context)) {
            val error = ErrorCode.app_signature_failed
            error.setException(Throwable(error.getMessage()))
            refreshLock.unlock()
            return IamTokenResult(error)
        }

        val db = AccountDatabase.getInstance(context)
        val authTokenFromDB = db.getAuthToken(user.getZuid())
        val refreshToken = authTokenFromDB?.token

        if (refreshToken != null) {
            if (needsRefresh(user, forceRefresh, forWMS)) {
                val tokenData = getValidToken(user.getZuid(), forWMS)
                val result = IamTokenResult(tokenData, forWMS, user.getZuid())
                refreshLock.unlock()
                return result
            }

            val headers = AuthUtils.getLoginHeaderParam(context, true)
            val params = HashMap<String, String>()

            params["client_id"] = clientId
            params["grant_type"] = "refresh_token"
            params["client_secret"] = db.getClientSecret(user.getZuid())
            params["refresh_token"] = refreshToken
            params["scope"] = scopes

            val dcmetadata = user.getDclMetadata()
            // dcl_metadata is requested only when the user has no such metadata yet.
            if (dcmetadata == null) {
                params["dcl_metadata"] = "true"
            }

            val zuid = user.getZuid()
            if (!zuid.isNullOrEmpty()) {
                params["mzuid"] = zuid
            }

            try {
                val client = ApiClient.from(context)
                val url = UrlBuilder.buildTokenUrl(db.getUserBaseUrl(user))
                val iamNetworkResponse = client?.postForm(url, params, headers)!!

                if (iamNetworkResponse.isSuccess()) {
                    val json = iamNetworkResponse.getJson()
                    if (json.has("access_token")) {
                        val accessToken = json.optString("access_token")
                        // The expiry is the current time plus expires_in as returned. The cache
                        // and database keep this value, while the returned token gets
                        // getAdjustedExpiry.
                        val expiry = System.currentTimeMillis() + json.optLong("expires_in")
                        val apiDomain = json.optString("api_domain")

                        // A dc_locations array is saved as JSON text in the database, and also on
                        // the AccountManager account when one is found.
                        if (json.has("dc_locations")) {
                            val dcLocationMeta = json.optJSONArray("dc_locations")?.toString()
                            database?.saveDcLocations(user.getZuid(), dcLocationMeta)
                            val account = getSsoAccount(user)
                            if (account != null) {
                                AccountManager.get(context).setUserData(account, "X-Location-Meta", dcLocationMeta)
                            }
                        }

                        cacheToken(user.getZuid(), AccessToken(accessToken, expiry, scopes, "AT", zuid, apiDomain))
                        db.saveAccessToken(user.getZuid(), scopes, accessToken, expiry, apiDomain)

                        // A device id from the response is stored only when none is saved yet.
                        if (json.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null) {
                            DeviceIDHelper.saveDeviceId(context, json.optString("deviceId"))
                        }

                        refreshLock.unlock()
                        return IamTokenResult(AccessToken(accessToken, getAdjustedExpiry(expiry, forWMS), scopes, "AT", user.getZuid(), apiDomain))

                    } else {
                        // A missing error field counts as NETWORK_ERROR. invalid_mobile_code
                        // clears the user and still falls through to the generic error.
                        // unconfirmed_user and inactive_refreshtoken return the unc_token or
                        // inc_token with their code, the pair that startUnconfirmedUserFlow and
                        // startLoginFlow read.
                        val errorCode = if (json.has("error")) json.optString("error") else ErrorCode.NETWORK_ERROR.getName()

                        if (errorCode == ErrorCode.invalid_mobile_code.getName()) {
                            clearUser(user)
                        }

                        if (errorCode == ErrorCode.unconfirmed_user.getName()) {
                            val uncToken = json.optString("unc_token")
                            refreshLock.unlock()
                            return IamTokenResult(uncToken, ErrorCode.unconfirmed_user)
                        }

                        if (errorCode == ErrorCode.inactive_refreshtoken.getName()) {
                            val incToken = json.optString("inc_token")
                            refreshLock.unlock()
                            return IamTokenResult(incToken, ErrorCode.inactive_refreshtoken)
                        }

                        val oAuthError = AuthUtils.errorFromCode(errorCode)
                        oAuthError.setException(Throwable(errorCode))
                        refreshLock.unlock()
                        return IamTokenResult(oAuthError)
                    }
                } else {
                    val error = iamNetworkResponse.getError()
                    error?.setException(iamNetworkResponse.getException())
                    refreshLock.unlock()
                    return IamTokenResult(error)
                }
            } catch (e: Exception) {
                ErrorHandler.handleCrashWithContext(e, context)
                refreshLock.unlock()
                return IamTokenResult(AuthUtils.errorFromException(e))
            }
        } else {
            refreshLock.unlock()
            db.markUserInvalid(user, null)
            return IamTokenResult(AuthUtils.errorFromMessage("No refresh token available in DB - refreshAccessToken"))
        }
    }

    /**
     * Refreshes a non-legacy user's token with the configured client id and the stored client
     * secret. refreshLock is taken only after a refresh token is found; with none, the user is
     * marked invalid without locking. As in refreshAccessToken, one more usable check returns a
     * token another thread already fetched.
     */
    private fun refreshWithClientSecret(
        userData: AppConfig,
        forWMS: Boolean,
        forceRefresh: Boolean,
    ): IamTokenResult {
        val db = AccountDatabase.getInstance(context)
        val user =
            userData
        val authTokenFromDB = db.getAuthToken(user.getZuid())
        val refreshToken = authTokenFromDB?.token

        if (refreshToken != null) {
            refreshLock.lock()

            if (needsRefresh(userData, forceRefresh, forWMS)) {
                val tokenData = getValidToken(userData.getZuid(), forWMS)
                val result = IamTokenResult(tokenData, forWMS, userData.getZuid())
                refreshLock.unlock()
                return result
            }

            val params = HashMap<String, String>()
            params["client_id"] = SdkConfig.getInstance().getClientId()
            val clientSecret = db.getClientSecret(user.getZuid())

            // An empty or missing secret stops the call before any request is sent.
            if (clientSecret.isNullOrEmpty()) {
                refreshLock.unlock()
                return IamTokenResult(
                    AuthUtils.errorFromMessage(
                        "No client secret available in DB - refreshAccessToken"
                    )
                )
            }

            params["client_secret"] = clientSecret
            params["refresh_token"] = refreshToken
            params["grant_type"] = "refresh_token"
            params["mzuid"] = user.getZuid()
            params["x_mobileapp_migrated"] = "YES"

            val headers = AuthUtils.getLoginHeaderParam(context, false)

            try {
                val url = UrlBuilder.buildTokenUrl(db.getUserBaseUrl(user))
                val client = ApiClient.from(context)
                val iamNetworkResponse = client?.postForm(url, params, headers)!!

                if (iamNetworkResponse.isSuccess()) {
                    val json: JSONObject = iamNetworkResponse.json
                    // The cached token carries the user's current scopes, and the database write
                    // goes through the shared handle with type AT.
                    if (json.has("access_token")) {
                        val accesstoken = json.optString("access_token")
                        val expiry = System.currentTimeMillis() + json.optLong("expires_in")
                        val apiDomain = json.optString("api_domain")
                        cacheToken(
                            user.getZuid(),
                            AccessToken(
                                accesstoken,
                                expiry,
                                user.getCurrScopes(),
                                "AT",
                                user.getZuid(),
                                apiDomain
                            )
                        )
                        database?.saveToken(
                            user.getZuid(),
                            "AT",
                            accesstoken,
                            expiry,
                            apiDomain
                        )
                        if (json.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null) {
                            val deviceId = json.optString("deviceId")
                            DeviceIDHelper.saveDeviceId(context, deviceId)
                        }
                        refreshLock.unlock()
                        return IamTokenResult(
                            AccessToken(
                                accesstoken,
                                getAdjustedExpiry(expiry, forWMS),
                                user.getCurrScopes(),
                                "AT",
                                user.getZuid(),
                                apiDomain
                            )
                        )
                    }

                    // Error handling mirrors refreshAccessToken, with two more cases.
                    // UNAUTHORISED_DEVICE logs the user out and returns UNAUTHORISED_USER.
                    // invalid_client_secret retries with the other stored secrets while
                    // refreshLock is still held. Example: invalid_mobile_code clears the user,
                    // matches none of the later checks and returns the code mapped by
                    // errorFromCode.
                    val errorCode: String
                    errorCode = if (json.has("error")) json.optString("error") else ErrorCode.NETWORK_ERROR
                        .getName()
                    if (errorCode == ErrorCode.invalid_mobile_code.getName()) {
                        clearUser(user)
                    }
                    if (errorCode == ErrorCode.unconfirmed_user.getName()) {
                        refreshLock.unlock()
                        val uncToken = json.optString("unc_token")
                        return IamTokenResult(uncToken, ErrorCode.unconfirmed_user)
                    }
                    if (ErrorCode.inactive_refreshtoken.getName().equals(errorCode)) {
                        refreshLock.unlock()
                        val incToken = json.optString("inc_token")
                        return IamTokenResult(incToken, ErrorCode.inactive_refreshtoken)
                    }
                    if (errorCode == ErrorCode.UNAUTHORISED_DEVICE.name) {
                        logout(false, user, null)
                        refreshLock.unlock()
                        return IamTokenResult(ErrorCode.UNAUTHORISED_USER)
                    }
                    if (ErrorCode.invalid_client_secret.getName() == errorCode) {
                        val altResult = refreshWithAlternateSecret(user.getZuid(), params, headers, forWMS)
                        refreshLock.unlock()
                        return altResult
                    }
                    val oAuthError = AuthUtils.errorFromCode(errorCode)
                    oAuthError.setException(Throwable(errorCode))
                    refreshLock.unlock()
                    return IamTokenResult(oAuthError)
                } else {
                    val error = iamNetworkResponse.getError()
                    error!!.setException(iamNetworkResponse.getException())
                    refreshLock.unlock()
                    return IamTokenResult(error)
                }
            } catch (e: SQLiteException) {
                ErrorHandler.handleCrashWithContext(e, context)
                refreshLock.unlock()
                return refreshWithAlternateSecret(user.getZuid(), params, headers, forWMS)
            } catch (e: Exception) {
                ErrorHandler.handleCrashWithContext(e, context)
                val oAuthError = ErrorCode.NETWORK_ERROR
                oAuthError.setException(e)
                refreshLock.unlock()
                return IamTokenResult(oAuthError)
            }
        } else {
            db.markUserInvalid(user, null)
            return IamTokenResult(
                AuthUtils.errorFromMessage("No refresh token available in DB - refreshAccessToken")
            )
        }
    }

    /**
     * Tries each stored CS token as client_secret until one request returns an access token. It
     * reuses and overwrites the caller's params map. When none works, the active user is cleared
     * and an error is returned. Example: with three secrets where the second works, the first
     * response is skipped, the loop stops at the second and the third is never sent.
     */
    private fun refreshWithAlternateSecret(
        zuid: String?,
        params: HashMap<String, String>,
        headers: HashMap<String, String>,
        forWMS: Boolean,
    ): IamTokenResult {
        //do not check for alt cs when noof cs tokens less or equal to 1
        val db = AccountDatabase.getInstance(context)
        val authTokenFromDB = db.getAuthToken(zuid)
        val clientSecretList: List<AccessToken>
        val tokenData = database?.getTokensByType(zuid, "CS")

        if (tokenData == null || tokenData.size <= 1) {
            db.setActiveUser(null)
            return IamTokenResult(
                AuthUtils.errorFromMessage(
                    "No refresh token available in DB - invalid_client_secret"
                )
            )
        } else clientSecretList = tokenData

        for (authTokenData in clientSecretList) {
            params["client_secret"] = authTokenData.token
            val accounttsBaseUrl = db.getUserBaseUrl(db.getUser(zuid))
            val url = UrlBuilder.buildTokenUrl(accounttsBaseUrl)
            val client = ApiClient.from(context)
            val iamNetworkResponse = client?.postForm(url, params, headers)!!

            // A failed response, or one without access_token, moves on to the next secret.
            if (iamNetworkResponse.isSuccess()) {
                val json = iamNetworkResponse.json
                if (json.has("access_token")) {
                    val apiDomain = json.optString("api_domain")
                    //delete all client secret
                    database?.clearTokens(zuid)
                    //save new access token
                    val scopes = db.getUser(zuid)?.getCurrScopes()
                    val accessToken = json.optString("access_token")
                    val expiry = System.currentTimeMillis() + json.optLong("expires_in")
                    // The new token is saved with this user's scopes. The refresh token read
                    // before the loop is written back after the clear, together with the secret
                    // that worked.
                    db.saveAccessToken(zuid, scopes, accessToken, expiry, apiDomain)
                    db.updateRefreshToken(
                        zuid,
                        authTokenFromDB?.token,
                        scopes
                    )
                    db.saveClientSecret(zuid, authTokenData.token)
                    // The returned expiry is computed again from the current time, so it can
                    // differ slightly from the saved one, and is then adjusted for forWMS.
                    return IamTokenResult(
                        AccessToken(
                            json.optString("access_token"),
                            getAdjustedExpiry(
                                System.currentTimeMillis() + json.optLong(
                                    "expires_in"
                                ), forWMS
                            ),
                            db.getUser(zuid)?.getCurrScopes(),
                            "AT",
                            zuid,
                            apiDomain
                        )
                    )
                }
            }
        }
        db.setActiveUser(null)
        return IamTokenResult(
            AuthUtils.errorFromMessage(
                "No refresh token available in DB - invalid_client_secret"
            )
        )
    }

    // True when the cached token can be used without refreshing it
    private fun needsRefresh(
        user: AppConfig,
        forceRefresh: Boolean,
        forWMS: Boolean
    ): Boolean {
        // Reads through getValidToken, so a still-valid cached token is used. For legacy users, a
        // scope mismatch also counts as unusable. Example: current scopes A,B against a token
        // saved with A returns false and forces a refresh.
        val dbToken = getValidToken(user.getZuid(), forWMS)
        if (user.isLegacy &&
            (user.getCurrScopes() != dbToken.scopes)
        ) {
            return false
        }
        return !shouldRefresh(forceRefresh, forWMS, dbToken)
    }

    /**
     * A refresh is due when it is forced or when the token is expired for the given forWMS mode.
     */
    private fun shouldRefresh(
        forceRefresh: Boolean,
        forWMS: Boolean,
        authTokenFromDB: AccessToken
    ): Boolean {
        return forceRefresh || authTokenFromDB.isExpired(forWMS)
    }

    /**
     * Shortens only the expiry handed to WMS callers; stored tokens keep the full value. Example:
     * 1,000,000 ms becomes 1,000,000 - 420,000 = 580,000.
     */
    private fun getAdjustedExpiry(originalExpiryInMillis: Long, forWMS: Boolean): Long {
        if (forWMS) {
            // Reduce expiry by 7 minutes (420 seconds)
            val sevenMinutesInMillis = 7 * 60 * 1000 // 7 minutes in milliseconds
            return originalExpiryInMillis - sevenMinutesInMillis
        }
        return originalExpiryInMillis
    }
}
