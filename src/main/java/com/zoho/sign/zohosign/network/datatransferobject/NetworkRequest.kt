/*
 * Holds one request record as Gson maps it to and from JSON, with each property bound by
 * @SerializedName to a snake_case key, so renaming a Kotlin property leaves the wire format
 * unchanged while editing a key string changes it. Nested JSON arrays and objects become
 * NetworkDocument, NetworkAction and NetworkSignId lists and a NetworkScheduledData object. Every
 * property carries @Expose, so all of them are still read and written when Gson is built to
 * exclude fields that lack that annotation. The class keeps no logic of its own; callers read and
 * overwrite its mutable properties directly.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkRequest(

    @Expose
    @SerializedName("request_status")
    var requestStatus: String = "",

    @Expose
    @SerializedName("notes")
    var notes: String = "",

    @Expose
    @SerializedName("reminder_period")
    var reminderPeriod: Int = 0,

    @Expose
    @SerializedName("owner_id")
    var ownerId: String = "",

    @Expose
    @SerializedName("description")
    var description: String = "",

    @Expose
    @SerializedName("request_name")
    var requestName: String = "",

    @Expose
    @SerializedName("modified_time")
    var modifiedTime: Long = 0,

    @Expose
    @SerializedName("action_time")
    var actionTime: Long = 0,

    @Expose
    @SerializedName("is_deleted")
    var isDeleted: Boolean = false,

    @Expose
    @SerializedName("expiration_days")
    var expirationDays: Int = 0,

    @Expose
    @SerializedName("is_sequential")
    var isSequential: Boolean = false,

    @Expose
    @SerializedName("sign_submitted_time")
    var signSubmittedTime: Long = 0,

    @Expose
    @SerializedName("owner_first_name")
    var ownerFirstName: String = "",

    @Expose
    @SerializedName("sign_percentage")
    var signPercentage: Double = 0.0,

    @Expose
    @SerializedName("expire_by")
    var expireBy: Long = 0,

    @Expose
    @SerializedName("is_expiring")
    var isExpiring: Boolean = false,

    @Expose
    @SerializedName("owner_email")
    var ownerEmail: String = "",

    @Expose
    @SerializedName("created_time")
    var createdTime: Long = 0,

    @Expose
    @SerializedName("email_reminders")
    var emailReminders: Boolean = false,

    @Expose
    @SerializedName("self_sign")
    var selfSign: Boolean = false,

    @Expose
    @SerializedName("in_process")
    var inProcess: Boolean = false,

    @Expose
    @SerializedName("validity")
    var validity: Long = 0,

    @Expose
    @SerializedName("request_type_name")
    var requestTypeName: String = "",

    @Expose
    @SerializedName("folder_name")
    var folderName: String = "None",

    @Expose
    @SerializedName("folder_id")
    var folderId: String = "",

    @Expose
    @SerializedName("request_id")
    var requestId: String = "",

    @Expose
    @SerializedName("zsdocumentid")
    var zsDocumentId: String = "",

    @Expose
    @SerializedName("request_type_id")
    var requestTypeId: String = "",

    @Expose
    @SerializedName("owner_last_name")
    var ownerLastName: String = "",

    @Expose
    @SerializedName("decline_reason")
    var declineReason: String? = "",

    @Expose
    @SerializedName("attachment_size")
    var attachmentSize: Long? = -1,

    @Expose
    @SerializedName("document_ids")
    var documentIds: MutableList<NetworkDocument> = mutableListOf(),

    @Expose
    @SerializedName("actions")
    var actions: MutableList<NetworkAction> = mutableListOf(),

    @Expose
    @SerializedName("same_user")
    var sameUser: Boolean = false,

    @Expose
    @SerializedName("ishost")
    var ishost: Boolean = false,

    @Expose
    @SerializedName("recipient_email")
    var recipient_email: String = "",

    @Expose
    @SerializedName("in_person_name")
    var in_person_name: String? = null,

    @Expose
    @SerializedName("in_person_email")
    var in_person_email: String? = null,

    @Expose
    @SerializedName("org_name")
    var org_name: String = "",

    @Expose
    @SerializedName("sign_ids")
    var sign_ids: ArrayList<NetworkSignId>? = arrayListOf(),

    @Expose
    @SerializedName("sch_data")
    var scheduledData: NetworkScheduledData? = null,

    @Expose
    @SerializedName("recipient_org_id")
    var recipient_org_id: String = "",

    @Expose
    @SerializedName("recipient_zuid")
    var recipient_zuid: String = "",

    @Expose
    @SerializedName("templates_used")
    var templatesUsed: MutableList<String> = mutableListOf(),

    @Expose
    @SerializedName("sign_id")
    var signId: String = "",

)
