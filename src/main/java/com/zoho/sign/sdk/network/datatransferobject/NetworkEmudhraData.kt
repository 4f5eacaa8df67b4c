/*
 * Holds the data block of a signing reply: transaction and sign references, a redirect URL, expiry
 * text and a nested QR code object.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable and default to null, so an absent key stays null.
 */
@Keep
data class NetworkEmudhraData(
    @field:SerializedName("txn_ref")
    var transactionReference:String?=null,

    @field:SerializedName("redirect_url")
    var redirectUrl:String?=null,

    @field:SerializedName("sign_ref")
    var signReference : String?=null,

    @field:SerializedName("expires_at")
    var expiresAt:String?=null,

    @field:SerializedName("qr_code")
    var qrCode : NetworkQRCode? = null

)
