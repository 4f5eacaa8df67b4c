/*
 * Key of a crash that is awaiting delivery, together with its first attempt timestamp.
 */
package app.crash

class PendingCrash (
    val deviceRowId: Int,
    val userRowId: Int,
    val firstAttemptTimestamp: Long
)
