/*
 * Gson model carrying the visible signature and initial bytes as nullable strings, null when the
 * keys are absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkConstructField(
    @SerializedName("visible_signature_bytes")
    val signature: String? = null,
    @SerializedName("visible_initial_bytes")
    val initial: String? = null
)
