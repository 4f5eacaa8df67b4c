/*
 * Implements NotificationDao on the PNStats table with raw SQL, through the database's read and
 * write helpers. Reads map each cursor row to a NotificationEntity. The batch update and delete
 * share byIds, which appends an IN list sized to the given row ids.
 */
package app.notification.db

import androidx.room.RoomDatabase
import com.zoho.zennonix.core.exec
import com.zoho.zennonix.core.int
import com.zoho.zennonix.core.long
import com.zoho.zennonix.core.mapRows
import com.zoho.zennonix.core.placeholders
import com.zoho.zennonix.core.read
import com.zoho.zennonix.core.write

/**
 * NotificationDao over the PNStats table; syncAttempts is syncFailedCounter.
 */
class PnStatsDaoImpl(private val db: RoomDatabase) : NotificationDao {

    private suspend fun byIds(sql: String, rows: List<Int>) {
        // Binds one placeholder per id, in list order, so the SQL passed in must end at IN.
        db.write { db.exec("$sql (${placeholders(rows.size)})", rows.toTypedArray()) }
    }

    override suspend fun deleteRows(rows: List<Int>) = byIds("DELETE FROM PNStats WHERE rowId IN", rows)

    /**
     * Returns the rows after rowId in ascending order, or an empty list when there are none.
     */
    override suspend fun getNotificationsFromRow(rowId: Int): List<NotificationEntity> =
        db.read("SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId", arrayOf(rowId)) { c ->
            c.mapRows {
                // isAnon is stored as an integer; only 1 reads as true.
                NotificationEntity(it.int("rowId"), it.int("deviceRowId"), it.int("isAnon") == 1, it.int("status"), it.long("timeStamp"), it.long("notificationId"))
                    .apply { syncAttempts = it.int("syncFailedCounter") }
            }
        }

    /** Counts one more delivery attempt for each row. */
    override suspend fun incrementSyncFailedCounter(rows: List<Int>) =
        byIds("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN", rows)

    override suspend fun deleteOlderThan(timeInMillisBefore: Long) {
        // Unlike the engagement age purge, rows with timeStamp 0 fall below any positive cutoff
        // and are deleted too.
        db.write { db.exec("DELETE FROM PNStats WHERE timeStamp < ?", arrayOf(timeInMillisBefore)) }
    }

    override suspend fun trimToThreshold(threshold: Int) {
        // The threshold is inclusive: rows whose counter has reached it are removed.
        db.write { db.exec("DELETE FROM PNStats WHERE syncFailedCounter >= ?", arrayOf(threshold)) }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
