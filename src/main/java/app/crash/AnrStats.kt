/*
 * Row of ANR statistics keyed by device row, user row and timestamp, with mutable counters for
 * foreground, background and delivery attempts.
 */
package app.crash

data class AnrStats(
    val deviceRowId: Int,
    val userRowId: Int,
    val timeStamp: Long
) {
    var foregroundCount: Int = 0
    var backgroundCount: Int = 0
    var lastSentTime: Long = 0
    var attemptCount: Int = 0
    var lastAttemptTime: Long = 0
    var nextAttemptTime: Long = 0
    var message: String = ""

    /**
     * Only deviceRowId, userRowId and timeStamp are compared, so the mutable counters and message
     * never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnrStats) return false
        if (deviceRowId != other.deviceRowId) return false
        return if (userRowId != other.userRowId) false else timeStamp == other.timeStamp
    }

    /**
     * Combines the three key fields; for example 1, 2 and 0 give 31*(31*1+2)+0 = 1023.
     */
    override fun hashCode(): Int {
        var result: Int = deviceRowId.hashCode()
        result = 31 * result + userRowId
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "ANRStats(deviceRowId=$deviceRowId, userRowId=$userRowId, timeStamp=$timeStamp)"
    }
}
