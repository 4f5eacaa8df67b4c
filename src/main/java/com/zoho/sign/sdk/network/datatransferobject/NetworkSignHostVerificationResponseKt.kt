/*
 * Keeps only the first host's validity and active flags; a null or empty hosts list yields null
 * instead.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainHost

internal fun NetworkSignHostVerificationResponse.asDomainModel(): DomainHost? {
    return if(!this.hosts.isNullOrEmpty()) this.hosts[0].run {
        DomainHost(
            isValidHost = isValidHost,
            isActive = isActive
        )
    } else null
}
