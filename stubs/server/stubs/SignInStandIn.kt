// Stand-in for the sign-in server (the accounts library's token, user-info and revoke calls), for
// tests and the start command. It hands out access tokens for the one fixed test user of
// SignServerState, against that user's refresh token, and refuses every token it did not issue.
package stubs

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder

class SignInStandIn(private val state: SignServerState) {

    fun handles(path: String) = path.startsWith("/oauth/")

    fun dispatch(request: RecordedRequest, baseUrl: String): MockResponse = synchronized(state) {
        val form = request.body.clone().readUtf8().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val param = { name: String -> form[name] ?: request.requestUrl?.queryParameter(name) }
        when ("${request.method} ${request.requestUrl?.encodedPath}") {
            "POST /oauth/v2/token" ->
                if (param("grant_type") == "refresh_token" && param("refresh_token") == state.refreshToken)
                    reply(200, obj("access_token" to state.issueAccessToken(), "expires_in" to 3_600_000L,
                        "api_domain" to baseUrl, "token_type" to "Bearer"))
                else reply(200, obj("error" to "invalid_mobile_code"))
            "POST /oauth/v2/token/revoke" ->
                if (state.revoke(param("token") ?: "")) reply(200, obj("status" to "success"))
                else reply(400, obj("status" to "failure", "error" to "invalid_token"))
            "GET /oauth/user/info" ->
                if (request.getHeader("Authorization")?.trim()?.substringAfterLast(' ') in state.accessTokens)
                    reply(200, obj("ZUID" to state.user.zuid, "Email" to state.user.email,
                        "Display_Name" to "${state.user.firstName} ${state.user.lastName}",
                        "First_Name" to state.user.firstName, "Last_Name" to state.user.lastName))
                else reply(401, obj("error" to "invalid_oauthtoken"))
            else -> reply(404, obj("error" to "not_found"))
        }
    }

    private fun reply(http: Int, body: com.google.gson.JsonObject) = MockResponse().setResponseCode(http)
        .setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString())
}
