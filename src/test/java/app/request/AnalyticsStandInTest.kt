/*
 * Calls the analytics library's NetworkClientImpl against the stub server's analytics uploads. A
 * crash report sent with a made-up bearer token is rejected as an expired session. A token is then
 * obtained through RequestFactory.bearerToken, and the same report sent with it is stored with its
 * body and identifier intact.
 */
package app.request

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.StubServer

/** The analytics library's requests and client against the upload stand-in: a crash report needs a token, then is kept. */
class AnalyticsStandInTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    /**
     * Builds the crash request with fixed values apart from the token, so the two sends differ
     * only in authorisation.
     */
    private fun crash(token: String) = RequestFactory.addException(exceptionType = "crash", authToken = token, mapid = "m1", apid = "a1",
        identifier = "id-1", deviceId = "d1", requestBody = """{"message":"boom"}""", portalId = "p1", projectID = "pr1",
        frameworkId = "1", appVersionId = "v1")

    @Test
    fun crashReportIsRefusedWithoutATokenAndKeptWithOne() = runBlocking {
        val client = NetworkClientImpl(stub.baseUrl)
        val refused = client.callWith(request = crash("Bearer none"))
        assertFalse(refused.isSuccess)
        assertEquals(ApiResponse.ErrorKind.SESSION_TOKEN_EXPIRED, refused.errorKind)

        val token = client.callWith(request = RequestFactory.bearerToken("m1", "a1", "u1", "jwt-body", "p1", "pr1", "1", "v1"))
            .dataJson!!.getString("token")
        assertTrue(client.callWith(request = crash(token)).isSuccess)
        val kept = stub.analytics.uploads.single { it.kind == "exception/crash" }
        assertEquals("""{"message":"boom"}""", kept.body)
        assertEquals("id-1", kept.params["identifier"])
    }
}
