/*
 * Describes one option of a dropdown field, with its id, display value, sort order and deleted
 * flag taken from snake_case JSON keys.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The two string fields default to empty strings but are nullable, so readers must still handle
 * null.
 */
@Keep
data class NetworkDropDownValue(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("dropdown_value_id") val dropdownValueId: String? = "",
    @SerializedName("dropdown_order") val dropdownOrder: Int = 0,
    @SerializedName("dropdown_value") val dropdownValue: String? = "",
    @SerializedName("is_deleted") val isDeleted: Boolean = false
)
