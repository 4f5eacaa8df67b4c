/*
 * Reports the end of a signing action as a cancellation, an SDK failure or a message.
 */
package app.cloud.confirm

import com.zoho.sign.sdk.exception.ZSSDKFailureException

interface SignActionCallback {

    fun onCancelled()

    fun onError(exception: ZSSDKFailureException)

    fun onMessage(message: String)
}
