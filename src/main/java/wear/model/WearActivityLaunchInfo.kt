/*
 * Serializable record carrying only an id, encoded under a fixed serial name.
 */
package wear.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zoho.sign.zohosign.shared.model.WearActivityLaunchInfo")
data class WearActivityLaunchInfo(val id: String)
