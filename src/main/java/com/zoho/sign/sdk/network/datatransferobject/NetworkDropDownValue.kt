package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Both string fields are nullable, so readers must handle null as well as the empty-string
 * default.
 */
@Keep
data class NetworkDropDownValue(

    @field:ExposedField
    @field:JsonKeyName("id")
    val id: Int = 0,

    @field:ExposedField
    @field:JsonKeyName("dropdown_value_id")
    val dropdownValueId: String? = "",

    @field:ExposedField
    @field:JsonKeyName("dropdown_order")
    val dropdownOrder: Int = 0,

    @field:ExposedField
    @field:JsonKeyName("dropdown_value")
    val dropdownValue: String? = "",

    @field:ExposedField
    @field:JsonKeyName("is_deleted")
    val isDeleted: Boolean = false

)
