package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * The defaults mean email reminders are off and the reminder period is zero.
 */
@Keep
data class NetworkReminderSettings(
    @ExposedField
    @JsonKeyName("email_reminders") val emailReminders: Boolean = false,

    @ExposedField
    @JsonKeyName("reminder_period") val reminderPeriod: Int = 0
)
