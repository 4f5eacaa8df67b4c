/*
 * Coroutine dispatches and yields are handed to CoroutineDispatchers.worker through enqueue with
 * the context flag set to true. The fairness argument is true only for yields. limitedParallelism
 * skips the limiting wrapper when the request reaches TaskContexts.parallelismLimit.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.checkParallelism
import kotlinx.coroutines.internal.namedOrThis

internal object IoDispatcher : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        CoroutineDispatchers.worker.enqueue(block, true, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        CoroutineDispatchers.worker.enqueue(block, true, true)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        // A limit at or above TaskContexts.parallelismLimit adds no restriction, so this
        // dispatcher is returned, named when a name is given.
        if (parallelism >= TaskContexts.parallelismLimit) {
            return namedOrThis(name)
        }

        return super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
