/*
 * Turns a parsed sub-action reply into a list of DomainSubActionDetail, one per network item and
 * in the same order.
 */
@file:JvmName("NetworkSubActionDetailsKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail

fun NetworkSubActionDetails.asDomainModel(): List<DomainSubActionDetail> {
    // An empty source list returns a fresh empty list without mapping.
    if (subActionDetails.isEmpty()) {
        return listOf()
    } else {
        return this.subActionDetails.map {
            // Each field is copied under the same name, so nulls pass through unchanged; for
            // example, an item whose recipientEmail is null yields a domain item with a null
            // recipientEmail.
            DomainSubActionDetail(
                role = it.role,
                recipientEmail = it.recipientEmail,
                recipientName = it.recipientName,
                actionId = it.actionId,
                actionStatus = it.actionStatus,
                recipientPhoneNumber = it.recipientPhoneNumber,
                recipientCountryCode = it.recipientCountryCode,
                recipientCountryCodeISO = it.recipientCountryCodeISO,
                hasSmsMode = it.hasSmsMode,
                message = it.message
            )
        }
    }
}
