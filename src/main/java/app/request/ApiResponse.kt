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

        /** The request could not be made: a device, user or token it needs is missing. */
        fun invalid() = ApiResponse(false, ErrorKind.INVALID_DATA)
    }
}
