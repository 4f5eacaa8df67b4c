/*
 * Converts a stored DatabaseMyRequest into three other shapes: a dashboard database row tagged
 * with the current user and organization, the app's DomainMyRequest, and the SDK's DomainMyRequest
 * interface model. Each conversion copies the scalar request fields one to one. Each also rebuilds
 * the nested document list, carrying the same six document values into the target document type.
 * Sign ids go through asDomainSignIdModel for the SDK model and through a separate asDomainModel
 * overload for the app model. A list overload repeats the app-model mapping for each element, so a
 * field change has to be made in both places to keep them matching.
 */
package com.zoho.sign.zohosign.database.model

import com.zoho.sign.sdk.extension.emailOrDefault
import com.zoho.sign.sdk.interfaces.DomainMyRequestDocument
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.zohosign.network.domainmodel.DomainMyDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest

/**
 * userId and orgId come only from the arguments, not from the request, and a null currentOrgId is
 * stored as null.
 */
fun DatabaseMyRequest.asDashboardDatabaseModel(currentZUID:String, currentOrgId:String?):DatabaseDashboardMyRequest{

      return  DatabaseDashboardMyRequest(
        isHost = this.isHost,
          requestStatus =  this.requestStatus,
          actionType = this.actionType,
          signId = this.signId,
          signIds = this.signIds,
          myStatus = this.myStatus,
          myRequestId = this.myRequestId,
          requesterEmail = this.requesterEmail,
          requestName = this.requestName,

          requestedTime = this.requestedTime,
          actionTime = this.actionTime,
          isExpired = this.isExpired,
          requestTypeName = this.requestTypeName,

          orgName = this.orgName,
          expireBy = this.expireBy,
          requesterName = this.requesterName,
          isExpiring = this.isExpiring,
          notes = this.notes,
          privateNotes = this.privateNotes,
          offlineStatus = this.offlineStatus,
          offlineSignedTime = this.offlineSignedTime,
          myDocuments = this.myDocuments.map { DatabaseDashboardMyDocument(it.imageString, it.documentName, it.documentSize, it.documentOrder, it.totalPages,it.documentId) } ,
          userId = currentZUID,
          orgId = currentOrgId
    )
}

/**
 * Documents become DomainMyDocument values under documentIds. An empty document list yields a
 * fresh empty ArrayList instead of a mapped one, so the field is a mutable list in both cases.
 */
fun DatabaseMyRequest.asDomainModel(): DomainMyRequest {
    return DomainMyRequest(
        isHost = this.isHost,
        requestStatus = this.requestStatus,
        documentIds = if(this.myDocuments.isEmpty()) arrayListOf() else this.myDocuments.map { DomainMyDocument(it.imageString, it.documentName, it.documentSize, it.documentOrder, it.totalPages,it.documentId) }.toMutableList(),
        actionType = this.actionType,
        signId = this.signId,
        signIds = this.signIds.asDomainModel(),
        myStatus = this.myStatus, myRequestId = this.myRequestId, requesterEmail = this.requesterEmail, requestName = this.requestName,
        requestedTime = this.requestedTime,
        actionTime = this.actionTime,
        isExpired = this.isExpired,
        requestTypeName = this.requestTypeName,

        orgName = this.orgName,
        expireBy = this.expireBy,
        requesterName = this.requesterName,
        isExpiring = this.isExpiring,
        notes = this.notes,
        privateNotes = this.privateNotes,
        offlineStatus = this.offlineStatus,
        offlineSignedTime = this.offlineSignedTime
        )
}
/**
 * Targets the SDK interface model, which takes documents as a read-only mapped list under
 * myDocuments rather than documentIds, and converts sign ids with asDomainSignIdModel.
 */
fun DatabaseMyRequest.asDomainMyRequestModel(): com.zoho.sign.sdk.interfaces.DomainMyRequest {
    return com.zoho.sign.sdk.interfaces.DomainMyRequest(
        isHost = this.isHost,
        requestStatus = this.requestStatus,
        actionType = this.actionType,
        signId = this.signId,
        signIds = this.signIds.asDomainSignIdModel(),
        myStatus = this.myStatus, myRequestId = this.myRequestId, requesterEmail = this.requesterEmail, requestName = this.requestName,
        requestedTime = this.requestedTime,
        actionTime = this.actionTime,
        isExpired = this.isExpired,
        requestTypeName = this.requestTypeName,

        orgName = this.orgName,
        expireBy = this.expireBy,
        requesterName = this.requesterName,
        isExpiring = this.isExpiring,
        notes = this.notes,
        privateNotes = this.privateNotes,
        offlineStatus = this.offlineStatus,
        offlineSignedTime = this.offlineSignedTime,
        myDocuments = myDocuments.map { DomainMyRequestDocument(it.imageString, it.documentName, it.documentSize, it.documentOrder, it.totalPages,it.documentId) }
    )
}
/**
 * Produces one DomainSignId per stored sign id in the same order, and an empty input gives an
 * empty list.
 */
fun List<DatabaseSignId>.asDomainSignIdModel() : List<DomainSignId> {
    val domain = ArrayList<DomainSignId>()
    this.forEach {
        // Only the in-person email is passed through emailOrDefault; the other five values are
        // copied unchanged.
        domain.add(DomainSignId(it.signId, it.inPersonName, it.inPersonEmail.emailOrDefault(), it.myHostSignStatus, it.myRequestHostId, it.privateNotes))
    }
    return domain
}

/**
 * Applies the same mapping as the single-request asDomainModel to each element, keeping list
 * order.
 */
fun List<DatabaseMyRequest>.asDomainModel(): List<DomainMyRequest> {
    return map {
        // Inside the documents lambda the inner it shadows the request's it, so the six document
        // values are read from each document, not from the request.
        DomainMyRequest(
            isHost = it.isHost,
            requestStatus = it.requestStatus,
            documentIds = if(it.myDocuments.isEmpty()) arrayListOf() else it.myDocuments.map { DomainMyDocument(it.imageString, it.documentName, it.documentSize, it.documentOrder, it.totalPages,it.documentId) }.toMutableList(),
            actionType = it.actionType,
            signId = it.signId,
            signIds = it.signIds.asDomainModel(),
            myStatus = it.myStatus, myRequestId = it.myRequestId, requesterEmail = it.requesterEmail, requestName = it.requestName,
            requestedTime = it.requestedTime,
            actionTime = it.actionTime,
            isExpired = it.isExpired,
            requestTypeName = it.requestTypeName,

            orgName = it.orgName,
            expireBy = it.expireBy,
            requesterName = it.requesterName,
            isExpiring = it.isExpiring,
            notes = it.notes,
            privateNotes = it.privateNotes,
            offlineStatus = it.offlineStatus,
            offlineSignedTime = it.offlineSignedTime
        )
    }
}
