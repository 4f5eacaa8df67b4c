/*
 * Crash counter row for one device and user, with mutable fields for sent counts and retry timing.
 */
package app.crash

data class CrashRecord(
    val deviceRowId: Int,
    val userRowId: Int,
) {
    var message: String = ""
    var crashCount = 0
    var sentCount = 0
    var lastSentTime: Long = 0
    var attemptCount = 0
    var lastAttemptTime: Long = 0
    var nextAttemptTime: Long = 0

    /**
     * Only deviceRowId and userRowId take part in equality; the message, counts and times are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CrashRecord &&
                deviceRowId == other.deviceRowId &&
                userRowId == other.userRowId
    }

    /**
     * For example, deviceRowId 1 and userRowId 2 give 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = deviceRowId
        result = 31 * result + userRowId
        return result
    }

    override fun toString(): String {
        return "CrashStats(deviceRowId=$deviceRowId, userRowId=$userRowId)"
    }
}
