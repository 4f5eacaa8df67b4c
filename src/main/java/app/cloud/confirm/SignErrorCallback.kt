/*
 * Receives an SDK failure or a text message, with no cancellation callback.
 */
package app.cloud.confirm

import com.zoho.sign.sdk.exception.ZSSDKFailureException

interface SignErrorCallback {
    fun onError(signSDKException: ZSSDKFailureException)

    fun onMessage(message: String)
}
