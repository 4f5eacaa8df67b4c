/*
 * Fetches the stored user's token through the shared token manager, and the user passed may be
 * null.
 */
package com.zoho.accounts.zohoaccounts

class FetchCurrentUserCoroutine(private val database: AccountDatabase) {
    suspend fun invoke(): AuthToken? {
        return AccountTokenManager.getInstance(database.context)
            .getToken(AccountDatabase.getUser(), true, false)
    }
}
