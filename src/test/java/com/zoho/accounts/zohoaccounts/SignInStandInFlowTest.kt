/*
 * Runs one sign-in from start to revocation against a local StubServer. The auth URL the library
 * builds is fetched with redirects off, and its Location is delivered to handleRedirection in a
 * VIEW intent while the callback result is polled for. A forced refresh then succeeds, once the
 * client secret has been saved by hand. After the server revokes the refresh token, the next
 * refresh fails and the stored refresh token is gone.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** The library signs in, refreshes and loses a revoked session against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInStandInFlowTest {

    /**
     * This is a field initializer, and JUnit builds a new instance per test method, so each test
     * gets its own running server, closed in stop.
     */
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun pageCodeIsExchangedRefreshedAndARevokedSessionSignsOut() {
        val context = RuntimeEnvironment.getApplication()
        SdkConfig.Builder.getInstance().setClientId("client-stub").setRedirectScheme("signapp://oauth")
            .setScopes("scope.read").setBaseUrl(stub.baseUrl)
        var signedIn: AuthToken? = null
        var failed: ErrorCode? = null
        AccountDatabase.setSignInCallback(object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) { signedIn = iamToken }
            override fun onError(errorCode: ErrorCode?) { failed = errorCode }
            override fun onComplete() {}
        })

        // The browser tab: the page the library builds answers with a redirect into the app.
        val page = UrlBuilder.buildAuthUrl(context, SdkConfig.getInstance().scopes, null)
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        val activity = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(location))).setup().get()
        // handleRedirection reads the redirect from the activity's intent and starts the code
        // exchange.
        DataCenterHelper.getInstance(context).handleRedirection(activity)
        val deadline = System.currentTimeMillis() + 10000
        while (signedIn == null && failed == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertNull(failed)
        val user = DataCenterHelper.getInstance(context).getCurrentUser()!!
        assertEquals(stub.state.user.zuid, user.zuid)
        assertEquals(stub.state.user.email, user.email)
        assertTrue(signedIn!!.token in stub.state.accessTokens)
        val refreshToken = AccountDatabase.getInstance(context).getAuthToken(user.zuid)!!.token
        // The exchange answers with the client secret too; the library does not store it yet.
        AccountDatabase.getInstance(context).saveClientSecret(user.zuid, stub.state.clientSecret)

        // The second argument true asks the server for a new token rather than returning the
        // stored one.
        val refreshed = AccountTokenManager.getInstance(context).getToken(user, true, false)
        assertEquals(ErrorCode.OK, refreshed.code)
        assertEquals(refreshToken, stub.state.accessTokens[refreshed.token])

        // The session is revoked on the server: the next refresh is refused and the user signed out.
        stub.state.revoke(refreshToken)
        // Revoking a refresh token also drops every access token issued from it.
        assertTrue(stub.state.accessTokens.isEmpty())
        // The refusal comes back as invalid_mobile_code, and the user's refresh token is deleted
        // from AccountDatabase.
        assertEquals(ErrorCode.invalid_mobile_code, AccountTokenManager.getInstance(context).getToken(user, true, false).code)
        assertNull(AccountDatabase.getInstance(context).getAuthToken(user.zuid))
    }
}
