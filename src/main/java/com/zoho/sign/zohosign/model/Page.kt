package com.zoho.sign.zohosign.model

import y8.a_2 as Expose
import y8.c_2 as SerializedName

/**
 * Maps image_string, page and is_thumbnail, and all three are non-null.
 */
data class Page(
    @Expose
    @SerializedName("image_string")
    var imageString : String,
    @Expose
    @SerializedName("page")
    var page : Int,
    @Expose
    @SerializedName("is_thumbnail")
    var isThumbnail : Boolean
)
