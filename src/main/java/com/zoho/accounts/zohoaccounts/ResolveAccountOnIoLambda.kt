package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

/**
 * Throws NullPointerException when no current config is set; loadAccountLambda runs it on IO.
 */
internal fun resolveAccountOnIoLambda(database: AccountDatabase): suspend CoroutineScope.() -> AuthToken = { AccountTokenManager.getInstance(database.getAppContext()).getToken(AccountDatabase.getCurrentConfig()!!, true, false) }
