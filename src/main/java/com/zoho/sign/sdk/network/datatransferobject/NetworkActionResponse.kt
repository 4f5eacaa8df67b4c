package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * action defaults to null when the response has no actions.
 */
@Keep
data class NetworkActionResponse(
    @c_2("actions")
    val action: NetworkAction? = null,
) : NetworkSignSDKApiResponse()
