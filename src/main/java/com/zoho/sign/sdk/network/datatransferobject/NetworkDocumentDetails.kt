/*
 * Holds the details of one signing request as a Gson data transfer object, mapping snake_case JSON
 * keys onto Kotlin properties through @SerializedName. Because every constructor parameter has a
 * default, Kotlin emits a no-argument constructor that Gson can call, so a key absent from the
 * payload keeps its default, while a key sent as explicit JSON null overwrites it with null.
 * Nested objects and lists (documents, actions, attachments, signer settings, cloud providers,
 * visible signature settings) are filled through the same mapping by their own network types.
 * Apart from visibleSignatureSettings, which is a var, every property is read-only after parsing.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkDocumentDetails(
    @SerializedName("request_id")
    @Expose
    val requestId: String? = "",
    @SerializedName("request_type_id")
    @Expose
    val requestTypeId: String? = "",
    @SerializedName("received_request_id")
    @Expose
    val myRequestId: String? = "",
    @SerializedName("action_id")
    @Expose
    val actionId: String? = "",
    @SerializedName("owner_id")
    @Expose
    val ownerId: String? = "",
    @SerializedName("sign_id")
    @Expose
    val signId: String? = "",
    @SerializedName("folder_id")
    @Expose
    val folderId: String? = "",
    @SerializedName("request_name")
    @Expose
    val requestName: String? = "",
    @SerializedName("request_type_name")
    @Expose
    val requestTypeName: String? = "",
    @SerializedName("requester_name")
    @Expose
    val requesterName: String? = "",
    @SerializedName("owner_first_name")
    @Expose
    val ownerFirstName: String? = "",
    @SerializedName("owner_last_name")
    @Expose
    val ownerLastName: String? = "",
    @SerializedName("folder_name")
    @Expose
    val folderName: String? = "None",
    @SerializedName("org_name")
    @Expose
    val orgName: String? = "",
    @SerializedName("request_status")
    @Expose
    val requestStatus: String? = "",
    @SerializedName("my_status")
    @Expose
    val myStatus: String? = "",
    @SerializedName("requester_email")
    @Expose
    val requesterEmail: String? = "",
    @SerializedName("owner_email")
    @Expose
    val ownerEmail: String? = "",
    @SerializedName("recipient_email")
    @Expose
    val recipientEmail: String? = "",
    @SerializedName("created_time")
    @Expose
    val createdTime: Long = 0,
    @SerializedName("modified_time")
    @Expose
    val modifiedTime: Long = 0,
    @SerializedName("requested_time")
    @Expose
    val requestedTime: Long = 0,
    @SerializedName("sign_submitted_time")
    @Expose
    val signSubmittedTime: Long = 0,
    @SerializedName("action_time")
    @Expose
    val actionTime: Long = 0,
    @SerializedName("action_type")
    @Expose
    val actionType: String? = "",
    @SerializedName("verification_type")
    @Expose
    val verificationType: String? = "",
    @SerializedName("ishost")
    @Expose
    val isHost: Boolean = false,
    @SerializedName("self_sign")
    @Expose
    val isSelfSign: Boolean = false,
    @SerializedName("in_process")
    @Expose
    val isInProcess: Boolean = false,
    @SerializedName("is_expired")
    @Expose
    val isExpired: Boolean = false,
    @SerializedName("is_expiring")
    @Expose
    val isExpiring: Boolean = false,
    @SerializedName("is_deleted")
    @Expose
    val isDeleted: Boolean = false,
    @SerializedName("is_sequential")
    @Expose
    val isSequential: Boolean = false,
    @SerializedName("verify_recipient")
    @Expose
    val verifyRecipient: Boolean = false,
    @SerializedName("is_blocked")
    @Expose
    val isBlocked: Boolean = false,
    @SerializedName("email_reminders")
    @Expose
    val emailReminders: Boolean = false,
    @SerializedName("same_user")
    @Expose
    val isSameUser: Boolean = false,
    @SerializedName("manual_signing_allowed")
    @Expose
    val isManualSigningAllowed: Boolean = false,
    @SerializedName("recipient_phonenumber")
    @Expose
    val recipientPhoneNumber: String? = "",
    @SerializedName("private_notes")
    @Expose
    val privateNotes: String? = "",
    @SerializedName("notes")
    @Expose
    val notes: String? = "",
    @SerializedName("description")
    @Expose
    val description: String? = "",
    @SerializedName("decline_reason")
    @Expose
    val declineReason: String? = "",
    @SerializedName("expiration_days")
    @Expose
    val expirationDays: Int = 0,
    @SerializedName("expire_by")
    @Expose
    val expireBy: Long = 0,
    @SerializedName("reminder_period")
    @Expose
    val reminderPeriod: Int = 0,
    @SerializedName("validity")
    @Expose
    val validity: Long = 0,
    @SerializedName("sign_percentage")
    @Expose
    val signPercentage: Double = 0.0,
    @SerializedName("attachment_size")
    @Expose
    val attachmentSize: Long = 0,
    @SerializedName("documents")
    @Expose
    val documents: NetworkDocument? = null,
    @SerializedName("allow_zia")
    @Expose
    val allowZia: Boolean = false,
    @SerializedName("signer_settings")
    @Expose
    val signerSetting: NetworkSignerSetting? = null,
    @SerializedName("document_ids")
    @Expose
    val documentList: List<NetworkDocument>? = emptyList(),
    @SerializedName("document_fields")
    val documentFields: List<NetworkAction> = emptyList(),
    @SerializedName("sign_ids")
    @Expose
    val signIdList: List<NetworkSignId>? = emptyList(),
    @SerializedName("actions")
    @Expose
    val actions: List<NetworkAction>? = emptyList(),
    @SerializedName("attachments")
    @Expose
    val attachments: List<NetworkAttachment>? = emptyList(),
    @SerializedName("allowed_cloud_providers")
    @Expose
    val allowedCloudProviders: List<NetworkRequestAllowedCloudProvider>? = emptyList(),
    @SerializedName("visible_sign_settings")
    @Expose
    var visibleSignatureSettings: NetworkVisibleSignatureSettings? = null
)
