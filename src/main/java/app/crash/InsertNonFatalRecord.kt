/*
 * Stores one non-fatal stats record through the user table, then writes a debug log line.
 */
package app.crash

import app.logging.ZennonixLogger
import com.zoho.zennonix.core.ZennonixDB

internal suspend fun insertNonFatalRecord(database: ZennonixDB, record: NonFatalStats) {
    database.getUserDao().insert(record)
    ZennonixLogger.logDebug("ZennonixCrashTracker - The non fatal stats have been inserted into the database.")
}
