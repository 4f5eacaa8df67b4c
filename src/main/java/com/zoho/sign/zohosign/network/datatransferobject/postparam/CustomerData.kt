package com.zoho.sign.zohosign.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * country and address are never null and are always sent; planCode goes out under the lowercase
 * key "plancode".
 */
@Keep
data class CustomerData constructor(
    @JsonKeyName("serviceId")
    val serviceId: String? = "",
    @JsonKeyName("buyerZuid")
    val buyerZuid: String? = "",
    @JsonKeyName("plancode")
    val planCode: String? = "",
    @JsonKeyName("country")
    val country: String="United States",
    @JsonKeyName("address")
    val address: String="United States",
    @JsonKeyName("companyName")
    val companyName: String? = "",
    @JsonKeyName("customId")
    val customId: String? = "",
    @JsonKeyName("customerName")
    val customerName: String? = "",
)
