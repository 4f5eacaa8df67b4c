/*
 * Holds per-event notification flags that are read from or written to JSON. Each flag is bound to
 * its JSON key by the serialization annotations on its backing field.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. A key missing from
 * the payload therefore leaves its flag false: a payload without RequestApproved gives
 * requestApproved false.
 */
@Keep
data class NetworkNotificationSettings(
    @field:a_2 @field:c_2("MyRequestCompleted") val myRequestCompleted: Boolean = false,
    @field:a_2 @field:c_2("MyRequestRecalled") val myRequestRecalled: Boolean = false,
    @field:a_2 @field:c_2("MyRequestSigned") val myRequestSigned: Boolean = false,
    @field:a_2 @field:c_2("MyRequestRejected") val myRequestRejected: Boolean = false,
    @field:a_2 @field:c_2("RequestCompleted") val requestCompleted: Boolean = false,
    @field:a_2 @field:c_2("RequestRecalled") val requestRecalled: Boolean = false,
    @field:a_2 @field:c_2("RequestSigned") val requestSigned: Boolean = false,
    @field:a_2 @field:c_2("RequestRejected") val requestRejected: Boolean = false,
    @field:a_2 @field:c_2("email_notification") val emailNotification: Boolean = false,
    @field:a_2 @field:c_2("RequestApproved") val requestApproved: Boolean = false
)
