package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Internal SDK DTO
 */
@Keep
data class NetworkPaymentCheckoutDetailsResponse(
    @SerializedName("checkout_data")
    var checkoutData:NetworkPaymentCheckoutData? = null
) : NetworkSignSDKApiResponse()
