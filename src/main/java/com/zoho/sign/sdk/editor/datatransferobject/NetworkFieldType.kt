/*
 * Describes one field type by its id, category, name and whether it is mandatory.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must supply all four values.
 */
@Keep
data class NetworkFieldType (
    @SerializedName("field_type_id")
    var fieldTypeId: String,

    @SerializedName("field_category")
    var fieldCategory: String,

    @SerializedName("is_mandatory")
    var isMandatory: Boolean,

    @SerializedName("field_type_name")
    var fieldTypeName: String
)
