package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * Every field, including the amount, is a String that defaults to empty.
 */
@Keep
data class NetworkPaymentDetails(
    @ExposedField
    @JsonKeyName("payment_status")
    var paymentStatus: String="",
    @ExposedField
    @JsonKeyName("payment_amount")
    var paymentAmount: String="",
    @ExposedField
    @JsonKeyName("gateway_txnid")
    var gatewayTransactionId: String=""
)
