/*
 * Carries text styling for a field: font name, size, colour string, bold and italic flags, a
 * read-only flag and a maximum length.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Only maxFieldLength is a val, so it cannot be reassigned after construction.
 */
@Keep
data class NetworkTextProperty(
    @Expose @SerializedName("font") var font: String,
    @Expose @SerializedName("font_size") var fontSize: Float,
    @Expose @SerializedName("font_color") var fontColor: String,
    @Expose @SerializedName("is_bold") var isBold: Boolean,
    @Expose @SerializedName("is_italic") var isItalic: Boolean,
    @Expose @SerializedName("is_read_only") var isReadonly: Boolean = false,
    @Expose @SerializedName("max_field_length") val maxFieldLength: Int = 0
)
