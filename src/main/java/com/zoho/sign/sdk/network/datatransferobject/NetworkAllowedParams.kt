/*
 * Carries two flags that Gson reads from the request_id and action_id keys.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both flags are nullable, so callers must handle null separately from false.
 */
@Keep
data class NetworkAllowedParams(
    @Expose @SerializedName("request_id") val appendRequestId :Boolean? = false,
    @Expose @SerializedName("action_id") val appendActionId: Boolean? = false
)
