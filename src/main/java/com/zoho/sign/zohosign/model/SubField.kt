/*
 * Describes one sub-field placed on a document page, mapped from snake_case JSON by Gson. It holds
 * the box position and size, page number, name and id, and deleted and default flags.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only defaultValue (false) and id (0) can be omitted when building it in Kotlin; the other eight
 * arguments are required.
 */
data class SubField (

    @SerializedName("x_value")
    @Expose
    var xValue: Float,

    @SerializedName("y_value")
    @Expose
    var yValue: Float,

    @SerializedName("width")
    @Expose
    var width: Float,

    @SerializedName("height")
    @Expose
    var height: Float,

    @SerializedName("page_no")
    @Expose
    var pageNo: Int,

    @SerializedName("sub_field_name")
    @Expose
    var subFieldName: String,

    @SerializedName("sub_field_id")
    @Expose
    var subFieldId: String,

    @SerializedName("is_deleted")
    @Expose
    var isDeleted: Boolean,

    @SerializedName("default_value")
    @Expose
    var defaultValue: Boolean = false,

    @SerializedName("id")
    @Expose
    var id: Int = 0
)
