package com.zoho.accounts.zohoaccounts

/** Which accounts servers the app signs in to: the live ones or a local setup. */
enum class ZohoEnvironment {
    LIVE,
    LOCAL
}
