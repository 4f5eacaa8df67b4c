/*
 * One page entry of an attachment; page has no SerializedName, so Gson matches the key page
 * itself.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZSSDKNetworkAttachmentPage(
    @SerializedName("image_string")
    val imageString: String = "",
    val page: Int = 0,
    @SerializedName("is_thumbnail")
    val isThumbnail: Boolean = false
)
