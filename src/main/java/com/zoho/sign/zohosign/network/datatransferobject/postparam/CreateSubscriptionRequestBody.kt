/*
 * Top-level Gson payload for subscription creation, pairing customer details with purchase data;
 * both parts default to null.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class CreateSubscriptionRequestBody constructor(
    @JsonKeyName("customerData")
    val customerData: CustomerData? = null,
    @JsonKeyName("subscriptionData")
    val subscriptionData: SubscriptionData? = null
)
