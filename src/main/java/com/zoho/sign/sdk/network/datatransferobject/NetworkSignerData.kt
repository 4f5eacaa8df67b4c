package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Unlike neighbouring DTOs, fields lack ExposedField and default to null.
 */
@Keep
data class NetworkSignerData(
    @field:JsonKeyName(value = "visible_initial_bytes")
    var initial: String? = null,

    @field:JsonKeyName(value = "visible_signature_bytes")
    var signature: String? = null,
)
