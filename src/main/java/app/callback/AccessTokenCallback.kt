package app.callback

/**
 * AccessTokenCallback
 *
 * Callback interface used to receive the result of an access token request.
 *
 * This interface allows consumers to handle both successful token
 * retrieval and error scenarios.
 */
interface AccessTokenCallback {

    /**
     * Invoked when the access token has been successfully retrieved.
     */
    fun onTokenReceived(token: String)

    /**
     * Invoked when an error occurs while retrieving the access token.
     */
    fun onError(errorMessage: String)
}
