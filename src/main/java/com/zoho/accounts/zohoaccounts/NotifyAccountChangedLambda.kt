/*
 * Builds a block that delivers a token through deliverResult, reading the current config and
 * active callback when it runs rather than when it is built.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun notifyAccountChangedLambda(database: AccountDatabase, token: AuthToken): suspend CoroutineScope.() -> Unit = { AccountDatabase.deliverResult(database, AccountDatabase.getCurrentConfig(), token, AccountDatabase.getActiveCallback()) }
