package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field is nullable, so a payload without action, condition_type or conditions yields nulls.
 */
@Keep
data class NetworkVisibilityCriteria(
    @ExposedField @JsonKeyName("action") var action: String? = null,
    @ExposedField @JsonKeyName("condition_type") var conditionType: String? = null,
    @ExposedField @JsonKeyName("conditions") var conditions: ArrayList<NetworkCondition>? = null
)
