package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseScheduledData

/**
 * Kept by the shrinker so field names survive for name-based mapping. Only attachmentSize and
 * scheduledData have no default, so every constructor call must pass them. Other strings default
 * to empty rather than null, except templatesUsed, which defaults to null.
 */
@Keep
data class DatabaseRequest(
    var requestStatus: String = "",
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var requestName: String = "",
    var modifiedTime: Long = 0L,
    var actionTime: Long = 0L,
    var isDeleted: Boolean = false,
    var emailReminders: Boolean = false,
    var selfSign: Boolean = false,
    var inProcess: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var signSubmittedTime: Long = 0L,
    var ownerFirstName: String = "",
    var signPercentage: Double = 0.0,
    var validity: Long = 0L,
    var expireBy: Long = 0L,
    var isExpiring: Boolean = false,
    var createdTime: Long = 0L,
    var ownerEmail: String = "",
    var requestTypeName: String = "",
    var folderName: String = "",
    var folderId: String = "",
    var requestId: String = "",
    var zsDocumentId: String = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var declineReason: String? = "",
    val attachmentSize: Long,
    var documents : List<DatabaseDocument> = emptyList(),
    var actions : List<DatabaseAction> = emptyList(),
    var scheduledData : DatabaseScheduledData?,
    var templatesUsed: String? = null
)
