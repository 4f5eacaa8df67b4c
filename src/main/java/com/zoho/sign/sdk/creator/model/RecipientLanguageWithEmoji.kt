package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep

/**
 * Holds the same name and code as RecipientLanguage plus a flag, but without SerializedName annotations.
 */
@Keep
data class RecipientLanguageWithEmoji(
    val languageName: String,
    val languageCode: String,
    val flag: String
)
