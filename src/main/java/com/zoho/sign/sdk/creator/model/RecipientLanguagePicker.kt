/*
 * Gson wrapper for the languages array; an absent key keeps emptyList.
 */
package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecipientLanguagePicker (
    @SerializedName("languages") val languageList: List<RecipientLanguage> = emptyList()
)
