/*
 * Holds one field type's id, category, name and mandatory flag as mutable properties.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainFieldType(
        var fieldTypeId : String,
        var fieldCategory : String,
        var isMandatory : Boolean,
        var fieldTypeName : String
)
