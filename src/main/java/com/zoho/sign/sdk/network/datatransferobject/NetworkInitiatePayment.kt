package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null; a payment URL may be missing.
 */
@Keep
data class NetworkInitiatePayment(
    @field:c_2("hostedpage_id") var hostedPageId: String? = null,
    @field:c_2("payment_url") var paymentUrl: String? = null
)
