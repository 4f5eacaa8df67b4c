/*
 * Carries one entry of the sub_actions JSON list, binding each snake_case key to a property.
 * NetworkSubActionDetails holds a list of these, and its asDomainModel copies every field into
 * DomainSubActionDetail.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so through the no-arg constructor absent keys leave strings null
 * and hasSmsMode false.
 */
@Keep
data class NetworkSubActionDetail (
    @Expose
    @SerializedName("role")
    val role: String? = null,

    @Expose
    @SerializedName("recipient_email")
    val recipientEmail: String? = null,

    @Expose
    @SerializedName("recipient_name")
    val recipientName: String? = null,

    @Expose
    @SerializedName("action_id")
    val actionId: String? = null,

    @Expose
    @SerializedName("action_status")
    val actionStatus: String? = null,

    @Expose
    @SerializedName("recipient_phonenumber")
    val recipientPhoneNumber: String? = null,

    @Expose
    @SerializedName("recipient_countrycode")
    var recipientCountryCode: String? = null,

    @Expose
    @SerializedName("recipient_countrycode_iso")
    val recipientCountryCodeISO: String? = null,

    @Expose
    @SerializedName("has_sms_mode")
    val hasSmsMode: Boolean = false,

    @Expose
    @SerializedName("message")
    val message: String? = null,
)
