package com.zoho.sign.zohosign.database.model

import com.zoho.sign.sdk.database.toDomainManualSigning
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import mapping.toFields
import mapping.toPaymentDetails
import mapping.toSigningGroup
import mapping.toSubActions

/**
 * Maps each action one-to-one and keeps the list order; an empty list gives an empty list. A null
 * actionType, recipientName or actionStatus becomes an empty string, while null nested objects
 * stay null.
 */
fun List<DatabaseAction>.asDomainModel(): List<DomainAction> {
    return map {
        // The leading arguments are positional, so they must follow DomainAction's parameter
        // order. Reordering that constructor would silently swap values of the same type.
        DomainAction(
            it.verifyRecipient, it.actionType.nullToEmpty(), it.recipientEmail, it.requestStatus,
            it.sendCompletedDocument, it.allowSigning, it.recipientPhoneNumber, it.isBulk, it.actionId,
            it.signingGroup?.toSigningGroup(), it.requestId, it.isBlocked, it.isRevoked,
            it.isEmbedded, it.signingOrder, it.recipientName.nullToEmpty(), it.actionStatus.nullToEmpty(),
            it.isSigningGroup, it.recipientCountryCode, it.recipientCountryCode, it.privateNotes,
            it.privateMessage, it.verificationType, it.verificationCode, it.inPersonName, it.inPersonEmail,
            it.isHost, it.role, it.hasPayment, it.fields.toFields(), it.manualSign?.toDomainManualSigning(),
            it.ownerFirstName, it.cloudProviderName, it.cloudProviderId, deliveryMode = it.deliveryMode,
            language = it.language, paymentDetails = it.paymentDetails?.toPaymentDetails(),
            resetFailedAttempts = it.resetFailedAttempts, isAgreed = it.isAgreed,
            subActions = it.subActions?.toSubActions()
        )
    }
}
