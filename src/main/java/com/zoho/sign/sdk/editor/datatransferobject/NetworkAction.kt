/*
 * Holds one action of a signing request, such as its recipient, status flags, verification
 * settings, signing order and attached fields, as read from or written to JSON by Gson. Each
 * property is bound by its @SerializedName key rather than its Kotlin name, so properties can be
 * renamed without changing the JSON, but keys must match the server's exactly.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.sdk.editor.datatransferobject.queryparam.NetworkResumeSigning

import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAction(
    @SerializedName("verify_recipient") val verifyRecipient: Boolean = false,
    @SerializedName("action_type") val actionType: String? = null,
    @SerializedName("recipient_email") val recipientEmail: String? = null,
    @SerializedName("request_status") val requestStatus: String? = null,
    @SerializedName("send_completed_document") val sendCompletedDocument: Boolean = false,
    @SerializedName("allow_signing") val allowSigning: Boolean = false,
    @SerializedName("recipient_phonenumber") val recipientPhoneNumber: String? = null,
    @SerializedName("is_bulk") val isBulk: Boolean = false,
    @SerializedName("action_id") val actionId: String? = null,
    @SerializedName("request_id") val requestId: String? = null,
    @SerializedName("is_blocked") val isBlocked: Boolean = false,
    @SerializedName("is_revoked") val isRevoked: Boolean = false,
    @SerializedName("is_embedded") val isEmbedded: Boolean = false,
    @SerializedName("signing_order") val signingOrder: Int,
    @SerializedName("recipient_name") val recipientName: String? = null,
    @SerializedName("action_status") val actionStatus: String? = null,
    @SerializedName("recipient_countrycode") val recipientCountryCode: String? = null,
    @SerializedName("recipient_countrycode_iso") val recipientCountryCodeISO: String? = null,
    @SerializedName("private_notes") val privateNotes: String?,
    @SerializedName("private_message") val privateMessage: String? = null,
    @SerializedName("verification_type") val verificationType: String? = null,
    @SerializedName("verification_code") val verificationCode: String? = null,
    @SerializedName("in_person_name") val inPersonName: String? = null,
    @SerializedName("in_person_email") val inPersonEmail: String? = null,
    @SerializedName("isHost") val isHost: Boolean = false,
    @SerializedName("role") val role: String? = null,
    @SerializedName("reset_failed_attempts") val isResetFailedAttempted: Boolean = false,
    @SerializedName("has_payment") val hasPayment: Boolean = false,
    @SerializedName("fields") val fields: List<NetworkField>? = emptyList(),
    @SerializedName("manual_signing") val manualSign: NetworkManualSign? = null,
    @SerializedName("owner_first_name") val ownerFirstName: String? = null,
    @SerializedName("cloud_provider_name") val cloudProviderName: String? = null,
    @SerializedName("cloud_provider_id") val cloudProviderId: String? = null,
    @SerializedName("resume_signing") val resumeSigning: NetworkResumeSigning? = null,
    @SerializedName("delivery_mode") val deliveryMode: String? = null
)
