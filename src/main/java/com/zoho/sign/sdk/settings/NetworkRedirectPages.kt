/*
 * Carries the pages to open after signing, signing later or declining, each mapped to a snake_case
 * JSON key.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The fields default to empty strings, but an explicit JSON null still yields null.
 */
@Keep
data class NetworkRedirectPages(
    @field:a_2 @field:c_2("sign_success") val signSuccess: String? = "",
    @field:a_2 @field:c_2("sign_later") val signLater: String? = "",
    @field:a_2 @field:c_2("sign_declined") val signDecline: String? = ""
)
