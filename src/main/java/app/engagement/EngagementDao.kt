/*
 * Declares the suspend storage operations for engagement rows: insert, count, reading one row by
 * id or in rowId order, update, and deletion by sync position, age, failure counter, retry count
 * or single rowId.
 */
package app.engagement

interface EngagementDao {
    suspend fun insertEngagement(engagement: EngagementRecord): Long

    suspend fun getEngagementsCount(): Int

    suspend fun purgeEngagements(syncPosition: Int, lastSyncTime: Long)

    suspend fun deleteEngagementsBefore(timeInMillisBefore: Long)

    suspend fun deleteEngagementsExceedingLimit(threshold: Int)

    suspend fun clearStaleEngagements()

    suspend fun getEngagement(rowId: Int): EngagementRecord?

    suspend fun getLatestEngagement(): EngagementRecord?

    suspend fun updateEngagement(engagement: EngagementRecord)

    suspend fun deleteEngagement(rowId: Int)

    /** The oldest stored row, sent first. */
    suspend fun peekOldestEngagement(): EngagementRecord?

    /** The row stored after [rowId]. */
    suspend fun loadNextEngagement(rowId: Int): EngagementRecord?
}
