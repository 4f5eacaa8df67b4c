/*
 * Response body whose accounts key holds the account details, typed as a
 * NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class  NetworkAccountDetailsResponse(
    @field:SerializedName("accounts") val accounts: NetworkAccountDetails
) : NetworkSignSDKApiResponse()
