/*
 * Holds the details of one received signing request as a mutable record: string identifiers and
 * names, Long timestamps, Boolean status flags, and nested document, signer-setting, action,
 * attachment and cloud-provider entries. Every property has a default, so an instance can be built
 * with no arguments and filled in field by field.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep
import com.zoho.sign.sdk.database.DatabaseAttachment

@Keep
data class DatabaseReceivedDocumentDetails (
    var requestId : String? = null,
    var requestTypeId : String? = null,
    var myRequestId : String = "",
    var actionId : String? = null,
    var ownerId : String? = null,
    var signId : String? = null,
    var folderId : String? = null,
    var requestName : String? = null,
    var requestTypeName : String? = null,
    var requesterName : String? = null,
    var ownerFirstName : String? = null,
    var ownerLastName : String? = null,
    var folderName : String? = "None",
    var orgName : String? = null,
    var requestStatus : String? = null,
    var myStatus : String? = null,
    var requesterEmail : String? = null,
    var ownerEmail : String? = null,
    var recipientEmail : String? = null,
    var createdTime : Long = 0L,
    var modifiedTime : Long = 0L,
    var requestedTime : Long = 0L,
    var signSubmittedTime : Long = 0L,
    var actionTime : Long = 0L,
    var expireBy : Long = 0L,
    var validity : Long = 0L,
    var actionType : String? = null,
    var verificationType : String? = null,
    var isHost : Boolean = false,
    var isSelfSign : Boolean = false,
    var isInProcess : Boolean = false,
    var isExpired : Boolean = false,
    var isExpiring : Boolean = false,
    var isDeleted : Boolean = false,
    var isSequential : Boolean = false,
    var isVerifyRecipient : Boolean = false,
    var isBlocked : Boolean = false,
    var isEmailReminder : Boolean = false,
    var isSameUser : Boolean = false,
    var isManualSigningAllowed : Boolean = false,
    var recipientPhoneNumber : String? = null,
    var privateNotes : String? = null,
    var notes : String? = null,
    var description : String? = null,
    var declineReason : String? = null,
    var expirationDays : Int = 0,
    var reminderPeriod : Int = 0,
    var signPercentage : Double = 0.0,
    var attachmentSize : Long = 0L,
    var documents : DatabaseDocument? = null,
    var signerSetting : DatabaseSignerSetting? = null,
    var documentList : List<DatabaseDocument> = emptyList(),
    var signIdList: List<DatabaseSignId> = emptyList(),
    var actions : List<DatabaseAction> = emptyList(),
    var attachments : List<DatabaseAttachment> = emptyList(),
    var allowedCloudProviders : List<DatabaseRequestAllowedCloudProvider> = emptyList()
)
