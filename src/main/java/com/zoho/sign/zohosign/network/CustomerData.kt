/*
 * Customer fields sent inside CreateSubscriptionRequestBody; Gson writes planCode under the
 * lowercase key plancode.
 */
package com.zoho.sign.zohosign.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Country and address are non-null and both default to United States; every other field is
 * nullable and defaults to an empty string.
 */
@Keep
data class CustomerData(
    @SerializedName("serviceId") val serviceId:String? = "",
    @SerializedName("buyerZuid") val buyerZuid:String? = "",
    @SerializedName("plancode") val planCode:String? = "",
    @SerializedName("country") val country:String = "United States",
    @SerializedName("address") val address:String = "United States",
    @SerializedName("companyName") val companyName:String? = "",
    @SerializedName("customId") val customId:String? = "",
    @SerializedName("customerName") val customerName:String? = ""
)
