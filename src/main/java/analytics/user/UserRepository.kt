/*
 * Contract for storing and syncing users. It reads and writes user records, runs syncs with retry
 * against the server, and keeps registered UserChangeListener instances.
 */
package analytics.user

import app.request.ApiResponse
import zennonix.setup.UserIdentity
import java.util.concurrent.atomic.AtomicInteger

internal interface UserRepository {
    /**
     * Shared counter. AtomicInteger lets concurrent coroutines update it atomically.
     */
    val syncCounter: AtomicInteger

    suspend fun isSyncEnabled(): Boolean
    fun addListener(listener: UserChangeListener)
    fun removeListener(listener: UserChangeListener)
    suspend fun saveUserState(isEnabled: Boolean, zennonixUserInfo: ZennonixUserInfo?)
    /**
     * Returns the server's ApiResponse. notifyUserChange defaults to false.
     */
    suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean = false): ApiResponse
    suspend fun addUser(userId: String?, orgId: String? = null, userProps: UserIdentity.Holder? = null)
    suspend fun getUserByZennonixId(zennonixId: String?): ZennonixUserInfo?
    suspend fun getUserByRowId(rowId: Int): ZennonixUserInfo?
    suspend fun getCurrentUser(): ZennonixUserInfo?
    fun clearUsers()
    suspend fun deleteUser(zennonixUserId: String)
}
