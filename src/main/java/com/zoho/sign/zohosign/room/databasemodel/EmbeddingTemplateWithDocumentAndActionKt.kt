/*
 * Turns Room's template-with-children objects into DomainTemplate values, either one at a time or
 * for a whole list. Both functions copy the template's columns one by one, then map each child
 * list element by element. Document rows become DomainDocument, and both field rows and action
 * rows become DomainAction with the same property set. A null or empty child list becomes a new
 * empty ArrayList, so the domain lists built here are never null. The two functions repeat the
 * same mapping, so a property added to any domain type must be mapped in both for their results to
 * agree.
 */
@file:JvmName("EmbeddingTemplateWithDocumentAndActionKt")

package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.model.domainmodel.DomainAction
import com.zoho.sign.zohosign.model.domainmodel.DomainDocument
import com.zoho.sign.zohosign.rest.domainmodel.DomainTemplate
import utils.orDefault

/** Maps a stored template with its documents, fields and actions to the domain model; null stays null. */
fun EmbeddingTemplateWithDocumentAndAction?.asDomainModel(): DomainTemplate? {
    // A null receiver gives null, not a DomainTemplate with empty lists; the list version below
    // never returns null.
    return if (this == null) null else {
        // Template columns are copied as they stand; only the child lists get rules for null. The
        // !! after each isNullOrEmpty check is needed because a var property of another object
        // cannot be smart-cast, and the check just before it has already ruled out null on that
        // read. Example: a template with templateDocuments null and three field rows maps to an
        // empty templateDocuments list and three DomainAction values in templateFields.
        DomainTemplate(
            ownerEmail = this.template.ownerEmail,
            createdTime = this.template.createdTime,
            emailReminders = this.template.emailReminders,
            notes = this.template.notes,
            reminderPeriod = this.template.reminderPeriod,
            ownerId = this.template.ownerId,
            description = this.template.description,
            templateName = this.template.templateName,
            modifiedTime = this.template.modifiedTime,
            isDeleted = this.template.isDeleted,
            expirationDays = this.template.expirationDays,
            isSequential = this.template.isSequential,
            templateId = this.template.templateId,
            requestTypeName = this.template.requestTypeName,
            folderName = this.template.folderName,
            ownerFirstName = this.template.ownerFirstName,
            requestTypeId = this.template.requestTypeId,
            ownerLastName = this.template.ownerLastName,
            templateDocuments = if (this.templateDocuments.isNullOrEmpty()) ArrayList() else this.templateDocuments!!.map{
                // Each document row keeps its six values unchanged, with no default applied to any
                // of them. documentOrder is copied, not used to sort, so the list keeps the order
                // of the stored rows.
                DomainDocument(
                    documentId =  it.documentId,
                    imageString = it.imageString,
                    documentName = it.documentName,
                    documentSize = it.documentSize,
                    documentOrder = it.documentOrder,
                    totalPages = it.totalPages
                )
            },
            templateFields = if (this.templateFields.isNullOrEmpty()) ArrayList() else this.templateFields!!.map {
                // Field rows map to DomainAction, not to a field type, using exactly the property
                // list used for action rows below. Only actionId goes through orDefault(); every
                // other value is copied as is.
                DomainAction(
                    actionId = it.actionId.orDefault(),
                    isHost = it.isHost,
                    role = it.role,
                    verifyRecipient = it.verifyRecipient,
                    verificationType = it.verificationType,
                    verificationCode = it.verificationCode,
                    privateMessage = it.privateMessage,
                    isBulk = it.isBulk,
                    requestStatus = it.requestStatus,
                    isBlocked = it.isBlocked,
                    actionType = it.actionType,
                    privateNotes = it.privateNotes,
                    recipientEmail = it.recipientEmail,
                    signingOrder = it.signingOrder,
                    recipientName = it.recipientName,
                    allowSigning = it.allowSigning,
                    actionStatus = it.actionStatus,
                    recipientPhoneNumber = it.recipientPhoneNumber,
                    recipientCountryCode = it.recipientCountryCode,
                    inPersonEmail = it.inPersonEmail,
                    inPersonName = it.inPersonName,
                    isRevoked = it.isRevoked,
                    resetFailedAttempts = it.resetFailedAttempts
                )
            },
            templateActions = if (this.templateActions.isNullOrEmpty()) ArrayList() else (this.templateActions!!.map {
                // Action rows use the same mapping as the field rows above, and keeping the two
                // blocks alike keeps templateFields and templateActions in the same shape. The
                // parentheses around this map do not change its result.
                DomainAction(
                    actionId = it.actionId.orDefault(),
                    isHost = it.isHost,
                    role = it.role,
                    verifyRecipient = it.verifyRecipient,
                    verificationType = it.verificationType,
                    verificationCode = it.verificationCode,
                    privateMessage = it.privateMessage,
                    isBulk = it.isBulk,
                    requestStatus = it.requestStatus,
                    isBlocked = it.isBlocked,
                    actionType = it.actionType,
                    privateNotes = it.privateNotes,
                    recipientEmail = it.recipientEmail,
                    signingOrder = it.signingOrder,
                    recipientName = it.recipientName,
                    allowSigning = it.allowSigning,
                    actionStatus = it.actionStatus,
                    recipientPhoneNumber = it.recipientPhoneNumber,
                    recipientCountryCode = it.recipientCountryCode,
                    inPersonEmail = it.inPersonEmail,
                    inPersonName = it.inPersonName,
                    isRevoked = it.isRevoked,
                    resetFailedAttempts = it.resetFailedAttempts
                )
            })
        )
    }
}

/** Maps a list of stored templates to domain templates; a null or empty list gives an empty list. */
fun List<EmbeddingTemplateWithDocumentAndAction>?.asDomainModel(): List<DomainTemplate> {
    // The result always has one DomainTemplate per input element, in input order. A null or empty
    // list yields a fresh ArrayList, so callers never get null. Example: two stored templates map
    // to a list of two, and null maps to an empty list.
    return if (isNullOrEmpty()) ArrayList() else this.map {
        // Each element goes through the same mapping as the single-object version above, written
        // out again here instead of calling it. So every element yields a non-null DomainTemplate,
        // and its child lists follow the same null-or-empty rule.
        DomainTemplate(
            ownerEmail = it.template.ownerEmail,
            createdTime = it.template.createdTime,
            emailReminders = it.template.emailReminders,
            notes = it.template.notes,
            reminderPeriod = it.template.reminderPeriod,
            ownerId = it.template.ownerId,
            description = it.template.description,
            templateName = it.template.templateName,
            modifiedTime = it.template.modifiedTime,
            isDeleted = it.template.isDeleted,
            expirationDays = it.template.expirationDays,
            isSequential = it.template.isSequential,
            templateId = it.template.templateId,
            requestTypeName = it.template.requestTypeName,
            folderName = it.template.folderName,
            ownerFirstName = it.template.ownerFirstName,
            requestTypeId = it.template.requestTypeId,
            ownerLastName = it.template.ownerLastName,
            templateDocuments = if (it.templateDocuments.isNullOrEmpty()) ArrayList() else it.templateDocuments!!.map{
                    // The inner lambdas name their parameter doc or action because it already
                    // refers to the outer template element. Naming them avoids shadowing that it,
                    // so the template and the child row stay distinct in each block.
                    doc->
                DomainDocument(
                    documentId =  doc.documentId,
                    imageString = doc.imageString,
                    documentName = doc.documentName,
                    documentSize = doc.documentSize,
                    documentOrder = doc.documentOrder,
                    totalPages = doc.totalPages
                )
            },
            templateFields = if (it.templateFields.isNullOrEmpty()) ArrayList() else it.templateFields!!.map { action->
                DomainAction(
                    actionId = action.actionId.orDefault(),
                    isHost = action.isHost,
                    role = action.role,
                    verifyRecipient = action.verifyRecipient,
                    verificationType = action.verificationType,
                    verificationCode = action.verificationCode,
                    privateMessage = action.privateMessage,
                    isBulk =  action.isBulk,
                    requestStatus = action.requestStatus,
                    isBlocked = action.isBlocked,
                    actionType = action.actionType,
                    privateNotes = action.privateNotes,
                    recipientEmail = action.recipientEmail,
                    signingOrder = action.signingOrder,
                    recipientName = action.recipientName,
                    allowSigning = action.allowSigning,
                    actionStatus = action.actionStatus,
                    recipientPhoneNumber = action.recipientPhoneNumber,
                    recipientCountryCode = action.recipientCountryCode,
                    inPersonEmail = action.inPersonEmail,
                    inPersonName = action.inPersonName,
                    isRevoked = action.isRevoked,
                    resetFailedAttempts = action.resetFailedAttempts
                )
            },
            templateActions = if (it.templateActions.isNullOrEmpty()) ArrayList() else (it.templateActions!!.map { action->
                DomainAction(
                    actionId = action.actionId.orDefault(),
                    isHost = action.isHost,
                    role = action.role,
                    verifyRecipient = action.verifyRecipient,
                    verificationType = action.verificationType,
                    verificationCode = action.verificationCode,
                    privateMessage = action.privateMessage,
                    isBulk =  action.isBulk,
                    requestStatus = action.requestStatus,
                    isBlocked = action.isBlocked,
                    actionType = action.actionType,
                    privateNotes = action.privateNotes,
                    recipientEmail = action.recipientEmail,
                    signingOrder = action.signingOrder,
                    recipientName = action.recipientName,
                    allowSigning = action.allowSigning,
                    actionStatus = action.actionStatus,
                    recipientPhoneNumber = action.recipientPhoneNumber,
                    recipientCountryCode = action.recipientCountryCode,
                    inPersonEmail = action.inPersonEmail,
                    inPersonName = action.inPersonName,
                    isRevoked = action.isRevoked,
                    resetFailedAttempts = action.resetFailedAttempts
                )
            })
        )
    }
}
