/*
 * Forwards sign-in results to an optional callback as just the access token or the error code, and
 * ignores completion.
 */
package com.zoho.accounts.zohoaccounts

class AuthCallbackAdapter(private val callback: AuthCallback?) : SignInCallback() {
    override fun onSuccess(iamToken: AuthToken) {
        callback?.onSuccess(iamToken.accessToken)
    }

    override fun onError(errorCode: ErrorCode) {
        callback?.onError(errorCode)
    }

    override fun onComplete() {
        // no-op
    }
}
