/*
 * Wraps the list of tweets that arrives under the JSON key data.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @Expose @SerializedName("data")
    val tweets:List<NetworkTweet> = emptyList()
)
