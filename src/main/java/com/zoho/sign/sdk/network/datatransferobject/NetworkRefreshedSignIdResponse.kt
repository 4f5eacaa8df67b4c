package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkRefreshedSignIdResponse(
    @JsonKeyName("sign_id") var signId: String? = null
) : NetworkSignSDKApiResponse()
