package com.zoho.sign.zohosign.util

import com.zoho.sign.sdk.exception.ZSSDKFailureException

/**
 * Turns a failure reported by the SDK into the app's [SignException], keeping its code, message
 * and the logout and toast flags.
 */
object ErrorMapper {

    fun map(exception: ZSSDKFailureException): SignException =
        SignException(
            errorMessage = exception.getErrorMessage(),
            cause = exception,
            errorCode = exception.errorCode,
            haveToLogout = exception.haveToLogout,
            showAsToast = exception.showAsToast
        )
}
