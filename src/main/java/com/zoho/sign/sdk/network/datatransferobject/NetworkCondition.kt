package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments.
 */
@Keep
data class NetworkCondition(
    @field:a_2
    @c_2("field_label")
    var fieldLabel: String = "",
    @field:a_2
    @c_2("value")
    var value: String = "",
    @field:a_2
    @c_2("condition_id")
    var conditionId : String = "",
    @field:a_2
    @c_2("operator")
    var operator: String = "",
)
