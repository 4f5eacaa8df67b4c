/*
 * Holds the details of one sign request as a value: identifiers, names, emails, status,
 * timestamps, flags, notes, and nested documents, actions, attachments and signer settings. Every
 * property has a default, so an instance can be built with no arguments or with only the known
 * fields named. Absent strings default to null, numbers to zero, flags to false and lists to
 * empty, except folderName, which falls back to the text "None". Only signId and myStatus are var,
 * so they alone can change after construction. As a data class, its equals, hashCode and copy
 * cover every property, including those two mutable ones.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

/**
 * Keep marks this class so that code shrinking tools such as R8 do not remove or rename it, and
 * its declared names stay intact at run time.
 */
@Keep
data class DomainDocumentDetails(

    val requestId: String? = null,

    val requestTypeId: String? = null,

    val myRequestId: String? = null,

    val actionId: String? = null,

    val ownerId: String? = null,

    var signId: String? = null,

    val folderId: String? = null,

    val requestName: String? = null,

    val requestTypeName: String? = null,

    val requesterName: String? = null,

    val ownerFirstName: String? = null,

    val ownerLastName: String? = null,

    val folderName: String? = "None",

    val orgName: String? = null,

    val requestStatus: String? = null,

    var myStatus: String? = null,

    val requesterEmail: String? = null,

    val ownerEmail: String? = null,

    val recipientEmail: String? = null,

    val createdTime: Long = 0,

    val modifiedTime: Long = 0,

    val requestedTime: Long = 0,

    val signSubmittedTime: Long = 0,

    val actionTime: Long = 0,

    val expireBy: Long = 0,

    val validity: Long = 0,

    val actionType: String? = null,

    val verificationType: String? = null,

    val isHost: Boolean = false,

    val isSelfSign: Boolean = false,

    val isInProcess: Boolean = false,

    val isExpired: Boolean = false,

    val isExpiring: Boolean = false,

    val isDeleted: Boolean = false,

    val isSequential: Boolean = false,

    val isVerifyRecipient: Boolean = false,

    val isBlocked: Boolean = false,

    val isEmailReminder: Boolean = false,

    val isSameUser: Boolean = false,

    val isManualSigningAllowed: Boolean = false,

    val recipientPhoneNumber: String? = null,

    val privateNotes: String? = null,

    val notes: String? = null,

    val description: String? = null,

    val declineReason: String? = null,

    val expirationDays: Int = 0,

    val reminderPeriod: Int = 0,

    val signPercentage: Double = 0.0,

    val attachmentSize: Long = 0,

    val documents: DomainDocument? = null,

    val signerSetting: DomainSignerSetting? = null,

    val documentList: List<DomainDocument> = emptyList(),

    val signIdList: List<DomainSignId> = emptyList(),

    val actions: List<DomainAction> = emptyList(),

    val attachments: List<DomainAttachment> = emptyList(),

    val allowedCloudProviders: List<DomainRequestAllowedCloudProvider> = emptyList(),

    val pagePointSize: String? = null
)
