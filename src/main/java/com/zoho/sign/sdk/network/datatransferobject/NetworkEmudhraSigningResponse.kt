package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

/**
 * The payload sits under "data" and may be absent.
 */
@Keep
data class NetworkEmudhraSigningResponse(
    @field:serialization.JsonKeyName("data")
    var emudhraResponseData: NetworkEmudhraData? = null
    ):NetworkSignSDKApiResponse()
