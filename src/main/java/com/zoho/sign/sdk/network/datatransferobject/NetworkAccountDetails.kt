package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * legalAgreement has no default, so it must always be supplied.
 */
@Keep
data class NetworkAccountDetails(
    @field:JsonKeyName("account_id") var accountId: String? = null,
    @field:JsonKeyName("legal_agreement") var legalAgreement: String,
    @field:JsonKeyName("users") var users: List<NetworkUser>? = arrayListOf()
)
