package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * data stays null when the response omits that key.
 */
@Keep
data class NetworkZiaHighlightResponse(
    @ExposedField @JsonKeyName("data") var data: String? = null
) : NetworkSignSDKApiResponse()
