package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import uc.ExposedField
import uc.JsonKeyName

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
