package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * paymentResponse defaults to null, so callers must handle its absence.
 */
@Keep
data class NetworkInitiatePaymentResponse(

    @field:c_2("data") val paymentResponse: NetworkInitiatePayment? = null

) : NetworkSignSDKApiResponse()
