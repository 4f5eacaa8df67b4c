/*
 * Carries one screen visit as an engagement payload. The setters fill device, network and timing
 * fields, and toJson writes them, together with the screen name, under fixed lowercase keys. size
 * reports the character length of that JSON text, and type marks the payload as a SCREEN event.
 * Equality and hash use only the screen name, so two visits to the same screen compare equal
 * whatever their times or readings.
 */
package app.screens

import app.engagement.EventType
import app.engagement.JsonPayload
import org.json.JSONObject

@Suppress("unused")
internal class ScreenRecord(private val screenName : String) : JsonPayload {
    private var serviceProvider = ""
    private var edge = ""
    /**
     * A value of -1 for network status, orientation and the two battery levels means no setter has
     * run yet. Times start at 0 for the same reason.
     */
    private var networkStatus = -1
    private var networkBandwidth = 0
    private var orientation = -1
    private var batteryIn = -1
    private var batteryOut = -1
    private var startTime = 0L
    private var endTime = 0L
    private var sessionStartTime = 0L
    fun setServiceProvider(serviceProvider: String) {
        this.serviceProvider = serviceProvider
    }

    fun setEdge(edge: String) {
        this.edge = edge
    }

    fun setNetworkStatus(networkStatus: Int) {
        this.networkStatus = networkStatus
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun setBatteryIn(batteryIn: Int) {
        this.batteryIn = batteryIn
    }

    fun setBatteryOut(batteryOut: Int) {
        this.batteryOut = batteryOut
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun setSessionStartTime(sessionStartTime: Long) {
        this.sessionStartTime = sessionStartTime
    }

    /**
     * Builds the whole JSON on every call just to measure it, so the result reflects any setter
     * called since the last call.
     */
    override fun size(): Int {
        return toJson()?.toString()?.length ?: 0
    }

    override fun type(): EventType {
        return EventType.SCREEN
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("screen", screenName)
        jsonObject.put("networkstatus", networkStatus)
        jsonObject.put("networkbandwidth", networkBandwidth)
        jsonObject.put("serviceprovider", serviceProvider)
        jsonObject.put("orientation", orientation)
        jsonObject.put("batteryin", batteryIn)
        jsonObject.put("batteryout", batteryOut)
        jsonObject.put("edge", edge)
        jsonObject.put("starttime", startTime)
        jsonObject.put("endtime", endTime)
        jsonObject.put("sessionstarttime", sessionStartTime)
        return jsonObject


    }

    override fun toString(): String {
        return "Screen(screenName=$screenName)"
    }

    /**
     * Hash-based collections that hold these records treat two visits to the same screen as
     * duplicates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenRecord) return false
        if (screenName != other.screenName) return false
        return true
    }

    override fun hashCode(): Int {
        return screenName.hashCode()
    }

}
