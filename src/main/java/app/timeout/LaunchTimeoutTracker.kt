/*
 * Stops a work launch after a timeout, which is 90 minutes unless another value is given. schedule
 * wraps a stopWork call in a runnable, records it under its token in a lock-guarded map, and then
 * hands it to the scheduler. cancel takes that runnable back out of the map and cancels it with
 * the scheduler.
 */
package app.timeout

import java.util.concurrent.TimeUnit
import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

class LaunchTimeoutTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90L)
) {

    private val lock: Any = Any()
    /**
     * Keeps at most one pending runnable per token.
     */
    private val pendingRunnables: MutableMap<StartStopToken, Runnable> =
        LinkedHashMap<StartStopToken, Runnable>()

    /**
     * Cancels a delayed launch that is pending for this token, if any.
     */
    fun cancel(token: StartStopToken) {
        val runnable: Runnable?
        synchronized(lock) {
            // Because removal happens under the lock, only one caller gets the runnable, so
            // repeated cancels reach the scheduler at most once.
            runnable = pendingRunnables.remove(token)
        }
        if (runnable != null) {
            // Runs outside the lock, so the scheduler is never called while the map is held.
            runnableScheduler.cancel(runnable)
        }
    }

    /**
     * Schedules [WorkLauncher.stopWork] for the provided [StartStopToken]
     * after [timeoutMs] milliseconds.
     */
    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            launcher.stopWork(token, 3)
        }
        synchronized(lock) {
            // Storing the runnable before it is scheduled lets a later cancel find it.
            pendingRunnables.put(token, runnable)
        }
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }
}
