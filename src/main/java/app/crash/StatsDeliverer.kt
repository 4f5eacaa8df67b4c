package app.crash

import org.json.JSONObject

/**
 * queueStat is the only call that doesn't suspend, so only it can be made outside a coroutine.
 */
interface StatsDeliverer {
    /**
     * Gets whether or not the deliverer can send stats.
     *
     * @return true if we can send stats.
     */
    suspend fun canSend(): Boolean

    /**
     * Queues a stat for later sending.
     *
     * @param statJson Actual stats.
     */
    fun queueStat(statJson: JSONObject)

    /**
     * Sends a stat.
     *
     * @param statJson         Actual stats.
     * @param forceAnonymous   If the stat should be sent anonymously.
     * @param attemptDelivery  True if we should actually attempt to deliver.
     * @param isTimedDelivery  True if this is a timed delivery.
     */
    suspend fun sendStat(
        statJson: JSONObject, forceAnonymous: Boolean,
        attemptDelivery: Boolean, isTimedDelivery: Boolean
    )

    /**
     * Sends all of the queued up stats.
     */
    suspend fun sendQueued()

    /**
     * Sends all of the pending stats.
     */
    suspend fun flushPending()
}
