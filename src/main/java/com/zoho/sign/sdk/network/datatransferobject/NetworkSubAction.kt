/*
 * Describes one sub-action entry of a network payload (recipient contact details, statuses,
 * verification settings, signing order, fields and signing options) as an immutable Gson-mapped
 * data class. Each property is bound to a snake_case JSON key through @SerializedName, and @Expose
 * marks it for inclusion when Gson is set to filter on that annotation. Nested objects such as
 * NetworkField, NetworkManualSign and NetworkResumeSigning are mapped by Gson in the same pass.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.queryparam.NetworkResumeSigning
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSubAction(
	@Expose
	@SerializedName("verify_recipient")
    val verifyRecipient: Boolean = false,
	@Expose
	@SerializedName("action_type")
    val actionType: String? = null,
	@Expose
	@SerializedName("recipient_email")
    val recipientEmail: String? = null,
	@Expose
	@SerializedName("request_status")
    val requestStatus: String? = null,
	@Expose
	@SerializedName("send_completed_document")
    val sendCompletedDocument: Boolean = false,
	@Expose
	@SerializedName("allow_signing")
    val allowSigning: Boolean = false,
	@Expose
	@SerializedName("recipient_phonenumber")
    val recipientPhoneNumber: String? = null,
	@Expose
	@SerializedName("is_bulk")
    val isBulk: Boolean = false,
	@Expose
	@SerializedName("action_id")
    val actionId: String? = null,
	@Expose
	@SerializedName("request_id")
    val requestId: String? = null,
	@Expose
	@SerializedName("is_blocked")
	val isBlocked: Boolean = false,
	@Expose
	@SerializedName("is_revoked")
    val isRevoked: Boolean = false,
	@Expose
	@SerializedName("is_embedded")
    val isEmbedded: Boolean = false,
	@Expose
	@SerializedName("signing_order")
    val signingOrder: Int,
	@Expose
	@SerializedName("recipient_name")
    val recipientName: String? = null,
	@Expose
	@SerializedName("action_status")
    val actionStatus: String? = null,
	@Expose
	@SerializedName("is_signing_group")
    val isSigningGroup: Boolean = false,
	@Expose
	@SerializedName("recipient_countrycode")
    val recipientCountryCode: String? = null,
	@Expose
	@SerializedName("recipient_countrycode_iso")
    val recipientCountryCodeISO: String? = null,
	@Expose
	@SerializedName("private_notes")
    val privateNotes: String?,
	@Expose
	@SerializedName("private_message")
    val privateMessage: String? = null,
	@Expose
	@SerializedName("verification_type")
    val verificationType: String? = null,
	@Expose
	@SerializedName("verification_code")
    val verificationCode: String? = null,
	@Expose
	@SerializedName("in_person_name")
    val inPersonName: String? = null,
	@Expose
	@SerializedName("in_person_email")
    val inPersonEmail: String? = null,
	@Expose
	@SerializedName("ishost")
    val isHost: Boolean = false,
	@Expose
	@SerializedName("role")
    val role: String? = null,
	@Expose
	@SerializedName("reset_failed_attempts")
    val resetFailedAttempts: Boolean = false,
	@Expose
	@SerializedName("has_payment")
    val hasPayment: Boolean = false,
	@Expose
	@SerializedName("fields")
    val fields: List<NetworkField>? = listOf(),
	@Expose
	@SerializedName("manual_signing")
    val manualSign: NetworkManualSign? = null,
	@Expose
	@SerializedName("owner_first_name")
	val ownerFirstName : String? = null,
	@Expose
	@SerializedName("cloud_provider_name")
	val cloudProviderName : String? = null,
	@Expose
	@SerializedName("cloud_provider_id")
	val cloudProviderId : String ?= null,
	@Expose
	@SerializedName("resume_signing")
	val resumeSigning : NetworkResumeSigning ?= null,
	@Expose
	@SerializedName("delivery_mode")
	val deliveryMode : String ?= null,
	@Expose
	@SerializedName("language")
	val language : String ?= null,
	@Expose
	@SerializedName("is_agreed")
	val isAgreed : Boolean = false,
	@Expose
	@SerializedName("recipient_specified")
	val recipientSpecified : Boolean = false,
	@Expose
	@SerializedName("is_subaction")
	val isSubAction : Boolean = true
)
