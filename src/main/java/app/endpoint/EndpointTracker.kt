package app.endpoint

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import session2.SessionTracker

/**
 * Tracks endpoints for a session tracker.
 */
class EndpointTracker(
    private val sessionTracker: SessionTracker,
    private var config: EndpointConfig = EndpointConfig.EndpointConfigBuilder().build()
) {
    // Collections for tracking state
    private val sessionsById = ConcurrentHashMap<Int, Any>()
    /**
     * Counters start at 0; AtomicInteger lets concurrent callers draw distinct values without a
     * lock.
     */
    private val sessionCounter = AtomicInteger(0)

    /**
     * Kept apart from the session map and counter so request ids advance on their own.
     */
    private val requestsById = ConcurrentHashMap<Int, Any>()
    private val requestCounter = AtomicInteger(0)

    // Matcher for filtering requests
    private var matcher = EndpointMatcher(config)
}
