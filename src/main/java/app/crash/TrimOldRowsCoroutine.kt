package app.crash

import com.zoho.zennonix.core.ZennonixDB

/**
 * Trim the old rows from current session except for given 'max' number of rows.
 */
internal suspend fun ZennonixDB.trimOldRowsCoroutine(
    currentSessionStart: Long,
    crashTracker: CrashTracker
) {
    getUserDao().getRowIdsForSession(currentSessionStart).let { list ->
        if (list.size >= crashTracker.exceptionretrylimit) {
            // With 5 rows and a limit of 3, the first 2 are marked uploaded; the last 3 stay.
            val uploaded = list.subList(0, list.size - crashTracker.exceptionretrylimit)
            getUserDao().markAsUploaded(uploaded)
        }
    }
}
