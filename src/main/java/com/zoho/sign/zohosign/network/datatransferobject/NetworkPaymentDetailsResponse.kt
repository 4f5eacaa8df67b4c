package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Details default to null, and both mappers then return null.
 */
@Keep
data class NetworkPaymentDetailsResponse(
    @ExposedField
    @JsonKeyName("payment_details")
    var paymentDetails: NetworkPaymentDetails? = null
) : ZSNetworkApiResponse()
