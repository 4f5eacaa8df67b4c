/*
 * The companion holds a shared date pattern; a nested object returns a base URL.
 */
package com.zoho.sign.zohosign.util

class DateFormats {

    companion object DateFormatAccessor {
        val  pattern = "dd MMM yyyy"
    }

    object ServerConfig {
        private val baseUrl = "https://esign.example"

        fun getBaseUrl(): String {
            return baseUrl
        }
    }

}
