/*
 * Called by EventDispatcher with each event name and group before the event reaches the cache.
 */
package analytics

interface AnalyticsEventListener {
    fun onEvent(event: String, group: String)
}
