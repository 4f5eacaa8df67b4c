/*
 * Declares suspend operations on stored notification rows: fetch by row id, delete, count sync
 * failures, and prune by age or size.
 */
package app.notification.db

interface NotificationDao {

    suspend fun deleteRows(rows: List<Int>)

    suspend fun getNotificationsFromRow(rowId: Int): List<NotificationEntity>

    suspend fun incrementSyncFailedCounter(rows: List<Int>)

    suspend fun deleteOlderThan(timeInMillisBefore: Long)

    suspend fun trimToThreshold(threshold: Int)
}
