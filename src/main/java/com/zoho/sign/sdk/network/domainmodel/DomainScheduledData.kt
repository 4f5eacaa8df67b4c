/*
 * Pairs an optional scheduled time string with its time zone string.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainScheduledData(
    val scheduledTime: String? = null,
    val scheduledTimeZone: String? = null
)
