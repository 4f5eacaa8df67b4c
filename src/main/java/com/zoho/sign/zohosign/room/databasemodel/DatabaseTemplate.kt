/*
 * Holds one template record as a Kotlin data class, so instances compare by value and support
 * copy; every field has a default, so an instance can be built with no arguments.
 */
package com.zoho.sign.zohosign.room.databasemodel

/**
 * Only requestTypeName, folderName and ownerFirstName accept null, and folderName defaults to
 * "None" rather than an empty string.
 */
data class DatabaseTemplate(
    var templateId: String = "",
    var templateName: String = "",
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
) {
}
