/*
 * Holds one option of a dropdown field for Gson, each property bound to a snake_case JSON key
 * through its SerializedName.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The option's order comes from dropdownOrder, not list position; isDeleted stays false when the
 * JSON omits "is_deleted".
 */
data class DropDownValue(
    @Expose
    @SerializedName("id")
    var id: Int,

    @Expose
    @SerializedName("dropdown_value_id")
    var dropdownValueId: String,

    @Expose
    @SerializedName("dropdown_order")
    var dropdownOrder: Int,

    @Expose
    @SerializedName("dropdown_value")
    var dropdownValue: String,

    @Expose
    @SerializedName("is_deleted")
    var isDeleted: Boolean = false
) {
}
