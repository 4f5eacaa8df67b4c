/*
 * Holds a response body whose payment_details object maps onto paymentDetails, alongside the
 * shared BaseResponse fields.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.BaseResponse

@Keep
data class NetworkPaymentDetailsResponse(
    @Expose
    @SerializedName("payment_details")
    val paymentDetails: NetworkPaymentDetails? = null
) : BaseResponse()
