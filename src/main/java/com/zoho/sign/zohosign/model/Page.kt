/*
 * Describes one page as an image string, a page number and a thumbnail flag, mapped from JSON by
 * Gson.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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
