/*
 * Wraps a receipt and its signature for a subscription post; the signature is sent under the key
 * receiptSignature, and provider defaults to "playstore".
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class SubscriptionData (
    @JsonKeyName("provider")
    val provider: String = "playstore",
    @JsonKeyName("receiptSignature")
    val recipientSignature: String = "",
    @JsonKeyName("receiptJson")
    val receiptJson: ReceiptJsonData? = null
)
