/*
 * Stores one crash and narrows the returned Long row id to Int.
 */
package app.crash

import com.zoho.zennonix.core.ZennonixDB

internal suspend fun insertCrashRow(database: ZennonixDB, crash: CrashRecord): Int {
    return database.getEventDao().insertCrash(crash).toInt()
}
