/*
 * Holds a text field's style, size and edit settings as a mutable data class with a default for
 * each, and compares two instances property by property.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainTextFieldProperty(
    var isItalic:Boolean = false,
    var fontColor: String? = null,
    var fontSize: Float = -1f,
    var isReadOnly:Boolean = false,
    var isBold:Boolean = false,
    var font:String? = "Roboto",
    var fieldType: String? = null,
    var fieldName: String? = null,
    var isFixedWidth: Boolean = false,
    var isFixedHeight: Boolean = false,
    var maxFieldLength:Int? = 0
) {
    // Exact class match only; subclasses are never equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail, since the class check above already returned false for null and
        // for any other class.
        other as DomainTextFieldProperty

        // Each of the eleven properties must match, and the first mismatch returns false; a new
        // constructor property is ignored by equality until a check is added here.
        if (isItalic != other.isItalic) return false
        if (fontColor != other.fontColor) return false
        if (fontSize != other.fontSize) return false
        if (isReadOnly != other.isReadOnly) return false
        if (isBold != other.isBold) return false
        if (font != other.font) return false
        if (fieldType != other.fieldType) return false
        if (fieldName != other.fieldName) return false
        if (isFixedWidth != other.isFixedWidth) return false
        if (maxFieldLength != other.maxFieldLength) return false
        if (isFixedHeight != other.isFixedHeight) return false

        return true
    }
}
