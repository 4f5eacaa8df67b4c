/*
 * Completes sign-in for the stored user and token, and reports to the shared sign-in callback.
 */
package com.zoho.accounts.zohoaccounts

class ResumeSessionCoroutine(private val database: AccountDatabase, private val token: AuthToken) {
    suspend fun invoke() {
        database.completeSignIn(AccountDatabase.getUser(), token, AccountDatabase.signInCallback)
    }
}
