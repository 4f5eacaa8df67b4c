package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import serialization.ExposedField
import serialization.JsonKeyName

/**
 * Details default to null, and both mappers then return null.
 */
@Keep
data class NetworkPaymentDetailsResponse(
    @ExposedField
    @JsonKeyName("payment_details")
    var paymentDetails: NetworkPaymentDetails? = null
) : ZSNetworkApiResponse()
