/*
 * One attachment page: its image string, page number and thumbnail flag. The page number uses the
 * key "page".
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NetworkAttachmentPage(
    @SerializedName(value = "image_string")
    val imageString: String = "",
    val page: Int = 0,
    @SerializedName(value = "is_thumbnail")
    val isThumbnail: Boolean = false,
)
