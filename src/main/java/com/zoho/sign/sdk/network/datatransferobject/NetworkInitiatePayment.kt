/*
 * Holds the hosted page id and payment URL returned when a payment starts; both are nullable.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkInitiatePayment(
    @field:SerializedName("hostedpage_id") var hostedPageId: String? = null,
    @field:SerializedName("payment_url") var paymentUrl: String? = null
)
