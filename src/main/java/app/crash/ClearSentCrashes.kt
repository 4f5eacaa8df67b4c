/*
 * Settles uploaded crash rows by response outcome: success and failure each run a different
 * event-table call on the same ids.
 */
package app.crash

import app.logging.ZennonixLogger
import app.request.ApiResponse
import com.zoho.zennonix.core.ZennonixDB

internal suspend fun clearSentCrashes(database: ZennonixDB, response : ApiResponse,
                                      ids: ArrayList<Int>,
                                      tracker: CrashTracker) {
    val eventDao = database.getEventDao()
    if (response.isSuccess) {
        eventDao.deleteSentByIds(ids)
        ZennonixLogger.logDebug("ZennonixCrashTracker - Sent crashes have been cleared.")
    } else {
        eventDao.deleteByIds(ids)
        // Only an unknown-host failure also hands the ids to the tracker; other errors stop after
        // the table call.
        if (response.errorKind == ApiResponse.ErrorKind.UNKNOWN_HOST)
            tracker.deleteCrashRows(ids)
        ZennonixLogger.logDebug("ZennonixCrashTracker - Sync failed counter called. Crash process rows: $ids")
    }
}
