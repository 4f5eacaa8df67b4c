/*
 * Holds a text field's styling and behaviour: font, size, colour, bold and italic, read-only
 * state, and whether its width or height is fixed.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

/**
 * Unlike DomainTemplateDetails, the properties are var, so callers can change an instance in
 * place.
 */
@Keep
data class DomainTextFieldProperty(
     var isItalic:Boolean = false,
     var fontColor : String? = null,
     var fontSize:Float = -1F,
     var isReadOnly:Boolean = false,
     var isBold:Boolean = false,
     var font : String? = "Roboto",
     var fieldType : String? = null,
     var fieldName:String? = null,
     var isFixedWidth:Boolean = false,
     var isFixedHeight : Boolean = false)
