/*
 * Wraps the payment object found under the data key, which is null when the reply lacks that key.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkInitiatePaymentResponse(

    @field:SerializedName("data") val paymentResponse: NetworkInitiatePayment? = null

) : NetworkSignSDKApiResponse()
