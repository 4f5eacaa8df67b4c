/*
 * Asks the account database for the sign-in response to a token, tagged with the caller's source
 * string.
 */
package com.zoho.accounts.zohoaccounts

import network2.ApiResponse

class SignInTokenCoroutine(private val database: AccountDatabase, private val token: AuthToken, private val source: String) {
    suspend fun invoke(): ApiResponse {
        return database.fetchSignInResponse(token, source)
    }
}
