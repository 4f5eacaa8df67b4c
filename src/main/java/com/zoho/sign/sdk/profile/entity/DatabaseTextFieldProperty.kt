/*
 * Holds the font, colour, size, type, name and editing limits of one text field in a mutable data
 * class, with a default for each value.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseTextFieldProperty(
    var isItalic: Boolean = false,
    var fontColor: String? = null,
    var fontSize: Float = -1f,
    var isReadOnly: Boolean = false,
    var isBold: Boolean = false,
    var font: String? = "Roboto",
    var fieldType: String? = null,
    var fieldName: String? = null,
    var isFixedWidth: Boolean = false,
    var isFixedHeight: Boolean = false,
    var maxFieldLength: Int = 0
)
