package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sign.enums.SsoProvider

/** The facade under the name the networking layer uses. */
typealias IAMAccountsRepository = DataCenterHelper

/** The signed-in user as the app's screens name it. */
typealias UserInfo = AppConfig

/**
 * The library's entry point for the app: configuration, sign-in through the accounts page, the
 * signed-in users, their tokens, and sign-out.
 */
class DataCenterHelper private constructor(private val context: Context) {

    interface LogoutListener {
        fun onSuccess()
        fun onError()
    }

    companion object {
        private var instance: DataCenterHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DataCenterHelper {
            return instance ?: DataCenterHelper(context.applicationContext ?: context).also { instance = it }
        }
    }

    private val database: AccountDatabase
        get() = AccountDatabase.getInstance(context)

    /** A fresh random state for a browser flow started for [requestCode] (-1 when none). */
    fun generateState(context: Context, requestCode: Int): String = java.util.UUID.randomUUID().toString()

    /** Client id, accounts server, redirect scheme and scopes of the app. */
    fun configure(clientId: String, redirectScheme: String, accountsUrl: String, appName: String, scopes: String, isWebLogin: Boolean) {
        SdkConfig.Builder.getInstance()
            .setClientId(clientId)
            .setAccountsUrl(accountsUrl)
            .setRedirectScheme(redirectScheme)
            .setScopes(scopes)
            .setBaseUrl(accountsUrl)
            .setWebLogin(isWebLogin)
    }

    /** The data centres the user may sign in to; the first one is the default. */
    fun setDataCenters(loginConfigs: List<ZiamLoginConfig>, environment: ZohoEnvironment) {
        SdkConfig.Builder.getInstance().setAccountsList(ArrayList(loginConfigs))
        loginConfigs.firstOrNull()?.let {
            SdkConfig.Builder.getInstance().setDefaultAccount(it)
            SdkConfig.Builder.getInstance().setBaseUrl(it.dataCenter.url)
        }
    }

    /**
     * Opens the accounts sign-in page with the extra query [params] ("a=1&b=2", e.g. for the
     * account chooser); onComplete tells [callback] the page is open, the result reaches it after
     * the redirect.
     */
    fun signIn(activity: Activity, callback: SignInCallback?, params: String? = null) {
        AccountDatabase.setSignInCallback(callback)
        val query = Uri.parse("?" + (params ?: ""))
        val extra = query.queryParameterNames.associateWith { query.getQueryParameter(it) ?: "" }
        val url = UrlBuilder.buildAuthUrl(activity, SdkConfig.getInstance().scopes, extra)
        database.showLoginPage(url, 1, true)
        callback?.onComplete()
    }

    /**
     * Opens the sign-up page of the default data centre; once the account exists it continues to
     * the sign-in page (serviceurl), whose redirect signs the new user in.
     */
    fun signUp(activity: Activity, callback: SignInCallback?) {
        val account = SdkConfig.getInstance().defaultAccount
        if (!account.hasSignUpUrl()) {
            callback?.onError(ErrorCode.custom_sign_up_exception)
            return
        }
        AccountDatabase.setSignInCallback(callback)
        val serviceUrl = UrlBuilder.buildAuthUrl(activity, SdkConfig.getInstance().scopes, null)
        val url = UrlBuilder.appendParams(Uri.parse(account.signUPURL), mapOf("serviceurl" to serviceUrl)).toString()
        database.showLoginPage(url, 1, true)
        callback?.onComplete()
    }

    /** Opens the accounts page that signs in through [provider] (federated sign-in). */
    fun signInWithProvider(activity: Activity, callback: SignInCallback?, provider: SsoProvider) {
        AccountDatabase.setSignInCallback(callback)
        database.showLoginPage(UrlBuilder.buildFsrUrl(provider.providerId), 1, true)
        callback?.onComplete()
    }

    /**
     * The accounts page redirected back into the app: exchanges the code it carries for tokens
     * and signs the user in.
     */
    fun handleRedirection(activity: Activity) {
        val data: Uri? = activity.intent?.data
        val code = data?.getQueryParameter("code")
        if (code == null) {
            val error = data?.getQueryParameter("error")
            AccountDatabase.signInCallback?.onError(if (error != null) AuthUtils.errorFromCode(error) else ErrorCode.nodata)
            activity.finish()
            return
        }
        val accountsUrl = data.getQueryParameter("accounts-server") ?: SdkConfig.getInstance().baseUrl
        database.exchangeAuthCode(code, accountsUrl, data.getQueryParameter("location"))
        activity.finish()
    }

    fun getCurrentUser(): AppConfig? = database.currentUser ?: database.getUser(EncryptedPrefs.getString(context, "current_zuid"))

    fun getUsers(): List<AppConfig> = TokenDatabase.getInstance(context).getUsers()

    fun getUser(zuid: String?): AppConfig? = database.getUser(zuid)

    fun getUserWithTokens(zuid: String?): AppUserWithTokens? = getUser(zuid)?.let { AppUserWithTokens.from(context, it) }

    /** Makes a stored user the current one. */
    fun switchUser(zuid: String?): Boolean {
        val user = getUser(zuid) ?: return false
        database.setCurrentUser(user)
        return true
    }

    /** Fetches a fresh access token for [user] into [callback] (on the main thread). */
    fun refreshToken(user: AppConfig, callback: SignInCallback) {
        GlobalScope.launch {
            val result = withContext(Dispatchers.IO) {
                AccountTokenManager.getInstance(context).getToken(user, true, false)
            }
            withContext(Dispatchers.Main) { routeCallback(user.accountsBaseUrl, result, callback) }
        }
    }

    /**
     * The server refused the token for [reason]: a forced refresh is tried once an hour; a refused
     * refresh signs the user out.
     */
    fun revokeToken(user: AppConfig, reason: sign.enums.OAuthError, callback: SignInCallback) {
        val manager = AccountTokenManager.getInstance(context)
        if (!manager.isForceRefreshNeeded(user, reason)) {
            callback.onError(ErrorCode.INVALID_OAUTHTOKEN)
            return
        }
        TokenDatabase.getInstance(context).recordEvent(user.userId, reason.name, System.currentTimeMillis())
        refreshToken(user, callback)
    }

    /** Revokes the refresh token on the server and removes the user's session. */
    fun logout(user: AppConfig, listener: LogoutListener?) {
        AccountTokenManager.getInstance(context).logout(false, user, listener)
    }

    /**
     * Token results: OK goes to onSuccess. A refused refresh (the server revoked the session)
     * signs the user out before the error is reported; the other errors are reported as they are.
     */
    fun routeCallback(domain: String?, token: AuthToken, callback: SignInCallback) {
        if (token.code == ErrorCode.OK) {
            callback.onSuccess(token)
        } else {
            val user = token.zuid?.let { getUser(it) } ?: database.currentUser
            if (user != null && (token.code == ErrorCode.invalid_mobile_code || token.code == ErrorCode.INVALID_OAUTHTOKEN ||
                    token.code == ErrorCode.invalid_client_secret)) {
                AccountTokenManager.getInstance(context).clearUser(user)
            }
            callback.onError(token.status)
        }
    }

    /** The OneAuth app, which shares its accounts through the account manager, is installed. */
    fun isOneAuthInstalled(): Boolean {
        return try {
            context.packageManager.getPackageInfo(SdkConfig.getInstance().getAppPackage(false), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun resolveBaseUrl(url: String?): String? = url

    /**
     * [url] on the data centre of [user]: the part of the host after its first label is taken from
     * the user's accounts server (https://a.example.com for a user of accounts.example.ae becomes
     * https://a.example.ae). URLs of other hosts, and users without an accounts server, keep
     * [url].
     */
    fun resolveUrl(user: AppConfig?, url: String): String {
        val accounts = user?.accountsBaseUrl?.let { Uri.parse(it).host } ?: return url
        val defaultHost = SdkConfig.getInstance().baseUrl?.let { Uri.parse(it).host } ?: return url
        val uri = Uri.parse(url)
        val host = uri.host ?: return url
        val userSuffix = accounts.substringAfter('.', "")
        val defaultSuffix = defaultHost.substringAfter('.', "")
        if (userSuffix.isEmpty() || defaultSuffix.isEmpty() || !host.endsWith(".$defaultSuffix")) return url
        val newHost = host.removeSuffix(defaultSuffix) + userSuffix
        return uri.buildUpon().encodedAuthority(uri.encodedAuthority!!.replace(host, newHost)).build().toString()
    }
}
