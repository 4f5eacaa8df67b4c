package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields are nullable with false defaults, so readers must handle null as well as false.
 */
@Keep
data class NetworkAllowedParams(
    @a_2 @c_2("request_id") val appendRequestId :Boolean? = false,
    @a_2 @c_2("action_id") val appendActionId: Boolean? = false
)
