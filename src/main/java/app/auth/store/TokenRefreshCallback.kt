/*
 * Declares callbacks that save, refresh (possibly yielding null) and revoke token info for a zuid.
 */
package app.auth.store

import com.zoho.accounts.zohoaccounts.e1_2

interface TokenRefreshCallback {
    fun saveTokenInfo(tokenRefreshInfo: e1_2)
    fun refreshToken(zuid: String, reason: String): e1_2?
    fun revokeToken(zuid: String)
}
