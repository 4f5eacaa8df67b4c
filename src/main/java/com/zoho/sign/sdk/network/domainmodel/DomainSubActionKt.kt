package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.atLeast
import com.zoho.sign.sdk.extension.toDeliveryModeType
import com.zoho.sign.sdk.extension.toRecipientActionType
import com.zoho.sign.sdk.extension.toStringOrDefault
import com.zoho.sign.sdk.extension.toVerificationType

/**
 * Maps each sub action to RecipientDetails in list order, and an empty list gives an empty result.
 * witnessOrder is the entry's list position. Every entry gets the same actionIdOfWitnessFor.
 * String-typed verification, action and delivery values go through toStringOrDefault before
 * conversion, so null input still reaches the converters. hasNextWitness is derived from position against
 * size.atLeast().
 */
fun List<DomainSubAction>.asRecipientDetailsModel(actionIdOfWitnessFor: String?) = mapIndexed { index, e ->
    RecipientDetails(
        isHost = e.isHost,
        role = e.role,
        verifyRecipient = e.verifyRecipient,
        verificationType = DomainVerificationType(
            type = (e.verificationType.toStringOrDefault()).toVerificationType(),
            offlineCode = (e.verificationCode.toStringOrDefault())
        ),
        isBulk = e.isBulk,
        actionId = e.actionId,
        requestId = e.requestId,
        requestStatus = e.requestStatus,
        isBlocked = e.isBlocked,
        actionType = ((e.actionType.toStringOrDefault()).toRecipientActionType()),
        privateNotes = e.privateNotes,
        recipientEmail = e.recipientEmail,
        signingOrder = e.signingOrder,
        recipientName = e.recipientName,
        allowSigning = e.allowSigning,
        actionStatus = e.actionStatus,
        recipientPhoneNumber = e.recipientPhoneNumber,
        recipientCountryCode = e.recipientCountryCode,
        recipientCountryCodeISO = e.recipientCountryCodeISO,
        inPersonName = e.inPersonName,
        inPersonEmail = e.inPersonEmail,
        isRevoked = e.isRevoked,
        resetFailedAttempts = e.resetFailedAttempts,
        manualSigning = e.manualSigning,
        language = e.language,
        deliveryMode = ((e.deliveryMode.toStringOrDefault()).toDeliveryModeType()),
        recipientSpecified = e.recipientSpecified,
        hasNextWitness = index < size.atLeast() - 1,
        actionIdOfWitnessFor = actionIdOfWitnessFor,
        witnessOrder = index,
        isSubAction = e.isSubAction
    )
}
