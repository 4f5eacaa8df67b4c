/*
 * Holds one form field as it is read from or written to JSON, with Gson matching each snake_case
 * key to a Kotlin property through @SerializedName. The class has no behaviour of its own. Page
 * placement, document and action identifiers, payment details, flags and the nested text,
 * dropdown, sub-field and validation objects are all stored side by side as read-only values.
 * Every property has a default, so a key that is missing from the payload leaves null, false, zero
 * or an empty list.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkField(
    @SerializedName("field_id") val fieldId: String? = null,
    @SerializedName("field_type_id") val fieldTypeId: String? = null,
    @SerializedName("field_name") val fieldName: String? = null,
    @SerializedName("field_type_name") val fieldTypeName: String? = null,
    @SerializedName("field_category") val fieldCategory: String? = null,
    @SerializedName("field_label") val fieldLabel: String? = null,
    @SerializedName("document_id") val documentId: String? = null,
    @SerializedName("action_id") val actionId: String? = null,
    @SerializedName("is_mandatory") val isMandatory: Boolean = false,
    @SerializedName("page_no") val pageNumber: Int = 0,
    @SerializedName("x_value") val xValue: Double = 0.0,
    @SerializedName("y_value") val yValue: Double = 0.0,
    @SerializedName("x_coord") val xCoordinate: Double = 0.0,
    @SerializedName("y_coord") val yCoordinate: Double = 0.0,
    @SerializedName("width") val width: Double = 0.0,
    @SerializedName("height") val height: Double = 0.0,
    @SerializedName("abs_width") val absoluteWidth: Double = 0.0,
    @SerializedName("abs_height") val absoluteHeight: Double = 0.0,
    @SerializedName("description_tooltip") val descriptionToolTip: String? = null,
    @SerializedName("default_value") val defaultValue: String? = null,
    @SerializedName("is_read_only") val isReadOnly: Boolean = false,
    @SerializedName("field_value") val fieldValue: String? = null,
    @SerializedName("date_format") val dateFormat: String? = null,
    @SerializedName("name_format") val nameFormat: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("form_id") val paymentFormId: String? = null,
    @SerializedName("payment_owner_id") val paymentOwnerId: String? = null,
    @SerializedName("is_paid") val isPaid: Boolean = false,
    @SerializedName("is_draggable") val isDraggable: Boolean = false,
    @SerializedName("is_resizable") val isResizable: Boolean = false,
    @SerializedName("text_property") val textFieldProperty: NetworkTextFieldProperty? = null,
    @SerializedName("dropdown_values") val dropdownValues: List<NetworkDropDownValue> = listOf(),
    @SerializedName("sub_fields") val subFields: List<NetWorkSubField> = listOf(),
    @SerializedName("validation") val validation: NetworkValidation? = null,
)
