/*
 * Holds one account record parsed from JSON by Gson, with its organizations and users; both lists
 * and accountId fall back to empty or null when the object is built from Kotlin code.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAccounts(
    @SerializedName("created_time")
    val createdTime: Long,
    @SerializedName("account_id")
    var accountId: String? = null,
    @SerializedName("organizations")
    var organizationList: List<NetworkOrganization> = listOf(),
    @SerializedName("ZSOID")
    val ZSOID: String,
    @SerializedName("org_name")
    val orgName: String,
    @SerializedName("users")
    val users: List<NetworkUser> = listOf(),
)
