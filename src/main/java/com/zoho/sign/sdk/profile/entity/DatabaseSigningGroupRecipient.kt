/*
 * Holds one recipient's contact details, identifier and action status as plain strings, each
 * defaulting to empty, so any argument can be left out.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseSigningGroupRecipient(
    val recipientCountryCodeISO: String = "",
    val recipientEmail: String = "",
    val recipientName: String = "",
    val recipientPhoneNumber: String = "",
    val recipientId: String = "",
    val actionStatus: String = "",
)
