package app.request

import org.json.JSONObject

/**
 * Outcome of one call to the analytics server: success with the response's data object, or a
 * failure with the kind of error the server or the connection reported.
 */
class ApiResponse(
    val isSuccess: Boolean,
    val errorKind: ErrorKind? = null,
    val dataJson: JSONObject? = null,
) {
    enum class ErrorKind {
        UNKNOWN_HOST,
        URL_THROTTLING_ERROR,
        SESSION_TOKEN_EXPIRED,
        REFRESH_TOKEN_EXPIRED,
        INVALID_DATA,
        INVALID_ATTEMPT,
    }

    companion object {
        fun failure(errorKind: ErrorKind? = null) = ApiResponse(false, errorKind)

        /** Nothing was sent: the server already holds what would be sent. */
        fun upToDate() = ApiResponse(true)

        /** Nothing was sent: the device has no change the server still needs (not a failure). */
        fun notAllowed() = ApiResponse(true)

        /** The request could not be made: a device, user or token it needs is missing. */
        fun invalid() = ApiResponse(false, ErrorKind.INVALID_DATA)
    }
}
