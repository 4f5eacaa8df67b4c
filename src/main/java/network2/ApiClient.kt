/*
 * Sends HTTP requests in two ways: blocking GET and POST calls through a shared OkHttp client, and
 * queued form requests through a Volley queue. Each blocking result is wrapped in an ApiResponse.
 * The companion's from keeps one instance and, whenever it gets a context, rebuilds the User-agent
 * map held in sharedHeaders, which addSharedHeaders merges into each request's headers. postJson,
 * postForm and postEmpty each build a body and pass it to executePost, which shares its header
 * loop, JSON parsing and error mapping with get. Failures while executing a call come back as an
 * unsuccessful ApiResponse carrying an ErrorCode, not as exceptions.
 */
package network2

import android.content.Context
import android.os.Build
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HttpStack
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.accounts.zohoaccounts.IAMAccountsRepository
import com.zoho.accounts.zohoaccounts.UserInfo
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Constructing this directly gives an instance separate from the one from keeps, but both read the
 * same companion sharedHeaders.
 */
class ApiClient(context: Context?) {

    /**
     * A null client makes newCall yield null, so the body check throws and the call ends as
     * NETWORK_ERROR.
     */
    private var client: OkHttpClient? = buildClient()

    // Volley request queue, only created when a context is given
    private var requestQueue: RequestQueue?

    companion object {
        // Held in the companion, so every instance sends the same User-agent. It stays null until
        // from gets a non-null context, and until then no shared header is added.
        private var sharedHeaders: HashMap<String, String>? = null

        // Set by from on its first call, so the context of that first call alone decides whether
        // the instance has a Volley queue.
        var instance: ApiClient? = null

        // Builds a one-entry map. For example, package com.example.app, versionName 1.2,
        // versionCode 12, API 34, locale en-US and an SSO user labelled work give
        // Z_IAMSDK/6.4.6-beta9 (SSO) com.example.app/1.2 (12) Android/34 (brand; model; en-US)
        // (SSO/work).
        private fun buildUserAgent(c: Context): HashMap<String, String> {
            var appVersionName: String = ""
            var storageType: String = ""
            var device = ""
            var brand = ""
            var lang = ""
            val packageName = c.getPackageName()
            // If getPackageInfo throws, the version part is left empty as well as the language.
            try {
                val pInfo = c.getPackageManager().getPackageInfo(packageName, 0)
                appVersionName = pInfo.versionName + " (" + pInfo.versionCode + ")"
                lang = Locale.getDefault().language + "-" + Locale.getDefault().country
            } catch (e: Exception) {
                // package info unavailable, the language part stays empty
            }
            val iamRepo: IAMAccountsRepository = IAMAccountsRepository.getInstance(c)

            // Check if the user is an SSO user or not
            val userInfo: UserInfo? = iamRepo.getCurrentUser()
            // storageType becomes SSO/label or GUEST/label for a signed-in user, and NONE when
            // there is no current user.
            if (userInfo != null) {
                storageType = if (userInfo.isSSO()) "SSO" else "GUEST"
                storageType = storageType + "/" + userInfo.getAccountLabel()
            } else {
                storageType = "NONE"
            }

            try {
                // URLEncoder.encode with a Charset exists only from API 33, so older versions use
                // the one-argument form with the platform default. Either way a space becomes +,
                // so a model AB 12 appears as AB+12.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    brand = java.net.URLEncoder.encode(
                        android.os.Build.MANUFACTURER,
                        java.nio.charset.Charset.defaultCharset()
                    )
                    device = java.net.URLEncoder.encode(
                        android.os.Build.MODEL,
                        java.nio.charset.Charset.defaultCharset()
                    )
                } else {
                    brand = java.net.URLEncoder.encode(
                        android.os.Build.MANUFACTURER
                    )
                    device = java.net.URLEncoder.encode(
                        android.os.Build.MODEL
                    )
                }
            } catch (e: java.io.UnsupportedEncodingException) {
                // ignored, brand and device stay empty
            }
            val userAgent = String.format(
                "Z_IAMSDK/%s (SSO) %s/%s Android/%s (%s; %s; %s) (%s)",
                "6.4.6-beta9", packageName, appVersionName,
                Build.VERSION.SDK_INT, brand,  device,  lang, storageType
            )
            val headers = HashMap<String, String>()
            headers["User-agent"] = userAgent
            return headers
        }

        // Returns the same instance on every call. A later call with a context still refreshes
        // sharedHeaders, but it cannot add a queue to an instance first built without one.
        @JvmStatic
        fun from(context: Context?): ApiClient? {
            if (instance == null) {
                instance = ApiClient(context)
            }
            if (context != null) {
                sharedHeaders = buildUserAgent(context)
            }
            return instance
        }
    }

    /**
     * Returns the builder unchanged, so the client carries only the settings made in buildClient.
     */
    private fun configureBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder;
    }

    private fun buildClient(): OkHttpClient {
        // A header logging interceptor is created but not attached to the client
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
        // callTimeout bounds the whole call, redirects included, at 60 seconds. Redirects that
        // switch between HTTP and HTTPS are followed too.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .callTimeout(
                60000L, TimeUnit.MILLISECONDS
            )
        return configureBuilder(builder).build()
    }

    /**
     * When sharedHeaders is set, a caller's map is changed in place, and a caller entry with the
     * same key, such as User-agent, is overwritten. A null map is replaced by a copy. With no
     * shared headers the argument is returned as is, possibly null.
     */
    private fun addSharedHeaders(headers: MutableMap<String, String>?): MutableMap<String, String>? {
        var requestHeaders = headers
        if (sharedHeaders != null) {
            if (requestHeaders != null) {
                requestHeaders.putAll(sharedHeaders!!)
            } else {
                requestHeaders = HashMap(sharedHeaders)
            }
        }
        return requestHeaders
    }

    private fun executePost(baseUrl: String, requestBody: RequestBody, headers: MutableMap<String, String>?): ApiResponse {
        var headers = headers
        headers = addSharedHeaders(headers)
        val reqHeaders = Headers.Builder()
        val apiResponse = ApiResponse()
        if (headers != null) {
            val headerIterator: Iterator<Map.Entry<String, String>> = headers.entries.iterator()
            // Headers.Builder.add throws on names or values containing characters OkHttp rejects.
            // Here that ends as iam_network_response_error before any request is sent.
            try {
                while (headerIterator.hasNext()) {
                    val entry = headerIterator.next()
                    reqHeaders.add(entry.key, entry.value)
                }
            } catch (e: Exception) {
                // set failure message
                apiResponse.setSuccess(false)
                val customizedErrorCode = ErrorCode.iam_network_response_error
                customizedErrorCode.setException(Exception(e.getLocalizedMessage()))
                apiResponse.setErrorCode(customizedErrorCode)
                apiResponse.setException(e)
                return apiResponse
            }
        }
        // Building the request is outside the try, so an unparseable URL throws to the caller
        // instead of becoming an error response.
        val request: Request = Request.Builder()
            .url(baseUrl)
            .headers(reqHeaders.build())
            .post(requestBody)
            .build()
        try {
            // Any HTTP status counts as success as long as the body parses as JSON. A non-JSON
            // body, including an empty one, throws JSONException and ends as NETWORK_ERROR.
            val response = client?.newCall(request)?.execute()
            val responseBody: ResponseBody? = response?.body
            val responseString = responseBody!!.string()
            val responseJson = JSONObject(responseString)
            apiResponse.setHeaders(response!!.headers)
            apiResponse.setSuccess(true)
            apiResponse.setJson(responseJson)
            apiResponse.setErrorCode(ErrorCode.OK)
        } catch (e: SSLException) {
            apiResponse.setSuccess(false)
            apiResponse.setException(e)
            val sslError = ErrorCode.SSL_ERROR
            sslError.setException(e)
            apiResponse.setErrorCode(sslError)
        } catch (e: Exception) {
            apiResponse.setSuccess(false)
            val networkError = ErrorCode.NETWORK_ERROR
            networkError.setException(e)
            apiResponse.setErrorCode(networkError)
            apiResponse.setException(e)
        }
        return apiResponse
    }

    /**
     * Works like executePost but sends a GET. Its header loop has no try, so a rejected header
     * throws to the caller, and a null baseUrl throws at the !! before any request is made.
     */
    fun get(
       baseUrl: String?,
       requestHeaders: MutableMap<String, String>?
    ): ApiResponse {
        var headers = addSharedHeaders(requestHeaders)
        val reqHeaders = Headers.Builder()
        if (headers != null) {
            val headerIterator: Iterator<Map.Entry<String, String>> = headers.entries.iterator()
            while (headerIterator.hasNext()) {
                val entry = headerIterator.next()
                reqHeaders.add(entry.key, entry.value)
            }
        }
        val requestBuilder = Request.Builder()
        val request: Request = requestBuilder
            .url(baseUrl!!)
            .headers(reqHeaders.build())
            .get()
            .build()
       val apiResponse = ApiResponse()
        try {
            val response = client?.newCall(request)?.execute()
            val responseBody: ResponseBody? = response?.body
            val responseString = responseBody!!.string()
            val responseJson = JSONObject(responseString)
            apiResponse.setHeaders(response!!.headers)
            apiResponse.setSuccess(true)
            apiResponse.setJson(responseJson)
            apiResponse.setErrorCode(ErrorCode.OK)
        } catch (e: SSLException) {
            apiResponse.setSuccess(false)
            apiResponse.setException(e)
            val sslError = ErrorCode.SSL_ERROR
            sslError.setException(e)
            apiResponse.setErrorCode(sslError)
        } catch (e: Exception) {
            apiResponse.setSuccess(false)
            val networkError = ErrorCode.NETWORK_ERROR
            networkError.setException(e)
            apiResponse.setErrorCode(networkError)
            apiResponse.setException(e)
        }
        return apiResponse
    }

    /**
     * Parsed from a valid literal, so toMediaTypeOrNull returns a value and JSON bodies carry this
     * Content-Type.
     */
    private var jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Queues the request and returns at once, and results reach the listeners later. With no
     * queue, because the context was null at construction, nothing is sent and neither listener is
     * called.
     */
    fun addRequest(baseUrl:String?, params:HashMap<String,String>?, requestHeaders:MutableMap<String, String>?, listener:SuccessListener?,
                    errorListener:com.android.volley.Response.ErrorListener?){

        val headers = addSharedHeaders(requestHeaders)
        requestQueue?.add(FormRequest(0, baseUrl, params, headers, errorListener, listener))

    }

    /**
     * The string is sent as given, UTF-8 encoded, without any check that it is valid JSON.
     */
    fun postJson(baseUrl:String, json:String,  headers:MutableMap<String, String>?):ApiResponse {
        val requestBody = json.toRequestBody(jsonMediaType)
        return executePost(baseUrl,requestBody,headers)
    }

    /**
     * A null params map gives an empty form body, and FormBody form-URL-encodes keys and values. A
     * null baseUrl throws at the !! and is not turned into an ApiResponse.
     */
    fun postForm(baseUrl:String? ,  params:HashMap<String,String>?, headers:MutableMap<String, String>?):ApiResponse {
        val formBuilder = FormBody.Builder()
        if (params != null) {
            for ((k, v) in params) {
                formBuilder.add(k, v)
            }
        }
        val requestBody = formBuilder.build()
        return executePost(baseUrl!!,requestBody, headers)
    }

    /**
     * Sends a POST whose form body has no fields and zero length.
     */
    fun postEmpty(baseUrl:String? , headers:MutableMap<String, String>?):ApiResponse {
        val params = FormBody.Builder().build()
        return executePost(baseUrl!!,params, headers)
    }

    init {
        client = buildClient()
        var stack: HttpStack
        stack = try {
            HurlStack()
        } catch (e: Exception) {
            HurlStack()
        }
        // Volley.newRequestQueue also starts the queue, so requests begin running as soon as
        // addRequest adds them.
        requestQueue = if (context != null) Volley.newRequestQueue(context, stack) else null
    }
}
