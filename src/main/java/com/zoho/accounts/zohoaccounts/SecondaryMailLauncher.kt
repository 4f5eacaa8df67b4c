package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import network2.ApiClient
import java.net.URI
import java.net.URLDecoder
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Stateless singleton that handles the "Add Secondary Email" flow: it fetches a temporary
 * token and opens the resulting URL via ChromeTab.
 *
 * Usage:
 * ```
 * SecondaryMailLauncher.getInstance().startSecondaryMail(mContext, userData, callback, params)
 * ```
 */
internal class SecondaryMailLauncher {

    companion object {
        private var instance: SecondaryMailLauncher? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards; the class
         * has no fields, so one shared instance serves every caller.
         */
        fun getInstance(): SecondaryMailLauncher {
            if (instance == null) instance = SecondaryMailLauncher()
            return instance!!
        }
    }

    // ═══════════════════════════════════════════════════════════
    // HTTP helpers
    // ═══════════════════════════════════════════════════════════

    /**
     * Builds common request headers using [AccountDatabase.getHeaders], including
     * the `X-Client-Id` header for the token request.
     *
     * @param context  App context.
     * @param userData User whose headers are needed.
     * @return Mutable map of header key-value pairs.
     */
    private suspend fun buildRequestHeaders(context: Context?, userData: AppConfig): MutableMap<String, String> {
        // The context must be non-null here, because the !! throws a NullPointerException
        // otherwise.
        val headers = AccountDatabase.getDatabase(context!!).getHeaders(userData)
        // Client id header for the token request
        headers["X-Client-Id"] = SdkConfig.getInstance().clientId
        // These are added after X-Client-Id, so any key they share, including X-Client-Id itself,
        // takes the value from getHeaderParam.
        headers.putAll(AuthUtils.getHeaderParam(context))
        return headers
    }

    /**
     * Builds the redirect URI carrying a freshly generated state.
     *
     * @param context App context.
     * @return Redirect URI string.
     */
    private fun buildRedirectUri(context: Context?): String {
        // The state is put in the redirect URI so that extractStateParam can read it back later
        // and use it as the DB key for the saved token.
        val state = DataCenterHelper.getInstance(context!!).generateState(context, -1)
        return SdkConfig.getInstance().accountsUrl + "?state=" + state
    }

    /**
     * Posts the token request and reads the `message` field as the token.
     * The token is persisted in the local DB keyed by [state] when [shouldSaveTokenToDb] is set.
     *
     * @param context           App context.
     * @param userData          User performing the request.
     * @param requestObject     The `token` object containing `redirect_uri` and `action`.
     * @param shouldSaveTokenToDb Whether to persist the token (false for force-refresh).
     * @param state             State parameter used as the DB key for the saved token.
     * @return [AuthToken] with a fresh token, or an error token on failure.
     */
    private suspend fun postTokenRequest(
        context: Context?,
        userData: AppConfig,
        requestObject: JSONObject,
        shouldSaveTokenToDb: Boolean,
        state: String
    ): AuthToken {
        val tokenUrl = UrlBuilder.buildSsoKitTokenUrl(
            UrlBuilder.getBaseUrl(context, AccountDatabase.getUser())
        )

        val bodyObject = JSONObject().apply { put("token", requestObject) }
        val db = AccountDatabase.getDatabase(context!!)

        val headers = buildRequestHeaders(context, userData)
        // No network call is made when the headers fail this check, and the caller gets
        // invalid_authtoken.
        if (!AuthUtils.hasValidHeaders(headers)) {
            return AuthToken(ErrorCode.invalid_authtoken
                .also { it.exception = Throwable("Invalid header") })
        }

        // The !! throws if ApiClient.from returns null.
        val response = ApiClient.from(context)?.postJson(tokenUrl, bodyObject.toString(), headers)!!
        val json = response.json
        // All four conditions must hold. optString gives "" for a missing status_code, so a
        // response without that field still passes.
        if (response.isSuccess && json.has("message") && !json.has("errors")
            && json.optString("status_code") != "500") {

            val token: String = json.optString("message")
            // Expiry is the current time plus 4 minutes in epoch millis, so a token fetched at
            // 10:00:00 expires at 10:04:00.
            val longValue: Long = Calendar.getInstance(Locale.ENGLISH)
                .apply { add(Calendar.MINUTE, 4) }.timeInMillis
            // Saved under the state key
            if (shouldSaveTokenToDb) db.saveToken(userData.zuid, token, longValue, state)
            return AuthToken(AccessToken(token, longValue, state, "TT"))
        }

        // No response body
        if (json == null) {
            // Falls back to null_pointer_exception when the response carries no error code. The
            // response's exception is attached in both cases.
            val code = response.error ?: ErrorCode.null_pointer_exception
            code.exception = response.exception
            return AuthToken(code)
        }

        // invalid_external_url is returned only when the server message equals its message. Any
        // other "errors" body falls through to temp_token_not_available.
        if (json.has("errors")) {
            val errObj = ErrorCode.invalid_external_url
            if (errObj.message == json.optString("message")) {
                errObj.exception = Throwable("Temp Token not available")
                return AuthToken(errObj)
            }
        }
        // This is the default for every other failure, including a successful response with no
        // "message" or with status_code "500".
        ErrorCode.temp_token_not_available
            .let { it.exception = Throwable("Temp Token not available"); return AuthToken(it) }
    }

    // ═══════════════════════════════════════════════════════════
    // Auth flow launcher
    // ═══════════════════════════════════════════════════════════

    /**
     * Fetches a temporary token for the user. If a valid cached token exists and
     * [shouldRefreshToken] is false, reuses it; otherwise issues a fresh POST request.
     * On success, launches [ChromeTabActivity] with the resulting URL.
     *
     * @param context             App context.
     * @param userData            User to authenticate.
     * @param json                The `token` object (`redirect_uri` + `action`).
     * @param endPoint            URL path for ChromeTab routing.
     * @param callback            Forwarded to [ChromeTabActivity].
     * @param shouldRefreshToken  Whether to force a new token fetch.
     * @param params              Extra query params forwarded to the server.
     */
    private fun launchTokenFlow(
        context: Context?,
        userData: AppConfig,
        json: JSONObject,
        endPoint: String,
        callback: SignInCallback?,
        shouldRefreshToken: Boolean,
        params: HashMap<String, String>
    ) {
        // Network and DB work run on IO, and results switch to Main because handleTokenResult
        // starts an activity and calls the callback. The job is not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            // The stored token is read on every call but is used only when no refresh is forced.
            val existingToken = getStoredToken(userData.zuid)
            if (AuthUtils.isStoredTokenValid(existingToken) && !shouldRefreshToken) {
                withContext(Dispatchers.Main) {
                    handleTokenResult(context, endPoint, AuthToken(existingToken), callback, params)
                }
                return@launch
            }

            // Extract state for saving the token under the correct DB key.
            val state = extractStateParam(json)
            // A forced refresh is never saved to the DB. startSecondaryMail always forces one, so
            // tokens from that flow are not stored.
            val result = postTokenRequest(context, userData, json, !shouldRefreshToken, state)
            withContext(Dispatchers.Main) {
                handleTokenResult(context, endPoint, result, callback, params)
            }
        }
    }

    /**
     * Retrieves a cached temp token for [zuid] from the token database.
     *
     * @param zuid Zoho user ID.
     * @return The stored [AccessToken].
     */
    @Suppress("SpellCheckingInspection")
    private fun getStoredToken(zuid: String): AccessToken? {
        // The !! throws if the token database is not available.
        val db = AccountDatabase.getTokenDatabase()!!
        return db.findToken(zuid, "TT")
    }

    /**
     * Called on the main thread after the token request completes.
     * Builds the URL and hands off to [launchChromeTab], or invokes [callback.onError].
     *
     * @param context   App context.
     * @param endPoint  URL path for ChromeTab routing.
     * @param iamToken  Token result from [getStoredToken] or [postTokenRequest].
     * @param callback  Auth callback to notify on error or forward to ChromeTab.
     * @param params    Extra query params appended to the URL.
     */
    private fun handleTokenResult(
        context: Context?,
        endPoint: String,
        iamToken: AuthToken,
        callback: SignInCallback?,
        params: HashMap<String, String>
    ) {
        // The callback is stored and the tab opened only on success. Any other result goes to
        // onError, which is skipped when callback is null.
        if (ErrorCode.OK == iamToken.errorCode) {
            AccountDatabase.setSignInCallback(callback)
            val urlWithParams = UrlBuilder.buildSsoKitUrl(
                UrlBuilder.getBaseUrl(context, AccountDatabase.getUser()),
                iamToken.accessToken,
                endPoint,
                params
            )
            launchChromeTab(context, urlWithParams)
        } else {
            callback?.onError(iamToken.errorCode)
        }
    }

    /**
     * Opens [url] in the ChromeTab activity.
     *
     * @param mContext App context.
     * @param url      Fully built URL.
     */
    private fun launchChromeTab(mContext: Context?, url: String) {
        val intent = Intent(mContext, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", url)
        intent.putExtra("com.zoho.accounts.url.state.parameter", false)
        intent.putExtra("com.zoho.accounts.color", SdkConfig.getInstance().getAnimationMode())
        // Android requires NEW_TASK to start an activity from a context that is not an Activity,
        // and the context here may be an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ChromeTabLauncher().launch(intent, mContext!!)
    }

    // ═══════════════════════════════════════════════════════════
    // Public entry point
    // ═══════════════════════════════════════════════════════════

    /**
     * Entry point for the "Add Secondary Email" flow.
     *
     * Fires `callback.onComplete()` immediately, then opens the add-secondary-mail page via ChromeTab.
     *
     * @param context  App context.
     * @param userData User to authenticate.
     * @param callback Auth callback — receives [SignInCallback.onComplete] and, on failure, [SignInCallback.onError].
     * @param params   Extra query params (e.g. `{"action": "add"}`).
     */
    fun startSecondaryMail(
        context: Context?,
        userData: AppConfig,
        callback: SignInCallback,
        params: HashMap<String, String>
    ) {
        // onComplete fires before any token work, so a later failure still reaches the caller as
        // onComplete followed by onError.
        callback.onComplete()

        val json = JSONObject().apply {
            put("redirect_uri", buildRedirectUri(context))
            // If params has no "action", put with a null value leaves the key out of the object.
            put("action", params["action"])
        }

        val action = UrlBuilder.getAddEmailAction()
        // Always fetch a fresh token.
        launchTokenFlow(context, userData, json, action, callback, true, params)
    }

    /**
     * Extracts the `state` query parameter from the `redirect_uri` inside [jsonObject].
     *
     * @param jsonObject Token object containing a `redirect_uri` field.
     * @return The decoded state string, or `""` when there is no query.
     */
    fun extractStateParam(jsonObject: JSONObject): String {
        // A missing redirect_uri gives "", which parses to a URI with no query, so the result is
        // "".
        val redirectUri = jsonObject.optString("redirect_uri")
        return if (redirectUri == null) "" else {
            // URI throws URISyntaxException for a malformed redirect_uri.
            val query = URI(redirectUri).query ?: return ""
            URLDecoder.decode(
                query.substringAfter("state=", ""),
                "UTF-8"
            )
        }
    }
}
