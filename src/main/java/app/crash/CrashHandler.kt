/*
 * Uncaught-exception handler that becomes the default handler as soon as it is constructed. It
 * runs the registered suspend listeners on the crashing thread. It then passes the error to the
 * previous handler or kills the process.
 */
package app.crash

import android.os.Process
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class CrashHandler(private val systemExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    private val listeners: MutableList<CrashListener> = ArrayList()
    private val mutex = Mutex()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun addListener(listener: CrashListener) {
        listeners.add(listener)
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        // runBlocking holds the crashing thread until every suspend listener has returned, so the
        // handoff or the kill happens only after they finish.
        runBlocking {
            // A crash is already being handled
            if (mutex.isLocked) {
                return@runBlocking
            }
            mutex.lock(null)
            try {
                // Listeners run in registration order. If one throws, the rest and the handoff
                // below still run.
                for (listener in listeners) {
                    try {
                        listener.onCrash(thread, error)
                    } catch (ignored: Throwable) {
                    }
                }
                // A previous handler that is itself a CrashHandler is not called; the process is
                // killed instead, exactly as when there is no previous handler.
                if (systemExceptionHandler != null && systemExceptionHandler !is CrashHandler) {
                    systemExceptionHandler.uncaughtException(thread, error)
                } else {
                    Process.killProcess(Process.myPid())
                }
            } finally {
                // The unlock in finally releases the mutex even if the handoff throws, so a later
                // uncaught exception is not skipped.
                mutex.unlock(null)
            }
        }
    }
}
