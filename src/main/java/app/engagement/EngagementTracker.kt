package app.engagement

/**
 * Collects the app's events, screens and sessions in memory and sends them, stored first, to the
 * analytics server. EngagementManager is the implementation.
 */
interface EngagementTracker {
    suspend fun syncInMemoryEngagements()

    suspend fun flushEngagements()

    suspend fun hasPendingEngagements(): Boolean

    suspend fun syncEngagements(singleBatch: Boolean)

    fun addEngagement(engagement: JsonPayload)
}
