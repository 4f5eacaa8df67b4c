/*
 * Declares storage operations for non-fatal crash stats rows: lookup by row id or by session,
 * creation, upload marking, retry bookkeeping, trimming and deletion.
 */
package app.crash

interface NonFatalDao {

    /**
     * This and updateRetryInfoBlocking are the only non-suspend members, so they can be called
     * outside a coroutine.
     */
    fun getByRowIds(rowIds: ArrayList<Int>): List<NonFatalStats>

    suspend fun findOrCreateStats(
        deviceRowId: Int,
        userRowId: Int,
        fromRowId: Int,
        firstAttemptTimestamp: Long,
    ): NonFatalStats?

    suspend fun insert(nonFatalStats: NonFatalStats)

    suspend fun getAllSessions(): List<PendingCrash>

    suspend fun getRowIdsForSession(sessionId: Long): List<Int>

    suspend fun markAsUploaded(ids: List<Int>)

    suspend fun updateRetryInfo(rowIds: List<Int>, lastAttemptTime: Long)

    suspend fun insertAll(nonFatalStats: List<NonFatalStats>)

    suspend fun deleteAll()

    suspend fun trimToThreshold(threshold: Int)

    suspend fun deleteByIds(ids: List<Int>)

    suspend fun deleteOlderThan(timeInMillisBefore: Long)

    suspend fun resetRetryInfo(rowIds: List<Int>)

    fun updateRetryInfoBlocking(rowIds: List<Int>, lastAttemptTime: Long)

}
