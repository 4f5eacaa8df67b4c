/*
 * Payment record whose transaction id, status and amount are all nullable, with the amount kept as
 * a string.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainPaymentDetails(
    val gatewayTransactionId: String? = null,
    val paymentStatus: String? = null,
    val paymentAmount: String? = null
)
