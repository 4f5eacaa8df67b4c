/*
 * Settles non-fatal rows after an upload: success marks the ids as uploaded, and failure runs a
 * delete on them.
 */
package app.crash

import app.logging.ZennonixLogger
import app.request.ApiResponse
import com.zoho.zennonix.core.ZennonixDB

internal suspend fun clearSentNonFatals(database: ZennonixDB, response : ApiResponse,
                                        ids: ArrayList<Int>,
                                        tracker: CrashTracker) {
    val userDao = database.getUserDao()
    if (response.isSuccess) {
        userDao.markAsUploaded(ids)
        ZennonixLogger.logDebug("ZennonixCrashTracker - Sent Non fatal have been cleared.")
    } else {
        userDao.deleteByIds(ids)
        ZennonixLogger.logDebug("ZennonixCrashTracker - Sync failed counter called. Non fatal process rows: $ids")
        // The log line runs before this check, so the ids are logged whether or not the tracker is
        // called.
        if (response.errorKind == ApiResponse.ErrorKind.UNKNOWN_HOST)
            tracker.deleteNonFatalRows(ids)
    }
}
