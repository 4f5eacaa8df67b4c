/*
 * Holds one dropdown option, with each property bound by Gson to a snake_case JSON key.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import com.google.gson.annotations.Expose as Exposed
import com.google.gson.annotations.SerializedName as SerializedKey

import androidx.annotation.Keep

/**
 * The Expose and SerializedName annotations are imported under aliases, and every property is
 * marked exposed, so all of them are kept when Gson filters out unexposed fields.
 */
@Keep
data class NetworkDropDownValue (
    @Exposed @SerializedKey("id") var id: Int,
    @Exposed @SerializedKey("dropdown_value_id") var dropdownValueId: String,
    @Exposed @SerializedKey("dropdown_order") var dropdownOrder: Int,
    @Exposed @SerializedKey("dropdown_value") var dropdownValue: String,
    @Exposed @SerializedKey("is_deleted") var isDeleted: Boolean = false,
)
