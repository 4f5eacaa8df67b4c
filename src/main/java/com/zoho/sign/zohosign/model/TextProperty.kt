/*
 * Holds the styling of a text field, which Gson maps to and from JSON under the snake_case keys
 * named in each SerializedName annotation.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Font size and font color are kept as strings, and only is_read_only has a default, false.
 */
data class TextProperty(
    @a_2
    @c_2("font")
    var font: String,
    @a_2
    @c_2("font_size")
    var font_size: String,
    @a_2
    @c_2("font_color")
    var font_color: String,
    @a_2
    @c_2("is_bold")
    var is_bold: Boolean,
    @a_2
    @c_2("is_italic")
    var is_italic: Boolean,
    @a_2
    @c_2("is_read_only")
    var is_read_only: Boolean = false
)
