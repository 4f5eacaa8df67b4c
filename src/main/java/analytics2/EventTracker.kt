package analytics2

import analytics.Analytics
import app.screens.ScreenTracker
import com.zoho.zennonix.core.b_2
import com.zoho.zennonix.core.getCurrentTimeMillis
import org.json.JSONObject

internal class EventTracker(private val screenTracker: ScreenTracker) {

    /**
     * Stamps start time, session start, current screen and network details; endPing and
     * networkBandwidth keep their defaults.
     */
    fun track(eventName: String,groupName: String,customProps: JSONObject?) {

        val event = Event(eventName,groupName)
        event.customProperties = customProps
        event.startPing = getCurrentTimeMillis()
        event.sessionStartPing = b_2.w()
        event.screen = screenTracker.getCurrentScreenName()
        event.networkStatus = b_2.r()
        event.edge = b_2.j()

        Analytics.registerEngagement(event)
        pd.a_2.b("$event has been successfully registered.")
    }

}
