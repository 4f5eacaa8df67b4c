/*
 * Builds a block that forwards its captured config, token and callback to deliverResult without
 * reading AccountDatabase's current state.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun notifyListenerLambda(database: AccountDatabase, currentConfig: AppConfig?, oauthToken: AuthToken, signInCallback: AccountCallback?): suspend CoroutineScope.() -> Unit = { AccountDatabase.deliverResult(database, currentConfig, oauthToken, signInCallback) }
