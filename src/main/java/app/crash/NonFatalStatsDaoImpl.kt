/*
 * Reads and writes NonFatalStats rows with raw SQL on a RoomDatabase. row and values convert
 * between a cursor row and a NonFatalStats in one column order, insertRow and updateRow bind that
 * order plus the rowId held in eventCount, and byIds appends an IN list of placeholders for a
 * batch of rowIds. Suspend methods run through db.read or db.write, while getByRowIds queries
 * directly and updateRetryInfoBlocking uses runInTransaction. Rows leave the table when uploaded,
 * when retryCount reaches 5, when syncFailedCounter reaches a given threshold, or when their
 * session start is older than a cutoff.
 */
package app.crash

import android.database.Cursor
import androidx.room.RoomDatabase
import com.zoho.zennonix.core.exec
import com.zoho.zennonix.core.int
import com.zoho.zennonix.core.long
import com.zoho.zennonix.core.mapRows
import com.zoho.zennonix.core.placeholders
import com.zoho.zennonix.core.read
import com.zoho.zennonix.core.text
import com.zoho.zennonix.core.write

/**
 * NonFatalDao over the NonFatalStats table. Columns follow the CrashStats mapping: eventCount is
 * rowId, message nonFatalJson, sentCount syncFailedCounter, lastSeenTime sessionStartTime,
 * retryTime retryCount, firstSeenTime firstAttemptTimestamp, lastUpdateTime lastAttemptTimestamp.
 */
class NonFatalStatsDaoImpl(private val db: RoomDatabase) : NonFatalDao {

    /**
     * deviceRowId, userRowId and sessionId go to the constructor and the other columns are set
     * afterwards; a null nonFatalJson reads as an empty string.
     */
    private fun row(c: Cursor) = NonFatalStats(c.int("deviceRowId"), c.int("userRowId"), c.long("sessionId")).apply {
        eventCount = c.int("rowId")
        message = c.text("nonFatalJson") ?: ""
        sentCount = c.int("syncFailedCounter")
        lastSeenTime = c.long("sessionStartTime")
        retryTime = c.int("retryCount")
        firstSeenTime = c.long("firstAttemptTimestamp")
        lastUpdateTime = c.long("lastAttemptTimestamp")
    }

    /**
     * The order matches the column lists of both the INSERT and the UPDATE; each caller appends
     * eventCount, the rowId, last.
     */
    private fun values(s: NonFatalStats): Array<Any?> = arrayOf(
        s.deviceRowId, s.userRowId, s.sessionId, s.message, s.sentCount,
        s.lastSeenTime, s.retryTime, s.firstSeenTime, s.lastUpdateTime
    )

    /**
     * nullif binds NULL for an eventCount of 0, so SQLite picks the rowId; any other value is
     * written as given.
     */
    private fun insertRow(s: NonFatalStats) = db.exec(
        "INSERT OR ABORT INTO NonFatalStats (deviceRowId,userRowId,sessionId,nonFatalJson,syncFailedCounter,sessionStartTime,retryCount,firstAttemptTimestamp,lastAttemptTimestamp,rowId) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))",
        values(s) + s.eventCount, insert = true
    )

    /**
     * Finds the row by eventCount; with no matching rowId nothing changes.
     */
    private fun updateRow(s: NonFatalStats) = db.exec(
        "UPDATE OR ABORT NonFatalStats SET deviceRowId = ?,userRowId = ?,sessionId = ?,nonFatalJson = ?,syncFailedCounter = ?,sessionStartTime = ?,retryCount = ?,firstAttemptTimestamp = ?,lastAttemptTimestamp = ? WHERE rowId = ?",
        values(s) + s.eventCount
    )

    /**
     * Values in before bind to the ? already in sql, ahead of the ids. For markAsUploaded([4, 9])
     * the args are [4, 9]; for updateRetryInfo([4, 9], t) they are [t, 4, 9], since the
     * lastAttemptTimestamp ? precedes the IN list.
     */
    private fun byIds(sql: String, ids: List<Int>, vararg before: Any?) =
        db.exec("$sql (${placeholders(ids.size)})", arrayOf(*before, *ids.toTypedArray()))

    /**
     * Runs outside db.read and closes the cursor through use; it is the only lookup here that is
     * not a suspend call.
     */
    override fun getByRowIds(rowIds: ArrayList<Int>): List<NonFatalStats> =
        db.query("SELECT * FROM NonFatalStats WHERE rowId IN (${placeholders(rowIds.size)})", rowIds.toTypedArray())
            .use { it.mapRows(::row) }

    /**
     * Only finds, never creates: returns the first row after fromRowId with the same device, user
     * and first-attempt time, or null when none matches.
     */
    override suspend fun findOrCreateStats(deviceRowId: Int, userRowId: Int, fromRowId: Int, firstAttemptTimestamp: Long): NonFatalStats? =
        db.read(
            "SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp = ? LIMIT 1",
            arrayOf(deviceRowId, userRowId, fromRowId, firstAttemptTimestamp)
        ) { if (it.moveToFirst()) row(it) else null }

    override suspend fun insert(nonFatalStats: NonFatalStats) {
        db.write { insertRow(nonFatalStats) }
    }

    /**
     * One PendingCrash per distinct device, user and first-attempt time; columns are read by
     * position, in the SELECT order.
     */
    override suspend fun getAllSessions(): List<PendingCrash> = db.read(
        "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM NonFatalStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp",
        emptyArray()
    ) { c -> c.mapRows { PendingCrash(it.getInt(0), it.getInt(1), it.getLong(2)) } }

    /**
     * Ascending rowId, so ids come back in the order they were assigned.
     */
    override suspend fun getRowIdsForSession(sessionId: Long): List<Int> =
        db.read("SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId", arrayOf(sessionId)) { c -> c.mapRows { it.getInt(0) } }

    /**
     * Uploaded rows are deleted, not flagged.
     */
    override suspend fun markAsUploaded(ids: List<Int>) {
        db.write { byIds("DELETE FROM NonFatalStats WHERE rowId IN", ids) }
    }

    override suspend fun updateRetryInfo(rowIds: List<Int>, lastAttemptTime: Long) {
        db.write {
            // retryCount drops by one per call and stops at 0: a row at 2 becomes 1, then 0, then
            // stays 0.
            byIds("UPDATE NonFatalStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId IN", rowIds, lastAttemptTime)
        }
    }

    override suspend fun insertAll(nonFatalStats: List<NonFatalStats>) {
        // Runs updateRow for each item inside one write, so only rows that already exist change
        // and none are inserted.
        db.write { nonFatalStats.forEach { updateRow(it) } }
    }

    override suspend fun deleteAll() {
        // Removes every row whose retryCount has reached 5, whatever its other columns.
        db.write { db.exec("DELETE FROM NonFatalStats WHERE retryCount >= 5", emptyArray()) }
    }

    override suspend fun trimToThreshold(threshold: Int) {
        // A threshold of 3 removes rows whose sync has failed 3 or more times.
        db.write { db.exec("DELETE FROM NonFatalStats WHERE syncFailedCounter >= ?", arrayOf(threshold)) }
    }

    override suspend fun deleteByIds(ids: List<Int>) {
        // Counts one more failed sync for each id without deleting; trimToThreshold removes the
        // rows once the count reaches its threshold.
        db.write { byIds("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN", ids) }
    }

    override suspend fun deleteOlderThan(timeInMillisBefore: Long) {
        // A sessionStartTime of 0 is left alone, so rows without a session start are never aged
        // out here.
        db.write { db.exec("DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0", arrayOf(timeInMillisBefore)) }
    }

    override suspend fun resetRetryInfo(rowIds: List<Int>) {
        // Sets retryCount to 0 outright, whatever its value before.
        db.write { byIds("UPDATE NonFatalStats SET retryCount = 0 WHERE rowId IN", rowIds) }
    }

    override fun updateRetryInfoBlocking(rowIds: List<Int>, lastAttemptTime: Long) {
        // Stamps only lastAttemptTimestamp and leaves retryCount unchanged, unlike
        // updateRetryInfo, and blocks the calling thread while it runs.
        db.runInTransaction { byIds("UPDATE NonFatalStats SET lastAttemptTimestamp = ? WHERE rowId IN", rowIds, lastAttemptTime) }
    }

    companion object {
        /**
         * Returns an empty list, as this class declares no type converters.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
