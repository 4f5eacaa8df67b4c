/*
 * Gson reads the JSON sign_id field into signId, which stays null when the response omits it.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkRefreshedSignIdResponse(
    @SerializedName("sign_id") var signId: String? = null
) : NetworkSignSDKApiResponse()
