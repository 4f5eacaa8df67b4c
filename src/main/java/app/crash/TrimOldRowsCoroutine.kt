package app.crash

import com.zoho.zennonix.core.ZennonixDB

/**
 * Trim the old rows from current session except for given 'max' number of rows.
 */
internal suspend fun ZennonixDB.trimOldRowsCoroutine(
    currentSessionStart: Long,
    crashTracker: CrashTracker
) {
    j().getRowIdsForSession(currentSessionStart).let { list ->
        if (list.size >= crashTracker.maxAttempts) {
            // With 7 rows and maxAttempts 5, the first 2 are marked uploaded; the last 5 stay.
            val uploaded = list.subList(0, list.size - crashTracker.maxAttempts)
            j().markAsUploaded(uploaded)
        }
    }
}
