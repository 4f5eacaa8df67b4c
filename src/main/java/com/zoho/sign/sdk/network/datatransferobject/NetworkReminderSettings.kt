/*
 * Maps the email_reminders and reminder_period JSON fields. The @Expose marks keep both fields in
 * use when Gson is built to skip fields without @Expose.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkReminderSettings(
    @Expose
    @SerializedName("email_reminders") val emailReminders: Boolean = false,

    @Expose
    @SerializedName("reminder_period") val reminderPeriod: Int = 0
)
