/*
 * Carries the string under the response's data key, on top of NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data stays null when the key is missing.
 */
@Keep
data class NetworkAskZiaResponse(
    @Expose @SerializedName("data")
    var data: String?=null
):NetworkSignSDKApiResponse()
