package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import uc.ExposedField
import uc.JsonKeyName

/**
 * signUrl is nullable and defaults to null, so callers must handle a missing URL.
 */
@Keep
data class NetworkSigningUrlResponse(
        @ExposedField
        @JsonKeyName("sign_url")
        var signUrl : String? = null
): ZSNetworkApiResponse()
