/*
 * Base for schedulable work: a Runnable with a mutable submission time and context flag.
 */
package dispatch

import kotlin.jvm.JvmField

abstract class Task(
    @JvmField @Suppress("PropertyName") var submissionTime: Long,
    @JvmField @Suppress("PropertyName") var taskContext: Boolean
) : Runnable {
    /**
     * Defaults to time 0 and flag false.
     */
    constructor() : this(0L, false)
}
