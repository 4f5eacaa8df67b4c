/*
 * Holds one field's identity, its page placement as coordinates and sizes, its value and formats,
 * and its dropdown options, subfields, validation, visibility and formula data. Only the value,
 * formats, read-only, drag and resize flags are mutable after construction. The reason, triggered
 * IDs, associated IDs and formula rules have no defaults and must always be supplied. Data-class
 * equality compares every property, including the mutable ones.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep
import mapping.DatabaseExpression

/**
 * The AndroidX Keep annotation stops code shrinking from removing this class and its members.
 */
@Keep
data class DatabaseField(
    val fieldId: String? = null,
    val fieldTypeId: String? = null,
    val fieldName: String? = null,
    val fieldTypeName: String? = null,
    val fieldCategory: String? = null,
    val fieldLabel: String? = null,
    val documentId: String? = null,
    val actionId: String? = null,
    val isMandatory: Boolean = false,
    val pageNumber: Int = 0,
    val xValue: Double = 0.0,
    val yValue: Double = 0.0,
    val xCoordinate: Double = 0.0,
    val yCoordinate: Double = 0.0,
    val width: Double = 0.0,
    val height: Double = 0.0,
    val absoluteWidth: Double = 0.0,
    val absoluteHeight: Double = 0.0,
    val descriptionToolTip: String? = null,
    val defaultValue: String? = null,
    var isReadOnly: Boolean = false,
    var fieldValue: String? = null,
    var dateFormat: String? = null,
    var nameFormat: String? = null,
    var isDraggable: Boolean = false,
    var isResizable: Boolean = false,
    val textFieldProperty: DatabaseTextFieldProperty? = null,
    val dropdownValues: List<DatabaseDropDownValue> = listOf(),
    val subFields: List<DatabaseSubField> = listOf(),
    val validation: DatabaseValidation? = null,
    val reason: String?,
    val visibilityCriteria: DatabaseVisibilityCriteria? = null,
    val triggeredFieldIds: ArrayList<String>,
    val associatedFields: ArrayList<String>,
    val formulaRules: DatabaseExpression?,
)
