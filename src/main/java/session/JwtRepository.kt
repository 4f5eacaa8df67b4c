/*
 * Suspending token operations keyed by device id. The defaults are an empty refresh id, zero
 * anonymous time, and false for doRefresh and dontFetchFromNetwork.
 */
package session

interface JwtRepository {

    suspend fun addOrUpdateToken(
        mappedDeviceId: String,
        token: String,
        fetchedTime: Long,
        mappedIdForRefreshing: String = "",
        anonymousIdTime: Long = 0L
    )

    suspend fun updateUserDetails(zennonixDeviceId: String, zennonixUserId: String, token: String)

    suspend fun getBearerToken(deviceId: String, doRefresh: Boolean = false, dontFetchFromNetwork: Boolean = false): String?

    suspend fun getJwtInfo(deviceId: String): ZennonixJwtInfo?

}
