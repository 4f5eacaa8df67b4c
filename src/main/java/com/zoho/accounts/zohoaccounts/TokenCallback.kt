package com.zoho.accounts.zohoaccounts

/** The sign-in callback under the name the app's sign-up base class extends. */
typealias TokenCallback = SignInCallback
