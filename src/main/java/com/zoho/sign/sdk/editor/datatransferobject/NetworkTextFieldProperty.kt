/*
 * Carries a text field's font, colour, size, style flags, read-only flag and fixed-size flags,
 * with each property bound to its snake_case JSON key.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key keeps false, zero or an empty string rather than
 * null.
 */
@Keep
data class NetworkTextFieldProperty(
    @SerializedName("is_italic") val isItalic: Boolean = false,
    @SerializedName("font_color") val fontColor: String? = "",
    @SerializedName("font_size") val fontSize: Float = 0F,
    @SerializedName("is_read_only") val isReadOnly: Boolean = false,
    @SerializedName("is_bold") val isBold: Boolean = false,
    @SerializedName("font") val font: String? = "",
    @SerializedName("is_fixed_height") val isFixedHeight: Boolean = false,
    @SerializedName("is_fixed_width") val isFixedWidth: Boolean = false,
)
