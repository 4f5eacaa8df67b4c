package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Properties are named apart from their keys: signature reads visible_signature_bytes, initial
 * reads visible_initial_bytes.
 */
@Keep
data class NetworkTemplateConstructField(
    @ExposedField
    @JsonKeyName("visible_signature_bytes")
    val signature: String? = null,

    @ExposedField
    @JsonKeyName("visible_initial_bytes")
    val initial: String? = null,
)
