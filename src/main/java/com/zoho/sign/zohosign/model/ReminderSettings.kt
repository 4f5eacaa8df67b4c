/*
 * Holds two reminder fields that Gson maps to and from the email_reminders and reminder_period
 * JSON keys.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReminderSettings(
    @Expose @SerializedName("email_reminders")
    var email_reminders: Boolean,
    @Expose @SerializedName("reminder_period")
    var reminder_period: Int
)
