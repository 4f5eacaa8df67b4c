/*
 * Wraps a list of NetworkTweet entries with the response code and status. The defaults are 0, an
 * empty list and an empty string.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTweetsResponse(
    @Expose
    @SerializedName("code")
    val code: Int = 0,
    @Expose
    @SerializedName("data")
    val data: List<NetworkTweet> = listOf(),
    @Expose
    @SerializedName("status")
    val status: String = "",
)
