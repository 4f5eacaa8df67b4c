package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * The payload sits under "data" and may be absent.
 */
@Keep
data class NetworkEmudhraSigningResponse(
    @field:JsonKeyName("data")
    var emudhraResponseData: NetworkEmudhraData? = null
    ):NetworkSignSDKApiResponse()
