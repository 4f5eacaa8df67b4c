package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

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
