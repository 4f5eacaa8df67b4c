/*
 * Carries a created account's details; accountId and organizationList are mutable and default to
 * null and an empty list.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainCreateAccountDetails(
    val createdTime: Long,
    var accountId: String? = null,
    var organizationList:List<DomainOrganization> = emptyList(),
    val ZSOID: String,
    val orgName:String,
    val users:List<DomainUser> = emptyList()
)
