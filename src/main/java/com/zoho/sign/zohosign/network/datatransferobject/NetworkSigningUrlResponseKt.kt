/*
 * Converts the signing URL response into a DomainSigningUrl and passes the possibly null URL
 * through unchanged.
 */
@file:JvmName("NetworkSigningUrlResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.zohosign.network.domainmodel.DomainSigningUrl

fun NetworkSigningUrlResponse.asDomainModel() : DomainSigningUrl{
    return DomainSigningUrl(signUrl = this.signUrl)
}
