/*
 * Fetches the non-fatal stats rows that match the given row ids.
 */
package app.crash

import com.zoho.zennonix.core.ZennonixDB

internal suspend fun loadNonFatalRecords(database: ZennonixDB, ids: ArrayList<Int>): List<NonFatalStats> {
    return database.getUserDao().getByRowIds(ids)
}
