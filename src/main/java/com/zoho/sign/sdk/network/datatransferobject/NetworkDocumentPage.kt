package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The fields are var, so a page can be changed after creation. The defaults are page 0 and
 * isThumbnail false.
 */
@Keep
data class NetworkDocumentPage(
    @a_2
    @c_2("image_string")
    var imageString: String? = null,
    @a_2
    @c_2("page")
    var page: Int = 0,
    @a_2
    @c_2("is_thumbnail")
    var isThumbnail: Boolean = false
)
