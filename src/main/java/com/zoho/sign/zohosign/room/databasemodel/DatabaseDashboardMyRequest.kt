package com.zoho.sign.zohosign.room.databasemodel

/**
 * Flattens a pending request into its request, documents and actions. Each child row takes
 * myRequestId from the converted request, not from its own source record, so all rows share one
 * parent key.
 */
fun DatabaseDashboardPendingRequest.asDatabaseModel(): Triple<DatabaseMyRequest, List<DatabaseMyDocument>, List<DatabaseMyAction>>{
    val databaseMyDocuments = ArrayList<DatabaseMyDocument>()
    val databaseMyActions = ArrayList<DatabaseMyAction>()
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
    // A null myDocuments or myActions gives an empty list, so both lists in the result are never
    // null.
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
    // Callers read the Triple by position: first the request, then documents, then actions.
    return Triple(myRequest, databaseMyDocuments, databaseMyActions)
}
