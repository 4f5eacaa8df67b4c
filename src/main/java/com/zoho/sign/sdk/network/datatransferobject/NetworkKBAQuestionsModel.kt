package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * No defaults, so answer, type and prompt must all be supplied at construction.
 */
@Keep
data class NetworkKBAQuestionsModel constructor(
    @JsonKeyName("answer")
    var answer: List<String>,
    @JsonKeyName("type")
    var type: String,
    @JsonKeyName("prompt")
    var prompt: String
)
