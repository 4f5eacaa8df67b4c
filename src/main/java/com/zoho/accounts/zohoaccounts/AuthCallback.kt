package com.zoho.accounts.zohoaccounts

/** Receives only the access token string of a token request, or its error. */
interface AuthCallback {
    fun onSuccess(accessToken: String?)
    fun onError(errorCode: ErrorCode)
}
