/*
 * Stored payment record whose status, amount and gateway transaction id all default to empty text.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabasePaymentDetails(
    var paymentStatus: String = "",
    var paymentAmount: String = "",
    var gatewayTransactionId: String = ""
)
