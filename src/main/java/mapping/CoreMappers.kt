package mapping

import com.zoho.sign.sdk.database.toDomainManualSigning
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.sdk.profile.entity.DatabaseSubAction

/**
 * Keeps the input order and size. A null actionType, recipientName or actionStatus becomes an
 * empty string, while null nested objects stay null.
 */
fun List<DatabaseSubAction>.toSubActions(): List<DomainSubAction> {
    // map builds a new list, so an empty input yields an empty list and the receiver is not
    // modified.
    return map {
        DomainSubAction(
            verifyRecipient = it.verifyRecipient,
            actionType = it.actionType.nullToEmpty(),
            recipientEmail = it.recipientEmail,
            requestStatus = it.requestStatus,
            sendCompletedDocument = it.sendCompletedDocument,
            allowSigning = it.allowSigning,
            recipientPhoneNumber = it.recipientPhoneNumber,
            isBulk = it.isBulk,
            actionId = it.actionId,
            requestId = it.requestId,
            isBlocked = it.isBlocked,
            isRevoked = it.isRevoked,
            isEmbedded = it.isEmbedded,
            signingOrder = it.signingOrder,
            recipientName = it.recipientName.nullToEmpty(),
            actionStatus = it.actionStatus.nullToEmpty(),
            isSigningGroup = it.isSigningGroup,
            recipientCountryCode = it.recipientCountryCode,
            recipientCountryCodeISO = it.recipientCountryCodeISO,
            privateNotes = it.privateNotes,
            privateMessage = it.privateMessage,
            verificationType = it.verificationType,
            verificationCode = it.verificationCode,
            inPersonName = it.inPersonName,
            inPersonEmail = it.inPersonEmail,
            isHost = it.isHost,
            role = it.role,
            hasPayment = it.hasPayment,
            fields = it.fields.toFields(),
            manualSigning = it.manualSign?.toDomainManualSigning(),
            ownerFirstName = it.ownerFirstName,
            cloudProviderName = it.cloudProviderName,
            cloudProviderId = it.cloudProviderId,
            deliveryMode = it.deliveryMode,
            language = it.language,
            paymentDetails = it.paymentDetails?.toPaymentDetails(),
            resetFailedAttempts = it.resetFailedAttempts,
            isAgreed = it.isAgreed,
            recipientSpecified = it.recipientSpecified,
            isSubAction = it.isSubAction
        )
    }
}
