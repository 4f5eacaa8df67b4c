package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Defaults of 0, an empty list and "" let every field be omitted.
 */
@Keep
data class NetworkTweetsResponse(
    @ExposedField
    @JsonKeyName("code")
    val code: Int = 0,
    @ExposedField
    @JsonKeyName("data")
    val data: List<NetworkTweet> = listOf(),
    @ExposedField
    @JsonKeyName("status")
    val status: String = "",
)
