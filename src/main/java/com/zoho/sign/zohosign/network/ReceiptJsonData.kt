/*
 * Purchase receipt fields that Gson maps by JSON key. Every field is non-null: strings default to
 * empty, purchaseTime and purchaseState to zero, and autoRenewing to true.
 */
package com.zoho.sign.zohosign.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReceiptJsonData (
    @SerializedName("orderId") val orderId:String = "",
    @SerializedName("packageName") val packageName:String = "",
    @SerializedName("productId") val productId:String = "",
    @SerializedName("purchaseTime") val purchaseTime:Long = 0,
    @SerializedName("purchaseState") val purchaseState:Int = 0,
    @SerializedName("developerPayload") val developerPayload:String = "",
    @SerializedName("purchaseToken") val purchaseToken:String = "",
    @SerializedName("autoRenewing") val autoRenewing:Boolean = true
)
