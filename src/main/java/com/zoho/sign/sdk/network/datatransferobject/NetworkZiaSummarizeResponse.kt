/*
 * A response holding the text from the summary key, or null when that key is absent, on top of the
 * NetworkSignSDKApiResponse fields.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkZiaSummarizeResponse(
    @Expose @SerializedName("summary") var summary: String? = null
) : NetworkSignSDKApiResponse()
