/*
 * Three delivery-channel flags mapped from the upper-case JSON keys EMAIL_SMS, SMS and EMAIL, each
 * false when its key is absent.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkAllowedDeliveryTypes(
    @SerializedName("EMAIL_SMS")
    @Expose
    val emailSms: Boolean = false,

    @SerializedName("SMS")
    @Expose
    val sms: Boolean = false,

    @SerializedName("EMAIL")
    @Expose
    val email: Boolean = false
)
