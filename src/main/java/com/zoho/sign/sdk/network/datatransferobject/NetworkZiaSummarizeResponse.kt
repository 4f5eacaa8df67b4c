package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import json.ExposedField
import json.JsonKeyName

/**
 * summary stays null when the response lacks that key.
 */
@Keep
data class NetworkZiaSummarizeResponse(
    @ExposedField @JsonKeyName("summary") var summary: String? = null
) : NetworkSignSDKApiResponse()
