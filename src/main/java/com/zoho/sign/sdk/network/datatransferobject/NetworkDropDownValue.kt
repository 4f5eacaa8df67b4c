package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

/**
 * Both string fields are nullable, so readers must handle null as well as the empty-string
 * default.
 */
@Keep
data class NetworkDropDownValue(

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("id")
    val id: Int = 0,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("dropdown_value_id")
    val dropdownValueId: String? = "",

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("dropdown_order")
    val dropdownOrder: Int = 0,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("dropdown_value")
    val dropdownValue: String? = "",

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("is_deleted")
    val isDeleted: Boolean = false

)
