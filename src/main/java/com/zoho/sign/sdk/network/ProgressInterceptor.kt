/*
 * Wraps the bodies of requests tagged with a ProgressCallback in ProgressRequestBody so that
 * OkHttp uploads report progress; untagged requests proceed unchanged.
 */
package com.zoho.sign.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ProgressInterceptor : Interceptor {

    /**
     * Rebuilds the request as a POST; a null body makes the !! throw.
     */
    private fun wrapRequest(request: Request, progressCallback: ProgressCallback): Request {
        return request.newBuilder()
            .post(ProgressRequestBody(request.body!!, progressCallback)).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().tag(ProgressCallback::class.java)?.let { progressCallback ->
            val request = chain.request()
            return chain.proceed(wrapRequest(request, progressCallback))
        }
        return chain.proceed(chain.request())
    }

}
