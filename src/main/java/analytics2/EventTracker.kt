/*
 * Creates an Event at the moment of the call. It stamps the event with the current time, the last
 * sync time, the current screen name, and the connection type and network generation read from the
 * Analytics context. It then registers the event with Analytics and writes a debug log line.
 */
package analytics2

import analytics.Analytics
import app.screens.ScreenTracker
import app.logging.ZennonixLogger
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.getConnectionType
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getNetworkGeneration
import org.json.JSONObject

internal class EventTracker(private val screenTracker: ScreenTracker) {

    fun track(eventName: String,groupName: String,customProps: JSONObject?) {

        val event = Event(eventName,groupName)
        event.customProperties = customProps
        event.startPing = getCurrentTimeMillis()
        event.sessionStartPing = ModuleBase.getLastSyncTime()
        event.screen = screenTracker.currentScreenName
        event.networkStatus = Analytics.getContext().getConnectionType()
        event.edge = Analytics.getContext().getNetworkGeneration()

        // The debug line is written only after registerEngagement returns without throwing.
        Analytics.registerEngagement(event)
        ZennonixLogger.logDebug("$event has been successfully registered.")
    }

}
