/*
 * Callback for reporting an error message or a signing SDK failure.
 */
package app.contacts

import com.zoho.sign.sdk.exception.ZSSDKFailureException

interface SigningErrorListener {
    fun showError(message: String)
    fun onSdkFailure(signSDKException: ZSSDKFailureException)
}
