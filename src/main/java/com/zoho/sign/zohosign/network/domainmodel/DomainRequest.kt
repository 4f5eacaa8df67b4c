/*
 * Holds one signing request as a mutable data class: status, owner details, timing values, flags,
 * and the nested documents, actions and scheduled data taken from the SDK domain model.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData

/**
 * The AndroidX Keep annotation stops code shrinking from removing or renaming this class. Every
 * property except scheduledData has a default, so callers must pass scheduledData, even if only as
 * null. Each default list is a fresh ArrayList per instance. copy shares the list references, and
 * equality compares all properties.
 */
@Keep
data class DomainRequest(
    var requestStatus: String = "",
    var notes: String = "",
    var reminderPeriod:Int = 0,
    var ownerId:String = "",
    var description: String = "",
    var requestName: String = "",
    var modifiedTime: Long = 0L,
    var actionTime: Long = 0L,
    var isDeleted:Boolean = false,
    var emailReminders:Boolean = false,
    var selfSign: Boolean = false,
    var inProcess:Boolean = false,
    var expirationDays:Int = 0,
    var isSequential:Boolean = false,
    var signSubmittedTime:Long = 0L,
    var ownerFirstName:String = "",
    var signPercentage:Double =  0.0,
    var validity: Long = 0L,
    var expireBy:Long = 0L,
    var isExpiring: Boolean = false,
    var createdTime:Long = 0L,
    var ownerEmail:String = "",
    var requestTypeName: String = "",
    var folderName: String = "None",
    var requestId: String = "",
    var zsDocumentId: String = "",
    var requestTypeId: String = "",
    var folderId: String = "",
    var ownerLastName:String = "",
    var declineReason: String? = "",
    var attachmentSize:Long = -1L,
    var documentIds: List<DomainDocument> = arrayListOf(),
    var actions: List<DomainAction> = arrayListOf(),
    var scheduledData: DomainScheduledData?,
    var templatesUsed:List<String> = arrayListOf(),
)
