/*
 * A Volley request whose parsing step passes the raw NetworkResponse through unchanged, so the
 * listener decodes the body itself.
 */
package network2

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * A queued request that sends [params] as a form (in the query of a GET) and hands the raw reply
 * to [listener].
 */
class FormRequest(
    method: Int,
    url: String?,
    private val params: HashMap<String, String>?,
    private val headers: MutableMap<String, String>?,
    errorListener: Response.ErrorListener?,
    private val listener: SuccessListener?
) : Request<NetworkResponse>(method, url, errorListener) {

    override fun getParams(): MutableMap<String, String>? = params

    override fun getUrl(): String {
        val url = super.getUrl()
        // Other methods keep the url as is and leave params to Volley's body encoding through
        // getParams. A GET with params gets them appended as query parameters: a url ending ?a=1
        // with params b=2 becomes ?a=1&b=2.
        if (method != Method.GET || params.isNullOrEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    override fun getHeaders(): MutableMap<String, String> = headers ?: HashMap()

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
        Response.success(response, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: NetworkResponse) {
        listener?.onResponse(response)
    }
}
