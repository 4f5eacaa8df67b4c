/*
 * Gson model of an account. legalAgreement has no default, so there is no no-arg constructor, and
 * absent users may stay null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAccountDetails(
    @field:SerializedName("account_id") var accountId: String? = null,
    @field:SerializedName("legal_agreement") var legalAgreement: String,
    @field:SerializedName("users") var users: List<NetworkUser>? = arrayListOf()
)
