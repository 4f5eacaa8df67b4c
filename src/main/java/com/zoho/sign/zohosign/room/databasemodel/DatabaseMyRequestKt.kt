/*
 * Maps one stored request to its domain form, copying fields in the DomainMyRequest constructor's
 * positional order and passing myStatus, requestName, requestStatus, signIds and document through
 * orDefault.
 */
@file:JvmName("DatabaseMyRequestKt")

package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.rest.domainmodel.DomainMyRequest
import util.orDefault

fun DatabaseMyRequest.asDomainModel(): DomainMyRequest {
    return this.run {
        // Only the last two arguments are named, so every argument before them must stay in the
        // constructor's exact order.
        DomainMyRequest(
            myRequestId, myStatus.orDefault(),
            requestName.orDefault(), requestStatus.orDefault(),
            requestedTime, requesterEmail, requesterName,
            actionType, expireBy, isExpiring, isExpired,
            isHost ,signId, private_notes, signIds.orDefault(),
            document.orDefault(), ownerEmail, createdTime, emailReminders,
            notes, reminderPeriod, ownerId, description
            , modifiedTime, isDeleted, expirationDays,
            isSequential, requestTypeName, folderName,
            ownerFirstName, requestTypeId, ownerLastName,offlineStatus = offlineStatus, offlineSignedTime = offlineSignedTime)
    }
}
