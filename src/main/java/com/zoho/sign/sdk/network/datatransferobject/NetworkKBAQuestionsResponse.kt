package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.JsonKeyName

@Keep
data class NetworkKBAQuestionsResponse(
    @JsonKeyName("kba_questions")
    var kbaQuestions: NetworkKBAQuestions
) : NetworkSignSDKApiResponse()
