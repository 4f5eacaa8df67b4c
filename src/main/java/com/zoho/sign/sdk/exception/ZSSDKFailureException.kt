package com.zoho.sign.sdk.exception

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.getAppName

@Keep
data class ZSSDKFailureException(
    private val errorCode: Int = -1,
    private val errorMessage: String? = null,
    private val haveToLogout: Boolean = false,
    private val showAsToast: Boolean = false
) : Exception() {
    fun getErrorCode(): Int = errorCode

    /**
     * Uses the stored message first, then specificMessage, then getAppName(), so the result is
     * never null.
     */
    fun getErrorMessage(specificMessage: String? = null):String{
        return errorMessage ?: (specificMessage ?: getAppName())
    }

    fun getHaveToLogout(): Boolean = haveToLogout

    fun getShowAsToast(): Boolean = showAsToast
}
