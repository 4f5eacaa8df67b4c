/*
 * Maps allowed cloud providers to domain objects, yielding an empty list for a null or empty list.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider

fun NetworkCloudProvidersResponse.asDomainModel() : List<DomainCloudProvider>{
    return if(!allowedCloudProviders.isNullOrEmpty()){
        // The !! is needed because a var property cannot be smart-cast after the isNullOrEmpty
        // check, and the fields pass positionally in constructor order.
        allowedCloudProviders!!.map {
            DomainCloudProvider(
                it.certificateType,
                it.creditsForSigning,
                it.allowedForSigners,
                it.allowRemoteSigners,
                it.allowOrgUsers,
                it.cloudProviderName,
                it.cloudProviderId,
                it.creditsForAccountCreation,
                it.iconUrl,
                it.allowedAccess
            )
        }
    }else {
        emptyList()
    }
}
