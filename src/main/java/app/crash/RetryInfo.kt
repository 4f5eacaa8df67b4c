/*
 * Mutable retry record whose count and both timestamps may be unset.
 */
package app.crash

data class RetryInfo(
    var retryCount: Int?,
    var firstAttemptTimestamp: Long?,
    var lastAttemptTimestamp: Long?
)
