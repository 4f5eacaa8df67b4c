/*
 * Converts a Room relation that pairs a request row with its document and action rows into either
 * dashboard table rows or a domain model. The embedded request and its two optional child lists
 * come from a query. asDatabaseModel splits them into a Triple of dashboard request, documents and
 * actions, and gives each child the parent's myRequestId. The asDomainModel overloads build a
 * DomainMyRequest with nested DomainMyDocument entries and leave the actions out. Sign ids take
 * different paths: the dashboard copy rebuilds them into a string through asSignIdsString, while
 * the domain copy passes the stored value on unchanged.
 */
package com.zoho.sign.zohosign.room.databasemodel

import androidx.room.Embedded
import com.zoho.sign.sdk.editor.domainmodel.DomainSignId
import com.zoho.sign.zohosign.model.SignId
import com.zoho.sign.zohosign.rest.domainmodel.DomainMyDocument
import com.zoho.sign.zohosign.rest.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.SignDelegate
import pf.SignUtil
import wd.orEmpty

data class EmbeddingMyRequestWithMyDocumentAndMyAction (
    @Embedded
    var myRequest: DatabaseMyRequest,
    var myDocuments: List<DatabaseMyDocument>? = null,
    var myActions: List<DatabaseMyAction>? = null
)

/**
 * Returns null for a null receiver; otherwise the two lists in the Triple are never null. With 2
 * documents and null actions, for example, the result is (request, [doc1, doc2], []).
 */
fun EmbeddingMyRequestWithMyDocumentAndMyAction?.asDatabaseModel(): Triple<DatabaseDashboardMyRequest, List<DatabaseDashboardMyDocument>, List<DatabaseDashboardMyAction>>?{
    if (this == null) {
        return null
    }
    /**
     * These lists are filled below and returned as the Triple's read-only lists. Each stays empty
     * when its child list is null or empty.
     */
    val myActionList = mutableListOf<DatabaseDashboardMyAction>()
    val myDocumentList = mutableListOf<DatabaseDashboardMyDocument>()

    val myRequestReference = DatabaseDashboardMyRequest(
        myRequestId = this.myRequest.myRequestId,
        requestStatus = this.myRequest.requestStatus.orEmpty(),
        actionType = this.myRequest.actionType,
        signId = this.myRequest.signId,
        signIds = SignDelegate.getInstance().signHelper2.toDomainSignIds(signIdsList = this.myRequest.signIds.orEmpty()).asSignIdsString().orEmpty(),
        myStatus = this.myRequest.myStatus.orEmpty(),
        requesterEmail = this.myRequest.requesterEmail,
        requestName = this.myRequest.requestName.orEmpty(),
        requestedTime = this.myRequest.requestedTime,
        requesterName = this.myRequest.requesterName,
        expireBy = this.myRequest.expireBy,
        isExpired = this.myRequest.isExpired,
        isExpiring = this.myRequest.isExpiring,
        isHost = this.myRequest.isHost,
        requestTypeName = this.myRequest.requestTypeName,
        offlineStatus = this.myRequest.offlineStatus,
        offlineSignedTime = this.myRequest.offlineSignedTime,
    )
     /**
      * Each document takes myRequestId from the parent request rather than from its own row, which
      * links it to the request in the same Triple. Name, order and image string go through
      * orEmpty().
      */
     this.myDocuments?.forEach {myDocument ->
        myDocumentList.add(
            DatabaseDashboardMyDocument(
                documentId = myDocument.documentId,
                myRequestId = this.myRequest.myRequestId,
                documentName = myDocument.documentName.orEmpty(),
                documentSize = myDocument.documentSize,
                documentOrder = myDocument.documentOrder.orEmpty(),
                totalPages = myDocument.totalPages,
                imageString = myDocument.imageString.orEmpty(),
                offlineStatus = myDocument.offlineStatus,
            )
        )
    }
     /**
      * Actions copy each listed field one to one, again taking myRequestId from the parent. Unlike
      * the documents, no field here goes through orEmpty, so nullable values pass through as they
      * are.
      */
     this.myActions?.forEach {action ->
        myActionList.add(
           DatabaseDashboardMyAction(
               actionId = action.actionId,
               myRequestId = this.myRequest.myRequestId,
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
               privateNotes  = action.privateNotes,
               recipientEmail = action.recipientEmail,
               signingOrder = action.signingOrder,
               recipientName = action.recipientName,
               allowSigning = action.allowSigning,
               actionStatus = action.actionStatus,
               recipientPhoneNumber = action.recipientPhoneNumber,
               recipientCountryCode = action.recipientCountryCode,
               inPersonName = action.inPersonName,
               inPersonEmail = action.inPersonEmail,
               isRevoked = action.isRevoked,
               resetFailedAttempts = action.resetFailedAttempts,
               manualSigning = action.manualSigning,
               offlineStatus = action.offlineStatus,
           )
       )
    }
    /**
     * The Triple's order is request, documents, actions, so first, second and third must be read
     * in that order.
     */
    return Triple(myRequestReference,myDocumentList,myActionList)
}


/**
 * Maps each relation in list order to one DomainMyRequest, so an empty list gives an empty list.
 * Unlike asDatabaseModel, signIds is passed on as stored, and myActions is never read.
 */
fun List<EmbeddingMyRequestWithMyDocumentAndMyAction>.asDomainModel(): List<DomainMyRequest>{
    return this.map {
        // This field list matches the single-item asDomainModel below, so a change to one mapping
        // needs the same change in the other. The !! on myDocuments runs only after isNullOrEmpty
        // has ruled out null; a null or empty list becomes listOf().
        DomainMyRequest(
            myRequestId = it.myRequest.myRequestId,
            requestStatus = it.myRequest.requestStatus.orEmpty(),
            actionType = it.myRequest.actionType,
            signId = it.myRequest.signId,
            signIds = it.myRequest.signIds.orEmpty(),
            myStatus = it.myRequest.myStatus.orEmpty(),
            requesterEmail = it.myRequest.requesterEmail,
            requestName = it.myRequest.requestName.orEmpty(),
            requestedTime = it.myRequest.requestedTime,
            requesterName = it.myRequest.requesterName,
            expireBy = it.myRequest.expireBy,
            isExpired = it.myRequest.isExpired,
            isExpiring = it.myRequest.isExpiring,
            isHost = it.myRequest.isHost,
            private_notes = it.myRequest.private_notes,
            document = it.myRequest.document.orEmpty(),
            ownerEmail = it.myRequest.ownerEmail,
            createdTime = it.myRequest.createdTime,
            emailReminders = it.myRequest.emailReminders,
            notes = it.myRequest.notes,
            reminderPeriod = it.myRequest.reminderPeriod,
            ownerId = it.myRequest.ownerId,
            description = it.myRequest.description,
            modifiedTime = it.myRequest.modifiedTime,
            isDeleted = it.myRequest.isDeleted,
            expirationDays = it.myRequest.expirationDays,
            isSequential = it.myRequest.isSequential,
            requestTypeName = it.myRequest.requestTypeName,
            folderName = it.myRequest.folderName,
            ownerFirstName = it.myRequest.ownerFirstName,
            requestTypeId = it.myRequest.requestTypeId,
            ownerLastName = it.myRequest.ownerLastName,
            myDocuments = if (it.myDocuments.isNullOrEmpty()) listOf() else it.myDocuments!!.map { myDocument ->
                DomainMyDocument(
                    documentId = myDocument.documentId,
                    documentSize = myDocument.documentSize,
                    documentName = myDocument.documentName.orEmpty(),
                    documentOrder = myDocument.documentOrder.orEmpty(),
                    totalPages = myDocument.totalPages,
                    imageString = myDocument.imageString.orEmpty(),
                )
               },
            offlineStatus = it.myRequest.offlineStatus,
            offlineSignedTime = it.myRequest.offlineSignedTime
        )
    }
}

/**
 * A null relation yields null. Any other relation builds the same DomainMyRequest as the list
 * form, with documents included and actions left out.
 */
fun EmbeddingMyRequestWithMyDocumentAndMyAction?.asDomainModel(): DomainMyRequest?{
    if(this != null) {
        return DomainMyRequest(
            myRequestId = this.myRequest.myRequestId,
            requestStatus = this.myRequest.requestStatus.orEmpty(),
            actionType = this.myRequest.actionType,
            signId = this.myRequest.signId,
            signIds = this.myRequest.signIds.orEmpty(),
            myStatus = this.myRequest.myStatus.orEmpty(),
            requesterEmail = this.myRequest.requesterEmail,
            requestName = this.myRequest.requestName.orEmpty(),
            requestedTime = this.myRequest.requestedTime,
            requesterName = this.myRequest.requesterName,
            expireBy = this.myRequest.expireBy,
            isExpired = this.myRequest.isExpired,
            isExpiring = this.myRequest.isExpiring,
            isHost = this.myRequest.isHost,
            private_notes = this.myRequest.private_notes,
            document = this.myRequest.document.orEmpty(),
            ownerEmail = this.myRequest.ownerEmail,
            createdTime = this.myRequest.createdTime,
            emailReminders = this.myRequest.emailReminders,
            notes = this.myRequest.notes,
            reminderPeriod = this.myRequest.reminderPeriod,
            ownerId = this.myRequest.ownerId,
            description = this.myRequest.description,
            modifiedTime = this.myRequest.modifiedTime,
            isDeleted = this.myRequest.isDeleted,
            expirationDays = this.myRequest.expirationDays,
            isSequential = this.myRequest.isSequential,
            requestTypeName = this.myRequest.requestTypeName,
            folderName = this.myRequest.folderName,
            ownerFirstName = this.myRequest.ownerFirstName,
            requestTypeId = this.myRequest.requestTypeId,
            ownerLastName = this.myRequest.ownerLastName,
            myDocuments = if (this.myDocuments.isNullOrEmpty()) listOf() else this.myDocuments!!.map { myDocuments ->
                DomainMyDocument(
                    documentId = myDocuments.documentId,
                    documentSize = myDocuments.documentSize,
                    documentName = myDocuments.documentName.orEmpty(),
                    documentOrder = myDocuments.documentOrder.orEmpty(),
                    totalPages = myDocuments.totalPages,
                    imageString = myDocuments.imageString.orEmpty(),
                )
            },
            offlineStatus = this.myRequest.offlineStatus,
            offlineSignedTime = this.myRequest.offlineSignedTime
        )
    }
    else {
        // Callers get null rather than a placeholder request when no row was found.
        return null
    }
}

// Turns the sign ids into SignId entries and serializes them into a single string.
fun List<DomainSignId>?.asSignIdsString(): String {
    // A null or empty receiver serializes an empty list, so the result is never null. Each SignId
    // is built positionally: signId, in-person name, in-person email and host sign status go
    // through orEmpty, then myRequestHostId is passed as is. Reordering these arguments would move
    // the values into different SignId fields.
    return SignUtil.getInstance().serializer.serialize(
        if (this.isNullOrEmpty()) listOf() else this.map {
            SignId(
                it.signId.orEmpty(),
                it.inPersonName.orEmpty(),
                it.inPersonEmail.orEmpty(),
                it.myHostSignStatus.orEmpty(),
                it.myRequestHostId
            )
        }
    )
}
