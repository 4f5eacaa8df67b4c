package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Each field defaults to an empty string, never null; tweet reads message.
 */
@Keep
data class NetworkTweet(
    @ExposedField
    @JsonKeyName("created_at")
    val createdAt: String = "",
    @ExposedField
    @JsonKeyName("id")
    val id: String = "",
    @ExposedField
    @JsonKeyName("message")
    val tweet: String = "",
)
