/*
 * Describes one engagement event and turns it into a JSON payload. The caller sets the timing,
 * screen and network fields after construction, and toJson writes every field under a lowercase
 * key. equals and hashCode compare only eventName and groupName. So two events with the same name
 * and group but different times or properties count as equal in sets and maps. size() is the
 * length of a fresh serialization, so it follows any change to the fields.
 */
package analytics2

import app.engagement.EventType
import app.engagement.JsonPayload
import org.json.JSONObject

internal class Event (val eventName: String,
                      val groupName: String) : JsonPayload {

    var startPing : Long = 0
    /**
     * EventTracker does not set this, so tracked events serialize it as 0.
     */
    var endPing : Long = 0
    var sessionStartPing : Long = 0
    /**
     * Stays -1 until the caller assigns a connection type.
     */
    var networkStatus : Int = -1
    /**
     * EventTracker does not set this either, so it serializes as 0.
     */
    var networkBandwidth : Int = 0
    var edge : String = ""

    var customProperties: JSONObject? = null
    var screen: String = ""

    /**
     * Builds a new object on each call. The customproperties key is left out entirely when
     * customProperties is null, rather than written as a JSON null.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("event",eventName)
            put("group",groupName)
            put("screen",screen)

            put("starttime",startPing)
            put("endtime",endPing)
            put("sessionstarttime",sessionStartPing)
            put("networkstatus",networkStatus)
            put("networkbandwidth",networkBandwidth)
            put("edge",edge)
            customProperties?.let { put("customproperties",it) }
        }
    }

    /**
     * Timing, screen, network and custom properties are ignored here, so events recorded at
     * different moments compare equal if they share a name and group.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true

        if(other !is Event)
            return false

        if(eventName!=other.eventName)
            return false

        if(groupName!=other.groupName)
            return false

        return true
    }

    /**
     * Uses the same two fields as equals, which keeps hash-based collections consistent with
     * equality.
     */
    override fun hashCode(): Int {
        return eventName.hashCode()*31 + groupName.hashCode()
    }

    /**
     * Serializes the whole object on every call and counts string characters, not encoded bytes,
     * so large custom properties make this both costly and larger.
     */
    override fun size(): Int {
        return toJson().toString().length
    }

    override fun type(): EventType {
        return EventType.EVENT
    }

    /**
     * The debug log in EventTracker prints this, so the log shows only the name and group, not the
     * timings.
     */
    override fun toString(): String {
        return "Event(eventName=$eventName, groupName=$groupName)"
    }


}
