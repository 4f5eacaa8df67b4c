/*
 * Tests AccountTokenManager against a local HttpServer that records every token request and
 * answers with whatever JSON `reply` holds. Before each test the server starts on a free port and
 * SdkConfig is pointed at it. Users are seeded straight into TokenDatabase and AccountDatabase, so
 * each assertion on `requests` shows whether getToken reached the server. `reply` must be set
 * before any call that is expected to refresh.
 */
package com.zoho.accounts.zohoaccounts

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccountTokenManagerTest {

    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    /**
     * Holds one decoded map per request body, in arrival order, filled on the server's handler
     * thread.
     */
    private val requests = ArrayList<Map<String, String>>()
    private var reply = "{}"

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back for baseUrl once the server
        // has started.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/oauth/v2/token") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Splits the form body on "&", drops pieces without "=", and URL-decodes only the
            // values, so "a=1&b=x%20y" becomes {a=1, b=x y}; limit 2 keeps any "=" inside a value.
            requests.add(body.split("&").filter { it.contains("=") }.associate {
                val (k, v) = it.split("=", limit = 2)
                k to URLDecoder.decode(v, "UTF-8")
            })
            val bytes = reply.toByteArray()
            // The declared length must match the bytes written, and use closes the body stream,
            // which ends the exchange.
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

    /**
     * Seeds a signed-in user whose refresh token, client secret and access token are "rt-", "cs-"
     * and "at-" followed by the zuid, with the access token expiring at accessExpiry, and makes it
     * the current user.
     */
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

        // With both flags false and five minutes left, the stored token is returned and no request
        // is sent.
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
        // The expected window is expires_in 3600000 less seven minutes (420000), that is 3180000
        // ms after the call, bounded above by the time after the call and below by the time taken
        // before it.
        assertTrue(refreshed.expiresIn <= System.currentTimeMillis() + 3600000 - 7 * 60 * 1000)
        assertTrue(refreshed.expiresIn >= before + 3600000 - 7 * 60 * 1000)
        // The full expiry is stored, so the next plain request uses the new token without the server.
        assertEquals("at-new", TokenDatabase.getInstance(context).getToken("z-expiry", "AT")!!.token)
        assertEquals("at-new", manager.getToken(user, false, false).token)
        assertEquals(1, requests.size)
    }

    @Test
    fun aRefreshWithoutAStoredClientSecretDoesNotHoldUpTheNextRefresh() {
        val context = RuntimeEnvironment.getApplication()
        val user = AppConfig("z-nocs", "z-nocs@example.test", "z-nocs", false, "us", "scope.read", baseUrl, false, "0", false, false, "F", "L")
        TokenDatabase.getInstance(context).saveUser(user)
        AccountDatabase.getInstance(context).updateRefreshToken("z-nocs", "rt-z-nocs", "scope.read")
        AccountDatabase.getInstance(context).saveAccessToken("z-nocs", "scope.read", "at-z-nocs", System.currentTimeMillis() - 1000, "api.example.test")
        val manager = AccountTokenManager.getInstance(context)

        // No client secret was saved and the access token expired a second ago, so this refresh
        // fails.
        assertNotEquals(ErrorCode.OK, manager.getToken(user, false, false).code)
        // The same refresh from another thread gets its answer instead of waiting for ever.
        val answered = CountDownLatch(1)
        // A daemon thread cannot keep the test JVM alive if the call never returns, and the latch
        // bounds the wait to ten seconds.
        Thread { manager.getToken(user, false, false); answered.countDown() }.apply { isDaemon = true }.start()
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // Neither call sent a request, so the failure happens before any HTTP exchange.
        assertTrue(requests.isEmpty())
    }

    @Test
    fun dataCentreListAlwaysOffersComAndCountsAsMultiAccount() {
        // Only UAE is configured here, and the assertions below show COM appended after it.
        SdkConfig.Builder.getInstance().setAccountsList(mutableListOf(ZiamLoginConfig(ZiamDataCenter.UAE, null, null)))

        val configs = SdkConfig.getInstance().accountsList
        assertEquals(listOf(CountryCode.UAE, CountryCode.COM), configs.map { it.dataCenter.countryCode })
        assertTrue(SdkConfig.getInstance().isMultiAccount)
        // Configs are the same data centre when their country codes match, whatever the URLs.
        assertEquals(ZiamLoginConfig(ZiamDataCenter.COM, "https://signup.example.test", null), configs[1])
    }
}
