/*
 * Serializable request snapshot with owner, timing, page and progress data plus nested
 * WearRequestAction entries, which must themselves be serializable for the list to encode.
 */
package wear.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zoho.sign.zohosign.shared.model.WearInProgressRequest")
data class WearInProgressRequest(
    val id: String,
    val name: String,
    val ownerFirstName: String,
    val ownerLastName: String,
    val createdTime: Long,
    val modifiedTime: Long,
    val expiryTime: Long,
    val type: String,
    val folder: String,
    val pageCount: Int,
    val isSequential: Boolean,
    val progress: Int,
    val actions: List<WearRequestAction>
)
