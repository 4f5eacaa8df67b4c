/*
 * Builds an OkHttp POST from an ApiRequest, runs it on the IO dispatcher, and turns the JSON
 * answer or the thrown error into an ApiResponse. Every request is sent as a POST, with an empty
 * body when none is set. Only an HTTP success whose status field is "success" counts as success.
 */
package app.request

import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the library's requests to the analytics server at [serverUrl] and reads its answers:
 * {"status":"success","data":{...}}, or a failure whose error code names the [ApiResponse.ErrorKind].
 */
class NetworkClientImpl(private val serverUrl: String, private val client: OkHttpClient = OkHttpClient()) : NetworkClient {

    private val aggressiveClient by lazy {
        // Derived from the base client, so it shares that client's settings, but with 5-second
        // connect and read timeouts. It is built on the first aggressive call only.
        client.newBuilder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()
    }

    override suspend fun callWith(withAggressiveTimeout: Boolean, request: ApiRequest): ApiResponse = withContext(Dispatchers.IO) {
        // Trailing slashes are dropped from serverUrl so that a path starting with a slash joins
        // without doubling it.
        val url = (serverUrl.trimEnd('/') + request.path).toHttpUrl().newBuilder()
            .apply { request.params.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
        val httpRequest = Request.Builder().url(url)
            .apply { request.headers.forEach { (name, value) -> header(name, value) } }
            .post((request.body ?: "").toRequestBody())
            .build()
        try {
            (if (withAggressiveTimeout) aggressiveClient else client).newCall(httpRequest).execute().use { response ->
                val json = JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" })
                if (response.isSuccessful && json.optString("status") == "success") {
                    ApiResponse(true, dataJson = json.optJSONObject("data"))
                } else {
                    val code = json.optJSONObject("error")?.optString("code")
                    // A code that names no ErrorKind, or a missing error object, gives a failure
                    // with a null kind.
                    ApiResponse.failure(ApiResponse.ErrorKind.values().firstOrNull { it.name == code })
                }
            }
        } catch (e: UnknownHostException) {
            // Caught before IOException, which it extends, so a failed host lookup keeps its own
            // kind.
            ApiResponse.failure(ApiResponse.ErrorKind.UNKNOWN_HOST)
        } catch (e: IOException) {
            ApiResponse.failure()
        } catch (e: JSONException) {
            // Reached when the body is not a JSON object, such as an HTML error page.
            ApiResponse.failure()
        }
    }
}
