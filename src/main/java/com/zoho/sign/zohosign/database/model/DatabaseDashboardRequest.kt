/*
 * Holds one dashboard request as kept in local storage, and turns it into the network-layer
 * DomainRequest, either one row or a whole list at a time. Data moves one way: a
 * DatabaseDashboardRequest, with its nested lists of DatabaseDashboardDocument and
 * DatabaseDashboardAction, is only read, and a new DomainRequest tree is built from it on each
 * call. The converters keep no state and need no call order, so calling one twice gives two
 * separate but equal results. A field added to the stored class has to be carried through the
 * class below and through both converters before it reaches DomainRequest.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainSubAction
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

@Keep
data class DatabaseDashboardRequest(
    var requestStatus: String = "",
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var requestName: String = "",
    var modifiedTime: Long = 0,
    var actionTime: Long = 0,
    var isDeleted: Boolean = false,
    var emailReminders: Boolean = false,
    var selfSign: Boolean = false,
    var inProcess: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var signSubmittedTime: Long = 0,
    var ownerFirstName: String = "",
    var signPercentage: Double = 0.0,
    var validity: Long = 0,
    var expireBy: Long = 0,
    var isExpiring: Boolean = false,
    var createdTime: Long = 0,
    var ownerEmail: String = "",
    var requestTypeName: String = "",
    var folderName: String = "",
    var folderId: String = "",
    var requestId: String = "",
    var zsDocumentId: String = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var declineReason: String? = "",
    var documents: List<DatabaseDashboardDocument> = listOf(),
    var actions: List<DatabaseDashboardAction> = listOf(),
)

/**
 * Builds a DomainRequest from one stored dashboard row by copying each field by name, with no
 * defaults, checks or conversions of values; no schedule is stored with the row, so scheduledData
 * is null. This overload passes signingGroup on each action and isSubAction on each sub-action.
 * The list overload below passes them too, so for the same row the two give the same action
 * and sub-action values. Any field added to DomainRequest, DomainAction or DomainSubAction has to
 * be added in both places, or the two results drift apart.
 */
fun DatabaseDashboardRequest.asDashboardDomainRequestModel() : DomainRequest{
    // documents and actions are mapped with a plain map, so they are read as non-null lists. An
    // empty list gives an empty list, and order is kept, so documentOrder and signingOrder still
    // line up with list position only if they did in storage. The nested optional parts
    // (signingGroup, its recipients, manualSigning and subActions) go through ?.let or ?.map, so a
    // null source stays null rather than turning into an empty list or an empty object. For
    // example, an action with subActions = null gives subActions = null, while subActions =
    // emptyList() gives an empty list. manualSigning is rebuilt separately for the action and for
    // each sub-action, so the same approver data stored twice gives two separate
    // DomainManualSigning objects.
    return DomainRequest(
        requestStatus = this.requestStatus,
        notes = this.notes,
        reminderPeriod = this.reminderPeriod,
        ownerId = this.ownerId,
        description = this.description,
        requestName = this.requestName,
        modifiedTime = this.modifiedTime,
        actionTime = this.actionTime,
        isDeleted = this.isDeleted,
        emailReminders = this.emailReminders,
        selfSign = this.selfSign,
        inProcess = this.inProcess,
        expirationDays = this.expirationDays,
        isSequential = this.isSequential,
        signSubmittedTime = this.signSubmittedTime,
        ownerFirstName = this.ownerFirstName,
        signPercentage = this.signPercentage,
        validity = this.validity,
        expireBy = this.expireBy,
        isExpiring = this.isExpiring,
        createdTime = this.createdTime,
        ownerEmail = this.ownerEmail,
        requestTypeName = this.requestTypeName,
        folderName = this.folderName,
        requestId = this.requestId,
        zsDocumentId = this.zsDocumentId,
        requestTypeId = this.requestTypeId,
        folderId = this.folderId,
        ownerLastName = this.ownerLastName,
        declineReason = this.declineReason,
        scheduledData = null,
        documentIds = this.documents.map { documents ->
            DomainDocument(
                isEditable = documents.isEditable,
                documentName = documents.documentName,
                documentSize = documents.documentSize,
                documentOrder = documents.documentOrder,
                totalPages = documents.totalPages,
                documentId = documents.documentId
            )
        },
        actions = this.actions.map { actions ->
            DomainAction(
                verifyRecipient = actions.verifyRecipient,
                hasPayment = actions.hasPayment,
                isHost = actions.isHost,
                isBulk = actions.isBulk,
                isRevoked = actions.isRevoked,
                isEmbedded = actions.isEmbedded,
                sendCompletedDocument = actions.sendCompletedDocument,
                allowSigning = actions.allowSigning,
                recipientCountryCode = actions.recipientCountryCode,
                recipientCountryCodeISO = actions.recipientCountryCodeIso,
                actionType = actions.actionType,
                cloudProviderName = actions.cloudProviderName,
                recipientEmail = actions.recipientEmail,
                recipientPhoneNumber = actions.recipientPhoneNumber,
                deliveryMode = actions.deliveryMode,
                actionStatus = actions.actionStatus,
                isSigningGroup = actions.isSigningGroup,
                recipientName = actions.recipientName,
                actionId = actions.actionId,
                signingGroup = actions.signingGroup?.let { group ->
                    DomainSignerGroup(
                        signingGroupName = group.signingGroupName,
                        signingGroupCount = group.signingGroupCount,
                        signingGroupId = group.signingGroupId,
                        recipients = group.recipients?.filterNotNull()?.map { recipient ->
                            DomainRecipientDetails(
                                recipientCountryCodeIso = recipient.recipientCountryCodeISO,
                                recipientEmail = recipient.recipientEmail,
                                recipientName = recipient.recipientName,
                                recipientPhoneNumber = recipient.recipientPhoneNumber,
                                recipientId = recipient.recipientId
                            )
                        }
                    )
                },
                cloudProviderId = actions.cloudProviderId,
                signingOrder = actions.signingOrder,
                inPersonName = actions.inPersonName,
                inPersonEmail = actions.inPersonEmail,
                privateNotes = actions.privateNotes,
                resetFailedAttempts = actions.resetFailedAttempts,
                manualSigning = actions.manualSigning?.let{ signing ->
                    DomainManualSigning(
                        approverEmail = signing.approverEmail,
                        approverName = signing.approverName,
                        uploadedBy = signing.uploadedBy,
                        signerVersionId = signing.signerVersionId
                    )

                } ,
                subActions = actions.subActions?.map {subAction ->
                    DomainSubAction(
                        verifyRecipient = subAction.verifyRecipient,
                        actionType = subAction.actionType,
                        recipientEmail = subAction.recipientEmail,
                        sendCompletedDocument = subAction.sendCompletedDocument,
                        allowSigning = subAction.allowSigning,
                        recipientPhoneNumber = subAction.recipientPhoneNumber,
                        isBulk = subAction.isBulk,
                        actionId = subAction.actionId,

                        isRevoked = subAction.isRevoked,
                        isEmbedded = subAction.isEmbedded,
                        signingOrder = subAction.signingOrder,
                        recipientName = subAction.recipientName,
                        actionStatus = subAction.actionStatus,
                        isSigningGroup = subAction.isSigningGroup,
                        recipientCountryCode = subAction.recipientCountryCode,
                        recipientCountryCodeISO = subAction.recipientCountryCodeIso,
                        privateNotes = subAction.privateNotes,
                        inPersonName = subAction.inPersonName,
                        inPersonEmail = subAction.inPersonEmail,
                        isHost = subAction.isHost,
                        role = subAction.role,
                        hasPayment = subAction.hasPayment,
                        manualSigning = subAction.manualSigning?.let{ subActionManualSigning ->
                            DomainManualSigning(
                                approverEmail = subActionManualSigning.approverEmail,
                                approverName = subActionManualSigning.approverName,
                                uploadedBy = subActionManualSigning.uploadedBy,
                                signerVersionId = subActionManualSigning.signerVersionId
                            )

                        },
                        cloudProviderName = subAction.cloudProviderName,
                        cloudProviderId = subAction.cloudProviderId,
                        deliveryMode = subAction.deliveryMode,
                        resetFailedAttempts = subAction.resetFailedAttempts,
                        recipientSpecified = subAction.recipientSpecified,
                        isSubAction = subAction.isSubAction,
                    )


                },
            )
        }
        )

}

/**
 * Maps a list of stored dashboard rows to DomainRequest objects, one for one and in the same
 * order. An empty list gives an empty list, and duplicate rows give duplicate requests, because
 * nothing is filtered or merged. For example, three rows in give three requests out, with the
 * second request built from the second row. This does not call the single-row extension above. It
 * repeats the field mapping inline, and like that version it sets signingGroup on actions and
 * isSubAction on sub-actions.
 */
fun List<DatabaseDashboardRequest>.asDashboardDomainRequestModel() : List<DomainRequest>{
    // DomainRequest is written with its full package name here, but it is the same class that is
    // imported at the top of this file. Nested nulls are handled the same way as in the single-row
    // version: a null manualSigning or subActions stays null.
    return this.map {dashboardRequest ->
        com.zoho.sign.zohosign.network.domainmodel.DomainRequest(
            requestStatus = dashboardRequest.requestStatus,
            notes = dashboardRequest.notes,
            reminderPeriod = dashboardRequest.reminderPeriod,
            ownerId = dashboardRequest.ownerId,
            description = dashboardRequest.description,
            requestName = dashboardRequest.requestName,
            modifiedTime = dashboardRequest.modifiedTime,
            actionTime = dashboardRequest.actionTime,
            isDeleted = dashboardRequest.isDeleted,
            emailReminders = dashboardRequest.emailReminders,
            selfSign = dashboardRequest.selfSign,
            inProcess = dashboardRequest.inProcess,
            expirationDays = dashboardRequest.expirationDays,
            isSequential = dashboardRequest.isSequential,
            signSubmittedTime = dashboardRequest.signSubmittedTime,
            ownerFirstName = dashboardRequest.ownerFirstName,
            signPercentage = dashboardRequest.signPercentage,
            validity = dashboardRequest.validity,
            expireBy = dashboardRequest.expireBy,
            isExpiring = dashboardRequest.isExpiring,
            createdTime = dashboardRequest.createdTime,
            ownerEmail = dashboardRequest.ownerEmail,
            requestTypeName = dashboardRequest.requestTypeName,
            folderName = dashboardRequest.folderName,
            requestId = dashboardRequest.requestId,
            zsDocumentId = dashboardRequest.zsDocumentId,
            requestTypeId = dashboardRequest.requestTypeId,
            folderId = dashboardRequest.folderId,
            ownerLastName = dashboardRequest.ownerLastName,
            declineReason = dashboardRequest.declineReason,
            scheduledData = null,
            documentIds = dashboardRequest.documents.map { documents ->
                DomainDocument(
                    isEditable = documents.isEditable,
                    documentName = documents.documentName,
                    documentSize = documents.documentSize,
                    documentOrder = documents.documentOrder,
                    totalPages = documents.totalPages,
                    documentId = documents.documentId
                )
            },
            actions = dashboardRequest.actions.map { actions ->
                DomainAction(
                    verifyRecipient = actions.verifyRecipient,
                    hasPayment = actions.hasPayment,
                    isHost = actions.isHost,
                    isBulk = actions.isBulk,
                    isRevoked = actions.isRevoked,
                    isEmbedded = actions.isEmbedded,
                    sendCompletedDocument = actions.sendCompletedDocument,
                    allowSigning = actions.allowSigning,
                    recipientCountryCode = actions.recipientCountryCode,
                    recipientCountryCodeISO = actions.recipientCountryCodeIso,
                    actionType = actions.actionType,
                    cloudProviderName = actions.cloudProviderName,
                    recipientEmail = actions.recipientEmail,
                    recipientPhoneNumber = actions.recipientPhoneNumber,
                    deliveryMode = actions.deliveryMode,
                    actionStatus = actions.actionStatus,
                    isSigningGroup = actions.isSigningGroup,
                    recipientName = actions.recipientName,
                    actionId = actions.actionId,
                    signingGroup = actions.signingGroup?.let { group ->
                        DomainSignerGroup(
                            signingGroupName = group.signingGroupName,
                            signingGroupCount = group.signingGroupCount,
                            signingGroupId = group.signingGroupId,
                            recipients = group.recipients?.filterNotNull()?.map { recipient ->
                                DomainRecipientDetails(
                                    recipientCountryCodeIso = recipient.recipientCountryCodeISO,
                                    recipientEmail = recipient.recipientEmail,
                                    recipientName = recipient.recipientName,
                                    recipientPhoneNumber = recipient.recipientPhoneNumber,
                                    recipientId = recipient.recipientId
                                )
                            }
                        )
                    },
                    cloudProviderId = actions.cloudProviderId,
                    signingOrder = actions.signingOrder,
                    inPersonName = actions.inPersonName,
                    inPersonEmail = actions.inPersonEmail,
                    privateNotes = actions.privateNotes,
                    resetFailedAttempts = actions.resetFailedAttempts,
                    manualSigning = actions.manualSigning?.let{ signing ->
                        DomainManualSigning(
                            approverEmail = signing.approverEmail,
                            approverName = signing.approverName,
                            uploadedBy = signing.uploadedBy,
                            signerVersionId = signing.signerVersionId
                        )

                    } ,
                    subActions = actions.subActions?.map {subAction ->
                        DomainSubAction(
                            verifyRecipient = subAction.verifyRecipient,
                            actionType = subAction.actionType,
                            recipientEmail = subAction.recipientEmail,
                            sendCompletedDocument = subAction.sendCompletedDocument,
                            allowSigning = subAction.allowSigning,
                            recipientPhoneNumber = subAction.recipientPhoneNumber,
                            isBulk = subAction.isBulk,
                            actionId = subAction.actionId,

                            isRevoked = subAction.isRevoked,
                            isEmbedded = subAction.isEmbedded,
                            signingOrder = subAction.signingOrder,
                            recipientName = subAction.recipientName,
                            actionStatus = subAction.actionStatus,
                            isSigningGroup = subAction.isSigningGroup,
                            recipientCountryCode = subAction.recipientCountryCode,
                            recipientCountryCodeISO = subAction.recipientCountryCodeIso,
                            privateNotes = subAction.privateNotes,
                            inPersonName = subAction.inPersonName,
                            inPersonEmail = subAction.inPersonEmail,
                            isHost = subAction.isHost,
                            role = subAction.role,
                            hasPayment = subAction.hasPayment,
                            manualSigning = subAction.manualSigning?.let{ subActionManualSigning ->
                                DomainManualSigning(
                                    approverEmail = subActionManualSigning.approverEmail,
                                    approverName = subActionManualSigning.approverName,
                                    uploadedBy = subActionManualSigning.uploadedBy,
                                    signerVersionId = subActionManualSigning.signerVersionId
                                )

                            },
                            cloudProviderName = subAction.cloudProviderName,
                            cloudProviderId = subAction.cloudProviderId,
                            deliveryMode = subAction.deliveryMode,
                            resetFailedAttempts = subAction.resetFailedAttempts,
                            recipientSpecified = subAction.recipientSpecified,
                            isSubAction = subAction.isSubAction,
                        )


                    },
                )
            }
        )
    }
}
