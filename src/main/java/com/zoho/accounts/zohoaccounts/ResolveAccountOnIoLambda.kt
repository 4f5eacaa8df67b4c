package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

/**
 * Throws NullPointerException when no current config is set; loadAccountLambda runs it on IO.
 */
internal fun resolveAccountOnIoLambda(database: AccountDatabase): suspend CoroutineScope.() -> AuthToken = { AccountTokenManager.getInstance(database.getAppContext()).getToken(AccountDatabase.getCurrentConfig()!!, true, false) }

/** Hands the token fetched on IO to the active result callback; a good token makes its user current. */
internal fun resolveAccountOnMainLambda(database: AccountDatabase, token: AuthToken): suspend CoroutineScope.() -> Unit = {
    AccountDatabase.deliverResult(database, AccountDatabase.getCurrentConfig(), token, AccountDatabase.getActiveCallback())
}
