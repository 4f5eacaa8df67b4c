/*
 * Fetches the crash records whose row ids appear in the given list.
 */
package app.crash

import com.zoho.zennonix.core.ZennonixDB

internal suspend fun loadCrashRows(database: ZennonixDB, ids: ArrayList<Int>): List<CrashRecord> {
    return database.getEventDao().getCrashesByRowIds(ids)
}
