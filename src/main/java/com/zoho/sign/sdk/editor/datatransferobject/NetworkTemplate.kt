/*
 * Holds a template record that Gson builds from JSON, with each property bound to its JSON key by
 * @SerializedName. Every constructor parameter has a default, so Kotlin generates a no-argument
 * constructor, and keys missing from the JSON keep their defaults: empty strings, zero, false,
 * empty lists, and "None" for folder_name.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplate(
    @SerializedName("owner_email") val ownerEmail: String = "",
    @SerializedName("created_time") val createdTime: Long = 0,
    @SerializedName("email_reminders") val emailReminders: Boolean = false,
    @SerializedName("notes") val notes: String = "",
    @SerializedName("reminder_period") val reminderPeriod: Int = 0,
    @SerializedName("owner_id") val ownerId: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("template_name") val templateName: String = "",
    @SerializedName("modified_time") val modifiedTime: Long = 0L,
    @SerializedName("is_deleted") val isDeleted: Boolean = false,
    @SerializedName("expiration_days") val expirationDays: Int = 0,
    @SerializedName("is_sequential") val isSequential: Boolean = false,
    @SerializedName("template_id") val templateId: String = "",
    @SerializedName("request_type_name") val requestTypeName: String = "",
    @SerializedName("folder_name") val folderName: String = "None",
    @SerializedName("owner_first_name") val ownerFirstName: String = "",
    @SerializedName("request_type_id") val requestTypeId: String = "",
    @SerializedName("owner_last_name") val ownerLastName: String = "",
    @SerializedName("document_ids") val documentList: List<NetworkDocument> = emptyList(),
    @SerializedName("document_fields") val documentFields: List<NetworkAction> = emptyList(),
    @SerializedName("actions") val actions: List<NetworkAction> = emptyList()
)
