package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.toDeliveryModeType
import com.zoho.sign.sdk.extension.toRecipientActionType
import com.zoho.sign.sdk.extension.toVerificationType
import com.zoho.sign.sdk.extension.valueOrEmpty

/**
 * Output keeps the input order, one entry per action, and an empty list yields an empty list.
 */
internal fun List<DomainAction>.asRecipientDetailsModel(): List<RecipientDetails> {
    val recipientList = ArrayList<RecipientDetails>()
    forEach {
        // Stays null when the action has no sub-actions, so subActions is null rather than empty.
        var subActionsList: List<RecipientDetails>? = null
        // Sub-actions go through the overload that takes the parent's actionId.
        it.subActions?.let { subActionList ->
            subActionsList = subActionList.asRecipientDetailsModel(it.actionId)
        }
        // Several names change here: isHost becomes isParticipant, allowSigning becomes
        // actionStage, requestStatus becomes actionStatus and actionStatus becomes
        // signActionStatus. Keep these pairings in mind when editing.
        recipientList.add(
            RecipientDetails(
                isParticipant = it.isHost,
                role = it.role,
                verifyRecipient = it.verifyRecipient,
                verification = DomainVerificationType(it.verificationType.valueOrEmpty().toVerificationType(), it.verificationCode.valueOrEmpty()),
                isBulkRecipient = it.isBulk,
                actionId = it.actionId,
                groupId = it.signingGroup,
                requestId = it.requestId,
                actionStatus = it.requestStatus,
                blockStatus = it.isBlocked,
                actionType = it.actionType.valueOrEmpty().toRecipientActionType(),
                privateNotes = it.privateNotes,
                recipientMail = it.recipientEmail,
                signingOrder = it.signingOrder,
                recipientName = it.recipientName,
                actionStage = it.allowSigning,
                signActionStatus = it.actionStatus,
                isSigningGroup = it.isSigningGroup,
                recipientPhoneNumber = it.recipientPhoneNumber,
                recipientCountryCode = it.recipientCountryCode,
                recipientCountryCodeISO = it.recipientCountryCodeISO,
                inPersonName = it.inPersonName,
                inPersonEmail = it.inPersonEmail,
                isRevoked = it.isRevoked,
                resetFailedAttempts = it.resetFailedAttempts,
                manualSigning = it.manualSigning,
                language = it.language,
                deliveryModeType = it.deliveryMode.valueOrEmpty().toDeliveryModeType(),
                subActions = subActionsList,
            )
        )
    }
    return recipientList
}
