package com.zoho.sign.zohosign.util

import com.zoho.sign.sdk.extension.getAppName

/**
 * A custom exception that carries an error code and flags telling
 * whether the user has to be logged out and whether the error is
 * shown as a toast, along with a normal [Exception] message.
 */
open class SignException : Exception {

    /**
     * Optional numeric error code.
     */
    var errorCode: Int = 0
        private set

    /**
     * Indicates whether the app should log the user out
     * because of this error.
     */
    var haveToLogout: Boolean = false
        private set

    /**
     * Indicates whether this error should be shown
     * to the user as a toast message.
     */
    var showAsToast: Boolean = false
        private set

    /**
     * This constructor leaves errorCode at 0, while the other one defaults it to -1.
     */
    constructor(message: String?) : super(message)

    constructor(
        errorMessage: String? = null,
        cause: Throwable? = null,
        errorCode: Int = -1,
        haveToLogout: Boolean = false,
        showAsToast: Boolean = false
    ) : super(errorMessage, cause) {
        this.errorCode = errorCode
        this.haveToLogout = haveToLogout
        this.showAsToast = showAsToast
    }

    /**
     * Returns the most appropriate error message to display.
     * Priority:
     * 1. Exception message
     * 2. Custom fallback string
     * 3. [getAppName] (if nothing else is available)
     */
    fun getErrorMessage(specificMessage: String? = null): String {
        // The fallback is used only when message is null; an empty message is returned as is.
        return message
            ?: specificMessage
            ?: getAppName()
    }
}
