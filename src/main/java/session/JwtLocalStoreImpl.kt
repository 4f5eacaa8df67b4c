/*
 * Persists ZennonixJwtInfo rows and reads one back by mapped device id. row turns a cursor row
 * into an object, and values flattens an object into bind arguments in the order the INSERT column
 * list names, so both must change together with the SQL. saveJwtInfo and updateJwtInfo run the
 * same upsert, and clearJwtInfo drops every stored row.
 */
package session

import android.database.Cursor
import androidx.room.RoomDatabase
import com.zoho.zennonix.core.exec
import com.zoho.zennonix.core.int
import com.zoho.zennonix.core.long
import com.zoho.zennonix.core.read
import com.zoho.zennonix.core.text
import com.zoho.zennonix.core.write
import org.json.JSONArray

/**
 * JwtLocalStore over the ZennonixJwtInfo table: expiryTime is anonymousIdTime, userId
 * mappedIdForRefresh, and itemIds is kept as a JSON array in mappedUserIds.
 */
class JwtLocalStoreImpl(private val db: RoomDatabase) : JwtLocalStore {

    /**
     * Null text columns become empty strings. isAnonymous is true only for the stored value 1, so
     * 0 or any other number reads as false.
     */
    private fun row(c: Cursor) = ZennonixJwtInfo(
        c.text("mappedDeviceId") ?: "", c.text("authToken") ?: "", c.long("fetchedTimeInMillis"), c.int("isAnonymous") == 1
    ).apply {
        expiryTime = c.long("anonymousIdTime")
        userId = c.text("mappedIdForRefresh") ?: ""
        // A null mappedUserIds reads as an empty array and adds no ids. Text that is not a JSON
        // array makes the JSONArray constructor throw JSONException.
        val ids = JSONArray(c.text("mappedUserIds") ?: "[]")
        for (i in 0 until ids.length()) itemIds.add(ids.getString(i))
    }

    /**
     * The seven entries bind in turn to the seven placeholders, so mappedDeviceId comes last to
     * match the column list.
     */
    private fun values(jwtInfo: ZennonixJwtInfo): Array<Any?> = arrayOf(
        jwtInfo.authToken, jwtInfo.fetchedTimeInMillis, if (jwtInfo.isAnonymous) 1 else 0, jwtInfo.expiryTime, jwtInfo.userId, JSONArray(jwtInfo.itemIds).toString(), jwtInfo.mappedDeviceId
    )

    /**
     * INSERT OR REPLACE removes a stored row that conflicts on a unique or primary key before
     * inserting, so a second save for the same key overwrites the row instead of failing.
     */
    override suspend fun saveJwtInfo(jwtInfo: ZennonixJwtInfo) {
        db.write {
            db.exec(
                "INSERT OR REPLACE INTO ZennonixJwtInfo (authToken,fetchedTimeInMillis,isAnonymous,anonymousIdTime,mappedIdForRefresh,mappedUserIds,mappedDeviceId) VALUES (?,?,?,?,?,?,?)",
                values(jwtInfo), insert = true
            )
        }
    }

    override suspend fun clearJwtInfo() {
        db.write { db.exec("DELETE FROM ZennonixJwtInfo", emptyArray()) }
    }

    override suspend fun updateJwtInfo(jwtInfo: ZennonixJwtInfo) {
        db.write {
            db.exec(
                "INSERT OR REPLACE INTO ZennonixJwtInfo (authToken,fetchedTimeInMillis,isAnonymous,anonymousIdTime,mappedIdForRefresh,mappedUserIds,mappedDeviceId) VALUES (?,?,?,?,?,?,?)",
                values(jwtInfo), insert = true
            )
        }
    }

    /**
     * Only the first matching row is read. With no match the result is null.
     */
    override suspend fun loadJwtInfo(deviceId: String): ZennonixJwtInfo? =
        db.read("SELECT * FROM ZennonixJwtInfo WHERE mappedDeviceId = ?", arrayOf(deviceId)) { if (it.moveToFirst()) row(it) else null }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
