package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Unlike the signing-group recipient, text fields default to null, so a missing key stays distinct
 * from an empty value. hasSmsMode reads false when absent.
 */
@Keep
data class NetworkSubActionDetail (
    @ExposedField
    @JsonKeyName("role")
    val role: String? = null,

    @ExposedField
    @JsonKeyName("recipient_email")
    val recipientEmail: String? = null,

    @ExposedField
    @JsonKeyName("recipient_name")
    val recipientName: String? = null,

    @ExposedField
    @JsonKeyName("action_id")
    val actionId: String? = null,

    @ExposedField
    @JsonKeyName("action_status")
    val actionStatus: String? = null,

    @ExposedField
    @JsonKeyName("recipient_phonenumber")
    val recipientPhoneNumber: String? = null,

    @ExposedField
    @JsonKeyName("recipient_countrycode")
    var recipientCountryCode: String? = null,

    @ExposedField
    @JsonKeyName("recipient_countrycode_iso")
    val recipientCountryCodeISO: String? = null,

    @ExposedField
    @JsonKeyName("has_sms_mode")
    val hasSmsMode: Boolean = false,

    @ExposedField
    @JsonKeyName("message")
    val message: String? = null,
)
