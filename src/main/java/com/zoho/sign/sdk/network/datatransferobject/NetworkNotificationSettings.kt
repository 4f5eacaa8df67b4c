package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * All ten flags default to false, so an instance built without arguments has every notification
 * off. The keys mix PascalCase with the snake_case email_notification, so they cannot be derived
 * from the camelCase property names.
 */
@Keep
data class NetworkNotificationSettings(
    @ExposedField
    @JsonKeyName("MyRequestCompleted")
    val myRequestCompleted: Boolean = false,
    @ExposedField
    @JsonKeyName("MyRequestRecalled")
    val myRequestRecalled: Boolean = false,
    @ExposedField
    @JsonKeyName("MyRequestSigned")
    val myRequestSigned: Boolean = false,
    @ExposedField
    @JsonKeyName("MyRequestRejected")
    val myRequestRejected: Boolean = false,
    @ExposedField
    @JsonKeyName("RequestCompleted")
    val requestCompleted: Boolean = false,
    @ExposedField
    @JsonKeyName("RequestRecalled")
    val requestRecalled: Boolean = false,
    @ExposedField
    @JsonKeyName("RequestSigned")
    val requestSigned: Boolean = false,
    @ExposedField
    @JsonKeyName("RequestRejected")
    val requestRejected: Boolean = false,
    @ExposedField
    @JsonKeyName("email_notification")
    val emailNotification: Boolean = false,
    @ExposedField
    @JsonKeyName("RequestApproved")
    val requestApproved: Boolean = false,
)
