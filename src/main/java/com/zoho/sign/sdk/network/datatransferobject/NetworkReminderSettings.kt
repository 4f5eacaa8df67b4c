package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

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
