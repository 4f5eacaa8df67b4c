package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

/**
 * Every field is nullable and starts null. expiresAt stays an unparsed string.
 */
@Keep
data class NetworkEmudhraData(
    @field:serialization.JsonKeyName("txn_ref")
    var transactionReference:String?=null,

    @field:serialization.JsonKeyName("redirect_url")
    var redirectUrl:String?=null,

    @field:serialization.JsonKeyName("sign_ref")
    var signReference : String?=null,

    @field:serialization.JsonKeyName("expires_at")
    var expiresAt:String?=null,

    @field:serialization.JsonKeyName("qr_code")
    var qrCode : NetworkQRCode? = null

)
