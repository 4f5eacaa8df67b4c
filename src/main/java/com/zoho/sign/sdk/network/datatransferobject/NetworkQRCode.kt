/*
 * Holds a QR code's payload and otp read from JSON; both are mutable and nullable.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkQRCode(

  @SerializedName("payload") var payload: String? = null,
  @SerializedName("otp") var otp: String? = null

)
