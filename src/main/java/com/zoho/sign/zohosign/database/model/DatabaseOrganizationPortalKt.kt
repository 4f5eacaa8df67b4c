/*
 * Maps stored organization portals to DomainOrganization in list order, copying eight fields one
 * to one, while userTableId is not passed on.
 */
package com.zoho.sign.zohosign.database.model

import com.zoho.sign.sdk.network.domainmodel.DomainOrganization

fun List<DatabaseOrganizationPortal>.asDomainModel():List<DomainOrganization>{
    return map {
        DomainOrganization(
            isAdmin = it.isAdmin,
            createdTime =  it.createdTime,
            orgId = it.orgId,
            licenseType = it.licenseType,
            orgName = it.orgName,
            isDefault = it.isDefault,
            planId = it.planId,
            planName = it.planName
        )
    }
}
