package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both the language name and the code are required non-null strings.
 */
@Keep
data class RecipientLanguage (
    @c_2("language") val languageName: String,
    @c_2("language_code") val languageCode: String
)
