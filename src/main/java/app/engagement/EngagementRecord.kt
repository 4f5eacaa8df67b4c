package app.engagement

/**
 * One row of EngagementStats: sessionId is deviceRowId, syncVer userRowId, ent statsJson, data
 * sessionStartTime, statsId retryCount, startTime firstAttemptTimestamp, endTime
 * lastAttemptTimestamp.
 */
class EngagementRecord(val sessionId: Int, val syncVer: Int) {
    var rowId: Int = 0
    var ent: String = ""
    var data: Long = 0
    var failedCount: Int = 0
    var statsId: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
}
