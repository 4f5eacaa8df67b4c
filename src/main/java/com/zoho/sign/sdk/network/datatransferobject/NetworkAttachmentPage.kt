/*
 * Holds one attachment page from JSON: its image string, page number and thumbnail flag.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAttachmentPage(
    @SerializedName("image_string") val imageString: String = "",
    val page: Int = 0,
    @SerializedName("is_thumbnail") val isThumbnail: Boolean = false,
)
