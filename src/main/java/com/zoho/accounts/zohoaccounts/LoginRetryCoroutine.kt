package com.zoho.accounts.zohoaccounts

class LoginRetryCoroutine(private val database: AccountDatabase, private val token: AuthToken) {
    suspend fun invoke() {
        // The user is cleared before the result goes to the sign-in callback.
        AccountDatabase.clearUser()
        database.notifyLoginResult(token, AccountDatabase.signInCallback)
    }
}
