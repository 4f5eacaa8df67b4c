package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Extends the SDK response base, not ZSNetworkApiResponse; constructField defaults to null.
 */
@Keep
data class NetworkTemplateConstructFieldResponse(
        @ExposedField
        @JsonKeyName("data")
        val constructField : NetworkTemplateConstructField? = null,
): NetworkSignSDKApiResponse()
