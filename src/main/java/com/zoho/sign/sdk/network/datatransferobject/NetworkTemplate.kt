package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkTemplate(
        @ExposedField
        @JsonKeyName("owner_email")
        val ownerEmail: String = "",

        @ExposedField
        @JsonKeyName("created_time")
        val createdTime: Long = 0L,

        @ExposedField
        @JsonKeyName("email_reminders")
        val emailReminders: Boolean = false,

        @ExposedField
        @JsonKeyName("notes")
        val notes: String = "",

        @ExposedField
        @JsonKeyName("reminder_period")
        val reminderPeriod : Int = 0,

        @ExposedField
        @JsonKeyName("owner_id")
        val ownerId: String = "",

        @ExposedField
        @JsonKeyName("description")
        val description: String = "",

        @ExposedField
        @JsonKeyName("template_name")
        val templateName: String = "",

        @ExposedField
        @JsonKeyName("modified_time")
        val modifiedTime: Long = 0L,

        @ExposedField
        @JsonKeyName("is_deleted")
        val isDeleted: Boolean = false,

        @ExposedField
        @JsonKeyName("expiration_days")
        val expirationDays: Int = 0,

        @ExposedField
        @JsonKeyName("is_sequential")
        val isSequential: Boolean = false,

        @ExposedField
        @JsonKeyName("template_id")
        val templateId: String = "",

        @ExposedField
        @JsonKeyName("request_type_name")
        val requestTypeName: String = "",

        @ExposedField
        @JsonKeyName("folder_name")
        val folderName: String = "None",

        @ExposedField
        @JsonKeyName("owner_first_name")
        val ownerFirstName: String = "",

        @ExposedField
        @JsonKeyName("folder_id")
        val folderId: String? = null,

        @ExposedField
        @JsonKeyName("request_type_id")
        val requestTypeId: String = "",

        @ExposedField
        @JsonKeyName("owner_last_name")
        val ownerLastName: String = "",

        @ExposedField
        @JsonKeyName("document_ids")
        val documentList: List<NetworkDocument> = emptyList(),

        @ExposedField
        @JsonKeyName("document_fields")
        val documentFields: List<NetworkAction> = emptyList(),

        @ExposedField
        @JsonKeyName("actions")
        val actions: List<NetworkAction> = emptyList(),
)
