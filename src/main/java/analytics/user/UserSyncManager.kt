/*
 * Local store of ZennonixUserInfo records, looked up by id, org, row or current flag. The
 * companion extension fetches pending users before it updates a record.
 */
package analytics.user

internal interface UserSyncManager {

    suspend fun syncAllUsers()

    suspend fun getUserByZennonixId(zennonixId: String): ZennonixUserInfo?
    suspend fun getUserByOrgId(id: String, orgId: String): ZennonixUserInfo?

    suspend fun getUserByRowId(id: Int): ZennonixUserInfo?

    suspend fun getCurrentUser(): ZennonixUserInfo?

    suspend fun insertUser(userInfo: ZennonixUserInfo): Long

    suspend fun updateUser(userInfo: ZennonixUserInfo)

    suspend fun fetchPendingUsers()

    suspend fun deleteUser(userInfo: ZennonixUserInfo)

    companion object UserSyncHelper {
        // Order matters: pending users are fetched first, and only then is the given record
        // updated.
        suspend fun UserSyncManager.syncUserInfo(userInfo: ZennonixUserInfo){
            fetchPendingUsers()
            updateUser(userInfo)
        }
    }

}
