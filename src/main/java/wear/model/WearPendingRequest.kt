/*
 * Holds a pending request as a serializable record of strings, timestamps, a flag and counts; the
 * fixed serial name keeps its type identifier independent of this Kotlin package.
 */
package wear.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pending request as sent to the wear device.
 */
@Serializable
@SerialName("com.zoho.sign.zohosign.shared.model.WearPendingRequest")
data class WearPendingRequest(
    val id: String,
    val name: String,
    val requesterName: String,
    val requesterEmail: String,
    val expiryTime: Long,
    val isExpiring: Boolean,
    val orgName: String,
    val requestedTime: Long,
    val type: String,
    val pagesCount: Int,
    val privateNotes: String,
    val notes: String
) {
    /**
     * The empty companion gives a receiver for companion extension functions.
     */
    companion object
}
