/*
 * Gson reads the kba_questions object into kbaQuestions, extending NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkKBAQuestionsResponse(
    @SerializedName("kba_questions")
    var kbaQuestions: NetworkKBAQuestions
) : NetworkSignSDKApiResponse()
