/*
 * Fetches the stored user's token, and the !! throws NullPointerException if no user is stored.
 */
package com.zoho.accounts.zohoaccounts

class LoadSessionTokenCoroutine(private val database: AccountDatabase) {
    suspend fun invoke(): AuthToken? {
        return AccountTokenManager.getInstance(database.context)
            .getToken(AccountDatabase.getUser()!!, true, false)
    }
}
