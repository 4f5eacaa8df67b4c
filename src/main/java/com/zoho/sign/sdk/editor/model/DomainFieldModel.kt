/*
 * Describes one field type with its category, mandatory flag, optional position and drawable
 * resource; resizability defaults to false.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class DomainFieldModel(
    var fieldTypeId: String,
    var fieldCategory: String,
    var isMandatory: Boolean,
    var fieldTypeName: String,
    var fieldName: String,
    var fieldTypePosition: Int?,
    var fieldDrawableResource: Int?,
    var isResizable: Boolean = false
)
