package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import serialization.JsonKeyName

/**
 * Internal SDK DTO
 */
@Keep
internal data class NetworkPaymentCheckoutData(
    @JsonKeyName("organizations")
    var checkoutOrganizations:List<NetworkCheckoutOrganizations> = emptyList()
)
