package app.crash

import com.zoho.zennonix.core.ZennonixDB

internal suspend fun insertCrashRow(database: ZennonixDB, crash: CrashStats): Int {
    // The insert result is narrowed with toInt() before returning.
    return database.f().insertCrash(crash).toInt()
}
