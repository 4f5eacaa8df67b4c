/*
 * Contract for payloads giving JSON form, size and event type.
 */
package app.engagement

import org.json.JSONObject

interface JsonPayload {
    /**
     * Result may be null.
     */
    fun toJson(): JSONObject?
    fun size(): Int
    fun type(): EventType
}
