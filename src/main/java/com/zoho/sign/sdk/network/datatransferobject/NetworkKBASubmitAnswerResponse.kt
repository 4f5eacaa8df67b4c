/*
 * Gson reads the kba_result string of a response into result, extending NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkKBASubmitAnswerResponse(
    @SerializedName("kba_result")
    var result: String
) : NetworkSignSDKApiResponse()
