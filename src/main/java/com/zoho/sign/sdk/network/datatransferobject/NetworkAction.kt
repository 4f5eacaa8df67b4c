package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.queryparam.NetworkResumeSigning
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkAction(

    @ExposedField
    @JsonKeyName("verify_recipient")
    val verifyRecipient: Boolean = false,

    @ExposedField
    @JsonKeyName("action_type")
    val actionType: String? = null,

    @ExposedField
    @JsonKeyName("recipient_email")
    val recipientEmail: String? = null,

    @ExposedField
    @JsonKeyName("request_status")
    val requestStatus: String? = null,

    @ExposedField
    @JsonKeyName("send_completed_document")
    val sendCompletedDocument: Boolean = false,

    @ExposedField
    @JsonKeyName("allow_signing")
    val allowSigning: Boolean = false,

    @ExposedField
    @JsonKeyName("recipient_phonenumber")
    val recipientPhoneNumber: String? = null,

    @ExposedField
    @JsonKeyName("is_bulk")
    val isBulk: Boolean = false,

    @ExposedField
    @JsonKeyName("action_id")
    val actionId: String? = null,

    @ExposedField
    @JsonKeyName("signing_group")
    val signingGroup: NetworkSigningGroup? = null,

    @ExposedField
    @JsonKeyName("request_id")
    val requestId: String? = null,

    @ExposedField
    @JsonKeyName("is_blocked")
    val isBlocked: Boolean = false,

    @ExposedField
    @JsonKeyName("is_revoked")
    val isRevoked: Boolean = false,

    @ExposedField
    @JsonKeyName("is_embedded")
    val isEmbedded: Boolean = false,

    @ExposedField
    @JsonKeyName("signing_order")
    val signingOrder: Int,

    @ExposedField
    @JsonKeyName("recipient_name")
    val recipientName: String? = null,

    @ExposedField
    @JsonKeyName("action_status")
    val actionStatus: String? = null,

    @ExposedField
    @JsonKeyName("is_signing_group")
    val isSigningGroup: Boolean = false,

    @ExposedField
    @JsonKeyName("recipient_countrycode")
    val recipientCountryCode: String? = null,

    @ExposedField
    @JsonKeyName("recipient_countrycode_iso")
    val recipientCountryCodeISO: String? = null,

    @ExposedField
    @JsonKeyName("private_notes")
    val privateNotes: String?,

    @ExposedField
    @JsonKeyName("private_message")
    val privateMessage: String? = null,

    @ExposedField
    @JsonKeyName("verification_type")
    val verificationType: String? = null,

    @ExposedField
    @JsonKeyName("verification_code")
    val verificationCode: String? = null,

    @ExposedField
    @JsonKeyName("in_person_name")
    val inPersonName: String? = null,

    @ExposedField
    @JsonKeyName("in_person_email")
    val inPersonEmail: String? = null,

    @ExposedField
    @JsonKeyName("ishost")
    val isHost: Boolean = false,

    @ExposedField
    @JsonKeyName("role")
    val role: String? = null,

    @ExposedField
    @JsonKeyName("reset_failed_attempts")
    val resetFailedAttempts: Boolean = false,

    @ExposedField
    @JsonKeyName("has_payment")
    val hasPayment: Boolean = false,

    @ExposedField
    @JsonKeyName("fields")
    val fields: List<NetworkField>? = emptyList(),

    @ExposedField
    @JsonKeyName("manual_signing")
    val manualSign: NetworkManualSign? = null,

    @ExposedField
    @JsonKeyName("owner_first_name")
    val ownerFirstName: String? = null,

    @ExposedField
    @JsonKeyName( "cloud_provider_name")
    val cloudProviderName: String? = null,

    @ExposedField
    @JsonKeyName( "cloud_provider_id")
    val cloudProviderId: String? = null,

    @ExposedField
    @JsonKeyName( "signing_group_id")
    val signingGroupId: String? = null,

    @ExposedField
    @JsonKeyName( "resume_signing")
    val resumeSigning: NetworkResumeSigning? = null,

    @ExposedField
    @JsonKeyName( "delivery_mode")
    val deliveryMode: String? = null,

    @ExposedField
    @JsonKeyName( "language")
    val language: String? = null,

    @ExposedField
    @JsonKeyName( "is_agreed")
    val isAgreed: Boolean = false,

    @ExposedField
    @JsonKeyName( "is_doc_corrected")
    val isDocCorrected: Boolean = false,

    @ExposedField
    @JsonKeyName( "sub_actions")
    val subActions: List<NetworkSubAction>? = emptyList()
)
