/*
 * Holds one app session's start and end times together with a snapshot of device state, and
 * serialises it as an engagement event of type SESSION. toJson() gives null until both times are
 * non-zero, and size() then counts 0.
 */
package session2

import app.engagement.EventType
import app.engagement.JsonPayload
import org.json.JSONObject

class Session(val startTime:Long, val batteryIn:Int):JsonPayload {

    var endTime = 0L
    var networkBandwidth = 0
    var firstSession = false
    var ram = ""
    var edge = ""
    var rom = ""
    var serviceProvider = ""
    var networkStatus = -1
    var orientation = -1
    var batteryOut = -1

    override fun toJson(): JSONObject? {
        // A session that has not ended keeps endTime at 0, so it produces no JSON.
        if(startTime == 0L || endTime == 0L){
            return null
        }
        val json = JSONObject()
        json.put("firstsession", firstSession)
        json.put("starttime", startTime)
        json.put("endtime", endTime)
        json.put("networkstatus", networkStatus)
        json.put("networkbandwidth", networkBandwidth)
        json.put("orientation", orientation)
        json.put("edge", edge)
        json.put("ram", ram)
        json.put("rom", rom)
        json.put("serviceprovider", serviceProvider)
        json.put("batteryin", batteryIn)
        json.put("batteryout", batteryOut)
        return json
    }

    /**
     * Only startTime and batteryIn take part, so two sessions with equal values match whatever
     * their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        if (startTime != other.startTime) return false
        if (batteryIn != other.batteryIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        // Example: startTime 5 and batteryIn 80 give 31 * 5 + 80 = 235.
        result = 31 * result + batteryIn
        return result
    }

    override fun size(): Int {
        // The length of the JSON text, recomputed on every call.
        return toJson()?.toString()?.length?:0
    }

    override fun toString(): String {
        return "Session(startTime=$startTime, batteryIn=$batteryIn)"
    }

    override fun type(): EventType {
        return EventType.SESSION
    }
}
