/*
 * Updates retry info for the given rows through the user DAO, with the tracker's last non-fatal
 * sync time as their last attempt time, and returns that DAO.
 */
package app.crash

import app.logging.ZennonixLogger
import com.zoho.zennonix.core.ZennonixDB

internal suspend fun ZennonixDB.resetRowsCoroutine(
    rowIds: ArrayList<Int>,
    crashTracker: CrashTracker
) = getUserDao().also {
    it.updateRetryInfo(
        rowIds = rowIds,
        lastAttemptTime = crashTracker.getLastNonFatalSyncTime()
    )
    ZennonixLogger.logDebug("ZennonixCrashTracker - Reset attempts for rows: $rowIds")
}
