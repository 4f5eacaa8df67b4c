/*
 * Bundles an organization's email and name with a list of DomainOrganization entries, which is
 * empty unless one is passed.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization

@Keep
data class DomainOrgDetails(
    val orgEmail: String,
    val orgName: String,
    val organizationList: List<DomainOrganization> = listOf()
)
