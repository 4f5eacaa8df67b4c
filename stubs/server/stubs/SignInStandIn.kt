// Stand-in for the sign-in server, for tests and the start command: the calls the sign-in library
// (com/zoho/accounts/zohoaccounts, network2/ApiClient) makes. Its sign-in page signs in at once the
// user of SignServerState that a run names (signInNext, as if typed there; the test user unless named)
// and redirects to the app with a code (its sign-up page registers the test user anew, without an
// organization, and continues to the sign-in page); the code is exchanged
// once for that user's refresh token, an access token and the client secret that a refresh must send back;
// refresh, user info, introspection and device updates need a token it issued and has not revoked.
package stubs

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.net.URLEncoder

class SignInStandIn(private val state: SignServerState) {

    fun handles(path: String) = path.startsWith("/oauth/") || path == "/signup.do"

    fun dispatch(request: RecordedRequest, baseUrl: String): MockResponse = synchronized(state) {
        // ApiClient posts forms; the page, revoke (a Volley GET) and device/modify use the query.
        val form = request.body.clone().readUtf8().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val param = { name: String -> form[name] ?: request.requestUrl?.queryParameter(name) }
        val bearer = request.getHeader("Authorization")?.trim()?.removePrefix("Bearer")?.trim()
        when ("${request.method} ${request.requestUrl?.encodedPath}") {
            // The accounts page the library opens in a browser tab (UrlBuilder.buildAuthUrl).
            "GET /oauth/v2/mobile/auth" -> {
                val redirect = param("redirect_uri")
                val clientId = param("client_id")
                if (redirect.isNullOrEmpty()) return reply(400, obj("error" to "invalid_redirect_uri"))
                val query = if (clientId.isNullOrEmpty() || param("response_type") != "code") listOf("error" to "invalid_client")
                    else listOf("code" to state.issueAuthCode(clientId, redirect), "location" to "us", "accounts-server" to baseUrl)
                val sep = if (redirect.contains('?')) "&" else "?"
                MockResponse().setResponseCode(302).setHeader("Location",
                    redirect + sep + query.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") })
            }
            // The sign-up page (DataCenterHelper.signUp): the new user has no organization yet; the
            // page then continues to the sign-in page it was given as serviceurl.
            "GET /signup.do" -> {
                val next = param("serviceurl")
                if (next.isNullOrEmpty()) return reply(400, obj("error" to "invalid_serviceurl"))
                state.orgs.clear()
                MockResponse().setResponseCode(302).setHeader("Location", next)
            }
            "POST /oauth/v2/token" -> when (param("grant_type")) {
                "authorization_code" -> {
                    val refresh = state.redeemAuthCode(param("code") ?: "", param("client_id"), param("redirect_uri"))
                    if (refresh == null) reply(200, obj("error" to "invalid_code"))
                    else reply(200, obj("access_token" to state.issueAccessToken(refresh), "refresh_token" to refresh,
                        "client_secret" to state.clientSecret, "expires_in" to 3_600_000L, "api_domain" to baseUrl, "token_type" to "Bearer"))
                }
                "refresh_token" ->
                    if (param("client_secret") != state.clientSecret) reply(200, obj("error" to "invalid_client_secret"))
                    else if (param("refresh_token") in state.refreshTokens)
                        reply(200, obj("access_token" to state.issueAccessToken(param("refresh_token")!!), "expires_in" to 3_600_000L,
                            "api_domain" to baseUrl, "token_type" to "Bearer"))
                    else reply(200, obj("error" to "invalid_mobile_code"))
                else -> reply(200, obj("error" to "unsupported_grant_type"))
            }
            "GET /oauth/v2/token/revoke", "POST /oauth/v2/token/revoke" ->
                if (state.revoke(param("token") ?: "")) reply(200, obj("status" to "success"))
                else reply(400, obj("status" to "failure", "error" to "invalid_token"))
            "GET /oauth/user/info", "POST /oauth/user/info" ->
                if (bearer in state.accessTokens) state.userOf(bearer).let { u ->
                    reply(200, obj("ZUID" to u.zuid, "Email" to u.email, "Display_Name" to "${u.firstName} ${u.lastName}",
                        "First_Name" to u.firstName, "Last_Name" to u.lastName)) }
                else reply(401, obj("error" to "invalid_oauthtoken"))
            // The launch check (AccountTokenManager.revokeAccessToken posts token and token_type_hint).
            "POST /oauth/v2/introspect" -> {
                val token = param("token")
                reply(200, if (token in state.accessTokens) obj("active" to true, "token_type" to "Bearer", "sub" to state.userOf(token).zuid)
                    else obj("active" to false))
            }
            "POST /oauth/device/modify" ->
                if (bearer in state.accessTokens && param("deviceDetails") != null) reply(200, obj("status" to "success"))
                else reply(401, obj("status" to "failure", "error" to "invalid_oauthtoken"))
            else -> reply(404, obj("error" to "not_found"))
        }
    }

    private fun reply(http: Int, body: com.google.gson.JsonObject) = MockResponse().setResponseCode(http)
        .setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString())
}
