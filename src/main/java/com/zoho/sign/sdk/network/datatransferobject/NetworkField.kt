package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkField(
    @ExposedField
    @JsonKeyName("field_id")
    val fieldId:String? = null,

    @ExposedField
    @JsonKeyName("field_type_id")
    val fieldTypeId: String? = null,

    @ExposedField
    @JsonKeyName("field_name")
    val fieldName: String? = null,

    @ExposedField
    @JsonKeyName("field_type_name")
    val fieldTypeName: String? = null,

    @ExposedField
    @JsonKeyName("field_category")
    val fieldCategory: String? = null,

    @ExposedField
    @JsonKeyName("field_label")
    val fieldLabel: String? = null,

    @ExposedField
    @JsonKeyName("document_id")
    val documentId: String? = null,

    @ExposedField
    @JsonKeyName("action_id")
    val actionId: String? = null,

    @ExposedField
    @JsonKeyName("is_mandatory")
    val isMandatory: Boolean = false,

    @ExposedField
    @JsonKeyName("page_no")
    val pageNumber:Int= 0,

    @ExposedField
    @JsonKeyName("x_value")
    val xValue: Double = 0.0,

    @ExposedField
    @JsonKeyName("y_value")
    val yValue: Double = 0.0,

    @ExposedField
    @JsonKeyName("x_coord")
    val xCoordinate: Double = 0.0,

    @ExposedField
    @JsonKeyName("y_coord")
    val yCoordinate: Double = 0.0,

    @ExposedField
    @JsonKeyName("width")
    val width: Double = 0.0,

    @ExposedField
    @JsonKeyName("height")
    val height: Double = 0.0,

    @ExposedField
    @JsonKeyName("abs_width")
    val absoluteWidth:Double= 0.0,

    @ExposedField
    @JsonKeyName("abs_height")
    val absoluteHeight: Double = 0.0,

    @ExposedField
    @JsonKeyName("description_tooltip")
    val descriptionToolTip:String?=null,

    @ExposedField
    @JsonKeyName("default_value")
    val defaultValue: String? = null,

    @ExposedField
    @JsonKeyName("is_read_only")
    val isReadOnly: Boolean = false,

    @ExposedField
    @JsonKeyName("field_value")
    val fieldValue: String? = null,

    @ExposedField
    @JsonKeyName("date_format")
    val dateFormat: String?=null,

    @ExposedField
    @JsonKeyName("name_format")
    val nameFormat:String?=null,

    @ExposedField
    @JsonKeyName("amount")
    val amount: Double = 0.0,

    @ExposedField
    @JsonKeyName("form_id")
    val paymentFormId: String? = null,

    @ExposedField
    @JsonKeyName("payment_owner_id")
    val paymentOwnerId: String? = null,

    @ExposedField
    @JsonKeyName("currency_code")
    val currencyCode: String? = null,

    @ExposedField
    @JsonKeyName("org_id")
    val orgId: String? = null,

    @ExposedField
    @JsonKeyName("is_paid")
    val isPaid: Boolean = false,

    @ExposedField
    @JsonKeyName("is_draggable")
    val isDraggable: Boolean = false,

    @ExposedField
    @JsonKeyName("is_resizable")
    val isResizable: Boolean = false,

    @ExposedField
    @JsonKeyName("text_property")
    val textFieldProperty: NetworkTextFieldProperty? = null,

    @ExposedField
    @JsonKeyName("dropdown_values")
    val dropdownValues: List<NetworkDropDownValue> = emptyList(),

    @ExposedField
    @JsonKeyName("sub_fields")
    val subFields: List<NetWorkSubField> = emptyList(),

    @ExposedField
    @JsonKeyName("validation")
    val validation: NetworkValidation? = null,

    @ExposedField
    @JsonKeyName("reason")
    val reason:String?=null,

    @ExposedField
    @JsonKeyName("visibility_criteria")
    var visibilityCriteria: NetworkVisibilityCriteria?=null,

    @ExposedField
    @JsonKeyName("condition_type")
    val conditionType:String?=null,

    @ExposedField
    @JsonKeyName("max_value")
    val maxValue:Int= -1,

    @ExposedField
    @JsonKeyName("min_value")
    val minValue:Int= -1,

    @ExposedField
    @JsonKeyName("field_values")
    val fieldValues:Map<String, Boolean>?=null,

    @ExposedField
    @JsonKeyName("is_hidden")
    val isHidden:Boolean = false,

    @ExposedField
    @JsonKeyName("is_disabled")
    val isDisabled:Boolean = false,

    @ExposedField
    @JsonKeyName("triggered_field_ids")
    val triggeredFieldIds: ArrayList<String> = arrayListOf(),

    @ExposedField
    @JsonKeyName("associated_fields")
    val associatedFields: ArrayList<String> = arrayListOf(),

    @ExposedField
    @JsonKeyName("formula_rules")
    val formulaRules: NetworkFormulaRules?=null,
)
