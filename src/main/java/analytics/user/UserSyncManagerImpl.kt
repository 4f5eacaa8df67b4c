/*
 * Stores and looks up ZennonixUserInfo rows with hand-written SQL on a RoomDatabase. row turns a
 * cursor row into an object, values lists an object's fields in the column order that the INSERT
 * and UPDATE bind, and one runs a read and keeps at most its first row. Writes go through db.write
 * and reads through db.read, so each public method is a suspend call. The rowId column travels in
 * syncVersion, which is how update and delete find their row.
 */
package analytics.user

import android.database.Cursor
import androidx.room.RoomDatabase
import com.zoho.zennonix.core.exec
import com.zoho.zennonix.core.int
import com.zoho.zennonix.core.read
import com.zoho.zennonix.core.text
import com.zoho.zennonix.core.write

/**
 * UserSyncManager over the ZennonixUserInfo table: syncVersion is rowId, deviceInfo
 * zennonixUserId, sdkVersion orgId, locale zennonixOrgId, synced fromOldSDK, tracking
 * isCustomerTracked, pushToken userProperties.
 */
internal class UserSyncManagerImpl(private val db: RoomDatabase) : UserSyncManager {

    /**
     * Null text columns read as empty strings, except userProperties, which stays nullable; an
     * integer flag counts as true only when it is exactly 1.
     */
    private fun row(c: Cursor) = ZennonixUserInfo(c.text("userId") ?: "", c.text("appVersionId") ?: "", c.int("isCurrent") == 1).apply {
        syncVersion = c.int("rowId")
        deviceInfo = c.text("zennonixUserId") ?: ""
        sdkVersion = c.text("orgId") ?: ""
        locale = c.text("zennonixOrgId") ?: ""
        synced = c.int("fromOldSDK") == 1
        tracking = c.int("isCustomerTracked") == 1
        pushToken = c.text("userProperties")
    }

    /**
     * The order must match the first nine columns of the INSERT and the SET list of the UPDATE;
     * both callers append the rowId, taken from syncVersion, as the last value.
     */
    private fun values(u: ZennonixUserInfo): Array<Any?> = arrayOf(
        u.userId, u.appVersionId, if (u.isCurrent) 1 else 0, u.deviceInfo, u.sdkVersion, u.locale,
        if (u.synced) 1 else 0, if (u.tracking) 1 else 0, u.pushToken
    )

    /**
     * Yields null when the query returns no row; when several rows match, only the first in cursor
     * order is mapped.
     */
    private suspend fun one(sql: String, vararg args: Any?) = db.read(sql, arrayOf(*args)) { if (it.moveToFirst()) row(it) else null }

    /** Drops the server ids of every user, so each one registers again. */
    override suspend fun syncAllUsers() {
        db.write { db.exec("UPDATE ZennonixUserInfo SET zennonixUserId = '', zennonixOrgId = ''", emptyArray()) }
    }

    /**
     * After syncAllUsers blanks the ids, a lookup with an empty zennonixId matches any of the
     * cleared rows.
     */
    override suspend fun getUserByZennonixId(zennonixId: String) =
        one("SELECT * FROM ZennonixUserInfo WHERE zennonixUserId = ? LIMIT 1", zennonixId)

    override suspend fun getUserByOrgId(id: String, orgId: String) =
        one("SELECT * FROM ZennonixUserInfo WHERE userId = ? AND orgId = ? LIMIT 1", id, orgId)

    override suspend fun getUserByRowId(id: Int) = one("SELECT * FROM ZennonixUserInfo WHERE rowId = ?", id)

    override suspend fun getCurrentUser() = one("SELECT * FROM ZennonixUserInfo WHERE isCurrent = 1 LIMIT 1")

    /**
     * nullif binds NULL in place of a syncVersion of 0, so SQLite assigns the rowId; any other
     * value, say 7, is written as rowId 7.
     */
    override suspend fun insertUser(userInfo: ZennonixUserInfo): Long = db.write {
        db.exec(
            "INSERT OR ABORT INTO ZennonixUserInfo (userId,appVersionId,isCurrent,zennonixUserId,orgId,zennonixOrgId,fromOldSDK,isCustomerTracked,userProperties,rowId) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))",
            values(userInfo) + userInfo.syncVersion, insert = true
        )
    }

    /**
     * Matches on the rowId held in syncVersion; an object whose syncVersion has no stored row
     * updates nothing.
     */
    override suspend fun updateUser(userInfo: ZennonixUserInfo) {
        db.write {
            db.exec(
                "UPDATE OR ABORT ZennonixUserInfo SET userId = ?,appVersionId = ?,isCurrent = ?,zennonixUserId = ?,orgId = ?,zennonixOrgId = ?,fromOldSDK = ?,isCustomerTracked = ?,userProperties = ? WHERE rowId = ?",
                values(userInfo) + userInfo.syncVersion
            )
        }
    }

    /** Clears the current flag, so the user updated next is the only current one. */
    override suspend fun fetchPendingUsers() {
        db.write { db.exec("UPDATE ZennonixUserInfo SET isCurrent = 0 WHERE isCurrent = 1", emptyArray()) }
    }

    override suspend fun deleteUser(userInfo: ZennonixUserInfo) {
        // Only syncVersion is read from the argument; the other fields play no part in which row
        // goes.
        db.write { db.exec("DELETE FROM ZennonixUserInfo WHERE rowId = ?", arrayOf(userInfo.syncVersion)) }
    }

    /**
     * Returns an empty list, as this class declares no type converters.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
