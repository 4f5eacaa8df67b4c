package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike neighbouring DTOs, fields lack Expose and default to null.
 */
@Keep
data class NetworkSignerData(
    @field:SerializedName(value = "visible_initial_bytes")
    var initial: String? = null,

    @field:SerializedName(value = "visible_signature_bytes")
    var signature: String? = null,
)
