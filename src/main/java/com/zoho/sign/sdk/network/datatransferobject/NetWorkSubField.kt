/*
 * Gson transfer object for a sub-field's position, size, page, identity and flags. Every property
 * has a default, so Kotlin emits a no-arg constructor and missing keys keep those defaults.
 * @Expose keeps the fields when Gson filters out unexposed ones, and explicit JSON nulls still
 * reach the nullable strings.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetWorkSubField(
    @Expose @field:SerializedName("x_value") val xValue: Float = 0f,
    @Expose @field:SerializedName("y_value") val yValue: Float = 0f,
    @Expose @field:SerializedName("width") val width: Float = 0f,
    @Expose @field:SerializedName("height") val height: Float = 0f,
    @Expose @field:SerializedName("page_no") val pageNo: Int = 0,
    @Expose @field:SerializedName("sub_field_name") val subFieldName: String? = "",
    @Expose @field:SerializedName("sub_field_id") val subFieldId: String? = "",
    @Expose @field:SerializedName("is_deleted") val isDeleted: Boolean = false,
    @Expose @field:SerializedName("default_value") val defaultValue: Boolean = false,
    @Expose @field:SerializedName("id") val id: Int = 0
)
