/*
 * Gson model of a condition whose four string fields default to empty when a key is missing;
 * @field:Expose targets the backing field that Gson inspects.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCondition(
    @field:Expose
    @SerializedName("field_label")
    var fieldLabel: String = "",
    @field:Expose
    @SerializedName("value")
    var value: String = "",
    @field:Expose
    @SerializedName("condition_id")
    var conditionId : String = "",
    @field:Expose
    @SerializedName("operator")
    var operator: String = "",
)
