/*
 * Holds one field type parsed by Gson, each property bound to its snake_case JSON key; Gson sets
 * fields by reflection, so a missing key can still leave a non-null String null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkFieldType(
    @field:SerializedName("field_type_id") var fieldTypeId: String,
    @field:SerializedName("field_category") var fieldCategory: String,
    @field:SerializedName("is_mandatory") var isMandatory: Boolean,
    @field:SerializedName("field_type_name") var fieldTypeName: String
)
