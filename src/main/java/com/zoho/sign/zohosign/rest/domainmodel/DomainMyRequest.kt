/*
 * Holds one signing request as a flat, mutable record, with its documents and actions nested as
 * lists and nullable fields for offline status and signed time.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainMyRequest(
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
    var ownerEmail: String? = "",
    var createdTime: Long = 0,
    var emailReminders: Boolean = false,
    var notes: String? = "",
    var reminderPeriod: Int = 0,
    var ownerId: String? = "",
    var description: String? = "",
    var modifiedTime: Long = 0,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String? = "",
    var ownerLastName: String? = "",
    var myRequestDocs: List<DomainMyDocument>? = null,
    var myActions: List<DomainMyAction>? = null,
    var offlineStatus: String? = null,
    var offlineSignedTime: Long? = null,
) {
}
