package app.callback

import android.graphics.Bitmap
import com.zoho.sign.sdk.extension.DefinedEventMediator

/**
 * SessionManager
 *
 * Provides access to authentication tokens, logo and user information, and
 * exception reporting.
 */
interface SessionManager {

    /**
     * Fetch an **Access Token** for authenticating SDK requests.
     *
     * @return A valid access token as a String.
     */
    suspend fun getAccessToken(): String

    /**
     * Provide the **Organization Logo** to display in the UI.
     *
     * @return The organization logo as a [Bitmap].
     */
    suspend fun loadLogo(): Bitmap?

    /**
     * Register a [DefinedEventMediator] with the session manager.
     *
     * @param definedEventMediator The mediator to handle defined events.
     */
    fun registerEventMediator(definedEventMediator: DefinedEventMediator)

    /**
     * Get the **User Name** of the current session.
     *
     * @return The name of the current user.
     */
    fun getUserName(): String

    /**
     * Get the **User Email** of the current session.
     *
     * @return The email of the current user.
     */
    fun getUserEmail(): String?

    /**
     * Get the **Session ID** of the current session.
     *
     * @return The session ID of the current session.
     */
    fun getSessionId(): String?

    /**
     * Report an **Exception** to the session manager.
     *
     * @param throwable The exception to report.
     * @param message The message describing the error.
     */
    fun reportException(throwable: Throwable, message: String)

    /**
     * Handles an error raised by the app flow.
     *
     * @param errorMessage The error message.
     * @param errorCode The error code.
     * @param logoutListener Optional listener to confirm logout if required.
     */
    fun handleError(
        errorMessage: String?,
        errorCode: Int,
        logoutListener: LogoutListener?
    )

    /**
     * Request a new **Access Token** for use during authentication.
     *
     * @param accessTokenCallback Callback to handle the success (`onTokenReceived`)
     *   or failure (`onError`) of the token request.
     */
    fun requestAccessToken(accessTokenCallback: AccessTokenCallback)
}
