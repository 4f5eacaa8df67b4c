/*
 * Describes one recipient inside a signing group.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

/**
 * Every field defaults to an empty string, so the class can be built with no arguments.
 */
@Keep
data class DatabaseTemplateSigningGroupRecipient(
        val recipientCountryCodeISO:String = "",
        val recipientEmail:String = "",
        val recipientName:String = "",
        val recipientPhoneNumber:String = "",
        val recipientId:String = "",
)
