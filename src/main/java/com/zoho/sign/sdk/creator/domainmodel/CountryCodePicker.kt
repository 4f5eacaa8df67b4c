/*
 * Holds the country entries read from country_codes, an empty list when built without arguments.
 */
package com.zoho.sign.sdk.creator.domainmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCodePicker(
    @SerializedName("country_codes")
    val countryCodeList:List<CountryCode> = listOf()
)
