/*
 * Holds visible-signature settings from JSON: whether visible signing is on, which kinds of
 * signing reason are allowed, and the predefined reasons to offer.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The flags default to false and the reason list defaults to empty when their keys are missing.
 */
@Keep
data class NetworkVisibleSignatureSettings(
    @Expose @SerializedName("visible_sign") var visibleSignEnabled: Boolean = false,
    @Expose @SerializedName("allow_reason_visible_sign") var allowReason: Boolean = false,
    @Expose @SerializedName("allow_custom_signer_reason_visible_sign") var allowCustomReason: Boolean = false,
    @Expose @SerializedName("allow_predefined_reason_visible_sign") var allowPredefinedReason: Boolean = false,
    @Expose @SerializedName("predefined_reasons_visible_sign") var predefinedReasons: List<String>? = listOf()
)
