/*
 * Runs the login update in two steps: the device-details call on the IO dispatcher, then applying
 * its result on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import app.auth.ErrorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginFlowCoroutine(
    private val manager: AccountTokenManager,
    private val context: Context,
    private val token: AuthToken,
    private val user: AppConfig,
    private val database: AccountDatabase,
    private val listener: ErrorListener
) {
    suspend fun invoke() {
        val response = withContext(Dispatchers.IO) {
            LoadLoginResultCoroutine(manager, context, token, user).invoke()
        }
        // Starts only after the IO step returns, and a null response is passed on as it is.
        withContext(Dispatchers.Main) {
            ApplyLoginResultCoroutine(database, response, listener).invoke()
        }
    }
}
