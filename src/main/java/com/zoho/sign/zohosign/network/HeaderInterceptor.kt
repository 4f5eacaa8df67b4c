/*
 * Adds common headers to every request passing through and picks authentication headers from
 * marker values the caller puts in an "@" header. The markers are read first, then the "@" header
 * is removed so it never reaches the server. Any exception, including failures from the rest of
 * the chain, becomes a synthetic response with code HEADER_INTERCEPTOR_ERROR_CODE instead of being
 * thrown.
 */
package com.zoho.sign.zohosign.network

import com.zoho.sign.zohosign.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import app.resources2.ResIdsPrimary
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

class HeaderInterceptor : Interceptor {

    private val appUtil = AppUtils.getInstance()

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val originalRequest = chain.request()
            val headerTypeList = originalRequest.headers.values("@")
            val requestBuilder = originalRequest.newBuilder()
                .removeHeader("@")
                .addHeader("buildNumber", appUtil.appVersionCode.toString())
                .addHeader("requestFrom", REQUEST_FROM)
                .addHeader("User-Agent", appUtil.userAgent)
                .addHeader(
                    "Accept-Language",
                    Locale.getDefault().language + "-" + Locale.getDefault().country
                )

            // Checks run in the order GUEST, IN_PERSON, SIGN, so a request marked both Guest and
            // Sign gets only stateless_auth and no Authorization header; with no known marker, no
            // auth header is added.
            if (headerTypeList.contains(GUEST)) {
                requestBuilder.addHeader("stateless_auth", "")
            } else if (headerTypeList.contains(IN_PERSON)) {
                // In-person requests carry both the formatted token and stateless_auth.
                requestBuilder.addHeader(
                    "Authorization",
                    appUtil.getFormattedString(
                        ResIdsPrimary.authorizationHeaderFormat,
                        appUtil.getToken()
                    )
                )
                requestBuilder.addHeader("stateless_auth", "")
            } else if (headerTypeList.contains(SIGN)) {
                requestBuilder.addHeader(
                    "Authorization",
                    appUtil.getFormattedString(
                        ResIdsPrimary.authorizationHeaderFormat,
                        appUtil.getToken()
                    )
                )
            }

            return chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException, UnknownHostException and ConnectionShutdownException are
            // IOException subclasses, so they must come before the IOException branch; an
            // exception with no message yields the text "null".
            val message = when (e) {
                is SocketTimeoutException -> appUtil.getString(ResIdsPrimary.socketTimeoutMessage)
                is UnknownHostException -> appUtil.getString(ResIdsPrimary.unknownHostMessage)
                is ConnectionShutdownException -> appUtil.getString(ResIdsPrimary.connectionShutdownMessage)
                is IOException -> appUtil.getString(ResIdsPrimary.networkErrorMessage)
                else -> e.message.toString()
            }
            // Callers see status 999 with the chosen message and a body holding the exception's
            // text in braces, with no media type.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(HEADER_INTERCEPTOR_ERROR_CODE)
                .message(message)
                .body("{$e}".toResponseBody(null))
                .build()
        }
    }

    companion object {
        const val GUEST = "Guest"
        const val IN_PERSON = "Inperson"
        const val SIGN = "Sign"

        const val HEADER_INTERCEPTOR_ERROR_CODE = 999

        const val REQUEST_FROM = "zohosignmobilenative"
    }
}
