/*
 * Holds one KBA question as Gson reads it from JSON: its prompt text, its type and its list of
 * answer strings.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkKBAQuestionsModel constructor(
    @SerializedName("answer")
    var answer: List<String>,
    @SerializedName("type")
    var type: String,
    @SerializedName("prompt")
    var prompt: String
)
