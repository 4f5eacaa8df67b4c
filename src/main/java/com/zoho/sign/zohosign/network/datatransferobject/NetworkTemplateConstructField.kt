/*
 * Carries a template's signature and initial values as strings, read from the
 * visible_signature_bytes and visible_initial_bytes keys; both default to null.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplateConstructField(
    @Expose
    @SerializedName("visible_signature_bytes")
    val signature: String? = null,

    @Expose
    @SerializedName("visible_initial_bytes")
    val initial: String? = null,
)
