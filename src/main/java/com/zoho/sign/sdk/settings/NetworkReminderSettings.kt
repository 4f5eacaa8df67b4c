/*
 * Holds whether email reminders are on and the reminder period, both mapped to snake_case JSON
 * keys.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Missing keys leave reminders off and the period at 0.
 */
@Keep
data class NetworkReminderSettings(
    @field:a_2 @field:c_2("email_reminders") val emailReminders: Boolean = false,
    @field:a_2 @field:c_2("reminder_period") val reminderPeriod: Int = 0
)
