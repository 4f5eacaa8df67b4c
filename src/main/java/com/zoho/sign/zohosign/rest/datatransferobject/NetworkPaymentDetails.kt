/*
 * Holds payment fields from the JSON, each kept as a nullable string.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A payment key that is absent from the JSON leaves its field null, and so does the amount.
 */
@Keep
data class NetworkPaymentDetails(
    @Expose
    @SerializedName("payment_status")
    val paymentStatus: String? = null,
    @Expose
    @SerializedName("payment_amount")
    val paymentAmount: String? = null,
    @Expose
    @SerializedName("gateway_txnid")
    val gatewayTransactionId : String? = null
)
