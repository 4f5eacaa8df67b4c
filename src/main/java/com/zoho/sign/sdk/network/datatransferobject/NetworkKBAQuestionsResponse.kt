package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkKBAQuestionsResponse(
    @JsonKeyName("kba_questions")
    var kbaQuestions: NetworkKBAQuestions
) : NetworkSignSDKApiResponse()
