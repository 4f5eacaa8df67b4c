/*
 * A coroutine dispatcher backed by one WorkerPool built from the constructor's pool sizes,
 * keep-alive and name. Coroutine dispatches, executor calls and enqueue all reach that same pool.
 * Closing the dispatcher closes the pool.
 */
package dispatch

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

open class WorkerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    /**
     * Created once at construction.
     */
    private var scheduler = createScheduler()
    private fun createScheduler(): WorkerPool = WorkerPool(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override val executor: Executor get() = scheduler
    /**
     * Gives callers direct control over the pool's context and fairness flags, which dispatch and
     * dispatchYield leave at their defaults.
     */
    fun enqueue(block: Runnable, context: Boolean, fair: Boolean) {
        scheduler.dispatch(block, context, fair)
    }

    override fun close() {
        scheduler.close()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Yields differ from dispatch only by requesting fair scheduling.
        scheduler.dispatch(block, fair = true)
    }

}
