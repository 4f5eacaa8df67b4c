/*
 * Wraps a NetworkTemplateConstructField under the data key of an SDK API response. The field
 * defaults to null, and asDomainModel then returns null.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplateConstructFieldResponse(
        @Expose
        @SerializedName("data")
        val constructField : NetworkTemplateConstructField? = null,
): NetworkSignSDKApiResponse()
