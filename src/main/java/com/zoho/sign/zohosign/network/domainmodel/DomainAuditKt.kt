/*
 * Turns a network audit response into a list of domain audit entries and a paging context, copying
 * each field one to one. The two functions read separate parts of the same response and need no
 * particular call order.
 */
@file:JvmName("DomainAuditKt")

package com.zoho.sign.zohosign.network.domainmodel

import com.zoho.sign.zohosign.network.datatransferobject.NetworkAuditResponse

fun NetworkAuditResponse.asDomainModel(): List<DomainAudit> {
    // A null or empty history list gives an empty list, never null, so callers need no null check.
    return requestHistoryList.takeIf { !it.isNullOrEmpty() }?.run {
        map{ audit ->
            com.zoho.sign.zohosign.network.domainmodel.DomainAudit(
                requestStatus = audit.requestStatus,
                performedByEmail = audit.performedByEmail,
                performedAt = audit.performedAt,
                requestType = audit.requestType,
                ipAddress = audit.ipAddress,
                activity = audit.activity,
                operationType = audit.operationType,
                ownerFullName = audit.ownerFullName,
                requestName = audit.requestName,
                actionId = audit.actionId,
                deviceSpecs = audit.deviceSpecs,
                performedByName = audit.performedByName,
                requestId = audit.requestId,
                headerId = audit.headerId,
                latitude = audit.latitude,
                longitude = audit.longitude
            )
        }
    } ?: listOf()
}

/**
 * Copies the paging fields unchanged; pageContext is read without a null check, so the response
 * must carry it.
 */
fun NetworkAuditResponse.asDomainPageContext(): DomainPageContext {
    return DomainPageContext(
        startIndex = pageContext.startIndex,
        rowCount = pageContext.rowCount,
        sortColumn = pageContext.sortColumn,
        sortOrder = pageContext.sortOrder,
        hasMoreRows = pageContext.hasMoreRows
    )
}
