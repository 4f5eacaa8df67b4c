package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkTextFieldProperty(

    @a_2
    @c_2("is_italic")
    val isItalic : Boolean = false,

    @a_2
    @c_2("font_color")
    val fontColor : String? = "",

    @a_2
    @c_2("font_size")
    val fontSize : Float = 0f,

    @a_2
    @c_2("is_read_only")
    val isReadOnly : Boolean = false,

    @a_2
    @c_2("is_bold")
    val isBold : Boolean = false,

    @a_2
    @c_2("font")
    val font : String? = "",

    @a_2
    @c_2("is_fixed_height")
    val isFixedHeight : Boolean = false,

    @a_2
    @c_2("is_fixed_width")
    val isFixedWidth : Boolean = false,

    @a_2
    @c_2("max_field_length")
    val maxFieldLength :Int = 0,
)
