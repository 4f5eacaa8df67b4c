/*
 * Builds a block that asks the token manager for a token, with both boolean flags false.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun fetchAccountTokenLambda(tokenManager: AccountTokenManager, localConfig: AppConfig?): suspend CoroutineScope.() -> AuthToken = { tokenManager.getToken(localConfig, false, false) }
