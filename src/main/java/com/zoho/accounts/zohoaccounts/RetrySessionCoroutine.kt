/*
 * Completes sign-in for the stored user with this token, and results go to the shared sign-in
 * callback.
 */
package com.zoho.accounts.zohoaccounts

class RetrySessionCoroutine(private val database: AccountDatabase, private val token: AuthToken) {
    suspend fun invoke() {
        database.completeSignIn(AccountDatabase.getUser(), token, AccountDatabase.signInCallback)
    }
}
