/*
 * Gson model of a request-count reply, built on the shared API response type.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * requestCount defaults to null, so callers must handle a reply without request_count.
 */
@Keep
data class NetworkRequestCountResponse(
    @Expose
    @SerializedName("request_count")
    val requestCount: RequestCount? = null
) : ZSNetworkApiResponse()
