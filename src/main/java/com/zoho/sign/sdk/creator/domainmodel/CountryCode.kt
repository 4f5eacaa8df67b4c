/*
 * Describes one country entry; Gson reads its dial code from the JSON key dial_code.
 */
package com.zoho.sign.sdk.creator.domainmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCode(
    val name:String,
    val flag:String,
    val code:String,
    @SerializedName("dial_code")
    val  dialCode:String

)
