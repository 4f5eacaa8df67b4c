/*
 * Hands a possibly null login response and its error listener to the account database to apply.
 */
package com.zoho.accounts.zohoaccounts

import app.auth.ErrorListener
import network2.ApiResponse

class ApplyLoginResultCoroutine(
    private val database: AccountDatabase,
    private val response: ApiResponse?,
    private val listener: ErrorListener
) {
    suspend fun invoke() {
        database.applyLoginResult(response, listener)
    }
}
