package com.zoho.sign.zohosign.network.datatransferobject

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName as SerializedKey

import androidx.annotation.Keep

/**
 * maxFieldLength is the only val, so it cannot change after construction; it defaults to 0 and
 * isReadonly to false.
 */
@Keep
data class NetworkTextProperty(
    @Exposed @SerializedKey("font") var font: String,
    @Exposed @SerializedKey("font_size") var fontSize: Float,
    @Exposed @SerializedKey("font_color") var fontColor: String,
    @Exposed @SerializedKey("is_bold") var isBold: Boolean,
    @Exposed @SerializedKey("is_italic") var isItalic: Boolean,
    @Exposed @SerializedKey("is_read_only") var isReadonly: Boolean = false,
    @Exposed @SerializedKey("max_field_length") val maxFieldLength: Int = 0
)
