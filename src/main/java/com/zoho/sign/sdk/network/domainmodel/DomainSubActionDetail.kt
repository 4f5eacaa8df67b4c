/*
 * Carries one sub action's recipient, role, status and contact fields as an immutable value, with
 * null defaults everywhere except hasSmsMode, which defaults to false.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSubActionDetail (
    val role: String? = null,
    val recipientEmail: String? = null,
    val  recipientName: String? = null,
    val  actionId: String? = null,
    val   actionStatus: String? = null,
    val  recipientPhoneNumber: String? = null,
    val  recipientCountryCode: String? = null,
    val  recipientCountryCodeISO: String? = null,
    val  hasSmsMode: Boolean = false,
    val  message: String? = null
)
