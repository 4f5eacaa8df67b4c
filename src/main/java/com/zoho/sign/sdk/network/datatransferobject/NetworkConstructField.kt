package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so readers must check each one.
 */
@Keep
data class NetworkConstructField(
    @c_2("visible_signature_bytes")
    val signature: String? = null,
    @c_2("visible_initial_bytes")
    val initial: String? = null
)
