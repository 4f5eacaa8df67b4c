package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * The "requests" key holds one NetworkRequest, which is required and has no default.
 */
@Keep
data class NetworkRequestFromSignFormUrlResponse(
    @ExposedField
    @JsonKeyName("requests")
    var data: NetworkRequest
) : ZSNetworkApiResponse()
