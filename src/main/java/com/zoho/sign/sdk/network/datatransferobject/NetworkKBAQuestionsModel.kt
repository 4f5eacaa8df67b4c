package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.JsonKeyName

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
