package com.zoho.sign.zohosign.model.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequest (
    var requestId: String = "",
    var requestName: String = "",
    var requestStatus: String = "",
    var requestedTime: Long = 0L,
    var signSubmittedTime: Long = 0L,
    var actionTime: Long = 0L,
    var signPercentage: Double = 0.0,
    var expireBy: Long = 0L,
    var isExpiring: Boolean = false,
    var selfSign: Boolean = false,
    var signId: String? = "",
    var folderId: String? = "",
    var inProcess: Boolean = false,
    var declineReason: String? = "",
    var validity: Long = 0L,
    var isDataModified: Boolean = true,
    var ownerEmail: String = "",
    var createdTime: Long = 0L,
    var emailReminders: Boolean = false,
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var modifiedTime: Long = 0L,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var documents: List<DomainDocument>? = null,
    var actions: List<DomainAction>? = null
)
