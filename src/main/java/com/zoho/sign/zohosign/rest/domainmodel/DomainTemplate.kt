/*
 * Holds one template's owner details, timing and reminder settings, and its attached documents and
 * actions as a single mutable record. Every field has a default, so an instance can be built with
 * no arguments and filled in afterwards.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.domainmodel.DomainAction
import com.zoho.sign.zohosign.model.domainmodel.DomainDocument

@Keep
data class DomainTemplate(
        var ownerEmail: String? = null,
        var createdTime: Long = 0,
        var emailReminders: Boolean = false,
        var notes: String? = null,
        var reminderPeriod: Int = 0,
        var ownerId: String? = null,
        var description: String? = null,
        var templateName: String? = null,
        var modifiedTime: Long = 0,
        var isDeleted: Boolean = false,
        var expirationDays: Int = 0,
        var isSequential: Boolean = false,
        var templateId: String = "",
        var requestTypeName: String? = null,
        var folderName: String? = "None",
        var ownerFirstName: String? = null,
        var requestTypeId: String? = null,
        var ownerLastName: String? = null,
        var documentIds: List<DomainDocument>? = null,
        var documentFields: List<DomainAction>? = null,
        var actions: List<DomainAction>? = null
)
