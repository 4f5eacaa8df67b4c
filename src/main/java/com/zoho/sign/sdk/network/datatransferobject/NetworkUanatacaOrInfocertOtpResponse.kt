package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Adds only transactionId to the base response; it defaults to null.
 */
@Keep
data class NetworkUanatacaOrInfocertOtpResponse(
    @c_2("transactionId")
    @a_2
    val transactionId: String? = null
) : NetworkSignSDKApiResponse()
