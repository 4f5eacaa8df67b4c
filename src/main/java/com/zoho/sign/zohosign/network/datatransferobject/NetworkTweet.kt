/*
 * Holds one message from a JSON list with its creation time, id and text. The message key is
 * stored as tweet, and every field defaults to an empty string.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTweet(
    @Expose
    @SerializedName("created_at")
    val createdAt: String = "",
    @Expose
    @SerializedName("id")
    val id: String = "",
    @Expose
    @SerializedName("message")
    val tweet: String = "",
)
