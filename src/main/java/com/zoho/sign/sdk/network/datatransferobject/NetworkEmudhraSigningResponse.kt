/*
 * Wraps the signing data object on top of what NetworkSignSDKApiResponse carries.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkEmudhraSigningResponse(
    @field:SerializedName("data")
    var emudhraResponseData: NetworkEmudhraData? = null
    ):NetworkSignSDKApiResponse()
