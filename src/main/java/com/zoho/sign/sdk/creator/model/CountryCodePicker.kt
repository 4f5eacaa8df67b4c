package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Constructed without arguments, the country list is empty rather than null.
 */
@Keep
data class CountryCodePicker (
    @c_2("country_codes") val countryCodeList: List<CountryCode> = emptyList()
)
