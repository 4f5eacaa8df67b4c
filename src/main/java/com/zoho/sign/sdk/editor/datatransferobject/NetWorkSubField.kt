/*
 * Holds one sub-field as Gson reads it, mapping snake_case JSON keys onto camelCase properties:
 * float position and size, a page number, names, ids and two flags.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so any key missing from the JSON leaves that property at its
 * default value.
 */
@Keep
internal data class NetWorkSubField(
    @SerializedName(value = "x_value")
    val xValue: Float = 0f,
    @SerializedName(value = "y_value")
    val yValue: Float = 0f,
    @SerializedName(value = "width")
    val width: Float = 0f,
    @SerializedName(value = "height")
    val height: Float = 0f,
    @SerializedName(value = "page_no")
    val pageNo: Int = 0,
    @SerializedName(value = "sub_field_name")
    val subFieldName: String? = "",
    @SerializedName(value = "sub_field_id")
    val subFieldId: String? = "",
    @SerializedName(value = "is_deleted")
    val isDeleted: Boolean = false,
    @SerializedName(value = "default_value")
    val defaultValue: Boolean = false,
    @SerializedName(value = "id")
    val id: Int = 0,
)
