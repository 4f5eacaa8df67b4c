package app.timeout

import androidx.work.RunnableScheduler
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.model.WorkGenerationalId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTimeoutTrackerTest {

    private val posted = mutableListOf<Pair<Long, Runnable>>()
    private val cancelled = mutableListOf<Runnable>()
    private val stopped = mutableListOf<Pair<StartStopToken, Int>>()

    private val scheduler = object : RunnableScheduler {
        override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) {
            posted += delayInMillis to runnable
        }

        override fun cancel(runnable: Runnable) {
            cancelled += runnable
        }
    }

    private val launcher = object : WorkLauncher {
        override fun startWork(workSpecId: StartStopToken, runtimeExtras: WorkerParameters.RuntimeExtras?) {}

        override fun stopWork(workSpecId: StartStopToken, reason: Int) {
            stopped += workSpecId to reason
        }
    }

    @Test
    fun timedOutWorkIsStoppedUnlessCancelledFirst() {
        val tracker = LaunchTimeoutTracker(scheduler, launcher)
        val first = StartStopToken(WorkGenerationalId("first", 0))
        val second = StartStopToken(WorkGenerationalId("second", 0))

        tracker.schedule(first)
        tracker.schedule(second)
        assertEquals(listOf(5_400_000L, 5_400_000L), posted.map { it.first })

        // Cancelling hands the scheduler the runnable posted for that token, once.
        tracker.cancel(second)
        tracker.cancel(second)
        assertEquals(1, cancelled.size)
        assertSame(posted[1].second, cancelled[0])

        // When the delay runs out the work is stopped with the timeout reason.
        posted[0].second.run()
        assertEquals(listOf(first to 3), stopped)
        assertTrue(posted.size == 2)
    }
}
