/*
 * Holds one user's sync and device state. Equality and hashing use only the userId, appVersionId
 * and isCurrent triple, so sync, token, device and tracking fields are ignored.
 */
package analytics.user

internal class ZennonixUserInfo(val userId: String, val appVersionId: String, var isCurrent: Boolean) {
    var syncVersion = 0
    var synced = false
    var pushToken: String? = null
    var deviceInfo = ""
    var sdkVersion = ""
    var locale = ""

    var tracking = true

    /**
     * Two records that differ only in, say, synced or pushToken still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZennonixUserInfo) return false

        if (userId != other.userId) return false
        if (appVersionId != other.appVersionId) return false
        if (isCurrent != other.isCurrent) return false

        return true
    }

    /**
     * Folds the same three fields as equals with the usual 31 multiplier, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + appVersionId.hashCode()
        result = 31 * result + if (isCurrent) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ZennonixUserInfo(userId=$userId, appVersionId=$appVersionId, isCurrent=$isCurrent)"
    }


}
