package com.zoho.sign.zohosign.database.model

import com.zoho.sign.sdk.extension.normalize
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

/**
 * currentZUID and currentOrgId are not part of the dashboard record, so the caller supplies them
 * and they are stored unchanged, null included. Each document is rebuilt field by field, and an
 * empty myDocuments list gives an empty one.
 */
fun DatabaseDashboardMyRequest.asDatabaseModel(currentZUID: String?, currentOrgId: String?): DatabaseMyRequest {
    return DatabaseMyRequest(
        isHost = isHost,
        requestStatus = requestStatus,
        actionType = actionType,
        signId = signId,
        signIds = signIds,
        myStatus = myStatus,
        myRequestId = myRequestId,
        requesterEmail = requesterEmail,
        requestName = requestName,
        requestedTime = requestedTime,
        actionTime = actionTime,
        isExpired = isExpired,
        requestTypeName = requestTypeName,
        orgName = orgName,
        expireBy = expireBy,
        requesterName = requesterName,
        isExpiring = isExpiring,
        notes = notes,
        privateNotes = privateNotes,
        offlineStatus = offlineStatus,
        offlineSignedTime = offlineSignedTime,
        myDocuments = myDocuments.map { myDocument ->
            DatabaseMyRequestDocument(
                imageString = myDocument.imageString,
                documentName = myDocument.documentName,
                documentSize = myDocument.documentSize,
                documentOrder = myDocument.documentOrder,
                totalPages = myDocument.totalPages,
                documentId = myDocument.documentId
            )
        },
        currentZUID = currentZUID,
        currentOrgId = currentOrgId
    )
}

/**
 * Only inPersonEmail is normalized on the way out; the other fields carry over unchanged. An empty
 * list maps to an empty list.
 */
fun List<DatabaseSignId>.asDomainModel(): List<DomainSignId> {
    return map { mySignId ->
        DomainSignId(
            signId = mySignId.signId,
            inPersonName = mySignId.inPersonName,
            inPersonEmail = mySignId.inPersonEmail.normalize(),
            myHostSignStatus = mySignId.myHostSignStatus,
            myRequestHostId = mySignId.myRequestHostId,
            privateNotes = mySignId.privateNotes
        )
    }
}

/**
 * Returns new rows rather than the same list, with only inPersonEmail passed through normalize()
 * and every other field copied as is. This keeps stored emails in the same form that asDomainModel
 * produces.
 */
fun List<DatabaseSignId>.asDatabaseModel(): List<DatabaseSignId> {
    return map { mySignId ->
        DatabaseSignId(
            signId = mySignId.signId,
            inPersonName = mySignId.inPersonName,
            inPersonEmail = mySignId.inPersonEmail.normalize(),
            myHostSignStatus = mySignId.myHostSignStatus,
            myRequestHostId = mySignId.myRequestHostId,
            privateNotes = mySignId.privateNotes
        )
    }
}
