package app.engagement

/**
 * One row of EngagementStats: failedCount is syncFailedCounter, and every other field has the
 * name of its column.
 */
class EngagementRecord(val deviceRowId: Int, val userRowId: Int) {
    var rowId: Int = 0
    var statsJson: String = ""
    var sessionStartTime: Long = 0
    var failedCount: Int = 0
    var retryCount: Int = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0
}
