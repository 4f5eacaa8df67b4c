package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Every field is nullable and starts null. expiresAt stays an unparsed string.
 */
@Keep
data class NetworkEmudhraData(
    @field:JsonKeyName("txn_ref")
    var transactionReference:String?=null,

    @field:JsonKeyName("redirect_url")
    var redirectUrl:String?=null,

    @field:JsonKeyName("sign_ref")
    var signReference : String?=null,

    @field:JsonKeyName("expires_at")
    var expiresAt:String?=null,

    @field:JsonKeyName("qr_code")
    var qrCode : NetworkQRCode? = null

)
