package app.request

/**
 * One call to the analytics server: a path under the server URL, headers, query parameters and an
 * optional body. RequestFactory builds them through [RequestBuilder].
 */
class ApiRequest private constructor(
    val path: String,
    val headers: Map<String, String>,
    val params: Map<String, String>,
    val body: String?,
) {
    class RequestBuilder(private val path: String) {
        private val headers = HashMap<String, String>()
        private val params = HashMap<String, String>()
        private var body: String? = null

        fun body(requestBody: String) = apply { body = requestBody }

        fun headers(values: Map<String, String>) = apply { headers.putAll(values) }

        fun params(values: Map<String, String>) = apply { params.putAll(values) }

        fun build() = ApiRequest(path, HashMap(headers), HashMap(params), body)
    }
}
