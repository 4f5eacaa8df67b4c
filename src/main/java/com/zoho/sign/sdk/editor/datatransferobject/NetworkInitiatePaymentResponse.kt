package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import lc.BaseResponse
import y8.JsonName

/**
 * paymentResponse defaults to null, so read it behind a null check.
 */
@Keep
data class NetworkInitiatePaymentResponse(
    @JsonName("data")
    val paymentResponse: NetworkInitiatePayment? = null
): BaseResponse() {
}
