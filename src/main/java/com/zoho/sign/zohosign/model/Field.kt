/*
 * Holds one field placed on a document page, as a data class that Gson maps to and from JSON
 * through the snake_case key in each SerializedName annotation. Its position and size come as the
 * x_value, y_value, width and height doubles on page page_no, and it is tied to a document and an
 * action by their ids. Nested text_property, validation, dropdown_values and sub_fields objects
 * hang off it.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property carries Expose, so a Gson built to exclude unannotated fields still reads and
 * writes all of them. The defaults for amount, the payment form and owner ids and both lists fill
 * in only when Kotlin code leaves those arguments out.
 */
data class Field(
    @SerializedName("field_id")
    @Expose
    var fieldId: String,
    @SerializedName("field_type_id")
    @Expose
    var fieldTypeId: String,
    @SerializedName("document_id")
    @Expose
    var documentId: String,
    @SerializedName("description_tooltip")
    @Expose
    var descriptionTooltip: String,
    @SerializedName("field_category")
    @Expose
    var fieldCategory: String,
    @SerializedName("is_mandatory")
    @Expose
    var isMandatory: Boolean,
    @SerializedName("is_read_only")
    @Expose
    var isReadOnly: Boolean,
    @SerializedName("page_no")
    @Expose
    var pageNo: Int,
    @SerializedName("field_name")
    @Expose
    var fieldName: String,
    @SerializedName("field_label")
    @Expose
    var fieldLabel: String,
    @SerializedName("field_value")
    @Expose
    var fieldValue: String,
    @SerializedName("date_format")
    @Expose
    var dateFormat: String,
    @SerializedName("name_format")
    @Expose
    var nameFormat: String,
    @SerializedName("default_value")
    @Expose
    var defaultValue: String,

    @SerializedName("y_value")
    @Expose
    var yValue: Double,
    @SerializedName("action_id")
    @Expose
    var actionId: String,


    @SerializedName("width")
    @Expose
    var width: Double,

    @SerializedName("field_type_name")
    @Expose
    var fieldTypeName: String,

    @SerializedName("x_value")
    @Expose
    var xValue: Double,

    @SerializedName("height")
    @Expose
    var height: Double,


    @SerializedName("amount")
    @Expose
    val amount:Double = 0.0,

    @SerializedName("form_id")
    @Expose
    val paymentFormId:String? = null,

    @SerializedName("payment_owner_id")
    @Expose
    val paymentOwnerId :String? = null,

    @SerializedName("text_property")
    @Expose
    var textProperty: TextProperty?,
    @SerializedName("dropdown_values")
    @Expose
    var dropdownValues: ArrayList<DropDownValue> = arrayListOf(),

    @SerializedName("sub_fields")
    @Expose
    var subFields: ArrayList<SubField> = arrayListOf(),

    @SerializedName("validation")
    @Expose
    var validation: Validation?
)
