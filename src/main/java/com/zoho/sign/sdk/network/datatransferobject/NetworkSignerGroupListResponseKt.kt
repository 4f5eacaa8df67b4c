/*
 * Turns a signing-group list reply into DomainSignerGroup values holding each group's name, count
 * and id, passed positionally in that order.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup

fun NetworkSignerGroupListResponse.asDomainModel(): List<DomainSignerGroup> {
    return data.map {
        DomainSignerGroup(
            it.signingGroupName,
            it.signingGroupCount,
            it.signingGroupId
        )
    }

}
