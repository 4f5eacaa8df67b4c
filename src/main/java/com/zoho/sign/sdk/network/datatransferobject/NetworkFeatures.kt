package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Flags left at their default read as off when built from Kotlin. The last two fields have no
 * defaults, so callers must pass them, and Kotlin generates no no-argument constructor for this
 * class.
 */
@Keep
data class NetworkFeatures(
    @field:ExposedField
    @field:JsonKeyName("reports")
    var reports:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("bulk_send")
    var bulkSend:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("in_person_signing")
    var inPersonSigning:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("templates")
    var templates:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("signforms")
    var signForms:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("branding")
    var branding:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("approver")
    var approver:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("witness_signing")
    var witnessSigning:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("manages_recipients")
    var managesRecipients:Boolean = false,

    @field:ExposedField
    @field:JsonKeyName("attachment_field")
    var isAttachmentFieldEnabled:Boolean,

    @field:ExposedField
    @field:JsonKeyName("payment_field")
    var isPaymentFieldEnabled:Boolean
)
