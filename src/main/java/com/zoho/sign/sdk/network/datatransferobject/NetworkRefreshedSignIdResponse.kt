package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.JsonKeyName

@Keep
data class NetworkRefreshedSignIdResponse(
    @JsonKeyName("sign_id") var signId: String? = null
) : NetworkSignSDKApiResponse()
