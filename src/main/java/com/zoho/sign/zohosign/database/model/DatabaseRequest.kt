/*
 * Holds a stored signing request with its metadata and its nested documents, actions and scheduled
 * data, and converts stored actions into domain actions. The conversion copies each action field
 * by field, turns the nullable action type, recipient name and action status into non-null
 * strings, and passes nested values through their own mapping helpers. The helpers for signing
 * group, manual signing, payment details and sub-actions run only when that value is present.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.database.toDomainManualSigning
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseScheduledData
import mapping.toFields
import mapping.toPaymentDetails
import mapping.toSigningGroup
import mapping.toSubActions

@Keep
data class DatabaseRequest(
    var requestStatus: String = "",
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var requestName: String = "",
    var modifiedTime: Long = 0L,
    var actionTime: Long = 0L,
    var isDeleted: Boolean = false,
    var emailReminders: Boolean = false,
    var selfSign: Boolean = false,
    var inProcess: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var signSubmittedTime: Long = 0L,
    var ownerFirstName: String = "",
    var signPercentage: Double = 0.0,
    var validity: Long = 0L,
    var expireBy: Long = 0L,
    var isExpiring: Boolean = false,
    var createdTime: Long = 0L,
    var ownerEmail: String = "",
    var requestTypeName: String = "",
    var folderName: String = "",
    var folderId: String = "",
    var requestId: String = "",
    var zsDocumentId: String = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var declineReason: String? = "",
    val attachmentSize: Long,
    var documents : List<DatabaseDocument> = emptyList(),
    var actions : List<DatabaseAction> = emptyList(),
    var scheduledData : DatabaseScheduledData?,
    var templatesUsed: String? = null
)

/**
 * Gives one DomainAction per stored action, in the same order. An empty list gives an empty list.
 */
fun List<DatabaseAction>.asDomainModel(): List<DomainAction> {
    return map {
        // The leading arguments are positional, so their order must match the DomainAction
        // constructor exactly. The trailing ones are named.
        DomainAction(
            it.verifyRecipient, it.actionType.nullToEmpty(), it.recipientEmail, it.requestStatus,
            it.sendCompletedDocument, it.allowSigning, it.recipientPhoneNumber, it.isBulk, it.actionId,
            it.signingGroup?.toSigningGroup(), it.requestId, it.isBlocked, it.isRevoked,
            it.isEmbedded, it.signingOrder, it.recipientName.nullToEmpty(), it.actionStatus.nullToEmpty(),
            it.isSigningGroup, it.recipientCountryCode, it.recipientCountryCodeISO, it.privateNotes,
            it.privateMessage, it.verificationType, it.verificationCode, it.inPersonName, it.inPersonEmail,
            it.isHost, it.role, it.hasPayment, it.fields.toFields(), it.manualSign?.toDomainManualSigning(),
            it.ownerFirstName, it.cloudProviderName, it.cloudProviderId, deliveryMode = it.deliveryMode,
            language = it.language, paymentDetails = it.paymentDetails?.toPaymentDetails(),
            resetFailedAttempts = it.resetFailedAttempts, isAgreed = it.isAgreed,
            subActions = it.subActions?.toSubActions()
        )
    }
}
