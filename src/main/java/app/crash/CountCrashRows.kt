/*
 * Returns the crash row count as reported by the event table.
 */
package app.crash

import com.zoho.zennonix.core.ZennonixDB

internal suspend fun countCrashRows(database: ZennonixDB): Int {
    return database.getEventDao().countCrashes()
}
