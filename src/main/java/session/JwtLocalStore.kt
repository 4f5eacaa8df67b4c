/*
 * Suspending save, update, clear and load of ZennonixJwtInfo; load takes a device id and may
 * return null.
 */
package session

interface JwtLocalStore {

    suspend fun saveJwtInfo(jwtInfo: ZennonixJwtInfo)

    suspend fun clearJwtInfo()

    suspend fun updateJwtInfo(jwtInfo: ZennonixJwtInfo)

    suspend fun loadJwtInfo(deviceId: String): ZennonixJwtInfo?

}
