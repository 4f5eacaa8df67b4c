package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * requestCount defaults to null, so the no-argument constructor leaves it unset.
 */
@Keep
data class NetworkRequestCountResponse(
    @a_2
    @c_2("request_count")
    val requestCount: RequestCount? = null
) : ZSNetworkApiResponse()
