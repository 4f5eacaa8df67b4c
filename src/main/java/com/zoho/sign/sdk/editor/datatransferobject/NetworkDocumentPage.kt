/*
 * Describes one page of a document: its page number, an image string, and whether that image is a
 * thumbnail.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocumentPage(
    @SerializedName("image_string") var imageString: String? = null,
    @SerializedName("page") var page: Int = 0,
    @SerializedName("is_thumbnail") var isThumbnail: Boolean = false
)
