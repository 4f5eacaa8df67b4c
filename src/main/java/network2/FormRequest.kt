package network2

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * A queued request that sends [params] as a form and hands the raw reply to [listener].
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

    override fun getHeaders(): MutableMap<String, String> = headers ?: HashMap()

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
        Response.success(response, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: NetworkResponse) {
        listener?.onResponse(response)
    }
}
