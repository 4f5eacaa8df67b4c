package app.crash

import app.logging.ZennonixLogger
import app.request.ApiResponse
import com.zoho.zennonix.core.ZennonixDB
import java.util.Calendar
import org.json.JSONArray

internal class CrashTracker {

    /**
     * dontRefetchTokens picks the call that reuses already fetched auth values; otherwise the
     * network call with retry is used. Both receive the same request, sessions and non-fatal
     * array.
     */
    private suspend fun sendCrashRequest(
        dontRefetchTokens: Boolean,
        currentTime: Int,
        deviceId: Int,
        zennonixCrashRequest: CrashRequest,
        zennonixCrashSessions: ArrayList<Int>,
        nonFatalEventInfoJsonArray: JSONArray
    ): ApiResponse = if (dontRefetchTokens) {
        ZennonixLogger.logDebug("ZennonixCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
        authProtocol.makeRequestWithAuthUsingPreFetchedValues(
            currentTime,
            deviceId,
            SendCrashPrefetchedCoroutine(
                this,
                zennonixCrashRequest,
                zennonixCrashSessions,
                nonFatalEventInfoJsonArray
            )
        )
    } else {
        ZennonixLogger.logDebug("ZennonixCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
        authProtocol.makeNetworkRequestWithAuthAndRetry(
            currentTime,
            deviceId,
            SendCrashDefaultCoroutine(
                this,
                zennonixCrashRequest,
                zennonixCrashSessions,
                nonFatalEventInfoJsonArray
            )
        )
    }

    private suspend fun removeOldCrashes(
        db: ZennonixDB,
        startCal: Calendar): CrashDao
    { val crashDao = db.f()
        // Steps run in order: over MAX_CRASH_RETRY_COUNT, then older than startCal, then every
        // remaining crash. The dao is returned for further calls.
        crashDao.deleteOverThreshold(MAX_CRASH_RETRY_COUNT)
        crashDao.deleteOlderThan(startCal.timeInMillis)
        crashDao.deleteAllCrashes()
        ZennonixLogger.logDebug("ZennonixCrashTracker - Removed the old crashes that are either greater than $MAX_CRASH_RETRY_COUNT or older than 7 days.")
        return crashDao }

    private suspend fun fetchCrash(
        db: ZennonixDB,
        lastAttempt: CrashStats?,
        item: PendingCrash
    ): CrashStats? = if (lastAttempt != null) { db.f().getCrash(
            item.Crash_Info_ROWID,
            item.Crash_Session_ROWID,
            lastAttempt.getCount(),
            lastAttempt.getLastTime()) } else null

    /**
     * Starts from count 0 and the item's own crashTime, so a first attempt needs no earlier stats.
     */
    private suspend fun fetchCrashWithoutCount(
        db: ZennonixDB, item: PendingCrash): CrashStats = db.f().getCrash(
            item.Crash_Info_ROWID, item.Crash_Session_ROWID,
        0, item.crashTime)

    private suspend fun getPendingCrashes(db: ZennonixDB): List<PendingCrash> = db.f().getPendingCrashes()

    private suspend fun removeOldNonFatal(
        db: ZennonixDB,
        eventDate: Calendar
    ): NonFatalStatsDao { val d = db.j()
        // Same order as the crash cleanup: retry count, then age, then all remaining rows.
        d.deleteWithRetryCountAbove(MAX_CRASH_RETRY_COUNT)
        d.deleteOlderThan(eventDate.timeInMillis)
        d.deleteAll()
        ZennonixLogger.logDebug("ZennonixCrashTracker - Removed the old non fatal that are either greater than $MAX_CRASH_RETRY_COUNT or older than 7 days.")
        return d }

    private suspend fun fetchNonFatal(
        db: ZennonixDB,
        nextAfterRemoval: NonFatalStats?,
        item: PendingCrash
    ): NonFatalStats? {
        // A null previous entry means there is nothing to look up.
        if (nextAfterRemoval == null) return null
        val d = db.j()
        return d.findOrCreateStats(
            item.Crash_Info_ROWID,
            item.Crash_Session_ROWID,
            nextAfterRemoval.getCount(),
            nextAfterRemoval.getLastTime())}

    private suspend fun fetchNonFatalWithoutCount(
        db: ZennonixDB, item: PendingCrash): NonFatalStats = db.j().findOrCreateStats(
            item.Crash_Info_ROWID, item.Crash_Session_ROWID,
        0, item.crashTime)

    private suspend fun getAllNonFatalSessions(db: ZennonixDB): List<PendingCrash> = db.j().getAllSessions()

    private suspend fun insertCrashes(
        db: ZennonixDB, list: List<CrashStats>) { db.f().insertAllCrashes(list) }
}
