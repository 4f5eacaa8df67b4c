package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkDocumentDetails(
    @JsonKeyName("request_id")
    @ExposedField
    val requestId: String? = "",
    @JsonKeyName("request_type_id")
    @ExposedField
    val requestTypeId: String? = "",
    @JsonKeyName("received_request_id")
    @ExposedField
    val myRequestId: String? = "",
    @JsonKeyName("action_id")
    @ExposedField
    val actionId: String? = "",
    @JsonKeyName("owner_id")
    @ExposedField
    val ownerId: String? = "",
    @JsonKeyName("sign_id")
    @ExposedField
    val signId: String? = "",
    @JsonKeyName("folder_id")
    @ExposedField
    val folderId: String? = "",
    @JsonKeyName("request_name")
    @ExposedField
    val requestName: String? = "",
    @JsonKeyName("request_type_name")
    @ExposedField
    val requestTypeName: String? = "",
    @JsonKeyName("requester_name")
    @ExposedField
    val requesterName: String? = "",
    @JsonKeyName("owner_first_name")
    @ExposedField
    val ownerFirstName: String? = "",
    @JsonKeyName("owner_last_name")
    @ExposedField
    val ownerLastName: String? = "",
    @JsonKeyName("folder_name")
    @ExposedField
    val folderName: String? = "None",
    @JsonKeyName("org_name")
    @ExposedField
    val orgName: String? = "",
    @JsonKeyName("request_status")
    @ExposedField
    val requestStatus: String? = "",
    @JsonKeyName("my_status")
    @ExposedField
    val myStatus: String? = "",
    @JsonKeyName("requester_email")
    @ExposedField
    val requesterEmail: String? = "",
    @JsonKeyName("owner_email")
    @ExposedField
    val ownerEmail: String? = "",
    @JsonKeyName("recipient_email")
    @ExposedField
    val recipientEmail: String? = "",
    @JsonKeyName("created_time")
    @ExposedField
    val createdTime: Long = 0,
    @JsonKeyName("modified_time")
    @ExposedField
    val modifiedTime: Long = 0,
    @JsonKeyName("requested_time")
    @ExposedField
    val requestedTime: Long = 0,
    @JsonKeyName("sign_submitted_time")
    @ExposedField
    val signSubmittedTime: Long = 0,
    @JsonKeyName("action_time")
    @ExposedField
    val actionTime: Long = 0,
    @JsonKeyName("action_type")
    @ExposedField
    val actionType: String? = "",
    @JsonKeyName("verification_type")
    @ExposedField
    val verificationType: String? = "",
    @JsonKeyName("ishost")
    @ExposedField
    val isHost: Boolean = false,
    @JsonKeyName("self_sign")
    @ExposedField
    val isSelfSign: Boolean = false,
    @JsonKeyName("in_process")
    @ExposedField
    val isInProcess: Boolean = false,
    @JsonKeyName("is_expired")
    @ExposedField
    val isExpired: Boolean = false,
    @JsonKeyName("is_expiring")
    @ExposedField
    val isExpiring: Boolean = false,
    @JsonKeyName("is_deleted")
    @ExposedField
    val isDeleted: Boolean = false,
    @JsonKeyName("is_sequential")
    @ExposedField
    val isSequential: Boolean = false,
    @JsonKeyName("verify_recipient")
    @ExposedField
    val verifyRecipient: Boolean = false,
    @JsonKeyName("is_blocked")
    @ExposedField
    val isBlocked: Boolean = false,
    @JsonKeyName("email_reminders")
    @ExposedField
    val emailReminders: Boolean = false,
    @JsonKeyName("same_user")
    @ExposedField
    val isSameUser: Boolean = false,
    @JsonKeyName("manual_signing_allowed")
    @ExposedField
    val isManualSigningAllowed: Boolean = false,
    @JsonKeyName("recipient_phonenumber")
    @ExposedField
    val recipientPhoneNumber: String? = "",
    @JsonKeyName("private_notes")
    @ExposedField
    val privateNotes: String? = "",
    @JsonKeyName("notes")
    @ExposedField
    val notes: String? = "",
    @JsonKeyName("description")
    @ExposedField
    val description: String? = "",
    @JsonKeyName("decline_reason")
    @ExposedField
    val declineReason: String? = "",
    @JsonKeyName("expiration_days")
    @ExposedField
    val expirationDays: Int = 0,
    @JsonKeyName("expire_by")
    @ExposedField
    val expireBy: Long = 0,
    @JsonKeyName("reminder_period")
    @ExposedField
    val reminderPeriod: Int = 0,
    @JsonKeyName("validity")
    @ExposedField
    val validity: Long = 0,
    @JsonKeyName("sign_percentage")
    @ExposedField
    val signPercentage: Double = 0.0,
    @JsonKeyName("attachment_size")
    @ExposedField
    val attachmentSize: Long = 0,
    @JsonKeyName("documents")
    @ExposedField
    val documents: NetworkDocument? = null,
    @JsonKeyName("allow_zia")
    @ExposedField
    val allowZia: Boolean = false,
    @JsonKeyName("signer_settings")
    @ExposedField
    val signerSetting: NetworkSignerSetting? = null,
    @JsonKeyName("document_ids")
    @ExposedField
    val documentList: List<NetworkDocument>? = emptyList(),
    @JsonKeyName("document_fields")
    val documentFields: List<NetworkAction> = emptyList(),
    @JsonKeyName("sign_ids")
    @ExposedField
    val signIdList: List<NetworkSignId>? = emptyList(),
    @JsonKeyName("actions")
    @ExposedField
    val actions: List<NetworkAction>? = emptyList(),
    @JsonKeyName("attachments")
    @ExposedField
    val attachments: List<NetworkAttachment>? = emptyList(),
    @JsonKeyName("allowed_cloud_providers")
    @ExposedField
    val allowedCloudProviders: List<NetworkRequestAllowedCloudProvider>? = emptyList(),
    @JsonKeyName("visible_sign_settings")
    @ExposedField
    var visibleSignatureSettings: NetworkVisibleSignatureSettings? = null
)
