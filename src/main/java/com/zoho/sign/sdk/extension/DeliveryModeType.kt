/*
 * Delivery modes, each pairing the mode string with a display-name resource id from
 * IntResourceIds.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep
import app.resources.IntResourceIds

@Keep
enum class DeliveryModeType(val modeType:String,val displayName:Int) {
    EMAIL("EMAIL",IntResourceIds.deliveryModeEmail),
    EMAIL_SMS("EMAIL_SMS",IntResourceIds.deliveryModeEmailSms),
    EMAIL_WHATSAPP("EMAIL_WHATSAPP",IntResourceIds.deliveryModeEmailWhatsapp)
}
