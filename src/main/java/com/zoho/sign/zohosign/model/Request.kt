/*
 * Holds one signing request as a plain data model that Gson fills from JSON and writes back to
 * JSON. Each property is bound to a JSON key by @SerializedName, so the Kotlin name can differ
 * from the wire name, as sameUser does for "same_user" and signerSettings does for
 * "signer_settings". The model nests other types: one Document, lists of Document, SignId, Action
 * and Attachments, and one SignerSettings. It has no methods, so callers read and set its mutable
 * properties directly.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Request(
    @Expose
    @SerializedName("request_id")
    var request_id: String = "",
    @Expose
    @SerializedName("request_name")
    var request_name: String = "",
    @Expose
    @SerializedName("request_status")
    var request_status: String = "",
    @Expose
    @SerializedName("same_user")
    var sameUser: Boolean = false,
    @Expose
    @SerializedName("owner_email")
    var owner_email: String = "",
    @Expose
    @SerializedName("modified_time")
    var modified_time: Long = 0,
    @Expose
    @SerializedName("notes")
    var notes: String? = "",
    @Expose
    @SerializedName("private_notes")
    var private_notes: String?,

    @Expose
    @SerializedName("owner_id")
    var owner_id: String = "",
    @Expose
    @SerializedName("description")
    var description: String = "",
    @Expose
    @SerializedName("action_time")
    var action_time: Long = 0,
    @Expose
    @SerializedName("is_deleted")
    var is_deleted: Boolean = false,
    @Expose
    @SerializedName("expiration_days")
    var expiration_days: Int = 0,
    @Expose
    @SerializedName("is_sequential")
    var is_sequential: Boolean = false,
    @Expose
    @SerializedName("sign_submitted_time")
    var sign_submitted_time: Long = 0,
    @Expose
    @SerializedName("owner_first_name")
    var owner_first_name: String = "",
    @Expose
    @SerializedName("sign_percentage")
    var sign_percentage: Double = 0.0,
    @Expose
    @SerializedName("expire_by")
    var expire_by: Long = 0,
    @Expose
    @SerializedName("is_expired")
    var is_expired: Boolean = false,
    @Expose
    @SerializedName("is_expiring")
    var is_expiring: Boolean = false,
    @Expose
    @SerializedName("created_time")
    var created_time: Long = 0,
    @Expose
    @SerializedName("self_sign")
    var self_sign: Boolean = false,
    @Expose
    @SerializedName("sign_id")
    var sign_id: String = "",
    @Expose
    @SerializedName("in_process")
    var in_process: Boolean = false,
    @Expose
    @SerializedName("request_type_name")
    var request_type_name: String = "",
    @Expose
    @SerializedName("request_type_id")
    var request_type_id: String = "",
    @Expose
    @SerializedName("folder_name")
    var folder_name: String = "None",
    @Expose
    @SerializedName("folder_id")
    var folder_id: String = "",
    @Expose
    @SerializedName("owner_last_name")
    var owner_last_name: String = "",
    @Expose
    @SerializedName("ishost")
    var ishost: Boolean = false,
    @Expose
    @SerializedName("action_type")
    var action_type: String = "",
    @Expose
    @SerializedName("action_id")
    var action_id: String = "",
    @Expose
    @SerializedName("verify_recipient")
    var verify_recipient: Boolean = false,
    @Expose
    @SerializedName("verification_type")
    var verification_type: String = "",
    @Expose
    @SerializedName("is_blocked")
    var is_blocked: Boolean = false,

    @Expose
    @SerializedName("my_status")
    var my_status: String = "",
    @Expose
    @SerializedName("reminder_period")
    var reminder_period: Int = 0,
    @Expose
    @SerializedName("email_reminders")
    var email_reminders: Boolean = false,
    @Expose
    @SerializedName("my_request_id")
    var my_request_id: String = "",
    @Expose
    @SerializedName("requester_email")
    var requester_email: String = "",
    @Expose
    @SerializedName("requested_time")
    var requested_time: Long = 0,
    @Expose
    @SerializedName("requester_name")
    var requester_name: String = "",
    @Expose
    @SerializedName("org_name")
    var org_name: String = "",
    @Expose
    @SerializedName("recipient_email")
    var recipient_email: String = "",
    @Expose
    @SerializedName("recipient_phonenumber")
    var recipient_phonenumber: String = "",
    @Expose
    @SerializedName("documents")
    var documents: Document? = Document(),
    @Expose
    @SerializedName("document_ids")
    var document_ids: ArrayList<Document> = arrayListOf(),
    @Expose
    @SerializedName("sign_ids")
    var sign_ids: ArrayList<SignId> ? = arrayListOf(),
    @Expose
    @SerializedName("actions")
    var actions: ArrayList<Action> ? = arrayListOf(),
    @Expose
    @SerializedName("signer_settings")
    var signerSettings: SignerSettings,
    @Expose
    @SerializedName("attachments")
    var attachments: ArrayList<Attachments> = arrayListOf(),
    @Expose
    @SerializedName("decline_reason")
    var declineReason: String? = "",
    @Expose
    @SerializedName("manual_signing_allowed")
    var manualSigningAllowed: Boolean = false,
    @Expose
    @SerializedName("validity")
    var validity: Long = 0,
    @Expose
    @SerializedName("in_person_name")
    var in_person_name: String? = null,
    @Expose
    @SerializedName("in_person_email")
    var in_person_email: String? = null,
)
