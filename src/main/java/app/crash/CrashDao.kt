/*
 * Suspend data-access contract for stored crash records. It covers inserting and counting records,
 * fetching them by row ids or by key, and listing pending crashes. It also updates retry attempt
 * times and prunes records by id, age or count threshold.
 */
package app.crash

interface CrashDao {
    suspend fun insertCrash(crash: CrashRecord): Long

    suspend fun insertAllCrashes(crashes: List<CrashRecord>)

    suspend fun countCrashes(): Int

    suspend fun getCrashesByRowIds(rowIds: List<Int>): List<CrashRecord>

    suspend fun getPendingCrashes(): List<PendingCrash>

    /**
     * Looks up a single record by device row, user row, starting row id and first attempt
     * timestamp.
     */
    suspend fun getCrash(
        deviceRowId: Int,
        userRowId: Int,
        fromRowId: Int,
        firstAttemptTimestamp: Long
    ): CrashRecord

    suspend fun resetAttemptTimes(
        rowIds: List<Int?>,
        lastAttemptTime: Long
    )

    suspend fun updateAttemptTimes(
        rowIds: List<Int?>,
        lastAttemptTime: Long
    )

    suspend fun deleteByIds(ids: List<Int?>)

    suspend fun deleteSentByIds(ids: List<Int?>)

    suspend fun deleteOlderThan(timeInMillisBefore: Long)

    suspend fun deleteAllCrashes()

    suspend fun deleteOverThreshold(threshold: Int)
}
