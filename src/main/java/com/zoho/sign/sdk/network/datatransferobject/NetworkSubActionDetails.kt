package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * A missing "sub_actions" key yields an empty list, never null.
 */
@Keep
data class NetworkSubActionDetails(
    @ExposedField
    @JsonKeyName("sub_actions")
    val subActionDetails: List<NetworkSubActionDetail> = emptyList()
): NetworkSignSDKApiResponse()
