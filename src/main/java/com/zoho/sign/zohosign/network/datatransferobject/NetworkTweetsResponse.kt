package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import uc.ExposedField
import uc.JsonKeyName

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
