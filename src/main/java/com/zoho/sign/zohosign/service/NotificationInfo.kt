/*
 * Models the JSON carried in a push message's addInfo field, with each SerializedName giving the
 * key Gson reads. Because every parameter has a default, Kotlin gives the class a no-argument
 * constructor, so keys absent from the JSON keep null, zero or empty values. The messaging service
 * overwrites message with the push's msg after parsing.
 */
package com.zoho.sign.zohosign.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationInfo(
    @SerializedName("performed_by_email")
    var performedByEmail: String? = null,
    @SerializedName("performed_at")
    var performedAt: Long = 0,
    @SerializedName("notification_type")
    var notificationType: String? = null,
    @SerializedName("email_sent")
    var emailSent: Boolean? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("notification_scope")
    var notificationScope: Int? = null,
    @SerializedName("notification_message")
    var notificationMessage: String? = null,
    @SerializedName("request_name")
    var requestName: String? = null,
    @SerializedName("org_id")
    var orgId: String = "",
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("target-content-id")
    var targetContentId: String? = null,
    @SerializedName("ZUID")
    var ZUID: String = "",
    @SerializedName("message")
    var message:String? = null
)
