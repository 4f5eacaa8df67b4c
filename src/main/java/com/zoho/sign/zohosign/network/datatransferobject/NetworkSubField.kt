/*
 * Describes where a sub-field sits: a rectangle given by x, y, width and height on a numbered
 * page. It also holds the sub-field's name, identifier, deleted and default flags, each mapped by
 * Gson to a snake_case JSON key.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Only defaultValue and id have Kotlin defaults, false and 0, so code that builds this class may
 * leave them out.
 */
@Keep
data class NetworkSubField(
    @Expose @SerializedName("x_value") var xValue: Float,
    @Expose @SerializedName("y_value") var yValue: Float,
    @Expose @SerializedName("width") var width: Float,
    @Expose @SerializedName("height") var height: Float,
    @Expose @SerializedName("page_no") var pageNo: Int,
    @Expose @SerializedName("sub_field_name") var subFieldName: String,
    @Expose @SerializedName("sub_field_id") var subFieldId: String,
    @Expose @SerializedName("is_deleted") var isDeleted: Boolean,
    @Expose @SerializedName("default_value") var defaultValue: Boolean = false,
    @Expose @SerializedName("id") var id: Int = 0
)
