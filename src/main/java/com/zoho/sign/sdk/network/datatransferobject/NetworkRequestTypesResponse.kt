package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept through code shrinking. requestTypes defaults to an empty list.
 */
@Keep
data class NetworkRequestTypesResponse(
    @a_2
    @c_2("request_types")
    val requestTypes: List<NetworkRequestType> = emptyList()
):NetworkSignSDKApiResponse()
