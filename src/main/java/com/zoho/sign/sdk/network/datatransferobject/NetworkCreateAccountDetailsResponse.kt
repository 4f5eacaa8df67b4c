/*
 * Carries the "accounts" JSON object, read by Gson, as a kind of NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCreateAccountDetailsResponse(
    @SerializedName("accounts")
    val accounts: NetworkAccounts
) : NetworkSignSDKApiResponse()
