/*
 * Answers the SDK's session queries from the stub server's state. Each call to getAccessToken or
 * requestAccessToken gets a token newly issued by the stub, and the name, email and session id
 * come from the stub's user, read through a getter on every call. Logo loading, event
 * registration, exception reporting and error handling do nothing.
 */
package app.sign.repository

import android.graphics.Bitmap
import app.callback.AccessTokenCallback
import app.callback.LogoutListener
import app.callback.SessionManager
import com.zoho.sign.sdk.extension.DefinedEventMediator
import stubs.StubServer

/** The session the app hands the SDK, for the job tests: its tokens and user come from [stub]. */
class StubSession(private val stub: StubServer) : SessionManager {
    private val me get() = stub.state.user
    override suspend fun getAccessToken() = stub.state.issueAccessToken()
    override fun requestAccessToken(accessTokenCallback: AccessTokenCallback) =
        accessTokenCallback.onTokenReceived(stub.state.issueAccessToken())
    override suspend fun loadLogo(): Bitmap? = null
    override fun registerEventMediator(definedEventMediator: DefinedEventMediator) {}
    override fun getUserName() = "${me.firstName} ${me.lastName}"
    override fun getUserEmail() = me.email
    override fun getSessionId() = me.zuid
    override fun reportException(throwable: Throwable, message: String) {}
    override fun handleError(errorMessage: String?, errorCode: Int, logoutListener: LogoutListener?) {}
}
