package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Internal SDK DTO
 */
@Keep
data class NetworkPaymentCheckoutData(
    @JsonKeyName("organizations")
    var checkoutOrganizations:List<NetworkCheckoutOrganizations> = emptyList()
)
