package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the token on the IO dispatcher, then hands it over on the main dispatcher.
internal fun loadAccountLambda(database: AccountDatabase): suspend CoroutineScope.() -> Unit = {
    val accountIos = withContext(Dispatchers.IO, resolveAccountOnIoLambda(database))
    withContext(Dispatchers.Main, resolveAccountOnMainLambda(database, accountIos))
}
