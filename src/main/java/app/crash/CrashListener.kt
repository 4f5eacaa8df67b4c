/*
 * Callback that CrashHandler invokes, and may suspend on, for each uncaught exception it handles.
 */
package app.crash

interface CrashListener {
    suspend fun onCrash(thread: Thread?, throwable: Throwable)
}
