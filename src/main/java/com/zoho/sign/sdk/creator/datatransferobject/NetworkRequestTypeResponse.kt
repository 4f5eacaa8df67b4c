package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import network.BaseNetworkResponse

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Network response model for fetching a list of request types
 *
 * @property requestTypes List of request type details
 */
@Keep
data class NetworkRequestTypeResponse(
    @field:a_2
    @c_2("request_types")
    val requestTypes: List<NetworkRequestType> = emptyList()
) : BaseNetworkResponse()
