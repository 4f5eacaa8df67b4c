package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * All flags default to false. predefinedReasons starts as an empty list but is nullable, so
 * callers must handle null.
 */
@Keep
data class NetworkVisibleSignatureSettings(
    @ExposedField @JsonKeyName("visible_sign") var visibleSignEnabled: Boolean = false,
    @ExposedField @JsonKeyName("allow_reason_visible_sign") var allowReason: Boolean = false,
    @ExposedField @JsonKeyName("allow_custom_signer_reason_visible_sign") var allowCustomReason: Boolean = false,
    @ExposedField @JsonKeyName("allow_predefined_reason_visible_sign") var allowPredefinedReason: Boolean = false,
    @ExposedField @JsonKeyName("predefined_reasons_visible_sign") var predefinedReasons: List<String>? = listOf()
)
