package com.zoho.sign.sdk.creator.adapter.dataitem

import androidx.annotation.Keep

import com.zoho.sign.sdk.creator.domainmodel.CountryCode

/**
 * Base class for country code-related data items in the UI
 */
internal sealed class CountryCodeDataItems {
    /** Name of the country */
    abstract val name: String

    /**
     * Data class representing a country code item
     *
     * @property countryCode The domain model country code object
     */
    @Keep
    data class CountryCodeItem(
        val countryCode: CountryCode
    ) : CountryCodeDataItems() {
        /**
         * Read once at construction; equality compares the whole CountryCode, not just this name.
         */
        override val name = countryCode.name
    }
}
