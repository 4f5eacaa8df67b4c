package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import json.ExposedField
import json.JsonKeyName

/**
 * data stays null when the response omits that key.
 */
@Keep
data class NetworkZiaHighlightResponse(
    @ExposedField @JsonKeyName("data") var data: String? = null
) : NetworkSignSDKApiResponse()
