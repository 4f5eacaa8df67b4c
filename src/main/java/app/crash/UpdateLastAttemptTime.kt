/*
 * Stamps the given time on crash or non-fatal rows, and the exception type picks which table is
 * updated.
 */
package app.crash

import app.logging.ZennonixLogger
import com.zoho.zennonix.core.ZennonixDB

internal suspend fun updateLastAttemptTime(database: ZennonixDB, type : CrashTracker.ExceptionType, ids: ArrayList<Int>, time: Long) {
    when (type) {
        CrashTracker.ExceptionType.CRASH -> {
            database.getEventDao().updateAttemptTimes(ids, time)
        }
        CrashTracker.ExceptionType.NONFATAL -> {
            database.getUserDao().updateRetryInfoBlocking(ids, time)
        }
        else -> {
            // Any other type returns early, so no rows are updated and no log line is written.
            return
        }
    }
    ZennonixLogger.logDebug("ZennonixCrashTracker - Updated the last attempt time for rows: $ids")
}
