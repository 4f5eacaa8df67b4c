package com.zoho.accounts.zohoaccounts

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.Robolectric
import java.net.InetSocketAddress
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class AccountTokenManagerTest {

    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    private val requests = ArrayList<Map<String, String>>()
    private var reply = "{}"
    private var userInfoAuth: String? = null

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/oauth/v2/token") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests.add(body.split("&").filter { it.contains("=") }.associate {
                val (k, v) = it.split("=", limit = 2)
                k to URLDecoder.decode(v, "UTF-8")
            })
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/oauth/user/info") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            val bytes = """{"ZUID":"z-new","Email":"new@example.test","Display_Name":"New","First_Name":"N","Last_Name":"U","auth":"$auth"}""".toByteArray()
            userInfoAuth = auth
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        baseUrl = "http://localhost:${server.address.port}"
        SdkConfig.Builder.getInstance().setClientId("client-1").setRedirectScheme("app").setBaseUrl(baseUrl)
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun signedInUser(zuid: String, accessExpiry: Long): AppConfig {
        val context = RuntimeEnvironment.getApplication()
        val user = AppConfig(zuid, "$zuid@example.test", zuid, false, "us", "scope.read", baseUrl, false, "0", false, false, "F", "L")
        val db = AccountDatabase.getInstance(context)
        TokenDatabase.getInstance(context).saveUser(user)
        db.updateRefreshToken(zuid, "rt-$zuid", "scope.read")
        db.saveClientSecret(zuid, "cs-$zuid")
        db.saveAccessToken(zuid, "scope.read", "at-$zuid", accessExpiry, "api.example.test")
        db.setCurrentUser(user)
        return user
    }

    @Test
    fun storedTokenIsUsedUntilItExpiresAndWmsTokensExpireSevenMinutesEarly() {
        val context = RuntimeEnvironment.getApplication()
        val user = signedInUser("z-expiry", System.currentTimeMillis() + 5 * 60 * 1000)
        val manager = AccountTokenManager.getInstance(context)

        val stored = manager.getToken(user, false, false)
        assertEquals(ErrorCode.OK, stored.code)
        assertEquals("at-z-expiry", stored.token)
        assertTrue(requests.isEmpty())

        // Five minutes left is already expired for WMS: the refresh token is spent.
        reply = """{"access_token":"at-new","expires_in":3600000,"api_domain":"api.example.test"}"""
        val before = System.currentTimeMillis()
        val refreshed = manager.getToken(user, false, true)
        assertEquals(ErrorCode.OK, refreshed.code)
        assertEquals("at-new", refreshed.token)
        assertEquals("refresh_token", requests.single()["grant_type"])
        assertEquals("rt-z-expiry", requests.single()["refresh_token"])
        assertEquals("cs-z-expiry", requests.single()["client_secret"])
        assertEquals("z-expiry", requests.single()["mzuid"])
        assertTrue(refreshed.expiresIn <= System.currentTimeMillis() + 3600000 - 7 * 60 * 1000)
        assertTrue(refreshed.expiresIn >= before + 3600000 - 7 * 60 * 1000)
        // The full expiry is stored, so the next plain request uses the new token without the server.
        assertEquals("at-new", TokenDatabase.getInstance(context).getToken("z-expiry", "AT")!!.token)
        assertEquals("at-new", manager.getToken(user, false, false).token)
        assertEquals(1, requests.size)
    }

    @Test
    fun dataCentreListAlwaysOffersComAndCountsAsMultiAccount() {
        SdkConfig.Builder.getInstance().setAccountsList(mutableListOf(ZiamLoginConfig(ZiamDataCenter.UAE, null, null)))

        val configs = SdkConfig.getInstance().accountsList
        assertEquals(listOf(CountryCode.UAE, CountryCode.COM), configs.map { it.dataCenter.countryCode })
        assertTrue(SdkConfig.getInstance().isMultiAccount)
        // Configs are the same data centre when their country codes match, whatever the URLs.
        assertEquals(ZiamLoginConfig(ZiamDataCenter.COM, "https://signup.example.test", null), configs[1])
    }

    @Test
    fun redirectCodeIsExchangedAndTheUserSignedIn() {
        val context = RuntimeEnvironment.getApplication()
        reply = """{"access_token":"at-signin","refresh_token":"rt-signin","expires_in":3600000,"api_domain":"api.example.test"}"""
        var signedIn: AuthToken? = null
        var failed: ErrorCode? = null
        AccountDatabase.setSignInCallback(object : SignInCallback() {
            override fun onSuccess(iamToken: AuthToken?) { signedIn = iamToken }
            override fun onError(errorCode: ErrorCode?) { failed = errorCode }
            override fun onComplete() {}
        })
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("app://redirect?code=c-1&location=eu&accounts-server=" + Uri.encode(baseUrl)))
        val activity = Robolectric.buildActivity(Activity::class.java, redirect).setup().get()

        DataCenterHelper.getInstance(context).handleRedirection(activity)
        val deadline = System.currentTimeMillis() + 10000
        while (signedIn == null && failed == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertNull(failed)
        assertEquals("at-signin", signedIn!!.token)
        assertEquals("authorization_code", requests.single()["grant_type"])
        assertEquals("c-1", requests.single()["code"])
        assertEquals("Bearer at-signin", userInfoAuth)
        val user = DataCenterHelper.getInstance(context).getCurrentUser()!!
        assertEquals("z-new", user.zuid)
        assertEquals("eu", user.location)
        assertEquals("rt-signin", AccountDatabase.getInstance(context).getAuthToken("z-new")!!.token)
        assertEquals(listOf("z-new"), DataCenterHelper.getInstance(context).getUsers().map { it.zuid }.filter { it == "z-new" })
    }
}
