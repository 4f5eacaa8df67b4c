package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Redirect strings default to empty but are nullable; allowedParams defaults to null.
 */
@Keep
data class NetworkRedirectPages(
    @c_2("sign_success") @a_2 val signSuccess: String? = "",
    @c_2("sign_later") @a_2 val signLater: String? = "",
    @c_2("sign_declined") @a_2 val signDecline: String? = "",
    @c_2("allowed_params") @a_2 val allowedParams: NetworkAllowedParams? = null
)
