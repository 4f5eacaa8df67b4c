// Stand-in for the in-app purchase store (the app's plan and subscription calls), for tests and the
// start command. It answers unpaid: no supported plans and no current plan, and a purchase sent by
// the app is not accepted. Only a test's own SignServerState.setSubscription call sets a plan.
// Calls need an access token of the sign-in stand-in; the customer is one of the user's organizations.
package stubs

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class StoreStandIn(private val state: SignServerState) {

    fun handles(path: String) = path == "/restapi/private/v1/json/mobileappsubscription"

    fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) {
        if (request.getHeader("Authorization")?.trim()?.substringAfterLast(' ') !in state.accessTokens)
            return MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(obj("result" to "failure", "message" to "Invalid OAuth token").toString())
        val body = when (request.method) {
            "GET" -> {
                val query = parseJson(request.requestUrl?.queryParameter("JSONString"))
                if (query?.str("customId") !in state.orgs) obj("result" to "failure", "message" to "Unknown customer")
                else obj("result" to "success", "supportedPlans" to emptyList<com.google.gson.JsonObject>(),
                    "currentPlan" to state.subscription?.let { obj("planCode" to it, "displayName" to it, "source" to "test") })
            }
            // A purchase receipt cannot be verified here, so it never turns into a plan.
            "POST" -> obj("result" to "failure", "message" to "Purchase could not be verified")
            else -> return MockResponse().setResponseCode(405)
        }
        MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString())
    }
}
