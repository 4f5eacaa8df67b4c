/*
 * Holds the payment details found under the JSON "data" key, on top of what BaseResponse declares.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.BaseResponse
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class NetworkInitiatePaymentResponse(
    @JsonName("data")
    val paymentResponse: NetworkInitiatePayment? = null
): BaseResponse() {
}
