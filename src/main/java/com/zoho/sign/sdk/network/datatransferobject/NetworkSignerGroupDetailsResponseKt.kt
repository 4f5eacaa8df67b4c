/*
 * Turns a signer-group details reply into one DomainRecipientDetails per recipient, dropping
 * paging and status fields; an empty recipient list gives an empty result.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails

fun NetworkSignerGroupDetailsResponse.asDomainModel(): List<DomainRecipientDetails> {
    return data.map {
        DomainRecipientDetails(
            it.recipientCountryCodeIso,
            it.recipientEmail,
            it.recipientName,
            it.recipientPhoneNumber,
            it.recipientId
        )
    }

}
