package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * createdTime, ZSOID and orgName must be supplied; the account id and both lists have defaults.
 */
@Keep
data class NetworkAccounts(
    @c_2("created_time")
    val createdTime: Long,
    @c_2("account_id")
    var accountId: String? = null,
    @c_2("organizations")
    var organizationList: List<NetworkOrganization> = listOf(),
    @c_2("ZSOID")
    val ZSOID: String,
    @c_2("org_name")
    val orgName: String,
    @c_2("users")
    val users: List<NetworkUser> = listOf(),
)
