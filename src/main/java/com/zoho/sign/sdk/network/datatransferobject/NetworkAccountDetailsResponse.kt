package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * accounts is non-nullable, and asDomainModel reads it without a null check.
 */
@Keep
data class  NetworkAccountDetailsResponse(
    @field:JsonKeyName("accounts") val accounts: NetworkAccountDetails
) : NetworkSignSDKApiResponse()
