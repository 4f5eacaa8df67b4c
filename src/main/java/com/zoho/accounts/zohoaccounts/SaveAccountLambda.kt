/*
 * Builds a block that stores a token under a non-null config through AccountDatabase.storeToken.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun saveAccountLambda(database: AccountDatabase, currentConfig: AppConfig, authToken: AuthToken): suspend CoroutineScope.() -> Unit = {
    AccountDatabase.storeToken(database, currentConfig, authToken)
}
