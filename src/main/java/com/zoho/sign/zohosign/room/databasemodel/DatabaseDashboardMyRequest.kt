/*
 * Splits a nested dashboard request into the three records stored for a request: the request
 * itself, its documents and its actions. The extension builds one DatabaseMyRequest from the
 * header. It then copies each document and action into its own list and stamps every child with
 * the request's id, so the three can be stored apart and joined back by that id.
 */
package com.zoho.sign.zohosign.room.databasemodel

fun DatabaseDashboardPendingRequest.asDatabaseModel(): Triple<DatabaseMyRequest, List<DatabaseMyDocument>, List<DatabaseMyAction>>{
    val databaseMyDocuments = ArrayList<DatabaseMyDocument>()
    val databaseMyActions = ArrayList<DatabaseMyAction>()
    // Inside this initializer, myRequest still means the receiver's nested request, because the
    // local only comes into scope after it. Only the fields named here are carried over, so values
    // such as ownerEmail, folderName and notes do not reach the stored request.
    val myRequest =  DatabaseMyRequest(
        myRequestId = myRequest.myRequestId,
        myStatus = myRequest.myStatus,
        requestName = myRequest.requestName,
        requestStatus = myRequest.requestStatus,
        requestedTime = myRequest.requestedTime,
        requesterEmail = myRequest.requesterEmail,
        requesterName = myRequest.requesterName,
        actionType = myRequest.actionType,
        expireBy = myRequest.expireBy,
        isExpiring = myRequest.isExpiring,
        isExpired = myRequest.isExpired,
        isHost = myRequest.isHost,
        signId = myRequest.signId,
        signIds  = myRequest.signIds,
        requestTypeName = myRequest.requestTypeName,
        offlineStatus = myRequest.offlineStatus,
        offlineSignedTime = myRequest.offlineSignedTime
    )
    // A null list is skipped, so the result holds an empty list rather than null.
    myDocuments?.forEach {
        val myDocument = DatabaseMyDocument(
            documentId = it.documentId,
            myRequestId = myRequest.myRequestId,
            imageString = it.imageString,
            documentName = it.documentName,
            documentSize = it.documentSize,
            documentOrder = it.documentOrder,
            totalPages = it.totalPages,
            offlineStatus = it.offlineStatus
        )
        databaseMyDocuments.add(myDocument)
    }
    myActions?.forEach {
        // Each action also takes the parent's id, so actions and documents share the same request
        // key.
        val myAction = DatabaseMyAction(
            actionId = it.actionId,
            myRequestId = myRequest.myRequestId,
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
            resetFailedAttempts = it.resetFailedAttempts,
            manualSigning = it.manualSigning,
            offlineStatus = it.offlineStatus
        )
        databaseMyActions.add(myAction)
    }
    // The request comes first, then documents and actions in the order the input lists hold them.
    return Triple(myRequest, databaseMyDocuments, databaseMyActions)
}

/**
 * This is the request header as read for the dashboard. Its nullable strings default to empty,
 * except folderName, which defaults to "None", and the two offline fields, which default to null.
 */
data class DatabaseDashboardMyRequest(
    var myRequestId: String = "",
    var myStatus: String = "",
    var requestName: String = "",
    var requestStatus: String = "",
    var requestedTime: Long = 0,
    var requesterEmail: String? = "",
    var requesterName: String? = "",
    var actionType: String? = "",
    var expireBy: Long = 0,
    var isExpiring: Boolean = false,
    var isExpired: Boolean = false,
    var isHost: Boolean = false,
    var signId: String? = "",
    var private_notes: String? = "",
    var signIds: String = "",
    var document: String = "",
    var ownerEmail: String = "",
    var createdTime: Long = 0,
    var emailReminders: Boolean = false,
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var modifiedTime: Long = 0,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var offlineStatus : String? = null,
    var offlineSignedTime : Long? = null,
)
