/*
 * Holds one request record as a mutable data class whose every property has a default value, so it
 * can be built empty and filled in field by field.
 */
package com.zoho.sign.zohosign.room.databasemodel

/**
 * Because this is a data class, equals, hashCode and copy compare and clone all of these
 * properties. Most text fields default to an empty string, but folderName starts as "None", and
 * offlineStatus and offlineSignedTime start as null.
 */
data class DatabaseMyRequest(

    var myRequestId: String = "",
    var myStatus: String? = "",
    var requestName: String? = "",
    var requestStatus: String? = "",
    var requestedTime: Long = 0L,
    var requesterEmail: String? = "",
    var requesterName: String? = "",
    var actionType: String? = "",
    var expireBy: Long = 0L,
    var isExpiring: Boolean = false,
    var isExpired: Boolean = false,
    var isHost: Boolean = false,
    var signId: String? = "",
    var private_notes: String? = "",
    var signIds: String? = "",
    var document: String? = "",
    var ownerEmail: String? = "",
    var createdTime: Long = 0L,
    var emailReminders: Boolean = false,
    var notes: String? = "",
    var reminderPeriod: Int = 0,
    var ownerId: String? = "",
    var description: String? = "",
    var modifiedTime: Long = 0L,
    var isDeleted: Boolean = false,
    var expirationDays: Int = 0,
    var isSequential: Boolean = false,
    var requestTypeName: String? = "",
    var folderName: String? = "None",
    var ownerFirstName: String? = "",
    var requestTypeId: String? = "",
    var ownerLastName: String? = "",
    var offlineStatus: String? = null,
    var offlineSignedTime: Long? = null

)
