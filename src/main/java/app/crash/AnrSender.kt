/*
 * Contract for reporting ANR statistics as JSON along with a timestamp.
 */
package app.crash

import org.json.JSONObject

interface AnrSender {
    fun report(anrStatsJSONObject: JSONObject, timestamp: Long)
}
