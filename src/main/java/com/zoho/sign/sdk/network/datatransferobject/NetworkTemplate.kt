/*
 * Describes a template as Gson reads it from JSON: each property is bound to its JSON key through
 * @SerializedName and marked with @Expose. NetworkTemplateDetailsResponse holds one of these under
 * its templates key. Its asDomainModel copies these values into DomainTemplateDetails.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplate(
        @Expose
        @SerializedName("owner_email")
        val ownerEmail: String = "",

        @Expose
        @SerializedName("created_time")
        val createdTime: Long = 0L,

        @Expose
        @SerializedName("email_reminders")
        val emailReminders: Boolean = false,

        @Expose
        @SerializedName("notes")
        val notes: String = "",

        @Expose
        @SerializedName("reminder_period")
        val reminderPeriod : Int = 0,

        @Expose
        @SerializedName("owner_id")
        val ownerId: String = "",

        @Expose
        @SerializedName("description")
        val description: String = "",

        @Expose
        @SerializedName("template_name")
        val templateName: String = "",

        @Expose
        @SerializedName("modified_time")
        val modifiedTime: Long = 0L,

        @Expose
        @SerializedName("is_deleted")
        val isDeleted: Boolean = false,

        @Expose
        @SerializedName("expiration_days")
        val expirationDays: Int = 0,

        @Expose
        @SerializedName("is_sequential")
        val isSequential: Boolean = false,

        @Expose
        @SerializedName("template_id")
        val templateId: String = "",

        @Expose
        @SerializedName("request_type_name")
        val requestTypeName: String = "",

        @Expose
        @SerializedName("folder_name")
        val folderName: String = "None",

        @Expose
        @SerializedName("owner_first_name")
        val ownerFirstName: String = "",

        @Expose
        @SerializedName("folder_id")
        val folderId: String? = null,

        @Expose
        @SerializedName("request_type_id")
        val requestTypeId: String = "",

        @Expose
        @SerializedName("owner_last_name")
        val ownerLastName: String = "",

        @Expose
        @SerializedName("document_ids")
        val documentList: List<NetworkDocument> = emptyList(),

        @Expose
        @SerializedName("document_fields")
        val documentFields: List<NetworkAction> = emptyList(),

        @Expose
        @SerializedName("actions")
        val actions: List<NetworkAction> = emptyList(),
)
