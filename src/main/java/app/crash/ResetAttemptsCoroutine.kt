/*
 * Passes the given row ids and the tracker's last crash sync time to the event DAO's
 * resetAttemptTimes, logs the ids and returns that DAO.
 */
package app.crash

import app.logging.ZennonixLogger
import com.zoho.zennonix.core.ZennonixDB

internal suspend fun ZennonixDB.resetAttemptsCoroutine(
    rowIds: ArrayList<Int>,
    crashTracker: CrashTracker
) = getEventDao().also {
    it.resetAttemptTimes(rowIds, crashTracker.getLastCrashSyncTime())
    ZennonixLogger.logDebug("ZennonixCrashTracker - Reset attempts for rows: $rowIds")
}
