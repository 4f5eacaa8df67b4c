package app.callback

import app.resources.IntResourceIds
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.util.SignSdkUtil

/**
 * ResponseCallback
 *
 * A generic callback interface for handling asynchronous operations. Use this
 * interface to capture loading, success, and error states for a request.
 *
 * Typical usage includes showing a loading indicator during initiation,
 * updating UI with success data on completion, or displaying error messages on failure.
 *
 * @param T The type of data returned on success.
 */
interface ResponseCallback<T> {

    /**
     * Called when the operation is initiated.
     *
     * @param loadingMessage Optional message to display while loading.
     */
    fun onInitiate(loadingMessage: String? = SignSdkUtil.getInstance().getStringResource(IntResourceIds.loadingMessage))

    /**
     * Called when the operation completes successfully.
     *
     * @param message Success message.
     * @param response Optional data returned by the operation.
     */
    fun onSuccess(message: String, response: T? = null)

    /**
     * Called when the operation fails.
     *
     * @param exception The ZSSDKFailureException containing error information.
     */
    fun onFailure(exception: ZSSDKFailureException)
}
