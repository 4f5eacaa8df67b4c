/*
 * Exercises DataCenterHelper, AccountDatabase, AccountTokenManager and related classes against a
 * local StubServer whose `state` records the users and tokens it issues. Each test first clears
 * the library's singletons and the TokenDatabase so nothing carries over, then points SdkConfig at
 * the server. A shared SignInCallback stores the outcome in `signedIn` or `failed`, and
 * awaitResult polls until one of them is set. OkHttp with redirects off plays the browser, and the
 * app-scheme redirect is fed to IAMRedirectActivity as a VIEW intent.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import com.zoho.sign.zohosign.login.IAMRedirectActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer

/** The sign-in job through the library's own classes, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    private lateinit var stub: StubServer
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Both fields start null in each test, and awaitResult stops as soon as either one is set.
     */
    private var signedIn: AuthToken? = null
    private var failed: ErrorCode? = null
    private val callback = object : SignInCallback() {
        override fun onSuccess(iamToken: AuthToken?) { signedIn = iamToken }
        override fun onError(errorCode: ErrorCode?) { failed = errorCode }
        override fun onComplete() {}
    }

    @Before
    fun start() {
        // The library's singletons keep the first context they get: start each test as a new process.
        for (holder in listOf(DataCenterHelper::class.java, AccountDatabase::class.java, AccountTokenManager::class.java, TokenManager::class.java)) {
            // Clears each listed class's static "instance" field through reflection.
            ReflectionHelpers.setStaticField(holder, "instance", null)
        }
        TokenDatabase.closeInstance()
        stub = StubServer().start()
        // The redirect Location is checked against this scheme further down.
        SdkConfig.Builder.getInstance().setClientId("stub-client").setRedirectScheme("stubapp://")
            .setScopes("ZohoSign.documents.ALL").setBaseUrl(stub.baseUrl)
    }

    @After
    fun stop() = stub.close()

    /**
     * Polls for up to ten seconds. Each pass sleeps 20 ms so background work can proceed, then
     * runs the main looper's queued tasks, which is where callbacks posted to the main thread are
     * delivered. On timeout it simply returns and the assertions fail.
     */
    private fun awaitResult() {
        val deadline = System.currentTimeMillis() + 10000
        while (signedIn == null && failed == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun signInThroughTheAccountsPageThenRefreshAndLogOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = DataCenterHelper.getInstance(context)

        helper.signIn(activity, callback)
        // Robolectric records activity starts, and this pops the first one, which must be
        // ChromeTabActivity carrying the page URL.
        val page = shadowOf(context).nextStartedActivity
        assertEquals(ChromeTabActivity::class.java.name, page.component?.className)
        val pageUrl = page.getStringExtra("com.zoho.accounts.url")!!
        assertTrue(pageUrl.startsWith(stub.baseUrl + "/oauth/v2/mobile/auth"))

        // The browser: the page redirects to the app's scheme with the code.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        // With redirects off, the Location header of the 3xx answer is read rather than followed,
        // since an app-scheme URL cannot be fetched.
        val redirect = browser.newCall(Request.Builder().url(pageUrl).build()).execute().use { it.header("Location") }!!
        assertTrue(redirect.startsWith("stubapp://"))
        // Creating the redirect activity with the VIEW intent hands it the code, which the library
        // exchanges in the background.
        Robolectric.buildActivity(IAMRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup()
        awaitResult()

        assertNull(failed)
        assertTrue(signedIn!!.token in stub.state.accessTokens)
        val user = helper.getCurrentUser()!!
        assertEquals(stub.state.user.zuid, user.zuid)
        assertEquals(stub.state.user.email, user.email)
        assertEquals("us", user.location)
        val refreshToken = AccountDatabase.getInstance(context).getAuthToken(user.zuid)!!.token
        assertTrue(refreshToken in stub.state.refreshTokens)
        // The client secret of the exchange is kept: a forced refresh gets a new token from the server.
        val refreshed = AccountTokenManager.getInstance(context).getToken(user, true, false)
        assertEquals(ErrorCode.OK, refreshed.code)
        // The server maps each access token to the refresh token it was issued from, so this shows
        // that the forced refresh used the stored refresh token.
        assertEquals(refreshToken, stub.state.accessTokens[refreshed.token])

        // Logging out revokes the refresh token on the server and removes the session.
        var loggedOut = false
        // Logout reports through its listener after revoking on the server, so the loop below
        // polls the main looper again.
        helper.logout(user, object : DataCenterHelper.LogoutListener {
            override fun onSuccess() { loggedOut = true }
            override fun onError() {}
        })
        val deadline = System.currentTimeMillis() + 10000
        while (!loggedOut && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(loggedOut)
        assertFalse(refreshToken in stub.state.refreshTokens)
        assertNull(helper.getCurrentUser())
        assertNull(AccountDatabase.getInstance(context).getAuthToken(user.zuid))
    }

    @Test
    fun aTokenFetchForAUserWithNoStoredAccessTokenReportsAnError() {
        // This user has a refresh token but neither an access token nor a client secret.
        val user = AppConfig("z-noat", "z-noat@example.test", "z-noat", false, "us", "ZohoSign.documents.ALL", stub.baseUrl, false, "0", false, false, "F", "L")
        TokenDatabase.getInstance(context).saveUser(user)
        AccountDatabase.getInstance(context).updateRefreshToken("z-noat", "rt-z-noat", "ZohoSign.documents.ALL")

        AppUserWithTokens.from(context, user).fetchToken(context, callback)
        awaitResult()

        assertNull(signedIn)
        assertNotNull(failed)
    }

    @Test
    fun loggingOutAUserWithNoStoredRefreshTokenRemovesTheSession() {
        val user = AppConfig("z-nort", "z-nort@example.test", "z-nort", false, "us", "ZohoSign.documents.ALL", stub.baseUrl, false, "0", false, false, "F", "L")
        TokenDatabase.getInstance(context).saveUser(user)
        AccountDatabase.getInstance(context).setCurrentUser(user)

        var loggedOut = false
        // loggedOut is asserted right after this call with no polling, so success must be reported
        // before logout returns.
        DataCenterHelper.getInstance(context).logout(user, object : DataCenterHelper.LogoutListener {
            override fun onSuccess() { loggedOut = true }
            override fun onError() {}
        })

        assertTrue(loggedOut)
        assertNull(DataCenterHelper.getInstance(context).getCurrentUser())
        assertNull(DataCenterHelper.getInstance(context).getUser("z-nort"))
    }

    @Test
    fun aCodeTheServerDidNotIssueIsRefusedAndNobodySignsIn() {
        // No signIn call is made, so the callback is registered directly for the redirect to
        // report to.
        AccountDatabase.setSignInCallback(callback)
        // The server never issued "code-forged", and the accounts server URL is encoded so it fits
        // as a query value.
        val redirect = "stubapp://?code=code-forged&location=us&accounts-server=" + Uri.encode(stub.baseUrl)

        Robolectric.buildActivity(IAMRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup()
        awaitResult()

        assertNull(signedIn)
        assertEquals(ErrorCode.invalid_code, failed)
        assertNull(DataCenterHelper.getInstance(context).getCurrentUser())
        assertTrue(DataCenterHelper.getInstance(context).getUsers().isEmpty())
    }

    @Test
    fun aLoginRetryClearsTheCurrentUserAndReportsTheToken() {
        AccountDatabase.setSignInCallback(callback)

        // runBlocking runs the suspend invoke to completion on the test thread.
        runBlocking { LoginRetryCoroutine(AccountDatabase.getInstance(context), AuthToken("at-retry", ErrorCode.OK)).invoke() }

        assertEquals("at-retry", signedIn?.token)
        assertNull(AccountDatabase.getInstance(context).getCurrentUser())
    }

    @Test
    fun aFloatingViewAttachedToAResumedActivityIsShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Makes Robolectric report that drawing overlays is allowed.
        ShadowSettings.setCanDrawOverlays(true)

        val floating = FloatingView(android.R.layout.simple_list_item_1, 100, 100).attach(activity, 0, 0, Gravity.TOP)

        // rootView is private, so it is read through reflection.
        assertTrue(ReflectionHelpers.getField<View>(floating, "rootView").isShown)
    }
}
