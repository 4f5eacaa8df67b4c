package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse

import uc.a_2
import uc.c_2

/**
 * requestCount defaults to null, so the no-argument constructor leaves it unset.
 */
@Keep
data class NetworkRequestCountResponse(
    @a_2
    @c_2("request_count")
    val requestCount: RequestCount? = null
) : ZSNetworkApiResponse()
