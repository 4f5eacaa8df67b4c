package wear.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single recipient action of a request, as sent to the wear device.
 */
@Serializable
@SerialName("com.zoho.sign.zohosign.shared.model.WearRequestAction")
data class WearRequestAction(
    val actionId: String,
    val recipientName: String,
    val recipientEmail: String,
    val inPersonName: String,
    val inPersonEmail: String,
    val status: String,
    val type: String,
    val signingOrder: Int
) {
    /**
     * As with WearPendingRequest, this holds serializer() and extensions; the SerialName above
     * must match on both devices.
     */
    companion object
}
