package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import uc.ExposedField
import uc.JsonKeyName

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
