package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

/**
 * Flags left at their default read as off when built from Kotlin. The last two fields have no
 * defaults, so callers must pass them, and Kotlin generates no no-argument constructor for this
 * class.
 */
@Keep
data class NetworkFeatures(
    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("reports")
    var reports:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("bulk_send")
    var bulkSend:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("in_person_signing")
    var inPersonSigning:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("templates")
    var templates:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("signforms")
    var signForms:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("branding")
    var branding:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("approver")
    var approver:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("witness_signing")
    var witnessSigning:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("manages_recipients")
    var managesRecipients:Boolean = false,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("attachment_field")
    var isAttachmentFieldEnabled:Boolean,

    @field:serialization.ExposedField
    @field:serialization.JsonKeyName("payment_field")
    var isPaymentFieldEnabled:Boolean
)
