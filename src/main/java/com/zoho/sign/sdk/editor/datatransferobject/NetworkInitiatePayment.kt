/*
 * Holds the hosted payment page id and payment URL, read by Gson from snake_case keys; both
 * default to null.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class NetworkInitiatePayment(
    @JsonName("hostedpage_id")
    var hostedPageId:String? = null,

    @JsonName("payment_url")
    var paymentUrl:String? = null
)
