package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * The "requests" key holds one NetworkRequest, which is required and has no default.
 */
@Keep
data class NetworkRequestFromSignFormUrlResponse(
    @ExposedField
    @JsonKeyName("requests")
    var data: NetworkRequest
) : ZSNetworkApiResponse()
