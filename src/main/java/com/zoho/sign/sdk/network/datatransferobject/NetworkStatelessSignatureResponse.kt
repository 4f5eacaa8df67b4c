/*
 * Wraps the stateless_signature object of an API reply; it stays null when that key is absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkStatelessSignatureResponse(
    @SerializedName("stateless_signature")
    var statelessSignature: StatelessSignature? = null
): NetworkSignSDKApiResponse()
