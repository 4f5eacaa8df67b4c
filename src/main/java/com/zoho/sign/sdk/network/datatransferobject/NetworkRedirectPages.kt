/*
 * Holds the redirect targets for signing success, signing later and decline, plus the allowed
 * parameters. A missing redirect key stays an empty string, while an explicit JSON null gives
 * null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkRedirectPages(
    @SerializedName("sign_success") @Expose val signSuccess: String? = "",
    @SerializedName("sign_later") @Expose val signLater: String? = "",
    @SerializedName("sign_declined") @Expose val signDecline: String? = "",
    @SerializedName("allowed_params") @Expose val allowedParams: NetworkAllowedParams? = null
)
