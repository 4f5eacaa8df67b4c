/*
 * Maps the network app-details response to DomainAppDetails, carrying androidUpdateMessage into
 * androidUpdateMsg.
 */
@file:JvmName("DomainAppDetailsKt")

package com.zoho.sign.zohosign.network.domainmodel

import com.zoho.sign.zohosign.network.datatransferobject.NetworkAppDetailsResponse

fun NetworkAppDetailsResponse.asDomainModel(): DomainAppDetails? {
    // A null appDetails gives null, not an empty object.
    return appDetails?.run {
        com.zoho.sign.zohosign.network.domainmodel.DomainAppDetails(
            androidMinBuild = this.androidMinBuild,
            androidUpdateMsg = this.androidUpdateMessage
        )
    }
}
