package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkRequest(

    @ExposedField
    @JsonKeyName("request_status")
    var requestStatus: String = "",

    @ExposedField
    @JsonKeyName("notes")
    var notes: String = "",

    @ExposedField
    @JsonKeyName("reminder_period")
    var reminderPeriod: Int = 0,

    @ExposedField
    @JsonKeyName("owner_id")
    var ownerId: String = "",

    @ExposedField
    @JsonKeyName("description")
    var description: String = "",

    @ExposedField
    @JsonKeyName("request_name")
    var requestName: String = "",

    @ExposedField
    @JsonKeyName("modified_time")
    var modifiedTime: Long = 0,

    @ExposedField
    @JsonKeyName("action_time")
    var actionTime: Long = 0,

    @ExposedField
    @JsonKeyName("is_deleted")
    var isDeleted: Boolean = false,

    @ExposedField
    @JsonKeyName("expiration_days")
    var expirationDays: Int = 0,

    @ExposedField
    @JsonKeyName("is_sequential")
    var isSequential: Boolean = false,

    @ExposedField
    @JsonKeyName("sign_submitted_time")
    var signSubmittedTime: Long = 0,

    @ExposedField
    @JsonKeyName("owner_first_name")
    var ownerFirstName: String = "",

    @ExposedField
    @JsonKeyName("sign_percentage")
    var signPercentage: Double = 0.0,

    @ExposedField
    @JsonKeyName("expire_by")
    var expireBy: Long = 0,

    @ExposedField
    @JsonKeyName("is_expiring")
    var isExpiring: Boolean = false,

    @ExposedField
    @JsonKeyName("owner_email")
    var ownerEmail: String = "",

    @ExposedField
    @JsonKeyName("created_time")
    var createdTime: Long = 0,

    @ExposedField
    @JsonKeyName("email_reminders")
    var emailReminders: Boolean = false,

    @ExposedField
    @JsonKeyName("self_sign")
    var selfSign: Boolean = false,

    @ExposedField
    @JsonKeyName("in_process")
    var inProcess: Boolean = false,

    @ExposedField
    @JsonKeyName("validity")
    var validity: Long = 0,

    @ExposedField
    @JsonKeyName("request_type_name")
    var requestTypeName: String = "",

    @ExposedField
    @JsonKeyName("folder_name")
    var folderName: String = "None",

    @ExposedField
    @JsonKeyName("folder_id")
    var folderId: String = "",

    @ExposedField
    @JsonKeyName("request_id")
    var requestId: String = "",

    @ExposedField
    @JsonKeyName("zsdocumentid")
    var zsDocumentId: String = "",

    @ExposedField
    @JsonKeyName("request_type_id")
    var requestTypeId: String = "",

    @ExposedField
    @JsonKeyName("owner_last_name")
    var ownerLastName: String = "",

    @ExposedField
    @JsonKeyName("decline_reason")
    var declineReason: String? = "",

    @ExposedField
    @JsonKeyName("attachment_size")
    var attachmentSize: Long? = -1,

    @ExposedField
    @JsonKeyName("document_ids")
    var documentIds: MutableList<NetworkDocument> = mutableListOf(),

    @ExposedField
    @JsonKeyName("actions")
    var actions: MutableList<NetworkAction> = mutableListOf(),

    @ExposedField
    @JsonKeyName("same_user")
    var sameUser: Boolean = false,

    @ExposedField
    @JsonKeyName("ishost")
    var ishost: Boolean = false,

    @ExposedField
    @JsonKeyName("recipient_email")
    var recipient_email: String = "",

    @ExposedField
    @JsonKeyName("in_person_name")
    var in_person_name: String? = null,

    @ExposedField
    @JsonKeyName("in_person_email")
    var in_person_email: String? = null,

    @ExposedField
    @JsonKeyName("org_name")
    var org_name: String = "",

    @ExposedField
    @JsonKeyName("sign_ids")
    var sign_ids: ArrayList<NetworkSignId>? = arrayListOf(),

    @ExposedField
    @JsonKeyName("sch_data")
    var scheduledData: NetworkScheduledData? = null,

    @ExposedField
    @JsonKeyName("recipient_org_id")
    var recipient_org_id: String = "",

    @ExposedField
    @JsonKeyName("recipient_zuid")
    var recipient_zuid: String = "",

    @ExposedField
    @JsonKeyName("templates_used")
    var templatesUsed: MutableList<String> = mutableListOf(),

    @ExposedField
    @JsonKeyName("sign_id")
    var signId: String = "",

)
