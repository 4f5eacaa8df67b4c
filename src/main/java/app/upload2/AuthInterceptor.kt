/*
 * OkHttp interceptor that reads a private "@" header as a routing tag, removes it, and adds build
 * number, request source, user agent and locale headers. It then adds auth headers by tag. Guest
 * adds only stateless_auth, Inperson adds a token Authorization header plus stateless_auth, and
 * Sign adds only Authorization. Other tags add neither. Any exception, including network failures
 * raised by proceed, becomes a synthetic 999 response with a readable message instead of being
 * thrown.
 */
package app.upload2

import com.zoho.sign.sdk.util.SignSdkUtil
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor : Interceptor {

    private var isGuest = false

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val utils = SignSdkUtil.getInstance()
            val original = chain.request()
            // values returns every "@" header value; with no such header the list is empty and no
            // branch below matches.
            val tag = original.headers.values("@")
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country

            // For a default locale of en_US the Accept-Language header becomes en-US.
            val requestBuilder = original.newBuilder()
                .removeHeader("@")
                .addHeader("buildNumber", utils.appVersionCode.toString())
                .addHeader("requestFrom", utils.getRequestFrom())
                .addHeader("User-Agent", utils.userAgent)
                .addHeader("Accept-Language", "$language-$country")

            // Branches are tested in order, so a request tagged both Guest and Sign gets only the
            // Guest headers.
            when {
                tag.contains("Guest") -> {
                    requestBuilder.addHeader("stateless_auth", utils.statelessAuth)
                    isGuest = true
                }
                tag.contains("Inperson") -> {
                    requestBuilder.addHeader("Authorization", "Zoho-oauthtoken ${utils.authToken}")
                    requestBuilder.addHeader("stateless_auth", utils.statelessAuth)
                    isGuest = false
                }
                tag.contains("Sign") -> {
                    requestBuilder.addHeader("Authorization", "Zoho-oauthtoken ${utils.authToken}")
                    isGuest = false
                }
            }

            // Because proceed is inside the try, network IOExceptions land in the catch and
            // callers see code 999 rather than an exception.
            return chain.proceed(requestBuilder.build())

        } catch (e: Exception) {
            e.printStackTrace()

            val msg = e.message.toString()

            // Create a fallback response
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(when (e) {
                    // Use specific messages for common issues
                    is java.net.SocketTimeoutException -> "Timeout - Please check your internet connection"
                    is java.net.UnknownHostException -> "Unable to make a connection. Please check your internet"
                    is okhttp3.internal.http2.ConnectionShutdownException -> "Connection shutdown. Please check your internet"
                    is java.io.IOException -> "Server is unreachable, please try again later."
                    else -> msg // Use exception message for unknown errors
                })
                .body(
                    "{$e}".toResponseBody(null) // toString() representation of the exception
                )
                .build()
        }
    }
}
