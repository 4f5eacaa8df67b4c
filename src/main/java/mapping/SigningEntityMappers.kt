package mapping

import com.zoho.sign.sdk.network.domainmodel.DomainPaymentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.profile.entity.DatabasePaymentDetails
import com.zoho.sign.sdk.profile.entity.DatabaseSigningGroup
import com.zoho.sign.sdk.profile.entity.DatabaseSigningGroupRecipient

/**
 * Pure functions that project payment and signing-group entities
 * back into their domain counterparts. No I/O, no mutation.
 */

fun DatabasePaymentDetails.toPaymentDetails(): DomainPaymentDetails {
    return DomainPaymentDetails(
        paymentStatus = paymentStatus,
        paymentAmount = paymentAmount,
        gatewayTransactionId = gatewayTransactionId
    )
}

/**
 * A null recipients list stays null in the domain group rather than becoming an empty list.
 */
fun DatabaseSigningGroup.toSigningGroup(): DomainSignerGroup {
    return DomainSignerGroup(
        signingGroupName = signingGroupName,
        signingGroupCount = signingGroupCount,
        signingGroupId = signingGroupId,
        recipients = recipients?.filterNotNull()?.toRecipientDetails()
    )
}

/**
 * Keeps the input order and size, so an empty list gives an empty list.
 * The stored actionStatus is kept as the domain actionStatus.
 */
fun List<DatabaseSigningGroupRecipient>.toRecipientDetails(): List<DomainRecipientDetails> {
    return map { recipient ->
        DomainRecipientDetails(
            recipientId = recipient.recipientId,
            actionStatus = recipient.actionStatus,
            recipientEmail = recipient.recipientEmail,
            recipientName = recipient.recipientName,
            recipientPhoneNumber = recipient.recipientPhoneNumber,
            recipientCountryCodeIso = recipient.recipientCountryCodeISO
        )
    }
}
