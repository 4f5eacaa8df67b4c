/*
 * Gson model of one country entry; the JSON key dial_code fills dialCode.
 */
package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCode(
    val name: String,
    val flag: String,
    val code: String,
    @SerializedName("dial_code") val dialCode: String
)
