package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each delivery flag defaults to false, so an instance built without a value treats that type as
 * not allowed.
 */
@Keep
data class NetworkAllowedDeliveryTypes(
    @a_2 @c_2("EMAIL_SMS") val emailSms:Boolean =false,
    @a_2 @c_2("SMS") val sms:Boolean =false,
    @a_2 @c_2("EMAIL") val email:Boolean =false,
    @a_2 @c_2("EMAIL_WHATSAPP") val emailWhatsApp:Boolean =false
)
