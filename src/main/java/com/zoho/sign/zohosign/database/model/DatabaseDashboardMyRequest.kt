/*
 * Converts a dashboard request row into the stored request model, and sign-id lists into domain or
 * database copies. A row goes through asDatabaseModel, which copies its fields, maps each document
 * to DatabaseMyRequestDocument and passes its sign ids through the list asDatabaseModel. Both list
 * mappers keep order and send inPersonEmail through normalize while copying the other fields
 * unchanged.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.normalize
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

/**
 * Every field is mutable and has a default, so a row can be built empty: blank strings, zero times
 * and false flags; only the offline fields, userId and orgId default to null. The androidx Keep
 * annotation stops code shrinking from removing or renaming the class.
 */
@Keep
data class DatabaseDashboardMyRequest(
    var isHost: Boolean = false,
    var requestStatus: String = "",
    var actionType: String = "",
    var signId: String = "",
    var signIds: List<DatabaseSignId> = listOf(),
    var myStatus: String = "",
    var myRequestId: String = "",
    var requesterEmail: String = "",
    var requestName: String = "",
    var requestedTime: Long = 0,
    var actionTime: Long = 0,
    var isExpired: Boolean = false,
    var requestTypeName: String = "",
    var orgName: String = "",
    var expireBy: Long = 0,
    var requesterName: String = "",
    var isExpiring: Boolean = false,
    var notes: String = "",
    var privateNotes: String = "",
    var offlineStatus: String? = null,
    var offlineSignedTime: Long? = null,
    var myDocuments: List<DatabaseDashboardMyDocument> = listOf(),
    var userId: String? = null,
    var orgId: String? = null
)


/**
 * The row's own userId and orgId are ignored; the result always carries the passed currentZUID and
 * currentOrgId, even when those are null. Documents keep their order, and an empty document list
 * gives an empty list.
 */
fun DatabaseDashboardMyRequest.asDatabaseModel(currentZUID: String?, currentOrgId: String?): DatabaseMyRequest {
    return DatabaseMyRequest(
        isHost = isHost,
        requestStatus = requestStatus,
        actionType = actionType,
        signId = signId,
        signIds = signIds.asDatabaseModel(),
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
        userId = currentZUID,
        orgId = currentOrgId
    )
}

/**
 * Builds one DomainSignId per entry, so the output has the input's size and order.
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
 * Returns fresh DatabaseSignId copies rather than the input objects, so entries that go through it
 * carry normalized emails.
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
