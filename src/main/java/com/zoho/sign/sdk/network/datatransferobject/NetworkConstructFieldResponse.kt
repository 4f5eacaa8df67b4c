/*
 * Gson response whose data key holds the construct field, left null when absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkConstructFieldResponse(
    @SerializedName("data")
    val constructField: NetworkConstructField? = null
): NetworkSignSDKApiResponse()
