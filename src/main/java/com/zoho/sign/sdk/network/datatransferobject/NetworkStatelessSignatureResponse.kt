package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.JsonKeyName

/**
 * Null when "stateless_signature" is absent; asDomainModel passes that null through.
 */
@Keep
data class NetworkStatelessSignatureResponse(
    @JsonKeyName("stateless_signature")
    var statelessSignature: StatelessSignature? = null
): NetworkSignSDKApiResponse()
