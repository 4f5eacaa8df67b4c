/*
 * Builds a block that hands a token to AccountDatabase's pending callback, or does nothing when
 * none is pending.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun dispatchAccountEventLambda(accountIoToMain: AuthToken): suspend CoroutineScope.() -> Unit = { AccountDatabase.getPendingCallback()?.onResult(accountIoToMain) }
