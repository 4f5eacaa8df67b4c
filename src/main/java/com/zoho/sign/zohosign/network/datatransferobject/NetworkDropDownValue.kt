package com.zoho.sign.zohosign.network.datatransferobject

import C5.Exposed
import C5.SerializedKey

import androidx.annotation.Keep

/**
 * Only isDeleted has a constructor default (false), so the other four values must always be
 * supplied.
 */
@Keep
data class NetworkDropDownValue (
    @Exposed @SerializedKey("id") var id: Int,
    @Exposed @SerializedKey("dropdown_value_id") var dropdownValueId: String,
    @Exposed @SerializedKey("dropdown_order") var dropdownOrder: Int,
    @Exposed @SerializedKey("dropdown_value") var dropdownValue: String,
    @Exposed @SerializedKey("is_deleted") var isDeleted: Boolean = false,
)
