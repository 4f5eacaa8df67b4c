package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * signUrl is nullable and defaults to null, so callers must handle a missing URL.
 */
@Keep
data class NetworkSigningUrlResponse(
        @ExposedField
        @JsonKeyName("sign_url")
        var signUrl : String? = null
): ZSNetworkApiResponse()
