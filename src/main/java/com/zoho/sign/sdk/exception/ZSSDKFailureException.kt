/*
 * Exception carrying an error code plus flags for logout and toast display.
 */
package com.zoho.sign.sdk.exception

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.getAppName

@Keep
data class ZSSDKFailureException(
    val errorCode: Int = -1,
    private val errorMessage: String? = null,
    val haveToLogout: Boolean = false,
    val showAsToast: Boolean = false
) : Exception() {

    /**
     * Falls back from the stored message to specificMessage, then to getAppName().
     */
    fun getErrorMessage(specificMessage: String? = null):String{
        return errorMessage ?: (specificMessage ?: getAppName())
    }
}
