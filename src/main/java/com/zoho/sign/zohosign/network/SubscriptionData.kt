/*
 * Gson-serialized purchase payload: provider defaults to playstore, and recipientSignature is read
 * and written under the JSON name receiptSignature.
 */
package com.zoho.sign.zohosign.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionData(
    @SerializedName("provider")
    val provider: String = "playstore",
    @SerializedName("receiptSignature")
    val recipientSignature: String = "",
    @SerializedName("receiptJson")
    val receiptJson:  ReceiptJsonData? = null
)
