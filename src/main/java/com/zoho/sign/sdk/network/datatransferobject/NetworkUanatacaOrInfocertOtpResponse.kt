/*
 * OTP response holding a transactionId. Its JSON key is camelCase, unlike the snake_case keys
 * elsewhere, and it stays null when absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkUanatacaOrInfocertOtpResponse(
    @SerializedName("transactionId")
    @Expose
    val transactionId: String? = null
) : NetworkSignSDKApiResponse()
