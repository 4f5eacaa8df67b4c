/*
 * Wraps the "request_types" array and defaults to an empty list when built without one.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkRequestTypesResponse(
    @Expose
    @SerializedName("request_types")
    val requestTypes: List<NetworkRequestType> = emptyList()
):NetworkSignSDKApiResponse()
