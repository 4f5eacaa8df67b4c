/*
 * Maps notification preference toggles from JSON. There is one Boolean per request event, in
 * MyRequest-prefixed and unprefixed groups, plus an email_notification switch.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationSettings(
    @Expose
    @SerializedName("MyRequestCompleted")
    var MyRequestCompleted: Boolean,
    @Expose
    @SerializedName("MyRequestRecalled")
    var MyRequestRecalled: Boolean,
    @Expose
    @SerializedName("RequestCompleted")
    var RequestCompleted: Boolean,
    @Expose
    @SerializedName("RequestRejected")
    var RequestRejected: Boolean,
    @Expose
    @SerializedName("MyRequestSigned")
    var MyRequestSigned: Boolean,
    @Expose
    @SerializedName("RequestRecalled")
    var RequestRecalled: Boolean,
    @Expose
    @SerializedName("MyRequestRejected")
    var MyRequestRejected: Boolean,
    @Expose
    @SerializedName("RequestSigned")
    var RequestSigned: Boolean,
    @Expose
    @SerializedName("email_notification")
    var email_notification: Boolean

)
