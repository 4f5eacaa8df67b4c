/*
 * Callbacks for one user row being synced, or for all users being cleared.
 */
package analytics.user

internal interface UserChangeListener {

    suspend fun onUserSynced(userRowId: Int)
    suspend fun onUsersCleared()
}
