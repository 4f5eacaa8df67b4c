/*
 * Adapts a plain Runnable into a Task so it carries a submission time and context flag.
 */
package dispatch

import kotlin.jvm.JvmField
import kotlinx.coroutines.r0_2

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: Boolean
) : Task(submissionTime, taskContext) {

    override fun run() {
        block.run()
    }

    /**
     * The context flag is rendered through TaskContexts.describe rather than as a raw boolean.
     */
    override fun toString() = "Task[${r0_2.a(block)}@${r0_2.b(block)}, ${submissionTime}, ${TaskContexts.describe(taskContext)}]"
}
