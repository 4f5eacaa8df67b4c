/*
 * Mutable data record describing a template, including its owner, reminder and expiry settings,
 * and its document and action lists.
 */
package com.zoho.sign.zohosign.database.model

/**
 * Every parameter has a default (empty string, zero, false or empty list), so Kotlin also
 * generates a no-argument constructor and callers can set only the fields they have.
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
    var requestTypeName: String = "",
    var folderName: String = "",
    var ownerFirstName: String = "",
    var requestTypeId: String = "",
    var ownerLastName: String = "",
    var documents: List<DatabaseTemplateDocument> = emptyList(),
    var actions: List<DatabaseTemplateAction> = emptyList()

)
