/*
 * Turns the URL response into its domain model, passing the possibly null URL through unchanged.
 */
@file:JvmName("NetworkSignFormUrlResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormUrl

fun NetworkSignFormUrlResponse.asDomainModel(): DomainSignFormUrl {
    return DomainSignFormUrl(this.signFormUrl)
}
