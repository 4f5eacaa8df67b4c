/*
 * Read-only provider record; every property has a default, so an instance can be built with no
 * arguments.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequestAllowedCloudProvider(

    val certType: Int = 0,
    
    val allowRemoteSigners: Boolean = false,
    
    val cloudProviderName: String? = null,
    
    val cloudProviderId: Int = 0,
    
    val allowOrgUsers: Boolean = false,
    
    val iconUrl: String = ""
)
