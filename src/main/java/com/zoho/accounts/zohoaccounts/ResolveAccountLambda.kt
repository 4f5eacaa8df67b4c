/*
 * Builds a block that fetches a token for the current config with the first flag true; a null
 * config throws when the block runs.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal fun resolveAccountLambda(database: AccountDatabase): suspend CoroutineScope.() -> AuthToken = { AccountTokenManager.getInstance(database.getAppContext()).getToken(AccountDatabase.getCurrentConfig()!!, true, false) }
