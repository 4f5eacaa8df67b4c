/*
 * Holds the result string of a subscription API response. The Gson annotations are imported here
 * under the aliases ExposedField and JsonKeyName.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkSubscriptionResponse(
        @ExposedField
        @JsonKeyName("result")
        val result: String
): ZSNetworkApiResponse()
