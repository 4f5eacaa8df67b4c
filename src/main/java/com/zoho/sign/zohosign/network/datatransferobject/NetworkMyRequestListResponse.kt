/*
 * Turns one page of received requests from the server into database rows, dashboard rows, domain
 * models and a domain page context. The two row mappers that take an offline map merge locally
 * saved offline info into a request only when the five getOffline* helpers at the bottom find its
 * myRequestId in the map and the request is still to be hosted and in progress. Otherwise the
 * network values stand. Every mapper keeps the order of data, so row i comes from response item i,
 * and none of them holds state between calls.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkPageContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.zohosign.database.asDatabaseModel
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyDocument
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestDocument
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestIdWithOfflineInfo
import com.zoho.sign.zohosign.database.model.DatabaseSignId
import com.zoho.sign.zohosign.network.domainmodel.DomainMyDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.util.Status

/**
 * Holds one page of received requests plus its paging state. asDomainPageContext reads
 * pageContext, and every other mapper reads only data.
 */
@Keep
data class NetworkMyRequestListResponse(@field:SerializedName("received_requests")
                                        @field:Expose
                                        var data: List<NetworkMyRequest> = emptyList(),
                                        @field:SerializedName("page_context")
                                        @field:Expose
                                        var pageContext: NetworkPageContext): ZSNetworkApiResponse()


/**
 * Builds one DatabaseMyRequest per response item for the full request list, taking sign ids and
 * the four offline fields through the getOffline* helpers keyed by myRequestId. For example, an
 * item whose id is in offlineStatusMap but whose requestStatus is not the in-progress status gets
 * its network sign ids and null offline fields, as if the map were empty.
 */
fun NetworkMyRequestListResponse.asDatabaseModel(offlineStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>): List<DatabaseMyRequest> {
    return data.map {
        // Documents are copied one to one in their response order; documentOrder is carried over
        // as a value and not used to sort.
        DatabaseMyRequest(
            isHost = it.isHost,
            requestStatus = it.requestStatus,
            signId = it.signId,
            signIds = getOfflineSignIds(offlineStatusMap, it),
            actionType = it.actionType,
            myStatus = it.myStatus,
            myRequestId = it.myRequestId,
            requesterEmail = it.requesterEmail,
            requestName = it.requestName,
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
            myDocuments = it.documentIds.map { dashboardDoc ->
                DatabaseMyRequestDocument(
                    imageString = dashboardDoc.imageString,
                    documentName = dashboardDoc.documentName,
                    documentSize = dashboardDoc.documentSize,
                    documentOrder = dashboardDoc.documentOrder,
                    totalPages = dashboardDoc.totalPages,
                    documentId = dashboardDoc.documentId
                )
            },
            offlineStatus = getOfflineStatus(offlineStatusMap, it),
            offlineSignedTime = getOfflineSignedTime(offlineStatusMap, it),
            userId = getOfflineUserId(offlineStatusMap, it),
            orgId = getOfflineOrgId(offlineStatusMap, it)
        )
    }
}

/**
 * Maps the response without any offline information; the offline fields keep their defaults.
 */
fun NetworkMyRequestListResponse.asDatabaseModel(): List<DatabaseMyRequest> {
    // Unlike the mapper above, sign ids come straight from the network item, so any locally saved
    // offline sign ids are not kept in rows built here.
    return data.map {
        DatabaseMyRequest(
            isHost = it.isHost,
            requestStatus = it.requestStatus,
            signId = it.signId,
            signIds = it.signIds.asDatabaseModel(),
            actionType = it.actionType,
            myStatus = it.myStatus,
            myRequestId = it.myRequestId,
            requesterEmail = it.requesterEmail,
            requestName = it.requestName,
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
            myDocuments = it.documentIds.map { dashboardDoc ->
                DatabaseMyRequestDocument(
                    imageString = dashboardDoc.imageString,
                    documentName = dashboardDoc.documentName,
                    documentSize = dashboardDoc.documentSize,
                    documentOrder = dashboardDoc.documentOrder,
                    totalPages = dashboardDoc.totalPages,
                    documentId = dashboardDoc.documentId
                )
            }
        )
    }
}
/**
 * Uses the same field mapping as the offline-aware asDatabaseModel but produces
 * DatabaseDashboardMyRequest rows with DatabaseDashboardMyDocument children. The two mappers share
 * no code besides the getOffline* helpers, so a change to one has to be made in the other by hand.
 */
fun NetworkMyRequestListResponse.asDashboardDatabaseModel(offlineDashboardStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>): List<DatabaseDashboardMyRequest> {
    return data.map {
        DatabaseDashboardMyRequest(
            isHost = it.isHost,
            requestStatus = it.requestStatus,
            signId = it.signId,
            signIds = getOfflineSignIds(offlineDashboardStatusMap, it),
            actionType = it.actionType,
            myStatus = it.myStatus,
            myRequestId = it.myRequestId,
            requesterEmail = it.requesterEmail,
            requestName = it.requestName,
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
            myDocuments = it.documentIds.map { dashboardDoc ->
                DatabaseDashboardMyDocument(
                    imageString = dashboardDoc.imageString,
                    documentName = dashboardDoc.documentName,
                    documentSize = dashboardDoc.documentSize,
                    documentOrder = dashboardDoc.documentOrder,
                    totalPages = dashboardDoc.totalPages,
                    documentId = dashboardDoc.documentId
                )
            },
            offlineStatus = getOfflineStatus(offlineDashboardStatusMap, it),
            offlineSignedTime = getOfflineSignedTime(offlineDashboardStatusMap, it),
            userId = getOfflineUserId(offlineDashboardStatusMap, it),
            orgId = getOfflineOrgId(offlineDashboardStatusMap, it)
        )
    }
}

/**
 * Copies the seven paging values by position, so their order must match the DomainPageContext
 * constructor. Swapping two parameters of the same type there would still compile and silently mix
 * the values up.
 */
fun NetworkMyRequestListResponse.asDomainPageContext() : DomainPageContext {
    return DomainPageContext(
        pageContext.startIndex,
        pageContext.rowCount,
        pageContext.sortColumn,
        pageContext.sortOrder,
        pageContext.totalCount,
        pageContext.hasMoreRows,
        pageContext.searchColumns
    )
}

/**
 * Builds domain models straight from the network data with no offline merge. documentIds becomes a
 * new MutableList through mapTo and signIds a new ArrayList, so callers can change those lists
 * without touching the response.
 */
fun NetworkMyRequestListResponse.asDomainMyRequest() : List<DomainMyRequest>{
    return data.map {
        // Each DomainSignId is built by position from six NetworkSignId fields. A null
        // inPersonEmail is replaced by an empty string, the only null replacement in this mapping.
        DomainMyRequest(
            isHost = it.isHost,
            requestStatus = it.requestStatus,
            documentIds = it.documentIds.mapTo(mutableListOf()) { dashboardDoc ->
                DomainMyDocument(
                    imageString = dashboardDoc.imageString,
                    documentName = dashboardDoc.documentName,
                    documentSize = dashboardDoc.documentSize,
                    documentOrder = dashboardDoc.documentOrder,
                    totalPages = dashboardDoc.totalPages,
                    documentId = dashboardDoc.documentId
                )
            },
            actionType = it.actionType,
            signId = it.signId,
            signIds = ArrayList(it.signIds.map { networkSignId ->
                DomainSignId(
                    networkSignId.signId,
                    networkSignId.inPersonName,
                    networkSignId.inPersonEmail ?: "",
                    networkSignId.myHostSignStatus,
                    networkSignId.myRequestHostId,
                    networkSignId.privateNotes
                )
            }),
            myStatus = it.myStatus,
            myRequestId = it.myRequestId,
            requesterEmail = it.requesterEmail,
            requestName = it.requestName,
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
        )
    }
}

/**
 * Returns the saved offline status only when a three-part check holds: myRequestId is a key of the
 * map, myStatus equals Status.TO_BE_HOSTED.status and requestStatus equals
 * Status.IN_PROGRESS.status. In any other case it returns null. The four helpers below repeat this
 * exact check, so changing it here alone would let a row mix offline and network values.
 */
fun getOfflineStatus(offlineStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>, myRequest: NetworkMyRequest): String? {
    return if(offlineStatusMap.containsKey(myRequest.myRequestId) && myRequest.myStatus == Status.TO_BE_HOSTED.status && myRequest.requestStatus == Status.IN_PROGRESS.status) offlineStatusMap[myRequest.myRequestId]?.offlineStatus else null
}
/**
 * Under the same check, returns the saved sign ids, or an empty list if the saved entry's signIds
 * is null; otherwise it converts the network signIds. A matching request therefore never falls
 * back to its network sign ids, even when the saved list is missing.
 */
fun getOfflineSignIds(offlineStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>, myRequest: NetworkMyRequest): List<DatabaseSignId> {
    return if(offlineStatusMap.containsKey(myRequest.myRequestId) && myRequest.myStatus == Status.TO_BE_HOSTED.status && myRequest.requestStatus == Status.IN_PROGRESS.status) offlineStatusMap[myRequest.myRequestId]?.signIds ?: emptyList() else myRequest.signIds.asDatabaseModel()
}
/**
 * Returns the saved offline signed time under the same check, and null for any request that fails
 * it, so rows for other requests carry no signed time.
 */
fun getOfflineSignedTime(offlineStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>, myRequest: NetworkMyRequest): Long? {
    return if(offlineStatusMap.containsKey(myRequest.myRequestId) && myRequest.myStatus == Status.TO_BE_HOSTED.status && myRequest.requestStatus == Status.IN_PROGRESS.status) offlineStatusMap[myRequest.myRequestId]?.offlineSignedTime else null
}
/**
 * Under the same check, passes the saved userId through orDefault. A failing check gives null
 * rather than that default, so the row tells the two cases apart.
 */
fun getOfflineUserId(offlineStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>, myRequest: NetworkMyRequest): String? {
    return if(offlineStatusMap.containsKey(myRequest.myRequestId) && myRequest.myStatus == Status.TO_BE_HOSTED.status && myRequest.requestStatus == Status.IN_PROGRESS.status) offlineStatusMap[myRequest.myRequestId]?.userId.orDefault() else null
}
/**
 * Works like getOfflineUserId but for orgId. Each helper redoes the map lookup and the status
 * comparison, so one request costs five checks inside an offline-aware mapper.
 */
fun getOfflineOrgId(offlineStatusMap: Map<String, DatabaseMyRequestIdWithOfflineInfo>, myRequest: NetworkMyRequest): String? {
    return if(offlineStatusMap.containsKey(myRequest.myRequestId) && myRequest.myStatus == Status.TO_BE_HOSTED.status && myRequest.requestStatus == Status.IN_PROGRESS.status) offlineStatusMap[myRequest.myRequestId]?.orgId.orDefault() else null
}
