package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import uc.ExposedField
import uc.JsonKeyName

/**
 * Extends the SDK response base, not ZSNetworkApiResponse; constructField defaults to null.
 */
@Keep
data class NetworkTemplateConstructFieldResponse(
        @ExposedField
        @JsonKeyName("data")
        val constructField : NetworkTemplateConstructField? = null,
): NetworkSignSDKApiResponse()
