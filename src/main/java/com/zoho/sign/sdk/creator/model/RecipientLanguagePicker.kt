package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Constructed without arguments, the language list is empty rather than null.
 */
@Keep
data class RecipientLanguagePicker (
    @c_2("languages") val languageList: List<RecipientLanguage> = emptyList()
)
