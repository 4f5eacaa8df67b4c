/*
 * Implements EngagementDao with raw SQL on the EngagementStats table, through the database's read,
 * write and exec helpers. Every row read passes through row(), and the single-row queries share
 * one(), which keeps only the first result. All changes run inside db.write. Rows are walked in
 * ascending rowId order: peekOldestEngagement gives the first, and loadNextEngagement with the
 * previous rowId gives each next one.
 */
package app.engagement

import android.database.Cursor
import androidx.room.RoomDatabase
import com.zoho.zennonix.core.exec
import com.zoho.zennonix.core.int
import com.zoho.zennonix.core.long
import com.zoho.zennonix.core.read
import com.zoho.zennonix.core.text
import com.zoho.zennonix.core.write

/**
 * EngagementDao over the EngagementStats table; the purge rules follow those of CrashStats.
 */
class EngagementDaoImpl(private val db: RoomDatabase) : EngagementDao {

    /**
     * Builds a record from the cursor's current row. The two ids go to the constructor and the
     * rest are set afterwards. A null statsJson becomes the empty string, which is also the
     * field's default.
     */
    private fun row(c: Cursor) = EngagementRecord(c.int("deviceRowId"), c.int("userRowId")).apply {
        rowId = c.int("rowId")
        sessionStartTime = c.long("sessionStartTime")
        statsJson = c.text("statsJson") ?: ""
        failedCount = c.int("syncFailedCounter")
        retryCount = c.int("retryCount")
        firstAttemptTimestamp = c.long("firstAttemptTimestamp")
        lastAttemptTimestamp = c.long("lastAttemptTimestamp")
    }

    /**
     * Runs a query and maps only its first row. An empty result gives null, which every single-row
     * getter below passes on to its caller.
     */
    private suspend fun one(sql: String, args: Array<Any?>) = db.read(sql, args) { if (it.moveToFirst()) row(it) else null }

    override suspend fun insertEngagement(engagement: EngagementRecord): Long = db.write {
        // nullif(?, 0) stores NULL in place of a rowId of 0, the record's default, while a nonzero
        // rowId is inserted as given. OR ABORT makes a conflicting insert fail rather than replace
        // the existing row.
        db.exec(
            "INSERT OR ABORT INTO EngagementStats (deviceRowId,userRowId,rowId,sessionStartTime,statsJson,syncFailedCounter,retryCount,firstAttemptTimestamp,lastAttemptTimestamp) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)",
            arrayOf(engagement.deviceRowId, engagement.userRowId, engagement.rowId, engagement.sessionStartTime, engagement.statsJson,
                engagement.failedCount, engagement.retryCount, engagement.firstAttemptTimestamp, engagement.lastAttemptTimestamp),
            insert = true
        )
    }

    /**
     * Reads the single COUNT(*) column, with 0 if the cursor has no row.
     */
    override suspend fun getEngagementsCount(): Int =
        db.read("SELECT COUNT(*) FROM EngagementStats", emptyArray()) { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun purgeEngagements(syncPosition: Int, lastSyncTime: Long) {
        // Only rows meeting both conditions go. With syncPosition 10 and lastSyncTime 5000, row 8
        // started at 4000 is deleted, row 8 started at 5000 is kept, and row 12 is kept whatever
        // its time.
        db.write { db.exec("DELETE FROM EngagementStats WHERE rowId <= ? AND sessionStartTime < ?", arrayOf(syncPosition, lastSyncTime)) }
    }

    override suspend fun deleteEngagementsBefore(timeInMillisBefore: Long) {
        // Rows with sessionStartTime 0 are kept even though 0 is below any positive cutoff. With a
        // cutoff of 1000, a row at 500 is deleted but a row at 0 stays.
        db.write { db.exec("DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0", arrayOf(timeInMillisBefore)) }
    }

    override suspend fun deleteEngagementsExceedingLimit(threshold: Int) {
        // The threshold is inclusive: a threshold of 3 removes rows whose counter is 3 or more.
        db.write { db.exec("DELETE FROM EngagementStats WHERE syncFailedCounter >= ?", arrayOf(threshold)) }
    }

    override suspend fun clearStaleEngagements() {
        // Uses retryCount rather than syncFailedCounter, with a fixed inclusive cutoff of 5.
        db.write { db.exec("DELETE FROM EngagementStats WHERE retryCount >= 5", emptyArray()) }
    }

    override suspend fun getEngagement(rowId: Int): EngagementRecord? =
        one("SELECT * FROM EngagementStats WHERE rowId = ?", arrayOf(rowId))

    /**
     * The highest rowId counts as the latest. Returns null when the table is empty.
     */
    override suspend fun getLatestEngagement(): EngagementRecord? =
        one("SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", emptyArray())

    override suspend fun updateEngagement(engagement: EngagementRecord) {
        db.write {
            // Overwrites every column except rowId, which only selects the row. A rowId that
            // matches no row changes nothing.
            db.exec(
                "UPDATE EngagementStats SET deviceRowId = ?,userRowId = ?,sessionStartTime = ?,statsJson = ?,syncFailedCounter = ?,retryCount = ?,firstAttemptTimestamp = ?,lastAttemptTimestamp = ? WHERE rowId = ?",
                arrayOf(engagement.deviceRowId, engagement.userRowId, engagement.sessionStartTime, engagement.statsJson, engagement.failedCount,
                    engagement.retryCount, engagement.firstAttemptTimestamp, engagement.lastAttemptTimestamp, engagement.rowId)
            )
        }
    }

    override suspend fun deleteEngagement(rowId: Int) {
        db.write { db.exec("DELETE FROM EngagementStats WHERE rowId = ?", arrayOf(rowId)) }
    }

    override suspend fun peekOldestEngagement(): EngagementRecord? =
        one("SELECT * FROM EngagementStats ORDER BY rowId ASC LIMIT 1", emptyArray())

    /**
     * Returns the row with the smallest rowId greater than the given one, so a walk can skip gaps
     * left by deleted rows. Returns null after the last row.
     */
    override suspend fun loadNextEngagement(rowId: Int): EngagementRecord? =
        one("SELECT * FROM EngagementStats WHERE rowId > ? ORDER BY rowId ASC LIMIT 1", arrayOf(rowId))

    companion object {
        // This DAO needs no type converters, so the list is empty.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
