/*
 * Gson response wrapper for the contacts list, which defaults to empty when the key is missing.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkContactResponse(
    @SerializedName("contacts")
    val contacts: List<NetworkUserContact> = arrayListOf()
): NetworkSignSDKApiResponse()
