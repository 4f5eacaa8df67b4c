/*
 * Text field display and input settings read by Gson. Every parameter has a default, so Kotlin
 * emits a no-arg constructor and any key missing from the JSON keeps its default.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or dropping this class, which Gson fills by reflection.
 */
@Keep
data class NetworkTextFieldProperty(

    @Expose
    @SerializedName("is_italic")
    val isItalic : Boolean = false,

    @Expose
    @SerializedName("font_color")
    val fontColor : String? = "",

    @Expose
    @SerializedName("font_size")
    val fontSize : Float = 0f,

    @Expose
    @SerializedName("is_read_only")
    val isReadOnly : Boolean = false,

    @Expose
    @SerializedName("is_bold")
    val isBold : Boolean = false,

    @Expose
    @SerializedName("font")
    val font : String? = "",

    @Expose
    @SerializedName("is_fixed_height")
    val isFixedHeight : Boolean = false,

    @Expose
    @SerializedName("is_fixed_width")
    val isFixedWidth : Boolean = false,

    @Expose
    @SerializedName("max_field_length")
    val maxFieldLength :Int = 0,
)
