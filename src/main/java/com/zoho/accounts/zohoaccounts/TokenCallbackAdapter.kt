/*
 * Reports a successful token as an already-logged-in error after tagging the shared error constant
 * with the source, and runs the completion lambda on completion.
 */
package com.zoho.accounts.zohoaccounts

import login.LoginListener

class TokenCallbackAdapter(private val completion: () -> Unit,
    private val source: String,
    private val callback: AppConfig.UserCallback?
) : LoginListener {
    override fun onSuccess(token: AuthToken?) {
        ErrorCode.user_already_logged_in.errorKey = source
        callback?.onError(ErrorCode.user_already_logged_in)
    }

    override fun onComplete() {
        completion.invoke()
    }
}
