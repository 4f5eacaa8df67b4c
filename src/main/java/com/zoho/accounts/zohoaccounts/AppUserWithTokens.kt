package com.zoho.accounts.zohoaccounts

import android.content.Context
import app.auth.store.TokenEntry

/**
 * A stored user together with its stored tokens.
 */
class AppUserWithTokens(@JvmField val user: AccountInfo, @JvmField val tokens: List<TokenEntry>) {

    fun getUserData(): AccountInfo = user

    /** The accounts server of the user's data centre. */
    val domain: String?
        get() = user.baseUrl

    fun refreshToken(context: Context): String? = tokens.firstOrNull { it.type == "RT" }?.token

    /**
     * With web login restricted to one accounts domain, a user of another domain may not get
     * tokens.
     */
    fun isUnauthorised(context: Context): Boolean {
        val accountDomain = SdkConfig.getInstance().getAccountsDomain()
        return SdkConfig.getInstance().isWebLoginEnabled() && accountDomain != null &&
            !accountDomain.equals(user.email, ignoreCase = true)
    }

    /** Drops the user's tokens from the store and from the token cache. */
    fun clearTokens(context: Context) {
        TokenDatabase.getInstance(context).removeAllTokens(user.zuid)
        TokenManager.getInstance(context).removeToken(user.zuid)
    }

    /** Fetches a valid access token for this user (refreshing it when needed) into [callback]. */
    fun fetchToken(context: Context, callback: SignInCallback) {
        TokenManager.getInstance(context).getTokenAsync(callback, this, false, false)
    }

    companion object {
        @JvmStatic
        fun from(context: Context, user: AppConfig): AppUserWithTokens {
            val db = TokenDatabase.getInstance(context)
            val tokens = ArrayList<TokenEntry>()
            for (type in listOf("AT", "RT", "CS")) {
                for (t in db.getTokensByType(user.userId, type)) {
                    tokens.add(TokenEntry(t.zuid, t.token ?: "", t.scopes, t.expiry, t.type, t.apiDomain))
                }
            }
            return AppUserWithTokens(AccountInfo(user), tokens)
        }
    }
}
