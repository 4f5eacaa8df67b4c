/*
 * Turns document-detail models into the flat DomainMyRequest for one request, copying times and
 * flags unchanged and passing most string fields through toSafeString. asDomainMyRequestModel is
 * the entry point. It builds the document list with asDomainMyRequestDocumentModel and the signer
 * list with an asDomainModel overload. The two asDomainModel overloads produce the same
 * DomainSignId shape: one rebuilds existing DomainSignId values and the other reads an ArrayList
 * of NetworkSignId.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.extension.toSafeString
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

@Keep
data class DomainMyRequest(
    var isHost: Boolean = false,
    var requestStatus: String = "",
    var documentIds: MutableList<DomainMyDocument> = mutableListOf(),
    var actionType: String = "",
    var signId: String = "",
    var signIds: List<DomainSignId> = listOf(),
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
    var offlineSignedTime: Long? = null
)

/**
 * Builds a new DomainSignId for each element. signId, inPersonName, inPersonEmail and
 * myHostSignStatus pass through toSafeString, while myRequestHostId and privateNotes are copied as
 * they are. An empty list gives an empty list.
 */
fun List<DomainSignId>.asDomainModel(): List<DomainSignId> {
    return this.map {
        DomainSignId(
            signId = it.signId.toSafeString(),
            inPersonName = it.inPersonName.toSafeString(),
            inPersonEmail = it.inPersonEmail.toSafeString(),
            myHostSignStatus = it.myHostSignStatus.toSafeString(),
            myRequestHostId = it.myRequestHostId,
            privateNotes = it.privateNotes
        )
    }
}

/**
 * documentName and documentSize are copied unchanged. The other string fields go through
 * toSafeString, and totalPages is copied unchanged.
 */
fun List<DomainDocument>.asDomainMyRequestDocumentModel(): List<DomainMyDocument> {
    return this.map {
        DomainMyDocument(
            imageString = it.imageString.toSafeString(),
            documentName = it.documentName,
            documentSize = it.documentSize,
            documentOrder = it.documentOrder.toSafeString(),
            totalPages = it.totalPages,
            documentId = it.documentId.toSafeString()
        )
    }
}

/**
 * The document list is copied into a MutableList to fit documentIds. offlineStatus and
 * offlineSignedTime are not passed, so the result keeps them null. Which asDomainModel overload is
 * used depends on the declared type of signIdList.
 */
fun DomainDocumentDetails.asDomainMyRequestModel(): DomainMyRequest {
    return DomainMyRequest(
        isHost = this.isHost,
        requestStatus = this.requestStatus.toSafeString(),
        documentIds = this.documentList.asDomainMyRequestDocumentModel().toMutableList(),
        actionType = this.actionType.toSafeString(),
        signId = this.signId.toSafeString(),
        signIds = this.signIdList.asDomainModel(),
        myStatus = this.myStatus.toSafeString(),
        myRequestId = this.myRequestId.toSafeString(),
        requesterEmail = this.requesterEmail.toSafeString(),
        requestName = this.requestName.toSafeString(),
        requestedTime = this.requestedTime,
        actionTime = this.actionTime,
        isExpired = this.isExpired,
        requestTypeName = this.requestTypeName.toSafeString(),
        orgName = this.orgName.toSafeString(),
        expireBy = this.expireBy,
        requesterName = this.requesterName.toSafeString(),
        isExpiring = this.isExpiring,
        notes = this.notes.toSafeString(),
        privateNotes = this.privateNotes.toSafeString()


    )
}

/**
 * Uses the same field mapping as the List<DomainSignId> overload but reads NetworkSignId. Because
 * the receiver is java.util.ArrayList, a plain List of NetworkSignId does not resolve to this
 * function.
 */
fun java.util.ArrayList<NetworkSignId>.asDomainModel(): List<DomainSignId> {
    return this.map {
        DomainSignId(
            signId = it.signId.toSafeString(),
            inPersonName = it.inPersonName.toSafeString(),
            inPersonEmail = it.inPersonEmail.toSafeString(),
            myHostSignStatus = it.myHostSignStatus.toSafeString(),
            myRequestHostId = it.myRequestHostId,
            privateNotes = it.privateNotes
        )
    }
}
