/*
 * A token record; only the four constructor fields take part in equals, hashCode, copy and
 * toString.
 */
package session

import java.util.ArrayList

data class ZennonixJwtInfo(
    val mappedDeviceId: String,
    var authToken: String,
    var fetchedTimeInMillis: Long,
    val isAnonymous: Boolean
) {
    var expiryTime: Long = 0
    var userId = ""
    var itemIds = ArrayList<String>()
}
