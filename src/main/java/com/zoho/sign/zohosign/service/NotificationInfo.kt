package com.zoho.sign.zohosign.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys absent from the
 * payload keep these values.
 */
@Keep
data class NotificationInfo(
    @JsonKeyName("performed_by_email")
    var performedByEmail: String? = null,
    @JsonKeyName("performed_at")
    var performedAt: Long = 0,
    @JsonKeyName("notification_type")
    var notificationType: String? = null,
    @JsonKeyName("email_sent")
    var emailSent: Boolean? = null,
    @JsonKeyName("count")
    var count: Int? = null,
    @JsonKeyName("notification_scope")
    var notificationScope: Int? = null,
    @JsonKeyName("notification_message")
    var notificationMessage: String? = null,
    @JsonKeyName("request_name")
    var requestName: String? = null,
    @JsonKeyName("org_id")
    var orgId: String = "",
    @JsonKeyName("id")
    var id: String? = null,
    @JsonKeyName("target-content-id")
    var targetContentId: String? = null,
    @JsonKeyName("ZUID")
    var ZUID: String = "",
    @JsonKeyName("message")
    var message:String? = null
)
