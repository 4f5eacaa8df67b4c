/*
 * Holds the delivery channels the server allows, each read by Gson from its upper-case JSON key.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON reads as false.
 */
@Keep
data class NetworkAllowedDeliveryTypes(
    @Expose @SerializedName("EMAIL_SMS") val emailSms:Boolean =false,
    @Expose @SerializedName("SMS") val sms:Boolean =false,
    @Expose @SerializedName("EMAIL") val email:Boolean =false,
    @Expose @SerializedName("EMAIL_WHATSAPP") val emailWhatsApp:Boolean =false
)
