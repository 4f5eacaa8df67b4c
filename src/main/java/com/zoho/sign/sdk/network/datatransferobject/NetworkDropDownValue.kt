/*
 * Describes one option of a dropdown field as it comes from JSON, with each property tied to its
 * JSON key through SerializedName and marked Expose.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments; the two strings
 * default to empty.
 */
@Keep
data class NetworkDropDownValue(

    @field:Expose
    @field:SerializedName("id")
    val id: Int = 0,

    @field:Expose
    @field:SerializedName("dropdown_value_id")
    val dropdownValueId: String? = "",

    @field:Expose
    @field:SerializedName("dropdown_order")
    val dropdownOrder: Int = 0,

    @field:Expose
    @field:SerializedName("dropdown_value")
    val dropdownValue: String? = "",

    @field:Expose
    @field:SerializedName("is_deleted")
    val isDeleted: Boolean = false

)
