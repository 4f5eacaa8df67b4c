/*
 * Holds one template's details as an immutable value: owner, creation and modification times,
 * reminder and expiry settings, folder, and its documents and actions. Every property has a
 * default, so partial instances can be built with named arguments; folderName defaults to "None",
 * while folderId defaults to null.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * Being a data class, equality, hashCode and copy cover all properties, including the lists.
 */
@Keep
data class DomainTemplateDetails(
    val ownerEmail: String = "",
    val createdTime: Long = 0L,
    val emailReminders: Boolean = false,
    val notes: String = "",
    val reminderPeriod: Int = 0,
    val ownerId: String = "",
    val description: String = "",
    val templateName: String = "",
    val modifiedTime: Long = 0L,
    val isDeleted: Boolean = false,
    val expirationDays: Int = 0,
    val isSequential: Boolean = false,
    val templateId: String = "",
    val requestTypeName: String = "",
    val folderName: String = "None",
    val ownerFirstName: String = "",
    val requestTypeId: String = "",
    val ownerLastName: String = "",
    val documentList: List<DomainDocument> = emptyList(),
    val documentFields: List<DomainAction> = emptyList(),
    val actions: List<DomainAction> = emptyList(),
    val folderId: String? = null
)
