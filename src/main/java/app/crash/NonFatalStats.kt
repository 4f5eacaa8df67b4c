/*
 * Holds one non-fatal stats row keyed by device, user and session; mutable counters and timestamps
 * stay out of equality and copy.
 */
package app.crash

data class NonFatalStats(

    val deviceRowId: Int,
    val userRowId: Int,
    val sessionId: Long
) {

    var eventCount: Int = 0
    var sentCount: Int = 0

    var lastSeenTime: Long = 0L
    var retryTime: Int = 0
    var firstSeenTime: Long = 0L
    var lastUpdateTime: Long = 0L

    var message: String = ""
}
