/*
 * One language entry; Gson fills it from JSON keys language and language_code.
 */
package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecipientLanguage (
    @SerializedName("language") val languageName: String,
    @SerializedName("language_code") val languageCode: String
)
