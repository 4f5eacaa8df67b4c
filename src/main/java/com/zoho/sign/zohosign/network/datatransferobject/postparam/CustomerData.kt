/*
 * Customer section of the subscription request, serialized by Gson under each SerializedName, so
 * planCode is written as the key plancode. Country and address are non-null and default to the
 * same fixed value.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerData constructor(
    @SerializedName("serviceId")
    val serviceId: String? = "",
    @SerializedName("buyerZuid")
    val buyerZuid: String? = "",
    @SerializedName("plancode")
    val planCode: String? = "",
    @SerializedName("country")
    val country: String="United States",
    @SerializedName("address")
    val address: String="United States",
    @SerializedName("companyName")
    val companyName: String? = "",
    @SerializedName("customId")
    val customId: String? = "",
    @SerializedName("customerName")
    val customerName: String? = "",
)
