/*
 * Converts the verification-type network response into its domain model. It flattens the nested
 * actions object into one DomainActionVerificationType and copies each document entry into a
 * DomainActionVerificationTypeDocumentId.
 */
@file:JvmName("NetworkActionsVerificationTypeResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationTypeDocumentId

fun NetworkActionsVerificationTypeResponse.asDomainModel(): DomainActionVerificationType{

    // Arguments are passed by position, so their order must match the constructor's parameter
    // order. Swapping two values of the same type would still compile and silently misassign them.
    // Document entries keep their order, so two network entries become two domain entries in the
    // same sequence, and an empty list becomes emptyList().
    return DomainActionVerificationType(
        actions.requestStatus, actions.verifyRecipient, actions.notes, actions.recipientCountryCodeIso, actions.privateNotes, actions.description, actions.requestName, actions.actionTime, actions.actionId, actions.signSubmittedTime, actions.ownerFirstName, actions.orgName, actions.cfrEnabledRequest, actions.expireBy, actions.actionStatus, actions.recipientCountryCode, actions.ownerEmail, actions.isHost, actions.emailReminders, actions.createdTime, actions.documentIds.takeIf { it.isNotEmpty() }?.map { DomainActionVerificationTypeDocumentId(it.imageString, it.documentName, it.documentSize, it.documentOrder, it.totalPages, it.documentId) } ?: emptyList(), actions.isZohoUser, actions.sameUser, actions.recipientEmail, actions.verificationType, actions.isDocCorrected, actions.recipientPhoneNumber, actions.userLoggedIn, actions.isBlocked, actions.isRevoked, actions.zsUser, actions.orgId, actions.isEmbedded, actions.mobileWebSigningAllowed, actions.recipientName, actions.requestId, actions.ownerLastName, actions.inPersonName, actions.inPersonEmail
    )
}
