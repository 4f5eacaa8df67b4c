package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * No defaults here, so uniqueId and questions must both be supplied.
 */
@Keep
data class NetworkKBAQuestions(
    @field:c_2("unique_id") var uniqueId: Long,
    @field:c_2("questions") var questions: List<NetworkKBAQuestionsModel>,
)
