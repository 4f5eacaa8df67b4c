package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetWorkSubField(
    @ExposedField @field:JsonKeyName("x_value") val xValue: Float = 0f,
    @ExposedField @field:JsonKeyName("y_value") val yValue: Float = 0f,
    @ExposedField @field:JsonKeyName("width") val width: Float = 0f,
    @ExposedField @field:JsonKeyName("height") val height: Float = 0f,
    @ExposedField @field:JsonKeyName("page_no") val pageNo: Int = 0,
    @ExposedField @field:JsonKeyName("sub_field_name") val subFieldName: String? = "",
    @ExposedField @field:JsonKeyName("sub_field_id") val subFieldId: String? = "",
    @ExposedField @field:JsonKeyName("is_deleted") val isDeleted: Boolean = false,
    @ExposedField @field:JsonKeyName("default_value") val defaultValue: Boolean = false,
    @ExposedField @field:JsonKeyName("id") val id: Int = 0
)
