package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * A missing "sub_actions" key yields an empty list, never null.
 */
@Keep
data class NetworkSubActionDetails(
    @ExposedField
    @JsonKeyName("sub_actions")
    val subActionDetails: List<NetworkSubActionDetail> = emptyList()
): NetworkSignSDKApiResponse()
