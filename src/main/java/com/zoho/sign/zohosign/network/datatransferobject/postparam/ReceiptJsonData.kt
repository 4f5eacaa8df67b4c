/*
 * Holds the purchase receipt fields as a Gson-serializable body, with each property mapped to a
 * JSON key of the same name; every field has a default, so an empty receipt can be built with no
 * arguments.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class ReceiptJsonData (
    @JsonKeyName("orderId")
    val orderId: String = "",
    @JsonKeyName("packageName")
    val packageName: String = "",
    @JsonKeyName("productId")
    val productId: String = "",
    @JsonKeyName("purchaseTime")
    val purchaseTime: Long = 0L,
    @JsonKeyName("purchaseState")
    val purchaseState: Int = 0,
    @JsonKeyName("developerPayload")
    val developerPayload: String = "",
    @JsonKeyName("purchaseToken")
    val purchaseToken: String = "",
    @JsonKeyName("autoRenewing")
    val autoRenewing: Boolean = true
)
