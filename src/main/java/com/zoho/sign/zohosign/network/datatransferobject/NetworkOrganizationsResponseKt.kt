/*
 * Converts organization API responses into domain models. The detail response becomes one
 * DomainOrgDetails holding an email, a name and its organizations, and the list response becomes a
 * list of DomainOrganization. Both paths copy the same eight members for each organization and
 * keep the input order.
 */
@file:JvmName("NetworkOrganizationsResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.network.domainmodel.DomainOrgDetails

/**
 * Email and name pass through nullToEmpty. A missing orgDetails, or a null or empty organization
 * list, takes the first branch and yields an empty list.
 */
fun NetworkOrganizationDetailResponse.asDomainModel():DomainOrgDetails{
    return DomainOrgDetails(
        orgEmail = nullToEmpty(this?.orgDetails?.orgEmail),
        orgName = nullToEmpty(this?.orgDetails?.orgName),
        organizationList = if (this.orgDetails?.organizationList.isNullOrEmpty()){
            emptyList()
        }else{
            // The !! is reached only after isNullOrEmpty has ruled out null, so it cannot throw
            // here.
            this.orgDetails?.organizationList!!.map {
                DomainOrganization(
                orgId = it.orgId,
                orgName = it.orgName,
                licenseType = it.licenseType,
                isDefault = it.isDefault,
                isAdmin = it.isAdmin,
                createdTime =it.createdTime,
                planName = it.planName,
                planId = it.planId
            ) }
        }
    )
}
fun NetworkOrganizationsResponse.asDomainModel():List<DomainOrganization>{
    // map keeps server order, so an empty organizationList gives an empty result.
    return this.organizationList.map {
        DomainOrganization(
            orgId = it.orgId,
            orgName = it.orgName,
            licenseType = it.licenseType,
            isDefault = it.isDefault,
            isAdmin = it.isAdmin,
            createdTime =it.createdTime,
            planName = it.planName,
            planId = it.planId
        ) }
}
