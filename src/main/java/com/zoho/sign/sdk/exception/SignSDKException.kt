/*
 * Carries an SDK error code, an optional message and flags for logging out or showing a toast, as
 * a throwable exception.
 */
package com.zoho.sign.sdk.exception

import androidx.annotation.Keep
import gc.SignSDKUtils

@Keep
data class SignSDKException(
    val errorCode: Int = -1,
    @Keep
    private val errorMessage: String? = null,
    val haveToLogout: Boolean = false,
    val showAsToast: Boolean = false
) : Exception() {

    fun getErrorMessage(specificMessage: String? = null): String {
        // The stored message wins, then the caller's specificMessage, then the default from
        // SignSDKUtils.
        return errorMessage ?: specificMessage ?: SignSDKUtils.getDefaultErrorMessage()
    }
}
