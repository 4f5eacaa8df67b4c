/*
 * Gathers an account's time zone and its nested reminder, notification and request-default
 * objects, each nullable so a missing key leaves null.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Settings(

    var dbId: Int = 0,

    @Expose @SerializedName("time_zone")
    var time_zone: String?,

    @Expose @SerializedName("reminders_settings")
    var reminders_settings: ReminderSettings?,

    @Expose @SerializedName("notification_settings")
    var notification_settings: NotificationSettings?,

    @Expose @SerializedName("request_default")
    var request_default: RequestDefault?
)
