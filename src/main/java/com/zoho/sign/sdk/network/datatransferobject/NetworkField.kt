/*
 * Describes one field placed on a document page as the network layer receives or sends it, with
 * each property bound to a snake_case JSON key through its SerializedName annotation. Placement
 * comes in two forms, relative x_value/y_value/width/height beside x_coord/y_coord and
 * abs_width/abs_height, keyed to a page_no. Type-specific data sits in nested objects and lists:
 * text properties, dropdown values, sub-fields, validation, visibility criteria and formula rules.
 * Payment details, conditional display flags and links to other fields by id travel in the same
 * record.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping or renaming the class and its members, which Gson finds by
 * reflection. Because every constructor parameter has a default, Kotlin on the JVM also emits a
 * no-argument constructor, so a key absent from the JSON leaves its default in place: null for
 * strings and nested objects, false for flags, 0 or 0.0 for numbers, and empty lists. max_value
 * and min_value default to -1 instead of 0, so an absent limit can be told apart from a limit of
 * zero. visibilityCriteria is the only property declared var, so it is the only one that can be
 * reassigned after the object is built.
 */
@Keep
data class NetworkField(
    @Expose
    @SerializedName("field_id")
    val fieldId:String? = null,

    @Expose
    @SerializedName("field_type_id")
    val fieldTypeId: String? = null,

    @Expose
    @SerializedName("field_name")
    val fieldName: String? = null,

    @Expose
    @SerializedName("field_type_name")
    val fieldTypeName: String? = null,

    @Expose
    @SerializedName("field_category")
    val fieldCategory: String? = null,

    @Expose
    @SerializedName("field_label")
    val fieldLabel: String? = null,

    @Expose
    @SerializedName("document_id")
    val documentId: String? = null,

    @Expose
    @SerializedName("action_id")
    val actionId: String? = null,

    @Expose
    @SerializedName("is_mandatory")
    val isMandatory: Boolean = false,

    @Expose
    @SerializedName("page_no")
    val pageNumber:Int= 0,

    @Expose
    @SerializedName("x_value")
    val xValue: Double = 0.0,

    @Expose
    @SerializedName("y_value")
    val yValue: Double = 0.0,

    @Expose
    @SerializedName("x_coord")
    val xCoordinate: Double = 0.0,

    @Expose
    @SerializedName("y_coord")
    val yCoordinate: Double = 0.0,

    @Expose
    @SerializedName("width")
    val width: Double = 0.0,

    @Expose
    @SerializedName("height")
    val height: Double = 0.0,

    @Expose
    @SerializedName("abs_width")
    val absoluteWidth:Double= 0.0,

    @Expose
    @SerializedName("abs_height")
    val absoluteHeight: Double = 0.0,

    @Expose
    @SerializedName("description_tooltip")
    val descriptionToolTip:String?=null,

    @Expose
    @SerializedName("default_value")
    val defaultValue: String? = null,

    @Expose
    @SerializedName("is_read_only")
    val isReadOnly: Boolean = false,

    @Expose
    @SerializedName("field_value")
    val fieldValue: String? = null,

    @Expose
    @SerializedName("date_format")
    val dateFormat: String?=null,

    @Expose
    @SerializedName("name_format")
    val nameFormat:String?=null,

    @Expose
    @SerializedName("amount")
    val amount: Double = 0.0,

    @Expose
    @SerializedName("form_id")
    val paymentFormId: String? = null,

    @Expose
    @SerializedName("payment_owner_id")
    val paymentOwnerId: String? = null,

    @Expose
    @SerializedName("currency_code")
    val currencyCode: String? = null,

    @Expose
    @SerializedName("org_id")
    val orgId: String? = null,

    @Expose
    @SerializedName("is_paid")
    val isPaid: Boolean = false,

    @Expose
    @SerializedName("is_draggable")
    val isDraggable: Boolean = false,

    @Expose
    @SerializedName("is_resizable")
    val isResizable: Boolean = false,

    @Expose
    @SerializedName("text_property")
    val textFieldProperty: NetworkTextFieldProperty? = null,

    @Expose
    @SerializedName("dropdown_values")
    val dropdownValues: List<NetworkDropDownValue> = emptyList(),

    @Expose
    @SerializedName("sub_fields")
    val subFields: List<NetWorkSubField> = emptyList(),

    @Expose
    @SerializedName("validation")
    val validation: NetworkValidation? = null,

    @Expose
    @SerializedName("reason")
    val reason:String?=null,

    @Expose
    @SerializedName("visibility_criteria")
    var visibilityCriteria: NetworkVisibilityCriteria?=null,

    @Expose
    @SerializedName("condition_type")
    val conditionType:String?=null,

    @Expose
    @SerializedName("max_value")
    val maxValue:Int= -1,

    @Expose
    @SerializedName("min_value")
    val minValue:Int= -1,

    @Expose
    @SerializedName("field_values")
    val fieldValues:Map<String, Boolean>?=null,

    @Expose
    @SerializedName("is_hidden")
    val isHidden:Boolean = false,

    @Expose
    @SerializedName("is_disabled")
    val isDisabled:Boolean = false,

    @Expose
    @SerializedName("triggered_field_ids")
    val triggeredFieldIds: ArrayList<String> = arrayListOf(),

    @Expose
    @SerializedName("associated_fields")
    val associatedFields: ArrayList<String> = arrayListOf(),

    @Expose
    @SerializedName("formula_rules")
    val formulaRules: NetworkFormulaRules?=null,
)
