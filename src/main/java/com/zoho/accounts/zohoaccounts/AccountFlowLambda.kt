/*
 * Builds a coroutine block that fetches a token on IO, stores it only when a config exists, then
 * reports it on Main.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun accountFlowLambda(
    currentConfig: AppConfig?,
    tokenManager: AccountTokenManager,
    database: AccountDatabase,
    signInCallback: AccountCallback?
): suspend CoroutineScope.() -> Unit = {
    val authToken = withContext(Dispatchers.IO, fetchAccountTokenLambda(tokenManager, currentConfig))
    if (currentConfig != null) {
        // A null config skips only this step; the listener is still notified with the fetched
        // token.
        withContext(Dispatchers.IO, saveAccountLambda(database, currentConfig, authToken))
    }
    withContext(Dispatchers.Main, notifyListenerLambda(database, currentConfig, authToken, signInCallback))
}
