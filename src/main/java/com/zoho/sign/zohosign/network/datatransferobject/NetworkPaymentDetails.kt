/*
 * Gson model for one payment record: status, amount and gateway transaction id, each read as a
 * string under its snake_case key.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkPaymentDetails(
    @Expose
    @SerializedName("payment_status")
    var paymentStatus: String="",
    @Expose
    @SerializedName("payment_amount")
    var paymentAmount: String="",
    @Expose
    @SerializedName("gateway_txnid")
    var gatewayTransactionId: String=""
)
