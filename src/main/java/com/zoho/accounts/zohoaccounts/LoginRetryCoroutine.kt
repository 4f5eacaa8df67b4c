package com.zoho.accounts.zohoaccounts

class LoginRetryCoroutine(private val database: AccountDatabase, private val token: AuthToken) {
    suspend fun invoke() {
        // The user is cleared before the next line throws.
        AccountDatabase.clearUser()
        // the asserted argument is always null, so this throws before the call is made
        database.notifyLoginResult(token, null!!)
    }
}
