/*
 * Deserializes the sub_actions array of an API reply into NetworkSubActionDetail items; an absent
 * key leaves the default empty list.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSubActionDetails(
    @Expose
    @SerializedName("sub_actions")
    val subActionDetails: List<NetworkSubActionDetail> = emptyList()
): NetworkSignSDKApiResponse()
