/*
 * One page image of a document as Gson reads it; its mutable fields default to no image, page 0
 * and not a thumbnail.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocumentPage(
    @Expose
    @SerializedName("image_string")
    var imageString: String? = null,
    @Expose
    @SerializedName("page")
    var page: Int = 0,
    @Expose
    @SerializedName("is_thumbnail")
    var isThumbnail: Boolean = false
)
