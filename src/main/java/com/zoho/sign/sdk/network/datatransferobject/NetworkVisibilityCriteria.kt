/*
 * Describes a visibility rule read from JSON as an action, a condition type and a list of
 * conditions, all nullable and null when absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkVisibilityCriteria(
    @Expose @SerializedName("action") var action: String? = null,
    @Expose @SerializedName("condition_type") var conditionType: String? = null,
    @Expose @SerializedName("conditions") var conditions: ArrayList<NetworkCondition>? = null
)
