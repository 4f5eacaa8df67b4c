package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * summary stays null when the response lacks that key.
 */
@Keep
data class NetworkZiaSummarizeResponse(
    @ExposedField @JsonKeyName("summary") var summary: String? = null
) : NetworkSignSDKApiResponse()
