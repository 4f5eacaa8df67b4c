package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * constructField defaults to null, which makes asDomainModel return null.
 */
@Keep
data class NetworkConstructFieldResponse(
    @c_2("data")
    val constructField: NetworkConstructField? = null
): NetworkSignSDKApiResponse()
