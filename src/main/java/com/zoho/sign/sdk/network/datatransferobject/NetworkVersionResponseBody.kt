/*
 * Gson wrapper for a response whose versions key holds one NetworkVersions object, sharing the
 * NetworkSignSDKApiResponse base type.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkVersionResponseBody(
    @Expose
    @SerializedName("versions")
    val version : NetworkVersions
) : NetworkSignSDKApiResponse()
