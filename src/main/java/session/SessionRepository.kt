package session

import app.secure.ZennonixDatabase
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A repository for managing session data and bearer tokens.
 * This class contains the business logic for token management, including fetching, caching, and refreshing.
 */
internal class SessionRepository(
    private val zennonixDB: ZennonixDatabase,
    private val freshTokenGenerator: JwtNetworkFetcher,
    private val tokenRefresher: SessionRepository2,
) : JwtRepository {

    private val mutex = Mutex()

    /**
     * Adds or updates a JWT token for a given mappedAppDeviceId. This is an "upsert" operation.
     */
    override suspend fun addOrUpdateToken(
        mappedDeviceId: String,
        authToken: String,
        fetchedTimeInMillis: Long,
        userId: String,
        expiryTime: Long
    ) {
        withContext(Dispatchers.IO) {
            val existingJwtInfo = runSafely(zennonixDB) {
                getCrashDao().loadJwtInfo(mappedDeviceId)
            }
            if (existingJwtInfo == null) {
                // A new entry is anonymous exactly when userId is not empty.
                val newJwtInfo = ZennonixJwtInfo(
                    mappedDeviceId,
                    authToken,
                    fetchedTimeInMillis,
                    userId.isNotEmpty()
                )
                newJwtInfo.userId = userId
                newJwtInfo.expiryTime = expiryTime
                runSafely(zennonixDB) {
                    getCrashDao().updateJwtInfo(newJwtInfo)
                }
            } else {
                existingJwtInfo.authToken = authToken
                existingJwtInfo.fetchedTimeInMillis = fetchedTimeInMillis
                // An expiry of zero means none was supplied, so the stored expiry is kept.
                if (expiryTime != 0L) {
                    existingJwtInfo.expiryTime = expiryTime
                }
                if (userId.isNotEmpty()) {
                    existingJwtInfo.userId = userId
                }
                runSafely(zennonixDB) {
                    getCrashDao().saveJwtInfo(existingJwtInfo)
                }
            }
        }
    }

    /**
     * Updates user-specific details on an existing JWT entry if the user is not anonymous.
     */
    override suspend fun updateUserDetails(mappedDeviceId: String, itemId: String, authToken: String) {
        withContext(Dispatchers.IO) {
            val jwtInfo = runSafely(zennonixDB) {
                getCrashDao().loadJwtInfo(mappedDeviceId)
            } ?: return@withContext
            // A missing or anonymous entry is left unchanged, with no item id added and no token
            // replaced.
            if (jwtInfo.isAnonymous) return@withContext
            jwtInfo.itemIds.add(itemId)
            jwtInfo.authToken = authToken
            runSafely(zennonixDB) {
                getCrashDao().saveJwtInfo(jwtInfo)
            }
        }
    }

    /**
     * Gets a bearer token, from cache if available and valid, or fetches a new one.
     * The entire operation is mutex-locked to prevent concurrent fetches.
     *
     * @param mappedDeviceId The ID of the device.
     * @param isReconfigured If true, the cached token is not reused.
     * @param dontFetchFromNetwork If true, no token is fetched or refreshed when the cached one cannot be used.
     * @return A valid bearer token string, or null on failure.
     */
    override suspend fun getBearerToken(mappedDeviceId: String, isReconfigured:Boolean, dontFetchFromNetwork: Boolean): String? {
        return withContext(Dispatchers.IO) {
            // The lock covers the load and the fetch or refresh, so concurrent callers never fetch
            // or refresh at the same time.
            mutex.withLock {
                val existingJwtInfo = runSafely(zennonixDB) {
                    getCrashDao().loadJwtInfo(mappedDeviceId)
                }

                val retrievedToken: String? = if (existingJwtInfo == null) {
                    // With dontFetchFromNetwork, a missing entry gives null and no network call is made.
                    if (dontFetchFromNetwork) return@withLock null
                    freshTokenGenerator.fetchBearerToken()
                } else {
                    val timeElapsed = getCurrentTimeMillis() - existingJwtInfo.fetchedTimeInMillis

                    // A cached token is reused only if it is not empty, was fetched under an hour ago and the
                    // SDK is not reconfigured. For example, 3,000,000 ms elapsed reuses it, while
                    // 3,700,000 ms refreshes it.
                    if (timeElapsed < ONE_HOUR_IN_MILLIS && !isReconfigured && !existingJwtInfo.authToken.isNullOrEmpty()) {
                        // A cached token, not empty by the check above, is returned as stored
                        return@withLock existingJwtInfo.authToken
                    } else {
                        if (dontFetchFromNetwork) return@withLock null
                        tokenRefresher.refreshToken(existingJwtInfo)
                    }
                }
                // An empty token from a fetch or refresh is turned into null, so callers see a
                // single failure value.
                retrievedToken.takeIf { !it.isNullOrEmpty() }
            }
        }
    }

    /**
     * Unlike the other methods, this runs on the caller's dispatcher.
     */
    override suspend fun getJwtInfo(deviceId: String): ZennonixJwtInfo? {
        return runSafely(zennonixDB) {
            getCrashDao().loadJwtInfo(deviceId)
        }
    }

    private companion object {
        /**
         * 60 × 60 × 1000 ms.
         */
        const val ONE_HOUR_IN_MILLIS = 3600000L
    }
}
