package com.zoho.accounts.zohoaccounts

import android.accounts.AccountManager
import android.content.Context
import android.database.sqlite.SQLiteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network2.ApiClient
import app.auth.store.TokenEntry

/**
 * Central authority for token lifecycle — fetching, caching, refreshing, and invalidating.
 *
 * Access via [TokenManagerFactory.getInstance]:
 * ```
 * val tm: TokenManager = TokenManager.getInstance(context)
 * ```
 */
class TokenManager(private val appContext: Context) {


    /**
     * All state here is shared by every TokenManager user in the process: one instance, one store
     * and one in-memory cache.
     */
    companion object TokenManagerFactory {
        private var instance: TokenManager? = null
        private var tokenStore: StringUtils? = null
        private var tokenCache: HashMap<String, AccessToken>? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenManager {
            if (instance == null) {
                // Only the first context passed is kept as appContext. Later calls reuse that
                // instance.
                instance = TokenManager(context)
            }
            // The store is replaced on every call, so it follows the most recent context given.
            initTokenStore(StringUtils.getInstance(context))
            if (tokenCache == null) {
                tokenCache = HashMap()
            }
            return instance!!
        }

        fun initTokenStore(store: StringUtils) {
            tokenStore = store
        }
    }

    private val lock = Any()

    // ── Public token fetchers ──────────────────────────────────────────────────

    /**
     * Returns the DB-stored token for the given [type] as an [AccessToken] value.
     * Falls back to a sentinel token with expiry -1 if no token of that type exists.
     *
     * @param zohoUser the user whose tokens to inspect
     * @param type     token type: "AT", "RT", or "CS"
     */
    fun getTokenOfType(zohoUser: AppUserWithTokens, type: String): AccessToken {
        // Only the first token of the given type is used. Later duplicates are ignored.
        val storedToken = findTokenByType(zohoUser, type)
        return if (storedToken != null) {
            AccessToken(storedToken.token, storedToken.expiry, storedToken.scopes, storedToken.type, storedToken.zuid, storedToken.apiDomain)
        } else {
            // With no match, the token is null and the expiry is -1.
            AccessToken(null, -1L, null, type)
        }
    }

    /**
     * Returns all DB-stored tokens of the given [type] as a list of [AccessToken] values.
     *
     * @param zohoUser the user whose tokens to inspect
     * @param type     token type: "AT", "RT", or "CS"
     */
    private fun getTokensOfType(zohoUser: AppUserWithTokens, type: String): List<AccessToken> {
        return filterTokensByType(zohoUser, type).map {
            AccessToken(it.token, it.expiry, it.scopes, it.type, it.zuid, it.apiDomain)
        }
    }

    /**
     * Returns a valid IAM access token for the given user, refreshing it if expired.
     * If [forceRefresh] is true the token is refreshed unconditionally.
     * If [forWMS] is true the expiry is computed with the WMS offset.
     * For SSO accounts, delegates to the AccountManager path; for normal accounts, uses the
     * local-DB path.
     *
     * @param callback     receives the token result or error
     * @param zohoUser     the user requesting the token
     * @param forceRefresh skip the expiry check and always hit the IAM server
     * @param forWMS       pass true when the token will be used for WMS
     */
    fun getTokenAsync(
        callback: SignInCallback,
        zohoUser: AppUserWithTokens,
        forceRefresh: Boolean,
        forWMS: Boolean
    ) {
        try {
            // This try covers only checking support and launching the coroutine. The synchronous
            // path below has its own try.
            if (AuthUtils.isCoroutineSupported()) {
                GlobalScope.launch {
                    // The fetch runs on the IO dispatcher, and the callback is always invoked on
                    // Main.
                    val deferred = async(Dispatchers.IO) {
                        try {
                            fetchToken(zohoUser, forceRefresh, forWMS)
                        } catch (e: Exception) {
                            ErrorHandler.handleCrashWithContext(e, appContext)
                            AuthToken(AuthUtils.errorFromException(e))
                        }
                    }
                    val result = deferred.await()
                    withContext(Dispatchers.Main) {
                        notifyCallback(zohoUser, result, callback)
                    }
                }
                // Returning here keeps the synchronous path below from also fetching and calling
                // back a second time.
                return
            }
        } catch (e: Exception) {
            ErrorHandler.handleCrashWithContext(e, appContext)
            callback.onError(AuthUtils.errorFromException(e))
            return
        }
        try {
            // Without coroutine support, the fetch and the callback both run on the calling
            // thread, so a blocking network call happens there.
            val iamToken = fetchToken(zohoUser, forceRefresh, forWMS)
            notifyCallback(zohoUser, iamToken, callback)
        } catch (e: Exception) {
            ErrorHandler.handleCrashWithContext(e, appContext)
            callback.onError(AuthUtils.errorFromException(e))
        }
    }

    // ── Private helpers ────────────────────────────────────────────────────────

    /** Builds a success result from the cached or stored access token. */
    private fun buildTokenResult(zuid: String, forWMS: Boolean): AuthToken {
        val fromDb = getCachedOrDbToken(zuid, forWMS)
        return AuthToken(fromDb, forWMS, zuid)
    }

    /** Finds the first token of type [type] for [zohoUser], or null. */
    private fun findTokenByType(zohoUser: AppUserWithTokens, type: String): TokenEntry? {
        for (t in zohoUser.tokens) {
            if (t.type == type) return t
        }
        return null
    }

    /** Returns all tokens of type [type] for [zohoUser]. */
    private fun filterTokensByType(zohoUser: AppUserWithTokens, type: String): List<TokenEntry> {
        return zohoUser.tokens.filter { it.type == type }
    }

    @Synchronized
    private fun getCachedOrDbToken(zuid: String, forWMS: Boolean): AccessToken {
        // A cached entry is used only when it is not expired under the same forWMS rule. Otherwise
        // the store is read and its value replaces the cache entry.
        if (tokenCache != null && tokenCache!!.containsKey(zuid) && !tokenCache!![zuid]!!.isExpired(forWMS)) {
            return tokenCache!![zuid]!!
        }
        return try {
            // The !! throws when the store is null or has no token. The handler below reports it,
            // reads the store once more and returns that value without caching it. That second
            // read can throw to the caller.
            val found = tokenStore?.getToken(zuid, "AT")!!
            cacheToken(zuid, found)
            tokenCache!![zuid]!!
        } catch (e: NullPointerException) {
            ErrorHandler.handleCrash(e)
            tokenStore?.getToken(zuid, "AT")!!
        }
    }

    // ── Refresh flow ───────────────────────────────────────────────────────────

    /**
     * Decides which refresh strategy to use (local-DB vs. AccountManager) and returns the
     * resulting token. For SSO accounts, delegates to the AccountManager path.
     */
    private fun fetchToken(
        zohoUser: AppUserWithTokens,
        forceRefresh: Boolean,
        forWMS: Boolean
    ): AuthToken {
        // An unauthorised user gets an error before any cache, store or network access.
        if (zohoUser.isUnauthorised(appContext)) {
            return AuthToken(ErrorCode.UNAUTHORISED_USER)
        }
        val zuid = zohoUser.user.zuid
        if (zohoUser.user.isSsoAccount) {
            val accCheck = AccountHelper.findAccountByInfo(appContext, zohoUser.user)
            // An SSO user missing from AccountManager is logged out, and no token is attempted.
            if (accCheck == null) {
                AccountHelper.logout(appContext, zohoUser)
                return AuthToken(AuthUtils.errorWithDescription("No ssoAccount available in account manager - internalNewGetToken"))
            }
            // Fast path: when the stored token is usable, return it without taking the lock.
            // Otherwise lock and check again, because another thread may have refreshed it while
            // this one waited. Only a thread that still finds it unusable calls the server.
            return if (needsRefresh(zuid, forceRefresh, forWMS)) buildTokenResult(
                zuid,
                forWMS
            ) else synchronized(lock) {
                if (needsRefresh(
                        zuid,
                        forceRefresh,
                        forWMS
                    )
                ) buildTokenResult(zuid, forWMS) else refreshTokenViaIam(zohoUser, forWMS)
            }
        } else {
            // Same check, lock, check again pattern as the SSO branch, so threads that queue up
            // behind one refresh reuse its result instead of each calling the server.
            return if (needsRefresh(zuid, forceRefresh, forWMS)) buildTokenResult(
                zuid,
                forWMS
            ) else synchronized(lock) {
                if (needsRefresh(zuid, forceRefresh, forWMS)) buildTokenResult(
                    zuid,
                    forWMS
                ) else refreshAccessToken(
                    zohoUser,
                    forWMS,
                    forceRefresh
                )
            }
        }
    }

    /**
     * Returns true if the token should be refreshed based on [forceRefresh] or expiry.
     *
     * @param forceRefresh          bypass the expiry check
     * @param forWMS                use WMS offset when computing expiry
     * @param authTokenFromDatabase the token to check for expiry
     */
    private fun isForcedOrExpired(forceRefresh: Boolean, forWMS: Boolean, authTokenFromDatabase: AccessToken): Boolean {
        return forceRefresh || authTokenFromDatabase.isExpired(forWMS)
    }

    /** Returns true when the stored token for [zuid] can be used as is, i.e. no refresh is forced and it has not expired. */
    private fun needsRefresh(zuid: String, forceRefresh: Boolean, forWMS: Boolean): Boolean {
        return !isForcedOrExpired(forceRefresh, forWMS, getCachedOrDbToken(zuid, forWMS))
    }

    /** Performs a refresh using the given refresh token read from the local DB. */
    private fun refreshWithRefreshToken(
        userData: AppUserWithTokens,
        forWMS: Boolean,
        refreshToken: String
    ): AuthToken {
        val db = AccountDatabase.getInstance(appContext)
        val params = HashMap<String, String>()
        val rcid = SdkConfig.getInstance().clientId
        params.put("client_id", rcid)
        val clientSecret = db.getClientSecret(userData.user.zuid)
        params.put("client_secret", clientSecret)
        params.put("refresh_token", refreshToken)
        params.put("grant_type", "refresh_token")
        params.put("mzuid", userData.user.zuid)
        params.put("x_mobileapp_migrated", "YES")
        val loginHeader = AuthUtils.getLoginHeaderParam(appContext, false)
        try {
            val tokenResponse = ApiClient.from(
                appContext
            )?.postForm(
                UrlBuilder.buildTokenUrl(
                    db.getBaseUrl(userData.domain)
                ), params, loginHeader
            )!!
            if (tokenResponse.isSuccess) {
                val response = tokenResponse.json
                if (response.has("access_token")) {
                    val iamToken = response.optString("access_token")
                    // expires_in is added to epoch milliseconds as is. A value of 3600000 gives an
                    // expiry one hour from now.
                    val expiry = System.currentTimeMillis() + response.optLong("expires_in")
                    val apiDomain = response.optString("api_domain")
                    cacheToken(
                        userData.user.zuid, AccessToken(
                            iamToken, expiry,
                            userData.user.currentScopes, "AT",
                            userData.user.zuid, apiDomain
                        )
                    )
                    tokenStore?.saveToken(
                        userData.user.zuid,
                        "AT",
                        iamToken,
                        expiry,
                        apiDomain
                    )
                    // A device id from the server is saved only when none is stored yet, so an
                    // existing id is never replaced.
                    if (response.has("deviceId") && DeviceIDHelper.getDeviceId(appContext) == null) {
                        DeviceIDHelper.saveDeviceId(
                            appContext,
                            response.optString("deviceId")
                        )
                    }
                    // Cache and store keep the unadjusted expiry. Only the returned token carries
                    // the value adjusted for forWMS.
                    val adjustedExpiry = AccountHelper.adjustExpiry(expiry, forWMS).toLong()
                    return AuthToken(
                        AccessToken(
                            iamToken, adjustedExpiry, userData.user
                                .currentScopes, "AT", userData.user.zuid, apiDomain
                        )
                    )
                } else {
                    // Checking if error as Retrieving Message from server
                    var errorMsg: String
                    errorMsg = if (response.has("error")) response
                        .optString("error") else ErrorCode.NETWORK_ERROR
                        .errorName
                    // Logs the user out but does not return, so the error is still built and
                    // returned below.
                    if (errorMsg == ErrorCode.invalid_mobile_code.errorName) {
                        AccountHelper.logout(appContext, userData)
                    }
                    if (errorMsg == ErrorCode.unconfirmed_user.errorName) {
                        val uncToken = response.optString("unc_token")
                        return AuthToken(uncToken, AuthUtils.errorFromMessage(errorMsg))
                    }
                    // params is passed on and reused, so the retry overwrites its client_secret
                    // entry for each stored secret it tries.
                    if (errorMsg == ErrorCode.invalid_client_secret.errorName) {
                        return retryWithClientSecrets(userData, params, loginHeader, forWMS)
                    }
                    val errorCode = AuthUtils.errorFromMessage(errorMsg)
                    errorCode.exception = Throwable(errorMsg)
                    return AuthToken(errorCode)
                }
            } else {
                // connection attempt gave an error so forwarding it
                val errResponse = tokenResponse.error
                errResponse.exception = tokenResponse.exception
                return AuthToken(errResponse)
            }
        } catch (sqLiteException: SQLiteException) {
            ErrorHandler.handleCrashWithContext(sqLiteException, appContext)
            return retryWithClientSecrets(userData, params, loginHeader, forWMS)
        } catch (exception: Exception) {
            ErrorHandler.handleCrashWithContext(exception, appContext)
            val networkError = ErrorCode.NETWORK_ERROR
            networkError.exception = exception
            return AuthToken(networkError)
        }
    }

    /**
     * Retries token refresh using stored client secrets, swapping in each until one succeeds
     * or all fail. On total failure, clears all user data and returns an error.
     */
    private fun retryWithClientSecrets(
        user: AppUserWithTokens,
        paramsMap: HashMap<String, String>,
        header: HashMap<String, String>,
        forWMS: Boolean
    ): AuthToken {
        val db = AccountDatabase.getInstance(appContext)
        val refreshToken = getTokenOfType(user, "RT")
        val clientSecrets = getTokensOfType(user, "CS")
        // The loop runs only when more than one CS token exists. With zero or one, control goes
        // straight to clearing user data.
        if (clientSecrets.size > 1) {
            for (clientSecret in clientSecrets) {
                paramsMap.put("client_secret", clientSecret.token)
                val tokenResponse = ApiClient.from(
                    appContext
                )?.postForm(
                    UrlBuilder.buildTokenUrl(
                        db.getBaseUrl(db.getAppConfig(user.user.zuid))
                    ), paramsMap, header
                )!!
                if (tokenResponse.isSuccess) {
                    val res = tokenResponse.json
                    if (res.has("access_token")) {
                        val domain = res.optString("api_domain")
                        // The old client secret is cleared before the one that worked is saved.
                        // Saving first would have the clear remove it.
                        tokenStore?.clearClientSecret(user.user.zuid)
                        db.updateAccessToken(
                            user.user.zuid,
                            user.user.currentScopes,
                            res.optString("access_token"),
                            System.currentTimeMillis() + res.optLong("expires_in"),
                            domain
                        )
                        db.updateRefreshToken(user.user.zuid, refreshToken.token, user.user.currentScopes)
                        db.saveClientSecret(user.user.zuid, clientSecret.token)
                        val actualExpiry = System.currentTimeMillis() + res.optLong("expires_in")
                        val adjustedExpiry = AccountHelper.adjustExpiry(actualExpiry, forWMS).toLong()
                        val appData = db.getAppConfig(user.user.zuid)
                        return AuthToken(
                            AccessToken(
                                res.optString("access_token"), adjustedExpiry,
                                appData?.currScopes, "AT",
                                user.user.zuid, domain
                            )
                        )
                    }
                }
            }
        }
        // No client secret worked: clear the stored user data
        db.clearUserData(null)
        return AuthToken(AuthUtils.errorWithDescription("No refresh token available in DB - invalid_client_secret"))
    }

    /** Reads the refresh token from the local DB and delegates to [refreshWithRefreshToken]. */
    private fun refreshAccessToken(
        userData: AppUserWithTokens,
        forWMS: Boolean,
        forceRefresh: Boolean
    ): AuthToken {
        val refreshToken = userData.refreshToken(appContext)
        if (refreshToken != null) {
            // This runs while fetchToken already holds lock. JVM monitors are reentrant, so the
            // same thread takes it again without blocking, and the usability check is repeated
            // once more before refreshing.
            return synchronized(lock) {
                if (needsRefresh(
                        userData.user.zuid,
                        forceRefresh,
                        forWMS
                    )
                ) buildTokenResult(
                    userData.user.zuid,
                    forWMS
                ) else refreshWithRefreshToken(userData, forWMS, refreshToken)
            }
        } else {
            // SIGN OUT USER
            AccountHelper.logout(appContext, userData)
            // With no refresh token, the user is logged out before the error is returned.
            return AuthToken(AuthUtils.errorWithDescription("No refresh token available in DB - refreshAccessToken"))
        }
    }

    /**
     * Fetches a fresh access token for SSO-account users by querying the IAM server directly.
     * Uses the client-id, client-secret, and refresh-token stored in AccountManager.
     * On success, persists the token to DB and updates the in-memory cache.
     */
    private fun refreshTokenViaIam(zohoUser: AppUserWithTokens, forWMS: Boolean): AuthToken {
        val userData = zohoUser.user
        if (!AuthUtils.isSignatureValid(appContext)) {
            val signatureValidation = ErrorCode.app_signature_failed
            signatureValidation.exception = Throwable(signatureValidation.description)
            return AuthToken(signatureValidation)
        }
        val db = AccountDatabase.getInstance(appContext)
        val acc = AccountHelper.findAccountByInfo(appContext, userData)
        val am = AccountManager.get(appContext)
        val refreshToken = am.peekAuthToken(acc, "refresh_token")
        var inputRcid = am.peekAuthToken(acc, "client_id")
        // When AccountManager holds no client id, or an empty one, a fixed literal is sent
        // instead.
        if (inputRcid == null || inputRcid == "") inputRcid = "YOUR_CLIENT_ID"
        val params = HashMap<String, String>()
        params.put("client_id", inputRcid)
        params.put("grant_type", "refresh_token")
        params.put("client_secret", am.peekAuthToken(acc, "client_secret"))
        params.put("refresh_token", refreshToken)
        params.put("scope", userData.currentScopes)
        // mzuid is sent only for a non-empty zuid, unlike the local-DB path, which always sends
        // it.
        if (userData.zuid.isNotEmpty()) {
            params.put("mzuid", userData.zuid)
        }
        // true here selects the SSO header variant. The local-DB path passes false.
        val loginParams = AuthUtils.getLoginHeaderParam(appContext, true)
        try {
            val tokenResponse = ApiClient.from(
                appContext
            )?.postForm(UrlBuilder.buildTokenUrl(db.getBaseUrl(zohoUser.domain)), params, loginParams)!!
            if (tokenResponse.isSuccess) {
                val response = tokenResponse.json
                if (response.has("access_token")) {
                    val internalIamToken = response.optString("access_token")
                    val expiry = System.currentTimeMillis() + response.optLong("expires_in")
                    val apiDomain = response.optString("api_domain")
                    cacheToken(
                        userData.zuid, AccessToken(
                            internalIamToken, expiry,
                            userData.currentScopes, "AT", userData.zuid, apiDomain
                        )
                    )
                    tokenStore?.saveToken(
                        userData.zuid,
                        "AT",
                        internalIamToken,
                        expiry,
                        apiDomain
                    )
                    if (response.has("deviceId") && DeviceIDHelper.getDeviceId(appContext) == null) {
                        DeviceIDHelper.saveDeviceId(
                            appContext,
                            response.optString("deviceId")
                        )
                    }
                    val adjustedExpiry = AccountHelper.adjustExpiry(expiry, forWMS).toLong()
                    return AuthToken(
                        AccessToken(
                            internalIamToken, adjustedExpiry, userData
                                .currentScopes, "AT", userData.zuid, apiDomain
                        )
                    )
                } else {
                    // Checking if error as Retrieving Message from server
                    val errorMsg: String = if (response.has("error")) response
                        .optString("error") else ErrorCode.NETWORK_ERROR.errorName
                    if (errorMsg == ErrorCode.invalid_mobile_code.errorName) {
                        AccountHelper.logout(appContext, zohoUser)
                    }
                    // An unconfirmed user is returned with the server's unc_token rather than a
                    // bare error.
                    if (errorMsg == ErrorCode.unconfirmed_user.errorName) {
                        val uncToken = response.optString("unc_token")
                        return AuthToken(uncToken, ErrorCode.unconfirmed_user)
                    }
                    // An inactive refresh token is returned with the server's inc_token, so the
                    // caller can act on it.
                    if (errorMsg == ErrorCode.inactive_refreshtoken.errorName) {
                        val incToken = response.optString("inc_token")
                        return AuthToken(incToken, ErrorCode.inactive_refreshtoken)
                    }
                    val errorCode = AuthUtils.errorFromMessage(errorMsg)
                    errorCode.exception = Throwable(errorMsg)
                    return AuthToken(errorCode)
                }
            } else {
                // connection attempt gave an error so forwarding it
                val errResponse = tokenResponse.error
                // The safe call leaves errResponse null when the response carries no error, and
                // that null is passed on.
                errResponse?.exception = tokenResponse.exception
                return AuthToken(errResponse)
            }
        } catch (exception: Exception) {
            ErrorHandler.handleCrashWithContext(exception, appContext)
            return AuthToken(AuthUtils.errorFromException(exception))
        }
    }

    /**
     * Delivers [iamToken] to [callback] when it carries no error; otherwise hands it to
     * [DataCenterHelper] together with the user's domain.
     */
    private fun notifyCallback(zohoUser: AppUserWithTokens, iamToken: AuthToken, callback: SignInCallback) {
        // Only OK results reach onSuccess directly. Any other code goes through DataCenterHelper
        // with the user's domain.
        if (iamToken.errorCode == ErrorCode.OK) {
            callback.onSuccess(iamToken)
        } else {
            DataCenterHelper.getInstance(appContext).routeCallback(zohoUser.domain, iamToken, callback)
        }
    }

    /** Stores [token] in the in-memory [tokenCache] for [zuid]. */
    @Synchronized
    private fun cacheToken(zuid: String, token: AccessToken) {
        tokenCache?.put(zuid, token)
    }

    /** Evicts the in-memory [tokenCache] entry for [zuid], forcing a fresh DB read on next access. */
    @Synchronized
    fun removeToken(zuid: String) {
        // Only the in-memory entry is removed. The stored token stays and is read back and cached
        // on the next lookup.
        tokenCache?.remove(zuid)
    }
}
