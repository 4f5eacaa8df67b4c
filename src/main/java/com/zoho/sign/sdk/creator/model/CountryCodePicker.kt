/*
 * Gson wrapper for the country_codes array; an absent key keeps emptyList.
 */
package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCodePicker (
    @SerializedName("country_codes") val countryCodeList: List<CountryCode> = emptyList()
)
