/*
 * Async access to stored credentials, to user info with its tracking mode, and to data removal.
 */
package app.userstore

interface UserStore {
    suspend fun getCredentials(): Pair<String, String>?
    suspend fun getUserInfo(): Triple<String?, String?, Int>?
    suspend fun clearData()
}
