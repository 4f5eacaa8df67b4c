/*
 * Routes a tracked event first to every registered listener and then to the service locator's
 * cache. The event name, group and optional custom properties are passed along.
 */
package analytics

import app.services.ServiceLocator
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

object EventDispatcher {

    /**
     * A copy-on-write list lets forEach iterate over a snapshot, so a change from another thread
     * during notification causes no ConcurrentModificationException.
     */
    private var listeners = CopyOnWriteArrayList<AnalyticsEventListener>()

    private fun notifyListeners(alias: String, group: String) {
        listeners.forEach {
            it.onEvent(alias, group)
        }
    }

    private fun dispatch(alias: String, group: String, customProperties: JSONObject? = null) {
        notifyListeners(alias, group)

        ServiceLocator.cache.track(
            alias,
            group,
            customProperties
        )
    }

    /**
     * No custom properties are given here, so the cache receives null for them.
     */
    fun track(event: AnalyticsEvent) {
        dispatch(event.event, event.group)
    }
}
