/*
 * Holds a KBA question set from JSON: a numeric unique_id paired with its list of question models.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkKBAQuestions(
    @field:SerializedName("unique_id") var uniqueId: Long,
    @field:SerializedName("questions") var questions: List<NetworkKBAQuestionsModel>,
)
