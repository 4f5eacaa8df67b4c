package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * No defaults or nullable types, so every field must be supplied.
 */
@Keep
data class NetworkFieldType(
    @field:c_2("field_type_id") var fieldTypeId: String,
    @field:c_2("field_category") var fieldCategory: String,
    @field:c_2("is_mandatory") var isMandatory: Boolean,
    @field:c_2("field_type_name") var fieldTypeName: String
)
