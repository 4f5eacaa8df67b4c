/*
 * Models one JSON payload about a signing action and its recipient verification, as read by Gson.
 * Each property takes its value from the key named in its SerializedName, so renaming a Kotlin
 * property does not change the wire format, but editing an annotation string does. Every property
 * is a mutable var, and callers can change fields after the object is parsed. Scalar fields are
 * nullable and default to null, so a missing key reads as null rather than false, zero or empty.
 * The one exception is documentIds, which is a list of NetworkActionVerificationTypeDocumentId
 * items and defaults to an empty list.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops Android shrinking from removing or renaming this class, which Gson fills in through
 * reflection. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor. With it, keys missing from the JSON keep these defaults. Because this is a data
 * class, equals, hashCode and copy cover every property listed here.
 */
@Keep
data class NetworkActionVerificationType(
    @SerializedName("request_status")
    var requestStatus: String? = null,
    @SerializedName("verify_recipient")
    var verifyRecipient: Boolean? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("recipient_countrycode_iso")
    var recipientCountryCodeIso: String? = null,
    @SerializedName("private_notes")
    var privateNotes: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("request_name")
    var requestName: String? = null,
    @SerializedName("action_time")
    var actionTime: Long? = null,
    @SerializedName("action_id")
    var actionId: String? = null,
    @SerializedName("sign_submitted_time")
    var signSubmittedTime: Long? = null,
    @SerializedName("owner_first_name")
    var ownerFirstName: String? = null,
    @SerializedName("org_name")
    var orgName: String? = null,
    @SerializedName("cfr_enabled_request")
    var cfrEnabledRequest: Boolean? = null,
    @SerializedName("expire_by")
    var expireBy: Long? = null,
    @SerializedName("action_status")
    var actionStatus: String? = null,
    @SerializedName("recipient_countrycode")
    var recipientCountryCode: String? = null,
    @SerializedName("owner_email")
    var ownerEmail: String? = null,
    @SerializedName("ishost")
    var isHost: Boolean? = null,
    @SerializedName("email_reminders")
    var emailReminders: Boolean? = null,
    @SerializedName("created_time")
    var createdTime: Long? = null,
    @SerializedName("document_ids")
    var documentIds: List<NetworkActionVerificationTypeDocumentId> = emptyList(),
    @SerializedName("is_zoho_user")
    var isZohoUser: Boolean? = null,
    @SerializedName("same_user")
    var sameUser: Boolean? = null,
    @SerializedName("recipient_email")
    var recipientEmail: String? = null,
    @SerializedName("verification_type")
    var verificationType: String? = null,
    @SerializedName("is_doc_corrected")
    var isDocCorrected: Boolean? = null,
    @SerializedName("recipient_phonenumber")
    var recipientPhoneNumber: String? = null,
    @SerializedName("user_loggedin")
    var userLoggedIn: Boolean? = null,
    @SerializedName("is_blocked")
    var isBlocked: Boolean? = null,
    @SerializedName("is_revoked")
    var isRevoked: Boolean? = null,
    @SerializedName("zs_user")
    var zsUser: Boolean? = null,
    @SerializedName("org_id")
    var orgId: String? = null,
    @SerializedName("is_embedded")
    var isEmbedded: Boolean? = null,
    @SerializedName("mobile_web_signing_allowed")
    var mobileWebSigningAllowed: Boolean? = null,
    @SerializedName("recipient_name")
    var recipientName: String? = null,
    @SerializedName("request_id")
    var requestId: String? = null,
    @SerializedName("owner_last_name")
    var ownerLastName: String? = null,
    @SerializedName("in_person_name")
    var inPersonName: String? = null,
    @SerializedName("in_person_email")
    var inPersonEmail: String? = null
)
