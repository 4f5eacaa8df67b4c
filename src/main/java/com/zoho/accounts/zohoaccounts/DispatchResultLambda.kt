/*
 * Builds a block that passes a token to the given callback, or does nothing when the callback is
 * null.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun dispatchResultLambda(signInCallback: AccountCallback?, accountMain: AuthToken): suspend CoroutineScope.() -> Unit = {
    signInCallback?.onResult(accountMain)
}
