/*
 * Lists which account features are switched on, with one Boolean per JSON key, mapped through the
 * SerializedName keys.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first nine flags default to false, but the attachment and payment flags have no default, so
 * any direct construction must supply both; because not every parameter has a default, Kotlin also
 * generates no no-argument constructor for this class.
 */
@Keep
data class NetworkFeatures(
    @field:Expose
    @field:SerializedName("reports")
    var reports:Boolean = false,

    @field:Expose
    @field:SerializedName("bulk_send")
    var bulkSend:Boolean = false,

    @field:Expose
    @field:SerializedName("in_person_signing")
    var inPersonSigning:Boolean = false,

    @field:Expose
    @field:SerializedName("templates")
    var templates:Boolean = false,

    @field:Expose
    @field:SerializedName("signforms")
    var signForms:Boolean = false,

    @field:Expose
    @field:SerializedName("branding")
    var branding:Boolean = false,

    @field:Expose
    @field:SerializedName("approver")
    var approver:Boolean = false,

    @field:Expose
    @field:SerializedName("witness_signing")
    var witnessSigning:Boolean = false,

    @field:Expose
    @field:SerializedName("manages_recipients")
    var managesRecipients:Boolean = false,

    @field:Expose
    @field:SerializedName("attachment_field")
    var isAttachmentFieldEnabled:Boolean,

    @field:Expose
    @field:SerializedName("payment_field")
    var isPaymentFieldEnabled:Boolean
)
