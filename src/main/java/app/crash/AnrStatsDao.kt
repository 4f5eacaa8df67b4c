/*
 * Suspend data-access contract for stored ANR statistics: inserting rows, setting or resetting
 * attempt times by row id, deleting by ids and looking up by row ids.
 */
package app.crash

interface AnrStatsDao {
    suspend fun insertAnrStats(anrStats: AnrStats): Long

    suspend fun insertAllAnrStats(anrStats: List<AnrStats>)

    suspend fun resetAttemptTimes(
        rowIds: List<Int?>, lastAttemptTime: Long
    )

    suspend fun updateAttemptTimes(
        rowIds: List<Int?>, lastAttemptTime: Long
    )

    suspend fun deleteSentByIds(ids: List<Int?>)

    suspend fun deleteByIds(ids: List<Int?>)

    suspend fun getAnrStatsByRowIds(rowIds: List<Int>): List<AnrStats>
}
