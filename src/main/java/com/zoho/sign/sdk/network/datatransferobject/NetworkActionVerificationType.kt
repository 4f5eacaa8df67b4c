package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkActionVerificationType(
    @JsonKeyName("request_status")
    var requestStatus: String? = null,
    @JsonKeyName("verify_recipient")
    var verifyRecipient: Boolean? = null,
    @JsonKeyName("notes")
    var notes: String? = null,
    @JsonKeyName("recipient_countrycode_iso")
    var recipientCountryCodeIso: String? = null,
    @JsonKeyName("private_notes")
    var privateNotes: String? = null,
    @JsonKeyName("description")
    var description: String? = null,
    @JsonKeyName("request_name")
    var requestName: String? = null,
    @JsonKeyName("action_time")
    var actionTime: Long? = null,
    @JsonKeyName("action_id")
    var actionId: String? = null,
    @JsonKeyName("sign_submitted_time")
    var signSubmittedTime: Long? = null,
    @JsonKeyName("owner_first_name")
    var ownerFirstName: String? = null,
    @JsonKeyName("org_name")
    var orgName: String? = null,
    @JsonKeyName("cfr_enabled_request")
    var cfrEnabledRequest: Boolean? = null,
    @JsonKeyName("expire_by")
    var expireBy: Long? = null,
    @JsonKeyName("action_status")
    var actionStatus: String? = null,
    @JsonKeyName("recipient_countrycode")
    var recipientCountryCode: String? = null,
    @JsonKeyName("owner_email")
    var ownerEmail: String? = null,
    @JsonKeyName("ishost")
    var isHost: Boolean? = null,
    @JsonKeyName("email_reminders")
    var emailReminders: Boolean? = null,
    @JsonKeyName("created_time")
    var createdTime: Long? = null,
    @JsonKeyName("document_ids")
    var documentIds: List<NetworkActionVerificationTypeDocumentId> = emptyList(),
    @JsonKeyName("is_zoho_user")
    var isZohoUser: Boolean? = null,
    @JsonKeyName("same_user")
    var sameUser: Boolean? = null,
    @JsonKeyName("recipient_email")
    var recipientEmail: String? = null,
    @JsonKeyName("verification_type")
    var verificationType: String? = null,
    @JsonKeyName("is_doc_corrected")
    var isDocCorrected: Boolean? = null,
    @JsonKeyName("recipient_phonenumber")
    var recipientPhoneNumber: String? = null,
    @JsonKeyName("user_loggedin")
    var userLoggedIn: Boolean? = null,
    @JsonKeyName("is_blocked")
    var isBlocked: Boolean? = null,
    @JsonKeyName("is_revoked")
    var isRevoked: Boolean? = null,
    @JsonKeyName("zs_user")
    var zsUser: Boolean? = null,
    @JsonKeyName("org_id")
    var orgId: String? = null,
    @JsonKeyName("is_embedded")
    var isEmbedded: Boolean? = null,
    @JsonKeyName("mobile_web_signing_allowed")
    var mobileWebSigningAllowed: Boolean? = null,
    @JsonKeyName("recipient_name")
    var recipientName: String? = null,
    @JsonKeyName("request_id")
    var requestId: String? = null,
    @JsonKeyName("owner_last_name")
    var ownerLastName: String? = null,
    @JsonKeyName("in_person_name")
    var inPersonName: String? = null,
    @JsonKeyName("in_person_email")
    var inPersonEmail: String? = null
)
