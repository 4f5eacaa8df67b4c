package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are mutable and nullable, so payload and otp may stay unset.
 */
@Keep
data class NetworkQRCode(

  @c_2("payload") var payload: String? = null,
  @c_2("otp") var otp: String? = null

)
