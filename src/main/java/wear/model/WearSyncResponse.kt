package wear.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Envelope pairing a status code with its payload.
 */
@Serializable
@SerialName("com.zoho.sign.zohosign.shared.model.WearSyncResponse")
data class WearSyncResponse<T>(
    val status: Int,
    val data: T
) {
    /**
     * Here serializer() takes a serializer for T, since data is generic.
     */
    companion object
}
