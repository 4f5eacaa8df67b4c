// Stand-in for the analytics and crash-report upload host, for tests and the start command: the
// calls of the analytics library's app/request/RequestFactory (/sdk/v1, /sdk/v1_1 and /hsdk/v1
// under its server URL). It keeps every upload it accepts (events, logs, crash reports, devices,
// users, consent) with its query, its mapid/apid headers and its body (gunzipped when sent
// gzipped), hands out bearer tokens, and refuses other calls without one of its tokens.
// Answers: {"status":"success","data":{...}}; refusals: HTTP 401 {"status":"failure","error":{"code"}}.
package stubs

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Base64
import java.util.UUID
import java.util.zip.GZIPInputStream

class AnalyticsStandIn {

    /** One accepted call: its kind (the path after the project id), query and decoded body. */
    class Upload(val kind: String, val portal: String, val project: String, val params: Map<String, String>,
                 val mapId: String?, val apId: String?, val body: String)

    // Written on the server thread while a test polls it.
    val uploads: MutableList<Upload> = java.util.concurrent.CopyOnWriteArrayList()
    val tokens = mutableSetOf<String>()
    /** Device ids handed out by device/add, and user ids by user/register. */
    val devices = mutableSetOf<String>()
    val users = mutableMapOf<String, String>()

    private val route = Regex("/(sdk/v1|sdk/v1_1|hsdk/v1)/([^/]+)/([^/]+)/(.+)")

    fun handles(path: String) = route.matches(path)

    fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl!!
        val (_, portal, project, kind) = route.matchEntire(url.encodedPath)!!.destructured
        val params = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        if (request.getHeader("mapid").isNullOrEmpty() || request.getHeader("apid").isNullOrEmpty())
            return refuse(400, "INVALID_DATA")
        val bytes = request.body.clone().readByteArray()
        val gzipped = bytes.size > 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()
        val body = if (gzipped) GZIPInputStream(bytes.inputStream()).readBytes().decodeToString() else bytes.decodeToString()
        if (kind != "app/bearertoken" && request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim() !in tokens)
            return refuse(401, "SESSION_TOKEN_EXPIRED")
        val data = when (kind.removePrefix("debug/")) {
            "app/bearertoken" -> {
                if (body.isEmpty()) return refuse(400, "INVALID_DATA")
                obj("token" to newToken())
            }
            "device/add" -> {
                val id = params["deviceid"]?.takeIf { it in devices } ?: UUID.randomUUID().toString().also { devices += it }
                val anon = params["isanonrequired"] == "true"
                obj("deviceid" to id, "token" to newToken(), "anondeviceid" to if (anon) UUID.randomUUID().toString() else "",
                    "anon_token" to if (anon) newToken() else "", "time" to System.currentTimeMillis())
            }
            "user/register" -> {
                val id = users.getOrPut(params["deviceid"] + "/" + (params["userid"] ?: "")) { UUID.randomUUID().toString() }
                obj("userid" to id, "token" to newToken(), "customergroupid" to (params["customergroupid"] ?: ""))
            }
            "anondevice/update" -> obj("anon_token" to newToken())
            "getupdates" -> obj("timezone" to "UTC", "errortracking" to true, "engagementtracking" to true)
            "log/add", "engagement/add", "channel/add", "pushnotification/device", "device/updateconsent" -> JsonObject()
            else -> if (kind.startsWith("exception/") || kind.startsWith("debug/exception/")) JsonObject()
                else return refuse(404, "INVALID_DATA")
        }
        uploads += Upload(kind, portal, project, params, request.getHeader("mapid"), request.getHeader("apid"), body)
        json(200, obj("status" to "success", "data" to data))
    }

    /** A token shaped as the library reads it back: three dot-separated parts, the middle one JSON. */
    private fun newToken(): String {
        val enc = Base64.getEncoder()
        val payload = obj("sessionToken" to UUID.randomUUID().toString(), "iat" to System.currentTimeMillis() / 1000).toString()
        return (enc.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + enc.encodeToString(payload.toByteArray()) + "." +
            UUID.randomUUID().toString().replace("-", "")).also { tokens += it }
    }

    private fun refuse(http: Int, code: String) = json(http, obj("status" to "failure", "error" to obj("code" to code)))

    private fun json(http: Int, body: JsonObject) = MockResponse().setResponseCode(http)
        .setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString())
}
