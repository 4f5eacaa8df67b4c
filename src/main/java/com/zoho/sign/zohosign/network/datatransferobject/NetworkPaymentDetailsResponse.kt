/*
 * Wraps a response's payment_details object; paymentDetails is null when the key is absent, and
 * both mappers then return null.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkPaymentDetailsResponse(
    @Expose
    @SerializedName("payment_details")
    var paymentDetails: NetworkPaymentDetails? = null
) : ZSNetworkApiResponse()
