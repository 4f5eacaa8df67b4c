/*
 * Holds one signing request's details in a single data class: Long timestamps, counts and flags,
 * owner and folder fields, and lists of documents, actions and template names. Most properties are
 * mutable vars with defaults, so a caller must pass only the five that have none (scheduledData,
 * signId, recipientOrgId, recipientZUID, isSameUser). Equality, hashing and copy cover every
 * constructor property.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData

/**
 * Keep stops code shrinking from removing or renaming this class. Each default list is a new
 * ArrayList per instance, so instances never share one. folderName defaults to None and
 * attachmentSize to -1, not zero.
 */
@Keep
data class DomainRequestFromSignFormUrl(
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
    var folderName: String = "None",
    var requestId: String = "",
    var zsDocumentId: String = "",
    var requestTypeId: String = "",
    var folderId: String = "",
    var ownerLastName: String = "",
    var declineReason: String? = "",
    var attachmentSize: Long = -1,
    var documentIds: MutableList<DomainDocument> = arrayListOf(),
    var actions : MutableList<DomainAction> = arrayListOf(),
    var scheduledData : DomainScheduledData?,
    var templatesUsed : MutableList<String> = arrayListOf(),
    var signId: String,
    val recipientOrgId: String,
    val recipientZUID: String,
    val isSameUser: Boolean
)
