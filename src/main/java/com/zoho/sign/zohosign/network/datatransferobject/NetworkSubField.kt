package com.zoho.sign.zohosign.network.datatransferobject

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName as SerializedKey

import androidx.annotation.Keep

/**
 * Position and size are Float while pageNo is Int; only defaultValue (false) and id (0) have
 * constructor defaults.
 */
@Keep
data class NetworkSubField(
    @Exposed @SerializedKey("x_value") var xValue: Float,
    @Exposed @SerializedKey("y_value") var yValue: Float,
    @Exposed @SerializedKey("width") var width: Float,
    @Exposed @SerializedKey("height") var height: Float,
    @Exposed @SerializedKey("page_no") var pageNo: Int,
    @Exposed @SerializedKey("sub_field_name") var subFieldName: String,
    @Exposed @SerializedKey("sub_field_id") var subFieldId: String,
    @Exposed @SerializedKey("is_deleted") var isDeleted: Boolean,
    @Exposed @SerializedKey("default_value") var defaultValue: Boolean = false,
    @Exposed @SerializedKey("id") var id: Int = 0
)
