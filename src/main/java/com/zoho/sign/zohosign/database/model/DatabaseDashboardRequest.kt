package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseDashboardRequest(
    var requestStatus: String = "",
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var requestName: String = "",
    var modifiedTime: Long = 0,
    var actionTime: Long = 0,
    var isDeleted: Boolean = false,
    var emailReminders: Boolean = false,
    var selfSign: Boolean = false,
    var inProcess: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var signSubmittedTime: Long = 0,
    var ownerFirstName: String = "",
    var signPercentage: Double = 0.0,
    var validity: Long = 0,
    var expireBy: Long = 0,
    var isExpiring: Boolean = false,
    var createdTime: Long = 0,
    var ownerEmail: String = "",
    var requestTypeName: String = "",
    var folderName: String = "",
    var folderId: String = "",
    var requestId: String = "",
    var zsDocumentId: String = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var declineReason: String? = "",
    var documents: List<DatabaseDashboardDocument> = listOf(),
    var actions: List<DatabaseDashboardAction> = listOf(),
)
