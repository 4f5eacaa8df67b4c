/*
 * Gson request body that nests customer and subscription data under the keys customerData and
 * subscriptionData; either may be null.
 */
package com.zoho.sign.zohosign.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateSubscriptionRequestBody(
    @SerializedName("customerData") val customerData:CustomerData? = null,
    @SerializedName("subscriptionData") val subscriptionData:SubscriptionData? = null
)
