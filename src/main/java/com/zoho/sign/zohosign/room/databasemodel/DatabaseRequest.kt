package com.zoho.sign.zohosign.room.databasemodel

/**
 * Every property has a default, so an instance can be built with no arguments; isDataModified
 * starts true and folderName "None". Equality and hashCode use every var, so changing one alters
 * both.
 */
data class DatabaseRequest(
    var requestId: String = "",
    var requestName: String = "",
    var requestStatus: String = "",
    var requestedTime: Long = 0,
    var signSubmittedTime: Long = 0,
    var actionTime: Long = 0,
    var signPercentage: Double = 0.0,
    var expireBy: Long = 0,
    var isExpiring: Boolean = false,
    var selfSign: Boolean = false,
    var signId: String? = "",
    var folderId: String? = "",
    var inProcess: Boolean = false,
    var declineReason: String? = "",
    var validity: Long = 0,
    var isDataModified: Boolean = true,
    var ownerEmail: String = "",
    var createdTime: Long = 0,
    var emailReminders: Boolean = false,
    var notes: String = "",
    var reminderPeriod: Int = 0,
    var ownerId: String = "",
    var description: String = "",
    var modifiedTime: Long = 0,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String = "",
    var ownerLastName: String = ""
)
