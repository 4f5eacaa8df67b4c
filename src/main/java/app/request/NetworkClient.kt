/*
 * A single suspend call that sends an ApiRequest, optionally with an aggressive timeout.
 */
package app.request

interface NetworkClient {
    suspend fun callWith(withAggressiveTimeout: Boolean = false, request: ApiRequest) : ApiResponse
}
