/*
 * Mutable reminder flag and period, defaulting to false and zero.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainReminderSettings(

    var emailReminders: Boolean = false,

    var reminderPeriod: Int = 0
)
