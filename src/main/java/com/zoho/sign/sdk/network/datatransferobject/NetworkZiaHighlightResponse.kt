/*
 * A response carrying one nullable string from the data key, on top of the
 * NetworkSignSDKApiResponse fields.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkZiaHighlightResponse(
    @Expose @SerializedName("data") var data: String? = null
) : NetworkSignSDKApiResponse()
