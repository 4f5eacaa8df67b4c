/*
 * Sends an error code to a shared callback chosen by provider: "GSignIn" or "GSignUp" go to
 * errorCallback, and all others go to signInCallback.
 */
package com.zoho.accounts.zohoaccounts

class ErrorNotifyCoroutine(private val provider: String, private val errorCode: ErrorCode) {
    suspend fun invoke() {
        if (provider == "GSignIn" || provider == "GSignUp") {
            AccountDatabase.errorCallback?.onError(errorCode)
        } else {
            AccountDatabase.signInCallback?.onError(errorCode)
        }
    }
}
