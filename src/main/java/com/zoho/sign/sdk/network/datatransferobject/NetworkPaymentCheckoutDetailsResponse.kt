package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Internal SDK DTO
 */
@Keep
data class NetworkPaymentCheckoutDetailsResponse(
    @JsonKeyName("checkout_data")
    var checkoutData:NetworkPaymentCheckoutData? = null
) : NetworkSignSDKApiResponse()
